/*
 * Checks the wallet as the user centre's wallet row opens it, over the account that
 * WalletSteps.openedAccount seeds. A personal account shows its holder, card and bank. An
 * enterprise account hides the personal block and withdraws from its own row, handing the account
 * on to WithDrawActivity.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.WalletSteps.CARD;
import static com.solnelix.zjtms.activity.WalletSteps.openedAccount;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.WalletBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /** The wallet as the user centre opens it, once the account info has arrived. */
    static WalletActivity wallet() {
        WalletActivity wallet = fromUserCentre(R.id.layout_qianbao, WalletActivity.class);
        // openedAccount puts 300.00 on the balance, so seeing this text means the account info has
        // arrived before any other row is read.
        await("the balance", () -> text(wallet, R.id.tv_balance).equals("￥300.00"));
        return wallet;
    }

    @Test
    public void showsTheAccount() {
        openedAccount(1, true);
        WalletActivity wallet = wallet();
        assertEquals("张三", text(wallet, R.id.tv_accountName));
        assertEquals(CARD, text(wallet, R.id.tv_cardNum));
        assertEquals("中国建设银行", text(wallet, R.id.tv_bankName));
        // A personal account (type 1) hides the enterprise withdraw row.
        assertEquals(View.GONE, wallet.findViewById(R.id.layout_withdraw_e).getVisibility());
    }

    @Test
    public void enterpriseAccountWithdrawsFromItsOwnRow() {
        openedAccount(2, true);
        WalletActivity wallet = wallet();
        assertEquals(View.GONE, wallet.findViewById(R.id.layout_personal).getVisibility());
        click(wallet, R.id.layout_withdraw_e);
        Intent withdraw = started(wallet, WithDrawActivity.class);
        // The account travels as a Serializable WalletBean under the wallet extra.
        assertEquals(CARD, ((WalletBean) withdraw.getSerializableExtra("wallet")).getBank_card());
    }
}
