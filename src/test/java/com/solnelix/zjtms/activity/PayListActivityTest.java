/*
 * Drives the information-fee list and its payment flow through the screens a user sees, running on
 * Robolectric against the stub store. Each test opens the list from the user centre and waits for
 * the unpaid tab to load. It then either reads the rows or pays the first fee, moving through the
 * payment screen, the pay-password entry and, for card payments, an SMS code screen, to the result
 * screen. The wallet set-up from openedAccount and the store's paymentsPaid flag must be set
 * before the list opens, because they decide which ways are offered and whether a payment
 * succeeds. The outcome is checked in the store's agency record and in the user's balance.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.WalletSteps.BANK_PHONE;
import static com.solnelix.zjtms.activity.WalletSteps.PAY_PASSWORD;
import static com.solnelix.zjtms.activity.WalletSteps.enterPayPassword;
import static com.solnelix.zjtms.activity.WalletSteps.openedAccount;
import static com.solnelix.zjtms.activity.WalletSteps.smsTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.AgencyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayListActivityTest {
    /**
     * Both fields are filled by openPayList, so every test and helper calls it, directly or
     * through payFirstFee, before touching them.
     */
    private PayListActivity payList;
    private LRecyclerView list;

    /** The fee list as the user centre opens it, with its unpaid tab loaded. */
    private void openPayList() {
        payList = fromUserCentre(R.id.layout_xinxifei, PayListActivity.class);
        list = payList.findViewById(R.id.recyclerView);
        await("the unpaid fees", () -> rows(list) == 3);
    }

    /** Pays the first unpaid fee's row: the payment screen, the way, the pay password. */
    private PaymentActivity payFirstFee(int way) {
        openPayList();
        // tv_pay is found inside row 0, so this pays the fee shown first; the payment screen's
        // agencyBean extra is then checked to carry that fee's order number.
        click(row(list, 0).findViewById(R.id.tv_pay));
        PaymentActivity payment = next(payList, PaymentActivity.class);
        assertEquals("TMS2024031501", ((AgencyBean) payment.getIntent().getSerializableExtra("agencyBean")).getSid());
        // Way 0 skips picking a payment way, which lets a test reach the payment screen's own
        // check for a missing way; any other value is a view id clicked as the way.
        if (way != 0) click(payment, way);
        click(payment, R.id.tv_enter);
        return payment;
    }

    @Test
    public void listsUnpaidAndPaidFees() {
        openPayList();
        // The unpaid tab is the default: row 0 is the fee for order TMS2024031501 at 80.00, and
        // its pay bar is visible.
        assertEquals("货主　李记物流", text(row(list, 0), R.id.tv_owner));
        assertEquals("订单编号　TMS2024031501", text(row(list, 0), R.id.tv_id));
        assertEquals("信息费　￥80.00", text(row(list, 0), R.id.tv_agency));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.layout_pay).getVisibility());

        // Switching to the paid tab reloads the list to two rows, and the pay bar is hidden for
        // paid fees.
        click(payList, R.id.tv_already);
        await("the paid fees", () -> rows(list) == 2);
        assertEquals("货主　赵六", text(row(list, 0), R.id.tv_owner));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_pay).getVisibility());
    }

    @Test
    public void payingNeedsABoundCard() {
        // There is no openedAccount call here, so the wallet has no bound card: tapping pay shows
        // the prompt to bind one and starts no activity.
        openPayList();
        click(row(list, 0).findViewById(R.id.tv_pay));
        assertEquals("请先到我的钱包绑定银行卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payList).getNextStartedActivity());
    }

    @Test
    public void cardPaymentIsConfirmedWithTheBankCode() {
        openedAccount(1, true);
        // paymentsPaid makes the stub report the payment as paid; without it, as in the balance
        // test below, the result screen shows a failure.
        store().paymentsPaid = true;
        PaymentActivity payment = payFirstFee(R.id.layout_bankCardPay);
        assertEquals("信息费小计：￥80.00", text(payment, R.id.tv_total));
        enterPayPassword(PAY_PASSWORD);
        PayByCodeActivity byCode = next(payment, PayByCodeActivity.class);
        // The payment screen finishes when the code screen opens, so going back from the code
        // screen skips it.
        assertTrue(payment.isFinishing());
        assertEquals("验证码已发送至手机号：" + BANK_PHONE, text(byCode, R.id.tv_desc));

        // smsTo reads the code the stub sent to the bank phone, so the correct code is typed.
        type(byCode, R.id.et_code, smsTo(BANK_PHONE));
        click(byCode, R.id.tv_enter);
        PayResultActivity result = next(byCode, PayResultActivity.class);
        assertEquals("恭喜你，支付成功", text(result, R.id.tv_status));
        assertEquals("￥80.00", text(result, R.id.tv_amount));
        // Paying by card moves the fee's status from 1 to 2 and leaves the balance at 300.00,
        // since the money comes from the card.
        assertEquals(2, store().first("agency", "sid", "TMS2024031501").num("agency_fee_status"));
        assertEquals("300.00", user().str("balance"));
    }

    @Test
    public void balancePaymentStaysUnpaidWhileTheProviderDoesNotPay() {
        openedAccount(1, true);
        PaymentActivity payment = payFirstFee(R.id.layout_balancePay);
        enterPayPassword(PAY_PASSWORD);
        PayResultActivity result = next(payment, PayResultActivity.class);
        assertEquals("很遗憾，支付失败", text(result, R.id.tv_status));
        assertEquals("重新支付", text(result, R.id.tv_enter));
        // Status stays 1 and the balance stays 300.00: a balance payment that isn't paid changes
        // neither.
        assertEquals(1, store().first("agency", "sid", "TMS2024031501").num("agency_fee_status"));
        assertEquals("300.00", user().str("balance"));
    }

    @Test
    public void paymentChecksWayPasswordAndCode() {
        openedAccount(1, true);
        // Way 0 presses confirm with no way chosen, which yields the prompt to choose one.
        PaymentActivity payment = payFirstFee(0);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(payment, R.id.layout_bankCardPay);
        click(payment, R.id.tv_enter);
        // The wrong password is rejected by the stub, not on the device, so the toast is awaited
        // rather than read at once.
        enterPayPassword("000000");
        awaitToast("支付密码错误");

        click(payment, R.id.tv_enter);
        enterPayPassword(PAY_PASSWORD);
        PayByCodeActivity byCode = next(payment, PayByCodeActivity.class);
        click(byCode, R.id.tv_enter);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Types whichever of two codes differs from the one sent, so the code is wrong whatever
        // the stub generated.
        type(byCode, R.id.et_code, "0000".equals(smsTo(BANK_PHONE)) ? "1111" : "0000");
        click(byCode, R.id.tv_enter);
        awaitToast("验证码错误");
    }

    @Test
    public void enterpriseAccountPaysFromTheBalanceOnly() {
        // Account type 2 is the enterprise case named by the test; its payment screen hides the
        // card way, leaving only the balance.
        openedAccount(2, true);
        PaymentActivity payment = payFirstFee(0);
        assertEquals(View.GONE, payment.findViewById(R.id.layout_bankCardPay).getVisibility());
    }
}
