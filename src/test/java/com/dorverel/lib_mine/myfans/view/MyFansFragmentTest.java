/*
 * Drives the my-fans screen under Robolectric against Backend: a test logs in a phone number,
 * starts MyFansActivity with the extras its route carries, and waits until either the content or
 * the error layout shows. Helpers then read views of the activity, of the tab pages found by
 * fragment tag, the clipboard, and the title extra of each activity the page starts. The tests
 * cover the totals, the inviter card and its copy buttons, the period tabs, the eye toggle, a
 * missing inviter or WeChat id, and a failed load.
 */
package com.dorverel.lib_mine.myfans.view;

import static com.dorverel.app.Backend.waitUntil;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorverel.app.Backend;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.view.titlebar_view.TitleBarView;
import com.dorverel.lib_mine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MyFansFragmentTest {
    /**
     * The activity under test. open replaces it, so every helper reads the page opened last, and
     * all of them throw a NullPointerException before the first open.
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** opens the route /fans/my_fans as RouterManger does, and waits for the page's answer */
    private void open(boolean login) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class);
        intent.putExtra("login", login);
        intent.putExtra("data", "");
        page = Robolectric.buildActivity(MyFansActivity.class, intent).setup().get();
        // Either view becoming visible ends the wait, so open returns for a loaded page and for a
        // failed one alike; the callers then assert which of the two it was.
        waitUntil(() -> view(R.id.rootNestedScrollView).getVisibility() == View.VISIBLE
                || view(R.id.base_error_layout).getVisibility() == View.VISIBLE);
    }

    private <T extends View> T view(int id) {
        return page.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** a text of the tab's page, null while the page is not there */
    private String tabText(int tab, int id) {
        // Tab pages are looked up by the tag "f" followed by the tab index, for example "f3" for
        // the fourth tab.
        Fragment fragment = ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("f" + tab);
        // A fragment that is not yet added, or has no view, gives null instead of throwing, so
        // waitUntil can poll until the tab's page exists.
        return fragment == null || fragment.getView() == null ? null
                : ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private String numbers(int tab) {
        // Gives, for example, "1 1 1". While the page is absent it gives "null null null", which
        // matches no expected string, so the waits keep polling.
        return tabText(tab, R.id.analysis_exclusive_num) + " " + tabText(tab, R.id.analysis_ordinary_num)
                + " " + tabText(tab, R.id.analysis_potential_num);
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** a click, after the previous click's debounce has ended */
    private void click(int id) {
        // Runs the main-looper tasks that are already due, so work posted by earlier actions
        // finishes before this click.
        shadowOf(getMainLooper()).idle();
        view(id).performClick();
    }

    private String openedTitle(int id) {
        click(id);
        // getNextStartedActivity removes the intent it returns, so consecutive calls read the
        // launches in order. With nothing started it gives null and this throws.
        return shadowOf(page).getNextStartedActivity().getStringExtra("title");
    }

    @Test
    public void showsTotalsInviterPeriodsAndOpensItsRoutes() throws InterruptedException {
        // This user has 7 fans, 5 exclusive plus 2 ordinary, and an inviter whose invite code and
        // WeChat id can both be copied.
        Backend.login("13811000002");
        open(true);
        assertEquals("全部粉丝", text(R.id.tv_all_fans));
        assertEquals("7", text(R.id.my_fans_all_fans_num));
        assertEquals("专属粉丝 5", text(R.id.tv_exclusive_fans_text) + " " + text(R.id.tv_exclusive_fans));
        assertEquals("普通粉丝 2", text(R.id.tv_ordinary_fans_text) + " " + text(R.id.tv_ordinary_fans));

        assertEquals(View.VISIBLE, view(R.id.ll_inviter_info).getVisibility());
        assertEquals("阿福 13811000001", text(R.id.my_inviter_name) + " " + text(R.id.my_inviter_phone));
        assertEquals("邀请码：AF1101", text(R.id.tv_invite_code));
        assertEquals("\uead8", text(R.id.iftv));
        // Each copy replaces the primary clip, so the second clipboard check sees only the WeChat
        // id.
        click(R.id.ll_copy_invite_code);
        assertEquals("AF1101", clipboard());
        assertEquals("复制微信号", text(R.id.tv_copy_wechat_num));
        click(R.id.tv_copy_wechat_num);
        assertEquals("afu_wx", clipboard());

        assertEquals(View.VISIBLE, view(R.id.ll_my_fans_invite_friends).getVisibility());
        assertEquals("邀请好友注册，好友下单你也有奖励", text(R.id.tv_my_fans_invite_friends_text));
        // 没有微信号：显示设置入口，事件4001收起
        assertEquals(View.VISIBLE, view(R.id.ll_my_fans_setting_wechat).getVisibility());
        // The row is checked right after the post, with no wait, so the test needs the page to
        // handle event 4001 before post returns.
        EventBusUtils.post(new EventMessage(4001));
        assertEquals(View.GONE, view(R.id.ll_my_fans_setting_wechat).getVisibility());

        // 今日：新专属1、新普通1、未注册的访客1；近30日：4、2、3
        waitUntil(() -> "1 1 1".equals(numbers(0)));
        assertEquals("专属粉丝 普通粉丝 潜在粉丝", tabText(0, R.id.analysis_exclusive_name) + " "
                + tabText(0, R.id.analysis_ordinary_name) + " " + tabText(0, R.id.analysis_potential_name));
        ((ViewGroup) ((ViewGroup) view(R.id.tabLayout)).getChildAt(0)).getChildAt(3).performClick();
        // The click above presses the fourth tab view in the tab strip. This brings up the page
        // tagged f3, whose 30-day counts are polled here.
        waitUntil(() -> "4 2 3".equals(numbers(3)));

        ((TitleBarView) view(R.id.titleBarView)).getRightImage().performClick();
        assertEquals("搜索", shadowOf(page).getNextStartedActivity().getStringExtra("title"));
        // Both fan rows open the same team-member screen; each openedTitle call consumes one
        // launch.
        assertEquals("团队成员", openedTitle(R.id.ll_exclusive_fans));
        assertEquals("团队成员", openedTitle(R.id.ll_ordinary_fans));
        assertEquals("邀请好友", openedTitle(R.id.my_fans_invite_friends));
        assertEquals("微信号", openedTitle(R.id.my_fans_immediately_setting));
    }

    /** whether the avatar has a pixel mixing its red and blue halves */
    private static boolean blurred(ImageView avatar) {
        // Needs a BitmapDrawable, which is why the tests wait for that type before calling this.
        Bitmap bitmap = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Bits 16 to 23 hold red and the low byte holds blue. Pure red 0xFFFF0000 gives
                // 255 and 0 and fails; pure blue fails the other way. A mix such as 0xFF800080
                // gives 128 and 128 and passes the 40 threshold on both.
                if (((pixel >> 16) & 0xFF) > 40 && (pixel & 0xFF) > 40) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theEyeHidesTheInviterAndBlursTheAvatar() throws InterruptedException {
        Backend.login("13811000002");
        open(true);
        ImageView avatar = view(R.id.my_inviter_icon);
        // 头像左半红、右半蓝：模糊后红蓝相混
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable);
        assertFalse(blurred(avatar));

        // The first eye click masks the name, phone and invite code with *** and swaps the glyph.
        // The blurred avatar arrives later, so it has its own wait.
        click(R.id.iftv);
        waitUntil(() -> "***".equals(text(R.id.my_inviter_name)));
        assertEquals("*** 邀请码：*** \ue694", text(R.id.my_inviter_phone) + " " + text(R.id.tv_invite_code) + " " + text(R.id.iftv));
        // The type check runs first, so blurred is only called when its cast can succeed.
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable && blurred(avatar));

        click(R.id.iftv);
        waitUntil(() -> "阿福".equals(text(R.id.my_inviter_name)));
        assertEquals("\uead8", text(R.id.iftv));
    }

    @Test
    public void noInviterHidesTheCardAndAnInviterWithoutWechatGreysTheButton() throws InterruptedException {
        Backend.login("13811000001");
        open(true);
        assertEquals(View.GONE, view(R.id.ll_inviter_info).getVisibility());
        // 有微信号：不显示设置入口
        assertEquals(View.GONE, view(R.id.ll_my_fans_setting_wechat).getVisibility());

        Backend.login("13811000003");
        open(true);
        assertEquals("小芳 未填写微信", text(R.id.my_inviter_name) + " " + text(R.id.tv_copy_wechat_num));
        // Without the inviter's WeChat id, the copy button is unclickable and has the grey circle
        // background. The background is checked by the resource id its drawable was created from.
        assertFalse(view(R.id.tv_copy_wechat_num).isClickable());
        assertEquals(R.drawable.circle_d8d8d8_shape, shadowOf(view(R.id.tv_copy_wechat_num).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndTheMessage() throws InterruptedException {
        // Opened with the login flag false and no login in this test, so the load fails and open
        // ends on the error layout.
        open(false);
        assertEquals(View.VISIBLE, view(R.id.base_error_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.rootNestedScrollView).getVisibility());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
