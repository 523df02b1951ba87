/*
 * Lets the user move an amount from commission to balance. initView sets the title and label from
 * configured names, shows an optional tip and installs an input filter. initData fetches the
 * withdrawable commission, keeps it for the transfer-all button and shows it as the input hint.
 * The confirm button validates the typed amount, disables itself and calls transfer. On success
 * transfer posts a TRANSFER_SUCCESS event and closes the host activity; on failure it re-enables
 * the button and shows the server message. View fields are filled by the binding class and become
 * null once it is released.
 */
package com.dorverel.app.assets.balancecommision.transfer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.assets.R;
import com.dorverel.app.assets.R2;
import com.dorverel.app.assets.balancecommision.bean.BalanceAndCommisionInfoBean;
import com.dorverel.app.assets.balancecommision.module.BalanceService;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.bean.PostBean;
import com.dorverel.app.lib_common_ui.customView.ErrorViewClickListener;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;

import java.text.DecimalFormat;

@Route(path = "/assets/transferbalance_fragment")
public class TransferToBalanceFragment extends NewBaseFragment {


    /**
     * Withdrawable commission as received from the server; it stays null until initData succeeds,
     * so transfer-all before that leaves the input empty.
     */
    private String commission_valid_amount;
    /**
     * Trimmed input captured when confirm passes validation; transfer sends this raw string, not
     * the two-decimal formatted copy used for the check.
     */
    private String transferBalanceStr;

    @BindView(R2.id.balance_text)
    TextView balance_text;

    @BindView(R2.id.tip_line)
    LinearLayout tip_line;
    @BindView(R2.id.remark_text)
    TextView remarkText;

    @BindView(R2.id.balance_num)
    EditText balanceNum;
    @BindView(R2.id.transfer_all)
    TextView transferAll;
    @BindView(R2.id.transfer_clear)
    ImageView transferClear;
    @BindView(R2.id.suer_transfer)
    TextView suerTransfer;


    /**
     * Puts the given string into the arguments under the key "data"; the fragment can also be
     * reached through the router path above.
     */
    public static TransferToBalanceFragment getInstance(String data) {
        TransferToBalanceFragment sf = new TransferToBalanceFragment();
        Bundle b = new Bundle();
        b.putString("data", data);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void reFresh() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_transfer_balance;
    }

    @Override
    protected void initView(View mainView) {
        // The title joins the configured commission name, the word for "convert" and the
        // configured balance name, falling back to the word for "balance" when no balance name is
        // set; the label below repeats the same text.
        barTitle.setTitleName(DefaultConfigUtil.getDefaultConfigUtil().getgetCommissionName() + "转换" + (TextUtils.isEmpty(DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()) ? "余额" : DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()));
        balance_text.setText(DefaultConfigUtil.getDefaultConfigUtil().getgetCommissionName() + "转换" + (TextUtils.isEmpty(DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()) ? "余额" : DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()));
        initEdit();
        // The tip row is shown only when a tip text is configured, and is removed from the layout
        // otherwise.
        String remark = DefaultConfigUtil.getDefaultConfigUtil().getgetCommissionNameTip();
        if (TextUtils.isEmpty(remark)) {
            tip_line.setVisibility(View.GONE);
        } else {
            tip_line.setVisibility(View.VISIBLE);
            remarkText.setText(remark);
        }

    }


    private void initEdit() {
        balanceNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("xxxxxx  ===   ", "变化了");
                // Keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Cuts to two decimals rather than rounding: for "1.234" the dot is at index 1
                    // and 5-1-1=3 digits follow it, so the text becomes the first 4 chars, "1.23",
                    // with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText re-enters this listener; the shortened text passes the length
                        // check, so the nested call changes nothing and the recursion stops there.
                        balanceNum.setText(s);
                        balanceNum.setSelection(s.length());
                    }
                }
                // A lone dot becomes "0." with the cursor after the dot, so the field always
                // starts with a digit.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    balanceNum.setText(s);
                    balanceNum.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        BalanceService.getInstance(getContext()).getCommisionInfo(new OnLoadListener<BalanceAndCommisionInfoBean>() {

            @Override
            public void success(BalanceAndCommisionInfoBean bean) {
                // Either the response or its data part may be null; in that case the stored amount
                // and the hint stay as they were.
                if (bean != null) {
                    BalanceAndCommisionInfoBean.DataDTO dataBean = bean.getData();
                    if (dataBean != null) {
                        commission_valid_amount = dataBean.getCommission_valid_amount();
                        balanceNum.setHint("当前" + DefaultConfigUtil.getDefaultConfigUtil().getgetCommissionName() + "¥" + commission_valid_amount + "元");
                    }
                }
            }

            @Override
            public void fail(Object obj) {
                // Any failure shows the error view with code 500, and its retry action runs
                // initData again.
                showError(500, new ErrorViewClickListener() {
                    @Override
                    public void refreshClick() {
                        initData();
                    }
                });
            }
        });


    }

    @OnClick({R2.id.transfer_all, R2.id.transfer_clear, R2.id.suer_transfer})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.transfer_all) {
            // Fills the input with the full withdrawable amount; the text watcher then trims it to
            // two decimals if it has more.
            balanceNum.setText(commission_valid_amount);
        } else if (id == R.id.transfer_clear) {
            balanceNum.setText("");
        } else if (id == R.id.suer_transfer) {
            transferBalanceStr = balanceNum.getText().toString().trim();
            // An empty field counts as 0. The "#.00" format rounds to two places, so "0.004"
            // becomes ".00", parses as 0 and is rejected, while "12.5" gives "12.50" and passes.
            String formatted = new DecimalFormat("#.00").format(Double.parseDouble(TextUtils.isEmpty(transferBalanceStr) ? "0" : transferBalanceStr));
            if ((!TextUtils.isEmpty(transferBalanceStr)) && (Double.parseDouble(formatted) > 0)) {
                // Disabling the button blocks a second request while one is pending; both
                // callbacks of transfer switch it back on.
                suerTransfer.setClickable(false);
                transfer();
            } else {
                ToastUtils.show("请输入转换数量");
            }


        }
    }


    private void transfer() {
        BalanceService.getInstance(mContext).transferToBalance(transferBalanceStr, new OnLoadListener<PostBean>() {
            @Override
            public void success(PostBean bean) {
                // the view is gone once the user left the page before the answer
                if (suerTransfer != null) {
                    suerTransfer.setClickable(true);
                }
                // Listeners on the event bus learn of the transfer before this screen's activity
                // is finished.
                EventBusUtils.post(new EventMessage<>(EventCode.TRANSFER_SUCCESS));
                ToastUtils.showCenter(mContext, bean.getMsg());
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void fail(Object error) {
                if (suerTransfer != null) {
                    suerTransfer.setClickable(true);
                }
                toastMsg(((OkHttpException) error).getEmsg());
            }
        });
    }

}
