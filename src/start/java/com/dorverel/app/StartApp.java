package com.dorverel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callario.lib_component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn -q -Pstart test): starts the backend stand-in, launches the app
 * as the launcher does (its launcher intent) under Robolectric, lets it load, and prints what the
 * main screen shows: the bottom tabs and the texts of the page the first tab opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
        // 让网络应答、启动图和页面加载走完
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        StringBuilder out = new StringBuilder("\n=== " + info.activityInfo.name + " ===\n");
        ViewGroup nav = activity.findViewById(R.id.down_nav_layout);
        out.append("底部菜单: ").append(nav == null ? "（没有）" : String.join(" | ", texts(nav))).append('\n');
        ViewGroup page = activity.findViewById(R.id.content_root_framelayout);
        List<String> pageTexts = page == null ? new ArrayList<>() : texts(page);
        out.append("首页内容:").append(pageTexts.isEmpty() ? " （没有）" : "").append('\n');
        for (String text : pageTexts) {
            out.append("  ").append(text).append('\n');
        }
        System.out.println(out);
    }

    /** the texts of the shown text views under view, in layout order */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
