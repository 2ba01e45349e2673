/*
 * Tests the evaluations screen. It opens on the comments the user has received, each without a
 * rating or delete button. The all_mark_my_bad view switches to the user's own comments, which can
 * be deleted through the pop popup confirmed with bt_pop. Counts are read from the adapter, and
 * every wait checks content as well as count wherever both lists could have the same size.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.scrollToEnd;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The evaluations, from the user centre's 评价 entry: the two tabs, paging, deleting an own comment. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    /**
     * Set by open and read by rows and the row checks.
     */
    private EvaluateActivity evaluate;
    private RecyclerView list;

    /** The evaluations as the user centre opens them, once the received ones (the first tab) have loaded. */
    private void open() {
        evaluate = fromUserCentre(R.id.layout_pingjia, EvaluateActivity.class);
        list = evaluate.findViewById(R.id.recyclerView_evaluate);
        // Waits for any row, since the received tab is the first to load.
        await("the received comments", () -> rows() > 0);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows that have not been laid out
     * still count.
     */
    private int rows() {
        return evaluate.recyclerAdapter.getItemCount();
    }

    @Test
    public void tabsListReceivedAndOwnCommentsAndOwnOnesDelete() {
        open();
        assertEquals(2, rows());
        View first = row(list, 0);
        assertEquals("王老板", text(first, R.id.tv_name));
        assertEquals("订单号: DD2026120116", text(first, R.id.tv_dindanhao));
        // Received comments hide both the rating and the delete button.
        assertEquals(View.GONE, first.findViewById(R.id.ratingBar).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.bt_delete).getVisibility());
        View second = row(list, 1);
        assertEquals("准时送达，服务很好", text(second, R.id.tv_text));
        // The star count follows the comment's score: 5 here and 3 for the own comment below.
        assertEquals(5, ((RatingBar) second.findViewById(R.id.ratingBar)).getNumStars());

        evaluate.findViewById(R.id.all_mark_my_bad).performClick();
        // The received tab also shows two rows, so the test checks the first row's text as well to
        // be sure the own comments have replaced them.
        await("the own comments", () -> rows() == 2 && "卸货等待较久".equals(text(row(list, 0), R.id.tv_text)));
        View own = row(list, 0);
        assertEquals(3, ((RatingBar) own.findViewById(R.id.ratingBar)).getNumStars());
        own.findViewById(R.id.bt_delete).performClick();
        // Delete first opens a confirmation popup; the request is sent only once bt_pop is
        // clicked.
        assertTrue(evaluate.pop.isShowing());
        evaluate.bt_pop.performClick();
        awaitToast("删除成功");
        assertEquals(1, rows());
        // The other own comment is left in the list.
        assertEquals("装货及时，结算爽快", text(row(list, 0), R.id.tv_text));
        assertNull(store().first("comment", "comment", "卸货等待较久"));
    }

    @Test
    public void receivedCommentsLoadPageByPage() {
        // Adds ten comments received by user 1 from user 2, giving twelve in all.
        for (int i = 0; i < 10; i++)
            store().add("comment", "from_user_id", 2, "to_user_id", 1, "user_name", "李经理", "avatar", "", "score", 4,
                    "comment", "第" + i + "条", "order_id", "DD2026120115", "ctime_text", "2026-12-05 08:00");
        open();
        assertEquals(10, rows());
        scrollToEnd(list);
        await("the second page", () -> rows() == 12);
        // The added comments fill the first page and the seeded ones come after them, so index 11
        // is the second seeded received comment.
        assertEquals("准时送达，服务很好", evaluate.recyclerAdapter.getDataList().get(11).getComment());
    }

    @Test
    public void deletingAGoneCommentToastsTheServerMessage() {
        open();
        evaluate.findViewById(R.id.all_mark_my_bad).performClick();
        await("the own comments", () -> rows() == 2 && "卸货等待较久".equals(text(row(list, 0), R.id.tv_text)));
        row(list, 0).findViewById(R.id.bt_delete).performClick();
        // Removes the comment from the store after the popup opens but before confirming, so the
        // server's delete fails.
        store().table("comment").remove(store().first("comment", "comment", "卸货等待较久"));
        evaluate.bt_pop.performClick();
        // The server's own message is shown as the toast, and both rows stay in the list.
        awaitToast("记录不存在");
        assertEquals(2, rows());
    }
}
