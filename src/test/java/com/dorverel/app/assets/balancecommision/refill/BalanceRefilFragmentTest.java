/*
 * Exercises the refill page at "/assets/capitalrefil". It checks how the amount field trims input
 * and enables the pay button, and the toasts for a missing provider or amount. It then checks the
 * hand-off of a server order to WeChat or Alipay. The chosen provider is stored under
 * "BALANCE_REFIL" in shared preferences, 1 after WeChat and 2 after Alipay, and a newly opened
 * page preselects it. installWeChat registers a package the WeChat SDK accepts, so the intent the
 * SDK starts can be inspected; posting event 6000 then closes the page.
 */
package com.dorverel.app.assets.balancecommision.refill;

import static com.dorverel.app.assets.Screens.click;
import static com.dorverel.app.assets.Screens.login;
import static com.dorverel.app.assets.Screens.open;
import static com.dorverel.app.assets.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.EditText;

import com.dorverel.app.assets.R;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BalanceRefilFragmentTest {

    private static BalanceRefilActivity openPage() {
        return open("/assets/capitalrefil", "", BalanceRefilActivity.class);
    }

    /**
     * Sets the amount and taps pay through Screens.click, so the looper runs and the click's toast
     * or request is processed before the caller asserts.
     */
    private static void pay(BalanceRefilActivity page, String amount) {
        ((EditText) page.findViewById(R.id.refill_num)).setText(amount);
        click(page, R.id.balance_refil);
    }

    /** a WeChat app on the device, signed as the SDK expects, so that the SDK hands it the request */
    private static void installWeChat() throws Exception {
        // Reads the signature string from the SDK's own class by reflection, so the installed
        // package carries exactly the signature the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Installs into Robolectric's package manager, so the SDK's lookups for com.tencent.mm
        // find this package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void checksTheInputAndHandsTheOrderToTheChosenProvider() throws Exception {
        DefaultConfigUtil.getDefaultConfigUtil().init("{\"data\":{\"balance_name\":\"金币\"}}");
        login("13800000803");
        BalanceRefilActivity page = openPage();
        TitleBarView bar = page.findViewById(com.dorverel.app.lib_common_ui.R.id.base_title_bar);
        assertEquals("金币充值", bar.getTitleText().getText().toString());
        EditText amount = page.findViewById(R.id.refill_num);
        // The pay button starts unclickable while the field is empty.
        assertFalse(page.findViewById(R.id.balance_refil).isClickable());
        // Input is cut to two decimals, so 12.345 becomes 12.34. A lone "." becomes "0.", and a
        // digit after a leading 0 is refused, so "05" stays "0".
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        assertTrue(page.findViewById(R.id.balance_refil).isClickable());
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        amount.setText("05");
        assertEquals("0", amount.getText().toString());
        amount.setText("");
        assertFalse(page.findViewById(R.id.balance_refil).isClickable());

        pay(page, "10");
        // With no provider chosen, even a valid amount stops at the provider toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(page, R.id.wechat_chose_rela);
        // "0.00" is refused on the page itself, while "0" reaches the server. Its refusal arrives
        // asynchronously, hence until rather than a direct assertion.
        pay(page, "0.00");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        pay(page, "0");
        until(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat: the server's order goes to WeChat as a PayReq
        assertEquals(1, SharedPreferencesUtils.get(page, "BALANCE_REFIL", 0));
        // A new page reads the stored choice 1 and preselects WeChat.
        page = openPage();
        assertTrue(page.findViewById(R.id.wechat_chose).isSelected());
        installWeChat();
        pay(page, "12.34");
        // The SDK starts its activity through the application context, so the application's shadow
        // is polled rather than the page's.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The partner id and the prepay id come from the server's order; these checks show they
        // reach the PayReq extras.
        assertEquals("1900000109", toWeChat.getStringExtra("_wxapi_payreq_partnerid"));
        assertTrue(toWeChat.getStringExtra("_wxapi_payreq_prepayid").startsWith("wxRC"));
        // the WeChat result closes the page
        EventBusUtils.post(new EventMessage<>(6000));
        assertTrue(page.isFinishing());

        // Alipay answers unpaid here
        page = openPage();
        // Choosing Alipay must also deselect WeChat.
        click(page, R.id.alipay_chose);
        assertFalse(page.findViewById(R.id.wechat_chose).isSelected());
        pay(page, "20");
        // The unpaid answer closes the page with the failure toast, and the stored provider
        // becomes 2.
        until(page::isFinishing);
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, SharedPreferencesUtils.get(page, "BALANCE_REFIL", 0));
    }
}
