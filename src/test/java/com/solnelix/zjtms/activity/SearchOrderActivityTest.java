/*
 * The @Before step opens the order list from home, taps the title-bar menu's search entry and
 * keeps the resulting SearchOrderActivity for each test. The first test finds an order through one
 * of its sub-order numbers. It ticks a sub-order and applies "usable" through the search screen's
 * own menu, then checks which stored sub-orders changed and that the results reload. The second
 * test checks that an empty keyword is refused locally without any API request.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.fromHome;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching orders by number, from the order list's menu, and acting on a ticked sub-order. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest {
    private SearchOrderActivity search;

    @Before
    public void openSearch() {
        OrderListActivity list = fromHome(R.id.layout_order, OrderListActivity.class);
        list.findViewById(R.id.titleBar_iv_right).performClick();
        // The menu is a popup window, read from the application shadow as the latest one shown.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_search).performClick();
        search = next(list, SearchOrderActivity.class);
    }

    @Test
    public void subOrderNumberFindsItsOrderAndTickedSubOrderBecomesUsable() {
        ((EditText) search.findViewById(R.id.et_search)).setText("DD2026120104");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        await("the found order", () -> rows(found) == 1);
        // DD2026120104 is a sub-order number; the single result is its parent order, T1003.
        assertEquals("T1003", search.mAdapter.getDataList().get(0).getSid());

        RecyclerView subOrders = row(found, 0).findViewById(R.id.recyclerView);
        assertEquals(2, rows(subOrders));
        row(subOrders, 0).findViewById(R.id.iv_cb).performClick();
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        click(search, R.id.tv_search);
        search.findViewById(R.id.titleBar_iv_right).performClick();
        View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
        // In the search screen's menu the search entry is hidden, leaving the action entries.
        assertEquals(View.GONE, menu.findViewById(R.id.layout_search).getVisibility());
        menu.findViewById(R.id.layout_usable).performClick();
        awaitToast("设置生效成功");
        // Only the ticked first sub-order, T1004, moves to status 2; its sibling T1005 keeps
        // status 1.
        assertEquals(2, store().first("tmsorder", "sid", "T1004").num("status"));
        assertEquals(1, store().first("tmsorder", "sid", "T1005").num("status"));
        // After the change the search results reload, still showing the one order, with the ticked
        // sub-order's new status.
        await("the reloaded search", () -> search.mAdapter.getDataList().get(0).getSub_order().get(0).getStatus() == 2);
        assertEquals(1, search.mAdapter.getDataList().size());
    }

    @Test
    public void emptyKeywordSendsNothing() {
        // apiCalls() counts requests made so far, so an unchanged count after the tap means
        // nothing was sent.
        long before = apiCalls();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的装载清单号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, apiCalls());
    }
}
