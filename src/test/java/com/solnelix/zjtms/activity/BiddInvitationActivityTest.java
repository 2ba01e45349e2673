/*
 * Covers the bid-invitation list reached from the user centre and the cargo details it opens.
 * openInvitations fills the invitations and list fields and waits until four names are rendered.
 * It reads a column of TextViews with texts, borrowed from CargoFragmentTest. open(index) clicks a
 * row and returns the CargoDetailsActivity it started, whose intent carries the CargoBean under
 * cargoBean. The second test drives the group-bid dialog and reads the tender table through
 * store() to check that a repeat offer stores nothing.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.fragment.CargoFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CargoBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bid invitations, from the user centre: the cargo the user was invited to bid on. */
@RunWith(RobolectricTestRunner.class)
public class BiddInvitationActivityTest {
    private BiddInvitationActivity invitations;
    private RecyclerView list;

    private void openInvitations() {
        invitations = fromUserCentre(R.id.layout_yaoqing, BiddInvitationActivity.class);
        list = invitations.findViewById(R.id.recyclerView);
        // The names are the last data to render, so a count of four means the whole list is bound.
        await("the invitations", () -> texts(list, R.id.tv_name).size() == 4);
    }

    /** Opens the invitation at the row in its details screen. */
    private CargoDetailsActivity open(int index) {
        click(row(list, index));
        return next(invitations, CargoDetailsActivity.class);
    }

    @Test
    public void invitationsListAndOpenDetails() {
        openInvitations();
        assertEquals("竞价邀请", text(invitations, R.id.titleBar_tv_title));
        assertEquals(List.of("家具 35方", "机械配件 12吨", "建材 40吨", "纺织品 15吨"), texts(list, R.id.tv_name));
        // The first invitation reads 已结束. For the second only the prefix 剩余 3天 is checked, leaving
        // the rest of its countdown text free.
        List<String> left = texts(list, R.id.tv_leftTime);
        assertEquals("已结束", left.get(0));
        assertTrue(left.get(1).startsWith("剩余 3天"));

        CargoDetailsActivity details = open(1);
        View single = details.findViewById(R.id.tv_single);
        // The details load asynchronously. Waiting until tv_single is shown ensures the address is
        // filled before it is read. Row 1 carries the cargo with id "6".
        await("the details", single::isShown);
        assertEquals("6", ((CargoBean) details.getIntent().getSerializableExtra("cargoBean")).getId());
        assertEquals("浙江省宁波市江北区人民路77号", text(details, R.id.tv_originating));
    }

    @Test
    public void secondBidOnTheSameCargoIsRefused() {
        openInvitations();
        // 建材: the user's seeded offer on it is still bidding.
        CargoDetailsActivity details = open(2);
        View group = details.findViewById(R.id.tv_group);
        await("the details", group::isShown);
        click(group);
        // The group action opens a dialog, and ShadowDialog returns the latest one, into which the
        // count and price are typed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_count)).setText("5");
        ((EditText) dialog.findViewById(R.id.et_price)).setText("240");
        click(dialog.findViewById(R.id.tv_enter));
        awaitToast("您已对该货源报价");
        // Exactly one tender for user 1 and cargo 5 remains, which is the seeded one, so the
        // refused offer added no row.
        assertEquals(1, store().where("tender", "user_id", 1, "gorder_id", 5).size());
    }
}
