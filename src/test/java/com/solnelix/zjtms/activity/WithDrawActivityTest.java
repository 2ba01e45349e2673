/*
 * Walks a personal account with a bound card from the wallet to WithDrawActivity, then through the
 * pay-password dialog to WithDrawResultActivity. The stub's paymentsPaid flag decides the outcome.
 * By default the withdrawal fails with WalletApi.UNPAID and the balance stays. When the flag is
 * set, the amount leaves the balance and a new flow record holds it. An empty amount is refused
 * before the password; an overdraft only after it.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.WalletSteps.CARD;
import static com.solnelix.zjtms.activity.WalletSteps.PAY_PASSWORD;
import static com.solnelix.zjtms.activity.WalletSteps.enterPayPassword;
import static com.solnelix.zjtms.activity.WalletSteps.openedAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.WalletApi;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
    private WithDrawActivity withdraw() {
        // Seeds the account and logs in, so it must come before the wallet opens.
        openedAccount(1, true);
        WalletActivity wallet = WalletActivityTest.wallet();
        click(wallet, R.id.layout_withdraw);
        return next(wallet, WithDrawActivity.class);
    }

    private WithDrawResultActivity cashOut(WithDrawActivity withdraw) {
        click(withdraw, R.id.tv_enter);
        // The password dialog opens on confirm; the result screen starts only once the password is
        // accepted.
        enterPayPassword(PAY_PASSWORD);
        return next(withdraw, WithDrawResultActivity.class);
    }

    @Test
    public void withdrawingAllStaysUnpaidWhileTheProviderDoesNotPay() {
        WithDrawActivity withdraw = withdraw();
        // The card row shows only the last four digits of CARD, 0123.
        assertEquals("尾号0123储蓄卡", text(withdraw, R.id.tv_cardNum));
        click(withdraw, R.id.tv_all);
        // tv_all fills the amount with the whole 300.00 balance.
        assertEquals("300.00", text(withdraw, R.id.et_amount));

        WithDrawResultActivity result = cashOut(withdraw);
        assertEquals("提现失败", text(result, R.id.tv_result));
        assertEquals(WalletApi.UNPAID, text(result, R.id.tv_reason));
        assertEquals("300.00", text(result, R.id.tv_withDrawAmount));
        assertEquals(CARD, text(result, R.id.tv_accountName));
        assertEquals("重新提现", text(result, R.id.tv_enter));
        // An unpaid withdrawal leaves the balance as it was.
        assertEquals("300.00", user().str("balance"));
    }

    @Test
    public void paidWithdrawalTakesFromTheBalance() {
        store().paymentsPaid = true;
        WithDrawActivity withdraw = withdraw();
        type(withdraw, R.id.et_amount, "120");
        WithDrawResultActivity result = cashOut(withdraw);
        assertEquals("提现成功", text(result, R.id.tv_result));
        // 300.00 - 120 = 180.00 left after a paid withdrawal.
        assertEquals("180.00", user().str("balance"));
        // The newest flow record is the last in the table.
        Store.Rec flow = store().table("flow").get(store().table("flow").size() - 1);
        assertEquals("120.00", flow.str("out_amount"));
        click(result, R.id.tv_enter);
        // The result screen's button also closes the withdraw screen.
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void emptyAmountAndOverdraftAreRefused() {
        WithDrawActivity withdraw = withdraw();
        click(withdraw, R.id.tv_enter);
        // With no amount, the refusal comes before the password dialog opens.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 300.01 is one cent over the 300.00 balance; the screen lets it through to the password,
        // and the refusal arrives afterwards as an awaited toast.
        type(withdraw, R.id.et_amount, "300.01");
        click(withdraw, R.id.tv_enter);
        enterPayPassword(PAY_PASSWORD);
        awaitToast("可提现余额不足");
    }
}
