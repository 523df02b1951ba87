/*
 * Holds a RecyclerView of goods whose adapter and column count follow the list style, and drives
 * paging through the abstract loadGoods. setListStyle builds a one- or two-column adapter, moves
 * over any header views already added, and installs it. addHeadView puts other components above
 * the goods. nextpage(1) refreshes personalization before loading and replaces the rows, later
 * pages append, and each page result tells the page fragment whether more data remains. Rows
 * report add-to-cart taps back here, and the outcome is shown as a toast.
 */
package com.callario.lib_component.view.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorverel.app.lib_base.config.GoodsPersonalizationConfigUtil;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.bean.PostBean;
import com.dorverel.app.lib_common_ui.base.fragment.NewBasePageFragment;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.app.mall.base.goodslist.adapter.GoodsListAdapter;
import com.dorverel.app.mall.base.goodslist.adapter.GoodsListType2Adapter;
import com.dorverel.app.mall.base.goodslist.bean.GoodsListItemBean;
import com.dorverel.app.mall.base.goodslist.bean.GoodsPersonalizationBean;
import com.dorverel.app.mall.base.goodslist.model.GoodsListService;

import java.util.List;

/**
 * 页面共用的商品列表：模板的列表元素交给它，其他组件作为它的列表头，分页由它负责
 */
public abstract class BaseGoodListView extends BaseVewLinearlayout implements GoodsListAdapter.OnAddShoppingCartListener, GoodsListType2Adapter.OnAddShoppingCartListener {
    /**
     * Each request asks for this many items, and a page shorter than this is taken as the last
     * one.
     */
    protected static final int PAGE_SIZE = 10;

    private final RecyclerView recyclerView;
    private CommonAdapter<GoodsListItemBean.DataBean.ListBean> adapter;
    private NewBasePageFragment pageFragment;

    public BaseGoodListView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Style 1 makes an adapter exist from construction, which addHeadView and getAdapter rely
        // on.
        setListStyle(1);
    }

    /**
     * 页面：每页加载完告诉它的刷新控件是否还有更多
     */
    public void setPageFragment(NewBasePageFragment fragment) {
        this.pageFragment = fragment;
    }

    public RecyclerView getListview() {
        return recyclerView;
    }

    public void addHeadView(BaseVewLinearlayout view) {
        // Goes to the current adapter, and setListStyle later carries it over to any new one.
        adapter.addHeaderView(view);
    }

    public BaseQuickAdapter<?, ?> getAdapter() {
        return adapter;
    }

    /**
     * 列表样式：2 为双列（GoodsListType2Adapter），其他为单列（GoodsListAdapter）；已加的列表头移到新的列表
     */
    protected void setListStyle(int style) {
        CommonAdapter<GoodsListItemBean.DataBean.ListBean> newAdapter = style == 2 ? new GoodsListType2Adapter() : new GoodsListAdapter();
        // Each adapter type declares its own listener interface, so this view implements both and
        // the cast picks the matching setter.
        if (newAdapter instanceof GoodsListAdapter) {
            ((GoodsListAdapter) newAdapter).setOnAddShoppingCartListener(this);
        } else {
            ((GoodsListType2Adapter) newAdapter).setOnAddShoppingCartListener(this);
        }
        if (adapter != null && adapter.getHeaderLayout() != null) {
            LinearLayout headerLayout = adapter.getHeaderLayout();
            // Each head is removed from the old header before being added, because a view can have
            // only one parent. Always taking index 0 keeps the headers in their original order.
            while (headerLayout.getChildCount() > 0) {
                View head = headerLayout.getChildAt(0);
                headerLayout.removeViewAt(0);
                newAdapter.addHeaderView(head);
            }
        }
        adapter = newAdapter;
        // 换新的 LayoutManager：旧的 SpanSizeLookup 属于旧列表
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), style == 2 ? 2 : 1));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载第 page 页（1 为重新加载）：第1页先更新商品个性化设置
     */
    public void nextpage(final int page) {
        if (page == 1) {
            GoodsListService.getInstance(getContext()).getGoodsPersonalization(new OnLoadListener<GoodsPersonalizationBean>() {
                @Override
                public void success(GoodsPersonalizationBean result) {
                    GoodsPersonalizationConfigUtil.getGoodsPersonalizationConfigUtil().setGoodsPersonalization(result.getData());
                    // Success and failure both go on to loadGoods, so a failed personalization
                    // request still loads goods under the settings already stored.
                    loadGoods(page, pageListener(page));
                }

                @Override
                public void fail(Object reason) {
                    loadGoods(page, pageListener(page));
                }
            });
        } else {
            loadGoods(page, pageListener(page));
        }
    }

    private OnLoadListener<GoodsListItemBean> pageListener(final int page) {
        return new OnLoadListener<GoodsListItemBean>() {
            @Override
            public void success(GoodsListItemBean result) {
                List<GoodsListItemBean.DataBean.ListBean> list = result.getData().getList();
                if (page == 1) {
                    // Page 1 replaces all rows, and other pages add to the end.
                    adapter.setList(list);
                } else {
                    adapter.addData(list);
                }
                if (pageFragment != null) {
                    // With 7 items, 7 < 10 marks no more data. An exactly full last page of 10
                    // leaves paging open, so one more request returning fewer items ends it.
                    pageFragment.setNoMoreData(list.size() < PAGE_SIZE);
                }
            }

            @Override
            public void fail(Object reason) {
            }
        };
    }

    /**
     * 行的加购：加入登录用户的购物车，提示服务器的消息（未登录时是“请先登录”）
     */
    @Override
    public void addShoppingCartClick(int goodsId) {
        // Toasts the server message on success and the exception message on failure.
        GoodsListService.getInstance(getContext()).addShoppingCart(goodsId, new OnLoadListener<PostBean>() {
            @Override
            public void success(PostBean result) {
                ToastUtils.show(result.getMsg());
            }

            @Override
            public void fail(Object reason) {
                ToastUtils.show(((OkHttpException) reason).getEmsg());
            }
        });
    }

    /**
     * 向服务器要这个列表第 page 页的商品
     */
    protected abstract void loadGoods(int page, OnLoadListener<GoodsListItemBean> listener);
}
