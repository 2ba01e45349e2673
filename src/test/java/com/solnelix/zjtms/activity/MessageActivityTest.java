/*
 * Tests the message centre opened from the home screen's message area: five categories with their
 * latest message, time and unread dot, opening a category's list, the dot clearing after reading,
 * and a failed refresh that keeps the existing rows. openCentre is package-visible so
 * MessageListActivityTest starts from the same screen.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /** The message centre as the home screen's message area opens it. */
    static ActivityController<MessageActivity> openCentre() {
        MainActivity main = main();
        click(main.findViewById(R.id.reLayout_message));
        // Builds the centre from the intent the home screen started, so it receives the same
        // extras.
        return Robolectric.buildActivity(MessageActivity.class, started(main, MessageActivity.class)).setup();
    }

    @Test
    public void categoriesShowUnreadAndOpenTheirList() {
        ActivityController<MessageActivity> controller = openCentre();
        MessageActivity centre = controller.get();
        LRecyclerView list = centre.findViewById(R.id.recyclerView);
        // Categories load asynchronously; all five must be bound before any row is read.
        await("the categories", () -> rows(list) == 5);
        View logistics = row(list, 0);
        assertEquals("物流消息", text(logistics, R.id.tv_tongzhi));
        assertEquals("订单1已签收", text(logistics, R.id.tv_leirong));
        assertEquals("2026-12-01 09:30", text(logistics, R.id.tv_time));
        // Row 0 has unread messages and shows the red dot; row 2 has none.
        assertEquals(View.VISIBLE, logistics.findViewById(R.id.hongdian).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.hongdian).getVisibility());

        logistics.performClick();
        MessageListActivity messages = next(centre, MessageListActivity.class);
        // The logistics category passes type 1; the default of 0 would mean the extra was missing.
        assertEquals(1, messages.getIntent().getIntExtra("type", 0));

        // Reading the list marks its messages read; back in the centre the dot is gone.
        LRecyclerView read = messages.findViewById(R.id.recyclerView_messagelist);
        await("the messages", () -> rows(read) == 2);
        // Here the centre shows the changed read state only after this pause and resume cycle.
        controller.pause().resume();
        await("the dot gone", () -> row(list, 0).findViewById(R.id.hongdian).getVisibility() == View.GONE);
        // No unread type-1 messages may be left in the store.
        assertEquals(0, store().where("message", "type", 1, "is_look", 0).size());
    }

    @Test
    public void failedLoadToastsServerMessage() {
        ActivityController<MessageActivity> controller = openCentre();
        LRecyclerView list = controller.get().findViewById(R.id.recyclerView);
        await("the categories", () -> rows(list) == 5);
        // Replacing the stored token makes the next request fail with the relogin message.
        user().put("token", "gone");
        list.forceToRefresh();
        awaitToast("请重新登录");
        // Idling lets the failed refresh finish; afterwards pull-down refresh is off and the five
        // earlier rows remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, list.isPulldownToRefresh());
        assertEquals(5, rows(list));
    }
}
