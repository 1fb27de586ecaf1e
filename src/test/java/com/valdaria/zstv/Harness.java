/*
 * Shared helpers for Robolectric tests of the app. They drive the main looper while the app's
 * background requests run, and fill AccountUtils' cache the way a login does from the backend's
 * data file. They also register other launcher apps in the shadow package manager and read back
 * started activities, toasts and dialogs. All tests use one shared backend, so a test that changes
 * its data must restore it. Waiting is done by polling, not by callbacks.
 */
package com.valdaria.zstv;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valdaria.zstv.model.EnterpriseLogoName;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.model.UserInfo;
import com.valdaria.zstv.utils.AccountUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.StoreBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in, waiting, the device cache, other apps, dialogs. */
public final class Harness {

    private Harness() {
    }

    public static StoreBackend backend() {
        try {
            return StoreBackend.shared();
        } catch (IOException e) {
            // Wraps the checked IOException so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /** Points the proxy settings at a closed port until closed again: the backend is unreachable. */
    public static AutoCloseable backendDown() {
        // Started first so the shared backend exists before the current proxy ports are read;
        // closing writes back exactly those values.
        backend();
        final String port = System.getProperty("http.proxyPort");
        final String securePort = System.getProperty("https.proxyPort");
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        return () -> {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", securePort);
        };
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper and lets background requests finish until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds of idle plus a 25 ms sleep, so about 10 s of real time before the test
        // fails. Each round first runs posted main-thread work, so callbacks from finished
        // requests can change the state being checked.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not reached");
    }

    /**
     * Waits until the picture view's request has finished with an image. Fresco decodes into a
     * bitmap it hands in for reuse, which only the host's native graphics mode (robolectric.properties)
     * honours.
     */
    public static void assertPictureArrives(View picture) throws Exception {
        waitUntil(((SimpleDraweeView) picture).getHierarchy()::hasImage);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a screen as a TV does: driven by keys, not in touch mode. */
    public static <T extends Activity> T open(Class<T> screen) {
        // Set before the activity is built, so its views are created with key-driven focus
        // handling.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Fills the cache as a login of account index (0 lobby, 1 hall, 2 spa) of the data file does. */
    public static UserInfo signIn(int index) {
        JsonObject data = backend().data();
        // Example: index 0 reads accounts[0].user and caches it with the login flag, then stores
        // stores[its group_id] and the top-level brand, and saves accounts[0].password.
        JsonObject account = data.getAsJsonArray("accounts").get(index).getAsJsonObject();
        UserInfo user = new Gson().fromJson(account.get("user"), UserInfo.class);
        cacheUser(user);
        AccountUtils.saveStoreInfo(app(), new Gson().fromJson(
                data.getAsJsonObject("stores").get(user.getGroup_id()), StoreModel.class));
        AccountUtils.saveEnterpriseLogoName(app(), new Gson().fromJson(data.get("brand"), EnterpriseLogoName.class));
        AccountUtils.savePassword(app(), account.get("password").getAsString());
        return user;
    }

    /**
     * Sets only the user and the login flag, leaving store and brand for the app to fetch.
     */
    public static void cacheUser(UserInfo user) {
        AccountUtils.saveUserInfo(app(), user);
        AccountUtils.setIsLogin(app(), true);
    }

    public static UserInfo user(String json) {
        return new Gson().fromJson(json, UserInfo.class);
    }

    /** Installs another app with a launcher activity of that label. */
    public static String install(String label) {
        // Example: "Video Player" becomes tv.example.videoplayer, with activity
        // tv.example.videoplayer.MainActivity.
        String packageName = "tv.example." + label.toLowerCase().replace(" ", "");
        ResolveInfo info = new ResolveInfo();
        // ResolveInfo.loadLabel returns nonLocalizedLabel first, so startApp matches the label
        // without any resources.
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".MainActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        Intent launcher = new Intent(Intent.ACTION_MAIN, null);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = app().getPackageManager();
        // Registered for the same MAIN plus LAUNCHER intent that DevicesUtil.getLauncherApps
        // queries, so the app shows in that list.
        shadowOf(pm).addResolveInfoForIntent(launcher, info);
        return packageName;
    }

    public static Intent nextStarted() {
        // Each call removes the intent it returns from the shadow's queue, so a second call sees
        // the next start or null.
        return shadowOf(app()).getNextStartedActivity();
    }

    public static String nextStartedClass() {
        Intent intent = nextStarted();
        // null both when nothing started and when the start intent has no explicit component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Text of a view of the newest dialog. */
    public static String dialogText(int id) {
        // Throws ClassCastException if the view isn't a TextView, and NullPointerException if
        // there is no dialog or no such view.
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick runs the view's click listener directly, without focus or key events.
        view.performClick();
    }
}
