/*
 * Covers three router behaviours. A path with no page falls back to Error404Activity with the
 * caller's title, and that page closes from its back button. "/home/index" posts event 3002 before
 * navigating. getFragment returns null both for a login-required path without a user, starting
 * LoginActivity instead, and for an unknown path. Events are collected only while the test is
 * registered.
 */
package com.dorverel.app.lib_base.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorverel.app.lib_base.R;
import com.dorverel.app.lib_base.activity.Error404Activity;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;
import com.dorverel.app.lib_login.LoginActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouterMangerTest {
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event.getCode());
    }

    @Test
    public void anUnroutedPageOpensThe404PageWithTheCallersTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManger.startActivity(activity, "/mall/goods_detail", false, "{\"goods_id\":1}", "商品详情");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Error404Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("商品详情", intent.getStringExtra("title"));
        // The 404 page puts the title from its extra on its title bar.
        Error404Activity page = Robolectric.buildActivity(Error404Activity.class, intent).setup().get();
        TitleBarView titleBar = page.findViewById(R.id.error404_title_bar);
        assertEquals("商品详情", titleBar.getTitleText().getText().toString());

        // 没有设置监听时，返回键关闭页面
        titleBar.getLeftImageVeiw().performClick();
        // Finishing is checked right after the click, so the back button closes the page
        // synchronously.
        assertTrue(page.isFinishing());
    }

    @Test
    public void homeSelectsTheHomeTabBeforeNavigating() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBusUtils.register(this);
        // Unregistering follows at once and exactly one event is expected, so the router posts
        // 3002 synchronously inside startActivity.
        RouterManger.startActivity(activity, "/home/index", false, "", "首页");
        EventBusUtils.unregister(this);

        assertEquals(1, events.size());
        assertEquals(3002, (int) events.get(0));
        // "/home/index" routes to no page here either, so after the event it also lands on
        // Error404Activity.
        assertEquals(Error404Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageThatNeedsLoginGivesNoFragmentWithoutAUser() {
        // Nothing was logged in during this test, so the login-required route yields no fragment.
        assertNull(RouterManger.getFragment("/assets/balance_fragment", true, "{\"type\":1}"));
        // 改去登录页
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // 未知路径也没有Fragment
        assertNull(RouterManger.getFragment("/mall/classify_fragment", false, ""));
    }
}
