/*
 * Runs PayActivity with the intent that a tap in the equity centre produces, then drives selection
 * and payment against the stub backend. Outcomes show only as toasts, so payAndWait clears them,
 * presses pay and waits for the next one. The WeChat test completes a payment by starting
 * WXPayEntryActivity with a response, then resumes the centre to see it reload and show the
 * upgrade dialog. Every test must call start, because tearDown destroys the controller that start
 * sets.
 */
package com.dorverel.lib_mine.equity.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorverel.app.Backend;
import com.dorverel.app.yqjx.wxapi.WXPayEntryActivity;
import com.dorverel.app.yqjx.wxapi.WXPayEntryActivityTest;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.activity.EquityCenterFragment;
import com.dorverel.lib_mine.equity.activity.EquityPages;
import com.dorverel.lib_mine.equity.dialog.EqutiyDialog;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private ActivityController<PayActivity> controller;
    private PayActivity pay;

    /**
     * Runs the activity to resumed and lays it out so its list rows exist. It also sets the fields
     * that tile and tearDown rely on.
     */
    private void start(Intent intent) {
        controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        pay = controller.get();
        EquityPages.layout(pay);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private View tile(int position) {
        return ((RecyclerView) pay.findViewById(R.id.pay_list)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pay_list_items_layout);
    }

    private String payAndWait() throws InterruptedException {
        // Reset first, so a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        pay.findViewById(R.id.pay_btn).performClick();
        Backend.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paysForTheChosenPackageWithAlipay() throws Exception {
        EquityPages page = EquityPages.open("13600001003", null);
        page.tile(2).performClick();
        start(shadowOf(page.activity).getNextStartedActivity());
        // The tapped index arrives through the intent, so the third tile starts selected and its
        // price is already shown.
        assertTrue(tile(2).isSelected());
        assertEquals("¥199.00", ((TextView) pay.findViewById(R.id.pay_price)).getText().toString());

        tile(0).performClick();
        // Laid out again after the tap, before the tiles' selected state is read.
        EquityPages.layout(pay);
        assertTrue(tile(0).isSelected());
        assertFalse(tile(2).isSelected());
        assertEquals("VIP月卡", ((TextView) pay.findViewById(R.id.pay_title)).getText().toString());
        // Pressing pay with no payment method chosen only shows a prompt.
        assertEquals("请选择支付方式", payAndWait());

        // 服务器下单后交给支付宝；这里付不了款
        pay.findViewById(R.id.alipay_chose).performClick();
        assertEquals("支付失败", payAndWait());
    }

    @Test
    public void aWeChatPaymentClosesThePageAndTheCentreShowsTheUpgrade() throws Exception {
        EquityPages page = EquityPages.open("13600001004", null);
        page.tile(0).performClick();
        start(shadowOf(page.activity).getNextStartedActivity());
        // The centre is paused as it would be behind the pay page, so the later resume triggers
        // its reload.
        page.controller.pause();
        // An empty PayResp is wrapped in an intent and delivered to WXPayEntryActivity, which is
        // enough for the pay page to finish.
        Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivityTest.send(new PayResp())).setup();
        assertTrue(pay.isFinishing());

        page.controller.resume();
        // Open waited for two loads, so three means the resume reload has finished. This test
        // never sets ISGRADEOK, yet the upgrade dialog shows and the flag ends at 0.
        page.awaitLoads(3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EqutiyDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, EquityCenterFragment.ISGRADEOK);
    }
}
