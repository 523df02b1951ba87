/*
 * Drives the launcher activity and the main screen it leads to: splash and screen-ad timing, the
 * server's bottom tabs and their cached pages, tab events on the bus, restore after recreate, the
 * update dialog, the login gate and quitting early. launch resolves the launcher activity from the
 * manifest, waits for the tab bar, and records the controller so tearDown can pause, stop and
 * destroy each one. Time moves with later, which advances the main looper's clock. The
 * IS_FIRST_SPLASH preference chooses between the first-start splash and the screen ad.
 */
package com.callario.lib_component.activity.index;

import static com.dorverel.app.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.callario.lib_component.R;
import com.callario.lib_component.activity.AutoCreateFragment;
import com.dorverel.app.Backend;
import com.dorverel.app.lib_base.activity.BaseFragment;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.module.GamesBxmUtils;
import com.dorverel.app.lib_base.util.AppUtils;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.app.lib_login.LoginActivity;
import com.dorverel.server.LoginApi;
import com.dorverel.server.StubServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every controller built by launch, in start order; tearDown shuts them all down, and the
     * restore test recreates the first.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();
    /**
     * Codes of every bus event received while the test is registered, 3006 included.
     */
    private final List<Integer> events = new ArrayList<>();
    private Application app;

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Advances the main looper's clock and runs the tasks due in that span, which is how the tests
     * step through delayed timers; later(0) runs only tasks already due.
     */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** starts the app as the launcher does, and waits until the main screen has its tabs */
    FragmentActivity launch() throws Exception {
        // Resolving the LAUNCHER intent makes the tests follow whichever activity the manifest
        // marks as the entry point.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, info.activityInfo.name);
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(FragmentActivity.class), intent).setup();
        launched.add(controller);
        FragmentActivity activity = controller.get();
        // The tabs are built from the server's answer, so the wait requires the nav layout to have
        // children, not merely to exist.
        waitUntil(() -> activity.findViewById(R.id.down_nav_layout) != null
                && ((ViewGroup) activity.findViewById(R.id.down_nav_layout)).getChildCount() > 0);
        return activity;
    }

    static ViewGroup tabs(FragmentActivity activity) {
        // The tab views sit in the first child of down_nav_layout; title reads a tab's label from
        // that tab's second child.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.down_nav_layout)).getChildAt(0);
    }

    static String title(ViewGroup tabs, int i) {
        return ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString();
    }

    static List<Fragment> pages(FragmentActivity activity) {
        Fragment main = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        List<Fragment> pages = new ArrayList<>();
        // Only BaseFragment instances count as pages. The list keeps the child manager's order, so
        // index 0 is the first page added.
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page instanceof BaseFragment) {
                pages.add(page);
            }
        }
        return pages;
    }

    @Test
    public void startShowsTheServerTabsAndSwitchesPages() throws Exception {
        FragmentActivity activity = launch();
        EventBusUtils.register(this);

        // 第一次启动：普通启动图，一秒后消失
        FrameLayout splash = activity.findViewById(R.id.splash_framelayout);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // The assert shows that the splash's first child got its background from the splahs_layer
        // drawable.
        assertEquals(R.drawable.splahs_layer, shadowOf(splash.getChildAt(0).getBackground()).getCreatedFromResId());
        // On a first start the ordinary splash goes after one second, and the ad container
        // splash_test is never shown.
        later(1000);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.splash_test).getVisibility());
        // The ad ids from the configuration are already stored by the time the splash is gone.
        assertEquals("bxm_ad_7715", AppUtils.getBxm_ad_id());
        assertEquals("bxm_app_2043", GamesBxmUtils.getAppId());

        ViewGroup tabs = tabs(activity);
        assertEquals(2, tabs.getChildCount());
        assertEquals("首页", title(tabs, 0));
        assertEquals("我的", title(tabs, 1));
        // 首页已打开，页面创建后（3006）加载层关闭
        View loading = activity.findViewById(R.id.anima_layou);
        assertEquals(1, pages(activity).size());
        Fragment home = pages(activity).get(0);
        assertTrue(home instanceof AutoCreateFragment);
        assertTrue(home.isVisible());
        assertEquals(View.GONE, loading.getVisibility());

        // 我的新建页面
        tabs.getChildAt(1).performClick();
        // The loading layer appears on the click and is gone once later(0) has delivered 3006, the
        // event of the newly created page.
        assertEquals(View.VISIBLE, loading.getVisibility());
        later(0);
        assertTrue(events.contains(3006));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(2, pages(activity).size());
        Fragment mine = pages(activity).get(1);
        assertTrue(mine.isVisible());
        assertFalse(home.isVisible());

        // 回到首页用缓存的页面；再点首页发 5102
        tabs.getChildAt(0).performClick();
        later(0);
        // Still two pages: switching back reuses the cached home fragment instead of adding one.
        assertEquals(2, pages(activity).size());
        assertTrue(home.isVisible());
        assertFalse(events.contains(5102));
        // Only a click on the home tab while home is already selected posts 5102; switching back
        // to it did not.
        tabs.getChildAt(0).performClick();
        later(0);
        assertTrue(events.contains(5102));

        // 3005 选中个人中心，3002 选中首页
        EventBusUtils.post(new EventMessage(3005));
        later(200);
        // 200 ms of looper time lets the switch finish; assertSame shows the existing mine page
        // was selected again, not rebuilt.
        assertTrue(tabs.getChildAt(1).isSelected());
        assertSame(mine, pages(activity).get(1));
        assertTrue(mine.isVisible());
        EventBusUtils.post(new EventMessage(3002));
        later(200);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(home.isVisible());
    }

    @Test
    public void laterLaunchesShowTheScreenAdFallbackUntilSkipOrThreeSeconds() throws Exception {
        // false marks the app as started before, which takes the screen-ad path in splash_test
        // instead of the splash layer.
        SharedPreferencesUtils.put(app, "IS_FIRST_SPLASH", false);
        FragmentActivity activity = launch();
        // 广告没有填充：配置的图片和跳过按钮
        FrameLayout splash = activity.findViewById(R.id.splash_test);
        assertEquals(View.GONE, activity.findViewById(R.id.splash_framelayout).getVisibility());
        waitUntil(() -> splash.getChildCount() == 2);
        assertTrue(splash.getChildAt(0) instanceof ImageView);
        assertEquals("跳过广告", ((TextView) splash.getChildAt(1)).getText().toString());
        // The fallback ad stays three seconds: it is still visible at 2900 ms and gone, with its
        // children removed, at 3000 ms.
        later(2900);
        assertEquals(View.VISIBLE, splash.getVisibility());
        later(100);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(0, splash.getChildCount());

        // A second launch checks the skip button, the ad's second child, which hides the ad at
        // once.
        FrameLayout skipped = launch().findViewById(R.id.splash_test);
        waitUntil(() -> skipped.getChildCount() == 2);
        skipped.getChildAt(1).performClick();
        assertEquals(View.GONE, skipped.getVisibility());
    }

    @Test
    public void leavingWithinHalfASecondCrashesNoThread() throws Exception {
        launch();
        List<Throwable> crashes = new ArrayList<>();
        // Collects uncaught exceptions from every thread in place of the default handler; the
        // finally restores the old handler.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Built directly rather than through launch, so it is not added to launched and
            // tearDown does not destroy it a second time.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            waitUntil(() -> main.get().findViewById(R.id.down_nav_layout) != null);
            main.pause().stop().destroy();
            // The 800 ms of real time outlasts the half second in the test's name, giving work
            // started during the short run time to finish or fail.
            Thread.sleep(800);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void aRestoredMainScreenShowsTheSelectedTab() throws Exception {
        tabs(launch()).getChildAt(1).performClick();
        // The mine page config reaches the preferences once the mine page has loaded, so the wait
        // makes sure the second page exists before recreate.
        waitUntil(() -> !"".equals(SharedPreferencesUtils.get(app, "MINE_PAGE_CONFIG", "")));
        // 重建：系统恢复两个标签页，选中的首页换成新建的
        FragmentActivity activity = (FragmentActivity) launched.get(0).recreate().get();
        waitUntil(() -> pages(activity).size() == 1 && pages(activity).get(0).isVisible());
        assertTrue(pages(activity).get(0) instanceof AutoCreateFragment);
        tabs(activity).getChildAt(1).performClick();
        later(0);
        // After the restore, clicking the second tab shows its page again and hides home.
        assertTrue(pages(activity).get(1).isVisible());
        assertFalse(pages(activity).get(0).isVisible());
    }

    /** launches with the given installed version, as on a first start (the start that checks for updates) */
    FragmentActivity launchVersion(String installed) throws Exception {
        // Sets the versionName that Robolectric's package manager reports, so the app sees the
        // given installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = installed;
        // Flags every such launch as a first start, which is the start that runs the update check.
        SharedPreferencesUtils.put(app, "IS_FIRST_SPLASH", true);
        return launch();
    }

    @Test
    public void aNewerServerVersionAsksForTheUpdateAndBelowMinimumForcesIt() throws Exception {
        // 服务器最新 1.2.0，最低 1.0.5，提示间隔 1 天
        for (String sameOrNewer : new String[]{"1.2.0", "1.3.0"}) {
            launchVersion(sameOrNewer);
            // 启动图结束后询问服务器：等应答到达
            long end = System.currentTimeMillis() + 1500;
            // There is no dialog to wait for, so 1.5 seconds of real and looper time lets the
            // server's answer arrive before the test checks that none was shown.
            while (System.currentTimeMillis() < end) {
                later(100);
                Thread.sleep(10);
            }
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }

        // 1.1.0 is below 1.2.0 but above the 1.0.5 minimum, so the update is optional: the dialog
        // can be cancelled and has a cancel button.
        FragmentActivity activity = launchVersion("1.1.0");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("1.新增会员权益\n2.优化首页加载速度", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        // Confirming closes the optional dialog and opens the download URL with ACTION_VIEW.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.yqjx.example/yqjx-1.2.0.apk", download.getDataString());

        // 一天内不再提示可选更新
        launchVersion("1.1.0");
        // The latest dialog is still the same object, so no new one was created within the one-day
        // interval.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // 低于最低版本：强制更新，不能关闭
        activity = launchVersion("1.0.0");
        // 1.0.0 is below the minimum; the wait ends when a dialog other than the earlier one
        // appears.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The forced dialog stays open after confirm, yet the download still starts.
        assertTrue(forced.isShowing());
        assertEquals("https://download.yqjx.example/yqjx-1.2.0.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLoggedOutUserLogsInThroughTheLoginPage() throws Exception {
        FragmentActivity activity = launch();
        ViewGroup tabs = tabs(activity);
        // 要登录的标签：打开登录页，收起加载层，不建页面
        Map<String, Object> link = (Map<String, Object>) ((Map<String, Object>) tabs.getChildAt(1).getTag()).get("link");
        // The tab's tag holds its config map. Setting link.login to true in that same map makes
        // this tab require login on the next click without rebuilding the tab.
        link.put("login", true);
        tabs.getChildAt(1).performClick();
        Intent gate = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.anima_layou).getVisibility());
        // Still one page, so the gated click created none.
        assertEquals(1, pages(activity).size());

        // 我的：立即登录 也打开登录页
        link.put("login", false);
        tabs.getChildAt(1).performClick();
        // With login false the mine page opens, and its title shows the log-in prompt while no
        // user is signed in.
        waitUntil(() -> activity.findViewById(R.id.bar_tv_title_name) != null
                && "立即登录 >".equals(((TextView) activity.findViewById(R.id.bar_tv_title_name)).getText().toString()));
        TextView name = activity.findViewById(R.id.bar_tv_title_name);
        name.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 拦截打开的登录页不再被拦截：在这页登录
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, gate).setup();
        LoginActivity page = login.get();
        assertFalse(page.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // An empty login is rejected with a toast. The test then requests a code and reads it back
        // from LoginApi for the same phone.
        page.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> "请输入验证码或密码".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) page.findViewById(R.id.login_phone)).setText("13815000001");
        page.findViewById(R.id.login_get_code).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) page.findViewById(R.id.login_code)).setText(LoginApi.lastSmsCode("13815000001"));
        page.findViewById(R.id.login_btn).performClick();
        waitUntil(page::isFinishing);

        // 回到我的：显示登录的用户
        launched.get(0).pause().resume();
        waitUntil(() -> "大可".equals(name.getText().toString()));
        assertEquals("大可", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void guideSplashFadesOutAndChecksForUpdates() throws Exception {
        // 服务器配置换成引导启动页（type "1"）；第二次启动，装的是旧版本
        Map<String, StubServer.Api> routes = Backend.routes();
        StubServer.Api config = routes.get("main/default_config");
        // A deep copy gets adv.screen.type "1", so the original answer stays untouched. The
        // finally restores the route once the launch is done.
        JsonObject guide = config.answer(null).getAsJsonObject().deepCopy();
        guide.getAsJsonObject("adv").getAsJsonObject("screen").addProperty("type", "1");
        routes.put("main/default_config", call -> guide);
        // Installed 1.1.0 on a later start, so the update check runs once the guide splash has
        // finished.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        SharedPreferencesUtils.put(app, "IS_FIRST_SPLASH", false);
        FragmentActivity activity;
        try {
            activity = launch();
        } finally {
            routes.put("main/default_config", config);
        }
        FrameLayout splash = activity.findViewById(R.id.splash_framelayout);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(R.drawable.splahs_layer, shadowOf(splash.getChildAt(0).getBackground()).getCreatedFromResId());
        // At 2000 ms the guide splash is still up, unlike the one-second ordinary splash.
        later(2000);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // 约 2.5 秒后 12001 → 引导页发 3003：淡出并检测更新
        later(500);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 V1.2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The fade-out takes another 600 ms of looper time before the layer is gone.
        later(600);
        assertEquals(View.GONE, splash.getVisibility());
    }
}
