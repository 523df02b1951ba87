/*
 * Checks that starting a customer-service chat opens MQConversationActivity with a clientInfo map
 * built from the user. A logged-in user gives the stored nickname, avatar and phone. A logged-out
 * user is named by the SIM line number without its +86 prefix, or else by the device id, once
 * READ_PHONE_STATE is granted and APP_HAS_PERMISSION is set. An empty MEIQIAKEY meta-data value
 * toasts and reports failure without opening the chat. The service is reached through the ARouter
 * path "/meiqia/outkefu" and through MeiqiaUtil directly.
 */
package com.dorverel.lib_meiqiakeuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorverel.app.Backend;
import com.dorverel.app.lib_base.openservice.MeiqiaKefuListener;
import com.dorverel.app.lib_base.openservice.MeiqiaService;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeiqiaOutServiceImpTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener calls in order, checked as one string.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    /** records success only once the conversation has been started */
    private final MeiqiaKefuListener listener = new MeiqiaKefuListener() {
        @Override
        public void success() {
            // peekNextStartedActivity leaves the intent in place; if success fired before the chat
            // was started, "success before start" is recorded and the assertion fails.
            heard.add(shadowOf(activity).peekNextStartedActivity() == null ? "success before start" : "success");
        }

        @Override
        public void fail(String errMsg) {
            heard.add("fail " + errMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent opened() {
        // Idling lets posted work, including startActivity, run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String name(Intent intent) {
        // clientInfo is a serialized HashMap from field name to value.
        return ((HashMap<String, String>) intent.getSerializableExtra("clientInfo")).get("name");
    }

    @Test
    public void aLoggedInUserChatsWithTheStoredNameAvatarAndPhone() throws Exception {
        String mobile = "13800000002";
        // Backend.login leaves a logged-in session for this number.
        Backend.login(mobile);

        ((MeiqiaService) ARouter.getInstance().build("/meiqia/outkefu").navigation()).start(activity);
        Intent intent = opened();
        HashMap<String, String> info = (HashMap<String, String>) intent.getSerializableExtra("clientInfo");
        assertEquals("小红", info.get("name"));
        // The avatar must match the stored "Avatar" preference; the default "x" only stands in if
        // the key is absent.
        assertEquals(SharedPreferencesUtils.get(app, "Avatar", "x"), info.get("avatar"));
        assertEquals(mobile, info.get("tel"));
        // updateClientInfo carries the same map as clientInfo.
        assertEquals(info, intent.getSerializableExtra("updateClientInfo"));
    }

    @Test
    public void aLoggedOutUserIsNamedByThePhoneNumberElseTheDeviceId() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setLine1Number("+8613912345678");
        MeiqiaUtil.getInstance().startChat(activity, listener);
        // "+8613912345678" loses its "+86" to give "13912345678".
        assertEquals("13912345678", name(opened()));
        // success is heard exactly once, after the chat intent was recorded.
        assertEquals("[success]", heard.toString());

        // With no line number, the device id names the user; the permission and the flag are both
        // set before the call, and a null listener is accepted.
        shadowOf(telephony).setLine1Number(null);
        shadowOf(telephony).setDeviceId("864000000000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SharedPreferencesUtils.put(app, "APP_HAS_PERMISSION", true);
        MeiqiaUtil.getInstance().startChat(activity, null);
        assertEquals("864000000000001", name(opened()));
    }

    @Test
    public void anEmptyKeyToastsAndFails() throws Exception {
        // Editing the internal package info blanks MEIQIAKEY in the manifest meta-data for this
        // test only.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("MEIQIAKEY", "");
        MeiqiaUtil.getInstance().startChat(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast joins a fixed prefix with the error message, and the listener receives the
        // same message.
        assertEquals("聊天初始化失败==appkey is empty", ShadowToast.getTextOfLatestToast());
        assertEquals("[fail appkey is empty]", heard.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
