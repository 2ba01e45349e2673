/*
 * Tests bidding on a cargo opened from the hall tab of the main screen. openSteel opens the third
 * hall row and waits until the bidding options show. bid taps a bid option, fills count and price
 * when they are given, and confirms. The tests check the dialog, the details screen after the bid,
 * and the tender row stored for user 1 on gorder_id 1.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.activity.MainActivityTest.tab;
import static com.solnelix.zjtms.fragment.CargoFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.fragment.CargoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Bidding on a cargo from the hall: a group bid and a single bid through the bidding dialog. */
@RunWith(RobolectricTestRunner.class)
public class CargoDetailsActivityTest {
    /** Opens 钢材 (a reference price, group bids allowed) from the hall sorted by default. */
    private CargoDetailsActivity openSteel() {
        MainActivity main = main();
        RecyclerView list = tab(main, R.id.layout_cargo, CargoFragment.class).findViewById(R.id.recyclerView);
        // The hall is expected to list three cargoes, and row 2 is the steel one.
        await("the hall", () -> texts(list, R.id.tv_name).size() == 3);
        click(row(list, 2));
        CargoDetailsActivity details = next(main, CargoDetailsActivity.class);
        View options = details.findViewById(R.id.layout_biddingOption);
        // The details load asynchronously; the bidding options becoming visible marks the load as
        // done.
        await("the details", options::isShown);
        return details;
    }

    private Dialog bid(CargoDetailsActivity details, int optionId, String count, String price) {
        click(details.findViewById(optionId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null leaves a field as it is, while "" clears it, which is how the empty-field checks
        // are triggered.
        if (count != null) ((EditText) dialog.findViewById(R.id.et_count)).setText(count);
        if (price != null) ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        click(dialog.findViewById(R.id.tv_enter));
        return dialog;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void groupBidShowsMyOffer() {
        CargoDetailsActivity details = openSteel();
        assertEquals("浙江省杭州市西湖区文三路100号", text(details.findViewById(R.id.tv_originating)));
        assertTrue(text(details.findViewById(R.id.tv_leftTime)).startsWith("距竞价结束\n3天"));
        assertTrue(details.findViewById(R.id.tv_group).isEnabled());

        Dialog dialog = bid(details, R.id.tv_group, "10", "300");
        // The total is count times price: 10 × 300 shows as ￥3000.0.
        assertEquals("投标总计：￥3000.0", text(dialog.findViewById(R.id.tv_totalPrice)));
        TextView offer = details.findViewById(R.id.tv_offerDetails);
        await("the bid", offer::isShown);
        // After a bid the options hide, the success tips show, and the offer is shown as quantity
        // and price with two decimals.
        assertEquals("竞标数量/价格\n10吨/￥300.00", text(offer));
        assertTrue(details.findViewById(R.id.layout_successTips).isShown());
        assertFalse(details.findViewById(R.id.layout_biddingOption).isShown());
        Store.Rec tender = store().first("tender", "user_id", 1, "gorder_id", 1);
        // A group bid stores is_group 1, the unit price "300.00" as amount, and status 1.
        assertEquals(1, tender.num("is_group"));
        assertEquals("300.00", tender.str("amount"));
        assertEquals(1, tender.num("status"));
    }

    @Test
    public void singleBidTakesTheWholeCargo() {
        CargoDetailsActivity details = openSteel();
        Dialog dialog = bid(details, R.id.tv_single, null, "310");
        // A single bid hides the count field and takes the whole 30 吨, stored as take_quantity
        // with is_group 0.
        assertFalse(dialog.findViewById(R.id.layout_bidding_count).isShown());
        TextView offer = details.findViewById(R.id.tv_offerDetails);
        await("the bid", offer::isShown);
        assertEquals("竞标数量/价格\n30吨/￥310.00", text(offer));
        Store.Rec tender = store().first("tender", "user_id", 1, "gorder_id", 1);
        assertEquals(0, tender.num("is_group"));
        assertEquals("30", tender.str("take_quantity"));
    }

    @Test
    public void biddingDialogChecksCountAndPrice() {
        CargoDetailsActivity details = openSteel();
        // The checks run in order: missing count, then count over the total (31 > 30), then
        // missing price. The dialog stays open and no tender is stored.
        bid(details, R.id.tv_group, "", "");
        assertEquals("请输入投标数量", ShadowToast.getTextOfLatestToast());
        bid(details, R.id.tv_group, "31", "");
        assertEquals("投标数量不能超过总数量", ShadowToast.getTextOfLatestToast());
        Dialog dialog = bid(details, R.id.tv_group, "30", "");
        assertEquals("请输入投标价格", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(store().first("tender", "gorder_id", 1));
    }
}
