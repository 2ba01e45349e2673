/*
 * Checks wallet recharge from the wallet screen of an opened account: an amount, a pay-password
 * dialog, then a result screen. The store's paymentsPaid flag decides whether the recharge is
 * paid, and it must be set before the payment is made. Only a paid recharge raises the balance,
 * and in the paid test the newest flow record carries the amount. The result screen's button
 * either closes just the result so the user can try again, or finishes recharge too.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.WalletSteps.BANK_PHONE;
import static com.solnelix.zjtms.activity.WalletSteps.PAY_PASSWORD;
import static com.solnelix.zjtms.activity.WalletSteps.enterPayPassword;
import static com.solnelix.zjtms.activity.WalletSteps.openedAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.WalletApi;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private RechargeActivity recharge() {
        // Account type 1 with the true flag gives the account name and the 300.00 balance the
        // checks below expect.
        openedAccount(1, true);
        WalletActivity wallet = WalletActivityTest.wallet();
        click(wallet, R.id.layout_recharge);
        return next(wallet, RechargeActivity.class);
    }

    /**
     * Needs a valid amount and the right pay password; returns the result screen that recharge
     * starts.
     */
    private RechargeResultActivity charge(RechargeActivity recharge, String amount) {
        type(recharge, R.id.et_amount, amount);
        click(recharge, R.id.tv_enter);
        enterPayPassword(PAY_PASSWORD);
        return next(recharge, RechargeResultActivity.class);
    }

    @Test
    public void rechargeStaysUnpaidWhileTheProviderDoesNotPay() {
        RechargeActivity recharge = recharge();
        assertEquals("账户名：张三" + BANK_PHONE, text(recharge, R.id.tv_name));
        assertEquals("当前余额：300.00", text(recharge, R.id.tv_balance));

        RechargeResultActivity result = charge(recharge, "100");
        assertEquals("充值失败", text(result, R.id.tv_status));
        // The failure reason is the stub's UNPAID text, and the balance stays 300.00.
        assertEquals(WalletApi.UNPAID, text(result, R.id.tv_reason));
        assertEquals("100.00", text(result, R.id.tv_rechargeAmount));
        assertEquals("张三", text(result, R.id.tv_accountName));
        assertEquals("重新充值", text(result, R.id.tv_enter));
        assertEquals("300.00", user().str("balance"));
        // The retry button closes only the result screen, leaving recharge open for another try.
        click(result, R.id.tv_enter);
        assertTrue(result.isFinishing());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void paidRechargeAddsToTheBalance() {
        // Set before recharge() so that the stub reports the payment as paid.
        store().paymentsPaid = true;
        RechargeActivity recharge = recharge();
        RechargeResultActivity result = charge(recharge, "100");
        assertEquals("充值成功", text(result, R.id.tv_status));
        assertEquals("完成", text(result, R.id.tv_enter));
        // 300.00 + 100 gives 400.00.
        assertEquals("400.00", user().str("balance"));
        // The newest flow record is the last row of the table; its in_amount is the recharge.
        Store.Rec flow = store().table("flow").get(store().table("flow").size() - 1);
        assertEquals("100.00", flow.str("in_amount"));
        click(result, R.id.tv_enter);
        // The done button finishes recharge as well.
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void amountAndPayPasswordAreChecked() {
        RechargeActivity recharge = recharge();
        long requests = apiCalls();
        click(recharge, R.id.tv_enter);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        type(recharge, R.id.et_amount, "100");
        click(recharge, R.id.tv_enter);
        // Four digits fail the six-digit check before any request is made, so apiCalls is
        // unchanged.
        enterPayPassword("1357");
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, apiCalls());
        // The dialog stays open after the rejection, so its reset link can be tapped, which starts
        // the reset screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_resetPwd));
        started(recharge, ResetPayPwdActivity.class);

        // Six digits pass the check on the device, so the wrong password is rejected by the stub
        // and the toast is awaited.
        enterPayPassword("000000");
        awaitToast("支付密码错误");
    }
}
