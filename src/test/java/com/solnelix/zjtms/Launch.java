package com.solnelix.zjtms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: `mvn -q test-compile exec:java`. Under Robolectric, with the server stand-in that
 * TestWxApplication starts, it launches the app through its launcher intent, lets each screen
 * load and its timers run (advancing the clock), follows the activity each screen starts, and
 * prints every screen it reaches. Not matched by surefire's default includes.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Launch.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1); // the slider's Timer thread is not a daemon
    }

    @Test
    public void launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; next != null && screens < 10; screens++) {
            Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            settle(1500);
            System.out.println("== " + a.getClass().getSimpleName());
            dump(a.getWindow().getDecorView(), "  ");
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                System.out.println("-- dialog on top:");
                dump(d.getWindow().getDecorView(), "  ");
            }
            next = null;
            for (int second = 0; second < 10 && next == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                settle(100);
                next = shadowOf(a).getNextStartedActivity();
            }
        }
    }

    /** Runs the main looper for a while of real time, so the answers of the server are handled. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // an id without a name
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
