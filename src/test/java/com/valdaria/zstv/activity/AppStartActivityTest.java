/*
 * Checks the start screen's routing with Robolectric against the shared backend. The cases are
 * asking for storage on a fresh device, the two-second delay before login, and picking one of
 * three main screens by the cached account after fetching store and brand. They also cover a retry
 * dialog when either fetch fails and starting the lockscreen service on Home at most once per
 * gate. Looper time is advanced by hand with idleFor, and real network answers are awaited with
 * waitUntil.
 */
package com.valdaria.zstv.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonElement;
import com.valdaria.zstv.R;
import com.valdaria.zstv.server.LockscreenViewService;
import com.valdaria.zstv.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.valdaria.zstv.Harness.app;
import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.cacheUser;
import static com.valdaria.zstv.Harness.click;
import static com.valdaria.zstv.Harness.dialog;
import static com.valdaria.zstv.Harness.dialogText;
import static com.valdaria.zstv.Harness.idleFor;
import static com.valdaria.zstv.Harness.nextStartedClass;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.text;
import static com.valdaria.zstv.Harness.user;
import static com.valdaria.zstv.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    /**
     * Both storage permissions, granted up front by tests that should skip the permission prompt.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        backend();
        // IsAllow is static and outlives each test, so it is reset here; the home-key test ends
        // with it false.
        AccountUtils.IsAllow = true;
    }

    private void answerPermissions(AppStartActivity start, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // The start screen asks for both permissions together with request code 2.
        assertEquals(2, request.requestCode);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow as well makes later permission checks pass, as a real grant
            // would.
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{result, result});
    }

    @Test
    public void freshDeviceAsksForStorageThenOpensLoginOnceAfterTwoSecondsUnlessClosedBefore() {
        ActivityController<AppStartActivity> prompt = Robolectric.buildActivity(AppStartActivity.class).setup();
        // Paused and resumed around the answer, as happens when the system permission dialog
        // covers the screen.
        prompt.pause();
        answerPermissions(prompt.get(), PackageManager.PERMISSION_GRANTED);
        prompt.resume();
        // At 1900 ms nothing has started; 200 ms later, at 2100 ms, login has started, and only
        // once.
        idleFor(1900);
        assertNull(nextStartedClass());
        idleFor(200);
        assertEquals(LoginActivity.class.getName(), nextStartedClass());
        assertNull(nextStartedClass());

        // Permissions are already granted, so this instance goes straight to its timer. Destroyed
        // at once, it must start nothing even after 2100 ms.
        Robolectric.buildActivity(AppStartActivity.class).setup().pause().stop().destroy();
        idleFor(2100);
        assertNull(nextStartedClass());
    }

    @Test
    public void refusedStorageClosesTheStartScreen() {
        AppStartActivity start = open(AppStartActivity.class);
        answerPermissions(start, PackageManager.PERMISSION_DENIED);
        assertTrue(start.isFinishing());
    }

    @Test
    public void loggedInDeviceFetchesStoreAndBrandAndOpensTheScreenOfItsOverview() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        Class<?>[] screens = {Main1Activity.class, Main2Activity.class, Main4Activity.class};
        for (int account = 0; account < 3; account++) {
            // Clears the previous round's cache, then caches only the user, so store and brand
            // must come from the backend.
            AccountUtils.clearUserData(app());
            cacheUser(user(backend().data().getAsJsonArray("accounts").get(account)
                    .getAsJsonObject().get("user").toString()));
            open(AppStartActivity.class);
            // Runs past the two-second delay; the store and brand requests then finish on real
            // threads and are awaited by waitUntil.
            idleFor(2000);
            String expected = screens[account].getName();
            waitUntil(() -> expected.equals(nextStartedClass()));
            assertEquals(backend().data().getAsJsonObject("stores").getAsJsonObject(
                    AccountUtils.getUserByCache(app()).getGroup_id()).get("SchoolName").getAsString(),
                    AccountUtils.getStoreByCache(app()).getSchoolName());
            assertEquals("瓦尔达利亚智慧屏", AccountUtils.getEnterpriseLogoName(app()).getPlatformName());
        }
        // Opened with the third account still cached, the screen's tv_md_name shows this fixed
        // text.
        assertEquals("瓦尔达利亚水疗欢迎您", text(open(AppStartActivity.class), R.id.tv_md_name));
    }

    @Test
    public void refusedStoreOrBrandShowsRetryDialogThatRoutesAgain() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        // group_id 99 has no store in the backend data, so the store fetch fails and the retry
        // dialog appears.
        cacheUser(user("{\"id\":\"101\",\"user_name\":\"lobby\",\"group_id\":\"99\"}"));
        open(AppStartActivity.class);
        idleFor(2000);
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_tips) != null);
        assertEquals("请求异常，请确保网络连接正常后重试", dialogText(R.id.tv_tips));
        assertEquals("重试", dialogText(R.id.btn_busure));

        // The cache now holds a valid account, but the brand is taken out of the backend, so a
        // retry fails again and opens no screen.
        signIn(0);
        JsonElement brand = backend().data().remove("brand");
        try {
            click(dialog(), R.id.btn_busure);
            idleFor(2000);
            waitUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_tips) != null);
            assertNull(nextStartedClass());
        } finally {
            // Put back in finally because the backend data is shared with the other tests.
            backend().data().add("brand", brand);
        }
        // With the brand restored, the same retry button now routes to the first account's screen.
        click(dialog(), R.id.btn_busure);
        idleFor(2000);
        waitUntil(() -> Main1Activity.class.getName().equals(nextStartedClass()));
    }

    @Test
    public void homeKeyStartsTheLockscreenServiceOncePerGate() {
        shadowOf(app()).grantPermissions(STORAGE);
        open(AppStartActivity.class);
        // Android sends ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey when Home is pressed; only
        // that reason starts the service.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        app().sendBroadcast(home);
        idleFor(10);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(LockscreenViewService.class.getName(), started.getComponent().getClassName());
        assertFalse(AccountUtils.IsAllow);

        // While the gate is closed, a second Home starts nothing, and recentapps never does.
        app().sendBroadcast(home);
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idleFor(10);
        assertNull(shadowOf(app()).getNextStartedService());

        // Creating and destroying the service reopens the gate, so the next Home starts it again.
        Robolectric.buildService(LockscreenViewService.class).create().destroy();
        app().sendBroadcast(home);
        idleFor(10);
        assertNotNull(shadowOf(app()).getNextStartedService());
    }
}
