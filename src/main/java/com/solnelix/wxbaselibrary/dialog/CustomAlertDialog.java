/*
 * Shows a confirm-style dialog whose content view is inflated once in the constructor and reused
 * by every call to showDialog. Each call rewrites the message and button labels and toggles the
 * cancel button and its divider. It then either builds the Dialog on first use or re-shows the one
 * it already holds, so the same instance is returned every time.
 */
package com.solnelix.wxbaselibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnelix.wxbaselibrary.R;

public class CustomAlertDialog {
    Context context;
    LayoutInflater inflater;
    View view;
    TextView tv_message;
    Button btn_cancle;
    Button btn_enter;
    View divider;
    Dialog dialog;

    public CustomAlertDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_dialog_alert, null);
        tv_message = (TextView) view.findViewById(R.id.alert_tv_message);
        btn_cancle = (Button) view.findViewById(R.id.alert_btn_cancle);
        btn_enter = (Button) view.findViewById(R.id.alert_btn_enter);
        divider = view.findViewById(R.id.alert_divider);
    }

    /**
     * A null or empty string leaves that view's current text alone, so it keeps the layout's text
     * or whatever an earlier call set.
     */
    public Dialog showDialog(String message, String cancel, String enter, boolean showCancleBtn) {
        if (message != null&&message.length()>0) {
            tv_message.setText(message);
        }
        if (cancel != null&&cancel.length()>0) {
            btn_cancle.setText(cancel);
        }
        if (enter != null&&enter.length()>0) {
            btn_enter.setText(enter);
        }
        if(showCancleBtn){
            btn_cancle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }else {
            btn_cancle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (dialog == null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            dialog = alertDialog.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            // The cancel listener is attached only here, once, because the button and the dialog
            // are both reused on later calls.
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
        } else {
            dialog.show();
        }


        return dialog;
    }


}
