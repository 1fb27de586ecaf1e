/*
 * Drives the four home screens, Main1 to Main4, under Robolectric against the harness backend.
 * Each test signs in by account index, installs apps by label (install returns the package name),
 * opens a screen, then checks its text, focus highlights and what a tile click starts. Started
 * activities are read one at a time through nextStarted or nextStartedClass, so each click is
 * followed by exactly one read of what it started. Dialogs are read through dialog and dialogText,
 * and network loss is simulated by clearing the shadow ConnectivityManager's active network.
 */
package com.valdaria.zstv.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaria.zstv.R;
import com.valdaria.zstv.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.valdaria.zstv.Harness.app;
import static com.valdaria.zstv.Harness.assertPictureArrives;
import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.click;
import static com.valdaria.zstv.Harness.dialog;
import static com.valdaria.zstv.Harness.dialogText;
import static com.valdaria.zstv.Harness.idleFor;
import static com.valdaria.zstv.Harness.install;
import static com.valdaria.zstv.Harness.nextStarted;
import static com.valdaria.zstv.Harness.nextStartedClass;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screens, their tiles and the menu dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void setUp() {
        // Called before every test; later steps expect the screens to get their store data,
        // pictures and staff from this backend.
        backend();
    }

    /**
     * Reads the next started intent and compares only its component's package with the name
     * install returned. An intent with no component would make getComponent return null and fail
     * with a NullPointerException rather than an assertion.
     */
    private void assertLaunched(String packageName) {
        Intent intent = nextStarted();
        assertEquals(packageName, intent.getComponent().getPackageName());
    }

    /**
     * A staff-list launch is told apart by two checks: the started class is
     * TechnicianListActivity, and the type saved through AccountUtils equals the given string.
     * This is how tile "1" is distinguished from tile "2" without reading intent extras.
     */
    private void assertStaffList(String type) {
        assertEquals(TechnicianListActivity.class.getName(), nextStartedClass());
        assertEquals(type, AccountUtils.getIntentType(app()));
    }

    @Test
    public void homeScreensShowTheStoreBrandClockMarqueeAppTilesAndPictures() throws Exception {
        signIn(0);
        String karaoke = install("Karaoke");
        Main1Activity main1 = open(Main1Activity.class);
        // Lets just over one second pass so the once-per-second clock has written its time, date
        // and weekday fields at least once.
        idleFor(1100);
        // One- or two-digit hours are allowed, e.g. 9:05:07 or 21:05:07, but minutes and seconds
        // are always two digits.
        assertTrue(text(main1, R.id.tv_time).matches("\\d{1,2}:\\d\\d:\\d\\d"));
        assertTrue(text(main1, R.id.tv_date).matches("\\d{4}/\\d\\d/\\d\\d"));
        assertTrue(text(main1, R.id.tv_weeks).matches("星期[一二三四五六天]"));
        assertEquals("瓦尔达利亚智慧屏", text(main1, R.id.tv_qy_name));
        TextView marquee = (TextView) main1.findViewById(R.id.tv_pmd);
        assertEquals("欢迎光临瓦尔达利亚，祝您休息愉快", marquee.getText().toString());
        assertEquals(0xFFFFEB3B, marquee.getCurrentTextColor());
        // Compares the scroll offset before and after 500 ms of looper time; any change proves the
        // marquee is moving, but not its direction or speed.
        int before = marquee.getScrollX();
        idleFor(500);
        assertNotEquals(before, marquee.getScrollX());
        assertEquals("Karaoke", text(main1, R.id.tv_05));
        assertEquals("Weather", text(main1, R.id.tv_06));
        // Tile 05 holds an installed app and is center-cropped, while tile 06 must not use that
        // scale type.
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) main1.findViewById(R.id.img_main2_05)).getScaleType());
        assertNotEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) main1.findViewById(R.id.img_main2_06)).getScaleType());
        // For account 0 only a non-empty WiFi name is required, not a specific value.
        assertFalse(text(main1, R.id.tv_wifi_name).isEmpty());
        assertPictureArrives(main1.findViewById(R.id.img_001));

        // Focus moves from layout_05 to img_dianshizhibo. The newly focused view gains a
        // background and the one that lost focus has none, so the highlight follows focus rather
        // than accumulating.
        main1.findViewById(R.id.layout_05).requestFocus();
        assertNotNull(main1.findViewById(R.id.layout_05).getBackground());
        main1.findViewById(R.id.img_dianshizhibo).requestFocus();
        assertNotNull(main1.findViewById(R.id.img_dianshizhibo).getBackground());
        assertNull(main1.findViewById(R.id.layout_05).getBackground());
        click(main1, R.id.layout_05);
        assertLaunched(karaoke);

        Main2Activity main2 = open(Main2Activity.class);
        assertEquals("Karaoke", text(main2, R.id.tv_05));
        assertEquals("瓦尔达利亚智慧屏", text(main2, R.id.tv_qy_name));
        assertPictureArrives(main2.findViewById(R.id.img_001));

        Main3Activity main3 = open(Main3Activity.class);
        assertEquals("Weather", text(main3, R.id.tv_06));
        assertEquals("应用七", text(main3, R.id.tv_07));
        assertPictureArrives(main3.findViewById(R.id.img_001));
        main3.findViewById(R.id.layout_09).requestFocus();
        assertNotNull(main3.findViewById(R.id.layout_09).getBackground());

        // Main4 is opened as account index 2, so its WiFi name, password and marquee must come
        // from that account's store, not account 0's.
        signIn(2);
        Main4Activity main4 = open(Main4Activity.class);
        assertEquals("Spa-WiFi", text(main4, R.id.tv_wifi_name));
        assertEquals("spa56789", text(main4, R.id.tv_wifi_password));
        assertEquals("水疗中心新推出足浴套餐", text(main4, R.id.tv_pmd));
        // The expected blue is read from the colour resource, so the check follows any change to
        // customer_blue.
        int blue = main4.getResources().getColor(R.color.customer_blue);
        // Focusing slot 003 turns only its text blue; moving focus to 001 then turns 001 blue and
        // 003 back, so exactly one label is highlighted at a time.
        main4.findViewById(R.id.layout_003).requestFocus();
        assertEquals(blue, ((TextView) main4.findViewById(R.id.tv_003)).getCurrentTextColor());
        assertNotEquals(blue, ((TextView) main4.findViewById(R.id.tv_001)).getCurrentTextColor());
        main4.findViewById(R.id.layout_001).requestFocus();
        assertEquals(blue, ((TextView) main4.findViewById(R.id.tv_001)).getCurrentTextColor());
        assertNotEquals(blue, ((TextView) main4.findViewById(R.id.tv_003)).getCurrentTextColor());
    }

    @Test
    public void main1TilesOpenTheirTargets() {
        signIn(0);
        String liveTv = install("Live TV");
        Main1Activity main1 = open(Main1Activity.class);
        // Discards whatever opening Main1 started, so the first tile click's launch is the next
        // one read.
        nextStarted();
        click(main1, R.id.img_dianshizhibo);
        assertLaunched(liveTv);
        click(main1, R.id.img_gaoqingdianbo);
        assertEquals(ShowGQAppsActivity.class.getName(), nextStartedClass());
        // The service introduction tile saves type "2" and the technician tile type "1"; both open
        // the same list activity.
        click(main1, R.id.img_fuwujieshao);
        assertStaffList("2");
        click(main1, R.id.img_jishifengcai);
        assertStaffList("1");
    }

    @Test
    public void singleOnDemandAppIsLaunchedDirectlyAndMain3CultureNeedsNoNetwork() {
        signIn(1);
        String cinema = install("Cinema");
        // Cinema is the only installed on-demand app here, so the tile starts it directly instead
        // of opening ShowGQAppsActivity as Main1 does.
        click(open(Main2Activity.class), R.id.img_gaoqingdianbo);
        assertLaunched(cinema);

        // Clearing the active network before clicking layout_09 shows that the culture tile opens
        // its page even offline, unlike the tiles checked in the offline test.
        shadowOf((ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        click(open(Main3Activity.class), R.id.layout_09);
        assertEquals(CorporateCultureActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void main4SlotsAndTilesOpenTheirTargets() {
        signIn(2);
        String movies = install("Movies");
        String games = install("Games");
        String mirror = install("Mirror");
        String liveTv = install("Live TV");
        Main4Activity main4 = open(Main4Activity.class);
        // Slot 001 opens the app list even though Movies is installed; Movies itself is started
        // from slot 005. Each slot's click is paired with exactly one read of what it started.
        click(main4, R.id.layout_001);
        assertEquals(ShowGQAppsActivity.class.getName(), nextStartedClass());
        click(main4, R.id.layout_002);
        assertLaunched(liveTv);
        click(main4, R.id.layout_003);
        assertLaunched(games);
        click(main4, R.id.layout_004);
        assertStaffList("2");
        click(main4, R.id.layout_005);
        assertLaunched(movies);
        click(main4, R.id.layout_006);
        assertStaffList("1");
        click(main4, R.id.layout_007);
        assertEquals(OpinionActivity.class.getName(), nextStartedClass());
        click(main4, R.id.layout_008);
        assertLaunched(mirror);
        click(main4, R.id.layout_qywh);
        assertEquals(CorporateCultureActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void offlineTilesOfferWifiSettingsAndMissingAppsAreReported() {
        signIn(0);
        Main2Activity main2 = open(Main2Activity.class);
        // Live TV is not installed, so the tile shows the missing-app tip. The dialog button only
        // dismisses it, and nothing is started.
        click(main2, R.id.img_dianshizhibo);
        assertEquals("系统未安装指定应用，请联系管理员", dialogText(R.id.tv_tips));
        click(dialog(), R.id.btn_busure);
        assertFalse(dialog().isShowing());
        assertNull(nextStarted());

        // From here every screen has no active network.
        shadowOf((ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        for (Activity screen : new Activity[]{main2, open(Main1Activity.class), open(Main4Activity.class)}) {
            // Main4 has no img_fuwujieshao, so its first slot is clicked on that screen.
            int tile = screen instanceof Main4Activity ? R.id.layout_001 : R.id.img_fuwujieshao;
            click(screen, tile);
            assertEquals("网络未连接，请先连接网络", dialogText(R.id.tv_tips));
            assertEquals("设置WIFI", dialogText(R.id.btn_busure));
            // The click itself starts nothing; WiFi settings are only offered through the dialog
            // button.
            assertNull(nextStarted());
        }
    }

    /** Counts the clock's updates while the main looper runs for that long. */
    private static int clockTicksWithin(TextView clock, long millis) throws Exception {
        // A one-element array lets the anonymous TextWatcher increment a counter, since a captured
        // local must be effectively final.
        int[] ticks = new int[1];
        TextWatcher counter = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only afterTextChanged counts, giving one tick per text change of the clock.
            public void afterTextChanged(Editable s) {
                ticks[0]++;
            }
        };
        clock.addTextChangedListener(counter);
        // Uses wall-clock time with 20 ms sleeps and calls idleFor(0) on each pass, so the count
        // reflects real elapsed time; a 3000 ms window makes about 150 passes.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idleFor(0);
        }
        // Removed so the clock does not keep this watcher and a later call counts only its own
        // window.
        clock.removeTextChangedListener(counter);
        return ticks[0];
    }

    @Test
    public void clockTicksOncePerSecondAndStopsWithItsScreen() throws Exception {
        signIn(0);
        // Built through an ActivityController instead of open, so the test can later drive pause,
        // stop and destroy itself.
        ActivityController<Main1Activity> main1 = Robolectric.buildActivity(Main1Activity.class).setup();
        TextView clock = (TextView) main1.get().findViewById(R.id.tv_time);
        // A short first window absorbs any update already due at start, so the 3000 ms window
        // counts only steady ticks.
        clockTicksWithin(clock, 100);
        int ticks = clockTicksWithin(clock, 3000);
        // Three seconds at one tick per second gives about three; the range 2..4 allows for the
        // window edges and timing jitter.
        assertTrue("ticks: " + ticks, ticks >= 2 && ticks <= 4);

        // After destroy, a 100 ms window takes up anything already queued; the following 1500 ms
        // window is longer than one tick period and must see none.
        main1.pause().stop().destroy();
        clockTicksWithin(clock, 100);
        assertEquals(0, clockTicksWithin(clock, 1500));
    }

    @Test
    public void menuKeyOpensTheMenuDialog() {
        signIn(0);
        Main1Activity main1 = open(Main1Activity.class);
        // Calls onKeyDown directly with a MENU key-down event; no key dispatch through the window
        // is involved.
        main1.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        click(dialog(), R.id.layout_wifi);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        click(dialog(), R.id.layout_setting);
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted().getAction());
        click(dialog(), R.id.layout_mine);
        assertEquals(SettingActivity.class.getName(), nextStartedClass());
        assertTrue(dialog().isShowing());
        click(dialog(), R.id.btn_busure);
        assertFalse(dialog().isShowing());
    }
}
