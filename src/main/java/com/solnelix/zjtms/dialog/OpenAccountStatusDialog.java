/*
 * Builds a status card entirely in code, once per instance: a round icon, a status title, a
 * message, a divider and a bottom button. showDialog creates the AlertDialog on the first call and
 * only shows it again on later calls. On each call it repaints the icon glyph, the shared colour
 * and the texts for the given mode. The same views therefore always show the latest result. The
 * Dialog it returns lets callers find the alert_btn_cancle button and attach their own handling.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelix.zjtms.R;

/**
 * The result of opening a payment account: mode 0 opened, 1 under review, 2 failed, with a
 * message. Its view is built in code and reused; the callers label its alert_btn_cancle button
 * and set its listener after each show.
 */
public class OpenAccountStatusDialog {

    Context context;
    LinearLayout view;
    Dialog dialog;

    TextView tvIcon;
    TextView tvStatus;
    TextView tvMessage;
    TextView tvCancle;

    public OpenAccountStatusDialog(Context context) {
        this.context = context;
        // Every size below is a dp value multiplied by density. For example, at density 2.0 the
        // 280 dp minimum width becomes 560 px and the 48 dp button becomes 96 px.
        float density = context.getResources().getDisplayMetrics().density;

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setMinimumWidth((int) (280 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.colorWhite));
        background.setCornerRadius(8 * density);
        view.setBackgroundDrawable(background);
        // Only the top is padded; the message gets its side space from its own margins, and the
        // divider and button stay full width.
        view.setPadding(0, (int) (24 * density), 0, 0);

        // Width and height are equal, so the OVAL drawable set in showDialog draws a circle rather
        // than an ellipse.
        int iconSize = (int) (56 * density);
        tvIcon = new TextView(context);
        tvIcon.setGravity(Gravity.CENTER);
        tvIcon.setTextSize(28);
        tvIcon.setTextColor(context.getResources().getColor(R.color.colorWhite));
        view.addView(tvIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        tvStatus = new TextView(context);
        tvStatus.setTextSize(18);
        tvStatus.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = (int) (12 * density);
        view.addView(tvStatus, statusParams);

        tvMessage = new TextView(context);
        tvMessage.setTextSize(14);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(context.getResources().getColor(R.color.colorTextLight));
        tvMessage.setLineSpacing(4 * density, 1f);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (8 * density);
        messageParams.bottomMargin = (int) (20 * density);
        messageParams.leftMargin = messageParams.rightMargin = (int) (20 * density);
        view.addView(tvMessage, messageParams);

        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.colorDivider));
        // Divider height is density cut down to an int but never below 1 px, so at density 0.75 it
        // is still 1 px tall.
        view.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        tvCancle = new TextView(context);
        // The id lets callers look the button up on the shown dialog. No text or listener is set
        // here.
        tvCancle.setId(R.id.alert_btn_cancle);
        tvCancle.setGravity(Gravity.CENTER);
        tvCancle.setTextSize(16);
        tvCancle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        view.addView(tvCancle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
    }

    public Dialog showDialog(int mode, String message) {
        // The dialog is made lazily and then reused, so the single content view is attached to one
        // dialog only.
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.alertDialogStyle);
            dialog = buidler.create();
            // Content is set after show because AlertDialog installs its own layout when it is
            // first shown, and that would replace a view set earlier.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
        } else {
            dialog.show();
        }
        int color;
        // Any mode other than 0 or 1, such as 5 or -1, gets the failure look.
        switch (mode) {
            case 0:
                tvIcon.setText("✓");
                tvStatus.setText("开户成功");
                color = context.getResources().getColor(R.color.colorGreen);
                break;
            case 1:
                tvIcon.setText("…");
                tvStatus.setText("审核中");
                color = context.getResources().getColor(R.color.colorPrimary);
                break;
            default:
                tvIcon.setText("✕");
                tvStatus.setText("开户失败");
                color = context.getResources().getColor(R.color.colorRed);
                break;
        }
        // A new oval drawable is made on each call, filled with this mode's colour, and the title
        // text is painted the same colour.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        tvIcon.setBackgroundDrawable(circle);
        tvStatus.setTextColor(color);
        tvMessage.setText(message);
        return dialog;
    }
}
