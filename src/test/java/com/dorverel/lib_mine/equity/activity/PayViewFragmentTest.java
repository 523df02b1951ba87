/*
 * Checks the package strip of the equity centre for a newly registered account. There are three
 * packages with square tiles, and tapping one starts PayActivity with the tapped index and the
 * whole list, in which only that entry is checked.
 */
package com.dorverel.lib_mine.equity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorverel.lib_mine.equity.activity.pay.PayActivity;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PayViewFragmentTest {

    @Test
    public void tappingAPackageChecksOnlyItAndOpensPayment() throws Exception {
        EquityPages page = EquityPages.open("13600001002", null);
        assertEquals(3, page.packages().pay_listVeiw.getAdapter().getItemCount());
        View tile = page.tile(1);
        assertEquals(tile.getLayoutParams().width, tile.getLayoutParams().height);
        tile.performClick();
        Intent intent = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        // Unchecked cast, because the list comes back through the intent's Serializable extra.
        ArrayList<EquityInfoBean.Fufei> list = (ArrayList<EquityInfoBean.Fufei>) intent.getSerializableExtra("list");
        // Joining the three checked values gives "010" only when index 1 alone is checked.
        assertEquals("010", "" + list.get(0).getChecked() + list.get(1).getChecked() + list.get(2).getChecked());
    }
}
