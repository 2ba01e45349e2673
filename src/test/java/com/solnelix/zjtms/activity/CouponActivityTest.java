/*
 * Tests the coupon centre opened from the user centre, where each tab lists the logged-in user's
 * coupons in one state. The "all" tab starts with three coupons, and the two unclaimed coupons
 * appear only on their own tab. A coupon joins the "all" tab once it has been claimed. tab
 * switches tabs and waits until the list matches the expected amounts in order.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * Set in openCoupons before each test; list is the recycler whose rows every check reads.
     */
    private CouponActivity coupons;
    private LRecyclerView list;

    /** The coupon centre as the user centre opens it, with the "all" tab loaded. */
    @Before
    public void openCoupons() {
        coupons = fromUserCentre(R.id.layout_coupon, CouponActivity.class);
        list = coupons.findViewById(R.id.recyclerView);
        // Three is the number of seeded coupons on the first tab.
        await("the user's coupons", () -> rows(list) == 3);
    }

    /** Opens the tab and waits for its coupons, given by their amounts. */
    private void tab(int id, String... amounts) {
        click(coupons, id);
        // Checks both the row count and each amount in order. The previous tab's rows stay until
        // the new response replaces them, so a count check alone could pass on a stale list of the
        // same length.
        await("the tab's coupons", () -> {
            if (rows(list) != amounts.length) return false;
            for (int i = 0; i < amounts.length; i++) if (!amounts[i].equals(text(row(list, i), R.id.tv_amount))) return false;
            return true;
        });
    }

    @Test
    public void tabsListCouponsByState() {
        assertEquals("10", text(row(list, 0), R.id.tv_amount));
        assertEquals("100", text(row(list, 0), R.id.tv_min));
        assertEquals("顺达运输", text(row(list, 0), R.id.tv_name));
        // The status label holds a line break between its two characters.
        assertEquals("立即\n使用", text(row(list, 0), R.id.tv_status));
        tab(R.id.tv_unclaimed, "20", "50");
        assertEquals("立即\n领取", text(row(list, 0), R.id.tv_status));
        tab(R.id.tv_used, "30");
        assertEquals("已经\n使用", text(row(list, 0), R.id.tv_status));
        tab(R.id.tv_invalid, "15");
        assertEquals("远航货运", text(row(list, 0), R.id.tv_name));
        // Returning to this tab shows only the coupon with amount "10".
        tab(R.id.tv_notUsed, "10");
    }

    @Test
    public void claimingACouponRemovesItsRow() {
        tab(R.id.tv_unclaimed, "20", "50");
        click(row(list, 0).findViewById(R.id.tv_status));
        awaitToast("领取成功");
        // The claimed row is already gone when the success toast appears, so this is checked
        // without waiting.
        assertEquals(1, rows(list));
        assertEquals("50", text(row(list, 0), R.id.tv_amount));
        // The store's coupon with amount "20" now carries the logged-in user's id.
        assertEquals(user().get("id"), store().first("coupon", "amount", "20").get("user_id"));
        // After the claim, the "all" tab lists the claimed coupon first, followed by the three it
        // held before.
        tab(R.id.tv_all, "20", "10", "30", "15");
    }

    @Test
    public void aClaimedCouponIsNotClaimedAgain() {
        // Records the API call count before tapping the status of an already claimed coupon on the
        // "all" tab. The tap shows no dialog, sends no request and leaves all three rows in place.
        long before = apiCalls();
        click(row(list, 0).findViewById(R.id.tv_status));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, apiCalls());
        assertEquals(3, rows(list));
    }
}
