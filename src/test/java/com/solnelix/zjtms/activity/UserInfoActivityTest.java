/*
 * Drives UserInfoActivity against the stub server's seeded user. Each test first reshapes that
 * user's record through profile, which then opens the screen from the user centre's avatar. The
 * test then acts on a row or dialog and checks both the screen and the record kept in the user
 * field. The apply, first_driver and apply_status values decide which rows show and what they
 * read. The tests expect leaves to see result code 2 after a saved change and RESULT_CANCELED
 * otherwise. So leaves runs last, after any awaited server answer.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromUserCentre;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.uploadPicture;
import static com.solnelix.zjtms.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.CityPicker;

import java.util.Objects;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

/** The user's profile, opened from the user centre's avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * Set by profile and read after server calls to see what the stub stored, so profile must run
     * before any test touches it.
     */
    private Store.Rec user;

    /** The profile as the user centre opens it for the seeded user changed by the role. */
    private UserInfoActivity profile(Consumer<Store.Rec> role) {
        // Fetched and changed before the screen opens, so the activity loads the changed record
        // from the stub.
        user = user();
        role.accept(user);
        // iv_img is the avatar in the user centre; fromUserCentre answers the activity that tap
        // started.
        return fromUserCentre(R.id.iv_img, UserInfoActivity.class);
    }

    /**
     * True only for VISIBLE; GONE and INVISIBLE rows both count as hidden here.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the title bar's back arrow, then checks that the screen is finishing and has set the
     * expected result code.
     */
    private static void leaves(UserInfoActivity info, int result) {
        click(info, R.id.titleBar_iv_left);
        assertTrue(info.isFinishing());
        assertEquals(result, shadowOf(info).getResultCode());
    }

    @Test
    public void rowsFollowTheRole() {
        // The unchanged seed shows the name, region, gender and phone rows and hides the
        // short-name row.
        UserInfoActivity personal = profile(user -> { });
        assertEquals("个人资料", text(personal, R.id.titleBar_tv_title));
        assertEquals("张师傅", text(personal, R.id.nicheng));
        assertEquals("张三", text(personal, R.id.xingming));
        assertEquals("江苏省南京市玄武区", text(personal, R.id.diqu));
        assertEquals("男", text(personal, R.id.xingbie));
        assertEquals(AccountApi.PHONE, text(personal, R.id.mobile));
        assertFalse(shown(personal, R.id.layout_jianchen));
        leaves(personal, Activity.RESULT_CANCELED);

        // apply 4 switches to the enterprise layout: the name and region rows hide, the nickname
        // moves to the short-name row, and the certification row is disabled.
        UserInfoActivity enterprise = profile(user -> user.with("apply", 4, "nickname", "顺达物流",
                "name", "顺达物流有限公司", "link_man", "王五", "link_way", "13700000007", "transport_licence_id", "330100001"));
        assertEquals("企业资料", text(enterprise, R.id.titleBar_tv_title));
        assertFalse(shown(enterprise, R.id.layout_name));
        assertFalse(shown(enterprise, R.id.layout_diqu));
        assertEquals("顺达物流", text(enterprise, R.id.jiancheng));
        assertEquals("顺达物流有限公司", text(enterprise, R.id.mingchen));
        assertEquals("王五", text(enterprise, R.id.lianxiren));
        assertEquals("13700000007", text(enterprise, R.id.mobile));
        assertEquals("330100001", text(enterprise, R.id.xukehao));
        assertEquals("企业承运人", text(enterprise, R.id.renzhe_status));
        assertFalse(enterprise.findViewById(R.id.layout_qurenzheng).isEnabled());

        // apply 3 with first_driver 1 shows the bank rows filled from open_bank and bank_card, and
        // hides the gender and certification rows.
        UserInfoActivity driver = profile(user -> user.with("apply", 3, "first_driver", 1,
                "open_bank", "建设银行", "bank_card", "6217000000000001", "account_name", "张三"));
        assertTrue(shown(driver, R.id.layout_bank));
        assertEquals("建设银行", text(driver, R.id.kaihuhang));
        assertEquals("6217000000000001", text(driver, R.id.zhuanghuid));
        assertFalse(shown(driver, R.id.layout_xingbie));
        assertFalse(shown(driver, R.id.layout_qurenzheng));

        // apply_status is a nested record, so personcarry is cleared there as well as apply. The
        // nickname row then shows the phone, and the name and ID rows hide.
        UserInfoActivity uncertified = profile(user -> {
            user.with("apply", 0, "first_driver", 0);
            ((Store.Rec) user.get("apply_status")).put("personcarry", 0);
        });
        assertEquals(AccountApi.PHONE, text(uncertified, R.id.nicheng));
        assertFalse(shown(uncertified, R.id.layout_xingming));
        assertFalse(shown(uncertified, R.id.layout_shenfenz));
        assertEquals("去认证", text(uncertified, R.id.renzhe_status));
    }

    @Test
    public void avatarFromTheGallery() {
        UserInfoActivity info = profile(user -> { });
        // Tapping the logo opens the picture chooser; its layout_bendi row is handed to
        // uploadPicture, which answers the URL the stub stored.
        click(info, R.id.iv_logo);
        String url = uploadPicture(info, ShadowDialog.getLatestDialog().findViewById(R.id.layout_bendi));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(url, user.str("avatar"));
        leaves(info, 2);
    }

    @Test
    public void avatarFromTheCamera() {
        UserInfoActivity info = profile(user -> { });
        // Here the chooser opens from userinfo_img, and its camera row must fire
        // ACTION_IMAGE_CAPTURE.
        click(info, R.id.userinfo_img);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_paizhao));
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 32x32 bitmap filled with one opaque colour is returned under the data extra, where a
        // capture intent puts its thumbnail.
        Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFC62828);
        // Read before the result arrives, so the wait below can tell when the upload has finished
        // and the avatar has changed.
        String before = user.str("avatar");
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        await("the new avatar", () -> !Objects.equals(before, user.str("avatar")));
        // The stored avatar is a URL; the greedy pattern strips everything up to the last slash,
        // so ".../files/a.jpg" gives "a.jpg", the key in the stub's files map.
        assertTrue(store().files.containsKey(user.str("avatar").replaceAll(".*/", "")));
    }

    @Test
    public void regionFromThePicker() {
        UserInfoActivity info = profile(user -> { });
        click(info, R.id.layout_diqu);
        Dialog picker = ShadowDialog.getLatestDialog();
        CityPicker wheels = picker.findViewById(R.id.cityPicker);
        // The wheels fill from the server asynchronously; getAddrId joins the level ids with "-",
        // so three parts mean all three levels have loaded.
        await("the regions", () -> wheels.getAddrId().split("-").length == 3);
        click(picker.findViewById(R.id.tv_enter));
        // The screen shows the picked region at once; the stored address and area_id are checked
        // only after the success toast.
        assertEquals("浙江省杭州市西湖区", text(info, R.id.diqu));
        awaitToast("修改成功");
        assertEquals("浙江省杭州市西湖区", user.str("address"));
        assertEquals("330106", user.str("area_id"));
        leaves(info, 2);
    }

    /** Types the name into dialog_nickname, which the row opened, and confirms it. */
    private static void rename(UserInfoActivity info, int row, String name) {
        // The row opens the nickname dialog; tv_enter confirms it, and the save answers
        // asynchronously, so callers await its effect.
        click(info, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(name);
        click(dialog.findViewById(R.id.tv_enter));
    }

    @Test
    public void nicknameOfAPersonalCarrier() {
        UserInfoActivity info = profile(user -> { });
        rename(info, R.id.layout_name, "老张");
        // The row changes only when the server answers, so the toast and the stored value are
        // checked after this wait.
        await("the answer", () -> "老张".equals(text(info, R.id.nicheng)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老张", user.str("nickname"));
        leaves(info, 2);
    }

    @Test
    public void shortNameOfAnEnterprise() {
        // With apply 4, the short-name row edits the same nickname field that the personal name
        // row does.
        UserInfoActivity info = profile(user -> user.with("apply", 4, "nickname", "顺达物流"));
        rename(info, R.id.layout_jianchen, "顺达");
        await("the answer", () -> "顺达".equals(text(info, R.id.jiancheng)));
        assertEquals("顺达", user.str("nickname"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        UserInfoActivity info = profile(user -> { });
        // An empty name is refused with a toast: the nickname keeps its seeded value, and leaving
        // reports RESULT_CANCELED.
        rename(info, R.id.layout_name, "");
        awaitToast("没有要修改的资料");
        assertEquals("张师傅", user.str("nickname"));
        leaves(info, Activity.RESULT_CANCELED);
    }
}
