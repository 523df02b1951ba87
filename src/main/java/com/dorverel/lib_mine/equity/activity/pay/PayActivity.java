/*
 * Shows the packages in a horizontal list and keeps one of them checked through choose, which also
 * writes the chosen title, price and time into the summary views. The pay button runs buy, which
 * needs a payment method, shows a loading dialog and asks EquityService for an order. The returned
 * string goes to pay, which starts WxPayUtils or AliPayUtil depending on payStyle. A successful
 * payment sets EquityCenterFragment.ISGRADEOK to 1 and finishes, either in the Alipay callback or
 * when EVENT_BALANCE_REFILL arrives over the event bus registered in onCreate.
 */
package com.dorverel.lib_mine.equity.activity.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.pay.WxPayUtils;
import com.dorverel.app.lib_base.pay.ali.AliPayUtil;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;
import com.dorverel.app.lib_common_ui.LoadingDialog;
import com.dorverel.app.lib_common_ui.recycleviewadapter.CommonAdapter;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.activity.EquityCenterFragment;
import com.dorverel.app.assets.balancecommision.bean.BugEuqityBean;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;
import com.dorverel.lib_mine.equity.model.EquityService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 购买会员套餐：extras "list"（套餐）与 "position"（选中的下标），选套餐和支付方式后下单支付
 */
public class PayActivity extends Activity {
    /**
     * Read once from the extras; choose() rewrites the checked flag of every entry, and buy()
     * reads the id of the entry at position.
     */
    private ArrayList<EquityInfoBean.Fufei> list;
    /**
     * Index into list of the chosen package; only choose() sets it.
     */
    private int position;
    /**
     * Starts at 0, meaning no method has been picked, and buy() stops with a toast until one of
     * the two rows is tapped.
     */
    private int payStyle;//支付方式  1微信  2  支付宝
    private CommonAdapter<EquityInfoBean.Fufei> adapter;
    private TextView wechatChose;
    private TextView alipayChose;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equity_pay_activity);
        ((TitleBarView) findViewById(R.id.pay_title_bar)).setTitleName("开通会员");
        wechatChose = findViewById(R.id.wechat_chose);
        alipayChose = findViewById(R.id.alipay_chose);
        loadingDialog = new LoadingDialog(this);
        // Registered here and unregistered in onDestroy, so onReceiveEvent can close the page for
        // as long as it exists.
        EventBusUtils.register(this);

        list = (ArrayList<EquityInfoBean.Fufei>) getIntent().getSerializableExtra("list");
        adapter = new CommonAdapter<EquityInfoBean.Fufei>(R.layout.payviewfragment_items) {
            @Override
            protected void convert(BaseViewHolder holder, EquityInfoBean.Fufei item, final int position) {
                holder.setText(R.id.pay_name, item.getTitle());
                holder.setText(R.id.pay_num, item.getPrice());
                View layout = holder.getView(R.id.pay_list_items_layout);
                layout.setSelected(item.getChecked() == 1);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(position);
                    }
                });
            }
        };
        RecyclerView recyclerView = findViewById(R.id.pay_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // Runs after setList, so the adapter already holds the packages; with no "position" extra
        // the first package is chosen.
        choose(getIntent().getIntExtra("position", 0));

        wechatChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStyle = 1;
                // Both selected states are set together, so only one method row looks chosen at a
                // time.
                wechatChose.setSelected(true);
                alipayChose.setSelected(false);
            }
        });
        alipayChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStyle = 2;
                wechatChose.setSelected(false);
                alipayChose.setSelected(true);
            }
        });
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    //微信支付成功（WXPayEntryActivity 发 6000，它已提示支付成功）：同支付宝 9000
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
        // Other event codes are ignored; a matching one sets the same flag as the Alipay path and
        // closes the page without a toast of its own.
        if (event.getCode() == EventCode.EVENT_BALANCE_REFILL) {
            EquityCenterFragment.ISGRADEOK = 1;
            finish();
        }
    }

    //只选中一个套餐，显示它的名称、价格、时长
    private void choose(int pos) {
        // Leaves exactly one entry checked: for three packages and pos 1 the flags become 0, 1, 0.
        // pos must be a valid index, since list.get(pos) below throws otherwise.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == pos ? 1 : 0);
        }
        position = pos;
        // Makes the adapter rebind its rows, so convert reapplies the selected state from
        // getChecked.
        adapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.pay_title)).setText(list.get(pos).getTitle());
        ((TextView) findViewById(R.id.pay_price)).setText("¥" + list.get(pos).getPrice());
        ((TextView) findViewById(R.id.pay_time)).setText(list.get(pos).getTime());
    }

    private void buy() {
        if (payStyle == 0) {
            ToastUtils.show("请选择支付方式");
            return;
        }
        // Shown before the request and dismissed in both callbacks.
        loadingDialog.show();
        // 服务器的支付渠道：2 微信  3 支付宝
        EquityService.getInstance(this).buyEquity(payStyle == 1 ? "2" : "3", list.get(position).getId(), new OnLoadListener<BugEuqityBean>() {
            @Override
            public void success(BugEuqityBean bean) {
                loadingDialog.dismiss();
                // payStyle is read when the response arrives and decides which payment path gets
                // the string; an empty or missing order string ends here with the dialog closed
                // and nothing else shown.
                if (null != bean && !TextUtils.isEmpty(bean.getData())) {
                    pay(bean.getData(), payStyle);
                }
            }

            @Override
            public void fail(Object o) {
                loadingDialog.dismiss();
                ToastUtils.show(((OkHttpException) o).getEmsg());
            }
        });
    }

    //type 1：result 为微信支付参数；其他：支付宝订单串
    private void pay(String result, int type) {
        // For WeChat the order data is parsed as a JSON object whose seven strings go to wxPay in
        // the order listed; a missing key or bad JSON raises JSONException, which is only printed,
        // so the user sees no message.
        if (type == 1) {
            try {
                JSONObject object = new JSONObject(result);
                WxPayUtils wxPayUtils = new WxPayUtils(this);
                wxPayUtils.wxPay(object.getString("appid"), object.getString("partnerid"), object.getString("prepayid"),
                        object.getString("noncestr"), object.getString("timestamp"), object.getString("package"), object.getString("sign"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The callback's state argument is not used; only resultStatus decides the outcome,
            // and the work is posted with runOnUiThread so the toasts and finish run on the main
            // thread.
            AliPayUtil.alpayCallBack(this, result, new AliPayUtil.AliPayCallBackLister() {
                @Override
                public void callback(int state, final Map<String, String> stringObjectMap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing resultStatus also fails this test, so the page stays open
                            // with the failure toast.
                            if ("9000".equals(stringObjectMap.get("resultStatus"))) {
                                // 回到权益中心时弹出升级弹框
                                EquityCenterFragment.ISGRADEOK = 1;
                                ToastUtils.show("支付成功");
                                finish();
                            } else {
                                ToastUtils.show("支付失败");
                            }
                        }
                    });
                }
            }, 1);
        }
    }
}
