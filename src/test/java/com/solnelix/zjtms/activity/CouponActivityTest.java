package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.activity.WalletSteps.awaitToast;
import static com.solnelix.zjtms.activity.WalletSteps.click;
import static com.solnelix.zjtms.activity.WalletSteps.row;
import static com.solnelix.zjtms.activity.WalletSteps.rowText;
import static com.solnelix.zjtms.activity.WalletSteps.rows;
import static com.solnelix.zjtms.activity.WalletSteps.user;
import static org.junit.Assert.assertEquals;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    private CouponActivity coupons;
    private LRecyclerView list;

    /** The coupon centre as the user centre opens it, with the "all" tab loaded. */
    @Before
    public void openCoupons() {
        login();
        coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        list = coupons.findViewById(R.id.recyclerView);
        await("the user's coupons", () -> rows(list) == 3);
    }

    /** Opens the tab and waits for its coupons, given by their amounts. */
    private void tab(int id, String... amounts) {
        click(coupons, id);
        await("the tab's coupons", () -> {
            if (rows(list) != amounts.length) return false;
            for (int i = 0; i < amounts.length; i++) if (!amounts[i].equals(rowText(list, i, R.id.tv_amount))) return false;
            return true;
        });
    }

    @Test
    public void tabsListCouponsByState() {
        assertEquals("10", rowText(list, 0, R.id.tv_amount));
        assertEquals("100", rowText(list, 0, R.id.tv_min));
        assertEquals("顺达运输", rowText(list, 0, R.id.tv_name));
        assertEquals("立即\n使用", rowText(list, 0, R.id.tv_status));
        tab(R.id.tv_unclaimed, "20", "50");
        assertEquals("立即\n领取", rowText(list, 0, R.id.tv_status));
        tab(R.id.tv_used, "30");
        assertEquals("已经\n使用", rowText(list, 0, R.id.tv_status));
        tab(R.id.tv_invalid, "15");
        assertEquals("远航货运", rowText(list, 0, R.id.tv_name));
        tab(R.id.tv_notUsed, "10");
    }

    @Test
    public void claimingACouponRemovesItsRow() {
        tab(R.id.tv_unclaimed, "20", "50");
        click(row(list, 0).findViewById(R.id.tv_status));
        awaitToast("领取成功");
        assertEquals(1, rows(list));
        assertEquals("50", rowText(list, 0, R.id.tv_amount));
        assertEquals(user().get("id"), store().first("coupon", "amount", "20").get("user_id"));
        tab(R.id.tv_all, "20", "10", "30", "15");
    }

    @Test
    public void claimingAClaimedCouponIsRefused() {
        click(row(list, 0).findViewById(R.id.tv_status));
        awaitToast("该优惠券已被领取");
        assertEquals(3, rows(list));
    }
}
