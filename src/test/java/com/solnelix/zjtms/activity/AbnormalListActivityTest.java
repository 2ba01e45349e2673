/*
 * Drives the abnormal-event list under Robolectric. The list is opened from the home tile, and the
 * tests check row rendering, paging, and a refresh after the stored token changes. openFromHome
 * fills the shared abnormal and list fields and waits on the adapter count, so each test calls it
 * before touching either field. A click is followed by reading the started intent, and the details
 * screen is then built from that intent with details(next). Data come from seeded store records,
 * and loadsPageByPage adds ten more before opening.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.fromHome;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.scrollToEnd;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.OrderDetailsActivityTest.details;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Abnormal events, from the home tile 异常事件: the list newest first, paging, an event's details. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalListActivityTest {
    private AbnormalListActivity abnormal;
    private LRecyclerView list;

    /**
     * Loading is asynchronous, so this waits on the adapter count rather than on row views. The
     * count must match what the first load returns at that moment: 2 with the seed alone, or 10
     * once ten events are added, since the first page then stops at ten of twelve.
     */
    private void openFromHome(int events) {
        abnormal = fromHome(R.id.layout_abnormal, AbnormalListActivity.class);
        list = abnormal.findViewById(R.id.recyclerView);
        await("the events", () -> abnormal.mAdapter.getItemCount() == events);
    }

    @Test
    public void listsEventsAndOpensAnOpenOneToHandle() {
        openFromHome(2);
        // Row 0 is the newest event. Its marker view is INVISIBLE rather than GONE, so it keeps
        // its space, while row 1 shows the marker.
        View handled = row(list, 0);
        assertEquals("货物破损", text(handled, R.id.tv_type));
        assertEquals("2026-11-30 16:00", text(handled, R.id.tv_time));
        assertEquals(View.INVISIBLE, handled.findViewById(R.id.view).getVisibility());
        View open = row(list, 1);
        assertEquals("车辆在途延误超过2小时", text(open, R.id.tv_content));
        assertEquals(View.VISIBLE, open.findViewById(R.id.view).getVisibility());
        // Clicking the row with the visible marker starts details with status 8 and orderId "1".
        // That screen shows its bottom-right action with the label 处理.
        open.performClick();
        Intent next = shadowOf(abnormal).getNextStartedActivity();
        assertEquals(8, next.getIntExtra("status", 0));
        assertEquals("1", next.getStringExtra("orderId"));
        OrderDetailsActivity details = details(next);
        assertEquals("异常事件详情", text(details, R.id.titleBar_tv_title));
        assertEquals("订单编号 DD2026120111", text(details, R.id.tv_orderNo));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_bottom_right).getVisibility());
        assertEquals("处理", text(details, R.id.tv_bottom_right));
    }

    @Test
    public void loadsPageByPage() {
        // Ten events with one shared ctime and contents 延误0 to 延误9. With the two seeded events the
        // store then holds twelve. 延误9 coming first shows that among equal times the last one
        // added is listed first.
        for (int i = 0; i < 10; i++)
            store().add("abnormal", "user_id", 1, "order_sid", "T1012", "status", 1, "type", "运输延误",
                    "content", "延误" + i, "ctime", "2026-12-02 10:00", "name", "在途延误预警", "type_text", "时效预警",
                    "handle_content", "");
        openFromHome(10);
        assertEquals("延误9", abnormal.mAdapter.getDataList().get(0).getContent());
        // Reaching the end triggers the next page. 12 is the 10 from the first page plus the 2
        // left over, with the seeded event last.
        scrollToEnd(list);
        await("the second page", () -> abnormal.mAdapter.getItemCount() == 12);
        assertEquals("车辆在途延误超过2小时", abnormal.mAdapter.getDataList().get(11).getContent());
    }

    @Test
    public void refreshAfterTheSessionEndedToastsTheServerMessage() {
        openFromHome(2);
        // After the token changes, the next request is answered with the server's re-login
        // message. The test expects the pull-down refresh to end and the two rows already loaded
        // to stay.
        user().put("token", "elsewhere");
        list.forceToRefresh();
        awaitToast("请重新登录");
        await("the refresh ended", () -> !list.isPulldownToRefresh());
        assertEquals(2, abnormal.mAdapter.getItemCount());
    }
}
