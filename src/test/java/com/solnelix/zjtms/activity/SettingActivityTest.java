/*
 * Robolectric tests of the settings screen opened from the user centre's title bar. They cover
 * clearing the cache after a confirm dialog, the about page's version, and the version check
 * against the stub store's app_version table. They also cover logging out through LoginActivity.
 * settings() also keeps the logged-in user's store record in a field, so the log-out test can set
 * and later read push_user_id on it.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solnelix.zjtms.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Store.Rec user;

    private SettingActivity settings() {
        user = user();
        return fromUserCentre(R.id.titleBar_iv_right, SettingActivity.class);
    }

    @Test
    public void cacheIsClearedAfterConfirming() throws Exception {
        // A 3 × 1024 × 1024 = 3,145,728 byte file in the external cache directory makes the shown
        // size start with "3." in MB. The check uses startsWith, so a little other cache content
        // does not break it.
        File cached = new File(app().getExternalCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity setting = settings();
        TextView size = setting.findViewById(R.id.cache_size_text);
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("3."));

        click(setting, R.id.system_setting_layout_clear_cache);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_enter));
        // Clearing takes effect only after the dialog's enter button, and the size then reads zero
        // with two decimals.
        assertEquals("0.00MB", size.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity setting = settings();
        click(setting, R.id.system_setting_update);
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals(app().getString(R.string.app_name) + "V1.0.4", text(about, R.id.futianxia));
    }

    @Test
    public void versionCheckWhenUpToDate() {
        SettingActivity setting = settings();
        click(setting, R.id.system_setting_about_ftx);
        awaitToast("已经是最新版本");
    }

    @Test
    public void versionCheckOffersTheUpgrade() {
        // A newer, non-mandatory version record makes the check offer an upgrade instead of
        // "已经是最新版本".
        store().add("app_version", "version", "1.0.5", "changelog", "<p>新增运单跟踪</p>",
                "package_url", "https://www.freight-demo.example/app-1.0.5.apk", "is_must", false);
        SettingActivity setting = settings();
        click(setting, R.id.system_setting_about_ftx);
        // The dialog appears only after the server replies, and its message view confirms the
        // custom alert layout is in place.
        await("the upgrade", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_tv_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The HTML changelog is shown as plain text after a version line and a blank line.
        assertEquals("发现新版本: 1.0.5\n\n新增运单跟踪",
                text(dialog, R.id.alert_tv_message).trim());
        // In this dialog the alert_btn_cancle view carries the 更新 action. Tapping it starts an
        // ACTION_VIEW intent for the package URL.
        TextView update = dialog.findViewById(R.id.alert_btn_cancle);
        assertEquals("更新", update.getText().toString());
        click(update);
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.freight-demo.example/app-1.0.5.apk", download.getDataString());
        click(dialog.findViewById(R.id.alert_btn_enter));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logOutAfterConfirming() {
        SettingActivity setting = settings();
        shadowOf(Looper.getMainLooper()).idle();
        // Pending main-looper work runs first; the user record then gets the app's push id so the
        // later unbinding has a value to clear.
        user.put("push_user_id", app().getPushUserId());
        click(setting, R.id.tv_enter);
        // Tapping log out only shows a confirmation; nothing starts until it is accepted.
        assertNull(shadowOf(setting).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_enter));
        Intent next = started(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());

        // The unbinding is checked once LoginActivity is set up from the started intent. It is
        // asynchronous, hence the await; afterwards push_user_id is empty and the app holds no
        // user info.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        await("the push unbinding", () -> "".equals(user.str("push_user_id")));
        assertNull(app().getUserInfo());
    }
}
