package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnelix.zjtms.R;

import org.robolectric.Robolectric;

/** Rows of the app's lists for the waybill, order and evaluation tests: laying a list out, reading a row, scrolling on. */
class WaybillListRows {
    /** The row view at a position of the app's adapter (the LRecyclerView's header is row 0), after laying the list out. */
    static View row(RecyclerView list, int position) {
        layOut(list, 20000);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** The row at a position of a plain (nested) list. */
    static View plainRow(RecyclerView list, int position) {
        layOut(list, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list (on a small screen) to its end, as a fling does, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        layOut(list, 300);
        list.scrollBy(0, 100000);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Order details as a list opened them, once the order has loaded. */
    static OrderDetailsActivity details(Intent intent, String title, String orderNo) {
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View screen = details.getWindow().getDecorView();
        assertEquals(title, text(screen, R.id.titleBar_tv_title));
        await("the order", () -> ("订单编号 " + orderNo).equals(text(screen, R.id.tv_orderNo)));
        return details;
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}
