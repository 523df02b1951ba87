package com.dorverel.lib_mine.equity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquityInfoFragmentTest {

    private static int openedLevel(FragmentActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipEquityActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra(VipEquityActivity.PARAM_LEVEL, 0);
    }

    @Test
    public void currentAndNextOpenTheLevelDetails() throws Exception {
        EquityPages page = EquityPages.open("13800000001", "abc123");
        EquityInfoFragment info = (EquityInfoFragment) page.child(R.id.fragment_1);
        info.ivCurrent.performClick();
        assertEquals(124, openedLevel(page.activity));
        info.ivUpdate.performClick();
        assertEquals(125, openedLevel(page.activity));
    }

    private static EquityInfoFragment show(int level) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EquityInfoFragment info = new EquityInfoFragment(new Gson().fromJson("{\"level_id\":" + level + "}", EquityInfoBean.UserBaseInfo.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();
        return info;
    }

    @Test
    public void nextFollowsTheLevelChainAndStopsAtTheTop() {
        EquityInfoFragment basic = show(121);
        basic.ivUpdate.performClick();
        assertEquals(124, openedLevel(basic.getActivity()));

        EquityInfoFragment top = show(125);
        top.ivUpdate.performClick();
        assertEquals("当前已是最高等级", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(top.getActivity()).getNextStartedActivity());
    }
}
