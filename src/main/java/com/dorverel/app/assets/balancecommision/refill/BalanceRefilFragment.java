/*
 * Lets the user top up the balance by picking WeChat or Alipay, typing an amount and tapping
 * balance_refil. The chosen method is saved under the "BALANCE_REFIL" preference and restored in
 * initView, and a text watcher keeps the amount to two decimals with no leading zeros. onClick
 * checks both inputs, then wechatPay or alipay posts the amount and hands the returned order data
 * to pay, which starts the matching SDK. The Alipay path closes the activity in its own callback,
 * while the WeChat path closes it when onReceiveEvent gets EVENT_BALANCE_REFILL.
 */
package com.dorverel.app.assets.balancecommision.refill;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.assets.R;
import com.dorverel.app.assets.R2;
import com.dorverel.app.assets.balancecommision.bean.BugEuqityBean;
import com.dorverel.app.assets.balancecommision.module.BalanceService;
import com.dorverel.app.lib_base.activity.BaseActivity;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.pay.WxPayUtils;
import com.dorverel.app.lib_base.pay.ali.AliPayUtil;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//余额充值
@Route(path = "/assets/capitalrefil_fragment")
public class BalanceRefilFragment extends NewBaseFragment {

    @BindView(R2.id.wechat_chose)
    ImageView wechatChose;
    @BindView(R2.id.wechat_chose_rela)
    RelativeLayout wechatChoseRela;
    @BindView(R2.id.alipay_chose)
    ImageView alipayChose;
    @BindView(R2.id.alipay_chose_rela)
    RelativeLayout alipayChoseRela;
    @BindView(R2.id.refill_num)
    EditText refillNum;
    @BindView(R2.id.balance_refil)
    TextView balanceRefil;
    @BindView(R2.id.money)
    TextView money;
    private int payStyle;//支付方式  1微信  2  支付宝
    /**
     * Trimmed amount taken when balance_refil is tapped; wechatPay and alipay send it as entered.
     */
    private String refillNumValue;

    public static BalanceRefilFragment getInstance() {
        return new BalanceRefilFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_balance_refill;
    }

    @Override
    protected Boolean isEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        // EVENT_BALANCE_REFILL finishes the host activity; pay starts WeChat without finishing
        // anything itself, so that flow ends here.
        if (null != event) {
            int code = event.getCode();
            if (code == EventCode.EVENT_BALANCE_REFILL) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void initView(View view) {
        // An empty configured balance name falls back to "余额"; the title is that name followed by
        // "充值".
        barTitle.setTitleName((TextUtils.isEmpty(DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()) ? "余额" : DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()) + "充值");
        // The button starts disabled with its layout background; afterTextChanged enables it once
        // the amount has any text.
        balanceRefil.setClickable(false);
        // 0 is the default when no method was ever saved, which leaves both options unselected.
        payStyle = (Integer) SharedPreferencesUtils.get(getContext(), "BALANCE_REFIL", 0);
        hindSelect();
        if (payStyle == 1) {
            wechatChose.setSelected(true);
        } else if (payStyle == 2) {
            alipayChose.setSelected(true);
        }
        showSoftInputFromWindow(refillNum, getActivity());
        refillNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.e("xxxxxx  ===   ", "变化了");
                // Cuts anything past two decimals. For "12.345" the dot is at index 2 and 6 - 1 -
                // 2 = 3 > 2, so the text becomes its first 2 + 3 characters, "12.34". setText runs
                // this watcher again on the shorter text, and the cursor is moved to the end.
                if (charSequence.toString().contains(".") && charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                    charSequence = charSequence.toString().subSequence(0,
                            charSequence.toString().indexOf(".") + 3);
                    refillNum.setText(charSequence);
                    refillNum.setSelection(charSequence.length());
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    refillNum.setText(charSequence);
                    refillNum.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        refillNum.setText(charSequence.subSequence(0, 1));
                        refillNum.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Button state follows the text: any character makes it clickable with the red
                // background, and an empty field makes it unclickable and grey.
                if (editable.length() > 0) {
                    balanceRefil.setClickable(true);
                    balanceRefil.setBackgroundResource(R.drawable.radio4_red_ff0250_shape);
                } else {
                    balanceRefil.setClickable(false);
                    balanceRefil.setBackgroundResource(R.drawable.radio4_hui_e5_shape);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Tapping either the icon or its row picks a method; the choice is written to the preference
     * at once so the next visit starts with it.
     */
    @OnClick({R2.id.wechat_chose, R2.id.wechat_chose_rela, R2.id.alipay_chose, R2.id.alipay_chose_rela, R2.id.balance_refil})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wechat_chose || id == R.id.wechat_chose_rela) {
            SharedPreferencesUtils.put(getContext(), "BALANCE_REFIL", 1);
            hindSelect();
            wechatChose.setSelected(true);
        } else if (id == R.id.alipay_chose || id == R.id.alipay_chose_rela) {
            SharedPreferencesUtils.put(getContext(), "BALANCE_REFIL", 2);
            hindSelect();
            alipayChose.setSelected(true);
        } else if (id == R.id.balance_refil) {
            // The icons' selected state, not payStyle, decides which method is used.
            if (wechatChose.isSelected() || alipayChose.isSelected()) {
                refillNumValue = refillNum.getText().toString().trim();
                // The amount is rejected only when empty or exactly "0.00". With both checks
                // passed, WeChat is used if its icon is selected, otherwise Alipay.
                if (!TextUtils.isEmpty(refillNumValue) && !refillNumValue.equals("0.00")) {
                    showDialog();
                    if (wechatChose.isSelected()) {
                        wechatPay();
                    } else {
                        alipay();
                    }
                } else ToastUtils.show("请输入充值金额");
            } else {//支付方式
                ToastUtils.show("请选择支付方式");
            }
        }
    }

    private void wechatPay() {
        showDialog();
        // Posts the amount with pay type "2"; alipay sends "3" with the same amount.
        BalanceService.getInstance(getContext()).postBalanceRefill("2", refillNumValue, new OnLoadListener<BugEuqityBean>() {
            @Override
            public void success(BugEuqityBean bean) {
                if (null != bean) {
                    dissDialog();
                    String data = bean.getData();
                    // Empty order data ends the flow silently, with no toast and no payment.
                    if (!TextUtils.isEmpty(data)) {
                        pay(data, 1);
                    }
                }
            }

            // The failure object is cast to OkHttpException to show its message.
            @Override
            public void fail(Object o) {
                dissDialog();
                ToastUtils.show(((OkHttpException) o).getEmsg());
            }
        });
    }

    private void alipay() {
        showDialog();
        BalanceService.getInstance(getContext()).postBalanceRefill("3", refillNumValue, new OnLoadListener<BugEuqityBean>() {
            @Override
            public void success(BugEuqityBean bean) {
                dissDialog();
                if (null != bean) {
                    String data = bean.getData();
                    if (!TextUtils.isEmpty(data)) {
                        pay(data, 2);
                    }
                }
            }

            @Override
            public void fail(Object o) {
                dissDialog();
                ToastUtils.show(((OkHttpException) o).getEmsg());
            }
        });
    }

    /**
     * Type 1 parses result as WeChat pay parameters, and a missing field ends with a "充值失败"
     * toast. Any other type passes result straight to the Alipay SDK.
     */
    public void pay(String result, int type) {
        if (type == 1) {
            try {
                // Every key must be present, since getString throws on a missing one and that ends
                // in the failure toast. The values go to wxPay with noncestr before timestamp,
                // unlike the order they are read here.
                JSONObject object = new JSONObject(result);
                String appId = object.getString("appid");
                String partnerid = object.getString("partnerid");
                String prepayid = object.getString("prepayid");
                String timestamp = object.getString("timestamp");
                String noncestr = object.getString("noncestr");
                String packageValue = object.getString("package");
                String signValue = object.getString("sign");
                new WxPayUtils(getContext()).wxPay(appId, partnerid, prepayid, noncestr, timestamp, packageValue, signValue);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show("充值失败");
            }
        } else {
            // Alipay's result arrives in the callback. It is handled through runOnUiThread because
            // it shows toasts and finishes the activity, and getContext() is cast to BaseActivity
            // for that.
            AliPayUtil.alpayCallBack(getActivity(), result, new AliPayUtil.AliPayCallBackLister() {
                @Override
                public void callback(int state, Map<String, String> stringObjectMap) {
                    ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int status = -1;
                            try {
                                // resultStatus is parsed as an int; a missing or non-numeric value
                                // lands in the catch and stays -1. "9000" counts as success, and
                                // any other status as failure.
                                status = Integer.valueOf(String.valueOf(stringObjectMap.get("resultStatus")));
                            } catch (Exception e) {
                                status = -1;
                            }
                            switch (status) {
                                case 9000:
                                    // Both outcomes finish the activity; only the toast text
                                    // differs.
                                    getActivity().finish();
                                    ToastUtils.show("充值成功");
                                    break;
                                default:
                                    ToastUtils.show("充值失败");
                                    getActivity().finish();
                                    break;
                            }

                        }
                    });

                }
            }, 1);
        }
    }

    @Override
    public void reFresh() {

    }

    /**
     * Clears both checkmarks; callers then select one, so at most one method looks chosen.
     */
    public void hindSelect() {
        wechatChose.setSelected(false);
        alipayChose.setSelected(false);
    }
}
