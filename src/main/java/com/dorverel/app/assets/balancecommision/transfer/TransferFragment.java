/*
 * Lets the user give part of their balance to another user. initData loads the transferable amount
 * into balance. A search turns a phone number or invite code into the recipient's number, userNo,
 * and shows that user's row. The confirm button then sends userNo with the typed amount. userNo is
 * the shared gate: confirm only shows a warning until a search has set it, and clearing the field
 * or a failed search resets it. A successful transfer is posted on the event bus and closes the
 * page.
 */
package com.dorverel.app.assets.balancecommision.transfer;

import android.text.TextUtils;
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
import com.dorverel.app.assets.balancecommision.bean.TransferUserBean;
import com.dorverel.app.assets.balancecommision.module.BalanceService;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.ToastUtils;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_common_ui.bean.PostBean;
import com.dorverel.app.lib_common_ui.customView.ErrorViewClickListener;
import com.dorverel.app.lib_imageLoader.glideImageView.ImageLoaderManager;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;

//余额转赠
@Route(path = "/assets/transfer_fragment")
public class TransferFragment extends NewBaseFragment {

    @BindView(R2.id.transfer_edit)
    EditText transferEdit;
    @BindView(R2.id.transfer_num)
    EditText transferNum;
    @BindView(R2.id.clear_edit)
    ImageView clearEdit;
    @BindView(R2.id.edit_search)
    TextView editSearch;
    @BindView(R2.id.user_icon)
    ImageView userIcon;
    @BindView(R2.id.user_name)
    TextView userName;
    @BindView(R2.id.user_line)
    LinearLayout userLine;
    @BindView(R2.id.transfer_all)
    TextView transferAll;
    @BindView(R2.id.suer_transfer)
    TextView suerTransfer;
    @BindView(R2.id.balance_transfer)
    TextView balance_transfer;
    @BindView(R2.id.main_view)
    LinearLayout mainView;
    /**
     * Null until initData succeeds, then set from the credit2 value of the info answer.
     */
    private String balance;//可转赠余额
    private String userNo;//收款用户

    @Override
    public int getContentViewId() {
        return R.layout.fragment_transfer;
    }

    /**
     * Uses the configured name, and falls back to "余额" when that name is null or empty, so the
     * title and the balance label always get a word.
     */
    private String getBalanceName() {
        return TextUtils.isEmpty(DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName()) ? "余额" : DefaultConfigUtil.getDefaultConfigUtil().getgetBalanceName();
    }

    @Override
    public void initView(View view) {
        barTitle.setTitleName(getBalanceName() + "转赠");
        // The recipient row stays hidden until a search succeeds.
        userLine.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        BalanceService.getInstance(getContext()).getBalanceCommisionInfo(new OnLoadListener<BalanceAndCommisionInfoBean>() {
            @Override
            public void success(BalanceAndCommisionInfoBean bean) {
                // An answer without data leaves balance and its label unset, and no error is
                // shown.
                if (bean != null && bean.getData() != null) {
                    balance = bean.getData().getCredit2();
                    balance_transfer.setText("可转赠" + getBalanceName() + "¥" + balance);
                }
            }

            @Override
            public void fail(Object error) {
                // Any failure to load the balance replaces the page with an error view whose retry
                // runs initData again.
                showError(500, new ErrorViewClickListener() {
                    @Override
                    public void refreshClick() {
                        initData();
                    }
                });
            }
        });
    }

    @OnClick({R2.id.clear_edit, R2.id.edit_search, R2.id.transfer_all, R2.id.suer_transfer})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clear_edit) {
            // Clearing the field also forgets the found user, so confirm is blocked again until a
            // new search succeeds.
            transferEdit.setText("");
            userNo = null;
            userLine.setVisibility(View.GONE);
        } else if (id == R.id.edit_search) {
            String keyword = transferEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.show("请输入对方手机号或邀请码");
            } else {
                searchUser(keyword);
            }
        } else if (id == R.id.transfer_all) {
            // Copies the loaded balance text into the amount field as is.
            transferNum.setText(balance);
        } else if (id == R.id.suer_transfer) {
            String amount = transferNum.getText().toString().trim();
            // Only the recipient is checked here; the amount text is sent as typed.
            if (TextUtils.isEmpty(userNo)) {
                ToastUtils.show("请先查找转赠用户");
            } else {
                // The button stays unclickable until the request answers, which stops repeated
                // taps from sending the transfer twice; both callbacks turn it back on.
                suerTransfer.setClickable(false);
                transfer(amount);
            }
        }
    }

    private void searchUser(String keyword) {
        BalanceService.getInstance(getContext()).getTransferUser(keyword, new OnLoadListener<TransferUserBean>() {
            @Override
            public void success(TransferUserBean bean) {
                // If the answer has no data, the previous userNo and row are kept.
                if (bean != null && bean.getData() != null) {
                    userNo = bean.getData().getNo();
                    userName.setText(bean.getData().getNickname());
                    ImageLoaderManager.getInstance().displayImageViewForUrl(userIcon, bean.getData().getAvatar());
                    userLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(Object error) {
                // A failed search drops any earlier recipient, so a transfer cannot go to a user
                // found by an older search.
                userNo = null;
                userLine.setVisibility(View.GONE);
                toastMsg(((OkHttpException) error).getEmsg());
            }
        });
    }

    private void transfer(String amount) {
        BalanceService.getInstance(mContext).transferBalance(userNo, amount, new OnLoadListener<PostBean>() {
            @Override
            public void success(PostBean bean) {
                // the view is gone once the user left the page before the answer
                if (suerTransfer != null) {
                    suerTransfer.setClickable(true);
                }
                // Posted before the page closes, so subscribers to TRANSFER_SUCCESS are told of
                // the transfer.
                EventBusUtils.post(new EventMessage<>(EventCode.TRANSFER_SUCCESS));
                ToastUtils.showCenter(mContext, bean.getMsg());
                // getActivity is null once the fragment is detached, and in that case finish is
                // skipped.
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

    @Override
    public void reFresh() {

    }
}
