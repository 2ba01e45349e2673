/*
 * Tests the driver list opened from the user centre, whose stub store seeds two drivers for the
 * logged-in user. driverList opens the list and waits for its first load, and the detail and
 * editor tests reuse it. Deleting from a row's actions removes both the store record and the row.
 * The list loads ten drivers per page and fetches the next page once it is scrolled to the end.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.scrollToEnd;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnelix.zjtms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverManagementActivityTest {
    @Before
    public void logIn() {
        login();
    }

    /** The driver list as the user centre opens it, loaded. */
    static DriverManagementActivity driverList() {
        DriverManagementActivity drivers = fromUserCentre(R.id.layout_siji, DriverManagementActivity.class);
        // showLoading is cleared once the first load finishes, so waiting on it covers an empty
        // result as well as a filled one.
        await("the drivers", () -> !drivers.showLoading);
        return drivers;
    }

    @Test
    public void listsTheDrivers() {
        DriverManagementActivity drivers = driverList();
        assertEquals("司机管理", text(drivers, R.id.titleBar_tv_title));
        assertEquals("添加司机", text(drivers, R.id.tv_bottom_right));
        assertEquals(2, drivers.mAdapter.getDataList().size());
        View first = row(drivers.findViewById(R.id.recyclerView), 0);
        assertEquals("司机：李四", text(first, R.id.tv_name));
        assertEquals("联系电话：13900000001", text(first, R.id.tv_tel));
        // Each row shows its edit action.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void deletesADriver() {
        DriverManagementActivity drivers = driverList();
        RecyclerView list = drivers.findViewById(R.id.recyclerView);
        click(row(list, 0).findViewById(R.id.tv_delete));
        awaitToast("删除成功");
        // The delete action needs no confirmation: after the toast the record is gone from the
        // store and the next driver has moved into row 0.
        assertNull(store().first("driver", "name", "李四"));
        assertEquals("司机：王五", text(row(list, 0), R.id.tv_name));
        assertEquals(1, drivers.mAdapter.getDataList().size());
    }

    @Test
    public void driversPastTheFirstTenLoadAtTheEnd() {
        // Adds ten drivers under the same user as the seeded first driver, giving twelve in all.
        // Their mobiles end in "100" through "109".
        for (int i = 0; i < 10; i++)
            store().add("driver", "user_id", store().first("driver", "name", "李四").get("user_id"), "name", "司机" + i,
                    "mobile", "1390000010" + i, "driver_sid", "DS" + i);
        DriverManagementActivity drivers = driverList();
        // The first page holds ten drivers; scrolling to the end fetches the remaining two.
        assertEquals(10, drivers.mAdapter.getDataList().size());
        scrollToEnd(drivers.findViewById(R.id.recyclerView));
        await("the second page", () -> drivers.mAdapter.getDataList().size() == 12);
    }
}
