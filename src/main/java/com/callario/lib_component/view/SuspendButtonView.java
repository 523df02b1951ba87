/*
 * Shows a 60dp square image that floats over a page. updateView loads the image by URL and makes
 * the whole view open the content's link on tap. showIntView adds the view to a parent at the
 * bottom-end corner.
 */
package com.callario.lib_component.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.SuspendButtonBean;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.lib_base.util.DimensionUtil;
import com.dorverel.app.lib_common_ui.link.LinkManager;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;

/**
 * 悬浮按钮：浮在页面右下角的图片，点击打开它的跳转
 */
public class SuspendButtonView extends BaseVewLinearlayout {
    private ImageView imageView;

    public SuspendButtonView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(DimensionUtil.dp2px(60), DimensionUtil.dp2px(60)));
    }

    @Override
    public void updateView(BaseViewObject data) {
        final SuspendButtonBean.Content content = ((SuspendButtonBean) data).getContent();
        ImageLoaderManager.getInstance().displayImageViewForUrl(imageView, (String) content.getImage().get("url"));
        // The listener sits on this view rather than on the image, so a tap anywhere inside the
        // view opens the link.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkManager.getInstance().startLink(getContext(), content.getLink());
            }
        });
    }

    /**
     * 显示在 parent 上层
     */
    public void showIntView(ViewGroup parent) {
        // The params follow FrameLayout rules. Bottom|end places the view bottom-right in
        // left-to-right layouts and bottom-left in right-to-left ones.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        int margin = DimensionUtil.dp2px(16);
        // 16dp on the other sides, while the bottom margin lifts the view 80dp above the parent's
        // bottom edge.
        params.setMargins(margin, margin, margin, DimensionUtil.dp2px(80));
        // The view must not already have a parent, because ViewGroup.addView throws if it does, so
        // call this once per view.
        parent.addView(this, params);
    }
}
