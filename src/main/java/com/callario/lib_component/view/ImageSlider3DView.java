/*
 * Shows a horizontally swiped image carousel with a 3D look, and posts the background colour of
 * the selected slide on the event bus. The constructor installs the page transformer and the
 * page-change callback once. updateView stores the slide list and sets a fresh adapter that loads
 * each image by URL and opens its link on tap. postBgColor is shared by the page callback and
 * setFristBgColor, and it posts nothing until setEvent_code has set a non-zero code.
 */
package com.callario.lib_component.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.ImageSlider3DBean;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.ColorUtil;
import com.dorverel.app.lib_base.util.DimensionUtil;
import com.dorverel.app.lib_common_ui.link.LinkManager;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 3D轮播：两侧的图片缩小；切到哪张就用 event_code 发出它的背景色
 */
public class ImageSlider3DView extends BaseVewLinearlayout {
    private ViewPager2 viewPager;
    /**
     * Starts as an empty list, so getItemCount and postBgColor work before the first updateView.
     * The adapter reads this field, so it always sees the list updateView stored last.
     */
    private List<ImageSlider3DBean.Slide> slides = new ArrayList<>();
    private int event_code;

    public ImageSlider3DView(Context context) {
        super(context);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(160)));
        viewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // The scale shrinks linearly with distance from the centre and is capped at one
                // page away: position 0 gives 1.0, 0.5 gives 0.925, and 1 or more gives 0.85.
                float scale = 1 - Math.min(Math.abs(position), 1) * 0.15f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Pages on the right (positive position) turn by negative degrees: position 1
                // rotates by -15 and position -1 by 15.
                page.setRotationY(position * -15);
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Every selection goes through the same checks as setFristBgColor before a colour
                // is posted.
                postBgColor(position);
            }
        });
    }

    @Override
    public void updateView(BaseViewObject data) {
        slides = ((ImageSlider3DBean) data).getContent().getImage_arr();
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // ViewPager2 requires its pages to fill it and throws otherwise, so both
                // dimensions must stay MATCH_PARENT.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final ImageSlider3DBean.Slide slide = slides.get(position);
                // The slide image is a map whose "url" value is cast to String for the loader.
                ImageLoaderManager.getInstance().displayImageViewForUrl((ImageView) holder.itemView, (String) slide.getImage().get("url"));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Slides without a link ignore taps.
                        if (slide.getLink() != null) {
                            LinkManager.getInstance().startLink(getContext(), slide.getLink());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        });
    }

    public void setEvent_code(int event_code) {
        // 0 turns colour posting off, and it is the value until this is called.
        this.event_code = event_code;
    }

    /**
     * 发出第一张的背景色
     */
    public void setFristBgColor() {
        postBgColor(0);
    }

    private void postBgColor(int position) {
        // A zero code disables posting. A position past the end is also skipped, so an empty slide
        // list with position 0 posts nothing, and so is a slide with an empty colour string.
        if (event_code == 0 || position >= slides.size() || TextUtils.isEmpty(slides.get(position).getBg_color())) {
            return;
        }
        // The colour string is converted by ColorUtil.formtColor, and subscribers receive the
        // converted value under event_code.
        EventBusUtils.post(new EventMessage<>(event_code, ColorUtil.formtColor(slides.get(position).getBg_color())));
    }
}
