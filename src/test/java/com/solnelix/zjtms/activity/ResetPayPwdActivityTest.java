/*
 * Robolectric tests of the pay-password reset screen opened from the wallet, for a personal
 * account (opened with 1) and an enterprise account (opened with 2). The two account kinds differ
 * in what the shared et_license field asks for, which the hint checks confirm. It holds the
 * bank-reserved phone for personal accounts and the business licence number for enterprise ones.
 * Each success path types the identifier and new password, requests a code, and then calls
 * confirm(). Each success test then reads pay_password from the account record that openedAccount
 * returned. The failure tests walk through the local checks in order and then the server's
 * rejections.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.activity.WalletSteps.BANK_PHONE;
import static com.solnelix.zjtms.activity.WalletSteps.LICENCE;
import static com.solnelix.zjtms.activity.WalletSteps.openedAccount;
import static com.solnelix.zjtms.activity.WalletSteps.smsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ResetPayPwdActivityTest {
    private static final String NEW_PASSWORD = "246810";

    /** The reset screen as the wallet opens it. */
    private ResetPayPwdActivity reset() {
        WalletActivity wallet = WalletActivityTest.wallet();
        click(wallet, R.id.layout_resetPwd);
        return next(wallet, ResetPayPwdActivity.class);
    }

    /**
     * Types the SMS code the stub server sent to phone, confirms, and waits for the success toast,
     * expecting the screen to finish. The code is looked up by phone, so tv_getCode must already
     * have been tapped for that phone.
     */
    private void confirm(ResetPayPwdActivity reset, String phone) {
        type(reset, R.id.et_code, smsTo(phone));
        click(reset, R.id.tv_enter);
        awaitToast("重置支付密码成功");
        assertTrue(reset.isFinishing());
    }

    @Test
    public void personalResetWithTheBankPhoneKeepsTheNewPassword() {
        // The returned record is the stored account that a successful reset writes pay_password
        // into.
        Store.Rec account = openedAccount(1, true);
        ResetPayPwdActivity reset = reset();
        assertEquals("输入银行预留手机号", ((EditText) reset.findViewById(R.id.et_license)).getHint().toString());
        type(reset, R.id.et_license, BANK_PHONE);
        type(reset, R.id.pwdView, NEW_PASSWORD);
        click(reset, R.id.tv_getCode);
        confirm(reset, BANK_PHONE);
        assertEquals(NEW_PASSWORD, account.str("pay_password"));
    }

    @Test
    public void enterpriseResetWithTheLicenceKeepsTheNewPassword() {
        Store.Rec account = openedAccount(2, true);
        ResetPayPwdActivity reset = reset();
        assertEquals("输入营业执照号码", ((EditText) reset.findViewById(R.id.et_license)).getHint().toString());
        type(reset, R.id.et_license, LICENCE);
        // Here the code is requested before the password is typed. In the personal test this order
        // is refused ("请先填写新的支付密码"), so only the enterprise path accepts it.
        click(reset, R.id.tv_getCode);
        type(reset, R.id.pwdView, NEW_PASSWORD);
        // For an enterprise reset the code goes to the account's own phone, AccountApi.PHONE, not
        // to anything typed on the screen.
        confirm(reset, AccountApi.PHONE);
        assertEquals(NEW_PASSWORD, account.str("pay_password"));
    }

    @Test
    public void personalResetChecksPhonePasswordAndCode() {
        openedAccount(1, true);
        ResetPayPwdActivity reset = reset();
        // Local checks on tv_getCode run phone first, then password. Their toasts are shown at
        // once, so the latest toast can be read directly.
        click(reset, R.id.tv_getCode);
        assertEquals("请输入银行预留手机号", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_license, "13911111111");
        click(reset, R.id.tv_getCode);
        assertEquals("请先填写新的支付密码", ShadowToast.getTextOfLatestToast());
        click(reset, R.id.tv_enter);
        // Confirm checks the password before the code, so with both empty the password message
        // wins.
        assertEquals("请填写新的支付密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.pwdView, NEW_PASSWORD);
        click(reset, R.id.tv_enter);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Phone, password and code are now all filled, so this request reaches the server. It is
        // rejected there because 13911111111 is not the bank phone, and awaitToast waits for that
        // reply.
        click(reset, R.id.tv_getCode);
        awaitToast("银行预留手机号不正确");
        type(reset, R.id.et_code, "1234");
        click(reset, R.id.tv_enter);
        // No code request has succeeded yet, so any typed code is refused with "请先获取验证码" rather
        // than being checked for a match.
        awaitToast("请先获取验证码");
    }

    @Test
    public void enterpriseResetChecksTheLicence() {
        openedAccount(2, true);
        ResetPayPwdActivity reset = reset();
        click(reset, R.id.tv_getCode);
        assertEquals("请输入营业执照号码", ShadowToast.getTextOfLatestToast());
        // A non-empty licence passes the local check, and the server then rejects it because it
        // differs from the account's licence.
        type(reset, R.id.et_license, "91330100000000000X");
        click(reset, R.id.tv_getCode);
        awaitToast("营业执照号码不正确");
    }
}
