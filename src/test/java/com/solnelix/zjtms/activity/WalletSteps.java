package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.TestSupport.user;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;

import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Steps the wallet tests share: an opened account, the pay password, SMS codes, the bottom list dialog. */
final class WalletSteps {
    static final String PAY_PASSWORD = "135790", CARD = "6217001234567890123", BANK_PHONE = "13900000000",
            IDCARD = "330106199001011234", LICENCE = "91330100MA2B3C4D5E";

    private WalletSteps() {
    }

    static Store.Rec accountInfo() {
        return (Store.Rec) user().get("account_info");
    }

    /**
     * Gives the seeded user an opened account of the type (1 personal, 2 enterprise) with a card
     * bound when asked, as opening (and the bank's review) leave it, with 300.00 on it; logs in.
     */
    static Store.Rec openedAccount(int type, boolean cardBound) {
        Store.Rec user = user();
        accountInfo().with("account_status", 2, "account_type", type, "account_should_type", type,
                "account_card_bind", cardBound ? 1 : 0);
        user.put("balance", "300.00");
        Store.Rec account = store().add("account", "user_id", user.get("id"), "name_user", "张三", "idcard_no", IDCARD,
                "pay_password", PAY_PASSWORD, "bank_card", cardBound ? CARD : "", "open_bank", cardBound ? "中国建设银行" : "",
                "mob_bind", cardBound ? BANK_PHONE : "", "business_license_no", type == 2 ? LICENCE : "");
        login();
        return account;
    }

    /** Types the pay password into the open InputPwdDialog and confirms. */
    static void enterPayPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwdView)).setText(password);
        click(dialog.findViewById(R.id.alert_btn_enter));
    }

    /** The SMS code the server sent to the phone, once it has sent one. */
    static String smsTo(String phone) {
        await("an SMS to " + phone, () -> store().smsOutbox.containsKey(phone));
        return store().smsOutbox.get(phone);
    }

    /** Waits for the BottomListDialog with the title and picks its row; answers the row's text. */
    static String pick(String title, int position) {
        await("the list " + title, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.textView) != null
                    && title.equals(text(dialog, R.id.textView))
                    && rows(dialog.findViewById(R.id.recyclerView)) > position;
        });
        View row = row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), position);
        String name = text(row, R.id.textView);
        click(row);
        return name;
    }
}
