/*
 * Tests the message settings screen against the user's push_setting record in the stub server. The
 * toggles show the stored state, and each tap writes the new state and toasts success. A reopened
 * screen shows the changes, and a refused change puts the toggle back. open waits for the loading
 * dialog to close so the toggles hold the server's state before they are read; login must run
 * first.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ToggleButton;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {
    /** The message settings as the settings screen opens them, once the server's state shows. */
    private static MessageSettingActivity open() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.system_setting_message);
        MessageSettingActivity screen = next(settings, MessageSettingActivity.class);
        // Taken right after the screen starts, the latest dialog is this screen's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        await("the settings", () -> !loading.isShowing());
        return screen;
    }

    private static Store.Rec setting() {
        // Returns the user's stored push settings, read after each change to check what the server
        // saved.
        return store().first("push_setting", "user_id", user().get("id"));
    }

    @Test
    public void togglesFollowAndChangeTheServer() {
        login();
        MessageSettingActivity screen = open();
        ToggleButton intelligent = screen.findViewById(R.id.push_zhineng);
        ToggleButton finance = screen.findViewById(R.id.push_caiwu);
        // Seeded state: intelligent is off and abnormal is on.
        assertFalse(intelligent.isChecked());
        assertTrue(((ToggleButton) screen.findViewById(R.id.push_yichang)).isChecked());

        intelligent.performClick();
        awaitToast("设置成功");
        assertTrue(intelligent.isChecked());
        assertEquals(1, setting().num("intelligent"));
        // Runs the main looper's pending work before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        finance.performClick();
        // The second success toast marks the answer to the finance change, since the first toast
        // is already counted.
        await("the change", () -> ShadowToast.shownToastCount() == 2);
        assertFalse(finance.isChecked());
        assertEquals(0, setting().num("finance"));

        // A fresh screen must load the changed values back from the server.
        screen = open();
        assertTrue(((ToggleButton) screen.findViewById(R.id.push_zhineng)).isChecked());
        assertFalse(((ToggleButton) screen.findViewById(R.id.push_caiwu)).isChecked());
    }

    @Test
    public void refusedChangeRestoresTheToggle() {
        login();
        MessageSettingActivity screen = open();
        ToggleButton abnormal = screen.findViewById(R.id.push_yichang);
        user().put("token", "gone");
        abnormal.performClick();
        // The toggle flips as soon as it is tapped, before the server answers.
        assertFalse(abnormal.isChecked());
        awaitToast("请重新登录");
        // After the refusal the toggle is checked again, and the stored value stays 1.
        assertTrue(abnormal.isChecked());
        assertEquals(1, setting().num("abnormal"));
    }
}
