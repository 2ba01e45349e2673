package com.solnelix.zjtms.fragment;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cargo hall (the centre tab): sorting, a row to its details, "查看报价" to the offers tab. */
@RunWith(RobolectricTestRunner.class)
public class CargoFragmentTest {
    /** The logged-in user's main screen. */
    public static MainActivity main() {
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks after the looper has run, as a user's taps come one after another. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    /** Starts the screen the intent names, once the tap that sent it has passed. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the tab (or the centre entry) and answers the view of the fragment it shows. */
    public static View tab(MainActivity main, int tabId, Class<? extends Fragment> type) {
        click(main.findViewById(tabId));
        return shown(main, type);
    }

    /** The view of the fragment of that type, which must be the one shown. */
    public static View shown(MainActivity main, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment) && fragment.isVisible()) return fragment.getView();
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * The texts of one view in each row of the list, each row bound as the list binds it (rows below
     * the screen count too; the refresh header and load-more footer have negative view types).
     */
    @SuppressWarnings("unchecked")
    public static List<String> texts(RecyclerView list, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) < 0) continue;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView view = holder.itemView.findViewById(viewId);
            if (view != null) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The row's view, scrolled into sight as a user scrolls to tap it. */
    public static View row(RecyclerView list, int index) {
        list.scrollToPosition(index + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** Confirms the alert on top. */
    public static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.alert_tv_message)).getText().toString());
        click(dialog.findViewById(R.id.alert_btn_enter));
    }

    @Test
    public void hallSortsOpensDetailsAndBidLeadsToOffers() {
        MainActivity main = main();
        View hall = tab(main, R.id.layout_cargo, CargoFragment.class);
        RecyclerView list = hall.findViewById(R.id.recyclerView);
        await("the hall", () -> texts(list, R.id.tv_name).size() == 3);
        assertEquals(List.of("电子产品 100件", "日用百货 20方", "钢材 30吨"), texts(list, R.id.tv_name));
        assertEquals(List.of("一口价", "一口价", "参考价"), texts(list, R.id.tv_priceType));
        assertTrue(hall.findViewById(R.id.tv_none).isSelected());

        click(hall.findViewById(R.id.tv_load));
        await("sorted by loading date", () -> texts(list, R.id.tv_name).get(0).equals("日用百货 20方"));
        assertEquals(List.of("日用百货 20方", "钢材 30吨", "电子产品 100件"), texts(list, R.id.tv_name));
        assertTrue(hall.findViewById(R.id.tv_load).isSelected());

        // 日用百货: a fixed price, single bids only, so its bid is a direct pick.
        click(row(list, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        CargoDetailsActivity details = start(CargoDetailsActivity.class, intent);
        assertEquals("2", ((CargoBean) intent.getSerializableExtra("cargoBean")).getId());
        View single = details.findViewById(R.id.tv_single);
        await("the details", () -> single.isShown());
        assertFalse(details.findViewById(R.id.tv_group).isEnabled());
        click(single);
        confirm("确定直摘么？");
        TextView offer = details.findViewById(R.id.tv_offerDetails);
        await("the bid", () -> offer.isShown());
        assertEquals("竞标数量/价格\n20方/￥150.00", offer.getText().toString());
        assertEquals("20", store().first("tender", "user_id", 1, "gorder_id", 2).str("take_quantity"));

        click(details.findViewById(R.id.tv_checkOffer));
        assertTrue(details.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).receiveResult(intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(main.findViewById(R.id.tab_offer).isSelected());
        RecyclerView offers = shown(main, OfferFragment.class).findViewById(R.id.recyclerView);
        await("the offers", () -> texts(offers, R.id.tv_name).contains("货物　日用百货 20方"));
    }
}
