/*
 * Tests the dispatch centre and provides public static helpers that other tests reuse to fill a
 * dispatch dialog. The car and driver screens are never run: the helpers check that each was
 * started, then hand a bean back through Robolectric's receiveResult as if that screen had
 * returned it. The first-use guide is hidden on tap and stays hidden across instances through a
 * shared-preference flag. The tabs swap two fragments.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.fromHome;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CarBean;
import com.solnelix.zjtms.bean.DriverBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchCenterActivityTest {
    /** The dispatch centre as its home tile opens it. */
    public static DispatchCenterActivity center() {
        return fromHome(R.id.layout_dispatch, DispatchCenterActivity.class);
    }

    /** Picks a car and a driver as the fleet screens return them. */
    public static void pickCarAndDriver(Activity center, Dialog dialog) {
        pickCar(center, dialog);
        pickDriver(center, dialog);
    }

    public static void pickCar(Activity center, Dialog dialog) {
        dialog.findViewById(R.id.layout_selectCar).performClick();
        // started asserts that CarManagementActivity was launched and returns its intent.
        // getBooleanExtra defaults to true here, so the check fails unless "isManage" is
        // explicitly false.
        Intent cars = started(center, CarManagementActivity.class);
        assertFalse(cars.getBooleanExtra("isManage", true));
        CarBean car = new CarBean();
        car.setId("7");
        car.setCard("浙A99999");
        // receiveResult routes the result to the centre's onActivityResult for that intent. The
        // car bean travels as a serializable extra under "carBean".
        shadowOf(center).receiveResult(cars, Activity.RESULT_OK, new Intent().putExtra("carBean", car));
        assertEquals("浙A99999", text(dialog, R.id.tv_car));
    }

    public static void pickDriver(Activity center, Dialog dialog) {
        dialog.findViewById(R.id.layout_selectDriver).performClick();
        // Works like pickCar, with the bean under "driverBean"; no extra on the launching intent
        // is checked.
        Intent drivers = started(center, DriverManagementActivity.class);
        DriverBean driver = new DriverBean();
        driver.setName("王师傅");
        driver.setDriver_sid("D9");
        shadowOf(center).receiveResult(drivers, Activity.RESULT_OK, new Intent().putExtra("driverBean", driver));
        assertEquals("王师傅", text(dialog, R.id.tv_driver));
    }

    @Test
    public void guideGoesOnTapAndStaysGone() {
        DispatchCenterActivity center = center();
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_guide).getVisibility());
        center.findViewById(R.id.iv_guide).performClick();
        assertEquals(View.GONE, center.findViewById(R.id.layout_guide).getVisibility());
        // The default is true, so the check passes only if false was actually stored under
        // "showGuide".
        assertFalse(app().mSharedPreferences.getBoolean("showGuide", true));

        // A fresh instance reads the stored flag and starts with the guide already gone.
        DispatchCenterActivity again = Robolectric.buildActivity(DispatchCenterActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.layout_guide).getVisibility());
    }

    @Test
    public void tabsSwitchTheLists() {
        DispatchCenterActivity center = center();
        // The waiting tab is selected when the screen opens.
        assertTrue(center.findViewById(R.id.tv_waiting).isSelected());
        center.findViewById(R.id.tv_already).performClick();
        // Fragment transactions are committed asynchronously, so without this the isAdded and
        // isHidden checks could see the state from before the click.
        center.getSupportFragmentManager().executePendingTransactions();
        assertTrue(center.findViewById(R.id.tv_already).isSelected());
        assertTrue(center.mAlreadyDispatchFragment.isAdded());
        assertFalse(center.mAlreadyDispatchFragment.isHidden());
        assertTrue(center.mWaitingDispatchFragment.isHidden());
    }
}
