/*
 * Drives the user-centre tab: the profile from the stub server, daily sign-in, the carrier and
 * driver role switch, the wallet entry for each account state, and the certification guards on its
 * rows. Tests edit the user record on the server side, then changeAndReload leaves for the home
 * tab and comes back, which asks for the profile again. awaitProfile then waits until the loading
 * dialog that request opens has closed. Where a guard answers on the client, apiCalls() is
 * compared before and after the tap to show no request went out. main and centre are set by
 * openCentre, or by the test itself, before any helper uses them.
 */
package com.solnelix.zjtms.fragment;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;
import static com.solnelix.zjtms.TestSupport.userCentre;
import static com.solnelix.zjtms.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.BindingBankCardActivity;
import com.solnelix.zjtms.activity.BindingBankCardEActivity;
import com.solnelix.zjtms.activity.MainActivity;
import com.solnelix.zjtms.activity.OpenAccountActivity;
import com.solnelix.zjtms.activity.OpenAccountEActivity;
import com.solnelix.zjtms.activity.PersonalActivity;
import com.solnelix.zjtms.activity.UserInfoActivity;
import com.solnelix.zjtms.activity.WalletActivity;
import com.solnelix.zjtms.activity.WebActivity;

import java.time.LocalDate;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    private MainActivity main;
    private View centre;

    /** Opens the user-centre tab; the profile reloads from the server as the tab shows. */
    private View openCentre() {
        main = userCentre();
        // Tests keep reading from this root view after changeAndReload as well.
        centre = shown(main).getView();
        return centre;
    }

    /** Waits for the profile the tab asked for (its loading dialog closes with the answer). */
    private void awaitProfile() {
        // Idling first lets the tab send its request and show the loading dialog, so
        // getLatestDialog picks that dialog and not an older one.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        await("the profile", () -> !loading.isShowing());
    }

    /** Changes the user on the server, then shows the tab again, which reloads the profile. */
    private void changeAndReload(Consumer<Store.Rec> change) {
        change.accept(user());
        // Idling between the taps lets each tab switch settle before the next one.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_usercenter).performClick();
        awaitProfile();
    }

    private void account(int cardBind, int status, int shouldType) {
        // A fresh account_info record replaces the old one; e.g. account(0, 2, 2) means no card
        // bound, status 2 and should_type 2, which the wallet test expects to open
        // BindingBankCardEActivity.
        changeAndReload(u -> u.put("account_info", new Store.Rec().with("account_card_bind", cardBind,
                "account_status", status, "account_should_type", shouldType)));
    }

    @Test
    public void profileComesFromTheServer() {
        main = main();
        // The values are set after main() but before the tab is tapped, so the tab's own load is
        // what brings them.
        user().with("nickname", "李师傅", "balance", "128.50", "integral", "35", "score", 5);
        click(main.findViewById(R.id.tab_usercenter));
        centre = shown(main).getView();
        // Waiting on the nickname makes sure the answer has arrived before the other fields are
        // read.
        await("the profile", () -> "李师傅".equals(text(centre, R.id.tv_name)));
        assertEquals("￥128.50", text(centre, R.id.tv_jine));
        assertEquals("35积分", text(centre, R.id.tv_jifen));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.star_fi).getVisibility());
        assertEquals("已认证", text(centre, R.id.tv_renzheng));
        assertEquals("请认证", text(centre, R.id.qiye_renzheng));
        assertEquals("签到", text(centre, R.id.tv_qiandao));
        assertEquals(View.GONE, centre.findViewById(R.id.btn_qihuan).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.layout_chenyun).getVisibility());
        // The loaded profile is also kept in the application's user info, not only shown.
        assertEquals("李师傅", app().getUserInfo().getNickname());
    }

    @Test
    public void dailySignInAddsIntegralOnce() {
        openCentre();
        click(centre.findViewById(R.id.btn_qiandao));
        // Signing in adds 5 to the user's 20 points, giving 25 both on screen and in the store.
        awaitToast("签到成功，积分+5");
        assertEquals("25积分", text(centre, R.id.tv_jifen));
        assertEquals("已签到", text(centre, R.id.tv_qiandao));
        assertFalse(centre.findViewById(R.id.btn_qiandao).isEnabled());
        assertEquals("25", user().str("integral"));

        // An empty change still reloads, showing that the signed state comes back from the server
        // and not only from the earlier answer.
        changeAndReload(u -> { });
        assertEquals("已签到", text(centre, R.id.tv_qiandao));
        assertFalse(centre.findViewById(R.id.btn_qiandao).isEnabled());
    }

    @Test
    public void signInRefusals() {
        openCentre();
        // signed_date set to today makes the sign-in fail, and the integral stays at 20.
        user().put("signed_date", LocalDate.now().toString());
        click(centre.findViewById(R.id.btn_qiandao));
        awaitToast("今天已经签到过了");
        assertEquals("20", user().str("integral"));

        changeAndReload(u -> u.with("apply", 0, "signed_date", "", "apply_status",
                ((Store.Rec) u.get("apply_status")).with("personcarry", 1)));
        long requests = apiCalls();
        click(centre.findViewById(R.id.btn_qiandao));
        assertEquals("认证中,请等待审核", ShadowToast.getTextOfLatestToast());
        // The refusal comes without any request: the call count has not moved.
        assertEquals(requests, apiCalls());
        // personcarry 0 gives the other refusal, also without a request.
        changeAndReload(u -> u.put("apply_status", ((Store.Rec) u.get("apply_status")).with("personcarry", 0)));
        requests = apiCalls();
        click(centre.findViewById(R.id.btn_qiandao));
        assertEquals("不是承运人，请先认证", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, apiCalls());
    }

    @Test
    public void roleSwitchFlipsTabsAndTiles() {
        // is_driver 1 is what makes the switch button visible.
        user().put("is_driver", 1);
        openCentre();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.btn_qihuan).getVisibility());
        assertEquals("切换到司机", text(centre, R.id.tv_qiehuan));
        click(centre.findViewById(R.id.btn_qihuan));
        await("the driver role", () -> "切换到承运人".equals(text(centre, R.id.tv_qiehuan)));
        // Switching writes first_driver 1 to the server and to the app's user info, and hides the
        // offer and cargo tabs, the home tile layout and the carrier row.
        assertEquals(1, user().num("first_driver"));
        assertEquals(1, app().getUserInfo().getFirst_driver());
        assertEquals(View.GONE, main.findViewById(R.id.tab_offer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_cargo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.layout_chenyun).getVisibility());

        click(centre.findViewById(R.id.btn_qihuan));
        await("the carrier role", () -> "切换到司机".equals(text(centre, R.id.tv_qiehuan)));
        assertEquals(0, user().num("first_driver"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_offer).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout).getVisibility());

        // With is_driver back at 0, the switch is refused and first_driver stays 0.
        user().put("is_driver", 0);
        click(centre.findViewById(R.id.btn_qihuan));
        awaitToast("你还不是司机，不能切换");
        assertEquals(0, user().num("first_driver"));
    }

    @Test
    public void walletEntryFollowsTheAccount() {
        openCentre();
        // The starting account state opens a dialog whose left button leads to opening an account.
        click(centre.findViewById(R.id.layout_qianbao));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.alert_btn_cancle);
        assertEquals("去开户", button.getText().toString());
        button.performClick();
        started(main, OpenAccountActivity.class);

        // Each account(cardBind, status, shouldType) call reloads the profile before the next tap;
        // should_type 2 picks the E screens, and 1 the plain ones.
        account(0, 0, 2);
        click(centre.findViewById(R.id.layout_qianbao));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_cancle).performClick();
        started(main, OpenAccountEActivity.class);

        // Status 1 only offers to close the dialog and starts nothing.
        account(0, 1, 1);
        click(centre.findViewById(R.id.layout_qianbao));
        dialog = ShadowDialog.getLatestDialog();
        button = dialog.findViewById(R.id.alert_btn_cancle);
        assertEquals("关闭", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Status 2 without a bound card toasts and goes straight to card binding.
        account(0, 2, 1);
        click(centre.findViewById(R.id.layout_qianbao));
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
        started(main, BindingBankCardActivity.class);
        account(0, 2, 2);
        click(centre.findViewById(R.id.layout_qianbao));
        started(main, BindingBankCardEActivity.class);

        // Status 3 offers to open the account again through OpenAccountActivity.
        account(0, 3, 1);
        click(centre.findViewById(R.id.layout_qianbao));
        button = ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_cancle);
        assertEquals("重新开户", button.getText().toString());
        button.performClick();
        started(main, OpenAccountActivity.class);

        // Only a bound card with status 2 reaches WalletActivity.
        account(1, 2, 1);
        click(centre.findViewById(R.id.layout_qianbao));
        started(main, WalletActivity.class);
    }

    @Test
    public void walletNeedsCertification() {
        // apply 0 is refused with a toast before any account check, and is_operation 1 later gets
        // its own refusal.
        user().put("apply", 0);
        openCentre();
        click(centre.findViewById(R.id.layout_qianbao));
        assertEquals("你需要先认证才能操作钱包", ShadowToast.getTextOfLatestToast());
        changeAndReload(u -> u.put("is_operation", 1));
        click(centre.findViewById(R.id.layout_qianbao));
        assertEquals("你无权进行此操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The rows whose screens no test of their own opens from here. */
    @Test
    public void rowsOpenTheirScreens() {
        openCentre();
        click(centre.findViewById(R.id.layout_user));
        // The user row passes person 1 to UserInfoActivity.
        assertEquals(1, started(main, UserInfoActivity.class).getIntExtra("person", 0));
        click(centre.findViewById(R.id.layout_shuju));
        // The statistics row builds its url from the user's token.
        assertEquals("https://www.freight-app.example/appstatistic/shipperfinance?token=" + user().str("token"),
                started(main, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void certificationRowsFollowTheGuards() {
        Store.Rec user = user();
        // apply 0 with personcarry 0 shows the uncertified label and the phone number as the name,
        // and the personal row still opens PersonalActivity.
        user.with("apply", 0, "apply_status", ((Store.Rec) user.get("apply_status")).with("personcarry", 0));
        openCentre();
        assertEquals("请认证", text(centre, R.id.tv_renzheng));
        assertEquals(AccountApi.PHONE, text(centre, R.id.tv_name));
        click(centre.findViewById(R.id.layout_geren));
        started(main, PersonalActivity.class);

        // The result of with(...) is not stored, so the nested apply_status record is changed in
        // place; shipper states of 2 make each carrier row refuse with a toast.
        changeAndReload(u -> ((Store.Rec) u.get("apply_status")).with("enterpriseshipper", 2, "personshipper", 2));
        click(centre.findViewById(R.id.layout_geren));
        assertEquals("企业货主不能认证个人承运人", ShadowToast.getTextOfLatestToast());
        click(centre.findViewById(R.id.layout_qiye));
        assertEquals("个人货主不能认证企业承运人", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
