/*
 * Covers the offers tab of MainActivity against the stub store: filtering by the status tabs,
 * cancelling a bid from a row or from its details, editing the price in CargoDetailsActivity, and
 * a cancel the server refuses. openOffers sets the shared main, offers and list fields and waits
 * for all three offers in ALL order, so every test calls it first. tabShows and openDetails depend
 * on those fields. Row 0 is the offer on cargo 5, whose tender record each test checks or changes.
 */
package com.solnelix.zjtms.fragment;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.MainActivityTest.tab;
import static com.solnelix.zjtms.fragment.CargoFragmentTest.confirm;
import static com.solnelix.zjtms.fragment.CargoFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.CargoDetailsActivity;
import com.solnelix.zjtms.activity.MainActivity;
import com.solnelix.zjtms.bean.OfferBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My offers (the offers tab): the status tabs, cancelling a bid, a row to its cargo's details. */
@RunWith(RobolectricTestRunner.class)
public class OfferFragmentTest {
    /**
     * The tab's names in their default order; tabs and cancels are compared with this list or a
     * part of it, e.g. subList(1, 3) once row 0 is gone.
     */
    private static final List<String> ALL = List.of("货物　建材 40吨", "货物　家具 35方", "货物　纺织品 15吨");
    private MainActivity main;
    private View offers;
    private RecyclerView list;

    private void openOffers() {
        main = main();
        offers = tab(main, R.id.tab_offer, OfferFragment.class);
        list = offers.findViewById(R.id.recyclerView);
        await("the offers", () -> texts(list, R.id.tv_name).equals(ALL));
    }

    /** Taps the tab and waits until the list shows the offers expected there. */
    private void tabShows(int tabId, List<String> shown) {
        click(offers.findViewById(tabId));
        await("the tab's offers " + shown, () -> texts(list, R.id.tv_name).equals(shown));
    }

    /** Opens the row's cargo details, as the offer's details. */
    private CargoDetailsActivity openDetails(int index) {
        click(row(list, index));
        CargoDetailsActivity details = next(main, CargoDetailsActivity.class);
        // The tapped index travels as the "position" extra; the -1 default would show it was
        // missing.
        assertEquals(index, details.getIntent().getIntExtra("position", -1));
        View options = details.findViewById(R.id.layout_myOfferOption);
        // Waiting on the own-offer options panel, not just any view, makes sure the details opened
        // as an offer's and have loaded.
        await("the details", options::isShown);
        return details;
    }

    @Test
    public void offersByStatusTab() {
        openOffers();
        // Only the first row shows its option buttons; it is the one still being bid on, as the
        // bidding tab below confirms.
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE), List.of(
                row(list, 0).findViewById(R.id.layout_option).getVisibility(),
                row(list, 1).findViewById(R.id.layout_option).getVisibility(),
                row(list, 2).findViewById(R.id.layout_option).getVisibility()));
        // Each status tab shows exactly one of the three offers, and the all tab restores the full
        // list.
        tabShows(R.id.tv_bidding, List.of("货物　建材 40吨"));
        tabShows(R.id.tv_bid, List.of("货物　纺织品 15吨"));
        tabShows(R.id.tv_unbid, List.of("货物　家具 35方"));
        tabShows(R.id.tv_all, ALL);
    }

    @Test
    public void cancelFromTheRow() {
        openOffers();
        // Row 0's cancel button asks for confirmation before anything is sent.
        click(row(list, 0).findViewById(R.id.tv_cancle));
        confirm("确定取消竞价么？");
        awaitToast("取消竞价成功");
        assertEquals(ALL.subList(1, 3), texts(list, R.id.tv_name));
        // The tender for cargo 5 is deleted from the store, not only dropped from the list.
        assertNull(store().first("tender", "gorder_id", 5));
    }

    @Test
    public void editInDetailsThenCheckOffer() {
        openOffers();
        CargoDetailsActivity details = openDetails(0);
        // Offers open the details with an OfferBean extra; its gorder_id 5 matches the tender
        // record edited below.
        assertEquals("5", ((OfferBean) details.getIntent().getSerializableExtra("offerBean")).getGorder_id());
        assertEquals("竞标价格\n￥250.00/吨", text(details, R.id.tv_offerPrice));

        click(details.findViewById(R.id.tv_editOffer));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText price = dialog.findViewById(R.id.et_price);
        // The edit dialog is filled in with the current price 250.00 and count 10.
        assertEquals("250.00", price.getText().toString());
        assertEquals("10", ((EditText) dialog.findViewById(R.id.et_count)).getText().toString());
        // Only the price changes: 255 is stored as 255.00 while the count stays 10, as the details
        // text shows.
        price.setText("255");
        click(dialog.findViewById(R.id.tv_enter));
        TextView offer = details.findViewById(R.id.tv_offerDetails);
        await("the edit", offer::isShown);
        assertEquals("竞标数量/价格\n10吨/￥255.00", offer.getText().toString());
        assertEquals("255.00", store().first("tender", "gorder_id", 5).str("amount"));

        click(details.findViewById(R.id.tv_checkOffer));
        returnTo(main, details);
        // Back on the list, the wait watches the first row's price line for 255.00, and the order
        // of names stays as in ALL.
        await("the changed offer", () -> texts(list, R.id.tv_price).get(0).equals("竞标价格　￥255.00/吨"));
        assertEquals(ALL, texts(list, R.id.tv_name));
    }

    @Test
    public void cancelInDetailsRemovesTheRow() {
        openOffers();
        CargoDetailsActivity details = openDetails(0);
        click(details.findViewById(R.id.tv_cancleOffer));
        confirm("确定取消竞价么？");
        awaitToast("取消竞价成功");
        returnTo(main, details);
        assertEquals(ALL.subList(1, 3), texts(list, R.id.tv_name));
        assertNull(store().first("tender", "gorder_id", 5));
    }

    @Test
    public void cancelOfAClosedBidIsRefused() {
        openOffers();
        // Meanwhile the shipper closed the bidding and awarded it.
        store().first("tender", "gorder_id", 5).put("status", 2);
        click(row(list, 0).findViewById(R.id.tv_cancle));
        confirm("确定取消竞价么？");
        // The tender's status 2 makes the cancel fail with a toast, and the list keeps all three
        // rows.
        awaitToast("竞价已结束，不能修改或取消");
        assertEquals(ALL, texts(list, R.id.tv_name));
    }
}
