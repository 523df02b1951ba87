/*
 * Walks the UserManager singleton through login, profile update and logout, checking the stored
 * UserInfo row, LoginImpl's copy of the user and the EventBus codes that are posted. The test
 * object subscribes to EventMessage, so events collects the codes in posting order: 2002 for
 * setUser and 2003 for removeUser. When the user's own avatar is empty, the avatar from
 * DefaultConfigUtil is stored in the row and under the "Avatar" preference.
 */
package com.dorverel.app.lib_login.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.ft_login.model.user.UserContent;
import com.dorverel.app.lib_base.ft_login.service.impl.LoginImpl;
import com.dorverel.app.lib_base.global.ApplicationGlobals;
import com.dorverel.app.lib_base.greendao.UserInfo;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Test
    public void storesUpdatesAndRemovesTheLoggedInUser() {
        // The config's avatar is the fallback that fills the empty avatar in the user JSON below.
        DefaultConfigUtil.getDefaultConfigUtil().init("{\"data\":{\"avatar\":\"https://img.test/default.png\"}}");
        EventBusUtils.register(this);
        UserManager manager = UserManager.getInstance();
        // No user may be logged in before setUser.
        assertFalse(manager.hasLogined());

        manager.setUser(new Gson().fromJson("{\"userInfo\":{\"no\":\"u100\",\"avatar\":\"\",\"nickname\":\"小明\","
                + "\"mobile\":\"13800000001\",\"user_level\":{\"name\":\"VIP\",\"icon\":\"vip.png\"}}}", UserContent.class));
        assertEquals(2002, events.get(0).getCode());
        assertTrue(manager.hasLogined());
        UserInfo row = manager.getUser();
        // The user's "no" field becomes the row's _id.
        assertEquals("u100", row.get_id());
        assertEquals("https://img.test/default.png", row.getAvatar());
        assertEquals("https://img.test/default.png", SharedPreferencesUtils.get(ApplicationGlobals.getApplication(), "Avatar", ""));
        assertEquals("小明", LoginImpl.getInstance().getUserInfo().getNickname());

        // Only nickname and avatar are sent; the asserts below show the new nickname applied and
        // the level from setUser kept.
        manager.updateUser(new Gson().fromJson("{\"nickname\":\"小红\",\"avatar\":\"me.png\"}", UserContent.UserInfoBean.class));
        row = manager.getUser();
        assertEquals("小红", row.getNickname());
        // The level object is stored flattened to its name string.
        assertEquals("VIP", row.getUser_level());

        manager.removeUser();
        // Index 1 because index 0 holds the login event from setUser.
        assertEquals(2003, events.get(1).getCode());
        assertFalse(manager.hasLogined());
        assertNull(manager.getUser());
        assertNull(LoginImpl.getInstance().getUserInfo());

        // with no row for the UID, updateUser writes nothing
        SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), "UID", "u100");
        // UID is set but removeUser already deleted the row, so the update finds nothing to merge
        // into.
        manager.updateUser(new Gson().fromJson("{\"nickname\":\"小红\"}", UserContent.UserInfoBean.class));
        assertNull(manager.getUser());
        // Unregistering stops later posts in the same process from reaching this instance.
        EventBusUtils.unregister(this);
    }
}
