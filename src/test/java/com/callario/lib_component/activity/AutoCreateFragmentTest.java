/*
 * Opens AutoCreateActivity with a JSON data extra and takes the fragment in android.R.id.content
 * as the page. The tests then check how the page builds its template from Backend: fixed and
 * floating heads, list headers, the goods list, overlays, event 5101, the 404 page, and the bottom
 * bar of one template. Backend.start runs before each test. Some tests swap a route in
 * Backend.routes() and restore it afterwards, and waitUntil covers the asynchronous loads.
 */
package com.callario.lib_component.activity;

import static com.dorverel.app.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callario.lib_component.R;
import com.callario.lib_component.view.AdDialog;
import com.callario.lib_component.view.CustomHeadView;
import com.callario.lib_component.view.GoodsListView;
import com.callario.lib_component.view.ImageSlider3DView;
import com.callario.lib_component.view.RichTextView;
import com.callario.lib_component.view.RubikView;
import com.callario.lib_component.view.SuspendButtonView;
import com.callario.lib_component.view.base.BaseGoodListView;
import com.dorverel.app.Backend;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.server.StubServer;
import com.dorverel.taoke.component.TBKGoodsListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutoCreateFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled only while a test is registered on the bus, so it holds the events seen between
     * register and unregister.
     */
    private final List<EventMessage> events = new ArrayList<>();
    /**
     * Set by open; find and list search this view tree, so both work only after open.
     */
    private View page;

    @Subscribe
    public void onEvent(EventMessage event) {
        // 页面创建的 3006 不算
        if (event.getCode() != 3006) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private AutoCreateActivity open(String data) {
        Intent intent = new Intent(app, AutoCreateActivity.class).putExtra("login", false).putExtra("data", data);
        // setup drives the activity through create, start and resume, and visible attaches its
        // window, so views get laid out and scrolling works before the asserts.
        AutoCreateActivity activity = Robolectric.buildActivity(AutoCreateActivity.class, intent).setup().visible().get();
        page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        return activity;
    }

    private <T extends View> T find(int id) {
        return page.findViewById(id);
    }

    private BaseGoodListView list() {
        ViewGroup content = find(R.id.content_layout_root);
        // The goods list is expected to be the first child of content_layout_root; the cast fails
        // if another view comes first.
        return (BaseGoodListView) content.getChildAt(0);
    }

    private static int color(View view) {
        // Fails with ClassCastException unless the background is a plain ColorDrawable, so every
        // color assert also checks the background type.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void buildsThePageFromItsTemplate() throws Exception {
        EventBusUtils.register(this);
        AutoCreateActivity activity = open("{\"template_id\":101,\"name\":\"首页\"}");
        // The test registers before open, so the 5101 the page posts while it builds is caught.
        // The wait ends once the first page of goods is in the adapter.
        waitUntil(() -> list() != null && list().getAdapter().getData().size() > 0);
        EventBusUtils.unregister(this);

        assertEquals(Color.parseColor("#F5F5F5"), color(page));
        assertEquals(1, ((ViewGroup) page.findViewById(com.dorverel.app.lib_common_ui.R.id.base_bg_layout)).getChildCount());
        assertTrue(list() instanceof TBKGoodsListView);
        // 悬浮页头透明、按钮隐藏；其他页头固定，吸顶的页头1也在其中，涂上3D轮播第一张的颜色
        ViewGroup floatLayout = find(R.id.float_layout);
        CustomHeadView floatHead = (CustomHeadView) floatLayout.getChildAt(0);
        // RGB 255, 2, 80 is the #FF0250 asserted for the fixed heads; scrolling changes only the
        // alpha, which starts at 0.
        assertEquals(Color.argb(0, 255, 2, 80), color(floatHead));
        assertEquals(View.GONE, floatHead.getChildAt(1).getVisibility());
        ViewGroup fixed = find(R.id.fixed_layout_root);
        assertEquals(2, fixed.getChildCount());
        assertEquals(Color.parseColor("#FF0250"), color(fixed.getChildAt(0)));
        assertEquals("今日推荐", ((TextView) ((ViewGroup) fixed.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals(Color.parseColor("#FF0250"), color(fixed.getChildAt(1)));
        // 其余组件依次作为列表头，悬浮按钮和广告盖在页面上
        ViewGroup heads = list().getAdapter().getHeaderLayout();
        assertTrue(heads.getChildAt(0) instanceof ImageSlider3DView);
        assertTrue(heads.getChildAt(1) instanceof RubikView);
        assertTrue(heads.getChildAt(2) instanceof RichTextView);
        ViewGroup root = find(R.id.root_layout);
        assertTrue(root.getChildAt(root.getChildCount() - 2) instanceof SuspendButtonView);
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdDialog);
        // The first event other than 3006 is the 5101 carrying the carousel's first color.
        assertEquals(5101, events.get(0).getCode());
        assertEquals(Color.parseColor("#FF0250"), events.get(0).getData());

        // 滑动时悬浮页头渐显，到200后显示按钮
        list().getListview().scrollBy(0, 100);
        // The test expects alpha 100 after 100 pixels and full alpha 255 after 300 pixels in
        // total; the button stays hidden until the 200 threshold is passed.
        assertEquals(Color.argb(100, 255, 2, 80), color(floatHead));
        assertEquals(View.GONE, floatHead.getChildAt(1).getVisibility());
        list().getListview().scrollBy(0, 200);
        assertEquals(Color.argb(255, 255, 2, 80), color(floatHead));
        assertEquals(View.VISIBLE, floatHead.getChildAt(1).getVisibility());

        // 魔方图片打开它的跳转
        ((ViewGroup) ((ViewGroup) heads.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoCreateActivity.class.getName(), next.getComponent().getClassName());
        // The expected string pins the exact serialization of the forwarded data, including the id
        // written as 102.0.
        assertEquals("{\"template_id\":102.0,\"name\":\"双12狂欢\"}", next.getStringExtra("data"));

        // 下拉刷新回到第1页
        list().nextpage(2);
        waitUntil(() -> list().getAdapter().getData().size() > 10);
        ((SmartRefreshLayout) find(R.id.refreshLayout)).autoRefresh();
        // Idling the main looper for two seconds lets autoRefresh's animation and refresh callback
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> list().getAdapter().getData().size() == 10);

        // 事件5101：颜色给页头，图片地址做页面背景
        EventBusUtils.post(new EventMessage<>(5101, Color.BLUE));
        // The asserts follow post with no idling, so the page must apply the event at once on the
        // test's thread. The color reaches both the fixed head and the floating head.
        assertEquals(Color.BLUE, color(fixed.getChildAt(0)));
        assertEquals(Color.BLUE, color(floatHead));
        EventBusUtils.post(new EventMessage<>(5101, "https://img.example.com/bg.png"));
        // A string payload is used as the page background image, so the fixed head turns
        // transparent instead of taking a color.
        assertEquals(Color.TRANSPARENT, color(fixed.getChildAt(0)));
    }

    @Test
    public void aTemplateWithoutElementsShowsAnEmptyList() throws Exception {
        Map<String, StubServer.Api> routes = Backend.routes();
        StubServer.Api template = routes.get("component/template");
        // Wraps the original route so the template keeps everything except its elements. The
        // finally puts the original back even if loading fails, so later tests see the usual
        // template.
        routes.put("component/template", call -> {
            JsonObject page = template.answer(call).getAsJsonObject();
            page.remove("elements");
            return page;
        });
        try {
            open("{\"template_id\":101}");
            waitUntil(() -> list() != null);
        } finally {
            routes.put("component/template", template);
        }
        // Even with no elements the page falls back to TBKGoodsListView.
        assertTrue(list() instanceof TBKGoodsListView);
    }

    @Test
    public void anUnknownTemplateShowsThe404PageWhoseRetryAsksAgain() throws Exception {
        // Template 999 has no page. Listing CustomHead in remove_elements hides the base title
        // bar, while 998, opened without it, keeps the bar visible.
        open("{\"template_id\":999,\"remove_elements\":[\"CustomHead\"]}");
        View error = find(com.dorverel.app.lib_common_ui.R.id.base_error_layout);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, find(com.dorverel.app.lib_common_ui.R.id.base_title_bar).getVisibility());

        // Retry hides the error layout at once and shows it again when the repeated request fails
        // as well.
        find(com.dorverel.app.lib_common_ui.R.id.base_error_btn).performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        open("{\"template_id\":998}");
        View error2 = find(com.dorverel.app.lib_common_ui.R.id.base_error_layout);
        waitUntil(() -> error2.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, find(com.dorverel.app.lib_common_ui.R.id.base_title_bar).getVisibility());
    }

    @Test
    public void theDouble12PageSavesItsImagesAndCopiesTheConvertedLink() throws Exception {
        // Logs in first to get the user's number, which the copied link must end with.
        String uid = Backend.login("13900000141").getUserInfo().getNo();

        open("{\"template_id\":102,\"name\":\"双12狂欢\"}");
        waitUntil(() -> list() != null && list().getAdapter().getData().size() > 0);
        assertTrue(list() instanceof GoodsListView);
        assertEquals(View.VISIBLE, find(R.id.ll_activity_bottom).getVisibility());

        File dir = app.getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0];
        find(R.id.iv_save).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving writes into the first external pictures directory; the test expects three files
        // there.
        waitUntil(() -> dir.list().length == 3);

        // 存不进去：不崩溃
        for (File saved : dir.listFiles()) {
            saved.delete();
        }
        // Replacing the directory with a plain file makes the next save fail. The loop then pumps
        // the main looper for about two seconds, and the test only requires that nothing throws.
        assertTrue(dir.delete() && dir.createNewFile());
        find(R.id.iv_save).performClick();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 转出空的链接表：不崩溃；再点一次转成
        Map<String, StubServer.Api> routes = Backend.routes();
        StubServer.Api convert = routes.get("component/banner_convert");
        // The replacement answers once with an empty array and puts the original back. The first
        // copy therefore sees an empty list and the second a real conversion, and the wait on the
        // route shows when the first request has been served.
        routes.put("component/banner_convert", call -> {
            routes.put("component/banner_convert", convert);
            return new JsonArray();
        });
        find(R.id.iv_copy).performClick();
        waitUntil(() -> routes.get("component/banner_convert") == convert);
        find(R.id.iv_copy).performClick();
        waitUntil(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://shop.example.com/d12?id=7&uid=" + uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
