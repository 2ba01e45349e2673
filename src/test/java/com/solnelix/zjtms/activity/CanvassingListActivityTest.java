/*
 * Covers pickup confirmation from the home tile. The screen shows a waybill row with a nested
 * order list and checkboxes, and its submit records the current position on the orders picked up.
 * The tests also cover the search box and server refusals. openFromHome sets the zjtms.lat and
 * zjtms.lng system properties, zeroes HomeFragment's static coordinates, and waits until home
 * holds exactly those values, so a submit uses a known position. clearFix removes the properties
 * after every test. The pickup and list fields are set there and must be in place before order()
 * or row() is used. Results are checked in the store's tmsorder rows, and apiCalls shows when a
 * check stops a request.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.OrderDetailsActivityTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pickup confirmation, from the home tile 揽货: waybills with orders waiting for pickup, ticking, confirming. */
@RunWith(RobolectricTestRunner.class)
public class CanvassingListActivityTest {
    private CanvassingListActivity pickup;
    private LRecyclerView list;

    /** Home, once the location stand-in has reported the fix, with the 揽货 tile tapped; the list shows that many waybills. */
    private void openFromHome(int waybills) {
        // The await below compares against these same literals, so the properties and the await
        // must stay in step.
        System.setProperty("zjtms.lat", "31.2304");
        System.setProperty("zjtms.lng", "121.4737");
        // The static fields outlive a test. Without zeroing them, the await could pass at once on
        // values from before this test.
        HomeFragment.lat = HomeFragment.lng = 0; // a fix an earlier test left
        MainActivity main = main();
        await("the fix", () -> HomeFragment.lat == 31.2304 && HomeFragment.lng == 121.4737);
        click(main.findViewById(R.id.layout_canvassion));
        pickup = next(main, CanvassingListActivity.class);
        list = pickup.findViewById(R.id.recyclerView);
        await("the waybills", () -> pickup.mAdapter.getItemCount() == waybills);
    }

    /**
     * Runs after each test, so the position properties do not carry over into later tests.
     */
    @After
    public void clearFix() {
        System.clearProperty("zjtms.lat");
        System.clearProperty("zjtms.lng");
    }

    /**
     * Reads from the nested list inside the first waybill row, which shares the outer list's view
     * id.
     */
    private View order(int position) {
        return row(row(list, 0).findViewById(R.id.recyclerView), position);
    }

    @Test
    public void tickedOrdersArePickedUpAtTheCurrentFix() {
        openFromHome(1);
        View waybill = row(list, 0);
        assertEquals("装载清单号　YD2026120101", text(waybill, R.id.tv_id));
        assertEquals(View.GONE, waybill.findViewById(R.id.tv_carrier).getVisibility());
        assertEquals("DD2026120109", text(order(0), R.id.tv_orderNo));
        assertEquals("浙江省杭州市", text(order(0), R.id.tv_originating));

        // Ticking the waybill ticks both orders; unticking the second one unticks the waybill.
        waybill.findViewById(R.id.iv_cb).performClick();
        // The tick state is read through isSelected on each order's checkbox view.
        assertTrue(order(0).findViewById(R.id.iv_cb).isSelected() && order(1).findViewById(R.id.iv_cb).isSelected());
        order(1).findViewById(R.id.iv_cb).performClick();
        // The waybill row is looked up again here to read its checkbox after the second order was
        // unticked.
        assertFalse(row(list, 0).findViewById(R.id.iv_cb).isSelected());

        // Only T1009 is still ticked, so only it is picked up. Its status becomes 4, and
        // take_location stores longitude before latitude, as "121.4737,31.2304". T1010 keeps
        // status 3.
        pickup.findViewById(R.id.tv_enter).performClick();
        awaitToast("揽货成功");
        assertEquals(4, store().first("tmsorder", "sid", "T1009").num("status"));
        assertEquals("121.4737,31.2304", store().first("tmsorder", "sid", "T1009").str("take_location"));
        assertEquals(3, store().first("tmsorder", "sid", "T1010").num("status"));
        // After success the list reloads. The wait needs the refresh to be over and the waybill to
        // hold a single order, T1010 (DD2026120110), which is now at position 0.
        await("the reloaded list", () -> !list.isPulldownToRefresh() && pickup.mAdapter.getDataList().get(0).getOrder_list().size() == 1);
        assertEquals("DD2026120110", text(order(0), R.id.tv_orderNo));
    }

    @Test
    public void orderOpensItsPickupDetails() {
        openFromHome(1);
        // The second order is T1010, and its intent carries status 3. The details built from it
        // show the 确认揽货 action.
        order(1).performClick();
        Intent next = shadowOf(pickup).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("status", 0));
        assertEquals("T1010", next.getStringExtra("orderId"));
        OrderDetailsActivity details = details(next);
        assertEquals("揽货确认", text(details, R.id.titleBar_tv_title));
        assertEquals("订单编号 DD2026120110", text(details, R.id.tv_orderNo));
        assertEquals("确认揽货", text(details, R.id.tv_bottom_right));
    }

    @Test
    public void searchFindsTheLoadingList() {
        // a second waybill waiting for pickup, with the order T1006
        store().add("waybill", "user_id", 1, "status", 1, "card", "浙B00001", "name", "司机9", "mobile", "13700000009",
                "carrier_name", "张三", "ctime", "2026-12-01 08:00").with("id", "YD2026120199", "sid", "W99");
        store().first("tmsorder", "sid", "T1006").with("waybill_id", "YD2026120199", "status", 3);
        openFromHome(2);
        ((EditText) pickup.findViewById(R.id.et_search)).setText("YD2026120199");
        pickup.findViewById(R.id.tv_search).performClick();
        // Both conditions are needed: the count alone could match a list that has not yet been
        // replaced by the search result.
        await("the search", () -> pickup.mAdapter.getItemCount() == 1
                && "YD2026120199".equals(pickup.mAdapter.getDataList().get(0).getId()));
        // The one waybill found holds T1006, shown as DD2026120106.
        assertEquals("DD2026120106", text(order(0), R.id.tv_orderNo));
    }

    @Test
    public void emptySearchAndNothingTickedOnlyPrompt() {
        openFromHome(1);
        // Both the empty search and the submit with nothing ticked are stopped locally. An
        // unchanged count shows that neither reached the server.
        long before = apiCalls();
        pickup.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的装载清单号", ShadowToast.getTextOfLatestToast());
        click(pickup, R.id.tv_enter);
        assertEquals("请选择需要揽货的订单", ShadowToast.getTextOfLatestToast());
        assertEquals(before, apiCalls());
    }

    @Test
    public void orderTakenMeanwhileToastsTheServerMessage() {
        openFromHome(1);
        // Ticking the waybill ticks both orders. T1010 is then set to status 4 in the store behind
        // the screen, so the submit is refused with a message naming DD2026120110. T1009 keeps
        // status 3, which shows that no part of the batch was applied.
        row(list, 0).findViewById(R.id.iv_cb).performClick();
        store().first("tmsorder", "sid", "T1010").put("status", 4);
        pickup.findViewById(R.id.tv_enter).performClick();
        awaitToast("订单DD2026120110不是待揽货状态");
        assertEquals(3, store().first("tmsorder", "sid", "T1009").num("status"));
    }
}
