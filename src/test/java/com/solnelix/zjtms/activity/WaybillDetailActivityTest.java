/*
 * Opens WaybillDetailActivity straight from an intent carrying a waybill id, after logging in. It
 * checks the header lines and the two orders of the stub's seeded waybill. Tapping an order must
 * start OrderDetailsActivity with status 0 and the order's sid. For an id the stub lacks, the
 * server's message must show as a toast.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaybillDetailActivityTest {
    /** The details as the car picker's waybill dialog and the waybill messages open them: the waybill's id. */
    private WaybillDetailActivity open(String id) {
        login();
        // setup runs create, start and resume, so the waybill request is sent before open returns.
        return Robolectric.buildActivity(WaybillDetailActivity.class,
                new Intent(app(), WaybillDetailActivity.class).putExtra("id", id)).setup().get();
    }

    @Test
    public void showsTheWaybillAndOpensAnOrder() {
        WaybillDetailActivity detail = open("YD2026120101");
        RecyclerView orders = detail.findViewById(R.id.recyclerView);
        // The orders arrive asynchronously; the header lines are checked only after the list holds
        // both.
        await("the orders", () -> orders.getAdapter().getItemCount() == 2);
        assertEquals("装载清单号：YD2026120101", text(detail, R.id.tv_id));
        assertEquals("车牌号：京A12345", text(detail, R.id.tv_carNo));
        assertEquals("司机：李四  13900000001", text(detail, R.id.tv_driver));
        assertEquals("调度时间：2026-12-01 08:00", text(detail, R.id.tv_time));
        assertEquals("订单编号　DD2026120110", text(row(orders, 1), R.id.tv_orderNo));
        assertEquals("北京市北京市", text(row(orders, 1), R.id.tv_originating));

        row(orders, 1).performClick();
        Intent details = started(detail, OrderDetailsActivity.class);
        // The -1 default makes a missing extra fail instead of passing as 0.
        assertEquals(0, details.getIntExtra("status", -1));
        assertEquals("T1010", details.getStringExtra("orderId"));
    }

    @Test
    public void anUnknownWaybillShowsTheServersMessage() {
        open("YD2099010101");
        awaitToast("运单不存在");
    }
}
