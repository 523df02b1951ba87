/*
 * Opens the store search result screen through RouterManger with the keyword "火锅". It then drives
 * the fragment as a user would: load more, the four sorts with price up and down, refresh, a new
 * search, clear and back. Results arrive from the local Backend asynchronously, so every check
 * goes through awaitList. awaitList idles the main looper until the adapter holds the expected
 * count and first store name, or until ten seconds pass. The chosen sort is read from label text
 * colours and the price arrow drawable, and views are read straight from the fragment's fields.
 */
package com.dorverel.app.mall.base.store.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorverel.app.Backend;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.mall.R;
import com.dorverel.app.mall.base.store.search.adapter.StoreSearchAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StoreSearchResultFragmentTest {
    private StoreSearchResultFragment fragment;

    private StoreSearchAdapter adapter() {
        return (StoreSearchAdapter) fragment.recycleView.getAdapter();
    }

    /** idles the main looper until the list shows count stores, the first named first */
    private void awaitList(int count, String first) throws InterruptedException {
        // When count is 0 the name is not compared, so first may be null, as in the final search.
        BooleanSupplier shown = () -> adapter().getData().size() == count
                && (count == 0 || first.equals(adapter().getData().get(0).getName()));
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor advances the looper clock by 50 ms and runs due tasks, while the short real
            // sleep lets the network thread progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // The condition is checked once more, so a timeout fails with the expected count and name
        // in the message.
        assertTrue("list of " + count + " from " + first, shown.getAsBoolean());
    }

    private void click(int id) {
        // Idling first runs pending layout and posted work before the click.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(id).performClick();
    }

    /** what the user's pull down (mRefreshListener) or up (mLoadMoreListener) runs */
    private void pull(String listener) throws Exception {
        // SmartRefreshLayout keeps its listeners in private fields, so reflection reads the named
        // one and calls it without simulating a gesture.
        Field field = SmartRefreshLayout.class.getDeclaredField(listener);
        field.setAccessible(true);
        Object pulled = field.get(fragment.refreshLayout);
        // Anything that is not an OnRefreshListener is cast to OnLoadMoreListener.
        if (pulled instanceof OnRefreshListener) {
            ((OnRefreshListener) pulled).onRefresh(fragment.refreshLayout);
        } else {
            ((OnLoadMoreListener) pulled).onLoadMore(fragment.refreshLayout);
        }
    }

    private int color(TextView text) {
        return text.getCurrentTextColor();
    }

    @Test
    public void searchesSortsPagesAndSearchesAgain() throws Exception {
        Backend.start();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The route is started from a plain activity, and the recorded intent is then used to
        // build the real result activity with the same extras.
        RouterManger.startActivity(caller, "/mall/store_search_result", false, "{\"keyword\":\"火锅\"}", "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        StoreSearchResultActivity activity = Robolectric.buildActivity(StoreSearchResultActivity.class, intent).setup().get();
        // The fragment sits in android.R.id.content.
        fragment = (StoreSearchResultFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The checked colour is what the selected sort label is compared against.
        int checked = activity.getResources().getColor(R.color.store_search_checked);

        // 推荐排序，第1页10家，上拉加载剩下2家
        awaitList(10, "老码头火锅(万达店)");
        // The keyword from the route extras fills the search box.
        assertEquals("火锅", fragment.searchEdit.getText().toString());
        assertEquals(checked, color(fragment.tuijianText));
        // Loading more adds page 2, making 12 stores with the same first store.
        pull("mLoadMoreListener");
        awaitList(12, "老码头火锅(万达店)");

        // Changing the sort reloads from page 1, so the count drops back to 10 and the first store
        // changes.
        click(R.id.xiaoliang_text);
        awaitList(10, "蜀大侠火锅");
        assertEquals(checked, color(fragment.xiaoliangText));
        assertTrue(color(fragment.tuijianText) != checked);

        click(R.id.store_search_score);
        awaitList(10, "小龙坎火锅");

        // The first price tap sorts ascending: the arrow row appears with the up drawable and the
        // unchecked row hides.
        click(R.id.price_line);
        awaitList(10, "重庆鸡公煲火锅");
        assertEquals(checked, color(fragment.priceText));
        assertEquals(View.VISIBLE, fragment.checked_row.getVisibility());
        assertEquals(View.GONE, fragment.unchecked_row.getVisibility());
        assertEquals(R.drawable.store_search_price_up, shadowOf(fragment.checked_row.getDrawable()).getCreatedFromResId());
        // A second tap on price flips the arrow to descending and reorders the stores.
        click(R.id.price_line);
        awaitList(10, "海底捞火锅(中山路店)");
        assertEquals(R.drawable.store_search_price_down, shadowOf(fragment.checked_row.getDrawable()).getCreatedFromResId());

        // 加载更多后下拉刷新回到第1页
        pull("mLoadMoreListener");
        awaitList(12, "海底捞火锅(中山路店)");
        // A refresh after load more goes back to 10 stores with the first unchanged.
        pull("mRefreshListener");
        awaitList(10, "海底捞火锅(中山路店)");

        // 新的搜索沿用当前排序（价格降序）
        fragment.searchEdit.setText("咖啡");
        // IME_ACTION_SEARCH runs the same path as the keyboard's search key.
        fragment.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitList(2, "星巴克咖啡(国贸店)");
        // The cancel button shows while the box holds text.
        assertEquals(View.VISIBLE, fragment.cancleBut.getVisibility());

        click(R.id.clear_search);
        assertEquals("", fragment.searchEdit.getText().toString());
        assertEquals(View.GONE, fragment.cancleBut.getVisibility());
        fragment.searchEdit.setText("不存在的店");
        fragment.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no matches leaves the list empty.
        awaitList(0, null);

        click(R.id.back_line);
        // Back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
