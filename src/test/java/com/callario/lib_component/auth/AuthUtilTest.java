/*
 * Tests AuthUtil against the backend that Backend.start launches. getTaobaoState and getPddState
 * report an int state to an IsAuthStateLisener, and getTaobaoAuthState and getPddAuthState show a
 * dialog only for a platform that is not authorized. Both tests collect every callback in the
 * shared heard list and compare its toString, so the order of calls and waits decides the expected
 * text. waitUntil runs the main looper until the next answer has arrived.
 */
package com.callario.lib_component.auth;

import static com.dorverel.app.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dorverel.app.Backend;
import com.dorverel.app.lib_base.openservice.IsAuthStateLisener;
import com.dorverel.app.lib_base.openservice.gloableinterface.AuthDialogButClickLister;
import com.dorverel.app.lib_common_ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds Integers from the state listener and Strings from the dialog buttons, so one list
     * shows the order of both kinds of callback.
     */
    private final List<Object> heard = new ArrayList<>();
    private final IsAuthStateLisener state = new IsAuthStateLisener() {
        @Override
        public void authValue(int isoauth) {
            heard.add(isoauth);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Runs before each test: it re-enables ButterKnife's static click debounce and starts the
        // backend on the port of base_url.
        Backend.start();
    }

    /** 小红 (10002): Taobao authorized, Pinduoduo not */
    private void login() throws InterruptedException {
        Backend.login("13800000002");
    }

    @Test
    public void theUsersStateReachesTheListenerAndAFailedRequestReportsZero() throws Exception {
        // Called before any login, so the first recorded value must be 0; after login user 10002
        // gives 1 for Taobao and 0 for Pinduoduo, which makes "[0, 1, 0]".
        AuthUtil.getTaobaoState(app, state);
        // Each wait lets the previous answer land before the next request starts, so heard's order
        // matches the call order.
        waitUntil(() -> heard.size() == 1);
        login();
        AuthUtil.getTaobaoState(app, state);
        waitUntil(() -> heard.size() == 2);
        AuthUtil.getPddState(app, state);
        waitUntil(() -> heard.size() == 3);
        assertEquals("[0, 1, 0]", heard.toString());
    }

    @Test
    public void anUnauthorizedPlatformAsksWithTheServersTextAndConfirmOpensTheUrl() throws Exception {
        login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthDialogButClickLister buttons = new AuthDialogButClickLister() {
            @Override
            public void confirm() {
                heard.add("confirm");
            }

            @Override
            public void cancel() {
                heard.add("cancel");
            }
        };
        // 淘宝已授权：什么都不弹
        AuthUtil.getTaobaoAuthState(activity, buttons);
        // Its answer, 1, becomes the first entry of heard. Waiting for it gives the earlier
        // getTaobaoAuthState request time to answer before the check that no dialog appeared.
        AuthUtil.getTaobaoState(app, state);
        waitUntil(() -> heard.size() == 1);
        assertNull(ShadowDialog.getLatestDialog());

        AuthUtil.getPddAuthState(activity, buttons);
        // The dialog only appears once the server's answer is handled on the main looper, so the
        // test polls for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content);
        assertTrue(content.getText().toString().startsWith("购买拼多多商品前需要先完成拼多多授权"));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://jinbao.pinduoduo.com/"));
        // The state parameter carries the logged-in user's id, 10002.
        assertTrue(intent.getDataString().endsWith("&state=10002"));
        // The 1 comes from the state request above and "confirm" from the positive button; cancel
        // must not have fired.
        assertEquals("[1, confirm]", heard.toString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
