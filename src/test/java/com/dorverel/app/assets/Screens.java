package com.dorverel.app.assets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorverel.app.Backend;
import com.dorverel.app.Backend.Answer;
import com.dorverel.app.lib_base.arouter.RouterManger;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Logs a user in through the login API and opens the balance screens through their routes.
 */
public class Screens {

    public static void login(String mobile) throws Exception {
        Backend.start();
        Backend.login(mobile);
    }

    /** opens the route from a plain activity as the app does, and starts the activity it asked for */
    public static <T extends Activity> T open(String path, String data, Class<T> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManger.startActivity(from, path, true, data, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** runs the main looper (and its clock, for animations) until the screen shows what the server answered */
    public static void until(BooleanSupplier shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("not shown within 10 s", shown.getAsBoolean());
    }

    /** taps a view; the debounced click listeners take the next tap once the looper ran */
    public static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(page.getMainLooper()).idle();
    }

    public static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    public interface Request<T> {
        void send(Answer<T> answer);
    }

    public static <T> Answer<T> answer(Request<T> request) {
        Answer<T> answer = new Answer<>();
        request.send(answer);
        return answer;
    }
}
