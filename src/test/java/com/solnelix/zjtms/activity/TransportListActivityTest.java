/*
 * Robolectric tests of 运输管理, the waybill list opened from home. They cover switching status tabs
 * and opening an order from a waybill's nested order list. They also cover changing the car of a
 * ticked waybill, both onto a new car and by joining another load list, and the server refusing a
 * signed waybill. open() fills the transport and list fields that every test then reads.
 * changeCarOf() ticks a row and opens the change-car dialog. Car and driver picking reuse
 * DispatchCenterActivityTest's helpers, and results are checked in the stub store's waybill and
 * tmsorder tables.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromHome;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.pickCarAndDriver;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.pickDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TransportListActivityTest {
    /**
     * Set by open(), together with list.
     */
    private TransportListActivity transport;
    private RecyclerView list;

    /** 运输管理 from its home tile, the 全部 tab loaded (four waybills, one in each status, in the seed). */
    private void open() {
        transport = fromHome(R.id.layout_transport, TransportListActivity.class);
        list = transport.findViewById(R.id.recyclerView);
        await("all waybills", () -> rows(list) == 4);
    }

    /** Ticks the waybill at index and opens the change-car dialog. */
    private Dialog changeCarOf(int index) {
        row(list, index).findViewById(R.id.iv_cb).performClick();
        // The bottom-right button opens the dialog only when a waybill is ticked; with none ticked
        // it shows a toast instead.
        click(transport.findViewById(R.id.tv_bottom_right));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsWaybillsByStatusAndOpensAnOrder() {
        open();
        assertEquals("装载清单号：YD2026120101", text(row(list, 0), R.id.tv_waybillNo));
        // The 已签收 tab reloads to just the signed waybill, YD2026120103.
        click(transport.findViewById(R.id.tv_signed));
        await("the signed waybill", () -> rows(list) == 1 && text(row(list, 0), R.id.tv_waybillNo).equals("装载清单号：YD2026120103"));
        click(transport.findViewById(R.id.tv_transport));
        await("the waybill in transport", () -> text(row(list, 0), R.id.tv_waybillNo).equals("装载清单号：YD2026120102"));
        View waybill = row(list, 0);
        assertEquals("车牌号：京B67890", text(waybill, R.id.tv_carNo));
        RecyclerView orders = waybill.findViewById(R.id.recyclerView);
        assertEquals(2, rows(orders));
        assertEquals("DD2026120112", text(row(orders, 1), R.id.tv_id));

        // Tapping a nested order starts OrderDetailsActivity, passing the order's status (6 here)
        // and its id, T1012, as extras.
        row(orders, 1).performClick();
        Intent details = started(transport, OrderDetailsActivity.class);
        assertEquals(6, details.getIntExtra("status", 0));
        assertEquals("T1012", details.getStringExtra("orderId"));
    }

    @Test
    public void changesTheCarOfTickedWaybills() {
        open();
        click(transport.findViewById(R.id.tv_bottom_right));
        assertEquals("请选择需要更换车辆的订单", ShadowToast.getTextOfLatestToast());
        // Row 1 of the 全部 tab is YD2026120102, whose stored car and driver are checked below.
        Dialog dialog = changeCarOf(1);
        pickCarAndDriver(transport, dialog);
        dialog.findViewById(R.id.tv_enter).performClick();
        awaitToast("分配车辆成功");
        Store.Rec waybill = store().find("waybill", "id", "YD2026120102");
        // The car and driver chosen by pickCarAndDriver are saved on the waybill as car_id "7" and
        // driver_id "D9".
        assertEquals("7", waybill.str("car_id"));
        assertEquals("D9", waybill.str("driver_id"));
    }

    @Test
    public void joiningALoadListMovesTheOrdersOntoIt() {
        open();
        Dialog dialog = changeCarOf(0);
        dialog.findViewById(R.id.layout_selectCar).performClick();
        // This car already belongs to load list YD2026120102 through jonin_id. Picking it for
        // waybill YD2026120101 merges that waybill's orders onto the existing list instead of
        // assigning a car.
        CarBean car = new CarBean();
        car.setId("2");
        car.setJonin_id("YD2026120102");
        // The CarBean is handed back as CarManagementActivity's OK result under "carBean", as the
        // car picker would return it.
        shadowOf(transport).receiveResult(started(transport, CarManagementActivity.class), Activity.RESULT_OK, new Intent().putExtra("carBean", car));
        pickDriver(transport, dialog);
        dialog.findViewById(R.id.tv_enter).performClick();
        awaitToast("分配车辆成功");
        // After the join, waybill YD2026120101 is gone and YD2026120102 holds four orders while
        // keeping its plate 京B67890.
        assertNull(store().first("waybill", "id", "YD2026120101"));
        assertEquals(4, store().where("tmsorder", "waybill_id", "YD2026120102").size());
        assertEquals("京B67890", store().find("waybill", "id", "YD2026120102").str("card"));
    }

    @Test
    public void changingTheCarOfASignedWaybillShowsTheServersMessage() {
        open();
        // Row 2 is the signed waybill YD2026120103. The server refuses the change with its own
        // message, so car_id stays "1".
        Dialog dialog = changeCarOf(2);
        pickCarAndDriver(transport, dialog);
        dialog.findViewById(R.id.tv_enter).performClick();
        awaitToast("运单YD2026120103已签收，不能更换车辆");
        assertEquals("1", store().find("waybill", "id", "YD2026120103").str("car_id"));
    }
}
