/*
 * Delivers WeChat SDK responses to WXPayEntryActivity by building the SDK's message-channel intent
 * and launching the activity with it. Each delivery checks the toast, the EventBus codes,
 * PayUtils' static fields and whether the page finishes. Payment success posts 6000 then 6001,
 * while error codes -2 and -1 post only 6001. A store (O2O) payment instead opens a result page
 * titled "支付订单", posts 6001 and clears the O2O fields. A non-payment response posts nothing and
 * leaves the page open.
 */
package com.dorverel.app.yqjx.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dorverel.app.lib_base.activity.Error404Activity;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.pay.PayUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Event codes in posting order, refilled on each delivery.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event.getCode());
    }

    /** WeChat sends its answer to the app's WXPayEntryActivity through the SDK's message channel */
    public static Intent send(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Package and class name make the channel address this app's payment entry activity.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // toBundle writes the response fields, such as errCode, into the bundle the activity will
        // read.
        resp.toBundle(args.bundle);
        // Robolectric records the started intent instead of launching it, so it is read back from
        // the application's shadow.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    private WXPayEntryActivity deliver(BaseResp resp) {
        Intent intent = send(resp);
        // Clearing, then registering only while the activity is built, means events holds just
        // what this delivery posts.
        events.clear();
        EventBusUtils.register(this);
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        EventBusUtils.unregister(this);
        return page;
    }

    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void showsThePayResultPostsItAndCloses() {
        // errCode 0 is a successful payment.
        WXPayEntryActivity page = deliver(pay(0));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(6000, 6001), events);
        assertTrue(page.isFinishing());
        // The activity copies the response's errCode into the static PayUtils.ERR_CODE.
        assertEquals(0, PayUtils.ERR_CODE);

        // Both -2 and -1 are treated as failure.
        for (int errCode : new int[]{-2, -1}) {
            page = deliver(pay(errCode));
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            assertEquals(Arrays.asList(6001), events);
            assertTrue(page.isFinishing());
        }

        // a store order goes to its result page and the O2O state is cleared
        PayUtils.IS_O2O_PAY = true;
        PayUtils.O2O_PAY_ORDER_NO = "O2O20240301";
        // With IS_O2O_PAY set and TYPE "1", success takes the store order branch, which posts only
        // 6001.
        PayUtils.TYPE = "1";
        page = deliver(pay(0));
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(Error404Activity.class.getName(), result.getComponent().getClassName());
        assertEquals("支付订单", result.getStringExtra("title"));
        assertEquals(Arrays.asList(6001), events);
        // The static O2O fields are reset, so a later payment is not routed as a store order.
        assertFalse(PayUtils.IS_O2O_PAY);
        assertEquals("", PayUtils.O2O_PAY_ORDER_NO);

        // other answers leave the page open
        page = deliver(new SendAuth.Resp());
        assertTrue(events.isEmpty());
        assertFalse(page.isFinishing());
    }
}
