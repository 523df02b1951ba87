/*
 * Shows a paged list of stores for one search keyword and lets the user change the keyword and the
 * sort order. initView wires the list adapter, the refresh layout and the text field. initData
 * reads the keyword parameter, fills the field and selects the recommended sort, and that
 * selection sends the first request. Every load goes through getStoreList, which reads the shared
 * keyword and sort fields, and on success replaces or extends the adapter's rows and records the
 * page in pageNow. Refresh, a new search, a sort change and reFresh start again at page 1, while
 * load-more asks for pageNow + 1.
 */
package com.dorverel.app.mall.base.store.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.app.mall.R;
import com.dorverel.app.mall.base.store.search.adapter.StoreSearchAdapter;
import com.dorverel.app.mall.base.store.search.bean.StoreSearchBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 门店搜索结果：参数 keyword，按推荐、销量、评分、价格（升/降）排序，下拉刷新、上拉加载更多
 */
@Route(path = "/mall/store_search_result_fragment")
public class StoreSearchResultFragment extends NewBaseFragment {
    /**
     * Sent as page_size and also used to find the last page: a reply shorter than this turns
     * load-more off.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Sort codes sent unchanged as the sort parameter; onClick and selectSort compare against them
     * with equals, so the exact strings matter.
     */
    private static final String SORT_TUIJIAN = "recommend";
    private static final String SORT_XIAOLIANG = "sales";
    private static final String SORT_SCORE = "score";
    private static final String SORT_PRICE_ASC = "price_asc";
    private static final String SORT_PRICE_DESC = "price_desc";

    EditText searchEdit;
    LinearLayout searchLine;
    ImageView cancleBut;
    LinearLayout barView;
    RecyclerView recycleView;
    SmartRefreshLayout refreshLayout;
    TextView tuijianText;
    TextView xiaoliangText;
    TextView priceText;
    TextView store_search_score;
    ImageView unchecked_row;
    ImageView checked_row;
    LinearLayout priceLine;
    ImageView priceStyleIma;

    private StoreSearchAdapter adapter;
    /**
     * Starts empty, is set from the keyword parameter in initData and is replaced by the trimmed
     * field text when the search key is pressed.
     */
    private String keyword = "";
    /**
     * Read by getStoreList when each request is built, so a change takes effect on the next load.
     */
    private String sort = SORT_TUIJIAN;
    /**
     * Page number of the last page that loaded successfully; load-more asks for the one after it.
     */
    private int pageNow = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.store_search_result_fragment;
    }

    @Override
    protected boolean needHeard() {
        return false;
    }

    @Override
    protected void initView(View view) {
        adapter = new StoreSearchAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down always starts over at page 1 with the current keyword and sort.
                getStoreList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNow moves forward only when a page loads, so a failed load-more asks for the
                // same page next time; after page 2 loads, this asks for page 3.
                getStoreList(pageNow + 1);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button hides again when onClick empties the field, through this same
                // watcher.
                cancleBut.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // and other actions get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Typing alone sends nothing; the keyword is taken only here, so "  tea "
                    // searches for "tea", and a blank field searches with an empty keyword.
                    keyword = searchEdit.getText().toString().trim();
                    getStoreList(1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // A missing parameter leaves keyword empty; any other value is turned into text with
        // String.valueOf.
        Object value = getParams().get("keyword");
        if (value != null) {
            keyword = String.valueOf(value);
        }
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());
        // This call also sends the first request, because selectSort ends by loading page 1.
        selectSort(SORT_TUIJIAN);
    }

    @Override
    public void reFresh() {
        getStoreList(1);
    }

    /**
     * Handles clicks by view id. The price entry toggles: from recommend, sales or score it picks
     * price_asc, from price_asc it picks price_desc, and from price_desc it goes back to
     * price_asc. Clearing the field does not start a search.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_line) {
            getActivity().finish();
        } else if (id == R.id.clear_search) {
            searchEdit.setText("");
        } else if (id == R.id.tuijian_text) {
            selectSort(SORT_TUIJIAN);
        } else if (id == R.id.xiaoliang_text) {
            selectSort(SORT_XIAOLIANG);
        } else if (id == R.id.store_search_score) {
            selectSort(SORT_SCORE);
        } else if (id == R.id.price_line || id == R.id.price_style_ima) {
            // 价格再点一次切换升降序
            selectSort(SORT_PRICE_ASC.equals(sort) ? SORT_PRICE_DESC : SORT_PRICE_ASC);
        }
    }

    /**
     * 选中排序，标出选中的一项并从第1页重新查询
     */
    private void selectSort(String sort) {
        // Stored before the request so that getStoreList sends the new sort.
        this.sort = sort;
        boolean price = SORT_PRICE_ASC.equals(sort) || SORT_PRICE_DESC.equals(sort);
        tuijianText.setTextColor(getSortColor(SORT_TUIJIAN.equals(sort)));
        xiaoliangText.setTextColor(getSortColor(SORT_XIAOLIANG.equals(sort)));
        store_search_score.setTextColor(getSortColor(SORT_SCORE.equals(sort)));
        priceText.setTextColor(getSortColor(price));
        // The plain arrow shows for sorts other than price. For either price sort the checked
        // arrow shows, and it points down only for price_desc.
        unchecked_row.setVisibility(price ? View.GONE : View.VISIBLE);
        checked_row.setVisibility(price ? View.VISIBLE : View.GONE);
        checked_row.setImageResource(SORT_PRICE_DESC.equals(sort) ? R.drawable.store_search_price_down : R.drawable.store_search_price_up);
        // Starts over at page 1, so rows in the old order are replaced rather than appended.
        getStoreList(1);
    }

    private int getSortColor(boolean checked) {
        return getResources().getColor(checked ? R.color.store_search_checked : R.color.store_search_unchecked);
    }

    /**
     * Requests one page with the current keyword and sort. The page argument is captured so that
     * the callback knows whether to replace or append, and which number to store.
     */
    private void getStoreList(final int page) {
        StoreSearchService.getInstance(mContext).searchStore(keyword, sort, page, PAGE_SIZE, new OnLoadListener<StoreSearchBean>() {
            @Override
            public void success(StoreSearchBean result) {
                // 页面已关闭
                if (refreshLayout == null) {
                    return;
                }
                // Set only on success, which is what lets load-more retry a failed page.
                pageNow = page;
                List<StoreSearchBean.DataBean.ListBean> list = result.getData().getList();
                // Page 1 replaces all rows; later pages are appended after the existing ones.
                if (page == 1) {
                    adapter.setList(list);
                } else {
                    adapter.addData(list);
                }
                // Both are finished because this one method serves both pull-down and load-more,
                // and it does not track which one is running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With PAGE_SIZE 10, a page of 7 items marks the end, while exactly 10 keeps
                // load-more on and the next page decides.
                refreshLayout.setNoMoreData(list.size() < PAGE_SIZE);
            }

            @Override
            public void fail(Object reason) {
                // On failure the rows and pageNow stay as they were; only the spinners stop and
                // the error text is shown.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                toastMsg(((OkHttpException) reason).getEmsg());
            }
        });
    }
}
