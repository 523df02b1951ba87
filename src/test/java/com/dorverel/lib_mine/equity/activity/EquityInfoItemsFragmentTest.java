package com.dorverel.lib_mine.equity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EquityInfoItemsFragmentTest {

    private static EquityInfoItemsFragment show(EquityInfoItemsFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EquityPages.layout(activity);
        return fragment;
    }

    @Test
    public void theInterestsFillTheGrid() {
        ArrayList<EquityInfoBean.Interests> interests = new Gson().fromJson(
                "[{\"title\":\"自购返佣\"},{\"title\":\"分享赚钱\"},{\"title\":\"专属客服\"},{\"title\":\"生日礼包\"},{\"title\":\"免邮特权\"}]",
                new TypeToken<ArrayList<EquityInfoBean.Interests>>() { }.getType());
        EquityInfoItemsFragment items = show(new EquityInfoItemsFragment(interests));
        assertEquals(5, items.gridview.getAdapter().getCount());
        // 不滚动：五个都摆出来（两行）
        assertEquals(5, items.gridview.getChildCount());
        View last = items.gridview.getChildAt(4);
        assertEquals("免邮特权", ((TextView) last.findViewById(R.id.equity_content_title)).getText().toString());

        assertNull(show(new EquityInfoItemsFragment()).gridview.getAdapter());
    }
}
