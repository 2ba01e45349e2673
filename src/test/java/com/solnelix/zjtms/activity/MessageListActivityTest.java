/*
 * Tests a category's message list, opened through the message centre: paging by ten with an
 * end-of-list footer, refresh, the screen each message type starts, the logout message, and a
 * failed load. open finds the requested category's row by its position in the store's
 * message_category table. It keeps the started list in the messages and list fields, which tap and
 * footer then use. message adds unread messages with empty targets for user 1.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.scrollToEnd;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CargoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    /**
     * Set by open, or directly in failedLoadToastsServerMessage; each call to open replaces them.
     */
    private MessageListActivity messages;
    private LRecyclerView list;

    /** The message list of a category, as the message centre opens it from the category's row. */
    private void open(int category) {
        MessageActivity centre = MessageActivityTest.openCentre().get();
        LRecyclerView categories = centre.findViewById(R.id.recyclerView);
        await("the categories", () -> rows(categories) > 0);
        // The row index is the table index of the first category with that type, so this relies on
        // the centre listing categories in store order.
        int position = 0;
        while (store().table("message_category").get(position).num("type") != category) position++;
        row(categories, position).performClick();
        messages = next(centre, MessageListActivity.class);
        list = messages.findViewById(R.id.recyclerView_messagelist);
    }

    /** Taps the message at the position; answers the screen it started, or null. */
    private Intent tap(int position) {
        row(list, position).performClick();
        // Returns null when the tap started nothing.
        return shadowOf(messages).getNextStartedActivity();
    }

    private static void message(int type, int messageType, String content, String ctime) {
        // time_text drops the first five characters, the year and its dash: 2026-11-10 10:00 gives
        // 11-10 10:00.
        store().add("message", "user_id", 1, "type", type, "message_type", messageType, "message_value",
                new Store.Rec().with("gorder_sid", "", "order_sid", "", "waybill_id", ""),
                "content", content, "ctime_text", ctime, "time_text", ctime.substring(5), "is_look", 0);
    }

    @Test
    public void pagesThroughTheCategory() {
        // Adds twelve messages dated 2026-11-10 to 2026-11-21 to the two seeded ones. That makes
        // fourteen, a page of ten plus a page of four.
        for (int i = 10; i < 22; i++) message(1, 53, "运单" + i + "已到达", "2026-11-" + i + " 10:00");
        open(1);
        await("the first page", () -> rows(list) == 10);
        assertEquals("物流消息", text(messages, R.id.titleBar_tv_title));
        // Each text is prefixed with the category name in brackets, and the newest, seeded message
        // comes first.
        assertEquals("【物流消息】订单1已签收", text(row(list, 0), R.id.tv_leirong));
        assertEquals("2026-12-01 09:30", text(row(list, 0), R.id.tv_time));

        scrollToEnd(list);
        await("the second page", () -> rows(list) == 14);
        // Row 13 is the oldest message, from the 10th, because the list runs newest first.
        assertEquals("【物流消息】运单10已到达", text(row(list, 13), R.id.tv_leirong));
        scrollToEnd(list);
        // A scroll past the last page only shows the all-loaded footer and adds no rows.
        await("the end of the list", () -> "已经全部为你呈现了".equals(footer()));
        assertEquals(14, rows(list));
        // Loading the pages marked every type-1 message read.
        assertEquals(0, store().where("message", "type", 1, "is_look", 0).size());

        // After a refresh the list holds just the first page again, ten rows, headed by this new
        // message.
        message(1, 50, "订单2已签收", "2026-12-02 08:00");
        list.forceToRefresh();
        await("the refreshed list", () -> rows(list) == 10
                && text(row(list, 0), R.id.tv_leirong).endsWith("订单2已签收"));
    }

    /** The hint the list's footer shows. */
    private String footer() {
        // The footer is the row after the last message; its first child holds the hint in its own
        // second child. An invisible footer counts as empty text.
        ViewGroup content = (ViewGroup) ((ViewGroup) row(list, rows(list))).getChildAt(0);
        return content.getVisibility() == View.VISIBLE ? ((TextView) content.getChildAt(1)).getText().toString() : "";
    }

    @Test
    public void messagesOpenTheirTargets() {
        open(1);
        // Category 1 has two seeded messages: row 0 opens order details and row 1 opens waybill
        // details, each with id 1.
        await("the messages", () -> rows(list) == 2);
        Intent order = tap(0);
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("orderId"));
        Intent waybill = tap(1);
        assertEquals(WaybillDetailActivity.class.getName(), waybill.getComponent().getClassName());
        assertEquals("1", waybill.getStringExtra("id"));

        // In category 2, row 0 sends the main screen to its offers tab and row 1 opens cargo
        // details carrying a cargo bean.
        open(2);
        await("the messages", () -> rows(list) == 2);
        Intent offers = tap(0);
        assertEquals(MainActivity.class.getName(), offers.getComponent().getClassName());
        assertTrue(offers.getBooleanExtra("toOffer", false));
        Intent cargo = tap(1);
        assertEquals(CargoDetailsActivity.class.getName(), cargo.getComponent().getClassName());
        assertEquals("1", ((CargoBean) cargo.getSerializableExtra("cargoBean")).getId());

        open(3);
        await("the messages", () -> rows(list) == 1);
        assertTrue(tap(0).getBooleanExtra("toUser", false));

        // A category 5 message opens order details with status 8, where the abnormal event text is
        // then loaded.
        open(5);
        await("the messages", () -> rows(list) == 1);
        row(list, 0).performClick();
        OrderDetailsActivity abnormal = next(messages, OrderDetailsActivity.class);
        assertEquals(8, abnormal.getIntent().getIntExtra("status", 0));
        await("the event", () -> "车辆在途延误超过2小时".equals(text(abnormal, R.id.tv_messageContent)));
    }

    @Test
    public void loginElsewhereLogsOut() {
        // Message type 7 is the logout message; message type 99 is not acted on.
        message(3, 7, "你的账号已在其他设备登录", "2026-12-03 08:00");
        message(3, 99, "系统维护通知", "2026-12-02 08:00");
        open(3);
        await("the messages", () -> rows(list) == 3);
        // Row 0 must be the type-7 message, which opens login and clears the user info; tapping
        // row 1 starts nothing.
        assertNull(tap(1));
        Intent login = tap(0);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(app().getUserInfo());
    }

    @Test
    public void failedLoadToastsServerMessage() {
        MessageActivity centre = MessageActivityTest.openCentre().get();
        await("the categories", () -> rows(centre.findViewById(R.id.recyclerView)) > 0);
        // The token is replaced after the categories have loaded, so only the list's own request
        // is refused and the list stays empty.
        user().put("token", "gone");
        row(centre.findViewById(R.id.recyclerView), 0).performClick();
        messages = next(centre, MessageListActivity.class);
        awaitToast("请重新登录");
        assertEquals(0, rows(messages.findViewById(R.id.recyclerView_messagelist)));
    }
}
