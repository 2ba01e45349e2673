/*
 * Tests the main screen: which fragment is shown, which tab is selected, the closed shop tab,
 * driver mode, tab switching through new intents and the double-back exit. shown and tab are
 * public static so other tests can reuse them. Both idle the main looper, so fragment transactions
 * have committed before anything is inspected.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.fragment.CargoFragment;
import com.solnelix.zjtms.fragment.HomeFragment;
import com.solnelix.zjtms.fragment.OfferFragment;
import com.solnelix.zjtms.fragment.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The fragment the main screen shows now. */
    public static Fragment shown(MainActivity main) {
        // Fragment transactions are posted; idling commits them before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment.isAdded() && !fragment.isHidden()) {
                // Fails as soon as a second added, unhidden fragment turns up. If no fragment is
                // shown, null is returned.
                assertEquals("one fragment shown", null, shown);
                shown = fragment;
            }
        return shown;
    }

    /** Taps the tab (or the centre entry) and answers the view of the fragment it shows, of that type. */
    public static View tab(MainActivity main, int tabId, Class<? extends Fragment> type) {
        click(main.findViewById(tabId));
        Fragment shown = shown(main);
        // Fails, naming the expected type, when the tap showed another fragment or none.
        assertTrue(type.getSimpleName() + " shown", type.isInstance(shown));
        return shown.getView();
    }

    @Test
    public void tabsSwitchFragments() {
        MainActivity main = main();
        assertTrue(shown(main) instanceof HomeFragment);
        // On start the home fragment is shown and its tab is selected.
        assertTrue(main.findViewById(R.id.tab_home).isSelected());

        // The cargo entry is tapped on its layout, but the selected state is kept on its text view
        // tv_cargo.
        main.findViewById(R.id.layout_cargo).performClick();
        assertTrue(shown(main) instanceof CargoFragment);
        assertTrue(main.findViewById(R.id.tv_cargo).isSelected());
        main.findViewById(R.id.tab_offer).performClick();
        assertTrue(shown(main) instanceof OfferFragment);
        main.findViewById(R.id.tab_usercenter).performClick();
        assertTrue(shown(main) instanceof UserCenterFragment);
        assertTrue(main.findViewById(R.id.tab_usercenter).isSelected());
        assertFalse(main.findViewById(R.id.tv_cargo).isSelected());

        // The shop tab only toasts that the shop is not open; the user centre stays shown and
        // selected.
        main.findViewById(R.id.tab_shop).performClick();
        assertEquals("商城功能暂不开放", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof UserCenterFragment);
        assertTrue(main.findViewById(R.id.tab_usercenter).isSelected());

        main.findViewById(R.id.tab_home).performClick();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void driverModeHidesCargoAndOffers() {
        // first_driver is set to 1 before the screen is built, which puts it in driver mode.
        user().put("first_driver", 1);
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.layout_cargo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tab_offer).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_usercenter).getVisibility());
    }

    @Test
    public void newIntentExtrasSwitchTab() {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The toUser extra switches to the user centre; the toOffer extra then shows the offers
        // tab and selects it.
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("toUser", true));
        assertTrue(shown(controller.get()) instanceof UserCenterFragment);
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("toOffer", true));
        assertTrue(shown(controller.get()) instanceof OfferFragment);
        assertTrue(controller.get().findViewById(R.id.tab_offer).isSelected());
    }

    @Test
    public void backTwiceWithinASecondExits() {
        MainActivity main = main();
        // The first back press only toasts and keeps the activity; a second press right after
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
