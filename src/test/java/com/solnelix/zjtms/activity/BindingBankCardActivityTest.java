/*
 * Walks the bank-card binding form in order, checking each validation toast as fields are filled.
 * The order is card number, an eleven-digit reserved phone, the SMS code, and then the agreement.
 * WalletSteps.openedAccount(1, false) prepares the account, and the activity is built directly
 * rather than navigated to. No code was ever requested, so the final submit is refused with
 * 请先获取验证码 and account_card_bind stays 0.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.activity.WalletSteps.BANK_PHONE;
import static com.solnelix.zjtms.activity.WalletSteps.CARD;
import static com.solnelix.zjtms.activity.WalletSteps.accountInfo;
import static com.solnelix.zjtms.activity.WalletSteps.openedAccount;
import static org.junit.Assert.assertEquals;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindingBankCardActivityTest {
    @Test
    public void cardPhoneCodeAndAgreementAreChecked() {
        openedAccount(1, false);
        // As the user centre opens it for an opened account without a card.
        BindingBankCardActivity bind = Robolectric.buildActivity(BindingBankCardActivity.class).setup().get();
        click(bind, R.id.tv_getCode);
        assertEquals("请输入银行卡卡号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_account, CARD);
        // Ten digits, one short, to hit the length check before the valid BANK_PHONE is typed.
        type(bind, R.id.et_tel, "1390000000");
        click(bind, R.id.tv_getCode);
        assertEquals("请输入11位银行预留手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_tel, BANK_PHONE);

        click(bind, R.id.tv_enter);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_code, "1234");
        click(bind, R.id.tv_enter);
        assertEquals("请先同意银行卡绑定协议", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.iv_agreement);
        click(bind, R.id.tv_enter);
        // This toast is awaited, unlike the earlier ones read at once, because it appears only
        // after an asynchronous step.
        awaitToast("请先获取验证码");
        assertEquals(0, accountInfo().num("account_card_bind"));
    }
}
