/*
 * Walks the transfer page at "/assets/transfer", started for a result with type 1. It shows the
 * transferable balance and looks up the receiving user by phone number or account id. It then
 * checks clearing, the toasts for a missing user and an overdrawn balance, and a final transfer of
 * 12.5. The test registers on the event bus only around the successful transfer, so events proves
 * that 11002 was posted. credit2 then reads the balance from BalanceService, first for the sender
 * and, after logging in as the receiver, for the receiver.
 */
package com.dorverel.app.assets.balancecommision.transfer;

import static com.dorverel.app.Backend.await;
import static com.dorverel.app.assets.Screens.text;
import static com.dorverel.app.assets.Screens.click;
import static com.dorverel.app.assets.Screens.login;
import static com.dorverel.app.assets.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorverel.app.assets.R;
import com.dorverel.app.assets.Screens;
import com.dorverel.app.assets.balancecommision.bean.BalanceAndCommisionInfoBean;
import com.dorverel.app.assets.balancecommision.module.BalanceService;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferFragmentTest {
    /**
     * Codes of each EventMessage received while registered; JUnit makes a new instance for each
     * test method, so the list starts empty.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event.getCode());
    }

    /**
     * Sets the keyword and taps search through Screens.click, so the looper processes the tap.
     */
    private static void search(Activity page, String keyword) {
        ((EditText) page.findViewById(R.id.transfer_edit)).setText(keyword);
        click(page, R.id.edit_search);
    }

    @Test
    public void movesBalanceToTheUserFound() throws Exception {
        DefaultConfigUtil.getDefaultConfigUtil().init("{\"data\":{}}");
        login("13800000803");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 must come back in the recorded start, and the page is built from that
        // intent so it receives the route's extras.
        RouterManger.startActivityForResult("/assets/transfer", true, "{\"type\":1}", from, 7);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        TransferActivity page = Robolectric.buildActivity(TransferActivity.class, started.intent).setup().get();
        TextView balance = page.findViewById(R.id.balance_transfer);
        // Polls until the server's balance for this account, 100.00, is shown with its label.
        until(() -> "可转赠余额¥100.00".equals(balance.getText().toString()));
        View user = page.findViewById(R.id.user_line);
        // No user has been found yet, so the user row is hidden.
        assertEquals(View.GONE, user.getVisibility());

        search(page, "13899999999");
        // An unknown phone number yields "用户不存在"; the search below by account id finds a user.
        until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        search(page, "ye0804");
        until(() -> user.getVisibility() == View.VISIBLE);
        assertEquals("余小四", text(page, R.id.user_name));
        // Clearing empties the field and hides the user row, and confirming afterwards asks for a
        // search first.
        click(page, R.id.clear_edit);
        assertEquals("", ((EditText) page.findViewById(R.id.transfer_edit)).getText().toString());
        assertEquals(View.GONE, user.getVisibility());
        click(page, R.id.suer_transfer);
        assertEquals("请先查找转赠用户", ShadowToast.getTextOfLatestToast());
        search(page, "13800000804");
        until(() -> user.getVisibility() == View.VISIBLE);

        EditText amount = page.findViewById(R.id.transfer_num);
        click(page, R.id.transfer_all);
        // transfer_all fills in the whole balance, 100.00. One cent more is refused by the server
        // with "余额不足".
        assertEquals("100.00", amount.getText().toString());
        amount.setText("100.01");
        click(page, R.id.suer_transfer);
        until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // Registered only here, so events holds just what the successful transfer posts.
        EventBusUtils.register(this);
        amount.setText("12.5");
        click(page, R.id.suer_transfer);
        until(page::isFinishing);
        EventBusUtils.unregister(this);
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains(11002));
        // The sender holds 100.00 − 12.50 = 87.50; logging in as the receiver then reads 17.50.
        assertEquals("87.50", credit2());
        login("13800000804");
        assertEquals("17.50", credit2());
    }

    /**
     * Calls the service directly and blocks in Backend.await until the answer is filled;
     * getCredit2 is the string the test compares with the balance.
     */
    private static String credit2() throws InterruptedException {
        BalanceService service = BalanceService.getInstance(RuntimeEnvironment.getApplication());
        return await(Screens.<BalanceAndCommisionInfoBean>answer(a -> service.getBalanceCommisionInfo(a))).result.getData().getCredit2();
    }
}
