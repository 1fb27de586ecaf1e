/*
 * Robolectric tests of what the app does after a boot broadcast, how it fetches the store's
 * welcome video, and what the finish broadcast does. Before each test, setUp calls backend(), sets
 * AccountUtils.IsAllow, works out where welcome.mp4 lives, and reads the bytes the backend serves
 * for it as the expected content. The boot tests choose a route by writing that file and saving a
 * video length before boot() hands ACTION_BOOT_COMPLETED straight to MyReceiver. When the file
 * size equals the saved length, the app goes through StartPlayVideoService's countdown; when the
 * file is missing or short, the app starts the normal way.
 */
package com.valdaria.zstv.server;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import com.valdaria.zstv.activity.AppStartActivity;
import com.valdaria.zstv.activity.EmptyActivity;
import com.valdaria.zstv.activity.SettingActivity;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.receiver.FinishBroadcast;
import com.valdaria.zstv.receiver.MyReceiver;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.StoreMsgHttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static com.valdaria.zstv.Harness.app;
import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.idleFor;
import static com.valdaria.zstv.Harness.nextStarted;
import static com.valdaria.zstv.Harness.nextStartedClass;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Boot, the store video download and the finish broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {

    private File video;
    private byte[] served;

    @Before
    public void setUp() throws Exception {
        backend();
        // IsAllow is static, so it is set here rather than left as an earlier test ended it; the
        // countdown test expects it to go false and then back to true.
        AccountUtils.IsAllow = true;
        // The tests treat the file welcome.mp4, in the cache folder under external storage, as the
        // place the app keeps the store video.
        video = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AccountUtils.mCacheFolder,
                "welcome.mp4");
        // These bytes are what a finished download must equal, and their length is the value given
        // to saveVideoLength.
        served = Files.readAllBytes(backend().file("upload/welcome.mp4").toPath());
    }

    private void boot() {
        new MyReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    private void write(byte[] bytes) throws Exception {
        // The cache folder may not exist yet on fresh storage, so the folder is created before the
        // stream opens; any earlier file is overwritten.
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
    }

    @Test
    public void storeWithVideoIsDownloadedOnceAndReplacedWhenItsSizeDiffers() throws Exception {
        // Storage permissions are granted before AppStartActivity opens, so the download can write
        // the video.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn(2);
        AccountUtils.setIsLogin(app(), true);
        AppStartActivity screen = open(AppStartActivity.class);
        idleFor(2000);
        // The test polls until the saved video length equals the served size, so the download has
        // finished and been recorded before the bytes are compared.
        waitUntil(() -> AccountUtils.getVideoLength(app()) == served.length);
        StoreModel store = AccountUtils.getStoreByCache(app());
        assertArrayEquals(served, Files.readAllBytes(video.toPath()));

        // Setting the modified time to 1000 marks the file. A second isDownloadVideo call with a
        // file of the same size must leave it alone, which is checked after a 300 ms pause.
        assertTrue(video.setLastModified(1000));
        StoreMsgHttpUtil.isDownloadVideo(screen, store);
        Thread.sleep(300);
        assertEquals(1000, video.lastModified());

        // A 10-byte file differs in size from the served one, so isDownloadVideo must fetch the
        // video again; the test polls until the lengths match.
        write(new byte[10]);
        StoreMsgHttpUtil.isDownloadVideo(screen, store);
        waitUntil(() -> video.length() == served.length);
    }

    @Test
    public void bootWithTheWholeVideoPlaysItWithACountdownThenStartsTheApp() throws Exception {
        signIn(2);
        write(served);
        AccountUtils.saveVideoLength(app(), served.length);

        boot();
        Intent start = nextStarted();
        assertEquals(AppStartActivity.class.getName(), start.getComponent().getClassName());
        // MyReceiver starts the activity from outside any activity, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(AccountUtils.isBootCompleted(app()));
        assertFalse(AccountUtils.isLogined(app()));

        // Opening the activity must start the video service and clear the boot-completed flag, so
        // a later open does not play the video again.
        open(AppStartActivity.class);
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(StartPlayVideoService.class.getName(), service.getComponent().getClassName());
        assertFalse(AccountUtils.isBootCompleted(app()));

        // The service receives two start commands, as a repeated start can happen, before its
        // countdown view is checked.
        StartPlayVideoService overlay = Robolectric.buildService(StartPlayVideoService.class, service)
                .create().startCommand(0, 1).startCommand(0, 2).get();
        assertTrue(overlay.tv_return_time.isAttachedToWindow());
        assertShownOverTheLockScreen(overlay.tv_return_time.getRootView());
        // When the countdown reads "9", IsAllow must be false. After that the app is started
        // again, and at the end IsAllow is true and the overlay is gone from the window.
        waitUntil(() -> "9".equals(overlay.tv_return_time.getText().toString()));
        assertFalse(AccountUtils.IsAllow);
        waitUntil(() -> AppStartActivity.class.getName().equals(nextStartedClass()));
        waitUntil(() -> AccountUtils.IsAllow && !overlay.tv_return_time.isAttachedToWindow());
    }

    /**
     * The flags are masked with the wanted set, so extra flags are allowed but all three must be
     * present. For example, if FLAG_NOT_FOCUSABLE is missing, flags & wanted lacks that bit and
     * the equality fails.
     */
    private static void assertShownOverTheLockScreen(View overlay) {
        int flags = ((WindowManager.LayoutParams) overlay.getLayoutParams()).flags;
        int wanted = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        assertEquals(wanted, flags & wanted);
    }

    @Test
    public void lockscreenOverlayIsShownOnceOverTheLockScreenHoweverOftenStarted() {
        // Even with two start commands, the window manager shadow must hold exactly one added
        // view.
        Robolectric.buildService(LockscreenViewService.class).create().startCommand(0, 1).startCommand(0, 2);
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE)))
                .getViews();
        assertEquals(1, shown.size());
        assertShownOverTheLockScreen(shown.get(0));
    }

    @Test
    public void bootWithoutTheWholeVideoStartsTheAppTheNormalWay() throws Exception {
        signIn(2);
        AccountUtils.saveVideoLength(app(), served.length);
        video.delete();
        boot();
        assertEquals(AppStartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(AccountUtils.isBootCompleted(app()));
        assertFalse(AccountUtils.isLogined(app()));

        // In the second case the user is marked logged in and the file is one byte short. Boot
        // must still take the normal route and leave the login flag false.
        AccountUtils.setIsLogin(app(), true);
        write(new byte[served.length - 1]);
        boot();
        assertEquals(AppStartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(AccountUtils.isBootCompleted(app()));
        assertFalse(AccountUtils.isLogined(app()));
    }

    @Test
    public void finishBroadcastClosesEveryOpenScreen() {
        EmptyActivity empty = open(EmptyActivity.class);
        SettingActivity setting = open(SettingActivity.class);
        app().sendBroadcast(new Intent(FinishBroadcast.mAction));
        // Idling lets the main looper deliver the broadcast to each open screen's receiver before
        // finishing is checked.
        idleFor(10);
        assertTrue(empty.isFinishing());
        assertTrue(setting.isFinishing());
    }
}
