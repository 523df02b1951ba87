/*
 * Shows a paged list of balance records, filtered by month and type, and opens a record's detail
 * page when a row is tapped. initData and the load-more listener both lead to getList, which sends
 * type, month, classify and page to BalanceService. Its success callback stores the server's
 * month, month list and type list, updates the header, and then replaces or appends rows depending
 * on page. Picking a month or type in onClick changes the shared filter fields and restarts from
 * page 1, so those fields must hold the current filter before any request is sent.
 */
package com.dorverel.app.assets.balancecommision.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorverel.app.assets.R;
import com.dorverel.app.assets.R2;
import com.dorverel.app.assets.balancecommision.bean.BalanceCommisionListBean;
import com.dorverel.app.assets.balancecommision.module.BalanceService;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.customView.ErrorViewClickListener;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

//余额明细列表：按月份、类型查看，下拉刷新，上拉加载
@Route(path = "/assets/capitalcommisiondetaillist_fragment")
public class BalanceCommisionDetailListFragment extends NewBaseFragment {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.month_text)
    TextView monthText;
    @BindView(R2.id.time_line)
    LinearLayout timeLine;
    @BindView(R2.id.classify_text)
    TextView classifyText;
    @BindView(R2.id.classify_line)
    LinearLayout classifyLine;
    @BindView(R2.id.month_take_get)
    TextView monthTakeGet;
    @BindView(R2.id.top_view)
    LinearLayout topView;
    @BindView(R2.id.main_view)
    RelativeLayout mainView;
    /**
     * Read from the page params in initView and defaults to 1 when absent; it is sent unchanged
     * with every list request and to the detail page.
     */
    private int type;
    /**
     * Starts empty, so the first request asks without a month. Each successful answer overwrites
     * it with the month the server reports, and later pages and refreshes then send that month.
     */
    private String month = "";
    /**
     * Stays 0 until an entry is picked in the type dialog, and then holds that entry's id.
     */
    private int classify;
    /**
     * Page number of the latest request: 1 after initData, raised before each load-more, and
     * lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Null until the first successful answer; onClick opens no dialog while this list or
     * classifyList is null.
     */
    private List<String> months;
    private List<BalanceCommisionListBean.DataDTO.ClassifyDTO> classifyList;
    private CommonAdapter<BalanceCommisionListBean.DataDTO.ListDTO> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_balance_commision_detail_list;
    }

    @Override
    public void initView(View view) {
        // Gson reads the number in {"type":1} as a Double
        Object typeValue = getParams().get("type");
        type = typeValue == null ? 1 : ((Number) typeValue).intValue();
        barTitle.setTitleName("余额明细");
        adapter = new CommonAdapter<BalanceCommisionListBean.DataDTO.ListDTO>(R.layout.item_balance_commision_list) {
            @Override
            protected void convert(BaseViewHolder helper, BalanceCommisionListBean.DataDTO.ListDTO item, int position) {
                // An amount that contains a minus sign is shown as is, in the first color. Any
                // other amount gets a plus sign and the second color, so "-12.50" stays "-12.50"
                // and "12.50" shows as "+12.50".
                helper.setText(R.id.item_title, item.getTitle())
                        .setText(R.id.item_remark, item.getRemark())
                        .setText(R.id.item_time, item.getTime())
                        .setText(R.id.item_amount, item.getAmount().contains("-") ? item.getAmount() : "+" + item.getAmount())
                        .setTextColor(R.id.item_amount, Color.parseColor(item.getAmount().contains("-") ? "#333333" : "#F20000"));
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The current type and the tapped row's id go to the detail page as a JSON string
                // in the route data.
                HashMap<String, Integer> params = new HashMap<>();
                params.put("type", type);
                params.put("id", adapter.getItem(position).getId());
                RouterManger.startActivity(getContext(), "/assets/capitalcommisiondetail", true, new Gson().toJson(params), "余额明细");
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that getList asks for the next page; fail lowers it
                // again.
                page++;
                getList();
            }
        });
    }

    @Override
    public void initData() {
        // Going back to page 1 and clearing the no-more-data state lets a new filter load from the
        // start. Page 1 also makes success replace the list instead of appending to it.
        page = 1;
        refreshLayout.resetNoMoreData();
        getList();
    }

    private void getList() {
        BalanceService.getInstance(getContext()).getBalanceCommisionList(type, month, classify, page, new OnLoadListener<BalanceCommisionListBean>() {
            @Override
            public void success(BalanceCommisionListBean bean) {
                refreshLayout.finishRefresh();
                BalanceCommisionListBean.DataDTO data = bean.getData();
                // Taking the server's month keeps the header and later pages in line with the
                // month actually listed.
                month = data.getMonth();
                months = data.getMonths();
                classifyList = data.getClassify();
                monthText.setText(month);
                // The header shows the name of the entry whose id equals classify; if no entry
                // matches, the text is left unchanged.
                for (BalanceCommisionListBean.DataDTO.ClassifyDTO classifyDTO : classifyList) {
                    if (classifyDTO.getId() == classify) {
                        classifyText.setText(classifyDTO.getName());
                    }
                }
                monthTakeGet.setText("收入¥" + data.getIncome() + "  支出¥" + data.getExpend());
                // Example: after two load-mores page is 3, so the rows are appended. A refresh or
                // a filter change sets page to 1, and the list is replaced.
                if (page == 1) {
                    adapter.setList(data.getList());
                } else {
                    adapter.addData(data.getList());
                }
                // When the server reports no more data, the footer stops offering load-more until
                // initData resets it.
                if (data.isHas_more()) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void fail(Object error) {
                // Both finish calls run because the failure may come from either a pull-to-refresh
                // or a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                ToastUtils.show(((OkHttpException) error).getEmsg());
                // If the first page fails, an error view replaces the screen, and its retry
                // restarts from page 1. If a later page fails, only page is rolled back: page 3
                // fails, page returns to 2, and the next pull asks for 3 again.
                if (page == 1) {
                    showError(500, new ErrorViewClickListener() {
                        @Override
                        public void refreshClick() {
                            initData();
                        }
                    });
                } else {
                    page--;
                }
            }
        });
    }

    @OnClick({R2.id.time_line, R2.id.classify_line})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.time_line && months != null) {
            new AlertDialog.Builder(mContext).setTitle("选择月份")
                    .setItems(months.toArray(new String[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog items come from months in the same order, so which
                            // indexes straight into the list.
                            month = months.get(which);
                            initData();
                        }
                    }).show();
        } else if (id == R.id.classify_line && classifyList != null) {
            // Names are copied in list order, so the chosen index maps back to the same entry's
            // id.
            String[] names = new String[classifyList.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = classifyList.get(i).getName();
            }
            new AlertDialog.Builder(mContext).setTitle("选择类型")
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            classify = classifyList.get(which).getId();
                            initData();
                        }
                    }).show();
        }
    }

    @Override
    public void reFresh() {
        initData();
    }
}
