/*
 * Shows a reusable confirm-style dialog with a message, an optional cancel button and an enter
 * button, set up for typed input. showDialog updates the texts and the cancel button's visibility
 * on each call. It then creates the AlertDialog once and reshows the same instance afterwards. The
 * cancel button cancels the dialog; the enter button only receives its label here.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solnelix.zjtms.R;

public class InputDialog {

    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;

    TextView tv_message;
    Button btn_cancle,btn_enter;
    View divider;

    public InputDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.layout_dialog_input, null);
        tv_message = (TextView) view.findViewById(R.id.alert_tv_message);
        btn_cancle = (Button) view.findViewById(R.id.alert_btn_cancle);
        btn_enter = (Button) view.findViewById(R.id.alert_btn_enter);
        divider = view.findViewById(R.id.alert_divider);
    }

    public Dialog showDialog(String message,String cancle,String enter,boolean showCancleBtn) {
        // Null or empty strings keep whatever text the view already shows, whether from the layout
        // or from an earlier call.
        if (message != null && message.length() > 0) {
            tv_message.setText(message);
        }
        if (cancle != null && cancle.length() > 0) {
            btn_cancle.setText(cancle);
        }
        if (enter != null && enter.length() > 0) {
            btn_enter.setText(enter);
        }
        // The divider is shown and hidden together with the cancel button.
        if (showCancleBtn){
            btn_cancle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }else{
            btn_cancle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context);
            dialog = buidler.create();
            // show() comes before setContentView so the custom view replaces the content
            // AlertDialog installs when it is first shown.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            // allow the soft keyboard to appear for input fields inside the dialog
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The keyboard stays hidden when the dialog opens, and once it appears the window
            // resizes rather than being covered.
            dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }else{
            dialog.show();
        }
        return dialog;
    }
}
