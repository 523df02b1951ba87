/*
 * Drives the balance screen at route "/assets/balance" for a logged-in account, checking what it
 * shows and where its buttons lead. Each test first initialises the default config, because the
 * page's labels and button visibility follow its fields. It then logs in, opens the page and polls
 * with until for the server's amount. The first test follows each button to the intent it starts,
 * then reposts event 11002 to see the amount load again. The second stores a failing session id so
 * the loads fail, then restores it and retries from the error view.
 */
package com.dorverel.app.assets.balancecommision;

import static com.dorverel.app.assets.Screens.text;
import static com.dorverel.app.assets.Screens.click;
import static com.dorverel.app.assets.Screens.login;
import static com.dorverel.app.assets.Screens.open;
import static com.dorverel.app.assets.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorverel.app.assets.R;
import com.dorverel.app.assets.balancecommision.detail.BalanceCommisionDetailListActivity;
import com.dorverel.app.assets.balancecommision.refill.BalanceRefilActivity;
import com.dorverel.app.assets.balancecommision.transfer.TransferActivity;
import com.dorverel.app.lib_base.activity.Error404Activity;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.server.BalanceApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BanlaceFragmentTest {

    @Test
    public void showsTheBalanceAndOpensItsPages() throws Exception {
        // balance_name sets the word in the labels checked below ("我的金币", "金币明细"), and
        // balance_exchange "1" goes with a visible transfer button; the second test sets "0" and
        // expects that button gone.
        DefaultConfigUtil.getDefaultConfigUtil().init("{\"data\":{\"balance_name\":\"金币\",\"balance_exchange\":\"1\"}}");
        login("13800000801");
        MineBalanceActivity page = open("/assets/balance", "", MineBalanceActivity.class);
        TextView num = page.findViewById(R.id.balance_num);
        // The amount arrives asynchronously, so this polls the TextView until it reads 356.50 and
        // fails after 10 seconds otherwise.
        until(() -> "356.50".equals(num.getText().toString()));
        assertEquals("我的金币", text(page, R.id.mine_balance));
        assertEquals("金币明细", text(page, R.id.balance_detail));
        for (int id : new int[]{R.id.balance_refil, R.id.balance_take, R.id.transfer_text}) {
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        }

        // the four buttons
        assertEquals(BalanceCommisionDetailListActivity.class.getName(), clicked(page, R.id.balance_detail).getComponent().getClassName());
        assertEquals(BalanceRefilActivity.class.getName(), clicked(page, R.id.balance_refil).getComponent().getClassName());
        // No page is routed for withdrawal, so the router falls back to Error404Activity and
        // passes the caller's title in the "title" extra.
        Intent take = clicked(page, R.id.balance_take);
        assertEquals(Error404Activity.class.getName(), take.getComponent().getClassName());
        assertEquals("余额提现", take.getStringExtra("title"));
        // The transfer page is opened with login required and data {"type":1}, the same route data
        // TransferFragmentTest starts it with.
        Intent transfer = clicked(page, R.id.transfer_text);
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertTrue(transfer.getBooleanExtra("login", false));
        assertEquals("{\"type\":1}", transfer.getStringExtra("data"));

        // event 11002 loads the amount again
        num.setText("");
        // The text was cleared just above, so the wait below passes only if the 11002 handler
        // fetches the amount and writes it again.
        EventBusUtils.post(new EventMessage<>(11002));
        until(() -> "356.50".equals(num.getText().toString()));
    }

    /**
     * Taps through Screens.click, which idles the main looper, then takes the page's next started
     * intent. Each call consumes that intent, and the result is null if the tap started nothing.
     */
    private static Intent clicked(Activity page, int id) {
        click(page, id);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void switchesOffHideTheButtonsAndAFailedLoadRetries() throws Exception {
        // With no balance_name the labels fall back to "余额", and balance_exchange "0" should hide
        // the transfer button.
        DefaultConfigUtil.getDefaultConfigUtil().init("{\"data\":{\"balance_exchange\":\"0\"}}");
        login("13800000801");
        // Keeps the working session id so it can be put back before the retry; while "expired" is
        // stored, the page's loads end in the error layout.
        String sid = (String) SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "APP_SID", "");
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "APP_SID", "expired");
        // With the server's recharge switch off, the refill button must disappear after a good
        // load; the finally block switches it back on.
        BalanceApi.setSwitch("recharge_set", "0");
        try {
            MineBalanceActivity page = open("/assets/balance", "", MineBalanceActivity.class);
            View error = page.findViewById(com.dorverel.app.lib_common_ui.R.id.base_error_layout);
            until(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("我的余额", text(page, R.id.mine_balance));
            // the amount's load fails too: let its answer arrive before retrying
            long settled = System.currentTimeMillis() + 1000;
            // Used as a one-second wait that keeps idling the main looper, which Thread.sleep
            // alone would not, so the failed amount load lands before the retry starts.
            until(() -> System.currentTimeMillis() > settled);

            SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "APP_SID", sid);
            // The session is restored before the tap, so the retried loads succeed.
            page.findViewById(com.dorverel.app.lib_common_ui.R.id.base_error_btn).performClick();
            TextView take = page.findViewById(R.id.balance_take);
            // The refill button goes only once the retried load brings recharge_set "0".
            until(() -> page.findViewById(R.id.balance_refil).getVisibility() == View.GONE);
            assertEquals(View.GONE, error.getVisibility());
            until(() -> "356.50".equals(text(page, R.id.balance_num)));
            assertEquals(View.GONE, page.findViewById(R.id.transfer_text).getVisibility());
            assertEquals(View.VISIBLE, take.getVisibility());
            // With refill and transfer hidden, the withdraw text must be opaque white (0xFFFFFFFF)
            // and the bottom line's bottom margin must equal dp_140 in pixels.
            assertEquals(0xFFFFFFFF, take.getCurrentTextColor());
            assertEquals(page.getResources().getDimensionPixelOffset(R.dimen.dp_140),
                    ((LinearLayout.LayoutParams) page.findViewById(R.id.bottom_line).getLayoutParams()).bottomMargin);
        } finally {
            // Restores the switch even when an assertion above failed.
            BalanceApi.setSwitch("recharge_set", "1");
        }
    }
}
