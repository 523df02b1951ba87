/*
 * Checks the page at "/assets/transferbalance" that converts commission into balance. openPage
 * waits until the amount field has a hint, which carries the account's current commission. The
 * test then covers input trimming, the fill-all and clear buttons, and the toasts for empty and
 * zero amounts. It also covers the server's refusal above the available 30.00, and a conversion of
 * 10 that finishes the page and posts 11002. Finally a second conversion is sent and the fragment
 * removed before its answer, and 11002 must still arrive.
 */
package com.dorverel.app.assets.balancecommision.transfer;

import static com.dorverel.app.assets.Screens.text;
import static com.dorverel.app.assets.Screens.login;
import static com.dorverel.app.assets.Screens.open;
import static com.dorverel.app.assets.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dorverel.app.assets.R;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferToBalanceFragmentTest {
    /**
     * Codes received while registered. The list is not cleared between the two registrations, so
     * the final count of 11002 includes the first conversion.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event.getCode());
    }

    private TransferToBalanceActivity openPage() throws InterruptedException {
        TransferToBalanceActivity page = open("/assets/transferbalance", "", TransferToBalanceActivity.class);
        EditText amount = page.findViewById(R.id.balance_num);
        // The hint is null until the commission has loaded, so a non-null hint marks the page as
        // ready.
        until(() -> amount.getHint() != null);
        return page;
    }

    /**
     * Sets the amount, taps confirm and idles the main looper, so the tap's toast or request is
     * processed before the caller asserts.
     */
    private static void confirm(TransferToBalanceActivity page, String amount) {
        ((EditText) page.findViewById(R.id.balance_num)).setText(amount);
        page.findViewById(R.id.suer_transfer).performClick();
        shadowOf(page.getMainLooper()).idle();
    }

    @Test
    public void movesTheCommissionIntoTheBalance() throws Exception {
        DefaultConfigUtil.getDefaultConfigUtil().init("{\"data\":{\"commission_name\":\"佣金\"}}");
        login("13800000802");
        TransferToBalanceActivity page = openPage();
        EditText amount = page.findViewById(R.id.balance_num);
        assertEquals("佣金转换余额", text(page, R.id.balance_text));
        // This account starts with 30.00 commission.
        assertEquals("当前佣金¥30.00元", amount.getHint().toString());

        // The field trims input like the refill page: two decimals at most, and a lone "." becomes
        // "0.".
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        page.findViewById(R.id.transfer_all).performClick();
        assertEquals("30.00", amount.getText().toString());
        // Idles between taps so the debounced listener takes the clear tap.
        shadowOf(page.getMainLooper()).idle();
        page.findViewById(R.id.transfer_clear).performClick();
        assertEquals("", amount.getText().toString());
        shadowOf(page.getMainLooper()).idle();

        // Empty and zero amounts are refused before any request, so their toast is asserted at
        // once.
        confirm(page, "");
        assertEquals("请输入转换数量", ShadowToast.getTextOfLatestToast());
        confirm(page, "0.00");
        assertEquals("请输入转换数量", ShadowToast.getTextOfLatestToast());

        // 31 exceeds the 30.00 available. The server refuses it asynchronously and the page stays
        // open.
        confirm(page, "31");
        until(() -> "可转换佣金不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        EventBusUtils.register(this);
        confirm(page, "10");
        until(page::isFinishing);
        EventBusUtils.unregister(this);
        assertEquals("转换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains(11002));
        TransferToBalanceActivity left = openPage();
        // After the conversion, 30.00 − 10 = 20.00 remains.
        assertEquals("当前佣金¥20.00元", left.<EditText>findViewById(R.id.balance_num).getHint().toString());

        // the user leaves before the answer arrives
        EventBusUtils.register(this);
        ((EditText) left.findViewById(R.id.balance_num)).setText("5");
        left.findViewById(R.id.suer_transfer).performClick();
        // Removes the page's fragment right after the tap, before the answer arrives. A second
        // 11002 in events shows the result is still posted once the fragment is gone.
        left.getSupportFragmentManager().beginTransaction().remove(left.getSupportFragmentManager().getFragments().get(0)).commitNow();
        until(() -> Collections.frequency(events, 11002) == 2);
        EventBusUtils.unregister(this);
    }
}
