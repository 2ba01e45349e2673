/*
 * launch() resolves the package's launcher intent, checks it targets SplashActivity and builds the
 * splash from it. afterSplash() waits for the ad slider to show. It then advances the main looper
 * six seconds so the splash's delayed navigation runs, and returns the intent it started. The
 * upgrade tests add an app_version record and inspect the AlertDialog that launch produces.
 * upgradeOffered() stores the splash in the field they read afterwards. The ad test removes one ad
 * record before launch and checks that tapping the first page opens WebActivity with that ad's
 * url.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.zjtms.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

/** The app's start: the launcher intent, the splash with the server's ads, then log-in or home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The splash as the launcher intent starts it. */
    private static Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private Intent afterSplash() throws Exception {
        Activity splash = launch();
        View slider = splash.findViewById(R.id.sliderLayout);
        await("the ads", () -> slider.getVisibility() == View.VISIBLE);
        // Advancing the clock six seconds lets delayed tasks posted by the splash run, including
        // its move to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashShowsAdsThenLogsIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void splashGoesHomeForStoredUser() throws Exception {
        login();
        // With a stored user from login() the splash goes home instead of to log-in.
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    /** The splash as the launcher starts it, once the server offers a newer version: its dialog. */
    private AlertDialog upgradeOffered(boolean forced) {
        store().add("app_version", "version", "1.0.5", "changelog", "<p>新增运单跟踪</p>",
                "package_url", "https://www.freight-demo.example/app-1.0.5.apk", "is_must", forced);
        splash = launch();
        await("the upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本: 1.0.5", shadowOf(dialog).getTitle().toString());
        assertEquals("新增运单跟踪", shadowOf(dialog).getMessage().toString().trim());
        return dialog;
    }

    /**
     * Set by upgradeOffered() and read by the upgrade tests after it returns.
     */
    private Activity splash;

    @Test
    public void upgradeCancelStartsTheCountdown() {
        AlertDialog dialog = upgradeOffered(false);
        // While the upgrade dialog is open no countdown runs, so six idle seconds start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The positive button dismisses the optional upgrade. Only then does the countdown start,
        // ending at LoginActivity six seconds later.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedUpgradeOnlyUpdates() {
        AlertDialog dialog = upgradeOffered(true);
        // A forced upgrade cannot be cancelled, and its positive button is hidden, leaving 更新 as
        // the only choice.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://www.freight-demo.example/app-1.0.5.apk", update.getDataString());
        // After choosing to update the splash stays put; no log-in or home screen follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adTapOpensItsPage() {
        // The ad at index 1 is removed before launch; the tapped first page is then matched
        // against the ad left at index 0.
        Store.Rec ad = store().table("ad").remove(1);
        Activity splash = launch();
        // The pager belongs to the slider library, so it is found by that library's resource id.
        ViewGroup pager = splash.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        await("the ad", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent web = started(splash, WebActivity.class);
        assertEquals(store().table("ad").get(0).str("url"), web.getStringExtra("url"));
    }
}
