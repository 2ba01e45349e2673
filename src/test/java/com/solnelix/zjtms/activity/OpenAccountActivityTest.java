/*
 * Drives the personal account-opening screen through Robolectric against the stub server's store,
 * using the shared TestSupport and WalletSteps helpers. openAccount logs in a user whose idcard is
 * preset and waits for the region list, and both tests start from there. The full-path test
 * submits the form, goes on to the bank-card binding screen that opening starts, and then builds a
 * wallet screen to see the bound card. The other test presses submit after each field in turn and
 * checks the toast that each missing field produces. Assertions read both the activities' views
 * and the stub store's records.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.uploadPicture;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.WalletSteps.BANK_PHONE;
import static com.solnelix.zjtms.activity.WalletSteps.CARD;
import static com.solnelix.zjtms.activity.WalletSteps.IDCARD;
import static com.solnelix.zjtms.activity.WalletSteps.PAY_PASSWORD;
import static com.solnelix.zjtms.activity.WalletSteps.accountInfo;
import static com.solnelix.zjtms.activity.WalletSteps.pick;
import static com.solnelix.zjtms.activity.WalletSteps.smsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountActivityTest {
    /** The personal opening screen as OpenAccountDialog's "去开户" opens it for a certified carrier. */
    private OpenAccountActivity openAccount() {
        // Set before login so the logged-in user carries it; the screen is then expected to show
        // it in tv_IDCardNum.
        user().put("idcard", IDCARD);
        login();
        OpenAccountActivity open = Robolectric.buildActivity(OpenAccountActivity.class).setup().get();
        // Returns only after the provinces arrive, so region picking in later steps has entries to
        // choose from.
        await("the provinces", () -> !open.provinceList.isEmpty()); // the region field's list
        assertEquals("张三", text(open, R.id.tv_name));
        assertEquals(IDCARD, text(open, R.id.tv_IDCardNum));
        return open;
    }

    /**
     * Opens the region field's three chained pickers and takes the first entry at each level; the
     * field is expected to show the three names joined with no separator.
     */
    private void pickRegion(OpenAccountActivity open) {
        click(open, R.id.layout_city);
        String province = pick("请选择省份", 0);
        String city = pick("请选择城市", 0);
        String area = pick("请选择区域", 0);
        assertEquals(province + city + area, text(open, R.id.tv_city));
    }

    @Test
    public void openingThenBindingACardOpensTheWallet() {
        OpenAccountActivity open = openAccount();
        uploadPicture(open, open.findViewById(R.id.layout_IDCard_z));
        uploadPicture(open, open.findViewById(R.id.layout_IDCard_f));
        // The permanent-validity option hides the validity-date row, so no expiry date is needed;
        // the store later records this choice as idcard_expired_type 1.
        click(open, R.id.layout_forever);
        assertTrue(open.findViewById(R.id.iv_forever).isSelected());
        assertEquals(View.GONE, open.findViewById(R.id.layout_vld).getVisibility());
        pickRegion(open);
        type(open, R.id.et_addr, "文一西路100号");
        type(open, R.id.et_pwd, PAY_PASSWORD);
        click(open, R.id.tv_getCode);
        // The code is read back from what the stub sent to the account's phone, so the test never
        // has to know it beforehand.
        type(open, R.id.et_code, smsTo(AccountApi.PHONE));
        click(open, R.id.iv_agreement);
        click(open, R.id.tv_enter);
        // With every field valid, submitting starts the binding screen and finishes this one, as
        // the next assertions check.
        BindingBankCardActivity bind = next(open, BindingBankCardActivity.class);
        assertEquals("开户成功", ShadowToast.getTextOfLatestToast());
        assertTrue(open.isFinishing());
        // account_status 2 marks a successful opening here; the validation test below expects it
        // to stay 0.
        assertEquals(2, accountInfo().num("account_status"));
        Store.Rec account = store().first("account", "user_id", user().get("id"));
        assertEquals(1, account.num("idcard_expired_type"));
        // The positive ID image is recorded by its key in the store's files map, so the uploaded
        // picture reached the store.
        assertTrue(store().files.containsKey(account.str("idcard_positive")));

        type(bind, R.id.et_account, CARD);
        type(bind, R.id.et_tel, BANK_PHONE);
        click(bind, R.id.tv_getCode);
        type(bind, R.id.et_code, smsTo(BANK_PHONE));
        click(bind, R.id.iv_agreement);
        click(bind, R.id.tv_enter);
        // The success dialog appears only after the bind request answers, so the test waits for a
        // showing dialog that has the cancel button instead of checking at once.
        await("the opened dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_cancle) != null);
        Dialog opened = ShadowDialog.getLatestDialog();
        assertEquals("关闭", text(opened, R.id.alert_btn_cancle));
        click(opened.findViewById(R.id.alert_btn_cancle));
        assertTrue(bind.isFinishing());
        assertEquals(1, accountInfo().num("account_card_bind"));
        // The Rec fetched before binding is asserted on again here, so these checks expect the
        // bind to update that same record.
        assertEquals(CARD, account.str("bank_card"));
        assertEquals(PAY_PASSWORD, account.str("pay_password"));

        // A fresh wallet screen shows that the bound card number and its bank name now load from
        // the store.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        await("the wallet", () -> text(wallet, R.id.tv_cardNum).equals(CARD));
        assertEquals("中国建设银行", text(wallet, R.id.tv_bankName));
    }

    @Test
    public void submitChecksEachFieldInTurn() {
        OpenAccountActivity open = openAccount();
        click(open, R.id.tv_enter);
        assertEquals("请先上传身份证人像面", ShadowToast.getTextOfLatestToast());
        uploadPicture(open, open.findViewById(R.id.layout_IDCard_z));
        click(open, R.id.tv_enter);
        assertEquals("请先上传身份证国徽面", ShadowToast.getTextOfLatestToast());
        uploadPicture(open, open.findViewById(R.id.layout_IDCard_f));
        click(open, R.id.tv_enter);
        assertEquals("选择身份证有效期", ShadowToast.getTextOfLatestToast());

        click(open, R.id.layout_vld);
        // Confirming the validity dialog as it opens still fills tv_vld, so the date path passes
        // the validity check in place of the permanent option.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter));
        assertFalse(text(open, R.id.tv_vld).isEmpty());
        click(open, R.id.tv_enter);
        assertEquals("请选择身份证所在地", ShadowToast.getTextOfLatestToast());
        pickRegion(open);
        click(open, R.id.tv_enter);
        assertEquals("请输入联系地址", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_addr, "文一西路100号");
        // A five-digit password is refused with the password toast.
        type(open, R.id.et_pwd, "13579");
        click(open, R.id.tv_enter);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_pwd, PAY_PASSWORD);
        click(open, R.id.tv_enter);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Any code passes the local check; the stub rejects it, so the last toast arrives
        // asynchronously and account_status stays 0.
        type(open, R.id.et_code, "1234");
        click(open, R.id.tv_enter);
        assertEquals("请先同意开户协议", ShadowToast.getTextOfLatestToast());
        click(open, R.id.iv_agreement);
        click(open, R.id.tv_enter);
        awaitToast("验证码错误");
        assertEquals(0, accountInfo().num("account_status"));
    }
}
