/*
 * Checks the level pages shown under the equity centre. The current and next level images open
 * VipEquityActivity with a level id, the top level shows a toast instead, and the interests grid
 * gets one cell per interest. One test uses a full EquityPages session; the others host a single
 * fragment, built from hand-written JSON, in a bare FragmentActivity.
 */
package com.dorverel.lib_mine.equity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** EquityInfoFragment (current / next level) and EquityInfoItemsFragment (the interests grid) */
@RunWith(RobolectricTestRunner.class)
public class EquityInfoFragmentTest {

    /**
     * Takes the next started intent, asserts that it targets VipEquityActivity, and returns its
     * level extra, which reads as 0 if the extra is missing.
     */
    private static int openedLevel(FragmentActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipEquityActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra(VipEquityActivity.PARAM_LEVEL, 0);
    }

    /**
     * Adds the fragment to the content container of a new FragmentActivity. commitNow makes its
     * view exist on return, and the layout pass lets the grid create its children.
     */
    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EquityPages.layout(activity);
        return fragment;
    }

    private static EquityInfoFragment level(int level) {
        // Gson fills only level_id; every other field of UserBaseInfo keeps its default.
        return show(new EquityInfoFragment(new Gson().fromJson("{\"level_id\":" + level + "}", EquityInfoBean.UserBaseInfo.class)));
    }

    @Test
    public void currentAndNextOpenTheLevelDetails() throws Exception {
        EquityPages page = EquityPages.open("13800000001", "abc123");
        EquityInfoFragment info = (EquityInfoFragment) page.child(R.id.fragment_1);
        // This account is at level 124, so the current image opens 124 and the next image opens
        // 125.
        info.ivCurrent.performClick();
        assertEquals(124, openedLevel(page.activity));
        info.ivUpdate.performClick();
        assertEquals(125, openedLevel(page.activity));
    }

    @Test
    public void nextFollowsTheLevelChainAndStopsAtTheTop() {
        // The level after 121 is 124, not 122, so next follows a fixed chain of ids rather than
        // adding one.
        EquityInfoFragment basic = level(121);
        basic.ivUpdate.performClick();
        assertEquals(124, openedLevel(basic.getActivity()));
        EquityInfoFragment top = level(125);
        top.ivUpdate.performClick();
        assertEquals("当前已是最高等级", ShadowToast.getTextOfLatestToast());
        // At the top level, no activity is started; only the toast appears.
        assertNull(shadowOf(top.getActivity()).getNextStartedActivity());
    }

    @Test
    public void theInterestsFillTheWholeGrid() {
        // Five interests are deserialized through a TypeToken, because the list's element type is
        // erased at runtime.
        ArrayList<EquityInfoBean.Interests> interests = new Gson().fromJson(
                "[{\"title\":\"自购返佣\"},{\"title\":\"分享赚钱\"},{\"title\":\"专属客服\"},{\"title\":\"生日礼包\"},{\"title\":\"免邮特权\"}]",
                new TypeToken<ArrayList<EquityInfoBean.Interests>>() { }.getType());
        EquityInfoItemsFragment items = show(new EquityInfoItemsFragment(interests));
        assertEquals(5, items.gridview.getChildCount());
        assertEquals("免邮特权", ((TextView) items.gridview.getChildAt(4).findViewById(R.id.equity_content_title)).getText().toString());
        // A fragment built with no interests list leaves the grid without an adapter rather than
        // failing.
        assertNull(show(new EquityInfoItemsFragment()).gridview.getAdapter());
    }
}
