/*
 * Opens ChoseCityActivity the way the app does, through RouterManger with a currentCity JSON
 * parameter, and drives it against the backend's city list. The tests check the pinyin-sorted rows
 * with their letter divider lines, the index bar jump, scrolling to a searched city, the 11001
 * EventBus message when a city is picked, and the search history. The history is stored through
 * CitySearchEntryImp, so a second page opened in the same test shows what the first one recorded.
 * After each UI action the main looper is idled by hand so that posted work runs before the
 * asserts.
 */
package com.callario.lib_component.choseaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.lib_component.R;
import com.dorverel.app.Backend;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.util.db.CitySearchEntryImp;
import com.dorverel.app.lib_common_ui.addressselector.bean.CityListBean;
import com.dorverel.app.lib_common_ui.customView.FlowLayout;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoseCityActivityTest {
    /**
     * Filled only while this test object is registered with EventBusUtils, between the register
     * and unregister calls in choosesACity.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** opens the page as the app does, and waits for the city list */
    private ActivityController<ChoseCityActivity> open(String currentCity) throws InterruptedException {
        // A plain Activity is the launcher; RouterManger's intent is read back from its shadow, so
        // the page gets exactly the extras the app would pass.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManger.startActivity(from, "/component/chosecity", false, "{\"currentCity\":\"" + currentCity + "\"}", "选择城市");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<ChoseCityActivity> controller = Robolectric.buildActivity(ChoseCityActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycle_view);
        // Polls for up to 10 s, idling the main looper until the adapter has rows. Unlike
        // Backend.waitUntil it does not assert, so a timeout shows up as failures in the later
        // asserts.
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle runs whatever was posted after the rows arrived.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** the row the list shows at a position, bound by the page's adapter */
    private static View row(RecyclerView list, int position) {
        // Creates and binds a fresh holder instead of reading laid-out children, so a row that is
        // off screen can still be inspected.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String city(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(com.dorverel.app.lib_common_ui.R.id.item_address_tv)).getText().toString();
    }

    private static int line(RecyclerView list, int position) {
        // The visibility of the divider line: the tests expect VISIBLE where the initial letter
        // changes from the previous row and GONE within a letter group.
        return row(list, position).findViewById(com.dorverel.app.lib_common_ui.R.id.txt_tag_line).getVisibility();
    }

    @Test
    public void choosesACity() throws Exception {
        ActivityController<ChoseCityActivity> controller = open("杭州市");
        ChoseCityActivity page = controller.get();
        assertEquals("杭州市", ((TextView) page.findViewById(R.id.local_city_text)).getText().toString());

        // 14个省的37个城市按拼音排序（重庆在 C 下），首字母变化处有分隔线，悬停标题只有一个
        RecyclerView list = page.findViewById(R.id.recycle_view);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(37, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());
        assertEquals("安庆市", city(list, 0));
        assertEquals("保定市", city(list, 1));
        assertEquals("包头市", city(list, 2));
        // Row 0 is 安庆 (A) and row 1 is 保定 (B), so the letter changes and the line shows; 包头 at row
        // 2 is still B, so its line is gone. 重庆 at row 6 is filed under C like the row before it,
        // so its line is gone too.
        assertEquals(View.VISIBLE, line(list, 1));
        assertEquals(View.GONE, line(list, 2));
        assertEquals("重庆市", city(list, 6));
        assertEquals(View.GONE, line(list, 6));

        // 按字母 H（第8个）跳到第一个 H 开头的城市：邯郸市
        View bar = page.findViewById(R.id.indexListView);
        // The bar is split into 26 equal slots A to Z; H is the eighth, index 7, and 7.5/26 of the
        // height hits the middle of its slot.
        float y = bar.getHeight() * 7.5f / 26;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // 邯郸市 is the first H city, at row 11, and the jump puts it at the top.
        assertEquals(11, manager.findFirstVisibleItemPosition());
        assertEquals("邯郸市", city(list, 11));

        // 输入的文字滚动到匹配的城市并存入搜索记录
        EditText search = page.findViewById(R.id.search_editText);
        // Setting the text fires the page's text watcher, which scrolls to the match and also
        // records "苏州" in the search history.
        search.setText("苏州");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("苏州市", city(list, 27));
        // The matched row is placed 20 px below the list's top, not at 0.
        assertEquals(20, manager.findViewByPosition(27).getTop());

        // 点击城市：发出 11001（城市名和省份）并关闭页面
        EventBusUtils.register(this);
        search.setText("杭州");
        shadowOf(Looper.getMainLooper()).idle();
        // Searching 杭州 has just scrolled row 12 into the laid-out area, so its holder exists and
        // the click goes through the real item listener.
        list.findViewHolderForAdapterPosition(12).itemView.performClick();
        // Unregistering right after the click keeps messages from the later page out of events;
        // the assert without an idle expects the message to arrive during the click.
        EventBusUtils.unregister(this);
        assertEquals(1, events.size());
        assertEquals(11001, events.get(0).getCode());
        CityListBean.ChildrenBeanFirst chosen = (CityListBean.ChildrenBeanFirst) events.get(0).getData();
        assertEquals("杭州市", chosen.getCityName());
        assertEquals("浙江省", chosen.province);
        assertTrue(page.isFinishing());

        // The first page is torn down before the second opens, so the history is read fresh by a
        // new instance.
        controller.pause().stop().destroy();

        // 下次打开显示搜索记录，最新的在前；点击记录填入搜索框；返回关闭页面
        ChoseCityActivity next = open("杭州市").get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.last_look).getVisibility());
        FlowLayout history = next.findViewById(R.id.search_history);
        // 杭州 was typed after 苏州, so it comes first.
        assertEquals("杭州", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("苏州", ((TextView) history.getChildAt(1)).getText().toString());
        history.getChildAt(1).performClick();
        assertEquals("苏州", ((EditText) next.findViewById(R.id.search_editText)).getText().toString());
        next.findViewById(R.id.ll_back).performClick();
        assertTrue(next.isFinishing());
    }

    @Test
    public void theHistoryShowsTheTenNewestAndARepeatMovesToTheFront() throws Exception {
        ActivityController<ChoseCityActivity> controller = open("北京市");
        EditText search = controller.get().findViewById(R.id.search_editText);
        // Each setText records one entry, which gives 11 entries against a limit of 10.
        for (int i = 1; i <= 11; i++) {
            search.setText("记录" + i);
        }
        // Typing 记录3 again moves it to the front instead of adding it twice. Newest first this
        // gives 3, 11, 10 … 4, 2, ten entries with 记录1 dropped.
        search.setText("记录3");
        controller.pause().stop().destroy();

        FlowLayout history = open("北京市").get().findViewById(R.id.search_history);
        assertEquals(10, history.getChildCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            shown.add(((TextView) history.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("记录3", "记录11", "记录10", "记录9", "记录8", "记录7", "记录6", "记录5", "记录4", "记录2"), shown);
        // Storage also keeps a single row for the repeated text.
        assertEquals(1, new CitySearchEntryImp().querySearchContrastList("记录3").size());
    }
}
