/*
 * Covers registration from the login screen: requesting a code for a new phone, filling the
 * fields, accepting the agreement and submitting to the stub server. fill sets the phone, the code
 * and the same password in both password fields, so a test that wants them to differ overrides the
 * confirmation field afterwards. Tests read the sent code from the store's smsOutbox. They count
 * API calls to show that the checks on the device send nothing, and they look up the store's user
 * table to see whether an account was created.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.EditLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * A phone not yet in the store, unlike AccountApi.PHONE.
     */
    private static final String PHONE = "13900000001";

    private RegisterActivity fromLogin() {
        // setup() runs the login screen through its lifecycle so its views can be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_enter);
        return next(login, RegisterActivity.class);
    }

    private static void fill(RegisterActivity register, String phone, String code, String password) {
        ((EditLayout) register.findViewById(R.id.el_tel)).setText(phone);
        ((EditText) register.findViewById(R.id.et_code)).setText(code);
        ((EditLayout) register.findViewById(R.id.el_pwd)).setText(password);
        ((EditLayout) register.findViewById(R.id.el_pwd_quren)).setText(password);
    }

    @Test
    public void newPhoneRegisters() {
        RegisterActivity register = fromLogin();
        ((EditLayout) register.findViewById(R.id.el_tel)).setText(PHONE);
        TextView getCode = register.findViewById(R.id.tv_getCode);
        getCode.performClick();
        awaitToast("验证码已发送");
        // Once a code is sent the button is disabled; idling the main looper for 60 seconds runs
        // out the countdown, which re-enables the button with its original label.
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取短信验证码", getCode.getText().toString());

        // The code typed is the one the stub stored for this phone.
        fill(register, PHONE, store().smsOutbox.get(PHONE), "abc123");
        click(register, R.id.tv_protocol);
        AgreementActivity agreement = next(register, AgreementActivity.class);
        // Accepting the agreement and returning to register leaves its checkbox ticked.
        click(agreement, R.id.tv_enter);
        returnTo(register, agreement);
        assertTrue(((CheckBox) register.findViewById(R.id.checkbox)).isChecked());

        click(register, R.id.tv_enter);
        await("the registration", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The stub stores the password as typed.
        assertEquals("abc123", store().first("user", "mobile", PHONE).str("password"));
    }

    @Test
    public void checksSendNothing() {
        RegisterActivity register = fromLogin();
        long before = apiCalls();
        // Each check stops at the first failure: 12900000001 fails the format check on the code
        // button. On submit the prompts come in this order: the empty code, a 10-digit phone, a
        // 3-digit code, a 5-character password, unequal passwords and the unchecked agreement.
        fill(register, "12900000001", "", "");
        click(register, R.id.tv_getCode);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        click(register, R.id.tv_enter);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fill(register, "1390000000", "1234", "abc123");
        click(register, R.id.tv_enter);
        assertEquals("手机号码长度不对", ShadowToast.getTextOfLatestToast());
        fill(register, PHONE, "123", "abc123");
        click(register, R.id.tv_enter);
        assertEquals("验证码长度不对", ShadowToast.getTextOfLatestToast());
        fill(register, PHONE, "1234", "abc12");
        click(register, R.id.tv_enter);
        assertEquals("密码最少为6个字符", ShadowToast.getTextOfLatestToast());
        fill(register, PHONE, "1234", "abc123");
        ((EditLayout) register.findViewById(R.id.el_pwd_quren)).setText("abc124");
        click(register, R.id.tv_enter);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        fill(register, PHONE, "1234", "abc123");
        click(register, R.id.tv_enter);
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        // None of these rejections made a request.
        assertEquals(before, apiCalls());
    }

    @Test
    public void wrongCodeShowsTheLabel() {
        RegisterActivity register = fromLogin();
        ((EditLayout) register.findViewById(R.id.el_tel)).setText(PHONE);
        click(register, R.id.tv_getCode);
        await("the code", () -> store().smsOutbox.containsKey(PHONE));
        // Picks a code that differs from the one sent, whatever the stub generated.
        String wrong = store().smsOutbox.get(PHONE).equals("1111") ? "2222" : "1111";
        fill(register, PHONE, wrong, "abc123");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.tv_enter);
        View label = register.findViewById(R.id.tv_codeError);
        // The server's rejection shows the error label and a toast, and no user is created.
        await("the label", () -> label.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(store().first("user", "mobile", PHONE));
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        RegisterActivity register = fromLogin();
        ((EditLayout) register.findViewById(R.id.el_tel)).setText(AccountApi.PHONE);
        click(register, R.id.tv_getCode);
        awaitToast("该手机号已注册");
        // For a registered phone the button stays enabled, since no countdown starts, and no code
        // is stored.
        assertTrue(register.findViewById(R.id.tv_getCode).isEnabled());
        assertFalse(store().smsOutbox.containsKey(AccountApi.PHONE));
    }
}
