package com.dorverel.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.dorverel.app.lib_base.R;
import com.dorverel.app.lib_base.ft_login.model.user.User;
import com.dorverel.app.lib_base.ft_login.model.user.UserContent;
import com.dorverel.app.lib_login.manager.UserManager;
import com.dorverel.app.lib_login.model.LoginService;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.server.LoginApi;
import com.dorverel.server.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Starts the backend stand-in once on the port of base_url, and waits for answers on the main looper.
 */
public class Backend {

    public static void start() throws Exception {
        // ButterKnife's click debounce is static: a re-enable still queued when the last test's looper
        // was reset would swallow every click of this test
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** the started stand-in's answers by endpoint, for a test to swap one */
    @SuppressWarnings("unchecked")
    public static Map<String, StubServer.Api> routes() throws Exception {
        Field field = StubServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, StubServer.Api>) field.get(StubServer.start(0));
    }

    /** records what the app's listener was told, and on which thread */
    public static class Answer<T> implements OnLoadListener<T> {
        public T result;
        public OkHttpException error;
        public boolean onMainThread;
        private boolean done;

        @Override
        public void success(T result) {
            this.result = result;
            answered();
        }

        @Override
        public void fail(Object reason) {
            error = (OkHttpException) reason;
            answered();
        }

        private void answered() {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    public static <T> Answer<T> await(Answer<T> answer) throws InterruptedException {
        waitUntil(() -> answer.done);
        return answer;
    }

    /** idles the main looper until the condition holds, at most 10 s */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("not within 10 s", condition.getAsBoolean());
    }

    /** waits, without running the main looper, until an answer is posted to it (at most 10 s) */
    public static void awaitPost() throws InterruptedException {
        for (int i = 0; i < 2000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
    }

    /** logs in with the SMS code the stand-in sent, and keeps the user as the app does */
    public static UserContent login(String mobile) throws InterruptedException {
        LoginService service = LoginService.getInstance(RuntimeEnvironment.getApplication());
        await(new Answer<Object>() {{ service.obtainSmsCode("login", mobile, this); }});
        UserContent user = await(new Answer<User>() {{
            service.login("1", mobile, LoginApi.lastSmsCode(mobile), null, null, this);
        }}).result.getData();
        UserManager.getInstance().setUser(user);
        return user;
    }
}
