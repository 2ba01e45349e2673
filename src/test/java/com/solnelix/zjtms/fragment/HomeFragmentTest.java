/*
 * Exercises the home tab of MainActivity: the dashboard counts, ads, slider and message list,
 * pull-to-refresh, the certification and permission guards on the tiles, and driver-mode location
 * reporting. Each test first shapes the stub server's store or the current user record, then calls
 * home(). That call opens MainActivity and waits for the swipe-refresh spinner to stop, so
 * anything written before it appears in the first load. home() also sets the main field, which the
 * started(...) checks later read. The test that sets zjtms.* system properties clears them in a
 * finally block so they cannot leak into other tests.
 */
package com.solnelix.zjtms.fragment;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.EnterpriseActivity;
import com.solnelix.zjtms.activity.MainActivity;
import com.solnelix.zjtms.activity.OrderListActivity;
import com.solnelix.zjtms.activity.PersonalActivity;
import com.solnelix.zjtms.activity.WebActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;

    /** Counts start from none: the seeded orders, waybills and events go. */
    private static void clearOrders() {
        // Each table is emptied in place through store().table(...), so the rows a test adds
        // afterwards are the only ones the dashboard can count.
        for (String table : new String[]{"tmsorder", "waybill", "abnormal"}) store().table(table).clear();
    }

    /** The main screen's home tab, once the dashboard has arrived. */
    private View home() {
        // home() has to run before any started(main, ...) check, because main is assigned only
        // here.
        main = main();
        View home = shown(main).getView();
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipRefresh);
        // The spinner stopping is taken as the sign the dashboard answer has been applied; badges
        // read earlier could still hold their defaults.
        await("the dashboard", () -> !refresh.isRefreshing());
        return home;
    }

    private static String badge(View home, int id) {
        TextView badge = home.findViewById(id);
        // A hidden badge reads as an empty string; the tests expect "" wherever none of the orders
        // they added fit that badge.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }


    @Test
    public void dashboardShowsCountsSlidesAdsAndMessages() {
        clearOrders();
        // User 1 gets two status-3 orders and one status-1 order, and user 2 gets one status-3
        // order; tv_canvassion then reads 2, not 3, so only user 1's rows count.
        store().add("tmsorder", "user_id", 1, "status", 3);
        store().add("tmsorder", "user_id", 1, "status", 3);
        store().add("tmsorder", "user_id", 1, "status", 1);
        store().add("tmsorder", "user_id", 2, "status", 3);
        // One waybill and one status-1 abnormal row for user 1 give the transport and abnormal
        // badges their 1.
        store().add("waybill", "user_id", 1);
        store().add("abnormal", "user_id", 1, "status", 1);
        View home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_message).getVisibility());
        assertEquals("2", badge(home, R.id.tv_canvassion));
        assertEquals("", badge(home, R.id.tv_arrival));
        assertEquals("", badge(home, R.id.tv_receipt));
        assertEquals("1", badge(home, R.id.tv_order));
        assertEquals("", badge(home, R.id.tv_dispatch));
        assertEquals("1", badge(home, R.id.tv_transport));
        assertEquals("1", badge(home, R.id.tv_abnormal));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_slider).getVisibility());
        // Two ad rows show in this view; the driver-mode test below expects three.
        assertEquals(2, rows(home.findViewById(R.id.recyclerView_ad)));
        assertEquals(3, rows(home.findViewById(R.id.recyclerView_msg)));
        TextView newest = row(home.findViewById(R.id.recyclerView_msg), 0).findViewById(R.id.tv_content);
        // The first message row is the newest one, with its content and a month-day time on two
        // lines.
        assertEquals("订单1发生异常\n12-01 13:00", newest.getText().toString());

        click(row(home.findViewById(R.id.recyclerView_ad), 1));
        // Tapping the second ad (index 1) must pass that ad's url from the store as the "url"
        // extra to WebActivity.
        assertEquals(store().table("home_ad").get(1).str("url"), started(main, WebActivity.class).getStringExtra("url"));
        SliderLayout slider = home.findViewById(R.id.sliderLayout);
        click(slider.getCurrentSlider().getView());
        // The current slide keeps its url in its bundle, and the click must forward that same
        // value.
        assertEquals(slider.getCurrentSlider().getBundle().getString("url"), started(main, WebActivity.class).getStringExtra("url"));
        click(home.findViewById(R.id.iv_service));
        assertEquals("https://www.freight-help.example/help", started(main, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void pullToRefreshShowsNewCounts() throws Exception {
        clearOrders();
        View home = home();
        assertEquals("", badge(home, R.id.tv_dispatch));
        // The status-2 order is added after the first load, so only the refresh can move the
        // dispatch badge from empty to 1.
        store().add("tmsorder", "user_id", 1, "status", 2);
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipRefresh);
        // SwipeRefreshLayout gives no public way to fire its listener, so the private mListener
        // field is read by reflection and called directly after setRefreshing(true), the state a
        // real pull would leave.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await("the new count", () -> "1".equals(badge(home, R.id.tv_dispatch)));
    }

    @Test
    public void uncertifiedUserIsLedToCertification() {
        Store.Rec user = user();
        // With apply set to 0, the order tile still opens OrderListActivity, but the dispatch and
        // abnormal tiles show a dialog first.
        user.with("apply", 0, "tmsorder_list", 0, "tmsorder_dispatchlist", 1);
        View home = home();
        home.findViewById(R.id.layout_order).performClick();
        started(main, OrderListActivity.class);

        home.findViewById(R.id.layout_dispatch).performClick();
        Dialog notCertified = ShadowDialog.getLatestDialog();
        notCertified.findViewById(R.id.btn_enter).performClick();
        // Idling the main looper lets the first dialog's click post the choice dialog before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        // layout_geren leads to PersonalActivity here, and layout_qiye leads to EnterpriseActivity
        // below.
        choice.findViewById(R.id.layout_geren).performClick();
        started(main, PersonalActivity.class);

        home.findViewById(R.id.layout_abnormal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_qiye).performClick();
        started(main, EnterpriseActivity.class);
    }

    @Test
    public void pendingApplicationBlocksTheCertificationChoice() {
        Store.Rec user = user();
        // can_apply 0 inside the nested apply_status record makes both choices answer with the
        // same toast instead of opening a screen.
        user.with("apply", 0, "waybill_list", 1, "apply_status", ((Store.Rec) user.get("apply_status")).with("can_apply", 0));
        View home = home();
        home.findViewById(R.id.layout_transport).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.layout_geren).performClick();
        assertEquals("当前已有认证申请，不能再提交新申请", ShadowToast.getTextOfLatestToast());
        choice.findViewById(R.id.layout_qiye).performClick();
        assertEquals("当前已有认证申请，不能再提交新申请", ShadowToast.getTextOfLatestToast());
        // Neither choice may have started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void operationStaffAreRefusedClosedTiles() {
        // is_operation 1 makes the transport and abnormal tiles refuse with a toast instead of
        // opening anything.
        user().with("apply", 0, "waybill_list", 1, "is_operation", 1);
        View home = home();
        home.findViewById(R.id.layout_transport).performClick();
        assertEquals("你无权进行此操作", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layout_abnormal).performClick();
        // The count of 2 shows that the abnormal tile toasted as well as the transport tile.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void driverModeReportsEachFixAndFollowsNextTime() {
        // first_driver 1 with is_driver 1 starts the home tab in driver mode, which hides the tile
        // layout and shows three ads.
        user().with("first_driver", 1, "is_driver", 1);
        // These properties feed the client's location fix; a speed of 36 comes back in the store
        // as 10.0, that is 36 km/h as 10 m/s.
        System.setProperty("zjtms.lat", "31.2304");
        System.setProperty("zjtms.lng", "121.4737");
        System.setProperty("zjtms.speed", "36");
        try {
            View home = home();
            assertEquals(View.GONE, home.findViewById(R.id.layout).getVisibility());
            assertEquals(3, rows(home.findViewById(R.id.recyclerView_ad)));
            // The first report (no fix yet) is answered with 60 s; the first fix moves at 10 m/s and
            // is answered with 30 s, so the client starts again with that span and reports at once.
            await("the moving fixes", () -> store().where("driver_location", "speed", 10.0).size() == 2);
            // Index 1 is the second moving report, the one sent right after the 30 s answer; the
            // same coordinates also reach HomeFragment's static lat and lng.
            Store.Rec fix = store().where("driver_location", "speed", 10.0).get(1);
            assertEquals(121.4737, (Double) fix.get("longitude"), 1e-9);
            assertEquals(31.2304, (Double) fix.get("latitude"), 1e-9);
            assertEquals(121.4737, HomeFragment.lng, 1e-9);
            assertEquals(31.2304, HomeFragment.lat, 1e-9);

            int reports = store().table("driver_location").size();
            // Idling 29 of the 30 seconds must send nothing; the last second then brings exactly
            // one more report.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertEquals(reports, store().table("driver_location").size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            await("the next report", () -> store().table("driver_location").size() == reports + 1);
        } finally {
            // Clearing in finally keeps the fix out of other tests even when an assertion above
            // fails.
            System.clearProperty("zjtms.lat");
            System.clearProperty("zjtms.lng");
            System.clearProperty("zjtms.speed");
        }
    }
}
