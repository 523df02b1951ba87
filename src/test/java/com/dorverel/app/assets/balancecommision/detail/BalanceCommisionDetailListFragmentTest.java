/*
 * Checks the paged list of balance records at "/assets/capitalcommisiondetaillist". It loads a
 * first page of 10, pages to 12 and refreshes back to 10. Then it filters by kind and by month
 * through dialogs, reading the income and expense totals line each time. It also checks that the
 * fragment route puts the JSON in the "data" argument, and that tapping a record starts the detail
 * page with its id. Finally it checks that paging still works after changing filters once a list
 * was paged to its end. Dialog choices are made by list position on the latest dialog.
 */
package com.dorverel.app.assets.balancecommision.detail;

import static com.dorverel.app.assets.Screens.text;
import static com.dorverel.app.assets.Screens.login;
import static com.dorverel.app.assets.Screens.open;
import static com.dorverel.app.assets.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorverel.app.assets.R;
import com.dorverel.app.lib_base.activity.BaseFragment;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BalanceCommisionDetailListFragmentTest {

    @Test
    public void showsTheRecordsByMonthAndKind() throws Exception {
        login("13800000801");
        // login ran first, so this login-required route yields a fragment; RouterMangerTest shows
        // null without a user.
        BaseFragment fragment = RouterManger.getFragment("/assets/capitalcommisiondetaillist_fragment", true, "{\"type\":1}");
        assertEquals("{\"type\":1}", fragment.getArguments().getString("data"));

        BalanceCommisionDetailListActivity page = open("/assets/capitalcommisiondetaillist", "{\"type\":1}", BalanceCommisionDetailListActivity.class);
        RecyclerView list = page.findViewById(R.id.recycle_view);
        TextView totals = page.findViewById(R.id.month_take_get);
        // A first page holds 10 records; the month "2024-03" and the kind "全部" are the page's
        // defaults.
        until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("2024-03", text(page, R.id.month_text));
        assertEquals("全部", text(page, R.id.classify_text));
        assertEquals("收入¥222.00  支出¥55.50", totals.getText().toString());

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // Also waits for RefreshState.None, so autoRefresh below starts from an idle layout rather
        // than during load-more.
        until(() -> list.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // A refresh replaces the list with page one again, so the count drops from 12 to 10.
        until(() -> list.getAdapter().getItemCount() == 10);

        page.findViewById(R.id.classify_line).performClick();
        // Position 2 in the kind dialog is "提现"; the list narrows to 3 records and the totals show
        // only expenses.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("提现", text(page, R.id.classify_text));
        assertEquals("收入¥0.00  支出¥40.50", totals.getText().toString());
        // Idles the looper so the debounced listener takes the next tap on the month row.
        shadowOf(page.getMainLooper()).idle();
        page.findViewById(R.id.time_line).performClick();
        // Position 1 in the month dialog is 2024-02.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        until(() -> "2024-02".equals(text(page, R.id.month_text)));
        assertEquals("收入¥0.00  支出¥50.00", totals.getText().toString());

        // a record opens its detail
        list.measure(0, 0);
        // Measure and layout are needed for the list to bind a holder at position 0; Robolectric
        // lays nothing out on its own.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(BalanceCommisionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first withdrawal in 2024-02 is record 2, and the tap sends that record's JSON in the
        // "data" extra.
        assertTrue(detail.getStringExtra("data").contains("\"id\":2"));

        // another kind and month after one was paged to its end still page
        shadowOf(page.getMainLooper()).idle();
        page.findViewById(R.id.classify_line).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // All kinds in 2024-02 come to 3 records.
        until(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(page.getMainLooper()).idle();
        page.findViewById(R.id.time_line).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // Position 0 goes back to 2024-03, whose first page holds 10. Load-more must still add the
        // last 2 there, even though an earlier list was paged to its end.
        until(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        until(() -> list.getAdapter().getItemCount() == 12);
    }
}
