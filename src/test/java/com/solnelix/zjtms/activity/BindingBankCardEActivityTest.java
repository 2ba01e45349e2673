/*
 * Tests the enterprise bank-card step that follows the enterprise account form.
 * OpenAccountEActivityTest.openAccountE prepares the account. A map built here, in the form
 * OpenAccountEActivity collects, is passed under hashMap. Once the activity's province list has
 * loaded, the bank name, the bank's city, the card number and the agreement are checked in turn
 * through their toasts. The map's verify_code was never sent, so the final submit fails with 验证码错误
 * and account_status stays 0.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.activity.WalletSteps.CARD;
import static com.solnelix.zjtms.activity.WalletSteps.IDCARD;
import static com.solnelix.zjtms.activity.WalletSteps.LICENCE;
import static com.solnelix.zjtms.activity.WalletSteps.PAY_PASSWORD;
import static com.solnelix.zjtms.activity.WalletSteps.accountInfo;
import static com.solnelix.zjtms.activity.WalletSteps.pick;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solnelix.zjtms.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class BindingBankCardEActivityTest {
    @Test
    public void bankCardAndAgreementAreChecked() {
        OpenAccountEActivityTest.openAccountE();
        // The map OpenAccountEActivity collects, with uploads this server holds and a code it never sent.
        String picture = store().image(0x888888).replaceAll(".*/", "");
        HashMap<String, String> collected = new HashMap<>();
        // Flat key/value pairs that the loop below copies into the map two at a time, so the array
        // must have an even length.
        String[] fields = {"user_name", "李四", "idcard_no", IDCARD, "idcard_positive", picture, "idcard_reverse", picture,
                "idcard_expired_type", "1", "idcard_expired_date", "", "business_scope", "普通货运",
                "business_license_no", LICENCE, "unit_name", OpenAccountEActivityTest.COMPANY, "province_code", "330000",
                "city_code", "330100", "unit_address", "文三路90号", "pay_password", PAY_PASSWORD, "verify_code", "1234",
                "mobile", AccountApi.PHONE};
        for (int i = 0; i < fields.length; i += 2) collected.put(fields[i], fields[i + 1]);
        BindingBankCardEActivity bank = Robolectric.buildActivity(BindingBankCardEActivity.class,
                new Intent(app(), BindingBankCardEActivity.class).putExtra("hashMap", collected))
                .setup().get();
        // Picking a city needs the province list, so the test waits for it before any dialog is
        // opened.
        await("the provinces", () -> !bank.provinceList.isEmpty()); // the bank's city field's list

        // A bank is picked first so that the submit reaches the city check and asks for the city.
        click(bank, R.id.layout_bankType);
        pick("选择开户行名称", 15);
        click(bank, R.id.tv_enter);
        assertEquals("请选择开户行所在市", ShadowToast.getTextOfLatestToast());
        // Province 0 and then city 0 fill the bank's city. The next submit then reports the bank
        // name as missing, so a bank is picked again below.
        click(bank, R.id.layout_addr);
        pick("请选择省份", 0);
        pick("请选择城市", 0);
        click(bank, R.id.tv_enter);
        assertEquals("请输入开户行名称", ShadowToast.getTextOfLatestToast());

        click(bank, R.id.layout_bankType);
        // pick returns the chosen label; index 3 of the bank list is 中国建设银行.
        assertEquals("中国建设银行", pick("选择开户行名称", 3));
        click(bank, R.id.tv_enter);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(bank, R.id.et_bankCardNo, CARD);
        click(bank, R.id.tv_enter);
        assertEquals("请先同意银行卡绑定协议", ShadowToast.getTextOfLatestToast());
        click(bank, R.id.iv_agreement);
        click(bank, R.id.tv_enter);
        // All local checks pass here, so the request is sent, refused for its code, and leaves
        // account_status at 0.
        awaitToast("验证码错误");
        assertEquals(0, accountInfo().num("account_status"));
    }
}
