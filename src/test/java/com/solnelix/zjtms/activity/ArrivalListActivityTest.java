/*
 * Exercises the arrival list opened from the home tile. It holds one waybill row with a nested
 * RecyclerView of orders, and a carrier line that shows only for a driver. The tests also cover
 * the hand-off to order details and the search box. openFromHome asserts that the tile is shown
 * and returns MainActivity, so a test can inspect home afterwards. order(position) reaches into
 * the nested list of the first waybill, so it needs row 0 rendered. apiCalls counts requests,
 * which lets the search test show that an empty query sends none.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.OrderDetailsActivityTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Arrival confirmation, from the home tile 到货: waybills with orders in transport, search, an order's details. */
@RunWith(RobolectricTestRunner.class)
public class ArrivalListActivityTest {
    private ArrivalListActivity arrival;
    private RecyclerView list;

    /**
     * Each test starts from the seed state, in which the list awaits exactly one waybill.
     */
    private MainActivity openFromHome() {
        MainActivity main = main();
        assertTrue(main.findViewById(R.id.layout_arrival).isShown());
        click(main.findViewById(R.id.layout_arrival));
        arrival = next(main, ArrivalListActivity.class);
        list = arrival.findViewById(R.id.recyclerView);
        await("the waybills", () -> arrival.mAdapter.getItemCount() == 1);
        return main;
    }

    /**
     * The nested order list uses the same view id as the outer list. The lookup is therefore made
     * on the waybill row, not the activity, which would find the outer list.
     */
    private View order(int position) {
        return row(row(list, 0).findViewById(R.id.recyclerView), position);
    }

    @Test
    public void listsOrdersInTransportAndOpensOneToSign() {
        openFromHome();
        assertEquals("装载清单号　YD2026120102", text(row(list, 0), R.id.tv_id));
        // With no first_driver flag on the user, the carrier text is GONE.
        // driverSeesTheTileAndTheCarrier sets the flag to 1 and expects 承运人：张三 here instead.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_carrier).getVisibility());
        assertEquals("DD2026120112", text(order(1), R.id.tv_orderNo));
        assertEquals("姓名 李四　联系电话 13900000001", text(order(1), R.id.tv_contarct));
        // The second order of the waybill opens details with status 4 and orderId T1012, and that
        // screen's bottom action reads 正常签收.
        order(1).performClick();
        Intent next = shadowOf(arrival).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("status", 0));
        assertEquals("T1012", next.getStringExtra("orderId"));
        OrderDetailsActivity details = details(next);
        assertEquals("到货确认", text(details, R.id.titleBar_tv_title));
        assertEquals("订单编号 DD2026120112", text(details, R.id.tv_orderNo));
        assertEquals("正常签收", text(details, R.id.tv_bottom_right));
    }

    @Test
    public void driverSeesTheTileAndTheCarrier() {
        // Set before main(), so home is built with the flag. Home's layout view is then GONE while
        // the arrival tile stays shown, as openFromHome asserts.
        user().put("first_driver", 1);
        MainActivity main = openFromHome();
        assertEquals(View.GONE, main.findViewById(R.id.layout).getVisibility());
        assertEquals("承运人：张三", text(row(list, 0), R.id.tv_carrier));
    }

    @Test
    public void searchFiltersAndAnEmptyOneOnlyPrompts() {
        openFromHome();
        // Request count taken before the click. An equal count afterwards shows that the empty
        // search was stopped locally with the toast alone.
        long before = apiCalls();
        arrival.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的装载清单号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, apiCalls());

        // YD2026120101's orders wait for pickup, not for arrival
        ((EditText) arrival.findViewById(R.id.et_search)).setText("YD2026120101");
        // The search replaces the one listed waybill, so the adapter drops to zero rows instead of
        // showing an error.
        click(arrival, R.id.tv_search);
        await("the search", () -> arrival.mAdapter.getItemCount() == 0);
    }
}
