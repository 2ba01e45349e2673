package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
        settings.findViewById(R.id.system_setting_message).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MessageSettingActivity.class.getName(), next.getComponent().getClassName());
        MessageSettingActivity screen = Robolectric.buildActivity(MessageSettingActivity.class, next).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        await("the settings", () -> !loading.isShowing());
        return screen;
    }

    private static Store.Rec setting() {
        return store().first("push_setting", "user_id", 1);
    }

    @Test
    public void togglesFollowAndChangeTheServer() {
        login();
        MessageSettingActivity screen = open();
        ToggleButton intelligent = screen.findViewById(R.id.push_zhineng);
        ToggleButton finance = screen.findViewById(R.id.push_caiwu);
        assertFalse(intelligent.isChecked());
        assertTrue(((ToggleButton) screen.findViewById(R.id.push_yichang)).isChecked());

        intelligent.performClick();
        await("the change", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(intelligent.isChecked());
        assertEquals(1, setting().num("intelligent"));
        shadowOf(Looper.getMainLooper()).idle();
        finance.performClick();
        await("the change", () -> ShadowToast.shownToastCount() == 2);
        assertFalse(finance.isChecked());
        assertEquals(0, setting().num("finance"));

        screen = open();
        assertTrue(((ToggleButton) screen.findViewById(R.id.push_zhineng)).isChecked());
        assertFalse(((ToggleButton) screen.findViewById(R.id.push_caiwu)).isChecked());
    }

    @Test
    public void refusedChangeRestoresTheToggle() {
        login();
        MessageSettingActivity screen = open();
        ToggleButton abnormal = screen.findViewById(R.id.push_yichang);
        store().first("user", "id", 1).put("token", "gone");
        abnormal.performClick();
        assertFalse(abnormal.isChecked());
        await("the refusal", () -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(abnormal.isChecked());
        assertEquals(1, setting().num("abnormal"));
    }
}
