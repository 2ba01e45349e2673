/*
 * Tests the dispatch centre's second tab, reached through DispatchCenterActivityTest.center and
 * the tv_already switch. It works on the stub's one dispatched waybill, which has two orders. The
 * fields hold the activity, the tab's root view and its waybill list, so open runs first in every
 * test. Each waybill row nests its own order list, read through order. Ticking, changing the car
 * through the shared car and driver pickers, cancelling an order's dispatch and invalidating an
 * order are checked on screen, by toast, and in the stub's waybill and tmsorder tables.
 */
package com.solnelix.zjtms.fragment;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.center;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.pickCar;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.pickDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.DispatchCenterActivity;
import com.solnelix.zjtms.activity.LogisticsDetailActivity;
import com.solnelix.zjtms.activity.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AlreadyDispatchFragmentTest {
    private DispatchCenterActivity center;
    private View tab;
    private RecyclerView list;

    /** The dispatch centre's 已调度 tab, loaded (one waybill waits for pick-up in the seed). */
    private void open() {
        center = center();
        click(center.findViewById(R.id.tv_already));
        // The fragment at index 1 of the manager's list is taken as the tab's, so this depends on
        // the order in which the tabs' fragments were added.
        tab = center.getSupportFragmentManager().getFragments().get(1).getView();
        list = tab.findViewById(R.id.recyclerView);
        // The list loads asynchronously; one row means the seeded waybill has arrived.
        await("the dispatched waybills", () -> rows(list) == 1);
    }

    /** The order row at index of the first waybill. */
    private View order(int index) {
        // Looks up the first waybill row afresh on each call, then the order at index within that
        // row's nested list.
        return row(row(list, 0).findViewById(R.id.recyclerView), index);
    }

    @Test
    public void listsWaybillsWithTheirOrdersTicksAndOpensThem() {
        open();
        View waybill = row(list, 0);
        assertEquals("装载清单号：YD2026120101", text(waybill, R.id.tv_waybillNo));
        assertEquals("车牌号：京A12345", text(waybill, R.id.tv_carNo));
        assertEquals("司机：李四  13900000001", text(waybill, R.id.tv_driver));
        assertEquals(2, rows(waybill.findViewById(R.id.recyclerView)));
        assertEquals("DD2026120109", text(order(0), R.id.tv_id));
        assertEquals("浙江省杭州市", text(order(0), R.id.tv_originating));
        assertEquals("重量3吨  体积12m³  件数25件", text(order(1), R.id.tv_total));

        // Ticking the waybill ticks all of its orders; unticking one order unticks the waybill
        // again.
        waybill.findViewById(R.id.iv_cb).performClick();
        assertTrue(order(0).findViewById(R.id.iv_cb).isSelected() && order(1).findViewById(R.id.iv_cb).isSelected());
        order(1).findViewById(R.id.iv_cb).performClick();
        assertFalse(row(list, 0).findViewById(R.id.iv_cb).isSelected());

        // Tapping the order's swipe_content opens its details with status 2, where the waybill
        // detail screen passes 0.
        order(1).findViewById(R.id.swipe_content).performClick();
        Intent details = started(center, OrderDetailsActivity.class);
        assertEquals(2, details.getIntExtra("status", 0));
        assertEquals("T1010", details.getStringExtra("orderId"));
        // A tap on the waybill row itself opens its logistics, keyed by the record id W1 instead
        // of the waybill number shown.
        row(list, 0).performClick();
        Intent logistics = started(center, LogisticsDetailActivity.class);
        assertEquals("W1", logistics.getStringExtra("id"));
    }

    @Test
    public void changesTheCarOfTickedWaybills() {
        open();
        // With nothing ticked, confirming only shows a toast and opens no dialog.
        click(tab.findViewById(R.id.tv_enter));
        assertEquals("请选择需要更换车辆的订单", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.iv_cb).performClick();
        click(tab.findViewById(R.id.tv_enter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog checks for a car, then a driver, before it sends; each missing pick gives its
        // own toast.
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        pickCar(center, dialog);
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
        pickDriver(center, dialog);
        dialog.findViewById(R.id.tv_enter).performClick();
        awaitToast("分配车辆成功");
        Store.Rec waybill = store().find("waybill", "id", "YD2026120101");
        // The stored ids are those of the car and driver that pickCar and pickDriver choose.
        assertEquals("7", waybill.str("car_id"));
        assertEquals("D9", waybill.str("driver_id"));
    }

    @Test
    public void cancelsOrdersDispatchAndInvalidatesAnOrder() {
        open();
        // Cancelling the dispatch takes the order off the waybill: it goes back to status 2 with
        // an empty waybill_id.
        order(0).findViewById(R.id.tv_cancle).performClick();
        await("one order left", () -> rows(row(list, 0).findViewById(R.id.recyclerView)) == 1);
        assertEquals("取消调度成功", ShadowToast.getTextOfLatestToast());
        Store.Rec cancelled = store().find("tmsorder", "sid", "T1009");
        assertEquals(2, cancelled.num("status"));
        assertEquals("", cancelled.str("waybill_id"));

        // Invalidating the only order left sets it to status 1 and removes the whole waybill, so
        // the list empties.
        order(0).findViewById(R.id.tv_invalid).performClick();
        await("the waybill gone", () -> rows(list) == 0);
        assertEquals("设置失效成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().find("tmsorder", "sid", "T1010").num("status"));
        assertEquals(null, store().first("waybill", "id", "YD2026120101"));
    }

    @Test
    public void cancellingAnOrderAlreadyPickedUpShowsTheServersMessage() {
        open();
        // The stub's order is set to status 4 before the tap, so the server refuses and both
        // orders stay listed.
        store().find("tmsorder", "sid", "T1009").put("status", 4);
        order(0).findViewById(R.id.tv_cancle).performClick();
        awaitToast("该订单不能取消调度");
        assertEquals(2, rows(row(list, 0).findViewById(R.id.recyclerView)));
    }
}
