/*
 * Shows the detail of one balance or commission record. initView parses the JSON string passed
 * through getInstance, titles the bar by its "type" and keeps its "id" in detailId. initData then
 * requests that record through BalanceService. On success it fills the header with the record's
 * type name and signed amount, and lists its key/value rows through setAdapter. A failed request
 * shows a toast and an error view whose refresh click runs initData again.
 */
package com.dorverel.app.assets.balancecommision.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.assets.R;
import com.dorverel.app.assets.R2;
import com.dorverel.app.assets.balancecommision.bean.BalanceAndCommisionDetailBean;
import com.dorverel.app.assets.balancecommision.module.BalanceService;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.customView.ErrorViewClickListener;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//余额明细
@Route(path = "/assets/capitalcommisiondetail_fragment")
public class BalanceCommisionDetailFragment extends NewBaseFragment {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.detail_style)
    TextView detailStyle;
    @BindView(R2.id.detail_money)
    TextView detailMoney;
    private int showStyle;
    /**
     * Record id taken from the argument's "id"; it stays 0 when the JSON cannot be parsed, and
     * initData sends it as a decimal string.
     */
    private int detailId;

    /**
     * Stores the caller's JSON under "data"; initView reads an int "type" and an int "id" from it,
     * so {"type":1,"id":42} gives the balance title and requests record 42.
     */
    public static BalanceCommisionDetailFragment getInstance(String data) {
        BalanceCommisionDetailFragment fragment = new BalanceCommisionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_balance_commision_detail;
    }

    @Override
    public void initView(View view) {
        String data = getArguments().getString("data");
        try {
            JSONObject obj = new JSONObject(data);
            // type is read before id, so a missing "type" also leaves detailId at 0. Type 1 gets
            // the fixed balance title; every other value uses the configured commission name
            // followed by "明细".
            int type = obj.getInt("type");
            detailId = obj.getInt("id");
            if (type == 1) {//余额
                barTitle.setTitleName("余额明细");
            } else {
                barTitle.setTitleName(DefaultConfigUtil.getDefaultConfigUtil().getgetCommissionName() + "明细");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        BalanceService.getInstance(getContext()).getBalanceCommisionDetail(detailId + "", new OnLoadListener<BalanceAndCommisionDetailBean>() {
            @Override
            public void success(BalanceAndCommisionDetailBean balanceAndCommisionDetailBean) {
                // Nothing is shown when the bean or its data is null; the views keep their layout
                // defaults.
                if (null != balanceAndCommisionDetailBean) {
                    BalanceAndCommisionDetailBean.DataDTO data = balanceAndCommisionDetailBean.getData();
                    if (null != data) {
                        String amount = data.getAmount();
                        detailStyle.setText(data.getRecharge_name());
                        // Any minus sign marks a debit: "-12.50" shows as "-¥12.50" with every "-"
                        // removed, while "8.00" shows as "+¥8.00".
                        if (amount.contains("-")){
                            detailMoney.setText("-\u00A5"+data.getAmount().replace("-", ""));
                        }else detailMoney.setText("+\u00A5"+data.getAmount());

                        setAdapter(data.getList());

                    }
                }
            }

            @Override
            public void fail(Object o) {
                ToastUtils.show(((OkHttpException) o).getEmsg());
                // The failure object is cast to OkHttpException for its message. The error view's
                // refresh click calls initData again, sending the same detailId.
                showError(500, new ErrorViewClickListener() {
                    @Override
                    public void refreshClick() {
                        initData();
                    }
                });
            }
        });
    }

    /**
     * A null or empty list leaves the RecyclerView without an adapter. Otherwise each call builds
     * a new adapter and layout manager, so a retried request replaces the earlier list instead of
     * adding to it.
     */
    private void setAdapter(List<BalanceAndCommisionDetailBean.DataDTO.ListDTO> list) {
        if (null != list && list.size() > 0) {
            CommonAdapter<BalanceAndCommisionDetailBean.DataDTO.ListDTO> commonAdapter = new CommonAdapter<BalanceAndCommisionDetailBean.DataDTO.ListDTO>(R.layout.item_balance_detail) {
                @Override
                protected void convert(BaseViewHolder helper, BalanceAndCommisionDetailBean.DataDTO.ListDTO dtoListData, int layoutPosition) {
                    // Each row binds the item's key to detail_key and its value to detail_value;
                    // the value's colour is chosen below.
                    helper.setText(R.id.detail_key, dtoListData.getKey())
                            .setText(R.id.detail_value, dtoListData.getValue());
                    int withdraw_type = dtoListData.getWithdraw_type();
                    // withdraw_type picks the value colour: 1 yellow, 2 green, 3 and 4 red. Other
                    // values take the layout's grey, so a recycled row drops the colour it had.
                    if (withdraw_type == 1) {
                        ((TextView) helper.getView(R.id.detail_value)).setTextColor(Color.parseColor("#DFB60D"));
                    } else if (withdraw_type == 2) {
                        ((TextView) helper.getView(R.id.detail_value)).setTextColor(Color.parseColor("#1BB723"));
                    } else if (withdraw_type == 3) {
                        ((TextView) helper.getView(R.id.detail_value)).setTextColor(Color.parseColor("#F20000"));
                    }else if (withdraw_type == 4) {
                        ((TextView) helper.getView(R.id.detail_value)).setTextColor(Color.parseColor("#F20000"));
                    } else {
                        ((TextView) helper.getView(R.id.detail_value)).setTextColor(Color.parseColor("#333333"));
                    }
                }
            };
            // The rows are set on the adapter before it is attached, so the first layout already
            // has every row.
            commonAdapter.setList(list);
            recycleView.setLayoutManager(new LinearLayoutManager(mContext));
            recycleView.setAdapter(commonAdapter);
        }
    }

    @Override
    public void reFresh() {

    }
}
