package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.activity.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

/** Personal carrier certification, from the user centre of an uncertified carrier. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    /** The seven photo slots: their rows, their status icons, and the field each goes under. */
    private static final int[] ROWS = {R.id.layout_renxiang, R.id.layout_guohui, R.id.layout_shenfen,
            R.id.layout_chetou, R.id.layout_guache, R.id.layout_xingshiz, R.id.layout_xingshig};
    private static final int[] STATUS = {R.id.iv_renxiang_status, R.id.iv_guohui_status, R.id.iv_status,
            R.id.iv_chetou_status, R.id.iv_guache_status, R.id.iv_xingshiz_status, R.id.iv_xingshig_status};
    private static final String[] FIELDS = {"idcard_photo", "driving_licence", "transport_licence",
            "headstock_photo", "trailer_photo", "car_driving_licence", "trailer_driving_licence"};
    private final String[] urls = new String[7];
    private Store.Rec user;

    private PersonalActivity fromUserCentre() {
        user = store().first("user", "mobile", AccountApi.PHONE);
        user.put("apply", 0);
        ((Store.Rec) user.get("apply_status")).put("personcarry", 0);
        login();
        Intent open = AccountSteps.clickInUserCentre(AccountSteps.userCentre(), R.id.layout_geren);
        assertEquals(PersonalActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalActivity.class, open).setup().get();
    }

    /** Picks a picture for the slot (0-6) and waits for its upload. */
    private void upload(PersonalActivity personal, int slot) {
        tap(personal, ROWS[slot]);
        Intent picker = shadowOf(personal).getNextStartedActivity();
        int toasts = ShadowToast.shownToastCount();
        urls[slot] = AccountSteps.uploaded(() -> AccountSteps.pickPicture(personal, picker, 0xFF000000 + 0x102030 * (slot + 1)));
        await("the answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        ImageView status = personal.findViewById(STATUS[slot]);
        assertEquals(R.mipmap.ic_upload_s, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    private static void type(PersonalActivity personal, int id, String text) {
        ((EditText) personal.findViewById(id)).setText(text);
    }

    /** Vehicle type or length as CarModelActivity answers the pick. */
    private static void pickModel(PersonalActivity personal, int row, String chosen) {
        tap(personal, row);
        Intent model = shadowOf(personal).getNextStartedActivity();
        assertEquals(CarModelActivity.class.getName(), model.getComponent().getClassName());
        shadowOf(personal).receiveResult(model, 4, new Intent().putExtra("type", chosen).putExtra("id", "1"));
    }

    private static String submit(PersonalActivity personal) {
        tap(personal, R.id.tv_enter);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void applicationIsRecordedAndPending() {
        PersonalActivity personal = fromUserCentre();
        for (int slot = 0; slot < 7; slot++) upload(personal, slot);
        type(personal, R.id.et_name, "李四");
        type(personal, R.id.et_card, "330106198502020022");
        type(personal, R.id.et_chetou_hao, "浙A12345");
        type(personal, R.id.et_guache_hao, "浙A6789挂");
        pickModel(personal, R.id.layout_chexing, "厢式货车");
        assertEquals("厢式货车", ((TextView) personal.findViewById(R.id.tv_chenxing)).getText().toString());
        type(personal, R.id.et_chengyunli, "30");
        pickModel(personal, R.id.layout_chechang, "9.6米");
        type(personal, R.id.et_chegao, "2.5");

        tap(personal, R.id.tv_enter);
        await("the answer", personal::isFinishing);
        assertEquals("提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(personal).getResultCode());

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
        assertEquals(0, status.num("can_apply"));
    }

    @Test
    public void checksInTheirOrder() {
        PersonalActivity personal = fromUserCentre();
        String[] photos = {"请上传手持身份证照", "请上传驾驶证照", "请上传道路运输许可证照", "请上传车头照",
                "请上传挂车照", "请上传行驶证车头照", "请上传行驶证挂车照"};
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
        pickModel(personal, R.id.layout_chexing, "厢式货车");
        assertEquals("请输入最大承运力", submit(personal));
        type(personal, R.id.et_chengyunli, "30");
        assertEquals("请输入车长", submit(personal));
        assertNull(store().first("carry_apply", "user_id", user.get("id")));
    }

    @Test
    public void filledSlotOpensTheLargePicture() {
        PersonalActivity personal = fromUserCentre();
        upload(personal, 3);
        tap(personal, R.id.iv_chetou);
        Intent large = shadowOf(personal).getNextStartedActivity();
        assertEquals(LargeActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(urls[3], large.getStringExtra("url"));

        LargeActivity view = Robolectric.buildActivity(LargeActivity.class, large).setup().get();
        tap(view, R.id.titleBar_tv_right);
        Intent picker = shadowOf(view).getNextStartedActivity();
        String replaced = AccountSteps.uploaded(() -> AccountSteps.pickPicture(view, picker, 0xFFAA0000));
        await("the new picture", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(view, R.id.titleBar_iv_left);
        assertEquals(4, shadowOf(view).getResultCode());
        shadowOf(personal).receiveResult(large, 4, shadowOf(view).getResultIntent());

        tap(personal, R.id.iv_chetou);
        assertEquals(replaced, shadowOf(personal).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pendingApplicationIsRefused() {
        PersonalActivity personal = fromUserCentre();
        for (int slot = 0; slot < 7; slot++) upload(personal, slot);
        for (int id : new int[]{R.id.et_name, R.id.et_card, R.id.et_chetou_hao, R.id.et_guache_hao, R.id.et_chengyunli})
            type(personal, id, "1");
        pickModel(personal, R.id.layout_chexing, "厢式货车");
        pickModel(personal, R.id.layout_chechang, "9.6米");
        ((Store.Rec) user.get("apply_status")).put("can_apply", 0);
        tap(personal, R.id.tv_enter);
        await("the refusal", () -> "当前已有认证申请，不能再提交新申请".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().first("carry_apply", "user_id", user.get("id")));
    }
}
