/*
 * Tests the enterprise certification form. form captures the user record and opens the screen, and
 * upload picks a picture for one of two slots, recording the last URL segment of each upload in
 * hashes. The full test submits a complete form and checks the stored carry_apply record and the
 * user's apply status. The other test submits after each field to fix the order of the checks.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.uploadPicture;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Enterprise carrier certification, from the user centre of the seeded (personal) carrier. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseActivityTest {
    /**
     * Captured before the form opens, so the test can find the application by user id and see
     * apply_status change on this same record.
     */
    private Store.Rec user;
    /**
     * Indexed by slot: 0 for the licence, 1 for the transport permit.
     */
    private final String[] hashes = new String[2];

    private EnterpriseActivity form() {
        user = user();
        return fromUserCentre(R.id.layout_qiye, EnterpriseActivity.class);
    }

    /** Picks a picture for the licence (0) or the transport permit (1) and waits for its upload. */
    private void upload(EnterpriseActivity enterprise, int slot) {
        // uploadPicture returns the uploaded URL, and the success toast is already showing when it
        // returns.
        String url = uploadPicture(enterprise, enterprise.findViewById(slot == 0 ? R.id.layout_wenjian : R.id.layout_yunshu));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Keeps only the last path segment, because that is what the application record stores.
        hashes[slot] = url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Reads the toast right after the click, which works only for checks that toast without a
     * request.
     */
    private static String submit(EnterpriseActivity enterprise) {
        click(enterprise, R.id.tv_enter);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void applicationIsRecordedAndPending() {
        EnterpriseActivity enterprise = form();
        upload(enterprise, 0);
        upload(enterprise, 1);
        type(enterprise, R.id.et_name, "顺达物流有限公司");
        type(enterprise, R.id.et_jiancheng, "顺达物流");
        type(enterprise, R.id.et_licenseNo, "91330100MA2B000001");
        type(enterprise, R.id.et_people, "王五");
        type(enterprise, R.id.et_mobile, "13700000007");
        type(enterprise, R.id.et_yunshu_hao, "浙交运管许可杭字330100001号");
        type(enterprise, R.id.et_xinyong_hao, "91330100MA2B000001");

        click(enterprise, R.id.tv_enter);
        await("the answer", enterprise::isFinishing);
        assertEquals("提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        // On submission the screen finishes with result code 2 rather than RESULT_OK.
        assertEquals(2, shadowOf(enterprise).getResultCode());

        // The application is looked up as a record of type 2 belonging to this user.
        Store.Rec application = store().first("carry_apply", "user_id", user.get("id"), "type", 2);
        assertEquals(hashes[0], application.str("business_license"));
        assertEquals(hashes[1], application.str("transport_licence"));
        assertEquals("顺达物流有限公司", application.str("enterprise"));
        assertEquals("顺达物流", application.str("abbreviation"));
        assertEquals("王五", application.str("link_man"));
        assertEquals("13700000007", application.str("link_way"));
        assertEquals("91330100MA2B000001", application.str("business_license_no"));
        // apply_status is a nested record: the enterprise flag becomes 1 and can_apply drops to 0.
        Store.Rec status = (Store.Rec) user.get("apply_status");
        assertEquals(1, status.num("enterprisecarry"));
        assertEquals(0, status.num("can_apply"));
    }

    @Test
    public void checksInTheirOrder() {
        EnterpriseActivity enterprise = form();
        assertEquals("请上传营业执照", submit(enterprise));
        upload(enterprise, 0);
        assertEquals("请上传道路运输许可证照", submit(enterprise));
        upload(enterprise, 1);
        assertEquals("请输入企业名称", submit(enterprise));
        type(enterprise, R.id.et_name, "顺达物流有限公司");
        // The abbreviation field is never filled in this sequence, so it is not among the required
        // fields.
        assertEquals("请输入联系人姓名", submit(enterprise));
        type(enterprise, R.id.et_people, "王五");
        assertEquals("请输入联系人电话", submit(enterprise));
        // A ten-digit number passes the empty check for now; its format is rejected only after
        // every other field is filled.
        type(enterprise, R.id.et_mobile, "1370000000");
        assertEquals("请输入营业执照号", submit(enterprise));
        type(enterprise, R.id.et_licenseNo, "91330100MA2B000001");
        assertEquals("请输入运输许可证号", submit(enterprise));
        type(enterprise, R.id.et_yunshu_hao, "浙交运管许可杭字330100001号");
        assertEquals("请输入社会信用代码", submit(enterprise));
        type(enterprise, R.id.et_xinyong_hao, "91330100MA2B000001");
        assertEquals("电话号码格式错误", submit(enterprise));
        // No failed check stores an application.
        assertNull(store().first("carry_apply", "user_id", user.get("id")));
    }
}
