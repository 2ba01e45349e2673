package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.activity.OrderListActivityTest.row;
import static com.solnelix.zjtms.activity.OrderListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The orders associated with one, from its details; a row opens its own details. */
@RunWith(RobolectricTestRunner.class)
public class AssociatedOrderActivityTest {
    @Test
    public void subOrderListsItsMergedOrderAndSiblingAndOpensThem() {
        login();
        Intent open = new Intent(app(), OrderDetailsActivity.class).putExtra("status", 0).putExtra("orderId", "T1004");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        await("the order", () -> details.detailBean != null);
        details.findViewById(R.id.tv_bottom_right).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("T1004", intent.getStringExtra("id"));

        AssociatedOrderActivity associated = Robolectric.buildActivity(AssociatedOrderActivity.class, intent).setup().get();
        await("the associated orders", () -> rows(associated) == 2);
        assertEquals("DD2026120103", ((TextView) row(associated, 0).findViewById(R.id.tv_bianhao)).getText().toString());
        assertEquals("重量3.0顿", ((TextView) row(associated, 0).findViewById(R.id.zhongliang)).getText().toString());
        assertEquals("DD2026120105", ((TextView) row(associated, 1).findViewById(R.id.tv_bianhao)).getText().toString());
        row(associated, 0).performClick();
        Intent next = shadowOf(associated).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("status", -1));
        assertEquals("T1003", next.getStringExtra("orderId"));

        OrderDetailsActivity merged = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        await("the merged order", () -> merged.detailBean != null);
        assertEquals("订单编号 DD2026120103", ((TextView) merged.findViewById(R.id.tv_orderNo)).getText().toString());
        assertEquals("物流跟踪", ((TextView) merged.findViewById(R.id.tv_bottom_right)).getText().toString());
    }
}
