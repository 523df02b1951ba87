package com.dorverel.lib_mine.equity.activity.pay;

import static com.dorverel.lib_mine.equity.activity.EquityPages.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorverel.lib_mine.R;
import com.dorverel.lib_mine.equity.activity.EquityPages;
import com.dorverel.lib_mine.equity.bean.EquityInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private static PayActivity start(Intent intent) {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        EquityPages.layout(activity);
        return activity;
    }

    private static boolean checked(PayActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.pay_list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pay_list_items_layout).isSelected();
    }

    private static String text(PayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void payAndWait(PayActivity activity) {
        ShadowToast.reset();
        activity.findViewById(R.id.pay_btn).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void paysForTheChosenPackageWithAlipay() throws Exception {
        EquityPages page = EquityPages.open("13600001003", null);
        page.tile(2).performClick();
        PayActivity pay = start(shadowOf(page.activity).getNextStartedActivity());

        assertTrue(checked(pay, 2));
        assertEquals("超级会员年卡", text(pay, R.id.pay_title));
        assertEquals("¥199.00", text(pay, R.id.pay_price));
        assertEquals("365天", text(pay, R.id.pay_time));

        ((RecyclerView) pay.findViewById(R.id.pay_list)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.pay_list_items_layout).performClick();
        EquityPages.layout(pay);
        assertTrue(checked(pay, 0));
        assertFalse(checked(pay, 2));
        assertEquals("VIP月卡", text(pay, R.id.pay_title));

        payAndWait(pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // 服务器下单后交给支付宝，这里不会付款成功
        pay.findViewById(R.id.alipay_chose).performClick();
        payAndWait(pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theServerRefusesAPackageBelowTheUsersLevel() throws Exception {
        EquityPages.open("13800000002", "hong888");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("list", new Gson().<ArrayList<EquityInfoBean.Fufei>>fromJson(
                "[{\"id\":\"1\",\"title\":\"VIP月卡\",\"price\":\"9.90\",\"time\":\"30天\"}]",
                new TypeToken<ArrayList<EquityInfoBean.Fufei>>() { }.getType()));
        PayActivity pay = start(intent);
        pay.findViewById(R.id.wechat_chose).performClick();
        payAndWait(pay);
        assertEquals("该套餐不可购买", ShadowToast.getTextOfLatestToast());
    }
}
