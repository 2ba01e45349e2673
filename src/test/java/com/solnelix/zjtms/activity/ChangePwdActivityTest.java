/*
 * Walks the password-change screen through both of its entry points, the log-in screen's
 * forgotten-password link and the user info screen. fromLogin reaches the screen from a log-in
 * form that already holds the stub account's phone. reset requests a code, reads it from the stub
 * server's SMS outbox and submits it with a new password. The tests then check the password saved
 * in the store's user record and where the screen goes once it is done.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.EditLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    /**
     * Types the phone on the log-in screen before tapping the link, so forgottenPasswordIsReset
     * can check that it carries over. The extra "tiaozhuan" is "login" on this path and "user"
     * when the screen is opened from the user side.
     */
    private ChangePwdActivity fromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditLayout) login.findViewById(R.id.el_tel)).setText(AccountApi.PHONE);
        click(login, R.id.tv_forgetpwd);
        ChangePwdActivity change = next(login, ChangePwdActivity.class);
        assertEquals("login", change.getIntent().getStringExtra("tiaozhuan"));
        return change;
    }

    /** Gets a code for the phone in the form, then submits it with the new password. */
    private static void reset(ChangePwdActivity change, String password) {
        click(change, R.id.tv_getCode);
        // Waits for the toast before reading the outbox, because the code is put there only once
        // the request completes; an earlier read would get null.
        awaitToast("验证码已发送");
        ((EditText) change.findViewById(R.id.et_code)).setText(store().smsOutbox.get(AccountApi.PHONE));
        ((EditLayout) change.findViewById(R.id.el_pwd)).setText(password);
        click(change, R.id.tv_enter);
    }

    @Test
    public void forgottenPasswordIsReset() {
        ChangePwdActivity change = fromLogin();
        assertEquals("忘记密码", text(change, R.id.titleBar_tv_title));
        assertEquals(AccountApi.PHONE, ((EditLayout) change.findViewById(R.id.el_tel)).getText().toString());
        reset(change, "654321");
        // From the log-in path, a successful change finishes the screen instead of starting
        // another one.
        await("back to log-in", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user().str("password"));
    }

    @Test
    public void changeFromUserInfoLogsOut() {
        UserInfoActivity info = fromUserCentre(R.id.iv_img, UserInfoActivity.class);
        click(info, R.id.xiuga_pwd);
        ChangePwdActivity change = next(info, ChangePwdActivity.class);
        assertEquals("修改密码", text(change, R.id.titleBar_tv_title));

        ((EditLayout) change.findViewById(R.id.el_tel)).setText(AccountApi.PHONE);
        reset(change, "654321");
        // From the user info path, a successful change starts LoginActivity and clears the app's
        // user info, which logs the user out.
        started(change, LoginActivity.class);
        assertNull(app().getUserInfo());
        assertEquals("654321", user().str("password"));
    }

    @Test
    public void wrongCodeShowsTheLabel() {
        ChangePwdActivity change = fromLogin();
        click(change, R.id.tv_getCode);
        await("the code", () -> store().smsOutbox.containsKey(AccountApi.PHONE));
        // Picks a code that is sure to differ from the one sent: "2222" if the sent code is
        // "1111", otherwise "1111".
        String wrong = store().smsOutbox.get(AccountApi.PHONE).equals("1111") ? "2222" : "1111";
        ((EditText) change.findViewById(R.id.et_code)).setText(wrong);
        ((EditLayout) change.findViewById(R.id.el_pwd)).setText("654321");
        click(change, R.id.tv_enter);
        View label = change.findViewById(R.id.tv_codeError);
        await("the label", () -> label.getVisibility() == View.VISIBLE);
        // A wrong code leaves the stored password at the seeded value.
        assertEquals(AccountApi.PASSWORD, user().str("password"));
    }

    @Test
    public void emptyPhoneGetsNoCode() {
        // Opens the screen directly with the "user" extra and types no phone. The empty-phone
        // check toasts without any request, so the toast is read at once without waiting.
        login();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class,
                new Intent(app(), ChangePwdActivity.class).putExtra("tiaozhuan", "user")).setup().get();
        click(change, R.id.tv_getCode);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
    }
}
