/*
 * Adds paging and page backgrounds to NewBaseFragment. initRefreshLayout finds a
 * SmartRefreshLayout inside rootView, so it must run after onCreateView, for example from
 * initView. Pull-down resets the page counter to 1 and calls onReLoad; pull-up increments it and
 * calls loadNextPage. Both listeners end the animation right after calling the hook, without
 * waiting for the load.
 */
package com.dorverel.app.lib_common_ui.base.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorverel.app.lib_common_ui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 分页页面基类：下拉刷新回到第1页（onReLoad），上拉加载下一页（loadNextPage），
 * 以及页面背景色和背景图
 */
public abstract class NewBasePageFragment extends NewBaseFragment {
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number last requested; starts at 1.
     */
    private int pageNow = 1;

    public abstract void loadNextPage(int pageNow);

    public abstract void onReLoad(int pageNow);

    /**
     * 绑定页面里id为 refreshLayoutId 的刷新控件，adapter、linearLayoutManager 暂未使用
     */
    protected void initRefreshLayout(RecyclerView.Adapter adapter, LinearLayoutManager linearLayoutManager, int refreshLayoutId) {
        smartRefreshLayout = rootView.findViewById(refreshLayoutId);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNow = 1;
                onReLoad(pageNow);
                // 结束刷新并恢复“还有更多”
                refreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is incremented before the hook, so the first load-more asks for page
                // 2.
                pageNow++;
                loadNextPage(pageNow);
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void setNoMoreData(boolean noMoreData) {
        // Requires initRefreshLayout to have run; true marks the list as fully loaded so pull-up
        // stops loading.
        smartRefreshLayout.setNoMoreData(noMoreData);
    }

    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    protected void setBackGroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * 页面背景图，多张从上到下排列
     */
    protected void setBackGrounDrawables(String... urls) {
        LinearLayout bgLayout = rootView.findViewById(R.id.base_bg_layout);
        // Old images are removed first, so each call replaces the whole background set.
        bgLayout.removeAllViews();
        for (String url : urls) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            // Full width with adjustViewBounds and a wrap-content height gives each image its own
            // height, stacking them top to bottom.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            bgLayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(url).into(imageView);
        }
    }
}
