/*
 * Tests the car list in its two modes. Opened from the user centre it manages groups and cars;
 * opened with isManage false it is a picker that returns a CarBean. Before each test the user logs
 * in and the waybill table is cleared. loaded() waits until the adapter holds one row per stored
 * group, and expand()/carsOf() reach a group's inner car list. The waybill tests add waybills to a
 * car, tap it, and check which waybill id comes back as the joined one.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CarBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CarManagementActivityTest {
    @Before
    public void logIn() {
        login();
    }

    /** The car list as the user centre opens it, its groups loaded. */
    static CarManagementActivity carList() {
        // Reaching the list through the user centre's layout_cheliang row gives the management
        // mode, titled 车辆管理 with an add button.
        return loaded(fromUserCentre(R.id.layout_cheliang, CarManagementActivity.class));
    }

    /** The cars start with no waybill on them (the seeded waybills ride on both cars). */
    @Before
    public void noWaybills() {
        store().table("waybill").clear();
    }

    /** The car list as a dispatch screen opens it to pick a car. */
    private static CarManagementActivity picking() {
        // isManage false turns the screen into a picker: title 选择车辆, with the bottom-right add
        // button gone.
        Intent intent = new Intent(app(), CarManagementActivity.class)
                .putExtra("isManage", false);
        return loaded(Robolectric.buildActivity(CarManagementActivity.class, intent).setup().get());
    }

    static CarManagementActivity loaded(CarManagementActivity cars) {
        // Groups are counted against the store, so groups added to the store before opening are
        // expected on screen.
        await("the car groups", () -> cars.mAdapter.getDataList().size() == store().table("usercar_group").size());
        return cars;
    }

    /** Taps group `position` and answers the list of its cars. */
    static RecyclerView expand(CarManagementActivity cars, int position) {
        // Taps the group header, then looks the row up again and asserts layout_more is visible
        // before returning the inner list.
        View group = row(cars.findViewById(R.id.recyclerView), position);
        click(group.findViewById(R.id.layout_group));
        View expanded = row(cars.findViewById(R.id.recyclerView), position);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.layout_more).getVisibility());
        return expanded.findViewById(R.id.recyclerView);
    }

    /** The car list of group `position`, which is expanded. */
    static RecyclerView carsOf(CarManagementActivity cars, int position) {
        // Reads the inner list without tapping, so the group must already have been expanded.
        return row(cars.findViewById(R.id.recyclerView), position).findViewById(R.id.recyclerView);
    }

    @Test
    public void listsGroupsAndExpandsTheTappedOne() {
        CarManagementActivity cars = carList();
        RecyclerView list = cars.findViewById(R.id.recyclerView);
        assertEquals("车辆管理", text(cars, R.id.titleBar_tv_title));
        assertEquals("自有车辆", text(row(list, 0), R.id.tv_group));
        assertEquals("外协车辆", text(row(list, 1), R.id.tv_group));

        View car = row(expand(cars, 0), 0);
        assertEquals("京A12345", text(car, R.id.tv_license));
        assertEquals("【厢式货车】/6.8米/10吨", text(car, R.id.tv_type));
        assertEquals("司机：李四", text(car, R.id.tv_name));
        assertEquals("联系电话：13900000001", text(car, R.id.tv_tel));
        assertEquals(View.VISIBLE, car.findViewById(R.id.tv_edit).getVisibility());

        expand(cars, 1);
        // Expanding group 1 collapses group 0, so only one group is open at a time.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_more).getVisibility());
    }

    @Test
    public void addsAGroup() {
        CarManagementActivity cars = carList();
        click(cars.findViewById(R.id.tv_bottom_left));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_enter));
        assertEquals("请输入分组名字", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.editText)).setText("临时车辆");
        click(dialog.findViewById(R.id.tv_enter));
        await("the new group", () -> cars.mAdapter.getDataList().size() == 3);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("临时车辆", text(row(cars.findViewById(R.id.recyclerView), 2), R.id.tv_group));
        // Exactly one 临时车辆 row for user 1 exists after the add.
        assertEquals(1, store().where("usercar_group", "user_id", 1, "name", "临时车辆").size());

        // Taps through the dialog captured earlier, which still holds 临时车辆, so the server's
        // duplicate check answers 分组已存在.
        click(cars.findViewById(R.id.tv_bottom_left));
        click(dialog.findViewById(R.id.tv_enter));
        awaitToast("分组已存在");
    }

    @Test
    public void deletesACar() {
        CarManagementActivity cars = carList();
        RecyclerView carList = expand(cars, 0);
        click(row(carList, 0).findViewById(R.id.tv_delete));
        awaitToast("删除成功");
        assertNull(store().first("usercar", "card", "京A12345"));
        // The car list shrinks from two to one and 京B67890 moves up to row 0.
        assertEquals(1, carList.getAdapter().getItemCount());
        assertEquals("京B67890", text(row(carList, 0), R.id.tv_license));
    }

    @Test
    public void picksACar() {
        CarManagementActivity cars = picking();
        assertEquals("选择车辆", text(cars, R.id.titleBar_tv_title));
        assertEquals(View.GONE, cars.findViewById(R.id.tv_bottom_right).getVisibility());
        // In picking mode, tapping a car with no waybills finishes at once with RESULT_OK and the
        // car in the "carBean" extra.
        click(row(expand(cars, 0), 1).findViewById(R.id.swipe_content));

        assertTrue(cars.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        CarBean car = (CarBean) shadowOf(cars).getResultIntent().getSerializableExtra("carBean");
        assertEquals("京B67890", car.getCard());
        assertEquals(store().first("usercar", "card", "京B67890").str("id"), car.getId());
    }

    /**
     * Adds two waybills for user 1, both on 京A12345, and returns them in the order added.
     */
    private Store.Rec[] loadWaybills() {
        String carId = store().first("usercar", "card", "京A12345").str("id");
        return new Store.Rec[]{store().add("waybill", "user_id", 1, "car_id", carId),
                store().add("waybill", "user_id", 1, "car_id", carId)};
    }

    @Test
    public void aCarWithWaybillsJoinsTheChosenOne() {
        Store.Rec[] waybills = loadWaybills();
        CarManagementActivity cars = picking();
        View car = row(expand(cars, 0), 0);
        // iv_status is visible on a car that carries waybills.
        assertEquals(View.VISIBLE, car.findViewById(R.id.iv_status).getVisibility());
        click(car.findViewById(R.id.swipe_content));

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.recyclerView);
        // The choices dialog lists the car's waybills by id, the first added at row 0.
        assertEquals(waybills[0].str("id"), text(row(choices, 0), R.id.textView));
        // Cancelling closes the dialog and leaves the picker open.
        click(dialog.findViewById(R.id.iv_cancle));
        assertFalse(dialog.isShowing());
        assertFalse(cars.isFinishing());

        // The tap is repeated and the dialog and choices captured earlier are reused; selecting
        // row 1 and tapping alert_btn_cancle returns the car joined to the second waybill.
        click(car.findViewById(R.id.swipe_content));
        click(row(choices, 1));
        click(dialog.findViewById(R.id.alert_btn_cancle));
        CarBean picked = (CarBean) shadowOf(cars).getResultIntent().getSerializableExtra("carBean");
        assertEquals("京A12345", picked.getCard());
        assertEquals(waybills[1].str("id"), picked.getJonin_id());
    }

    @Test
    public void eachCarsLoadListsStartAtTheFirst() {
        loadWaybills();
        Store.Rec single = store().add("waybill", "user_id", 1, "car_id", store().first("usercar", "card", "京B67890").str("id"));
        CarManagementActivity cars = picking();
        RecyclerView carList = expand(cars, 0);
        click(row(carList, 0).findViewById(R.id.swipe_content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(row(dialog.findViewById(R.id.recyclerView), 1));
        click(dialog.findViewById(R.id.iv_cancle));

        click(row(carList, 1).findViewById(R.id.swipe_content));
        click(dialog.findViewById(R.id.alert_btn_cancle));
        CarBean picked = (CarBean) shadowOf(cars).getResultIntent().getSerializableExtra("carBean");
        assertEquals("京B67890", picked.getCard());
        assertEquals(single.str("id"), picked.getJonin_id());
    }

    @Test
    public void aCarWithWaybillsCanStartANewOne() {
        loadWaybills();
        CarManagementActivity cars = picking();
        click(row(expand(cars, 0), 0).findViewById(R.id.swipe_content));
        // alert_btn_enter returns the car with no jonin_id, which means a new waybill rather than
        // joining one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_enter));

        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        CarBean picked = (CarBean) shadowOf(cars).getResultIntent().getSerializableExtra("carBean");
        assertEquals("京A12345", picked.getCard());
        assertNull(picked.getJonin_id());
    }
}
