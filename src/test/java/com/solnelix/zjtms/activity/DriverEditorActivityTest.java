/*
 * Tests adding and editing drivers in DriverEditorActivity. Each picture goes through
 * uploadPicture, and contract pictures are tracked in the editor's urllist and shown in a small
 * recycler. Saving is checked against the driver record in the stub store, whose contract list
 * keeps only the last path segment of each URL. checksTheFormInOrder submits repeatedly and fills
 * the next field after each toast to pin down the order of the validation checks.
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
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.uploadPicture;
import static com.solnelix.zjtms.activity.DriverManagementActivityTest.driverList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.solnelix.zjtms.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class DriverEditorActivityTest {
    @Before
    public void logIn() {
        login();
    }

    /**
     * Returns the text after the last '/', for example "a/b/c" gives "c". This is the form in
     * which the store's contract list holds each image.
     */
    private static String hashOf(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void addsADriverWithPhotosAndContracts() {
        DriverManagementActivity drivers = driverList();
        // The list's bottom-right button opens the editor in add mode, as the title shows.
        click(drivers.findViewById(R.id.tv_bottom_right));
        DriverEditorActivity editor = next(drivers, DriverEditorActivity.class);
        assertEquals("添加司机", text(editor, R.id.titleBar_tv_title));
        uploadPicture(editor, editor.findViewById(R.id.layout_shenfenzheng));
        uploadPicture(editor, editor.findViewById(R.id.layout_jiashizheng));
        // After the driving licence upload, the status icon is created from ic_upload_s;
        // Robolectric's drawable shadow reports the resource id it was created from.
        assertEquals(R.mipmap.ic_upload_s,
                shadowOf(((ImageView) editor.findViewById(R.id.iv_jiashizheng_status)).getDrawable()).getCreatedFromResId());
        // Each upload through iv_addImg adds one contract row.
        uploadPicture(editor, editor.findViewById(R.id.iv_addImg));
        uploadPicture(editor, editor.findViewById(R.id.iv_addImg));
        RecyclerView contracts = editor.findViewById(R.id.recyclerView_img);
        assertEquals(2, contracts.getAdapter().getItemCount());
        // Index 1 is the second upload. Deleting row 0 makes it the only entry left, so it is the
        // one kept.
        String kept = editor.urllist.get(1);
        click(row(contracts, 0).findViewById(R.id.iv_delete));
        assertEquals(1, contracts.getAdapter().getItemCount());
        click(row(contracts, 0).findViewById(R.id.iv_img));
        Intent large = started(editor, LargeActivity.class);
        assertEquals(kept, large.getStringExtra("url"));
        // The image viewer gets the URL and an int "list" of 30; the default 0 would fail the
        // check if the extra were missing.
        assertEquals(30, large.getIntExtra("list", 0));

        type(editor, R.id.et_name, "孙七");
        type(editor, R.id.et_shenfenzhen, "110101198803033456");
        type(editor, R.id.et_mobile, "13700000007");
        type(editor, R.id.et_shoukuanzhanghu, "孙七");
        type(editor, R.id.et_yinghang, "6222020000000007");
        type(editor, R.id.et_kaihuhang, "农业银行上海分行");
        click(editor.findViewById(R.id.btn_enter));
        await("the save", editor::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Store.Rec driver = store().first("driver", "mobile", "13700000007");
        assertEquals("农业银行上海分行", driver.str("open_bank"));
        // Only the kept contract is saved; the deleted one is not sent.
        assertEquals(Collections.singletonList(hashOf(kept)), driver.get("contract"));

        returnTo(drivers, editor);
        // The new driver is appended as the third entry, at index 2.
        await("the refreshed list", () -> drivers.mAdapter.getDataList().size() == 3);
        assertEquals("司机：孙七", text(row(drivers.findViewById(R.id.recyclerView), 2), R.id.tv_name));
    }

    @Test
    public void editsADriverFilledFromTheServer() {
        DriverManagementActivity drivers = driverList();
        click(row(drivers.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_edit));
        DriverEditorActivity editor = next(drivers, DriverEditorActivity.class);
        assertEquals("编辑司机", text(editor, R.id.titleBar_tv_title));
        // In edit mode the form is filled from the server asynchronously, so the test waits for
        // the name.
        await("the form", () -> text(editor, R.id.et_name).length() > 0);
        assertEquals("110101199001011234", text(editor, R.id.et_shenfenzhen));
        assertEquals("工商银行北京分行", text(editor, R.id.et_kaihuhang));
        Store.Rec driver = store().first("driver", "driver_sid", "SJ0001");
        click(editor.findViewById(R.id.iv_shenfenzheng));
        // Tapping the ID photo opens a viewer with the stored idcard_photo URL as it is.
        assertEquals(driver.str("idcard_photo"), shadowOf(editor).getNextStartedActivity().getStringExtra("url"));

        RecyclerView contracts = editor.findViewById(R.id.recyclerView_img);
        assertEquals(1, contracts.getAdapter().getItemCount());
        String old = hashOf(editor.urllist.get(0));
        uploadPicture(editor, editor.findViewById(R.id.iv_addImg));
        String added = hashOf(editor.urllist.get(1));
        type(editor, R.id.et_yinghang, "6222020000000099");
        click(editor.findViewById(R.id.btn_enter));
        await("the save", editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6222020000000099", driver.str("bank_card"));
        // The saved contract list keeps the existing image first and the new upload after it.
        assertEquals(Arrays.asList(old, added), driver.get("contract"));
    }

    @Test
    public void checksTheFormInOrder() {
        // A bare intent without a driver bean opens the editor in add mode without going through
        // the list.
        DriverEditorActivity editor = Robolectric.buildActivity(DriverEditorActivity.class,
                new Intent(app(), DriverEditorActivity.class)).setup().get();
        Runnable save = () -> click(editor.findViewById(R.id.btn_enter));
        save.run();
        // The photos are checked before any text field.
        assertEquals("请上传身份证照", ShadowToast.getTextOfLatestToast());
        uploadPicture(editor, editor.findViewById(R.id.iv_shenfenzheng));
        save.run();
        assertEquals("请上传驾驶证照", ShadowToast.getTextOfLatestToast());
        uploadPicture(editor, editor.findViewById(R.id.iv_jiashizheng));
        // Each row holds the expected toast, a view id written as a string so that it fits in
        // String[][], and the value to type after the toast. Mobile appears twice: "16612345678"
        // passes the empty check but fails the format check, while "13900000001" passes the format
        // check but is the seeded first driver's number.
        String[][] steps = {
                {"请输入姓名", "" + R.id.et_name, "周八"},
                {"请输入身份证号", "" + R.id.et_shenfenzhen, "110101199505055678"},
                {"请输入手机号", "" + R.id.et_mobile, "16612345678"},
                {"请输入正确的手机号", "" + R.id.et_mobile, "13900000001"},
                {"请输入收款账户名", "" + R.id.et_shoukuanzhanghu, "周八"},
                {"请输入银行账号", "" + R.id.et_yinghang, "6222020000000008"},
                {"请输入开户行", "" + R.id.et_kaihuhang, "招商银行"}};
        for (String[] step : steps) {
            save.run();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            // Turns the id string back into the int view id.
            type(editor, Integer.parseInt(step[1]), step[2]);
        }
        // Counts the driver rows before the final submit so the test can show that nothing was
        // added.
        int count = store().table("driver").size();
        ((EditText) editor.findViewById(R.id.et_kaihuhang)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitToast("该手机号的司机已存在");
        // The server rejects the duplicate mobile, so no driver row is added.
        assertEquals(count, store().table("driver").size());
    }
}
