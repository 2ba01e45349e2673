/*
 * Walks the personal carrier certification form, opened from the user centre, through to
 * submission to the stub server. The form takes seven photo uploads, text fields and two picker
 * choices. form() resets the stored user so that the form opens for an uncertified carrier. upload
 * fills one photo slot and records its URL in urls, and the tests compare those URLs with the
 * carry_apply row the server writes. Further tests check the order of the form's validation
 * prompts, the large-picture view that replaces a photo, and the refusal when an application is
 * already pending.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.type;
import static com.solnelix.zjtms.TestSupport.uploadPicture;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.activity.CarEditorActivityTest.pickModel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Personal carrier certification, from the user centre of an uncertified carrier. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    /** The seven photo slots: their rows, their status icons, and the field each goes under. */
    private static final int[] ROWS = {R.id.layout_renxiang, R.id.layout_guohui, R.id.layout_shenfen,
            R.id.layout_chetou, R.id.layout_guache, R.id.layout_xingshiz, R.id.layout_xingshig};
    /**
     * Indexed by slot in step with ROWS and FIELDS: slot 2's status icon is iv_status and its
     * field is transport_licence.
     */
    private static final int[] STATUS = {R.id.iv_renxiang_status, R.id.iv_guohui_status, R.id.iv_status,
            R.id.iv_chetou_status, R.id.iv_guache_status, R.id.iv_xingshiz_status, R.id.iv_xingshig_status};
    private static final String[] FIELDS = {"idcard_photo", "driving_licence", "transport_licence",
            "headstock_photo", "trailer_photo", "car_driving_licence", "trailer_driving_licence"};
    /**
     * Holds the URL of each slot's last upload, filled by upload and compared with the stored
     * application.
     */
    private final String[] urls = new String[7];
    /**
     * Set by form(), which every test calls first.
     */
    private Store.Rec user;

    private PersonalActivity form() {
        user = user();
        // apply and personcarry are set to 0 before the user centre opens, so the centre sends the
        // user to the form as uncertified; the store's user record is changed in place.
        user.put("apply", 0);
        ((Store.Rec) user.get("apply_status")).put("personcarry", 0);
        return fromUserCentre(R.id.layout_geren, PersonalActivity.class);
    }

    /** Picks a picture for the slot (0-6) and waits for its upload. */
    private void upload(PersonalActivity personal, int slot) {
        // uploadPicture returns the URL of the upload, which is kept per slot so the stored
        // application can be matched against it.
        urls[slot] = uploadPicture(personal, personal.findViewById(ROWS[slot]));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        ImageView status = personal.findViewById(STATUS[slot]);
        // Once the slot holds an upload, its status icon switches to ic_upload_s.
        assertEquals(R.mipmap.ic_upload_s, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    private static String submit(PersonalActivity personal) {
        // Returns the latest toast: the first failing check's prompt or, when all checks pass, the
        // server's answer.
        click(personal, R.id.tv_enter);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void applicationIsRecordedAndPending() {
        PersonalActivity personal = form();
        for (int slot = 0; slot < 7; slot++) upload(personal, slot);
        type(personal, R.id.et_name, "李四");
        type(personal, R.id.et_card, "330106198502020022");
        type(personal, R.id.et_chetou_hao, "浙A12345");
        type(personal, R.id.et_guache_hao, "浙A6789挂");
        // Model index 0 gives the box-truck type, and length index 3 gives 9.6 m, as the stored
        // record shows.
        pickModel(personal, R.id.layout_chexing, 0);
        assertEquals("厢式货车", text(personal, R.id.tv_chenxing));
        type(personal, R.id.et_chengyunli, "30");
        pickModel(personal, R.id.layout_chechang, 3);
        type(personal, R.id.et_chegao, "2.5");

        click(personal, R.id.tv_enter);
        // Submission is asynchronous; the form finishes once the server answers.
        await("the answer", personal::isFinishing);
        assertEquals("提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        // The form finishes with result code 2 after a successful submission.
        assertEquals(2, shadowOf(personal).getResultCode());

        // A personal application is stored with type 1 under the user's id.
        Store.Rec application = store().first("carry_apply", "user_id", user.get("id"), "type", 1);
        for (int slot = 0; slot < 7; slot++) assertEquals(FIELDS[slot], urls[slot], application.str(FIELDS[slot]));
        assertEquals("李四", application.str("name"));
        assertEquals("浙A12345", application.str("card"));
        assertEquals("浙A6789挂", application.str("trailer_card"));
        assertEquals("厢式货车", application.str("car_type"));
        assertEquals("9.6米", application.str("car_long"));
        assertEquals("2.5", application.str("car_height"));
        Store.Rec status = (Store.Rec) user.get("apply_status");
        assertEquals(1, status.num("personcarry"));
        // After submitting, personcarry becomes 1 and can_apply 0.
        assertEquals(0, status.num("can_apply"));
    }

    @Test
    public void checksInTheirOrder() {
        PersonalActivity personal = form();
        String[] photos = {"请上传手持身份证照", "请上传驾驶证照", "请上传道路运输许可证照", "请上传车头照",
                "请上传挂车照", "请上传行驶证车头照", "请上传行驶证挂车照"};
        // The photo slots are checked in slot order before any text field, so each submit prompts
        // for the first empty slot, which is then filled.
        for (int slot = 0; slot < 7; slot++) {
            assertEquals(photos[slot], submit(personal));
            upload(personal, slot);
        }
        assertEquals("请输入姓名", submit(personal));
        type(personal, R.id.et_name, "李四");
        assertEquals("请输入身份证号", submit(personal));
        type(personal, R.id.et_card, "330106198502020022");
        assertEquals("请输入车头车牌号", submit(personal));
        type(personal, R.id.et_chetou_hao, "浙A12345");
        assertEquals("请输入挂车车牌号", submit(personal));
        type(personal, R.id.et_guache_hao, "浙A6789挂");
        assertEquals("请输入车型", submit(personal));
        pickModel(personal, R.id.layout_chexing, 0);
        assertEquals("请输入最大承运力", submit(personal));
        type(personal, R.id.et_chengyunli, "30");
        // The length prompt is the last check this test reaches.
        assertEquals("请输入车长", submit(personal));
        // Submits stopped by the form's own checks store no application.
        assertNull(store().first("carry_apply", "user_id", user.get("id")));
    }

    @Test
    public void filledSlotOpensTheLargePicture() {
        PersonalActivity personal = form();
        upload(personal, 3);
        // Tapping a filled slot's image opens the large view with that slot's URL.
        click(personal, R.id.iv_chetou);
        LargeActivity large = next(personal, LargeActivity.class);
        assertEquals(urls[3], large.getIntent().getStringExtra("url"));

        // The right title button in the large view uploads a replacement picture.
        String replaced = uploadPicture(large, large.findViewById(R.id.titleBar_tv_right));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        click(large, R.id.titleBar_iv_left);
        // Closing after a replacement sets result code 4; returnTo brings that result back to the
        // form, so the slot takes the new URL.
        assertEquals(4, shadowOf(large).getResultCode());
        returnTo(personal, large);

        click(personal, R.id.iv_chetou);
        // The slot now opens the replacement URL instead of the first upload.
        assertEquals(replaced, started(personal, LargeActivity.class).getStringExtra("url"));
    }

    @Test
    public void pendingApplicationIsRefused() {
        PersonalActivity personal = form();
        for (int slot = 0; slot < 7; slot++) upload(personal, slot);
        for (int id : new int[]{R.id.et_name, R.id.et_card, R.id.et_chetou_hao, R.id.et_guache_hao, R.id.et_chengyunli})
            type(personal, id, "1");
        pickModel(personal, R.id.layout_chexing, 0);
        pickModel(personal, R.id.layout_chechang, 3);
        ((Store.Rec) user.get("apply_status")).put("can_apply", 0);
        click(personal, R.id.tv_enter);
        awaitToast("当前已有认证申请，不能再提交新申请");
        // The refused submission stores no application.
        assertNull(store().first("carry_apply", "user_id", user.get("id")));
    }
}
