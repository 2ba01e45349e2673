package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.zjtms.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

/** Steps the wallet tests share: an opened account, clicks, dialogs, list rows, the media picker. */
final class WalletSteps {
    static final String PAY_PASSWORD = "135790", CARD = "6217001234567890123", BANK_PHONE = "13900000000",
            IDCARD = "330106199001011234", LICENCE = "91330100MA2B3C4D5E";

    private WalletSteps() {
    }

    /** The seeded user as the server keeps it. */
    static Store.Rec user() {
        return store().first("user", "mobile", AccountApi.PHONE);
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

    /** Clicks, then lets the click debouncing of the bound views reset. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the screen the caller starts, then builds it with the intent it was started with. */
    static <T extends Activity> T next(Activity caller, Class<T> screen) {
        await(screen.getSimpleName(), () -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void awaitToast(String text) {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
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

    /** The row view of the app's adapter at the position (row 0 of the list is the refresh header). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + 1);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Rows of the app's adapter in the list (without the refresh header and the load-more footer). */
    static int rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int last = adapter.getItemCount() - 1;
        return last > 0 && adapter.getItemViewType(last) == Integer.MIN_VALUE + 1 ? last - 1 : last;
    }

    /** Waits for the BottomListDialog with the title and picks its row; answers the row's text. */
    static String pick(String title, int position) {
        await("the list " + title, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.textView) != null
                    && title.equals(((TextView) dialog.findViewById(R.id.textView)).getText().toString())
                    && ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > position + 1;
        });
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        View row = row(list, position);
        String name = ((TextView) row.findViewById(R.id.textView)).getText().toString();
        click(row);
        return name;
    }

    /**
     * Picks a picture for the caller's picture field: the media picker screen it opens asks the
     * platform picker, gets a small PNG file from the app's cache, and its result goes back to the
     * caller. Waits for the upload's toast.
     */
    static void pickPicture(Activity caller, int field) {
        click(caller, field);
        Intent pickerIntent = shadowOf(caller).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(vn.tungdx.mediapicker.activities.MediaPickerActivity.class, pickerIntent)
                .setup().get();
        Intent platform = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, platform.getAction());
        shadowOf(picker).receiveResult(platform, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(caller))));
        int toasts = ShadowToast.shownToastCount();
        shadowOf(caller).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await("the upload", () -> ShadowToast.shownToastCount() > toasts && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static File png(Activity caller) {
        File file = new File(caller.getCacheDir(), "idcard" + System.nanoTime() + ".png");
        BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) picture.setRGB(x, y, (int) (System.nanoTime() & 0xFFFFFF));
        try {
            ImageIO.write(picture, "png", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
