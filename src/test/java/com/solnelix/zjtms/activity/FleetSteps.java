package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import android.support.v7.widget.RecyclerView;

import com.solnelix.zjtms.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** Steps the fleet tests share: opening the next screen, list rows, the media picker, results. */
final class FleetSteps {
    private FleetSteps() {
    }

    /** The user centre of the logged-in user's home screen. */
    static MainActivity userCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_usercenter));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A tap, after the main looper has run what is due (the app's click handlers ignore a tap until then). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Builds the screen the caller just started, with the intent it started it with. */
    static <T extends Activity> T open(Activity caller, Class<T> screen) {
        Intent next = shadowOf(caller).peekNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Hands the finished screen's result to the caller that started it for a result. */
    static void returnTo(Activity caller, Activity finished) {
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The view of row `position` of the app's adapter in an LRecyclerView (row 0 is the refresh header). */
    static View row(RecyclerView list, int position) {
        return plainRow(list, position + 1);
    }

    /** The view of row `position` of a plain RecyclerView, after laying the list out. */
    static View plainRow(RecyclerView list, int position) {
        layOut(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the user pick a fresh picture in the media picker the caller opened, and waits for its upload. */
    static void pickImage(Activity caller, int color) {
        MediaPickerActivity picker = open(caller, MediaPickerActivity.class);
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(color))));
        ShadowToast.reset();
        returnTo(caller, picker);
        await("the upload", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** A small PNG in the app's cache, as the gallery would hand one over. */
    private static File picture(int color) {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "picked_" + Integer.toHexString(color) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color | Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
