/*
 * Binds goods list items into two-column cards. Each card's width comes from the screen width, and
 * each card shows the main image, an optional corner badge and inline title tag image, the price,
 * a struck-through line price and the sales count, plus either a point-deduction badge or an
 * estimated-earnings badge. The badge and title images load asynchronously with Glide. A view tag
 * records which request is current, so a recycled view ignores late results. Tapping the cart area
 * passes the goods id to an optional listener, and tapping the card routes to the detail page with
 * a JSON payload.
 */
package com.dorverel.app.mall.base.goodslist.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.config.GoodsPersonalization;
import com.dorverel.app.lib_base.config.GoodsPersonalizationConfigUtil;
import com.dorverel.app.lib_base.global.ApplicationGlobals;
import com.dorverel.app.lib_base.util.DimensionUtil;
import com.dorverel.app.lib_base.util.LogUtils;
import com.dorverel.app.lib_base.util.ScreenTools;
import com.dorverel.app.lib_base.util.TextUtil;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.app.lib_common_ui.views.EstimatesMadeView;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.app.mall.R;
import com.dorverel.app.mall.base.customview.PointDeductionView;
import com.dorverel.app.mall.base.detail.bean.DetailBannerBean;
import com.dorverel.app.mall.base.detail.bean.UserViewInfo;
import com.dorverel.app.mall.base.goodslist.bean.GoodsListItemBean;
import com.dorverel.app.mall.base.sort.view.span.UIAlignMiddleImageSpan;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListType2Adapter extends CommonAdapter<GoodsListItemBean.DataBean.ListBean> {

    private final String TAG = "GoodsListType2Adapter";
    /**
     * Read at click time, not bind time, so a listener set after rows are bound still receives
     * cart clicks; while it is null, cart clicks do nothing.
     */
    public OnAddShoppingCartListener listener;
    /**
     * Card width in pixels, shared by the root layout, the square image area and the title-tag
     * width cap.
     */
    private final int mWidth;
    /**
     * Largest side, in pixels, that the corner badge bitmap may take; larger bitmaps are scaled
     * down to fit within it.
     */
    private final int max_width;
    private boolean isMySelf = false;

    public GoodsListType2Adapter(boolean isMySelf) {
        // The no-argument constructor runs first so the final width fields are set before the flag
        // is stored.
        this();
        this.isMySelf = isMySelf;
    }

    public GoodsListType2Adapter() {
        super(R.layout.goods_list_item_type2_2);
        int screenWidth = ScreenTools.getScreenWidth(ApplicationGlobals.getApplication());
        int margin = DimensionUtil.dp2px(30);
        int margin1 = DimensionUtil.dp2px(15);
        // Screen width minus 45dp of margins, halved for two columns. For example, a 1080px screen
        // at density 3 gives (1080 - 45 - 90) / 2 = 472 with integer division, and max_width = 472
        // - 24 = 448.
        mWidth = (screenWidth - margin1 - margin) / 2;
        max_width = mWidth - DimensionUtil.dp2px(8);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListItemBean.DataBean.ListBean goodsListItemBean, int position) {
        // A null item binds nothing, so the recycled view keeps whatever it showed before.
        if (goodsListItemBean == null)
            return;

        // These views are only ever made visible, never hidden again; the flag is fixed per
        // adapter instance, so every row agrees.
        if (isMySelf) {
            ImageView myself = holder.getView(R.id.iv_myself);
            if (myself != null)
                myself.setVisibility(View.VISIBLE);

            ImageView shuangshier = holder.getView(R.id.iv_shuangshier);
            if (shuangshier != null)
                shuangshier.setVisibility(View.VISIBLE);

            ImageView shuangshierBottom = holder.getView(R.id.iv_shuangshier_bottom);
            if (shuangshierBottom != null)
                shuangshierBottom.setVisibility(View.VISIBLE);
        }

        LinearLayout llRoot = holder.getView(R.id.ll_root);
        // The cast requires the root's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) llRoot.getLayoutParams();
        ll.width = mWidth;
        llRoot.setLayoutParams(ll);

        RelativeLayout icon_layout = holder.getView(R.id.rl_icon);
        // The image area is a square mWidth by mWidth.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon_layout.getLayoutParams();
        params.width = mWidth;
        params.height = mWidth;
        icon_layout.setLayoutParams(params);

        ImageView icon = holder.getView(R.id.goods_list_item_type2_icon);
        ImageView hotSellImg = holder.getView(R.id.goods_list_item_type2_hot_sell);
        TextView title = holder.getView(R.id.goods_list_item_type2_title);
        // Clearing the tag invalidates any pending insertImage callback from an earlier bind of
        // this recycled view, because that callback only writes when the tag still holds its own
        // string.
        title.setTag(null);

        List<GoodsListItemBean.DataBean.ListBean.TagBean> tag = goodsListItemBean.getTag();
        String hotSellImgUrl = null;
        String goodsTitle = goodsListItemBean.getTitle();
        if(isMySelf){
            // Only the plain-text title gets this leading padding; the top-tag path passes the
            // unpadded title to insertImage.
            goodsTitle = "           " + goodsTitle;
        }
        if (tag != null && tag.size() > 0) {
            for (int i = 0; i < tag.size(); i++) {
                String tag_position = tag.get(i).getTag_position();
                String tag_img = tag.get(i).getTag_img();
                // With several "left" tags, the last one decides the corner badge URL.
                if (tag_position.equals("left")) {
                    hotSellImgUrl = tag_img;
                }

                // A non-top tag writes the plain title. If a top tag came earlier in the list, its
                // pending image load still replaces the text when it arrives, since the title's
                // tag still holds that load's string.
                if (tag_position.equals("top")) {
                    //标签样式
                    insertImage(title, tag_img, goodsListItemBean.getTitle());
                } else {
                    title.setText(goodsTitle);
                }
            }
        } else {
            title.setText(goodsTitle);
            hotSellImg.setVisibility(View.GONE);
            // Loading an empty model also resets the badge view's tag, so a late result from an
            // earlier bind fails the tag check in displayFitSelfUrl.
            displayFitSelfUrl(hotSellImg, "", max_width);
        }

        // After the loop, a null or empty left-tag URL hides the badge and resets its tag, whether
        // or not tags were present.
        if (!TextUtils.isEmpty(hotSellImgUrl)) {
            hotSellImg.setVisibility(View.VISIBLE);
            displayFitSelfUrl(hotSellImg, hotSellImgUrl, max_width);
        } else {
            hotSellImg.setVisibility(View.GONE);
            displayFitSelfUrl(hotSellImg, "", max_width);
        }
        // The main image is requested twice; the second request passes 12 as the corner argument
        // for rounding the top-left and top-right corners.
        ImageLoaderManager.getInstance().displayImageViewForUrl(icon, goodsListItemBean.getMain_img());
        ImageLoaderManager.getInstance().displayImageForCircleTopLeftRight(icon,
                goodsListItemBean.getMain_img(), 12);

        PointDeductionView pointDeductionView = holder.getView(R.id.ll_point_deduction);
        EstimatesMadeView estimatesMadeView = holder.getView(R.id.ll_estimates_made_in);
        // The deduction flag is compared as the string "1", constant first, so a null flag falls
        // to the else branch.
        if ("1".equals(goodsListItemBean.getIs_open_deduce())) {
            pointDeductionView.setVisibility(View.VISIBLE);
            estimatesMadeView.setVisibility(View.GONE);

            pointDeductionView.setTextView(goodsListItemBean.getDeduce_value());
        } else {
            pointDeductionView.setVisibility(View.GONE);
            GoodsPersonalization goodsPersonalization = GoodsPersonalizationConfigUtil.getGoodsPersonalizationConfigUtil().getGoodsPersonalization();
            // When no personalization config exists, the estimates view keeps the visibility it
            // had from its previous bind.
            if (goodsPersonalization != null) {
                String estimated_earnings = goodsListItemBean.getEstimated_earnings();
                int list_is_show = goodsPersonalization.getList_is_show();
                // A "-" value counts as no earnings. INVISIBLE keeps the view's layout space,
                // unlike GONE.
                if (TextUtils.isEmpty(estimated_earnings) || estimated_earnings.equals("-")) {
                    estimatesMadeView.setVisibility(View.INVISIBLE);
                } else {
                    if (list_is_show == 1) {//是否在列表显示该项 0不显示,1显示
                        estimatesMadeView.setVisibility(View.VISIBLE);
                    } else {
                        estimatesMadeView.setVisibility(View.INVISIBLE);
                    }
                    // The text is set even when list_is_show hides the view.
                    estimatesMadeView.setTextView("¥" + estimated_earnings);
                }
            }
        }

        holder.setText(R.id.goods_list_item_type2_price, TextUtil.changTextViewSize(goodsListItemBean.getMin_price()));

        TextView lineTextView = holder.getView(R.id.goods_list_item_type2_original_price);
        // A null or empty line price shows as ¥0.00 rather than an empty field.
        if(TextUtils.isEmpty(goodsListItemBean.getMin_line_price())){
            lineTextView.setText("¥0.00");
        }else{
            lineTextView.setText("¥" + goodsListItemBean.getMin_line_price());
        }
        TextUtil.setMidLine(lineTextView);

        holder.setText(R.id.goods_list_item_type2_sales, "已售:  " + goodsListItemBean.getSale_count());

        LinearLayout llAddShoppingCart = holder.getView(R.id.goods_list_item_type2_add_shopping_cart);
        // The click listeners are replaced on every bind, so each captures the item currently
        // bound to this holder.
        llAddShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addShoppingCartClick(goodsListItemBean.getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG + " : gotoDetail");
                // The payload holds the banner lists, goods_id, from and isMySelf. It is
                // serialized to one JSON string for the router, and isMySelf goes in as a JSON
                // boolean.
                HashMap<String, Object> map = new HashMap<>();
                obtainBannerData(goodsListItemBean, map);
                map.put("goods_id", goodsListItemBean.getId());
                map.put("from", "goodsList");
                map.put("isMySelf", isMySelf);
                RouterManger.startActivity(v.getContext(), "/mall/goods_detail", false, new Gson().toJson(map), "商品详情");
            }
        });
    }

    /**
     * Shows the title with an image in front of it. Clears the text, builds "[icon] " plus the
     * title, and stores that string as the title's tag before loading. When the drawable arrives,
     * it sets an image span over the six placeholder characters and shows the result. The memory
     * cache is skipped for this load.
     */
    public void insertImage(TextView title, String url, String goodsTitle) {
        title.setText("");
        final int dp18 = DimensionUtil.dp2px(18);
        final SpannableString spannableString = new SpannableString("[icon] " + goodsTitle);
        title.setTag(spannableString);
        Glide.with(getContext()).load(url)
                .skipMemoryCache(true) //跳过内存缓存
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // The reference comparison passes only while this exact string is still
                        // the tag, so a rebind or a plain bind in between discards the result.
                        if (drawable != null && title.getTag() == spannableString) {
                            int height = drawable.getIntrinsicHeight();
                            int width = drawable.getIntrinsicWidth();

                            // Scales the tag image to dp18 (18dp) tall while keeping its aspect
                            // ratio. For example, a 180x60 drawable with dp18 = 54px gives
                            // proportion = 0.9 and scaledWidth = 162. The width is then capped at
                            // half the card width.
                            float proportion = 1.0f * dp18 / height;
                            int scaledWidth = (int) (proportion * width);
                            int bannerImgWidth = mWidth / 2;
                            if (scaledWidth > bannerImgWidth) {
                                scaledWidth = bannerImgWidth;
                            }
                            drawable.setBounds(0, 0, scaledWidth, dp18);
                            UIAlignMiddleImageSpan imageSpan = new UIAlignMiddleImageSpan(drawable, UIAlignMiddleImageSpan.ALIGN_MIDDLE, 0.0f);
                            // Indices 0 to 6 cover "[icon]", and the space after it stays as a
                            // gap. For example, "[icon] Tea" shows as the image, then " Tea".
                            spannableString.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            title.setText(spannableString);
                        }
                    }
                });

    }


    public void setOnAddShoppingCartListener(OnAddShoppingCartListener addShoppingCartListener) {
        this.listener = addShoppingCartListener;
    }

    /**
     * Loads the model as a bitmap and sizes the view to it. Both sides at or under max_width
     * display unchanged; otherwise the bitmap is scaled uniformly by the smaller of the two
     * ratios. The view's layout params must be LinearLayout params. The model is stored as the
     * view's tag so later loads into this view make earlier results stale.
     */
    public void displayFitSelfUrl(final ImageView imageView, @Nullable Object model, final int max_width) {
        imageView.setTag(model);
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The tag is compared with equals, so a newer load into the same view,
                        // even of an equal model, decides whether this result is applied.
                        if (!model.equals(imageView.getTag())) return;
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        if (width <= max_width && height <= max_width) {
                            layoutParams.width = width;
                            layoutParams.height = height;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                        } else {
                            float fWidth = max_width * 1.0f / width;
                            float fHeight = max_width * 1.0f / height;
                            // Taking the smaller ratio keeps both sides within max_width. For
                            // example, 600x300 with max_width 448 gives 0.747 and 1.493, so the
                            // scale is 0.747 and the output is 448x224.
                            float value = Math.min(fWidth, fHeight);

                            Matrix matrix = new Matrix();
                            matrix.postScale(value, value);
                            Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                            layoutParams.width = bitmap.getWidth();
                            layoutParams.height = bitmap.getHeight();
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(bitmap);
                        }

                    }
                });
    }

    /**
     * Fills the map with two parallel JSON lists for the detail page: the video entry first (type
     * 2) when a video URL exists, then one entry per banner image (type 1). With no video and no
     * banners, both lists serialize as empty arrays.
     */
    private void obtainBannerData(GoodsListItemBean.DataBean.ListBean data, HashMap<String, Object> map) {

        List<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
        List<DetailBannerBean> bannerBeansList = new ArrayList<>();
        String videoUrl = data.getVideo_url();
        if (!TextUtils.isEmpty(videoUrl)) {
            bannerBeansList.add(new DetailBannerBean(data.getVideo_img_url(), data.getVideo_url(), "", 2));
            //视频
            mThumbViewInfoList.add(new UserViewInfo(data.getVideo_url(), data.getVideo_img_url()));
        }
        List<String> bannerImages = data.getBanner_img();
        if (bannerImages != null && bannerImages.size() > 0) {
            for (int i = 0; i < bannerImages.size(); i++) {
                bannerBeansList.add(new DetailBannerBean(bannerImages.get(i), "", 1));
                mThumbViewInfoList.add(new UserViewInfo(bannerImages.get(i)));
            }
        }
        Gson gson = new Gson();
        map.put("bannerBeansList", gson.toJson(bannerBeansList));
        map.put("mThumbViewInfoList", gson.toJson(mThumbViewInfoList));
    }

    public interface OnAddShoppingCartListener {
        /**
         * Called with the bound item's goods id when its cart area is tapped.
         */
        void addShoppingCartClick(int id);
    }
}
