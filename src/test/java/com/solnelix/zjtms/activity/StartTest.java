package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solnelix.zjtms.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher intent, the splash with the server's ads, then log-in or home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Intent afterSplash() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        View slider = splash.findViewById(R.id.sliderLayout);
        await("the ads", () -> slider.getVisibility() == View.VISIBLE);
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
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
