/*
 * Tests the settings screen's guarded actions. Logout, exit and uninstall each open a password
 * dialog naming the admin and act only on the cached password. Device info opens without a
 * password. With no logged-in user, uninstall acts at once.
 */
package com.valdaria.zstv.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.valdaria.zstv.R;
import com.valdaria.zstv.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valdaria.zstv.Harness.app;
import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.click;
import static com.valdaria.zstv.Harness.dialog;
import static com.valdaria.zstv.Harness.dialogText;
import static com.valdaria.zstv.Harness.idleFor;
import static com.valdaria.zstv.Harness.nextStarted;
import static com.valdaria.zstv.Harness.nextStartedClass;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        backend();
        // Every test starts signed in as account 0 (lobby); the last test clears this itself.
        signIn(0);
    }

    /**
     * Types into the current dialog, confirms and lets 10 ms of looper time pass so the toast,
     * finish or start is visible. The dialog is returned so callers can check whether it is still
     * shown.
     */
    private Dialog enterPassword(String password) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.tv_userpassword)).setText(password);
        click(dialog, R.id.btn_busure);
        idleFor(10);
        return dialog;
    }

    @Test
    public void logoutAsksForTheAdminPasswordThenClearsTheUserAndRestarts() {
        Main1Activity home = open(Main1Activity.class);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_login_out);
        assertEquals("退出登录", dialogText(R.id.tv_title));
        assertEquals("请在下方输入管理员lobby的密码", dialogText(R.id.tv_tips));

        // Blank input gets the empty-password toast and keeps the dialog open. Lobby2026 differs
        // only in case and is still rejected, so the comparison is case-sensitive.
        assertTrue(enterPassword("  ").isShowing());
        assertEquals("请输入密码", toast());
        assertTrue(enterPassword("Lobby2026").isShowing());
        assertEquals("密码不正确！", toast());
        assertFalse(home.isFinishing());

        // Spaces around the right password are accepted. Success closes the dialog, finishes both
        // Main1 and settings, clears the cached user and password, and restarts at
        // AppStartActivity.
        assertFalse(enterPassword(" lobby2026 ").isShowing());
        assertTrue(home.isFinishing());
        assertTrue(setting.isFinishing());
        assertNull(AccountUtils.getUserByCache(app()));
        assertNull(AccountUtils.getPassword(app()));
        assertFalse(AccountUtils.isLogined(app()));
        assertEquals(AppStartActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void exitAndUninstallAreBehindThePasswordAndDeviceInfoOpens() {
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_exit);
        assertEquals("关闭APP", dialogText(R.id.tv_title));
        enterPassword("lobby2026");
        assertEquals("验证成功！回到主页！", toast());
        assertTrue(setting.isFinishing());

        setting = open(SettingActivity.class);
        click(setting, R.id.btn_uninstall);
        assertEquals("卸载APP", dialogText(R.id.tv_title));
        // Nothing is started before the password is confirmed.
        assertNull(nextStarted());
        enterPassword("lobby2026");
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The delete intent targets the app's own package.
        assertEquals("package:com.valdaria.zstv", uninstall.getDataString());

        click(setting, R.id.btn_device_msg);
        assertEquals(DevicesMessageActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void withoutLoginTheActionsNeedNoPassword() {
        // With the user data cleared, uninstall starts ACTION_DELETE straight away, without a
        // dialog.
        AccountUtils.clearUserData(app());
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_uninstall);
        assertEquals(Intent.ACTION_DELETE, nextStarted().getAction());
    }
}
