package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.activity.WalletSteps.BANK_PHONE;
import static com.solnelix.zjtms.activity.WalletSteps.CARD;
import static com.solnelix.zjtms.activity.WalletSteps.click;
import static com.solnelix.zjtms.activity.WalletSteps.openedAccount;
import static com.solnelix.zjtms.activity.WalletSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.WalletBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /** The wallet as the user centre opens it, once the account info has arrived. */
    static WalletActivity wallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        await("the balance", () -> text(wallet, R.id.tv_balance).equals("￥300.00"));
        return wallet;
    }

    @Test
    public void showsAccountAndOpensItsScreens() {
        openedAccount(1, true);
        WalletActivity wallet = wallet();
        assertEquals("张三", text(wallet, R.id.tv_accountName));
        assertEquals(CARD, text(wallet, R.id.tv_cardNum));
        assertEquals("中国建设银行", text(wallet, R.id.tv_bankName));
        assertEquals(View.GONE, wallet.findViewById(R.id.layout_withdraw_e).getVisibility());

        click(wallet, R.id.layout_recharge);
        Intent recharge = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        WalletBean bean = (WalletBean) recharge.getSerializableExtra("wallet");
        assertEquals("300.00", bean.getBalance());
        assertEquals(BANK_PHONE, bean.getMob_bind());
        click(wallet, R.id.layout_withdraw);
        assertEquals(WithDrawActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.layout_transactionDetails);
        assertEquals(TransactionDetailsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.layout_resetPwd);
        assertEquals(ResetPayPwdActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enterpriseAccountWithdrawsFromItsOwnRow() {
        openedAccount(2, true);
        WalletActivity wallet = wallet();
        assertEquals(View.GONE, wallet.findViewById(R.id.layout_personal).getVisibility());
        click(wallet, R.id.layout_withdraw_e);
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(CARD, ((WalletBean) withdraw.getSerializableExtra("wallet")).getBank_card());
    }
}
