/*
 * Tests the driver detail screen, opened from the first row of the driver list, which the store
 * seeds with two drivers. Editing and deleting both finish the detail screen. returnTo passes each
 * result back up the chain, and the list reloads and shows the change. The list activity is kept
 * in a field so results can be returned to it.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.DriverManagementActivityTest.driverList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.DriverBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverDetailActivityTest {
    /**
     * Set in logIn and used both to open the detail screen and to receive its result.
     */
    private DriverManagementActivity drivers;

    @Before
    public void logIn() {
        login();
        // Logs in before driverList, which opens the list from the user centre.
        drivers = driverList();
    }

    private DriverDetailActivity detailOfFirst() {
        // Opens the detail screen by clicking the row's swipe_content view.
        click(row(drivers.findViewById(R.id.recyclerView), 0).findViewById(R.id.swipe_content));
        DriverDetailActivity detail = next(drivers, DriverDetailActivity.class);
        // The fields are filled only after the detail request answers, so the test waits for a
        // non-empty name.
        await("the driver", () -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    @Test
    public void showsTheDriver() {
        DriverDetailActivity detail = detailOfFirst();
        assertEquals("司机详情", text(detail, R.id.titleBar_tv_title));
        assertEquals("李四", text(detail, R.id.tv_name));
        assertEquals("13900000001", text(detail, R.id.tv_mobile));
        assertEquals("110101199001011234", text(detail, R.id.tv_shenfenzhen));
        assertEquals("李四", text(detail, R.id.tv_zhanghuming));
        assertEquals("6222020000000001", text(detail, R.id.tv_yinghang));
        assertEquals("工商银行北京分行", text(detail, R.id.tv_kaihuhang));
        // The seeded first driver has exactly one contract image.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView_img)).getAdapter().getItemCount());
    }

    @Test
    public void editsTheDriverAndCloses() {
        DriverDetailActivity detail = detailOfFirst();
        click(detail.findViewById(R.id.btn_bianji));
        DriverEditorActivity editor = next(detail, DriverEditorActivity.class);
        // The editor receives the driver as a serializable extra, and its sid "SJ0001" identifies
        // the seeded first driver.
        assertEquals("SJ0001", ((DriverBean) editor.getIntent().getSerializableExtra("driverBean")).getDriver_sid());
        await("the form", () -> text(editor, R.id.et_name).length() > 0);
        ((EditText) editor.findViewById(R.id.et_name)).setText("李四四");
        click(editor.findViewById(R.id.btn_enter));
        await("the save", editor::isFinishing);
        // Hands the editor's result to the detail screen, which reacts by finishing itself with
        // RESULT_OK.
        returnTo(detail, editor);

        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        returnTo(drivers, detail);
        // Once the detail result reaches the list, the list reloads and the first entry shows the
        // edited name.
        await("the refreshed list", () -> "李四四".equals(drivers.mAdapter.getDataList().get(0).getName()));
    }

    @Test
    public void deletesAfterConfirmation() {
        DriverDetailActivity detail = detailOfFirst();
        click(detail.findViewById(R.id.btn_shanchu));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's message view shows the title, a blank line and then the question.
        assertEquals("提示\n\n你确定要删除该司机吗？", text(confirm, R.id.alert_tv_message));
        click(confirm.findViewById(R.id.alert_btn_enter));
        await("the deletion", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deletion removes the driver record from the store, not just the row on screen.
        assertNull(store().first("driver", "driver_sid", "SJ0001"));

        returnTo(drivers, detail);
        // After the result, the list reloads with one of the two seeded drivers left.
        await("the refreshed list", () -> drivers.mAdapter.getDataList().size() == 1);
    }
}
