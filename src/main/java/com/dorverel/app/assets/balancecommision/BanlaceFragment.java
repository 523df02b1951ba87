/*
 * Shows the user's balance screen and drives its buttons from server and local configuration.
 * initView sets the title, heading and detail label from the configured balance name. initData
 * fetches the withdraw/recharge settings and shows or hides the buttons. onResume fetches the
 * balance figure, and it runs again after a transfer-success event or a retry. A failed request of
 * either kind shows an error view whose retry re-runs both requests. Clicks open the detail,
 * recharge, withdraw or transfer screen through RouterManger.
 */
package com.dorverel.app.assets.balancecommision;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.assets.R;
import com.dorverel.app.assets.R2;
import com.dorverel.app.assets.balancecommision.bean.BalanceAndCommisionInfoBean;
import com.dorverel.app.assets.balancecommision.bean.TakeMoneyConfigBean;
import com.dorverel.app.assets.balancecommision.module.BalanceService;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.customView.ErrorViewClickListener;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Path under which the router finds this fragment; it must match the string used by callers.
 */
@Route(path = "/assets/balance_fragment")
public class BanlaceFragment extends NewBaseFragment {

    @BindView(R2.id.balance_ima)
    ImageView balanceIma;
    @BindView(R2.id.balance_num)
    TextView balanceNum;
    @BindView(R2.id.balance_detail)
    TextView balanceDetail;
    @BindView(R2.id.balance_refil)
    TextView balanceRefil;
    @BindView(R2.id.balance_take)
    TextView balanceTake;
    /**
     * Container whose bottom margin is enlarged in initData when recharge is turned off.
     */
    @BindView(R2.id.bottom_line)
    LinearLayout bottom_line;
    @BindView(R2.id.transfer_text)
    TextView transferText;
    @BindView(R2.id.mine_balance)
    TextView mine_balance;

    public static BanlaceFragment getInstance() {
        return new BanlaceFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_balance;
    }

    /**
     * Returning true opts into the event delivery that onReceiveEvent depends on.
     */
    @Override
    protected Boolean isEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage msg) {
        super.onReceiveEvent(msg);
        // Only TRANSFER_SUCCESS is handled; onResume is called to reload the balance figure, while
        // the button configuration from initData is left as it was.
        if (msg.getCode() == EventCode.TRANSFER_SUCCESS) {
            onResume();
        }
    }

    @Override
    protected boolean needHeard() {
        // The fragment draws its own header only when hosted by MineBalanceActivity.
        if (getActivity() instanceof MineBalanceActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initView(View view) {
        //设置自己头部
        barTitle.setTitleName("我的" + (TextUtils.isEmpty(DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()) ? "余额" : DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()));
        // A null or empty configured name falls back to "余额"; a configured name X gives the
        // heading "我的X" and the detail label "X明细".
        mine_balance.setText("我的" + (TextUtils.isEmpty(DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()) ? "余额" : DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()));
        balanceDetail.setText((!TextUtils.isEmpty(DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()) ? DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName() : "余额") + "明细");
    }

    @Override
    public void initData() {
        //充值和提现有没有开启
        BalanceService.getInstance(getContext()).getTakeMoneyConfig(new OnLoadListener<TakeMoneyConfigBean>() {
            @Override
            public void success(TakeMoneyConfigBean entity) {
                // If the entity or its data is null, all three buttons keep their layout defaults.
                if (entity != null) {
                    TakeMoneyConfigBean.DataDTO dataDTO = entity.getData();
                    if (dataDTO != null) {
                        String balance_withdrawal_set = dataDTO.getBalance_withdrawal_set();//余额提现是否开启
                        String recharge_set = dataDTO.getRecharge_set();//余额充值是否开启
                        String balanceTransferSet = DefaultConfigUtil.getDefaultConfigUtil().getBalanceTransferSet();//是否开启转赠


                        // Only the exact string "1" enables the button; null, "0" or any other
                        // value hides it.
                        if ("1".equals(balance_withdrawal_set)) {
                            balanceTake.setVisibility(View.VISIBLE);
                        } else {
                            balanceTake.setVisibility(View.GONE);
                            balanceTake.setClickable(false);
                        }

                        if ("1".equals(recharge_set)) {
                            balanceRefil.setVisibility(View.VISIBLE);
                        } else {
                            balanceRefil.setVisibility(View.GONE);
                            balanceRefil.setClickable(false);
                            ((LinearLayout.LayoutParams)bottom_line.getLayoutParams()).bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_140);
                            balanceTake.setBackgroundResource(R.drawable.radio4_red_ff0250_shape);
                            balanceTake.setTextColor(getResources().getColor(R.color.white));
                        }

                        // This flag comes from locally stored default config, not from this
                        // response, but it is applied only when the response carried data.
                        if ("1".equals(balanceTransferSet)) {
                            transferText.setVisibility(View.VISIBLE);
                        } else {
                            transferText.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void fail(Object error) {
                // The error is cast to OkHttpException to toast its message, and then the error
                // view is shown; its retry reloads both the config and the balance.
                ToastUtils.show(((OkHttpException) error).getEmsg());
                showError(500, new ErrorViewClickListener() {
                    @Override
                    public void refreshClick() {
                        initData();
                        onResume();
                    }
                });
            }
        });
    }

    @Override
    public void reFresh() {

    }

    /**
     * Runs the balance request on every resume, so returning from the recharge or withdraw screens
     * refetches the figure. credit2 is displayed exactly as the server sends it.
     */
    @Override
    public void onResume() {
        super.onResume();
        BalanceService.getInstance(getContext()).getBalanceCommisionInfo(new OnLoadListener<BalanceAndCommisionInfoBean>() {
            @Override
            public void success(BalanceAndCommisionInfoBean entity) {
                if (entity != null) {
                    BalanceAndCommisionInfoBean.DataDTO data = entity.getData();
                    if (data != null) {
                        String credit2 = data.getCredit2();
                        balanceNum.setText(credit2);
                    }
                }
            }

            @Override
            public void fail(Object error) {
                // Unlike a config failure, no toast is shown here; only the error view with the
                // same combined retry.
                showError(500, new ErrorViewClickListener() {
                    @Override
                    public void refreshClick() {
                        initData();
                        onResume();
                    }
                });
            }
        });
    }

    @OnClick({R2.id.balance_detail, R2.id.balance_refil, R2.id.balance_take, R2.id.transfer_text})
    public void onClick(View v) {
        // Detail, withdraw and transfer pass the JSON {"type":1}; recharge passes an empty string.
        // The last argument is the title of the opened screen.
        if (v.getId() == R.id.balance_detail) {
            HashMap<String, Integer> params = new HashMap<>();
            params.put("type", 1);
            String toJson = new Gson().toJson(params);
            RouterManger.startActivity(getContext(), "/assets/capitalcommisiondetaillist", true, toJson, "余额明细");
        } else if (v.getId() == R.id.balance_refil) {
            RouterManger.startActivity(getContext(), "/assets/capitalrefil", true, "", "余额充值");
        } else if (v.getId() == R.id.balance_take) {
            HashMap<String, Integer> params = new HashMap<>();
            params.put("type", 1);
            String toJson = new Gson().toJson(params);
            RouterManger.startActivity(getContext(), "/assets/capitaltake", true, toJson, "余额提现");
        } else if (v.getId() == R.id.transfer_text) {
            HashMap<String, Integer> params = new HashMap<>();
            params.put("type", 1);
            String toJson = new Gson().toJson(params);
            RouterManger.startActivity(getContext(), "/assets/transfer", true, toJson, "余额转赠");
        }
    }

}
