/*
 * Tests the logistics screen of order T1013, reached by tapping the third waybill of the transport
 * list. The screen shows the waybill header and the step list, and its track tab loads the order's
 * trace page in a web view. A second test removes the order from the stub store and expects the
 * server's message as a toast.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromHome;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logistics of an order, from a waybill of the transport list: header, steps, the track tab. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsDetailActivityTest {
    /** The transport list (all tabs) with its third waybill, YD2026120103, tapped. */
    private LogisticsDetailActivity openThirdWaybill() {
        // The transport list is opened from the home screen's transport entry.
        TransportListActivity transport = fromHome(R.id.layout_transport, TransportListActivity.class);
        RecyclerView list = transport.findViewById(R.id.recyclerView);
        // Rows are tapped only after the adapter holds all four waybills, so the row index is
        // stable.
        await("the waybills", () -> transport.mAdapter.getItemCount() == 4);
        click(row(list, 2));
        LogisticsDetailActivity logistics = next(transport, LogisticsDetailActivity.class);
        // The waybill row passes its order id, not its waybill number, under the extra named id.
        assertEquals("T1013", logistics.getIntent().getStringExtra("id"));
        return logistics;
    }

    @Test
    public void showsWaybillAndStepsThenTrack() {
        LogisticsDetailActivity logistics = openThirdWaybill();
        // The signed status appearing shows the logistics answer has been bound to the views.
        await("the logistics", () -> "已签收".equals(text(logistics, R.id.yunshu_status)));
        View screen = logistics.getWindow().getDecorView();
        assertEquals("DD2026120113", text(screen, R.id.dingdanhao));
        assertEquals("京A12345", text(screen, R.id.chepaihao));
        assertEquals("李四", text(screen, R.id.siji));
        assertEquals("13900000001", text(screen, R.id.mobile));
        assertEquals("浙江省杭州市西湖区文三路100号", text(screen, R.id.address_f));
        assertEquals("上海市浦东新区张江路8号", text(screen, R.id.address_s));
        RecyclerView steps = logistics.findViewById(R.id.recyclerView);
        // Steps are listed newest first: row 0 is the signing and row 3 the creation.
        assertEquals(4, steps.getAdapter().getItemCount());
        assertEquals("货物已签收", text(row(steps, 0), R.id.wenzhi));
        assertEquals("订单已创建，等待调度", text(row(steps, 3), R.id.wenzhi));

        // The track tab swaps the visibility of the two layouts and loads the trace URL built from
        // the order id.
        logistics.findViewById(R.id.guiji).performClick();
        assertEquals(View.VISIBLE, logistics.findViewById(R.id.layout_guiji).getVisibility());
        assertEquals(View.GONE, logistics.findViewById(R.id.layout_logistics).getVisibility());
        WebView track = logistics.findViewById(R.id.webview);
        assertEquals("http://tms.example/order/tmstrace?order_id=T1013", shadowOf(track).getLastLoadedUrl());
    }

    @Test
    public void goneOrderToastsTheServerMessage() {
        login();
        // With the order row gone, the server answers with its not-found message.
        store().table("tmsorder").remove(store().first("tmsorder", "sid", "T1013"));
        LogisticsDetailActivity logistics = Robolectric.buildActivity(LogisticsDetailActivity.class,
                new Intent().putExtra("id", "T1013")).setup().get();
        // The screen shows the server's own message as the toast.
        awaitToast("订单不存在");
    }
}
