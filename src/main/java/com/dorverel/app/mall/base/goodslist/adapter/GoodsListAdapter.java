/*
 * Binds each goods entry to a fixed row layout: a title that may carry an inline tag icon, a left
 * tag image scaled to fit a box, the main image, either a point deduction or estimated earnings,
 * prices, the sales count, and two click handlers. convert fills a row and hands image work to
 * insertImage and displayFitSelfUrl. Those load through Glide and first tag the target view, then
 * apply a result only if the tag still matches, so a row rebound before a load finishes ignores
 * the old result. A row click calls obtainBannerData to build a map, serializes it with Gson and
 * routes to the detail page.
 */
package com.dorverel.app.mall.base.goodslist.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class GoodsListAdapter extends CommonAdapter<GoodsListItemBean.DataBean.ListBean> {

    private final String TAG = "GoodsListAdapter";
    /**
     * Public and also set through the setter; while it is null, add-to-cart clicks do nothing.
     */
    public OnAddShoppingCartListener listener;
    /**
     * Fixed at construction; it turns on the extra badge views, pads the title and is passed on to
     * the detail page.
     */
    private boolean isMySelf = false;

    public GoodsListAdapter() {
        super(R.layout.goods_list_item_type1_1);
    }

    public GoodsListAdapter(boolean isMySelf) {
        super(R.layout.goods_list_item_type1_1);
        this.isMySelf = isMySelf;
    }

    public void setOnAddShoppingCartListener(OnAddShoppingCartListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListItemBean.DataBean.ListBean goodsListItemBean, int position) {
        if (goodsListItemBean != null) {
            if (isMySelf) {
                // Each badge lookup is null-checked, so a row layout without these views still
                // binds.
                ImageView iv_myself = helper.getView(R.id.iv_myself);
                if (iv_myself != null) {
                    iv_myself.setVisibility(View.VISIBLE);
                }
                ImageView iv_shuangshier = helper.getView(R.id.iv_shuangshier);
                if (iv_shuangshier != null) {
                    iv_shuangshier.setVisibility(View.VISIBLE);
                }
                ImageView iv_shuangshier_bottom = helper.getView(R.id.iv_shuangshier_bottom);
                if (iv_shuangshier_bottom != null) {
                    iv_shuangshier_bottom.setVisibility(View.VISIBLE);
                }
            }
            //标签
            ImageView gift = helper.getView(R.id.goods_list_item_type1_hot_sell);
            //图片
            ImageView imageView = helper.getView(R.id.goods_list_item_type1_icon);
            //商品名
            TextView titleText = helper.getView(R.id.goods_list_item_title);
            // Clearing the tag makes any pending insertImage callback from an earlier bind fail
            // its identity check, so it cannot overwrite this title.
            titleText.setTag(null);
            //标签
            List<GoodsListItemBean.DataBean.ListBean.TagBean> tag = goodsListItemBean.getTag();
            String leftImg = null;
            String title = goodsListItemBean.getTitle();
            if (isMySelf) {
                // Only the plain title gets this space prefix; the top-tag path passes the
                // unpadded title to insertImage.
                title = "           " + title;
            }
            // The last tag positioned "left" supplies leftImg. Every tag either starts an icon
            // load ("top") or sets the plain title. For tags [top, left], the title is first set
            // to empty, then to the plain title, and then the icon version replaces it when the
            // image arrives, because the view tag still holds that spannable.
            if (tag != null && tag.size() > 0) {
                for (int i = 0; i < tag.size(); i++) {
                    String tag_position = tag.get(i).getTag_position();
                    String imgUrl = tag.get(i).getTag_img();
                    if (tag_position.equals("left")) {
                        leftImg = imgUrl;
                    }
                    if (tag_position.equals("top")) {
                        insertImage(titleText, imgUrl, goodsListItemBean.getTitle());
                    } else {
                        titleText.setText(title);
                    }

                }
            } else {
                titleText.setText(title);
                gift.setVisibility(View.GONE);
                // Loading an empty url retags the image view, so a left-tag load still pending
                // from a previous bind is discarded.
                displayFitSelfUrl(gift, "", max_width);
            }
            if (!TextUtils.isEmpty(leftImg)) {
                gift.setVisibility(View.VISIBLE);
                displayFitSelfUrl(gift, leftImg, max_width);
            } else {
                gift.setVisibility(View.GONE);
                displayFitSelfUrl(gift, "", max_width);
            }
            // The main image goes to ImageLoaderManager with 10 as its last argument.
            ImageLoaderManager.getInstance().displayImageForCircleAll(imageView, goodsListItemBean.getMain_img(), 10);
            EstimatesMadeView earnings_text = helper.getView(R.id.mall_estimates_made);
            PointDeductionView deductionView = helper.getView(R.id.mall_point_deduction);
            // Comparing against the literal "1" also handles a null flag. When deduction is on,
            // the earnings view is hidden.
            if ("1".equals(goodsListItemBean.getIs_open_deduce())) {
                deductionView.setVisibility(View.VISIBLE);
                earnings_text.setVisibility(View.GONE);
                deductionView.setTextView(goodsListItemBean.getDeduce_value());
            } else {
                deductionView.setVisibility(View.GONE);
                // If no personalization config is present, the earnings view keeps the visibility
                // it had before.
                GoodsPersonalization goodsPersonalization = GoodsPersonalizationConfigUtil.getGoodsPersonalizationConfigUtil().getGoodsPersonalization();
                if (goodsPersonalization != null) {
                    String estimated_earnings = goodsListItemBean.getEstimated_earnings();
                    int list_is_show = goodsPersonalization.getList_is_show();
                    // A dash is treated as missing earnings. When list_is_show is not 1, the text
                    // is still set but the view is INVISIBLE, so it keeps its layout space.
                    if (!TextUtils.isEmpty(estimated_earnings) && !estimated_earnings.equals("-")) {
                        if (list_is_show == 1) {
                            earnings_text.setVisibility(View.VISIBLE);
                        } else {
                            earnings_text.setVisibility(View.INVISIBLE);
                        }
                        earnings_text.setTextView("¥" + estimated_earnings);

                    } else {
                        earnings_text.setVisibility(View.INVISIBLE);
                    }
                }
            }
            helper.setText(R.id.goods_list_item_price, TextUtil.changTextViewSize(goodsListItemBean.getMin_price()));
            TextView originalPriceText = helper.getView(R.id.goods_list_item_original_price);
            // A null or empty line price shows as "0.00" instead of blank text.
            if (TextUtils.isEmpty(goodsListItemBean.getMin_line_price())) {
                originalPriceText.setText("0.00");
            }else {
                originalPriceText.setText(goodsListItemBean.getMin_line_price());
            }
            TextUtil.setMidLine(originalPriceText);
            helper.setText(R.id.goods_list_item_sales, "销量:  " + goodsListItemBean.getSale_count());
            LinearLayout addImg = helper.getView(R.id.goods_list_item_add_shopping_cart);
            // Both listeners are reassigned on every bind, so each captures the current item and
            // not the one the row showed before.
            addImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.addShoppingCartClick(goodsListItemBean.getId());
                    }
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("GoodsListAdapter : gotoDetail");
                    // obtainBannerData stores its two lists as JSON strings, so inside toJson they
                    // end up as strings nested within the outer JSON object.
                    HashMap<String, Object> bundle = new HashMap<>();
                    obtainBannerData(goodsListItemBean, bundle);
                    bundle.put("goods_id", goodsListItemBean.getId());
                    bundle.put("from", "goodsList");
                    bundle.put("isMySelf", isMySelf);
                    String toJson = new Gson().toJson(bundle);
                    RouterManger.startActivity(v.getContext(), "/mall/goods_detail", false, toJson, "商品详情");
                }
            });
        }
    }

    /**
     * Clears the text until the icon arrives. The "[icon] " prefix is six placeholder characters
     * plus a space, and the span later covers exactly those six. The spannable doubles as the view
     * tag for the staleness check, and the memory cache is skipped for these icons.
     */
    private void insertImage(TextView textView, String url, String title) {
        textView.setText("");
        int height = DimensionUtil.dp2px(18);
        int max_height = DimensionUtil.dp2px(18);
        SpannableString spannableString = new SpannableString("[icon] " + title);
        textView.setTag(spannableString);
        Glide.with(getContext()).load(url).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // Uses reference comparison: a later bind sets a new spannable or null as the tag,
                // and that stops this result from being applied.
                if (drawable != null && textView.getTag() == spannableString) {
                    int drawableHeight = drawable.getIntrinsicHeight();
                    int drawableWidth = drawable.getIntrinsicWidth();
                    // The icon is scaled to an 18dp height with its aspect ratio kept, and its
                    // width is capped at half the screen. Example at density 3: height is 54px, so
                    // a 100x40 drawable gives 54/40 = 1.35 and a width of 135px; a 2000x40 one
                    // would give 2700px, which is clamped to screenWidth/2.
                    float proportion = height * 1.0f / drawableHeight;
                    int width = (int) (drawableWidth * proportion);
                    int widthResult = width > (screenWidth / 2) ? screenWidth / 2 : width;
                    drawable.setBounds(0, 0, widthResult, max_height);//设置图片在文本中的宽和高，单位:像素

                    UIAlignMiddleImageSpan span = new UIAlignMiddleImageSpan(drawable, UIAlignMiddleImageSpan.ALIGN_MIDDLE, 0);
                    //[icon]是要显示图片的定位符，start=0，end="[icon]"的长度
                    spannableString.setSpan(span, 0, "[icon]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    //加载到TextView上
                    textView.setText(spannableString);
                }
            }
        });

    }

    /**
     * A field initializer, so it is set before either constructor body runs; it is the 100dp box
     * that left tag images must fit in.
     */
    private final int max_width = DimensionUtil.dp2px(100);

    /**
     * The url is stored as the view tag and compared with equals when the bitmap arrives, so only
     * the latest request for a view is applied. The cast requires the view's parent to be a
     * LinearLayout.
     */
    private void displayFitSelfUrl(final ImageView imageView, Object url, final int max_width) {
        imageView.setTag(url);
        Glide.with(imageView.getContext()).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!url.equals(imageView.getTag())) return;
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();

                        LinearLayout.LayoutParams maxParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // When either side is larger than max_width, the longer side is scaled
                        // down to max_width. Example with max_width 300px: 600x300 is scaled by
                        // 0.5 to 300x150, and 200x400 by 0.75 to 150x300. Smaller bitmaps are
                        // shown at their own size, and the view is resized to match in every case.
                        if (bitmapWidth > max_width || bitmapHeight > max_width) {
                            if (bitmapWidth > bitmapHeight) {
                                float proportion = max_width * 1.0f / bitmapWidth;

                                Matrix matrix = new Matrix();
                                matrix.postScale(proportion, proportion); //长和宽放大缩小的比例
                                Bitmap resizeBmp = Bitmap.createBitmap(resource, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                                maxParams.width = resizeBmp.getWidth();
                                maxParams.height = resizeBmp.getHeight();
                                imageView.setLayoutParams(maxParams);
                                imageView.setImageBitmap(resizeBmp);
                            } else {
                                // Also reached for square bitmaps, since equal sides are not
                                // greater-than; both branches then give the same scale.
                                float proportion = max_width * 1.0f / bitmapHeight;
                                Matrix matrix = new Matrix();
                                matrix.postScale(proportion, proportion); //长和宽放大缩小的比例
                                Bitmap resizeBmp = Bitmap.createBitmap(resource, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                                maxParams.width = resizeBmp.getWidth();
                                maxParams.height = resizeBmp.getHeight();
                                imageView.setLayoutParams(maxParams);
                                imageView.setImageBitmap(resizeBmp);
                            }
                        } else {
                            maxParams.width = bitmapWidth;
                            maxParams.height = bitmapHeight;
                            imageView.setLayoutParams(maxParams);
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * Builds the banner list for the detail page. A video, if its url is present, always comes
     * first with type 2, followed by each banner image in order with type 1. The thumbnail list
     * mirrors that order. With no video and no banners, both lists serialize as empty JSON arrays.
     */
    private void obtainBannerData(final GoodsListItemBean.DataBean.ListBean goodsListItemBean, HashMap<String, Object> bundle) {
        List<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
        List<DetailBannerBean> bannerList = new ArrayList<DetailBannerBean>();
        if (!TextUtils.isEmpty(goodsListItemBean.getVideo_url())) {
            bannerList.add(new DetailBannerBean(goodsListItemBean.getVideo_img_url(), goodsListItemBean.getVideo_url(), "", 2));
            mThumbViewInfoList.add(new UserViewInfo(goodsListItemBean.getVideo_url(), goodsListItemBean.getVideo_img_url()));
        }
        List<String> bannerImages = goodsListItemBean.getBanner_img();
        if (bannerImages != null && bannerImages.size() > 0) {
            for (int i = 0; i < bannerImages.size(); i++) {
                bannerList.add(new DetailBannerBean(bannerImages.get(i), "", 1));
                mThumbViewInfoList.add(new UserViewInfo(bannerImages.get(i)));
            }

        }
        bundle.put("bannerBeansList", new Gson().toJson(bannerList));
        bundle.put("mThumbViewInfoList", new Gson().toJson(mThumbViewInfoList));
    }


    /**
     * Set once per adapter by the initializer block below. insertImage uses it to cap the icon
     * width at half the screen.
     */
    private final int screenWidth;

    {
        // Instance initializers run after the superclass constructor and before the constructor
        // body, so this is ready before convert is called.
        screenWidth = ScreenTools.getScreenWidth(ApplicationGlobals.getApplication());
    }

    public interface OnAddShoppingCartListener {
        /**
         * Receives only the item id; the adapter does nothing further with the click.
         */
        void addShoppingCartClick(int goodsId);
    }
}
