/*
 * Logs in and opens the details of order T1004 directly by intent with status 0. It then follows
 * the bottom-right action to the associated-orders list, which receives the order under the extra
 * name id rather than orderId. Once two rows have loaded, tapping the first starts details for
 * T1003 with status 7. That screen is built and checked for its order number and its 物流跟踪 action.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.OrderDetailsActivityTest.details;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The orders associated with one, from its details; a row opens its own details. */
@RunWith(RobolectricTestRunner.class)
public class AssociatedOrderActivityTest {
    @Test
    public void subOrderListsItsMergedOrderAndSiblingAndOpensThem() {
        login();
        // With status 0, the bottom-right action on these details leads to
        // AssociatedOrderActivity.
        OrderDetailsActivity details = details(new Intent(app(), OrderDetailsActivity.class)
                .putExtra("status", 0).putExtra("orderId", "T1004"));
        click(details, R.id.tv_bottom_right);
        AssociatedOrderActivity associated = next(details, AssociatedOrderActivity.class);
        assertEquals("T1004", associated.getIntent().getStringExtra("id"));

        RecyclerView list = associated.findViewById(R.id.recyclerView);
        // The rows load asynchronously, so the count is awaited before any row is read.
        await("the associated orders", () -> rows(list) == 2);
        assertEquals("DD2026120103", text(row(list, 0), R.id.tv_bianhao));
        assertEquals("重量3.0吨", text(row(list, 0), R.id.zhongliang));
        assertEquals("DD2026120105", text(row(list, 1), R.id.tv_bianhao));
        row(list, 0).performClick();
        // started returns the intent that opened OrderDetailsActivity, whose extras are then
        // checked.
        Intent next = started(associated, OrderDetailsActivity.class);
        assertEquals(7, next.getIntExtra("status", -1));
        assertEquals("T1003", next.getStringExtra("orderId"));

        OrderDetailsActivity merged = details(next);
        assertEquals("订单编号 DD2026120103", text(merged, R.id.tv_orderNo));
        assertEquals("物流跟踪", text(merged, R.id.tv_bottom_right));
    }
}
