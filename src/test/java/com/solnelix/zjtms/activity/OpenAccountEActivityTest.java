/*
 * Drives the enterprise account-opening flow through Robolectric against the stub store.
 * openAccountE seeds a company user with a licence number and account_should_type 2, logs in, and
 * opens the screen once its provinces load. The main test fills the company form and continues to
 * the enterprise bank screen, which receives the collected fields in a HashMap extra. It then
 * picks a bank and a branch region and submits; closing the review dialog finishes both screens,
 * and the store shows the account under review. The other test presses continue after each field
 * in turn, checks each validation toast in order, and confirms that no screen was started.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.uploadPicture;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.WalletSteps.CARD;
import static com.solnelix.zjtms.activity.WalletSteps.IDCARD;
import static com.solnelix.zjtms.activity.WalletSteps.LICENCE;
import static com.solnelix.zjtms.activity.WalletSteps.PAY_PASSWORD;
import static com.solnelix.zjtms.activity.WalletSteps.accountInfo;
import static com.solnelix.zjtms.activity.WalletSteps.pick;
import static com.solnelix.zjtms.activity.WalletSteps.smsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.solnelix.zjtms.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountEActivityTest {
    /**
     * Seeded as the user's name and expected both on screen and as unit_name in the fields handed
     * to the bank screen.
     */
    static final String COMPANY = "杭州顺达物流有限公司";

    /** The enterprise opening screen as OpenAccountDialog's "去开户" opens it for a certified company. */
    static OpenAccountEActivity openAccountE() {
        user().put("name", COMPANY);
        user().put("business_license_no", LICENCE);
        // account_should_type 2 is set before login; the opened account is later expected to have
        // account_type 2.
        accountInfo().put("account_should_type", 2);
        login();
        OpenAccountEActivity open = Robolectric.buildActivity(OpenAccountEActivity.class).setup().get();
        await("the provinces", () -> !open.provinceList.isEmpty()); // the region field's list
        assertEquals(LICENCE, text(open, R.id.tv_licenseNo));
        assertEquals(COMPANY, text(open, R.id.tv_conpanyName));
        return open;
    }

    /**
     * Opens the pickers behind the given field and takes the first province and the second city,
     * only two levels unlike the personal screen's three; returns their names joined for
     * comparison with the field's text.
     */
    private static String pickRegion(View field) {
        click(field);
        return pick("请选择省份", 0) + pick("请选择城市", 1);
    }

    @Test
    public void openingGoesUnderReviewAndClosesBothScreens() {
        OpenAccountEActivity open = openAccountE();
        type(open, R.id.et_name, "李四");
        type(open, R.id.et_IDCardNum, IDCARD);
        uploadPicture(open, open.findViewById(R.id.layout_IDCard_z));
        uploadPicture(open, open.findViewById(R.id.layout_IDCard_f));
        click(open, R.id.layout_forever);
        type(open, R.id.et_scope, "普通货运");
        assertEquals(pickRegion(open.findViewById(R.id.layout_city)), text(open, R.id.tv_city));
        type(open, R.id.et_addr, "文三路90号");
        type(open, R.id.et_pwd, PAY_PASSWORD);
        click(open, R.id.tv_getCode);
        type(open, R.id.et_code, smsTo(AccountApi.PHONE));
        click(open, R.id.iv_agreement);
        click(open, R.id.tv_enter);
        BindingBankCardEActivity bank = next(open, BindingBankCardEActivity.class);
        // The bank screen loads its own province list for the branch region, which has to be
        // waited for before its pickers are used.
        await("the provinces", () -> !bank.provinceList.isEmpty());
        // The opening screen hands its collected fields over as a serializable HashMap extra named
        // hashMap; permanent validity arrives as the string "1".
        HashMap<?, ?> collected = (HashMap<?, ?>) bank.getIntent().getSerializableExtra("hashMap");
        assertEquals(COMPANY, collected.get("unit_name"));
        assertEquals("1", collected.get("idcard_expired_type"));

        click(bank, R.id.layout_bankType);
        // Index 15 of the bank-name picker is expected to be 其他, which shows layout_other so the
        // bank name can be typed by hand.
        assertEquals("其他", pick("选择开户行名称", 15));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.layout_other).getVisibility());
        assertEquals(pickRegion(bank.findViewById(R.id.layout_addr)), text(bank, R.id.tv_addr));
        type(bank, R.id.et_name, "杭州联合银行");
        type(bank, R.id.et_bankCardNo, CARD);
        click(bank, R.id.iv_agreement);
        click(bank, R.id.tv_enter);
        // The review dialog appears only after the submit request answers, so the test waits for
        // it to show with its cancel button.
        await("the review dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_cancle) != null);
        Dialog review = ShadowDialog.getLatestDialog();
        click(review.findViewById(R.id.alert_btn_cancle));
        assertTrue(bank.isFinishing());
        // Closing the review dialog finishes the bank screen and also the opening screen beneath
        // it.
        assertTrue(open.isFinishing());

        // account_status 1 here, against 2 for the personal flow, marks the enterprise account as
        // under review.
        assertEquals(1, accountInfo().num("account_status"));
        assertEquals(2, accountInfo().num("account_type"));
        Store.Rec account = store().first("account", "user_id", user().get("id"));
        assertEquals("杭州联合银行", account.str("open_bank"));
        // tv_addr holds province then city; substring(3) drops a three-character province such as
        // 浙江省, and the remaining city name is looked up in the store's city table for the code
        // expected in bank_city.
        assertEquals(store().first("city", "name", text(bank, R.id.tv_addr).substring(3)).str("code"), account.str("bank_city"));
        assertEquals(LICENCE, account.str("business_license_no"));
    }

    @Test
    public void continueChecksEachFieldInTurn() {
        OpenAccountEActivity open = openAccountE();
        // A one-character name is refused by the name check.
        type(open, R.id.et_name, "李");
        click(open, R.id.tv_enter);
        assertEquals("请输入正确的身份证姓名", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_name, "李四");
        // A 14-digit number fails the ID number check, while IDCARD from WalletSteps passes it.
        type(open, R.id.et_IDCardNum, "33010619900101");
        click(open, R.id.tv_enter);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_IDCardNum, IDCARD);
        click(open, R.id.tv_enter);
        assertEquals("请先上传身份证人像面", ShadowToast.getTextOfLatestToast());
        uploadPicture(open, open.findViewById(R.id.layout_IDCard_z));
        click(open, R.id.tv_enter);
        assertEquals("请先上传身份证国徽面", ShadowToast.getTextOfLatestToast());
        uploadPicture(open, open.findViewById(R.id.layout_IDCard_f));
        click(open, R.id.tv_enter);
        assertEquals("选择身份证有效期", ShadowToast.getTextOfLatestToast());
        // Choosing permanent validity hides the date row, which satisfies the validity check.
        click(open, R.id.layout_forever);
        assertEquals(View.GONE, open.findViewById(R.id.layout_vld).getVisibility());
        click(open, R.id.tv_enter);
        assertEquals("请输入经营范围", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_scope, "普通货运");
        click(open, R.id.tv_enter);
        assertEquals("请选择公司所在地", ShadowToast.getTextOfLatestToast());
        pickRegion(open.findViewById(R.id.layout_city));
        click(open, R.id.tv_enter);
        assertEquals("请输入公司详细地址", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_addr, "文三路90号");
        click(open, R.id.tv_enter);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        type(open, R.id.et_pwd, PAY_PASSWORD);
        click(open, R.id.tv_enter);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Any code passes the local code check; the agreement check comes after it.
        type(open, R.id.et_code, "1234");
        click(open, R.id.tv_enter);
        assertEquals("请先同意开户协议", ShadowToast.getTextOfLatestToast());
        // No activity was started, so every refusal kept the test on this screen.
        assertNull(shadowOf(open).getNextStartedActivity());
    }
}
