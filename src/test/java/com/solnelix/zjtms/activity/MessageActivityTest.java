package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /** The message centre as the home screen's message area opens it. */
    static ActivityController<MessageActivity> openCentre() {
        MainActivity main = MainActivityTest.openMain().get();
        MainActivityTest.shown(main).getView().findViewById(R.id.reLayout_message).performClick();
        Intent next = started(main, MessageActivity.class);
        return Robolectric.buildActivity(MessageActivity.class, next).setup();
    }

    /** Lays the list out; answers the row at the position of the app's adapter. */
    static View row(LRecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** The app's rows: the wrapper's, less the refresh header and the load-more footer. */
    static int rows(LRecyclerView list) {
        int count = list.getAdapter().getItemCount();
        return count - 1 - (list.getAdapter().getItemViewType(count - 1) == Integer.MIN_VALUE + 1 ? 1 : 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesShowUnreadAndOpenTheirList() {
        ActivityController<MessageActivity> controller = openCentre();
        MessageActivity centre = controller.get();
        LRecyclerView list = centre.findViewById(R.id.recyclerView);
        await("the categories", () -> rows(list) == 5);
        View logistics = row(list, 0);
        assertEquals("物流消息", text(logistics, R.id.tv_tongzhi));
        assertEquals("订单1已签收", text(logistics, R.id.tv_leirong));
        assertEquals("2026-12-01 09:30", text(logistics, R.id.tv_time));
        assertEquals(View.VISIBLE, logistics.findViewById(R.id.hongdian).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.hongdian).getVisibility());

        logistics.performClick();
        Intent next = started(centre, MessageListActivity.class);
        assertEquals(1, next.getIntExtra("type", 0));

        // Reading the list marks its messages read; back in the centre the dot is gone.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        LRecyclerView read = messages.findViewById(R.id.recyclerView_messagelist);
        await("the messages", () -> rows(read) == 2);
        controller.pause().resume();
        await("the dot gone", () -> row(list, 0).findViewById(R.id.hongdian).getVisibility() == View.GONE);
        assertEquals(0, store().where("message", "type", 1, "is_look", 0).size());
    }

    @Test
    public void failedLoadToastsServerMessage() {
        ActivityController<MessageActivity> controller = openCentre();
        LRecyclerView list = controller.get().findViewById(R.id.recyclerView);
        await("the categories", () -> rows(list) == 5);
        store().first("user", "id", 1).put("token", "gone");
        list.forceToRefresh();
        await("the toast", () -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, list.isPulldownToRefresh());
        assertEquals(5, rows(list));
    }
}
