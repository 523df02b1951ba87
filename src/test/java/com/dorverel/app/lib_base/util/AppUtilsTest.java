/*
 * Exercises AppUtils under Robolectric: numeric version comparison, user-agent assembly, a stored
 * unique code, clipboard copy with a toast, a one-second double-tap guard and manifest version
 * reading. It also uses reflection to check that the EventCode constants never collide. Several
 * tests touch state that lasts for the whole process: the APP_HAS_PERMISSION flag, the static OAID
 * field and the time of the last click.
 */
package com.dorverel.app.lib_base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.dorverel.app.lib_base.eventbus.EventCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void compareVersionTellsNewerFromOlder() {
        // Segments compare as numbers, not text, so "1.10" is newer than "1.9" because 10 > 9.
        assertTrue(AppUtils.compareVersion("1.10", "1.9") > 0);
        // When one version extends the other, the longer one counts as newer, so "1.2" sorts below
        // "1.2.0".
        assertTrue(AppUtils.compareVersion("1.2", "1.2.0") < 0);
        assertEquals(0, AppUtils.compareVersion("2.0.1", "2.0.1"));
        // A version with an empty segment between dots is still compared, and here "1..2" is
        // expected to rank above "1.0.1".
        assertTrue(AppUtils.compareVersion("1..2", "1.0.1") > 0);
    }

    @Test
    public void uaCarriesDeviceDataOnlyOnceThePermissionFlagIsSet() {
        // Before the permission flag is stored, getUA answers the fixed placeholder "first" rather
        // than any device data.
        assertEquals("first", AppUtils.getUA());
        SharedPreferencesUtils.put(context, "APP_HAS_PERMISSION", true);
        // getVersion runs after the flag is set and before getUA, because the next assertions
        // expect the version it reads to appear in the string.
        AppUtils.getVersion(context);
        String ua = AppUtils.getUA();
        // Fields are key/value pairs joined by the "{by}" separator, and the device type is brand
        // and model run together.
        assertTrue(ua, ua.startsWith("deviceType/" + Build.BRAND + Build.MODEL + "{by}"));
        assertTrue(ua, ua.contains("{by}appPlatform/android{by}appVersion/1.1.0{by}idfa/"));
    }

    @Test
    public void uniqueCodeIsAStoredUuidThatStays() {
        String first = AppUtils.getUniqueCode(context);
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, first.length());
        assertEquals(first, SharedPreferencesUtils.get(context, "tempUUID", ""));
        assertEquals(first, AppUtils.getUniqueCode(context));
        // Setting OAID after the code is stored must not change the code; the finally block resets
        // the static field so that later tests start without an OAID.
        AppUtils.OAID = "OAID-1";
        try {
            assertEquals(first, AppUtils.getUniqueCode(context));
        } finally {
            AppUtils.OAID = "";
        }
    }

    @Test
    public void eventCodesAreDistinct() throws IllegalAccessException {
        Set<Object> codes = new HashSet<>();
        // getFields returns public fields only, and add returns false on a repeated value, so the
        // failure names the clashing field.
        for (Field field : EventCode.class.getFields()) {
            assertTrue(field.getName(), codes.add(field.get(null)));
        }
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndToasts() {
        AppUtils.copy(context, "INVITE88");
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE88", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fastClickIsATapWithinOneSecondOfTheLast() throws InterruptedException {
        // The first call is not fast, an immediate second call is, and after a 1010 ms sleep, just
        // past the one-second window, a tap is slow again.
        assertFalse(AppUtils.isFastClick());
        assertTrue(AppUtils.isFastClick());
        Thread.sleep(1010);
        assertFalse(AppUtils.isFastClick());
    }

    @Test
    public void versionComesFromTheManifest() {
        // Both values come from the manifest that the test build supplies.
        assertEquals("1.1.0", AppUtils.getVerName(context));
        assertEquals(10, AppUtils.getVersionCode(context));
    }
}
