package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.TestSupport;
import com.solnelix.zjtms.application.TestWxApplication;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order list: status tabs, ticking with totals, and its menu (usable, carrier, one-key dispatch, search). */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private OrderListActivity list;

    @Before
    public void openList() {
        login();
        list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        await("the orders", () -> rows(list) > 0);
    }

    /** Rows of the activity's order list (the wrapped adapter's count). */
    static int rows(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recyclerView);
        return recycler.getAdapter().getItemCount() - 2;
    }

    /** Lays the list out and answers the view of row i (0 = the first row after the refresh header). */
    static View row(RecyclerView recycler, int i) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static View row(Activity activity, int i) {
        return row((RecyclerView) activity.findViewById(R.id.recyclerView), i);
    }

    /** Shows the status tab (1 = 未生效) and waits for its rows. */
    private void tab(int status) {
        RecyclerView tabs = list.findViewById(R.id.recyclerView_status);
        row(tabs, status - 1).performClick();
        await("the tab's orders", () -> !list.mAdapter.getDataList().isEmpty()
                && list.mAdapter.getDataList().get(0).getStatus() == status);
    }

    private void tick(int i) {
        row(list, i).findViewById(R.id.iv_cb).performClick();
    }

    /** Opens the title bar menu and clicks one of its entries. */
    private void menu(int entry) {
        list.findViewById(R.id.titleBar_iv_right).performClick();
        PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void tickedOrdersShowTotalsAndBecomeUsable() {
        tab(1);
        assertEquals(3, rows(list));
        tick(0);
        tick(2);
        assertEquals("已选择：重量5.5吨、体积22.0m³、件数50.0件",
                ((TextView) list.findViewById(R.id.tv_total)).getText().toString());

        menu(R.id.layout_usable);
        await("the toast", () -> "设置生效成功".equals(ShadowToast.getTextOfLatestToast()));
        for (String sid : new String[]{"T1001", "T1003", "T1004", "T1005"})
            assertEquals(2, store().first("tmsorder", "sid", sid).num("status"));
        await("the refreshed tab", () -> rows(list) == 1);
        assertEquals("T1002", list.mAdapter.getDataList().get(0).getSid());
    }

    @Test
    public void tickedOrderGoesToPickedCarriersOwnFleet() {
        tab(1);
        tick(1);
        menu(R.id.layout_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.layout_selectCarrier).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(CarrierActivity.class.getName(), pick.getComponent().getClassName());

        CarrierActivity carriers = Robolectric.buildActivity(CarrierActivity.class, pick).setup().get();
        await("the carriers", () -> rows(carriers) == 3);
        assertEquals("【顺达物流】", ((TextView) row(carriers, 0).findViewById(R.id.chenyunren)).getText().toString());
        row(carriers, 0).performClick();
        assertTrue(carriers.isFinishing());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(carriers).getResultIntent());

        assertEquals("顺达物流", ((TextView) dialog.findViewById(R.id.tv_carrier)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_self).getVisibility());
        dialog.findViewById(R.id.iv_self).performClick();
        dialog.findViewById(R.id.tv_enter).performClick();
        await("the toast", () -> "派单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("P1", store().first("tmsorder", "sid", "T1002").str("p_allot_sid"));
        assertEquals(2, store().first("tmsorder", "sid", "T1002").num("status"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void oneKeyDispatchSendsTickedOrdersAlongPickedRoute() {
        tab(1);
        tick(0);
        tick(1);
        menu(R.id.layout_onekey);
        Intent send = shadowOf(list).getNextStartedActivity();
        assertEquals(SendOrderActivity.class.getName(), send.getComponent().getClassName());
        HashMap<String, String> ids = (HashMap<String, String>) send.getSerializableExtra("id_list");
        assertEquals("T1001", ids.get("id_list[0]"));
        assertEquals("T1002", ids.get("id_list[1]"));

        SendOrderActivity sendOrder = Robolectric.buildActivity(SendOrderActivity.class, send).setup().get();
        sendOrder.findViewById(R.id.layout_choose).performClick();
        Intent pick = shadowOf(sendOrder).getNextStartedActivity();
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, pick).setup().get();
        await("the routes", () -> rows(routing) == 2);
        row(routing, 0).performClick();
        shadowOf(sendOrder).receiveResult(pick, shadowOf(routing).getResultCode(), shadowOf(routing).getResultIntent());

        assertEquals("杭州-上海干线", ((TextView) sendOrder.findViewById(R.id.tv_conten)).getText().toString());
        RecyclerView legs = sendOrder.findViewById(R.id.recyclerView);
        assertEquals(2, legs.getAdapter().getItemCount());
        sendOrder.findViewById(R.id.tv_enter).performClick();
        await("the toast", () -> "派单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sendOrder.isFinishing());
        for (String sid : new String[]{"T1001", "T1002"}) {
            assertEquals("P1", store().first("tmsorder", "sid", sid).str("allot_sid"));
            assertEquals(2, store().first("tmsorder", "sid", sid).num("status"));
        }
    }

    @Test
    public void menuNeedsTickedOrdersAndACarrierAndARoute() {
        int before = TestWxApplication.server.requests();
        menu(R.id.layout_usable);
        assertEquals("请选择需要生效的订单", ShadowToast.getTextOfLatestToast());
        menu(R.id.layout_order);
        assertEquals("请选择需要派单的订单", ShadowToast.getTextOfLatestToast());
        menu(R.id.layout_onekey);
        assertEquals("请选择需要一件派单的订单", ShadowToast.getTextOfLatestToast());

        tab(1);
        tick(0);
        menu(R.id.layout_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择承运人", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, TestWxApplication.server.requests());

        menu(R.id.layout_onekey);
        SendOrderActivity sendOrder = Robolectric.buildActivity(SendOrderActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        sendOrder.findViewById(R.id.tv_enter).performClick();
        await("the server's answer", () -> "请选择路由".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store().first("tmsorder", "sid", "T1001").num("status"));
    }
}
