/*
 * Drives the feedback screen against the stub server, reaching it from the user centre through the
 * settings screen. One test submits a message and checks the stored feedback record. The other
 * checks that each failed input check shows its toast and makes no API call. Both tests start with
 * fromSettings, which also fills the user field so the stored record can be found by that user's
 * id.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * Set by fromSettings; feedbackIsKept uses its id to find the stored feedback row.
     */
    private Store.Rec user;

    /**
     * Opens settings through the user centre's title-bar right icon, then taps the feedback entry
     * and returns the activity it started. It must run before any use of the user field.
     */
    private FeedBackActivity fromSettings() {
        user = user();
        SettingActivity setting = fromUserCentre(R.id.titleBar_iv_right, SettingActivity.class);
        click(setting, R.id.system_setting_feedback);
        return next(setting, FeedBackActivity.class);
    }

    @Test
    public void feedbackIsKept() {
        FeedBackActivity feedback = fromSettings();
        EditText phone = feedback.findViewById(R.id.feed_back_name);
        // The phone field comes prefilled with the seeded account's phone, so it is sent unchanged
        // and expected back as the stored mobile.
        assertEquals(AccountApi.PHONE, phone.getText().toString());
        ((EditText) feedback.findViewById(R.id.feed_back_content)).setText("回单上传太慢");
        click(feedback, R.id.tv_enter);
        // Submission is asynchronous; the activity finishing is the sign that the server has
        // answered.
        await("the answer", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The record is looked up by user id, so its content and mobile must be exactly what the
        // screen sent.
        Store.Rec kept = store().first("feedback", "user_id", user.get("id"));
        assertEquals("回单上传太慢", kept.str("content"));
        assertEquals(AccountApi.PHONE, kept.str("mobile"));
    }

    @Test
    public void checksSendNothing() {
        FeedBackActivity feedback = fromSettings();
        // The call count before the taps must be the same at the end, which shows every check
        // rejected the input locally.
        long before = apiCalls();
        EditText content = feedback.findViewById(R.id.feed_back_content), phone = feedback.findViewById(R.id.feed_back_name);
        click(feedback, R.id.tv_enter);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        content.setText("回单上传太慢");
        // The content is now filled and the phone cleared, so the next tap must stop at the phone
        // check.
        phone.setText("");
        click(feedback, R.id.tv_enter);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        // This is a ten-digit number, which the screen must reject for its format.
        phone.setText("1380000000");
        click(feedback, R.id.tv_enter);
        assertEquals("电话号码格式有误", ShadowToast.getTextOfLatestToast());
        assertEquals(before, apiCalls());
    }
}
