/*
 * Tests the waiting-orders tab inside DispatchCenterActivity: the rows and the totals of ticked
 * orders, invalidating an order, and assigning ticked orders a car, driver, price and pay way,
 * with the dialog's input checks. open() gets the centre through DispatchCenterActivityTest.center
 * and waits for the rows. assignFirst ticks row 0 and opens the assign dialog, and
 * pickCarAndDriver from that test fills in car and driver. Results are checked both on screen and
 * in the stub store's tmsorder and waybill tables.
 */
package com.solnelix.zjtms.fragment;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.center;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.pickCarAndDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.DispatchCenterActivity;
import com.solnelix.zjtms.activity.OrderDetailsActivity;
import com.solnelix.zjtms.activity.PayWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WaitingDispatchFragmentTest {
    private DispatchCenterActivity center;
    private RecyclerView list;

    /** The dispatch centre from home, its waiting tab loaded (three orders wait in the seed). */
    private void open() {
        center = center();
        list = center.findViewById(R.id.recyclerView);
        await("the waiting orders", () -> rows(list) == 3);
    }

    private void tick(int index) {
        // Ticking goes through the row's checkbox image, because a tap on swipe_content opens the
        // order's details instead.
        row(list, index).findViewById(R.id.iv_cb).performClick();
    }

    /** Ticks the first order and opens the assign-car dialog. */
    private Dialog assignFirst() {
        tick(0);
        click(center.findViewById(R.id.tv_enter));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsOrdersTotalsTheTickedAndOpensOne() {
        open();
        assertEquals("浙江省杭州市一上海市上海市", text(row(list, 0), R.id.tv_addr));
        assertEquals("DD2026120106", text(row(list, 0), R.id.tv_id));
        assertEquals("重量4吨　体积16m³　件数40件", text(row(list, 0), R.id.tv_total));
        tick(0);
        tick(1);
        // Row 0 holds 4 t, 16 m³ and 40 pieces, so row 1 must add 5 t, 20 m³ and 50 pieces to
        // reach the 9.0, 36.0 and 90.0 shown.
        assertEquals("已选择：重量9.0吨、体积36.0m³、件数90.0件", text(center, R.id.tv_selectTotal));

        row(list, 2).findViewById(R.id.swipe_content).performClick();
        Intent details = started(center, OrderDetailsActivity.class);
        // Row 2 opens its details with status 1 and order id T1008.
        assertEquals(1, details.getIntExtra("status", 0));
        assertEquals("T1008", details.getStringExtra("orderId"));
    }

    @Test
    public void invalidatesAnOrder() {
        open();
        // Invalidating row 1 removes it from the list and sets order T1007 to status 1 in the
        // store.
        row(list, 1).findViewById(R.id.tv_invalid).performClick();
        await("the row gone", () -> rows(list) == 2);
        assertEquals("设置失效成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().find("tmsorder", "sid", "T1007").num("status"));
    }

    @Test
    public void assignsTheTickedOrdersACarDriverPriceAndPayWay() {
        open();
        Dialog dialog = assignFirst();
        pickCarAndDriver(center, dialog);
        ((TextView) dialog.findViewById(R.id.et_total)).setText("1000");
        dialog.findViewById(R.id.layout_payType).performClick();
        PayWayActivity split = next(center, PayWayActivity.class);
        assertEquals("1000", split.getIntent().getStringExtra("amount"));
        // Putting all 1000 in the before field makes a full split, and the screen finishes with
        // RESULT_OK.
        type(split, R.id.et_amount_before, "1000");
        click(split, R.id.tv_enter);
        assertEquals(Activity.RESULT_OK, shadowOf(split).getResultCode());
        // Returning hands that result to the dialog, which then shows the pay way as set.
        returnTo(center, split);
        assertEquals("已设置", text(dialog, R.id.tv_payType));

        dialog.findViewById(R.id.tv_enter).performClick();
        await("the list without the order", () -> rows(list) == 2);
        assertEquals("分配车辆成功", ShadowToast.getTextOfLatestToast());
        Store.Rec order = store().find("tmsorder", "sid", "T1006");
        // Order T1006 moves to status 3 and gets a waybill with car 7, driver D9, price type 2 and
        // price 1000; pay_node_before is stored as 1000.0.
        assertEquals(3, order.num("status"));
        Store.Rec waybill = store().find("waybill", "id", order.str("waybill_id"));
        assertEquals("7", waybill.str("car_id"));
        assertEquals("D9", waybill.str("driver_id"));
        assertEquals("2", waybill.str("price_type"));
        assertEquals("1000", waybill.str("price"));
        assertEquals("1000.0", waybill.str("pay_node_before"));

        click(center.findViewById(R.id.tv_already));
        // The dispatched list is the second fragment in the centre's fragment manager; it then
        // holds two waybills, with the new one second.
        RecyclerView dispatched = center.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        await("the dispatched waybills", () -> rows(dispatched) == 2);
        assertEquals("装载清单号：" + waybill.str("id"), text(row(dispatched, 1), R.id.tv_waybillNo));
    }

    @Test
    public void assignChecksTheTickAndThenCarDriverAndPayWay() {
        open();
        click(center.findViewById(R.id.tv_enter));
        // Without a ticked order the button only toasts.
        assertEquals("请选择需要分配车辆的订单", ShadowToast.getTextOfLatestToast());
        Dialog dialog = assignFirst();
        dialog.findViewById(R.id.layout_payType).performClick();
        // The pay way cannot open before a freight total is entered, and confirming with no car is
        // refused first.
        assertEquals("请先填写运费", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_total)).setText("800");
        pickCarAndDriver(center, dialog);
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Switching to unit pricing needs at least one unit price; once a weight price of 200 is
        // entered, the pay-way check applies again and no waybill for car 7 is written.
        dialog.findViewById(R.id.layout_unitPrice).performClick();
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请输入至少一种价格", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_weight)).setText("200");
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(store().first("waybill", "car_id", "7"));
    }

    @Test
    public void assigningAnOrderNoLongerWaitingShowsTheServersMessage() {
        open();
        Dialog dialog = assignFirst();
        pickCarAndDriver(center, dialog);
        // The order goes back to status 1 on the server after the dialog opened, so the refusal
        // comes from the server's answer and no waybill is written.
        store().find("tmsorder", "sid", "T1006").put("status", 1);
        dialog.findViewById(R.id.tv_enter).performClick();
        awaitToast("订单DD2026120106不是待调度状态");
        assertNull(store().first("waybill", "car_id", "7"));
    }
}
