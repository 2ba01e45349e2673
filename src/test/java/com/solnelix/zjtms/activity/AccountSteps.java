package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.store;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.fragment.UserCenterFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** Steps the account and profile tests share: the user centre tab, and picking a picture. */
class AccountSteps {
    /** The main screen of the stored user with the user centre tab shown. */
    static MainActivity userCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission request the main screen starts
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(main, R.id.tab_usercenter);
        return main;
    }

    /** Clicks the view, then lets the main looper run (ButterKnife takes one click per turn). */
    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the user centre; answers the intent the click started. */
    static Intent clickInUserCentre(MainActivity main, int id) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragment) {
                tap(((UserCenterFragment) fragment).getView().findViewById(id));
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no user centre");
    }

    /**
     * Picks a picture in the media picker that the activity started with pickerIntent: the gallery
     * hands back a PNG file of the colour, and the picker's result goes back to the activity.
     */
    static void pickPicture(Activity activity, Intent pickerIntent, int colour) {
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, pickerIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(colour))));
        shadowOf(activity).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Runs the pick and waits for its upload to reach the server; answers the uploaded picture's URL. */
    static String uploaded(Runnable pick) {
        Set<String> before = new HashSet<>(store().files.keySet());
        pick.run();
        await("the upload", () -> store().files.size() > before.size());
        Set<String> added = new HashSet<>(store().files.keySet());
        added.removeAll(before);
        return store().baseUrl + "files/" + added.iterator().next();
    }

    /** A picture in the gallery: a PNG of one colour. */
    static File picture(int colour) {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
