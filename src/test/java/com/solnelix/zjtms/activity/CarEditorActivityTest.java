/*
 * Robolectric tests drive the car editor through adding a car, editing one, replacing its licence
 * photo from the large view, and rejecting an incomplete form. Each test checks both the screen
 * and the stub server's store. The pickDriver, pickModel and pickGroup helpers share one pattern:
 * tap a row to open a chooser activity, wait until its adapter holds the wanted position, tap that
 * row, then hand the chooser's result back with returnTo. The other car-list tests reuse these
 * helpers, and every test here logs in first.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.uploadPicture;
import static com.solnelix.zjtms.activity.CarManagementActivityTest.carList;
import static com.solnelix.zjtms.activity.CarManagementActivityTest.carsOf;
import static com.solnelix.zjtms.activity.CarManagementActivityTest.expand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.solnelix.zjtms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CarEditorActivityTest {
    @Before
    public void logIn() {
        login();
    }

    /**
     * Opens the driver list from the name row and picks the driver at position, so the editor's
     * name and mobile fields fill from that row.
     */
    static void pickDriver(CarEditorActivity editor, int position) {
        click(editor.findViewById(R.id.layout_name));
        DriverManagementActivity drivers = next(editor, DriverManagementActivity.class);
        // The driver list loads after the activity starts, so the test waits for more than
        // position rows before tapping one; tapping too early would find no row.
        await("the drivers", () -> drivers.mAdapter.getDataList().size() > position);
        // The tap goes to swipe_content inside the row rather than to the row itself.
        click(row(drivers.findViewById(R.id.recyclerView), position).findViewById(R.id.swipe_content));
        // Delivers the chooser's result to the editor; the editor fields read afterwards depend on
        // this step.
        returnTo(editor, drivers);
    }

    /** Picks the vehicle type or length at the position in the list the caller's row opens. */
    static void pickModel(Activity caller, int layout, int position) {
        click(caller.findViewById(layout));
        CarModelActivity models = next(caller, CarModelActivity.class);
        // The model screen's list is typeAdapter whether a type or a length is being picked; the
        // layout tapped on the caller decides which list appears.
        await("the models", () -> models.typeAdapter.getDataList().size() > position);
        click(row(models.findViewById(R.id.recyclerView_type), position));
        returnTo(caller, models);
    }

    static void pickGroup(CarEditorActivity editor, int position) {
        click(editor.findViewById(R.id.layout_fenzu));
        CarGroupingActivity groups = next(editor, CarGroupingActivity.class);
        await("the groups", () -> groups.groupAdapter.getDataList().size() > position);
        click(row(groups.findViewById(R.id.recyclerView), position));
        returnTo(editor, groups);
    }

    /**
     * Casts the view to ImageView and asks Robolectric's shadow which drawable resource it was
     * built from, so a test can tell which status icon is showing.
     */
    private static int shownResource(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void addsACarIntoTheChosenGroup() {
        // Opens the list from the user centre, taps the bottom-right add button and expects the
        // editor titled 添加车辆.
        CarManagementActivity cars = carList();
        click(cars.findViewById(R.id.tv_bottom_right));
        CarEditorActivity editor = next(cars, CarEditorActivity.class);
        assertEquals("添加车辆", text(editor, R.id.titleBar_tv_title));

        uploadPicture(editor, editor.findViewById(R.id.layout_xinshizheng));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // After a successful upload, the licence status icon changes to ic_upload_s.
        assertEquals(R.mipmap.ic_upload_s, shownResource(editor, R.id.iv_xinshizheng_status));
        // Driver position 1 is expected to be 王五 with mobile 13900000002, so the seeded driver
        // data must keep that order.
        pickDriver(editor, 1);
        assertEquals("王五", text(editor, R.id.tv_name));
        assertEquals("13900000002", text(editor, R.id.tv_mobile));
        type(editor, R.id.et_chepaihao, "沪C11111");
        pickModel(editor, R.id.layout_chexing, 2);
        assertEquals("高栏车", text(editor, R.id.tv_chenxing));
        type(editor, R.id.et_chengyunli, "12");
        pickModel(editor, R.id.layout_chechang, 3);
        assertEquals("9.6米", text(editor, R.id.tv_chechang));
        pickGroup(editor, 1);
        assertEquals("外协车辆", text(editor, R.id.tv_fenzu));

        click(editor.findViewById(R.id.btn_enter));
        // Saving is asynchronous; the editor finishing is the signal that the server accepted the
        // car.
        await("the save", editor::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Store.Rec car = store().first("usercar", "card", "沪C11111");
        // The saved car must point at the group and the driver chosen on screen, which the test
        // checks by matching ids in the store rather than names.
        assertEquals(store().first("usercar_group", "name", "外协车辆").str("id"), car.str("group_id"));
        assertEquals(store().first("driver", "name", "王五").str("driver_sid"), car.str("driver_sid"));
        // The regex removes everything up to the last slash, so a url ending "a/b/c.jpg" leaves
        // "c.jpg", which must be a key of the uploaded files.
        assertTrue(store().files.containsKey(car.str("car_driving_url").replaceAll(".*/", "")));

        returnTo(cars, editor);
        // Group 1 (外协车辆) is expected to hold exactly one car once the returned editor makes the
        // list reload.
        await("the refreshed list", () -> cars.mAdapter.getDataList().get(1).getCarlist().size() == 1);
        // The type line joins type, length and load as 【高栏车】/9.6米/12吨 from the values chosen
        // above.
        assertEquals("【高栏车】/9.6米/12吨", text(row(expand(cars, 1), 0), R.id.tv_type));
    }

    /**
     * Expands group 0 and taps edit on its first car, which is 京A12345 in the seeded data.
     */
    private static CarEditorActivity editFirstCar(CarManagementActivity cars) {
        click(row(expand(cars, 0), 0).findViewById(R.id.tv_edit));
        return next(cars, CarEditorActivity.class);
    }

    @Test
    public void editsACar() {
        CarManagementActivity cars = carList();
        CarEditorActivity editor = editFirstCar(cars);
        // In edit mode the title is 编辑 and the fields come pre-filled from the stored car.
        assertEquals("编辑", text(editor, R.id.titleBar_tv_title));
        assertEquals("李四", text(editor, R.id.tv_name));
        assertEquals("京A12345", text(editor, R.id.et_chepaihao));
        assertEquals("6.8米", text(editor, R.id.tv_chechang));
        assertEquals("自有车辆", text(editor, R.id.tv_fenzu));

        type(editor, R.id.et_chengyunli, "11");
        click(editor.findViewById(R.id.btn_enter));
        await("the save", editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Only the capacity changed, from 10 to 11, and the store row for the same plate now holds
        // "11".
        assertEquals("11", store().first("usercar", "card", "京A12345").str("car_load"));

        returnTo(cars, editor);
        await("the refreshed list", () -> "11".equals(cars.mAdapter.getDataList().get(0).getCarlist().get(0).getCar_load()));
        // Group 0 is already expanded from editFirstCar, so carsOf reads its list without tapping
        // the group again.
        assertEquals("【厢式货车】/6.8米/11吨", text(row(carsOf(cars, 0), 0), R.id.tv_type));
    }

    @Test
    public void replacesTheLicencePhotoFromTheLargeView() {
        CarEditorActivity editor = editFirstCar(carList());
        String old = store().first("usercar", "card", "京A12345").str("car_driving_url");
        click(editor.findViewById(R.id.iv_xinshizheng));
        LargeActivity large = next(editor, LargeActivity.class);
        // The large view receives the currently stored licence url in its "url" extra.
        assertEquals(old, large.getIntent().getStringExtra("url"));
        uploadPicture(large, large.findViewById(R.id.titleBar_tv_right));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        click(large.findViewById(R.id.titleBar_iv_left));
        // Closing the large view after a replacement sets result code 4, which the editor uses to
        // take the new url.
        assertEquals(4, shadowOf(large).getResultCode());
        returnTo(editor, large);

        click(editor.findViewById(R.id.btn_enter));
        await("the save", editor::isFinishing);
        String now = store().first("usercar", "card", "京A12345").str("car_driving_url");
        assertNotEquals(old, now);
        // The url that the large view returned is the one the editor saved, so the replacement
        // reached the store only through the editor's save.
        assertEquals(shadowOf(large).getResultIntent().getStringExtra("url"), now);
    }

    @Test
    public void checksTheFormInOrder() {
        // Adds a driver for user 1 whose mobile the test expects to fail the phone check: picking
        // position 2 trips it, while position 0 passes.
        store().add("driver", "user_id", 1, "driver_sid", "SJ0100", "name", "赵六", "mobile", "16612345678");
        // Built directly from a bare intent, so the editor opens with no car and no extras.
        CarEditorActivity editor = Robolectric.buildActivity(CarEditorActivity.class,
                new Intent(app(), CarEditorActivity.class)).setup().get();
        // Each save shows the first check that still fails, so filling one field per step proves
        // the order: photo, driver, phone, plate, type, capacity, length, group.
        Runnable save = () -> click(editor.findViewById(R.id.btn_enter));
        save.run();
        assertEquals("请上传行驶证照", ShadowToast.getTextOfLatestToast());
        uploadPicture(editor, editor.findViewById(R.id.iv_xinshizheng));
        save.run();
        assertEquals("请输入司机名字", ShadowToast.getTextOfLatestToast());
        pickDriver(editor, 2);
        save.run();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        pickDriver(editor, 0);
        save.run();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.et_chepaihao, "京A12345");
        save.run();
        assertEquals("请输入车型", ShadowToast.getTextOfLatestToast());
        pickModel(editor, R.id.layout_chexing, 0);
        save.run();
        assertEquals("请输入最大承运力", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.et_chengyunli, "8");
        save.run();
        assertEquals("请输入车长", ShadowToast.getTextOfLatestToast());
        pickModel(editor, R.id.layout_chechang, 0);
        save.run();
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
        pickGroup(editor, 0);
        // 京A12345 already exists, so the server refuses the car; the toast comes back
        // asynchronously and the car table keeps its size.
        int cars = store().table("usercar").size();
        save.run();
        awaitToast("该车牌号已存在");
        assertEquals(cars, store().table("usercar").size());
    }
}
