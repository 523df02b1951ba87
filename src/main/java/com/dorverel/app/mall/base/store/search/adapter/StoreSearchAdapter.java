/*
 * Fills one store_search_item row per search result with the store's name, its score, sales and
 * price joined to fixed display text, and its picture loaded from the img address through
 * ImageLoaderManager.
 */
package com.dorverel.app.mall.base.store.search.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.app.mall.R;
import com.dorverel.app.mall.base.store.search.bean.StoreSearchBean;

/**
 * 门店搜索结果列表：店名、图片、评分、销量、人均价格
 */
public class StoreSearchAdapter extends CommonAdapter<StoreSearchBean.DataBean.ListBean> {

    public StoreSearchAdapter() {
        super(R.layout.store_search_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreSearchBean.DataBean.ListBean item, int position) {
        holder.setText(R.id.store_search_item_name, item.getName());
        holder.setText(R.id.store_search_item_score, item.getScore() + "分");
        holder.setText(R.id.store_search_item_sales, "月售" + item.getSales());
        holder.setText(R.id.store_search_item_price, "人均¥" + item.getPrice());
        ImageView imageView = holder.getView(R.id.store_search_item_img);
        ImageLoaderManager.getInstance().displayImageForCircleAll(imageView, item.getImg(), 8);
    }
}
