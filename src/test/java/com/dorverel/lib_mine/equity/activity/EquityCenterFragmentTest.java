/*
 * Drives the equity centre end to end through EquityPages against the stub backend and checks what
 * EquityCenterFragment and its child fragments render for different accounts. The first test
 * follows one page through its whole life: first load, tab switching, both dialogs, navigation, a
 * pause/resume reload, and answers that arrive after the page has stopped or been destroyed. The
 * second test opens a top-level account and a newly registered one to check that empty sections
 * are hidden. The upgrade dialog depends on the static EquityCenterFragment.ISGRADEOK, so its
 * value outlives any single page.
 */
package com.dorverel.lib_mine.equity.activity;

import static android.os.Looper.getMainLooper;
import static com.dorverel.app.Backend.awaitPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorverel.app.lib_base.activity.Error404Activity;
import com.dorverel.app.lib_common_ui.dialog.CommonDialog;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.dialog.EqutiyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EquityCenterFragmentTest {

    /**
     * Reads the TextView with the given id inside the row bound at that adapter position. The row
     * must already be laid out, or the view holder lookup returns null and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView, which is its first child, so the
     * page's view holder is looked up there and its gridview is returned. Like text, this needs a
     * page that has been laid out.
     */
    private static ViewGroup grid(ViewPager2 pager, int page) {
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.gridview);
    }

    @Test
    public void showsTheLevelCardConditionsAndGiftsAndTheUpgradeDialogOnce() throws Exception {
        // Setting the flag to 1 arms the one-shot upgrade dialog. The assertions below expect the
        // dialog to be showing and the flag to be back at 0.
        EquityCenterFragment.ISGRADEOK = 1;
        EquityPages page = EquityPages.open("13800000001", "abc123");
        EquityCenterFragment centre = page.centre();
        assertEquals("小明", centre.userName.getText().toString());
        assertNotNull(centre.userLogo.getDrawable());
        assertEquals("VIP会员", centre.leve_txt.getText().toString());
        assertEquals("有效期至 2026-12-31", centre.equity_time.getText().toString());
        // 升级到125的条件与进度
        assertEquals("8/30", text(centre.conditions_upgrade_recycler, 0, R.id.condition_progress));
        assertEquals("2/5", text(centre.conditions_upgrade_recycler, 1, R.id.condition_progress));

        // 两个等级图下：本级与下一级的权益，标签为等级名称
        View levels = page.child(R.id.fragment_1).getView();
        ViewPager2 pager = levels.findViewById(R.id.equity_view_pager);
        // The tab layout's first child is the strip that holds one view per tab, so its children
        // are the tab views in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) levels.findViewById(R.id.equity_tab_layout)).getChildAt(0);
        assertEquals("VIP会员", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("超级会员", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(4, grid(pager, 0).getChildCount());
        // Selecting the second tab scrolls the pager. The looper is advanced past the scroll and
        // the window is laid out again before page 1's view holder exists to be read.
        tabs.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        EquityPages.layout(page.activity);
        assertEquals("专属客服", ((TextView) grid(pager, 1).getChildAt(4).findViewById(R.id.equity_content_title)).getText().toString());

        // With the flag armed, the latest dialog shown so far is the upgrade dialog, and showing
        // it has reset the flag.
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof EqutiyDialog && upgrade.isShowing());
        assertEquals(0, EquityCenterFragment.ISGRADEOK);
        upgrade.findViewById(R.id.equity_dialog_close).performClick();
        assertFalse(upgrade.isShowing());

        // The instructions row opens a CommonDialog. Later, while it is still the latest dialog,
        // it proves that no new upgrade dialog appeared.
        centre.ll_conditions_upgrade_instructions.performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof CommonDialog && explain.isShowing());

        assertEquals("VIP新人礼包", text(centre.gift_listVeiw, 0, R.id.gift_title));
        centre.more_gift_bag.performClick();
        Intent web = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Error404Activity.class.getName(), web.getComponent().getClassName());

        // 回到页面时重新加载，子页面换新，升级弹框不再弹
        Fragment info = page.child(R.id.fragment_1);
        // Open already counted two loads, so waiting for three means the reload caused by resume
        // has placed new child fragments.
        page.controller.pause().resume();
        page.awaitLoads(3);
        assertNotSame(info, page.child(R.id.fragment_1));
        // The flag is now 0, so the reload shows no upgrade dialog and the explain dialog is still
        // the latest one.
        assertSame(explain, ShadowDialog.getLatestDialog());

        // 回答在离开页面后才到：子页面照样换新；页面没了才到：不再处理
        page.controller.pause().stop();
        // A refresh made after stop still creates new info views, which is why the count moves on
        // to four.
        page.centre().reFresh();
        page.awaitLoads(4);
        // This refresh is left in flight while the activity is destroyed. awaitPost and idling the
        // main looper deliver its answer, and the test passes as long as handling that answer does
        // not throw.
        page.centre().reFresh();
        page.controller.destroy();
        awaitPost();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void sectionsWithNothingToShowAreHidden() throws Exception {
        // 125 最高等级：没有升级条件，没有可买的套餐
        EquityPages top = EquityPages.open("13800000002", "hong888");
        // A top-level account has gifts but no upgrade conditions and no packages. The level pager
        // has a single page because there is no next level.
        assertEquals(View.GONE, top.centre().root_conditions_upgrade.getVisibility());
        assertEquals(View.VISIBLE, top.centre().gift_root_layout.getVisibility());
        assertEquals(View.GONE, top.packages().payhorizontallist_root_layout.getVisibility());
        assertEquals(1, ((ViewPager2) top.child(R.id.fragment_1).getView().findViewById(R.id.equity_view_pager)).getAdapter().getItemCount());
        // 新用户 121：没有礼包
        EquityCenterFragment fresh = EquityPages.open("13600001001", null).centre();
        assertEquals("普通会员", fresh.leve_txt.getText().toString());
        assertEquals("0/5", text(fresh.conditions_upgrade_recycler, 0, R.id.condition_progress));
        assertEquals(View.GONE, fresh.gift_root_layout.getVisibility());
    }
}
