package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.fragment.AlreadyDispatchFragment;
import com.solnelix.zjtms.fragment.WaitingDispatchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchCenterActivityTest {
    /** The home screen's dispatch tile, as the logged-in user taps it. */
    static DispatchCenterActivity openFromHome() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_dispatch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DispatchCenterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DispatchCenterActivity.class, next).setup().get();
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
