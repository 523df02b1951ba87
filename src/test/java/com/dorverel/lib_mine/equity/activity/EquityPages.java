/*
 * Test fixture that logs a phone number in through the real LoginService against the stub backend,
 * stores the user, then routes to the equity centre and drives EquityCenterActivity with a
 * Robolectric controller. A lifecycle callback counts EquityInfoFragment view creations;
 * awaitLoads blocks on that counter and then lays the window out so RecyclerView rows can be
 * looked up. The accessors find the centre and its children by container id on every call, so they
 * always return whatever the latest load has placed.
 */
package com.dorverel.lib_mine.equity.activity;

import static com.dorverel.app.Backend.waitUntil;
import static com.dorverel.app.Backend.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorverel.app.Backend;
import com.dorverel.app.Backend.Answer;
import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.ft_login.model.user.User;
import com.dorverel.app.lib_login.manager.UserManager;
import com.dorverel.app.lib_login.model.LoginService;
import com.dorverel.lib_mine.R;
import com.dorverel.server.LoginApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * Logs in and opens /center/equity as the app does. The centre loads on creation and on each
 * resume; awaitLoads waits until that many loads have placed their child fragments.
 */
public class EquityPages {
    public ActivityController<EquityCenterActivity> controller;
    public EquityCenterActivity activity;
    /**
     * Only grows. It is written by the lifecycle callback and read by the waitUntil condition.
     */
    private int loads;

    /** password null: SMS login (a new mobile registers) */
    public static EquityPages open(String mobile, String password) throws Exception {
        Backend.start();
        LoginService service = LoginService.getInstance(RuntimeEnvironment.getApplication());
        Answer<Object> sms = new Answer<>();
        // SMS login first requests a code, so LoginApi.lastSmsCode has one to return for this
        // number.
        if (password == null) {
            service.obtainSmsCode("login", mobile, sms);
            await(sms);
        }
        Answer<User> login = new Answer<>();
        // The login type is "1" for SMS and "2" for password. sms.result stays null when no code
        // was requested, so password logins pass a null code.
        service.login(password == null ? "1" : "2", mobile, sms.result == null ? null : LoginApi.lastSmsCode(mobile), password, null, login);
        UserManager.getInstance().setUser(await(login).result.getData());

        // A throwaway activity serves as the source for RouterManger.startActivity. The intent it
        // records is replayed into the controller, so the centre receives the same extras the
        // router produces.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManger.startActivity(from, "/center/equity", true, null, "权益中心");
        EquityPages page = new EquityPages();
        page.controller = Robolectric.buildActivity(EquityCenterActivity.class, shadowOf(from).getNextStartedActivity());
        page.activity = page.controller.get();
        // Registered recursively and before setup, so the centre's child fragments created during
        // the first load are counted too.
        page.activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                page.loads += f instanceof EquityInfoFragment ? 1 : 0;
            }
        }, true);
        page.controller.setup();
        // Setup runs both creation and resume, and each of them loads, so a count of two means the
        // first screen is complete.
        page.awaitLoads(2);
        return page;
    }

    /**
     * The count is cumulative, so callers pass the running total, for example 3 after one extra
     * resume.
     */
    public void awaitLoads(int count) throws InterruptedException {
        waitUntil(() -> loads >= count);
        layout(activity);
    }

    public EquityCenterFragment centre() {
        return (EquityCenterFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public Fragment child(int container) {
        return centre().getChildFragmentManager().findFragmentById(container);
    }

    public PayViewFragment packages() {
        return (PayViewFragment) child(R.id.fragment_2);
    }

    /**
     * Returns the clickable tile of one package row. The row must already be laid out.
     */
    public View tile(int position) {
        return packages().pay_listVeiw.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pay_list_items_layout);
    }

    /**
     * Measures and lays out the whole window at a fixed 1080x1920 with EXACTLY specs, so
     * RecyclerView and ViewPager2 have a size and bind their visible rows.
     */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

}
