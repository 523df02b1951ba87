package com.dorverel.lib_mine.equity.activity;

import static com.dorverel.app.Backend.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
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

import java.util.function.BooleanSupplier;

/**
 * Logs a user in and opens the equity centre through its route, as the app does; the centre loads
 * its data once on creation and again on each resume, and {@link #awaitLoads} waits for those.
 */
public class EquityPages {
    public ActivityController<EquityCenterActivity> controller;
    public EquityCenterActivity activity;
    private int loads;

    /** password null: SMS login (a new mobile registers) */
    public static EquityPages open(String mobile, String password) throws Exception {
        Backend.start();
        LoginService service = LoginService.getInstance(RuntimeEnvironment.getApplication());
        Answer<User> login = new Answer<>();
        if (password == null) {
            Answer<Object> sms = new Answer<>();
            service.obtainSmsCode("login", mobile, sms);
            await(sms);
            service.login("1", mobile, LoginApi.lastSmsCode(mobile), null, null, login);
        } else {
            service.login("2", mobile, null, password, null, login);
        }
        UserManager.getInstance().setUser(await(login).result.getData());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManger.startActivity(from, "/center/equity", true, null, "权益中心");
        EquityPages page = new EquityPages();
        page.controller = Robolectric.buildActivity(EquityCenterActivity.class, shadowOf(from).getNextStartedActivity());
        page.activity = page.controller.get();
        page.activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, android.os.Bundle b) {
                if (f instanceof EquityInfoFragment) {
                    page.loads++;
                }
            }
        }, true);
        page.controller.setup();
        page.awaitLoads(2);
        return page;
    }

    public void awaitLoads(int count) {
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

    /** the package tile at this position */
    public View tile(int position) {
        return packages().pay_listVeiw.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pay_list_items_layout);
    }

    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("not within 10 s", condition.getAsBoolean());
    }
}
