/*
 * Tests the app list screen. It shows a tile for each installed app whose label it looks for and
 * hides the unused slots. Clicking a tile launches that app's package. When none of those apps is
 * installed, the missing-app tip appears.
 */
package com.valdaria.zstv.activity;

import android.view.View;

import com.valdaria.zstv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.click;
import static com.valdaria.zstv.Harness.dialogText;
import static com.valdaria.zstv.Harness.install;
import static com.valdaria.zstv.Harness.nextStarted;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app list. */
@RunWith(RobolectricTestRunner.class)
public class ShowGQAppsActivityTest {

    @Before
    public void setUp() {
        backend();
        signIn(0);
    }

    @Test
    public void installedAppsAmongTheFirstFourLabelsGetATileThatLaunchesThem() {
        String cinema = install("Cinema");
        String kids = install("Kids");
        // Karaoke is installed but gets no tile, so only two slots are visible and layout_03 stays
        // gone.
        install("Karaoke");
        ShowGQAppsActivity apps = open(ShowGQAppsActivity.class);
        assertEquals(View.VISIBLE, apps.findViewById(R.id.layout_01).getVisibility());
        assertEquals(View.VISIBLE, apps.findViewById(R.id.layout_02).getVisibility());
        assertEquals(View.GONE, apps.findViewById(R.id.layout_03).getVisibility());
        // Compared as sets because the test does not fix which of Cinema and Kids lands in tile
        // 01.
        assertEquals(new HashSet<>(Arrays.asList("Cinema", "Kids")),
                new HashSet<>(Arrays.asList(text(apps, R.id.tv_01), text(apps, R.id.tv_02))));
        click(apps, R.id.img_01);
        String launched = nextStarted().getComponent().getPackageName();
        // The expected package follows whichever label is shown in tile 01.
        assertEquals(text(apps, R.id.tv_01).equals("Cinema") ? cinema : kids, launched);
    }

    @Test
    public void noInstalledAppShowsTheMissingAppTip() {
        ShowGQAppsActivity apps = open(ShowGQAppsActivity.class);
        assertEquals("系统未安装指定应用，请联系管理员", dialogText(R.id.tv_tips));
        assertTrue(apps.findViewById(R.id.layout_01).getVisibility() == View.GONE);
    }
}
