/*
 * Checks the freight split screen opened from the dispatch centre's assign dialog. There the user
 * spreads the dialog's total freight over the stages before, sign, receipt and cycle, and picks a
 * pay type for each stage. The screen validates the amounts and returns the split as a PayWayBean
 * result. The dialog keeps that bean, so reopening the screen refills its fields. pickType opens a
 * stage's type dialog and taps one of its three entries.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.center;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.PayWayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayWayActivityTest {
    /** Opens the pay-type list of a stage and picks the entry at index. */
    private static void pickType(PayWayActivity split, int stage, int index) {
        click(split.findViewById(stage));
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Three types are offered; index 1 comes back as type code 2 and index 2 as 3, so the code
        // is the index plus one.
        assertEquals(3, rows(types));
        row(types, index).performClick();
    }

    @Test
    public void splitsTheFreightOverTheStagesAndReturnsItToTheDialog() {
        DispatchCenterActivity center = center();
        RecyclerView orders = center.findViewById(R.id.recyclerView);
        await("the waiting orders", () -> rows(orders) == 3);
        row(orders, 0).findViewById(R.id.iv_cb).performClick();
        click(center.findViewById(R.id.tv_enter));
        Dialog assign = ShadowDialog.getLatestDialog();
        ((TextView) assign.findViewById(R.id.et_total)).setText("1500.6");
        assign.findViewById(R.id.layout_payType).performClick();
        PayWayActivity split = next(center, PayWayActivity.class);
        // A new split starts with the before amount at 0 and the online pay type.
        assertEquals("0", text(split, R.id.et_amount_before));
        assertEquals("在线支付", text(split, R.id.tv_payType_sign));
        // A lone dot is no number, so confirm is refused with the amount prompt.
        type(split, R.id.et_amount_before, ".");
        click(split.findViewById(R.id.tv_enter));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

        type(split, R.id.et_amount_before, "500.2");
        type(split, R.id.et_amount_sign, "500.2");
        // 500.2 + 500.2 + 500 is 1500.4, not the total 1500.6, so the next confirm is refused with
        // the sum message.
        type(split, R.id.et_amount_receipt, "500");
        pickType(split, R.id.layout_payType_sign, 1);
        pickType(split, R.id.layout_payType_cycle, 2);
        assertEquals("现金支付", text(split, R.id.tv_payType_sign));
        click(split.findViewById(R.id.tv_enter));
        assertEquals("所有支付金额之和必须等于运费总金额:1500.6", ShadowToast.getTextOfLatestToast());

        // Raising the receipt amount to 500.2 makes the sum 1500.6, so confirm succeeds; the
        // untouched cycle amount comes back as 0.0 and the untouched before type as 1.
        type(split, R.id.et_amount_receipt, "500.2");
        click(split.findViewById(R.id.tv_enter));
        assertEquals(Activity.RESULT_OK, shadowOf(split).getResultCode());
        PayWayBean bean = (PayWayBean) shadowOf(split).getResultIntent().getSerializableExtra("payWayBean");
        assertEquals("500.2", bean.getPay_node_receipt());
        assertEquals("0.0", bean.getPay_node_cycle());
        assertEquals(2, bean.getPay_type_sign());
        assertEquals(3, bean.getPay_type_cycle());
        assertEquals(1, bean.getPay_type_before());

        // returnTo hands the split's result back to the centre, and the dialog then shows the pay
        // type as set.
        returnTo(center, split);
        assertEquals("已设置", text(assign, R.id.tv_payType));
        assign.findViewById(R.id.layout_payType).performClick();
        PayWayActivity again = next(center, PayWayActivity.class);
        // The reopened split is filled from the saved bean, and cycle type code 3 is shown by its
        // name.
        assertEquals("500.2", text(again, R.id.et_amount_receipt));
        assertEquals("油卡支付", text(again, R.id.tv_payType_cycle));
    }
}
