/*
 * BaseQuickAdapter base whose subclasses implement a convert that also receives the item's data
 * index.
 */
package com.dorverel.app.lib_common_ui.recycleviewadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 通用列表适配器：convert 多给出数据的下标
 */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // The layout position minus the header count gives the data index; with one header, the
        // item at row 3 gets index 2.
        convert(holder, item, holder.getLayoutPosition() - getHeaderLayoutCount());
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);
}
