/*
 * Renders each gift-pack entry from EquityInfoBean's LiBaoBean lists as one row, with the title as
 * text and the image loaded by the shared ImageLoaderManager.
 */
package com.dorverel.lib_mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;

/**
 * 权益中心的礼包列表
 */
public class GiftBagAdapter extends CommonAdapter<EquityInfoBean.LiBaoBean.LiBaoListBean> {

    public GiftBagAdapter() {
        // Every row is inflated from gift_bag_items, and convert then fills the gift_title and
        // gift_image views inside it.
        super(R.layout.gift_bag_items);
    }

    @Override
    protected void convert(BaseViewHolder holder, EquityInfoBean.LiBaoBean.LiBaoListBean item, int position) {
        holder.setText(R.id.gift_title, item.getTitle());
        ImageLoaderManager.getInstance().displayImageForCircleAll(holder.getView(R.id.gift_image), item.getImage(), 8);
    }
}
