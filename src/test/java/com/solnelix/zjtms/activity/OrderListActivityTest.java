/*
 * Checks the order list's status tabs, ticking and title-bar menu actions against the stub store.
 * Each test starts from the list that its home tile opens, with the 全部 tab loaded. The helpers
 * work together: tab switches to one status and waits until every row has it, tick presses a row's
 * checkbox, and menu opens the popup and clicks an entry. The tests then follow each action
 * through dialogs or started screens and check the toasts and the tmsorder records. The last test
 * compares apiCalls to count what the refusals send.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromHome;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.solnelix.zjtms.R;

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
    /**
     * Set by openList before each test and shared by the helpers.
     */
    private OrderListActivity list;
    private RecyclerView orders;

    /** The order list as its home tile opens it, its 全部 tab loaded. */
    @Before
    public void openList() {
        list = fromHome(R.id.layout_order, OrderListActivity.class);
        orders = list.findViewById(R.id.recyclerView);
        await("the orders", () -> rows(orders) > 0);
    }

    /** Shows the status tab (1 = 未生效) and waits for its rows (the 全部 tab before it holds every status). */
    private void tab(int status) {
        // status doubles as the row index in the status strip, so tab 1 is both the second tab and
        // status 1.
        click(row(list.findViewById(R.id.recyclerView_status), status));
        // Requiring a non-empty list in which every order has the status keeps the wait from
        // passing on rows left over from the 全部 tab.
        await("the tab's orders", () -> !list.mAdapter.getDataList().isEmpty()
                && list.mAdapter.getDataList().stream().allMatch(order -> order.getStatus() == status));
    }

    private void tick(int i) {
        // Ticks through the row's iv_cb, since tapping the row itself opens the details screen.
        row(orders, i).findViewById(R.id.iv_cb).performClick();
    }

    /** Opens the title bar menu and clicks one of its entries. */
    private void menu(int entry) {
        list.findViewById(R.id.titleBar_iv_right).performClick();
        // The menu is a PopupWindow, found through the application's shadow as the latest one
        // shown.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void tickedOrdersShowTotalsAndBecomeUsable() {
        tab(1);
        assertEquals(3, rows(orders));
        tick(0);
        tick(2);
        // Rows 0 and 2 of the 未生效 tab are ticked, and the total line sums their weight, volume and
        // piece count.
        assertEquals("已选择：重量5.5吨、体积22.0m³、件数50.0件", text(list, R.id.tv_total));

        menu(R.id.layout_usable);
        awaitToast("设置生效成功");
        // All four sids are expected at status 2 after the usable entry.
        for (String sid : new String[]{"T1001", "T1003", "T1004", "T1005"})
            assertEquals(2, store().first("tmsorder", "sid", sid).num("status"));
        // The tab reloads to the single order still at status 1, T1002.
        await("the refreshed tab", () -> rows(orders) == 1);
        assertEquals("T1002", list.mAdapter.getDataList().get(0).getSid());
    }

    @Test
    public void tickedOrderGoesToPickedCarriersOwnFleet() {
        tab(1);
        tick(1);
        menu(R.id.layout_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.layout_selectCarrier).performClick();
        CarrierActivity carriers = next(list, CarrierActivity.class);
        RecyclerView choices = carriers.findViewById(R.id.recyclerView);
        await("the carriers", () -> rows(choices) == 3);
        assertEquals("【顺达物流】", text(row(choices, 0), R.id.chenyunren));
        row(choices, 0).performClick();
        // After returnTo hands the list back from the carrier screen, the dialog shows the picked
        // carrier and its self option.
        returnTo(list, carriers);

        assertEquals("顺达物流", text(dialog, R.id.tv_carrier));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_self).getVisibility());
        // iv_self appears only once a carrier is picked; with it ticked, T1002 gets p_allot_sid
        // P1.
        dialog.findViewById(R.id.iv_self).performClick();
        dialog.findViewById(R.id.tv_enter).performClick();
        awaitToast("派单成功");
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
        Intent send = started(list, SendOrderActivity.class);
        // Ticked sids are passed in a HashMap keyed id_list[0], id_list[1] in row order.
        HashMap<String, String> ids = (HashMap<String, String>) send.getSerializableExtra("id_list");
        assertEquals("T1001", ids.get("id_list[0]"));
        assertEquals("T1002", ids.get("id_list[1]"));

        SendOrderActivity sendOrder = Robolectric.buildActivity(SendOrderActivity.class, send).setup().get();
        sendOrder.findViewById(R.id.layout_choose).performClick();
        RoutingActivity routing = next(sendOrder, RoutingActivity.class);
        RecyclerView routes = routing.findViewById(R.id.recyclerView);
        await("the routes", () -> rows(routes) == 2);
        row(routes, 0).performClick();
        returnTo(sendOrder, routing);

        // Picking the first route fills its name and two legs on the send screen.
        assertEquals("杭州-上海干线", text(sendOrder, R.id.tv_conten));
        RecyclerView legs = sendOrder.findViewById(R.id.recyclerView);
        assertEquals(2, legs.getAdapter().getItemCount());
        sendOrder.findViewById(R.id.tv_enter).performClick();
        awaitToast("派单成功");
        assertTrue(sendOrder.isFinishing());
        for (String sid : new String[]{"T1001", "T1002"}) {
            assertEquals("P1", store().first("tmsorder", "sid", sid).str("allot_sid"));
            assertEquals(2, store().first("tmsorder", "sid", sid).num("status"));
        }
    }

    @Test
    public void menuNeedsTickedOrdersAndACarrierAndARoute() {
        long before = apiCalls();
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
        // One request is counted across the tab switch and all the refusals above.
        assertEquals(before + 1, apiCalls());

        menu(R.id.layout_onekey);
        SendOrderActivity sendOrder = next(list, SendOrderActivity.class);
        sendOrder.findViewById(R.id.tv_enter).performClick();
        // The missing route is refused with a toast that is waited for, and T1001 keeps status 1.
        awaitToast("请选择路由");
        assertEquals(1, store().first("tmsorder", "sid", "T1001").num("status"));
    }
}
