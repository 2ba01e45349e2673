package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CarBean;
import com.solnelix.zjtms.bean.DriverBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchCenterActivityTest {
    /** Opens the screen behind a home tile (layout_dispatch, layout_transport) as the logged-in user taps it. */
    public static <T extends Activity> T openFromHome(int tile, Class<T> screen) {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(tile));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static DispatchCenterActivity openFromHome() {
        return openFromHome(R.id.layout_dispatch, DispatchCenterActivity.class);
    }

    /** A click, then the main looper run (the app's click handlers let one click through per frame). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows below the refresh header, laid out as on screen. */
    public static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (list.getAdapter().getItemViewType(i) > Integer.MIN_VALUE + 1) rows++; // not the header or footer
        return rows;
    }

    /** The row at index (of a plain list, or below an LRecyclerView's refresh header), laid out as on screen. */
    public static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int header = list instanceof LRecyclerView ? 1 : 0;
        return list.findViewHolderForAdapterPosition(index + header).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Picks a car and a driver as the fleet screens return them. */
    public static void pickCarAndDriver(Activity center, Dialog dialog) {
        pickCar(center, dialog);
        pickDriver(center, dialog);
    }

    public static void pickCar(Activity center, Dialog dialog) {
        dialog.findViewById(R.id.layout_selectCar).performClick();
        Intent cars = shadowOf(center).getNextStartedActivity();
        assertEquals(CarManagementActivity.class.getName(), cars.getComponent().getClassName());
        assertFalse(cars.getBooleanExtra("isManage", true));
        CarBean car = new CarBean();
        car.setId("7");
        car.setCard("浙A99999");
        shadowOf(center).receiveResult(cars, Activity.RESULT_OK, new Intent().putExtra("carBean", car));
        assertEquals("浙A99999", text(dialog, R.id.tv_car));
    }

    public static void pickDriver(Activity center, Dialog dialog) {
        dialog.findViewById(R.id.layout_selectDriver).performClick();
        Intent drivers = shadowOf(center).getNextStartedActivity();
        assertEquals(DriverManagementActivity.class.getName(), drivers.getComponent().getClassName());
        DriverBean driver = new DriverBean();
        driver.setName("王师傅");
        driver.setDriver_sid("D9");
        shadowOf(center).receiveResult(drivers, Activity.RESULT_OK, new Intent().putExtra("driverBean", driver));
        assertEquals("王师傅", text(dialog, R.id.tv_driver));
    }

    @Test
    public void guideGoesOnTapAndStaysGone() {
        DispatchCenterActivity center = openFromHome();
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_guide).getVisibility());
        center.findViewById(R.id.iv_guide).performClick();
        assertEquals(View.GONE, center.findViewById(R.id.layout_guide).getVisibility());
        assertFalse(app().mSharedPreferences.getBoolean("showGuide", true));

        DispatchCenterActivity again = Robolectric.buildActivity(DispatchCenterActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.layout_guide).getVisibility());
    }

    @Test
    public void tabsSwitchTheLists() {
        DispatchCenterActivity center = openFromHome();
        assertTrue(center.findViewById(R.id.tv_waiting).isSelected());
        center.findViewById(R.id.tv_already).performClick();
        center.getSupportFragmentManager().executePendingTransactions();
        assertTrue(center.findViewById(R.id.tv_already).isSelected());
        assertTrue(center.mAlreadyDispatchFragment.isAdded());
        assertFalse(center.mAlreadyDispatchFragment.isHidden());
        assertTrue(center.mWaitingDispatchFragment.isHidden());
    }
}
