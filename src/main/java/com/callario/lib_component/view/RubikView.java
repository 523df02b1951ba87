/*
 * Lays out the bean's images as a grid of horizontal rows with column images per row, each image
 * the same width. Each image is loaded by URL and opens its link when tapped if it has one.
 */
package com.callario.lib_component.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.RubikBean;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.lib_common_ui.link.LinkManager;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;

import java.util.List;

/**
 * 魔方：图片按每行 column 张排列，点击打开图片的跳转
 */
public class RubikView extends BaseVewLinearlayout {

    public RubikView(Context context) {
        super(context);
    }

    @Override
    public void updateView(BaseViewObject data) {
        RubikBean.Layout layout = ((RubikBean) data).getElement_style().getLayout();
        List<RubikBean.RubikImage> images = layout.getImage_arr();
        // Clamped to at least 1, so a zero or negative column count cannot make i % column divide
        // by zero.
        int column = Math.max(layout.getColumn(), 1);
        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            // A new row starts at each multiple of column. With 5 images and column 2, the rows
            // hold images 0–1, 2–3 and 4, and the lone last image takes the full width because
            // weights are shared only among the children present.
            if (i % column == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final RubikBean.RubikImage image = images.get(i);
            ImageView imageView = new ImageView(getContext());
            // adjustViewBounds with a WRAP_CONTENT height keeps each image's aspect ratio at the
            // width its weight gives.
            imageView.setAdjustViewBounds(true);
            row.addView(imageView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            ImageLoaderManager.getInstance().displayImageViewForUrl(imageView, (String) image.getImage().get("url"));
            if (image.getLink() != null) {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkManager.getInstance().startLink(getContext(), image.getLink());
                    }
                });
            }
        }
    }
}
