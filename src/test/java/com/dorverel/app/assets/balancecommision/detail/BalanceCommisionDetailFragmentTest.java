/*
 * Opens the record detail page at "/assets/capitalcommisiondetail" with JSON naming the kind
 * (type) and the record id. It checks the title, kind, signed amount and status colour for records
 * of the logged-in user. shown counts the answer as displayed once the amount text is non-empty.
 * statusColor lays out the row list so that its row at position 3 exists. An id that belongs to
 * another user must end in the error layout with a toast.
 */
package com.dorverel.app.assets.balancecommision.detail;

import static com.dorverel.app.assets.Screens.text;
import static com.dorverel.app.assets.Screens.login;
import static com.dorverel.app.assets.Screens.open;
import static com.dorverel.app.assets.Screens.until;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorverel.app.assets.R;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BalanceCommisionDetailFragmentTest {

    private BalanceCommisionDetailActivity openDetail(String data) {
        return open("/assets/capitalcommisiondetail", data, BalanceCommisionDetailActivity.class);
    }

    /** the detail page once the server's answer shows */
    private BalanceCommisionDetailActivity shown(String data) throws InterruptedException {
        BalanceCommisionDetailActivity page = openDetail(data);
        // The amount view is empty until the server's record is bound, so a non-empty length marks
        // the answer as shown.
        until(() -> ((TextView) page.findViewById(R.id.detail_money)).getText().length() > 0);
        return page;
    }

    private static String title(BalanceCommisionDetailActivity page) {
        TitleBarView bar = page.findViewById(com.dorverel.app.lib_common_ui.R.id.base_title_bar);
        return bar.getTitleText().getText().toString();
    }

    /** the colour of the value in the "状态" row */
    private static int statusColor(BalanceCommisionDetailActivity page) {
        RecyclerView rows = page.findViewById(R.id.recycle_view);
        // Robolectric does not lay views out by itself, and a RecyclerView binds no holders until
        // measured and laid out. Without these calls, findViewHolderForAdapterPosition returns
        // null; the 1000x2000 box gives the fourth row room to be bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Position 3 is taken to be the status row; the key check below makes a reordered list
        // fail with a clear message rather than a wrong colour.
        View row = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("状态", ((TextView) row.findViewById(R.id.detail_key)).getText().toString());
        return ((TextView) row.findViewById(R.id.detail_value)).getCurrentTextColor();
    }

    @Test
    public void showsTheRecordWithItsSignAndStatusColour() throws Exception {
        // commission_name supplies the word in the type 2 title, "佣金明细", while type 1 shows
        // "余额明细".
        DefaultConfigUtil.getDefaultConfigUtil().init("{\"data\":{\"commission_name\":\"佣金\"}}");
        login("13800000801");
        // Type 1 id 5 is a withdrawal, shown with a minus sign. Type 2 id 4 below is an income,
        // shown with a plus. Each record's status has its own colour.
        BalanceCommisionDetailActivity page = shown("{\"type\":1,\"id\":5}");
        assertEquals("余额明细", title(page));
        assertEquals("提现", text(page, R.id.detail_style));
        assertEquals("-¥12.50", text(page, R.id.detail_money));
        assertEquals(Color.parseColor("#DFB60D"), statusColor(page));

        page = shown("{\"type\":2,\"id\":4}");
        assertEquals("佣金明细", title(page));
        assertEquals("+¥100.00", text(page, R.id.detail_money));
        assertEquals(Color.parseColor("#1BB723"), statusColor(page));

        assertEquals(Color.parseColor("#F20000"), statusColor(shown("{\"type\":1,\"id\":7}")));

        // a record of another user is not found
        View error = openDetail("{\"type\":1,\"id\":999}").findViewById(com.dorverel.app.lib_common_ui.R.id.base_error_layout);
        // The error layout shows and the toast carries the server's "记录不存在" message.
        until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }
}
