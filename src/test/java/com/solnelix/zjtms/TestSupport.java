package com.solnelix.zjtms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.solnelix.zjtms.activity.MainActivity;
import com.solnelix.zjtms.application.TestWxApplication;
import com.solnelix.zjtms.application.WxApplication;
import com.solnelix.zjtms.bean.UserInfoBean;
import com.solnelix.zjtms.fragment.UserCenterFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;
import stubserver.StubServer;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Shared by the tests: the server stand-in's store, a logged-in user, waiting for answers, and the
 * steps of every area: the main screen's entries, taps, the next screen, results, list rows, the
 * media picker.
 */
public class TestSupport {
    private static int pictures;

    public static Store store() {
        return TestWxApplication.server.store;
    }

    public static WxApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The seeded user as the server keeps it. */
    public static Store.Rec user() {
        return store().first("user", "mobile", AccountApi.PHONE);
    }

    /** Logs the seeded user in on the server and stores it in the app, as a log-in does. */
    public static Store.Rec login() {
        Store.Rec user = user();
        user.put("token", store().newToken());
        app().setUserInfo(new Gson().fromJson(new Gson().toJson(AccountApi.view(user)), UserInfoBean.class));
        return user;
    }

    /**
     * Runs the main looper, where the app's callbacks arrive, until the condition holds (10 s at
     * most). The condition is read under the store's lock, which the server holds while it answers.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (store()) {
                if (condition.getAsBoolean()) return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The app's calls to the server's API so far. Picture loads are left out: Picasso fetches on its
     * own threads whenever a screen shows a picture, so they may land at any time.
     */
    public static long apiCalls() {
        try {
            Field server = StubServer.class.getDeclaredField("server"), queue = MockWebServer.class.getDeclaredField("requestQueue");
            server.setAccessible(true);
            queue.setAccessible(true);
            Collection<?> requests = (Collection<?>) queue.get(server.get(TestWxApplication.server));
            return requests.stream().filter(request -> ((RecordedRequest) request).getPath().startsWith("/api/")).count();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void awaitToast(String text) {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs the seeded user in and opens the main screen as the log-in does, its permissions granted. */
    public static MainActivity main() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen behind a tile of the home tab, as the logged-in user taps it. */
    public static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        MainActivity main = main();
        click(main.findViewById(tile));
        return next(main, screen);
    }

    /** The main screen with its user centre tab shown, once the profile the tab asks for has come (its loading dialog closes). */
    public static MainActivity userCentre() {
        MainActivity main = main();
        click(main.findViewById(R.id.tab_usercenter));
        Dialog loading = ShadowDialog.getLatestDialog();
        await("the profile", () -> !loading.isShowing());
        return main;
    }

    /** The screen behind a view of the user centre, as the logged-in user taps it. */
    public static <T extends Activity> T fromUserCentre(int id, Class<T> screen) {
        MainActivity main = userCentre();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof UserCenterFragment) click(fragment.getView().findViewById(id));
        return next(main, screen);
    }

    /** A tap, after the main looper has run what is due (a bound view takes one tap a frame); then it runs what the tap posted. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The intent of the screen the caller started, once it has started one, checked to be that screen's. */
    public static Intent started(Activity caller, Class<? extends Activity> screen) {
        await(screen.getSimpleName(), () -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen the caller started, with the intent it started it with. */
    public static <T extends Activity> T next(Activity caller, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(caller, screen)).setup().get();
    }

    /** Hands the finished screen's result to the caller that started it for a result. */
    public static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The view of row `position` of the app's adapter (below a refresh header, where the list has one), laid out on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        int header = list.getAdapter() instanceof LRecyclerViewAdapter ? 1 : 0;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + header);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The rows of the app's adapter in the list: without a refresh header or a load-more footer. */
    public static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (list.getAdapter().getItemViewType(i) > Integer.MIN_VALUE + 1) rows++;
        return rows;
    }

    /** Scrolls the list, on a small screen, to its end as a fling does, which asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
    }

    /**
     * Taps the opener and picks a new picture in the media picker it starts: the gallery hands back a
     * small PNG file, and the picker's result goes back to the caller.
     */
    public static void pickPicture(Activity caller, View opener) {
        click(opener);
        MediaPickerActivity picker = next(caller, MediaPickerActivity.class);
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        returnTo(caller, picker);
    }

    /** Picks a picture as pickPicture does, waits for the app's answer to its upload (a toast); answers the uploaded picture's URL. */
    public static String uploadPicture(Activity caller, View opener) {
        Set<String> before = new HashSet<>(store().files.keySet());
        int toasts = ShadowToast.shownToastCount();
        pickPicture(caller, opener);
        await("the upload's answer", () -> ShadowToast.shownToastCount() > toasts);
        Set<String> added = new HashSet<>(store().files.keySet());
        added.removeAll(before);
        assertEquals("uploads", 1, added.size());
        return store().baseUrl + "files/" + added.iterator().next();
    }

    /** A picture in the gallery: a PNG of a colour no earlier one had. */
    private static File picture() {
        int rgb = 0x102030 * ++pictures & 0xFFFFFF;
        BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) picture.setRGB(x, y, rgb);
        File file = new File(app().getCacheDir(), "picked" + pictures + ".png");
        try {
            ImageIO.write(picture, "png", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
