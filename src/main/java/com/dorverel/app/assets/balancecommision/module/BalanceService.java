/*
 * Wraps the balance and commission server calls behind one shared instance. Each method puts its
 * arguments into a string map under the server's key names. It then passes that map, the
 * UrlConstants url, the caller's listener and the expected response class to the inherited callGet
 * or call, and the result arrives only through the listener. Lookups use callGet;
 * transferToBalance, transferBalance and postBalanceRefill use call.
 */
package com.dorverel.app.assets.balancecommision.module;

import android.content.Context;

import com.dorverel.app.assets.balancecommision.bean.BalanceAndCommisionDetailBean;
import com.dorverel.app.assets.balancecommision.bean.BalanceAndCommisionInfoBean;
import com.dorverel.app.assets.balancecommision.bean.BalanceCommisionListBean;
import com.dorverel.app.assets.balancecommision.bean.TakeMoneyConfigBean;
import com.dorverel.app.assets.balancecommision.bean.TransferUserBean;
import com.dorverel.app.assets.balancecommision.bean.BugEuqityBean;
import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_common_ui.bean.PostBean;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;

import java.util.HashMap;

/**
 * 余额、佣金相关接口
 */
public class BalanceService extends BaseServiceImp {

    /**
     * The single shared instance, held in a static field after the first getInstance call.
     */
    private static BalanceService balanceService;

    private BalanceService(Context context) {
        super(context);
    }

    /**
     * A non-null context replaces the one held by an existing instance, so the latest caller's
     * context is used; a null context leaves it unchanged. Only the first call constructs the
     * instance, with whatever context it receives, null included.
     */
    public static BalanceService getInstance(Context context) {
        if (balanceService != null && context != null) {
            balanceService.setContext(context);
        }
        if (balanceService == null) {
            balanceService = new BalanceService(context);
        }
        return balanceService;
    }

    /**
     * 余额提现、充值是否开启
     */
    public void getTakeMoneyConfig(OnLoadListener<TakeMoneyConfigBean> onLoadListener) {
        callGet(UrlConstants.getInstance().BALANCE_CONFIG, new HashMap<String, String>(), onLoadListener, TakeMoneyConfigBean.class);
    }

    /**
     * 余额
     */
    public void getBalanceCommisionInfo(OnLoadListener<BalanceAndCommisionInfoBean> onLoadListener) {
        // Uses the same url and response class as getCommisionInfo, so both methods send the same
        // request.
        callGet(UrlConstants.getInstance().BALANCE_INFO, new HashMap<String, String>(), onLoadListener, BalanceAndCommisionInfoBean.class);
    }

    /**
     * 余额和可转换的佣金
     */
    public void getCommisionInfo(OnLoadListener<BalanceAndCommisionInfoBean> onLoadListener) {
        callGet(UrlConstants.getInstance().BALANCE_INFO, new HashMap<String, String>(), onLoadListener, BalanceAndCommisionInfoBean.class);
    }

    /**
     * 明细列表
     *
     * @param month    月份 yyyy-MM，空为最近的月份
     * @param classify 类型，0 全部
     * @param page     页码，从1开始
     */
    public void getBalanceCommisionList(int type, String month, int classify, int page, OnLoadListener<BalanceCommisionListBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        // Numbers become strings for the map: type 1, classify 0 and page 2 become "1", "0" and
        // "2". month is put in unchanged, an empty string included.
        map.put("type", type + "");
        map.put("month", month);
        map.put("classify", classify + "");
        map.put("page", page + "");
        callGet(UrlConstants.getInstance().BALANCE_RECORDS, map, onLoadListener, BalanceCommisionListBean.class);
    }

    /**
     * 明细详情
     */
    public void getBalanceCommisionDetail(String id, OnLoadListener<BalanceAndCommisionDetailBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        callGet(UrlConstants.getInstance().BALANCE_RECORD_DETAIL, map, onLoadListener, BalanceAndCommisionDetailBean.class);
    }

    /**
     * 佣金转换余额
     */
    public void transferToBalance(String amount, OnLoadListener<PostBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", amount);
        call(UrlConstants.getInstance().BALANCE_COMMISSION_TO_BALANCE, map, onLoadListener, PostBean.class);
    }

    /**
     * 转赠：按手机号或邀请码查找收款用户
     */
    public void getTransferUser(String keyword, OnLoadListener<TransferUserBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        callGet(UrlConstants.getInstance().BALANCE_TRANSFER_USER, map, onLoadListener, TransferUserBean.class);
    }

    /**
     * 转赠余额给用户
     */
    public void transferBalance(String no, String amount, OnLoadListener<PostBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        // no is the user number returned by getTransferUser; TransferFragment calls this only
        // after a successful lookup has set it.
        map.put("no", no);
        map.put("amount", amount);
        call(UrlConstants.getInstance().BALANCE_TRANSFER, map, onLoadListener, PostBean.class);
    }

    /**
     * 余额充值下单
     *
     * @param payType 2 微信，3 支付宝
     */
    public void postBalanceRefill(String payType, String amount, OnLoadListener<BugEuqityBean> onLoadListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pay_type", payType);
        map.put("amount", amount);
        call(UrlConstants.getInstance().BALANCE_REFILL, map, onLoadListener, BugEuqityBean.class);
    }
}
