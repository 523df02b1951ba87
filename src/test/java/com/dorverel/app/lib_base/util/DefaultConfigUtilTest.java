/*
 * Checks that the shared DefaultConfigUtil instance answers its getters from the JSON last passed
 * to init, reaching nested objects through getAdvDTO, and that init(null) makes them answer null.
 * It also checks that getDefUserLogo returns an image saved on disk when two SharedPreferences
 * keys point to it, and the bundled avatar drawable otherwise.
 */
package com.dorverel.app.lib_base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dorverel.app.lib_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DefaultConfigUtilTest {
    /**
     * The singleton is shared, so a config loaded in one test stays visible to the next unless
     * init replaces it.
     */
    private final DefaultConfigUtil config = DefaultConfigUtil.getDefaultConfigUtil();

    @Test
    public void gettersAnswerFromTheLoadedConfig() {
        config.init("{\"data\":{\"platform_project_name\":\"商城\",\"balance_name\":\"余额\",\"commission_name\":\"佣金\","
                + "\"balance_exchange\":\"1\",\"adv\":{\"screen\":{\"status\":\"1\",\"adsense\":{\"android\":\"ad-7\"}}}}}");
        assertEquals("商城", config.getProgramName());
        assertEquals("余额", config.getgetBalanceName());
        assertEquals("佣金", config.getgetCommissionName());
        assertEquals("1", config.getBalanceTransferSet());
        assertEquals("ad-7", config.getAdvDTO().getScreen().getAdsense().getAndroid());
        // A key missing from the JSON, such as the commission tip, comes back as null and not as a
        // default.
        assertNull(config.getgetCommissionNameTip());
    }

    @Test
    public void withoutConfigTheGettersAnswerNull() {
        // With null input the data object itself is null, yet nested getters such as getAdvDTO
        // still answer null instead of throwing.
        config.init(null);
        assertNull(config.getDefaultConfigBeanDataDTO());
        assertNull(config.getgetBalanceName());
        assertNull(config.getAdvDTO());
    }

    @Test
    public void defUserLogoIsTheSavedImageElseTheBundledAvatar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Drawable bundled = config.getDefUserLogo(context);
        // getCreatedFromResId tells which resource the shadowed drawable was inflated from.
        assertEquals(R.drawable.ic_local_user_arraver, shadowOf(bundled).getCreatedFromResId());

        File file = new File(context.getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4x4 PNG is written so that the saved path decodes into a drawable that does
            // not come from a resource.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // USER_AVATAR holds the name of a second key, and that key holds the file path; the saved
        // image is found only when both are set.
        SharedPreferencesUtils.put(context, "USER_AVATAR", "avatar_file");
        SharedPreferencesUtils.put(context, "avatar_file", file.getPath());
        Drawable saved = config.getDefUserLogo(context);
        assertNotNull(saved);
        assertNotEquals(R.drawable.ic_local_user_arraver, shadowOf(saved).getCreatedFromResId());
    }
}
