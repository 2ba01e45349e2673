/*
 * Tests the login screen against the stub server: a good login, a wrong password, the local input
 * checks, the push unbinding done when the screen reopens with a stored user, and the return to
 * login when the server no longer knows the session's token. logIn builds a fresh login activity,
 * fills both fields and taps enter. The tests await asynchronous effects through the store, the
 * app state or toasts.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.EditLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Returns right after the tap; callers wait for any server answer themselves.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditLayout) login.findViewById(R.id.el_tel)).setText(phone);
        ((EditLayout) login.findViewById(R.id.el_pwd)).setText(password);
        login.findViewById(R.id.tv_enter).performClick();
        return login;
    }

    @Test
    public void seededUserLogsInToHome() {
        LoginActivity login = logIn(AccountApi.PHONE, AccountApi.PASSWORD);
        // This is the intent the login screen started for the home screen; it is reused below to
        // build that screen.
        Intent next = started(login, MainActivity.class);
        Store.Rec user = user();
        assertEquals(user.str("token"), app().getUserToken());
        // The app's push id must end up on the user record, so the test waits until the store
        // matches it.
        String pushId = app().getPushUserId();
        assertNotNull(pushId);
        await("the push binding", () -> pushId.equals(user.str("push_user_id")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView message = main.findViewById(R.id.tv_message);
        // The message view becomes visible only once the home counts have arrived.
        await("the home counts", () -> message.getVisibility() == View.VISIBLE);
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        logIn(AccountApi.PHONE, "654321");
        awaitToast("手机号或密码错误");
        // A refused login must leave no user info stored in the app.
        assertNull(app().getUserInfo());
    }

    @Test
    public void checksSendNothing() {
        // Neither check below may reach the server, so the call count must not change.
        long before = apiCalls();
        logIn("", AccountApi.PASSWORD);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // The password has five characters, one fewer than the six the toast asks for.
        logIn(AccountApi.PHONE, "12345");
        assertEquals("密码最少为6个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(before, apiCalls());
    }

    @Test
    public void reopeningUnbindsTheStoredUser() {
        // Runs pending main-looper work before the session is seeded.
        shadowOf(Looper.getMainLooper()).idle();
        Store.Rec user = login();
        // Puts the app's push id on the user so there is something for the unbinding to clear.
        user.put("push_user_id", app().getPushUserId());
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Opening the login screen with a stored user empties the stored push id, then drops the
        // app's user info and token.
        await("the push unbinding", () -> "".equals(user.str("push_user_id")));
        assertNull(app().getUserInfo());
        assertNull(app().getUserToken());
    }

    @Test
    public void aSessionTheServerEndedLeadsBackToLogIn() {
        login();
        // A fresh token on the user makes the app's token unknown to the server, so the home
        // screen's first request is refused.
        user().put("token", store().newToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(main, LoginActivity.class);
        assertNull(app().getUserInfo());
        assertTrue(main.isFinishing());
    }
}
