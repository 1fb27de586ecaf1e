/*
 * Checks two information screens. The culture page shows account 1's store culture text and loads
 * its logo picture. The device info page lists the model, API level, release and screen size from
 * Build and the display, followed by each installed launcher app as label and package.
 */
package com.valdaria.zstv.activity;

import android.os.Build;

import com.valdaria.zstv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valdaria.zstv.Harness.assertPictureArrives;
import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.install;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The culture page and device info. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void culturePageShowsTheStoreCultureAndItsPicture() throws Exception {
        signIn(1);
        CorporateCultureActivity culture = open(CorporateCultureActivity.class);
        // The culture text comes from the store of account 1, which signIn(1) cached just before.
        assertEquals("安静、舒适、专业。", text(culture, R.id.tv_culture));
        assertPictureArrives(culture.findViewById(R.id.img_qylogo));
    }

    @Test
    public void deviceInfoListsModelApiReleaseScreenAndLauncherApps() {
        String cinema = install("Cinema");
        String message = text(open(DevicesMessageActivity.class), R.id.tv_message);
        // Only the fixed prefix up to 尺寸： is compared exactly; the size that follows depends on
        // the display and is matched by pattern below.
        assertTrue(message.startsWith("产品型号: " + Build.MODEL + "\nAPI版本：" + Build.VERSION.SDK_INT
                + "\n系统版本：" + Build.VERSION.RELEASE + "\n尺寸："));
        // (?s) lets .* cross newlines, so the WIDTHxHEIGHT line can sit anywhere after the prefix,
        // e.g. 尺寸：1920x1080.
        assertTrue(message.matches("(?s).*尺寸：\\d+x\\d+\n.*"));
        // Each app appears as label:package followed by a comma and space, so even the last entry
        // carries the separator.
        assertTrue(message.contains("Cinema:" + cinema + ", "));
    }
}
