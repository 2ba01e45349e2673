/*
 * Drives the cargo hall tab inside MainActivity under Robolectric, with the stub server's store
 * behind it. The test waits for the list, checks the default order and the price-type labels, and
 * switches to the loading-date sort. It then follows one row into CargoDetailsActivity, places a
 * single bid there and returns to the offers tab. The two public static helpers, texts and
 * confirm, are shared with OfferFragmentTest for reading row texts and accepting the latest alert.
 * Each await comes before the matching assertions because the list and the details fill in
 * asynchronously.
 */
package com.solnelix.zjtms.fragment;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.MainActivityTest.shown;
import static com.solnelix.zjtms.activity.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.CargoDetailsActivity;
import com.solnelix.zjtms.activity.MainActivity;
import com.solnelix.zjtms.bean.CargoBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cargo hall (the centre tab): sorting, a row to its details, "查看报价" to the offers tab. */
@RunWith(RobolectricTestRunner.class)
public class CargoFragmentTest {
    /** The texts of one view in each row of the list (rows below the screen count too). */
    public static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            TextView view = row(list, i).findViewById(viewId);
            // Rows whose layout lacks the view are skipped rather than adding an empty string, so
            // the result can be shorter than rows(list) and its indices need not match row
            // positions.
            if (view != null) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Confirms the alert on top. */
    public static void confirm(String message) {
        // Only the most recently shown dialog is checked, so if another dialog opened after the
        // alert, the message assertion fails instead of confirming the wrong one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog, R.id.alert_tv_message));
        // The enter button is what goes ahead with the confirmed action; callers wait for its
        // result afterwards.
        click(dialog.findViewById(R.id.alert_btn_enter));
    }

    @Test
    public void hallSortsOpensDetailsAndBidLeadsToOffers() {
        MainActivity main = main();
        View hall = tab(main, R.id.layout_cargo, CargoFragment.class);
        RecyclerView list = hall.findViewById(R.id.recyclerView);
        // Waiting for exactly three names keeps the assertions below from reading a list that is
        // still filling.
        await("the hall", () -> texts(list, R.id.tv_name).size() == 3);
        assertEquals(List.of("电子产品 100件", "日用百货 20方", "钢材 30吨"), texts(list, R.id.tv_name));
        assertEquals(List.of("一口价", "一口价", "参考价"), texts(list, R.id.tv_priceType));
        assertTrue(hall.findViewById(R.id.tv_none).isSelected());

        click(hall.findViewById(R.id.tv_load));
        // Sorting reloads asynchronously, so the wait watches the first name change from 电子产品 to
        // 日用百货 before the whole order is compared.
        await("sorted by loading date", () -> texts(list, R.id.tv_name).get(0).equals("日用百货 20方"));
        assertEquals(List.of("日用百货 20方", "钢材 30吨", "电子产品 100件"), texts(list, R.id.tv_name));
        assertTrue(hall.findViewById(R.id.tv_load).isSelected());

        // 日用百货: a fixed price, single bids only, so its bid is a direct pick.
        click(row(list, 0));
        CargoDetailsActivity details = next(main, CargoDetailsActivity.class);
        // The row hands its CargoBean over as the "cargoBean" extra; id 2 ties the tapped row to
        // the store record that the bid is looked up by below (gorder_id 2).
        assertEquals("2", ((CargoBean) details.getIntent().getSerializableExtra("cargoBean")).getId());
        View single = details.findViewById(R.id.tv_single);
        await("the details", single::isShown);
        // The group option is disabled for this cargo, so the single bid is the only way in.
        assertFalse(details.findViewById(R.id.tv_group).isEnabled());
        click(single);
        confirm("确定直摘么？");
        TextView offer = details.findViewById(R.id.tv_offerDetails);
        await("the bid", () -> offer.isShown());
        assertEquals("竞标数量/价格\n20方/￥150.00", offer.getText().toString());
        // The tender row for user 1 and cargo 2 records the full 20 as take_quantity, the same
        // quantity the offer text shows.
        assertEquals("20", store().first("tender", "user_id", 1, "gorder_id", 2).str("take_quantity"));

        click(details.findViewById(R.id.tv_checkOffer));
        // returnTo brings MainActivity back once the details screen has finished; the switch to
        // the offers tab is checked there.
        returnTo(main, details);
        assertTrue(main.findViewById(R.id.tab_offer).isSelected());
        assertTrue(shown(main) instanceof OfferFragment);
        RecyclerView offers = shown(main).getView().findViewById(R.id.recyclerView);
        await("the offers", () -> texts(offers, R.id.tv_name).contains("货物　日用百货 20方"));
    }
}
