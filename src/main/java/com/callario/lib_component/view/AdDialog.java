/*
 * Full-screen ad layer. It centers a fixed-width image above a close text on a translucent
 * backdrop and fills the image from a SuspendButtonBean. It removes itself from its parent when
 * closed or when the image is tapped. It is only built until show adds it to a parent.
 */
package com.callario.lib_component.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.SuspendButtonBean;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.lib_base.util.DimensionUtil;
import com.dorverel.app.lib_common_ui.link.LinkManager;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;

/**
 * 广告弹层：盖住页面的图片和关闭按钮，点击图片打开它的跳转
 */
public class AdDialog extends BaseVewLinearlayout {
    private ImageView imageView;

    public AdDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#99000000"));
        // Clickable so taps on the backdrop are consumed and do not reach views beneath it.
        setClickable(true);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // 280dp wide; with adjustViewBounds on, the height follows the image's aspect ratio.
        addView(imageView, new LayoutParams(DimensionUtil.dp2px(280), LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(0, DimensionUtil.dp2px(16), 0, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addView(close);
    }

    @Override
    public void updateView(BaseViewObject data) {
        // ViewType pairs AdDialog with SuspendButtonBean. A null content or image throws here, and
        // CreateViewFactory catches and logs it.
        final SuspendButtonBean.Content content = ((SuspendButtonBean) data).getContent();
        ImageLoaderManager.getInstance().displayImageViewForUrl(imageView, (String) content.getImage().get("url"));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed before the link opens, so the layer is gone when the target appears.
                dismiss();
                LinkManager.getInstance().startLink(getContext(), content.getLink());
            }
        });
    }

    /**
     * 盖在 parent 上层
     */
    public void show(ViewGroup parent) {
        // MATCH_PARENT on both sides makes it span the whole parent.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        // Does nothing when not attached, so a repeated close has no effect.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
