package com.dorverel.lib_mine.equity.activity;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorverel.app.lib_base.activity.Error404Activity;
import com.dorverel.app.lib_common_ui.dialog.CommonDialog;
import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.dialog.EqutiyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EquityCenterFragmentTest {

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLevelCardConditionsAndGiftsAndTheUpgradeDialogOnce() throws Exception {
        EquityCenterFragment.ISGRADEOK = 1;
        EquityPages page = EquityPages.open("13800000001", "abc123");
        EquityCenterFragment centre = page.centre();

        assertEquals("小明", centre.userName.getText().toString());
        assertNotNull(centre.userLogo.getDrawable());
        assertEquals("VIP会员", centre.leve_txt.getText().toString());
        assertEquals("自购更省，佣金更高", centre.leve_tip.getText().toString());
        assertEquals("有效期至 2026-12-31", centre.equity_time.getText().toString());

        // 升级到125的条件与进度
        assertEquals(View.VISIBLE, centre.root_conditions_upgrade.getVisibility());
        assertEquals(2, centre.conditions_upgrade_recycler.getAdapter().getItemCount());
        assertEquals("累计自购订单", text(centre.conditions_upgrade_recycler, 0, R.id.condition_title));
        assertEquals("8/30", text(centre.conditions_upgrade_recycler, 0, R.id.condition_progress));
        assertEquals("12/50", text(centre.conditions_upgrade_recycler, 1, R.id.condition_progress));

        // 升级弹框只弹一次
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof EqutiyDialog);
        assertTrue(upgrade.isShowing());
        assertEquals("恭喜升级为VIP会员", ((TextView) upgrade.findViewById(R.id.equity_dialog_name)).getText().toString());
        assertEquals(0, EquityCenterFragment.ISGRADEOK);
        upgrade.findViewById(R.id.equity_dialog_close).performClick();
        assertFalse(upgrade.isShowing());

        centre.ll_conditions_upgrade_instructions.performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof CommonDialog);
        assertTrue(((TextView) explain.findViewById(com.dorverel.app.lib_common_ui.R.id.common_dialog_content))
                .getText().toString().startsWith("升级条件全部达成后"));
        explain.findViewById(com.dorverel.app.lib_common_ui.R.id.common_dialog_positive).performClick();

        assertEquals(View.VISIBLE, centre.gift_root_layout.getVisibility());
        assertEquals("VIP新人礼包", text(centre.gift_listVeiw, 0, R.id.gift_title));
        centre.more_gift_bag.performClick();
        Intent web = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Error404Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("订单详情", web.getStringExtra("title"));

        // 每次回到页面重新加载，两个子页面换新
        Fragment info = page.child(R.id.fragment_1);
        Fragment packages = page.child(R.id.fragment_2);
        page.controller.pause().resume();
        page.awaitLoads(3);
        assertNotSame(info, page.child(R.id.fragment_1));
        assertNotSame(packages, page.child(R.id.fragment_2));
        assertSame(explain, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sectionsWithNothingToShowAreHidden() throws Exception {
        // 125 是最高等级：没有升级条件、没有可买的套餐
        EquityCenterFragment top = EquityPages.open("13800000002", "hong888").centre();
        assertEquals("超级会员", top.leve_txt.getText().toString());
        assertEquals(View.GONE, top.root_conditions_upgrade.getVisibility());
        assertEquals(View.GONE, top.ll_conditions_upgrade_instructions.getVisibility());
        assertEquals(View.VISIBLE, top.gift_root_layout.getVisibility());
        assertEquals(View.GONE, ((PayViewFragment) top.getChildFragmentManager().findFragmentById(R.id.fragment_2))
                .payhorizontallist_root_layout.getVisibility());

        // 新用户 121：普通会员没有礼包
        EquityCenterFragment fresh = EquityPages.open("13600001001", null).centre();
        assertEquals("普通会员", fresh.leve_txt.getText().toString());
        assertEquals("长期有效", fresh.equity_time.getText().toString());
        assertEquals(View.VISIBLE, fresh.root_conditions_upgrade.getVisibility());
        assertEquals("0/5", text(fresh.conditions_upgrade_recycler, 0, R.id.condition_progress));
        assertEquals(View.GONE, fresh.gift_root_layout.getVisibility());
    }
}
