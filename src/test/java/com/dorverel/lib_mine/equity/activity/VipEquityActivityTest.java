/*
 * Starts VipEquityActivity directly with a level extra, then checks which drawable it shows and
 * that the close button finishes it. Level 124 maps to the equity2 drawable, while a level with no
 * mapping, such as 0, leaves the image empty.
 */
package com.dorverel.lib_mine.equity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.dorverel.lib_mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipEquityActivityTest {

    /**
     * Only PARAM_LEVEL is set; setup takes the activity through create, start and resume before
     * returning it.
     */
    private VipEquityActivity launch(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipEquityActivity.class);
        intent.putExtra(VipEquityActivity.PARAM_LEVEL, level);
        return Robolectric.buildActivity(VipEquityActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheImageOfTheLevelAndClosesOnTap() {
        VipEquityActivity activity = launch(124);
        ImageView image = activity.findViewById(R.id.iv_content);
        // getCreatedFromResId is Robolectric's record of the resource the drawable was loaded
        // from.
        assertEquals(R.drawable.equity2, shadowOf(image.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownLevelShowsNoImage() {
        ImageView image = launch(0).findViewById(R.id.iv_content);
        assertNull(image.getDrawable());
    }
}
