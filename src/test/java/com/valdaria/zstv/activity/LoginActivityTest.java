/*
 * Exercises the login screen against the harness backend. It covers the start-up version check and
 * its dialog, field validation and the three login outcomes, prefill from cached credentials, and
 * the rotating banner. It also covers the update path, which downloads a newer APK and then
 * deletes it or starts the installer depending on its signature. Network-bound steps are awaited
 * with waitUntil rather than fixed sleeps. The backend's version entry is changed by the update
 * tests and reset after every test.
 */
package com.valdaria.zstv.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.valdaria.zstv.R;
import com.valdaria.zstv.utils.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.valdaria.zstv.Harness.app;
import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.backendDown;
import static com.valdaria.zstv.Harness.click;
import static com.valdaria.zstv.Harness.dialog;
import static com.valdaria.zstv.Harness.dialogText;
import static com.valdaria.zstv.Harness.idleFor;
import static com.valdaria.zstv.Harness.nextStarted;
import static com.valdaria.zstv.Harness.nextStartedClass;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.toast;
import static com.valdaria.zstv.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        backend();
    }

    /** Opens the login screen and lets its update check finish. */
    private LoginActivity openLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // Relies on a dialog having been shown by then; with none, getLatestDialog would return
        // null and the wait would throw.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    /**
     * Sets both fields and clicks login without waiting, so each caller waits for its own toast or
     * for the screen to finish.
     */
    private void typeAndLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.tv_username)).setText(name);
        ((EditText) login.findViewById(R.id.tv_userpassword)).setText(password);
        click(login, R.id.btn_login);
    }

    @Test
    public void accountOfTheDataFileLogsInCachesAndOpensItsHomeScreen() throws Exception {
        LoginActivity login = openLogin();
        // Every dialog shown while the version check ran must lack the tips view, i.e. no update
        // offer appeared.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull("no update dialog for the same version", shown.findViewById(R.id.tv_tips));
        }
        typeAndLogin(login, "lobby", "lobby2026");
        // Login completes asynchronously, so the toast and caches are read only after the screen
        // starts finishing.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(Main1Activity.class.getName(), nextStartedClass());
        // Ids 101 and S12 and the platform name are the lobby account's values from the backend
        // data; the password is cached as typed.
        assertEquals("101", AccountUtils.getUserByCache(app()).getId());
        assertEquals("S12", AccountUtils.getStoreByCache(app()).getId());
        assertEquals("瓦尔达利亚智慧屏", AccountUtils.getEnterpriseLogoName(app()).getPlatformName());
        assertEquals("lobby2026", AccountUtils.getPassword(app()));
        assertTrue(AccountUtils.isLogined(app()));
    }

    @Test
    public void emptyFieldsAndRefusedOrUnreachableLoginsToastAndStay() throws Exception {
        LoginActivity login = openLogin();
        // A single space counts as an empty name and is rejected before the password is looked at,
        // even though "x" is present.
        typeAndLogin(login, " ", "x");
        assertEquals("请输入用户名", toast());
        typeAndLogin(login, "lobby", "");
        assertEquals("请输入密码", toast());

        // A refused login leaves the screen open and the account not logged in.
        typeAndLogin(login, "lobby", "wrong");
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(AccountUtils.isLogined(app()));

        // backendDown returns an AutoCloseable, and try-with-resources closes it at the end of the
        // block even if an assertion fails.
        try (AutoCloseable down = backendDown()) {
            LoginActivity offline = openLogin();
            // Clearing toasts first means the wait below can only be met by a toast from this
            // offline attempt.
            ShadowToast.reset();
            typeAndLogin(offline, "lobby", "lobby2026");
            waitUntil(() -> "服务器异常，请稍后重试。".equals(toast()));
            assertFalse(offline.isFinishing());
        }
    }

    @Test
    public void fieldsArePrefilledFromTheCacheAndTheBannerTurns() throws Exception {
        signIn(1);
        LoginActivity login = openLogin();
        // Account 1's cached name and password fill the fields without any typing.
        assertEquals("hall", ((EditText) login.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("hall2026", ((EditText) login.findViewById(R.id.tv_userpassword)).getText().toString());

        FrameLayout banner = (FrameLayout) login.findViewById(R.id.convenientBanner);
        // The first banner page is visible at start; after 3000 ms of looper time it is gone and
        // the second page shows.
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        idleFor(3000);
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
    }

    private static File downloadedApk() {
        // Both update tests look for the downloaded APK at this one external-storage path.
        return new File(Environment.getExternalStorageDirectory(), "att_zsyp_apk/1.0");
    }

    /** Offers a newer version, answers 下载 and waits until the APK is downloaded whole. */
    private File downloadNewerVersion() throws Exception {
        // Mounted storage and both storage permissions are set before the login screen opens, so
        // the download can write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With FileName set to "2", the backend offers a version other than the "1" that
        // offerTheSameVersionAgain restores.
        backend().data().getAsJsonObject("version").addProperty("FileName", "2");
        open(LoginActivity.class);
        // The version check is asynchronous, so this waits for a dialog that has the tips view.
        waitUntil(() -> dialog().findViewById(R.id.tv_tips) != null);
        assertEquals("发现新版本，请下载更新", dialogText(R.id.tv_tips));
        assertEquals("下载", dialogText(R.id.btn_busure));
        click(dialog(), R.id.btn_busure);
        // Pressing 下载 must switch the dialog to one with a progress view.
        assertNotEquals(null, dialog().findViewById(R.id.id_progress));

        File apk = downloadedApk();
        long size = backend().file("upload/zstv.apk").length();
        // Polls up to 200 times at 25 ms, about 5 s, until the file matches the backend's zstv.apk
        // in length. The assert after the loop fails if that never happens.
        for (int i = 0; i < 200 && apk.length() != size; i++) {
            Thread.sleep(25);
        }
        assertEquals(size, apk.length());
        return apk;
    }

    @After
    public void offerTheSameVersionAgain() {
        backend().data().getAsJsonObject("version").addProperty("FileName", "1");
    }

    @Test
    public void newerVersionIsDownloadedAndDeletedWhenItsSignatureDoesNotMatch() throws Exception {
        File apk = downloadNewerVersion();
        // With no matching signature set up, the downloaded file must disappear and no installer
        // is started.
        waitUntil(() -> !apk.exists());
        assertNull(nextStarted());
    }

    @Test
    public void newerVersionSignedLikeTheAppIsDownloadedAndItsInstallPromptStarted() throws Exception {
        // The installed package and the archive at downloadedApk get the same signature array, so
        // the signature check on the download passes.
        PackageManager pm = app().getPackageManager();
        Signature[] signatures = {new Signature("0a1b2c3d")};
        shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = signatures;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = signatures;
        shadowOf(pm).setPackageArchiveInfo(downloadedApk().getAbsolutePath(), archive);
        // Android turns this rule on for every app that targets 24 or more; the host leaves it off.
        boolean fileUriRule = app().getApplicationInfo().targetSdkVersion >= 24;
        if (fileUriRule) {
            // These StrictMode methods are hidden from the public SDK, so they are reached by
            // reflection.
            StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        }
        try {
            File apk = downloadNewerVersion();
            Intent[] install = new Intent[1];
            // Assigning inside the lambda keeps the intent the poll found; the array holder makes
            // it readable after waitUntil.
            waitUntil(() -> (install[0] = nextStarted()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals(Uri.fromFile(apk), install[0].getData());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(apk.exists());
        } finally {
            // Turning the rule off in finally keeps it from affecting later tests in the same JVM.
            if (fileUriRule) {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            }
        }
    }
}
