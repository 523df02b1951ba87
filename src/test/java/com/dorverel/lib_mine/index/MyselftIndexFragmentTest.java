/*
 * Opens MyselftIndexActivity against the stub backend and checks how its fragment builds a goods
 * list and title bar from a server template, caches that template in MMKV, and shows the user. The
 * tests cover the logged-out and logged-in headers, the title bar that reacts to scrolling, the
 * privacy eye with its popup, a template error, an empty template, and answers that arrive after
 * the page is gone. The page and root fields point at the most recent open, so find, list, head
 * and buttons always look there. The test object registers on the event bus to collect posted
 * event codes.
 */
package com.dorverel.lib_mine.index;

import static android.os.Looper.getMainLooper;
import static com.dorverel.app.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.lib_component.bean.base.TemplateObject;
import com.callario.lib_component.view.base.BaseGoodListView;
import com.dorverel.app.Backend;
import com.dorverel.app.assets.balancecommision.MineBalanceActivity;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.greendao.UserInfo;
import com.dorverel.app.lib_base.util.MmkvUtils;
import com.dorverel.app.lib_common_ui.dialog.CommonDialog;
import com.dorverel.app.lib_login.LoginActivity;
import com.dorverel.app.lib_login.manager.UserManager;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.activity.EquityCenterActivity;
import com.dorverel.lib_mine.myfans.view.MyFansActivity;
import com.dorverel.server.StubServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyselftIndexFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Codes of each EventMessage posted while this object is registered, in arrival order.
     */
    private final List<Integer> events = new ArrayList<>();
    private MyselftIndexActivity page;
    private View root;

    /**
     * EventBus calls this for every EventMessage once setUp has registered the test object.
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
    }

    /** opens the route /center/index as RouterManger does */
    private ActivityController<MyselftIndexActivity> open() {
        Intent intent = new Intent(app, MyselftIndexActivity.class).putExtra("login", false).putExtra("data", "");
        ActivityController<MyselftIndexActivity> controller = Robolectric.buildActivity(MyselftIndexActivity.class, intent).setup();
        page = controller.get();
        // The page's fragment sits in android.R.id.content, and its root view is kept so find can
        // search it.
        root = page.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        return controller;
    }

    private <T extends View> T find(int id) {
        return root.findViewById(id);
    }

    private BaseGoodListView list() {
        // The goods list view is the first child of the group container.
        return (BaseGoodListView) ((ViewGroup) find(R.id.group)).getChildAt(0);
    }

    private <T extends View> T head(int id) {
        // Header views live in the list adapter's header layout rather than under the fragment
        // root, so they are looked up there.
        return list().getAdapter().getHeaderLayout().findViewById(id);
    }

    /** the page's title-bar buttons: the eye, then the template's icons */
    private ViewGroup buttons() {
        return find(R.id.bar_btn_group_layout1);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicks the view and returns the class of the activity it started. It throws if nothing was
     * started.
     */
    private String clicked(View view) {
        view.performClick();
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutBuildsFromTemplateOnceThenFromItsCache() throws InterruptedException {
        // Starts with no cached template, so the first open has to fetch it.
        assertNull(MmkvUtils.getInstance().decodeObject("MINE_PAGE_CONFIG", TemplateObject.class));
        open();
        // Waits for the list, its header, and four title-bar buttons: the eye plus three template
        // icons.
        waitUntil(() -> list() != null && list().getAdapter().getHeaderLayout() != null && buttons().getChildCount() == 4);
        assertNotNull(MmkvUtils.getInstance().decodeObject("MINE_PAGE_CONFIG", TemplateObject.class));
        assertEquals(View.VISIBLE, head(R.id.not_login_layout).getVisibility());
        assertEquals(View.GONE, head(R.id.login_layout).getVisibility());
        TextView titleName = find(R.id.bar_tv_title_name);
        assertEquals("立即登录 >", text(titleName));
        // 滑过 10dp 显示标题栏背景，完全不透明后才显示头像和昵称
        waitUntil(() -> list().getAdapter().getData().size() > 0);
        RecyclerView listView = list().getListview();
        View barBg = find(R.id.bar_titlebar_def13_bg);
        // Scroll offsets are in pixels. After 5 the background stays invisible; at 60 it shows
        // with alpha 0.1 while the title name stays hidden; at 160 it is fully opaque, and the
        // name and avatar appear.
        listView.scrollBy(0, 5);
        assertEquals(View.INVISIBLE, barBg.getVisibility());
        listView.scrollBy(0, 55);
        assertEquals(View.VISIBLE, barBg.getVisibility());
        assertEquals(0.1f, barBg.getAlpha(), 0.001f);
        assertEquals(View.GONE, titleName.getVisibility());
        listView.scrollBy(0, 100);
        assertEquals(1f, barBg.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, ((View) find(R.id.bar_tv_title_name)).getVisibility());
        assertEquals(View.VISIBLE, ((View) find(R.id.bar_riv_title_img)).getVisibility());
        // While logged out, both the title name and the header's logged-out area lead to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), clicked(titleName));
        assertEquals(LoginActivity.class.getName(), clicked(head(R.id.not_login_layout)));
        // 图标按钮打开各自的跳转
        assertEquals(MyFansActivity.class.getName(), clicked(buttons().getChildAt(1)));
        assertEquals(MineBalanceActivity.class.getName(), clicked(buttons().getChildAt(2)));
        assertEquals(EquityCenterActivity.class.getName(), clicked(buttons().getChildAt(3)));

        // 再次打开：不再请求（不显示加载框），当场由缓存建好
        int dialogs = ShadowDialog.getShownDialogs().size();
        open();
        // No wait here: the header already exists right after setup.
        assertNotNull(head(R.id.user_logo));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loggedInShowsTheUserRefreshedFromTheServerAndHidesInfo() throws InterruptedException {
        // The stored nickname is overwritten locally so the wait below can see it replaced by the
        // server's value.
        Backend.login("13815000001");
        UserInfo stale = UserManager.getInstance().getUser();
        stale.setNickname("旧昵称");
        UserManager.getInstance().updateUser(stale);
        open();
        TextView titleName = find(R.id.bar_tv_title_name);
        // Waits for the server nickname, the four buttons, and the avatar drawable.
        waitUntil(() -> "大可".equals(text(titleName)) && buttons().getChildCount() == 4
                && ((ImageView) find(R.id.bar_riv_title_img)).getDrawable() != null);
        assertEquals("大可", UserManager.getInstance().getUser().getNickname());
        assertTrue(events.contains(40010) && events.contains(40013));
        assertEquals(View.VISIBLE, head(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, head(R.id.not_login_layout).getVisibility());
        assertEquals("大可", text(head(R.id.tv_name)));
        assertEquals("邀请码：DK1501", text(head(R.id.yqm_layout).findViewById(R.id.tv_yqm)));

        // 眼睛：未隐藏时弹出选项，选中后存 1/2/3 并换图标，再点恢复 0
        ViewGroup eye = (ViewGroup) buttons().getChildAt(0);
        assertEquals("\uead8", text(eye.getChildAt(0)));
        int[] options = {R.id.tv_hide_all, R.id.tv_hide_user, R.id.tv_hide_profit};
        // Each pass picks one option and expects the stored value i + 1, the changed icon, the
        // posted event and the header masking. Clicking the eye again then restores 0 before the
        // next pass.
        for (int i = 0; i < options.length; i++) {
            // Cleared on every pass, so the event check sees only this pass's events.
            events.clear();
            eye.performClick();
            // The application's shadow records the most recently shown PopupWindow.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(options[i]).performClick();
            assertFalse(popup.isShowing());
            assertEquals(i + 1, MmkvUtils.getInstance().decode("mine_private_info_hide", 0));
            assertEquals("\ue694", text(eye.getChildAt(0)));
            assertTrue(events.contains(40014));
            // 全部、个人信息：头部遮住昵称和邀请码；只隐藏收益时照常显示
            assertEquals(i < 2 ? "****" : "大可", text(head(R.id.tv_name)));
            assertEquals(i < 2 ? "邀请码：****" : "邀请码：DK1501", text(head(R.id.tv_yqm)));
            // While a hide value is set, a click on the eye clears it directly instead of opening
            // the popup.
            eye.performClick();
            assertEquals(0, MmkvUtils.getInstance().decode("mine_private_info_hide", 0));
            assertEquals("\uead8", text(eye.getChildAt(0)));
            assertEquals("大可", text(head(R.id.tv_name)));
            assertEquals("邀请码：DK1501", text(head(R.id.tv_yqm)));
        }
        // 弹窗开着再点眼睛只留新弹窗，切换底部标签关闭弹窗
        eye.performClick();
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        eye.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EventBusUtils.post(new EventMessage(12002));
        // Both popups are checked: the first must already be closed once the second opened, and
        // the posted event closes the second.
        assertFalse(popup.isShowing() || first.isShowing());
    }

    @Test
    public void missingTemplateShowsTheBlockingDialog() throws Exception {
        // The template route is swapped for one that throws a 404 API error. The finally block
        // restores it so later tests see the real route.
        Map<String, StubServer.Api> routes = Backend.routes();
        StubServer.Api template = routes.get("component/template");
        routes.put("component/template", call -> {
            throw new StubServer.ApiError(404, "页面不存在", "CR190001");
        });
        try {
            open();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        } finally {
            routes.put("component/template", template);
        }
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog blocks the page because it cannot be cancelled, and nothing is cached because
        // no template ever loaded.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(MmkvUtils.getInstance().decodeObject("MINE_PAGE_CONFIG", TemplateObject.class));
    }

    @Test
    public void templateWithoutDataClosesTheLoadingDialog() throws Exception {
        Map<String, StubServer.Api> routes = Backend.routes();
        StubServer.Api template = routes.get("component/template");
        // A route that answers null yields a template call with no data; the test passes once the
        // loading dialog is no longer showing.
        routes.put("component/template", call -> null);
        try {
            open();
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            routes.put("component/template", template);
        }
    }

    @Test
    public void answersAfterThePageIsGoneAreDropped() throws Exception {
        Backend.login("13815000001");
        // 模板（无缓存）、用户信息（有缓存）在页面关掉后才到
        for (String key : new String[]{"component/template", "user/info"}) {
            Map<String, StubServer.Api> routes = Backend.routes();
            StubServer.Api api = routes.get(key);
            routes.put(key, call -> {
                synchronized (this) {
                    // Calls the original route only after the test thread has left its
                    // synchronized block.
                    return api.answer(call);
                }
            });
            synchronized (this) {
                // The page goes all the way to destroy while the request is still blocked, so its
                // answer can only arrive after the page is gone.
                open().pause().stop().destroy();
                routes.put(key, api);
            }
            // awaitPost and idling the main looper deliver the late answer, and passing means
            // handling it after destroy did not throw.
            Backend.awaitPost();
            shadowOf(getMainLooper()).idle();
            // A fresh open must still build normally after the dropped answer.
            open();
            waitUntil(() -> buttons().getChildCount() == 4);
        }
    }
}
