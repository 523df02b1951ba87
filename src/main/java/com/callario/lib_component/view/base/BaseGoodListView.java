package com.callario.lib_component.view.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorverel.app.lib_common_ui.base.fragment.NewBasePageFragment;

/**
 * 页面共用的商品列表：模板的列表元素交给它，其他组件作为它的列表头，分页由它负责
 */
public abstract class BaseGoodListView extends BaseVewLinearlayout {

    public BaseGoodListView(Context context) {
        super(context);
    }

    public abstract void setPageFragment(NewBasePageFragment fragment);

    public abstract RecyclerView getListview();

    public abstract void addHeadView(BaseVewLinearlayout view);

    public abstract void nextpage(int page);

    public abstract BaseQuickAdapter<?, ?> getAdapter();
}
