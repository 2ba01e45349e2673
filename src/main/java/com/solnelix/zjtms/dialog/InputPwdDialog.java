/*
 * Shows a reusable dialog holding a PasswordInputView and a cancel text, and lets the caller read
 * the typed password through getPwd. showDialog creates the dialog on its first call and reshows
 * it later. It clears the password on every call so no earlier entry carries over.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.PasswordInputView;

public class InputPwdDialog {

    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;

    PasswordInputView pwdView;
    TextView tvCancle;

    public InputPwdDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.layout_dialog_input_pwd, null);
        tvCancle = (TextView) view.findViewById(R.id.alert_btn_cancle);
        pwdView = (PasswordInputView) view.findViewById(R.id.pwdView);
    }

    public Dialog showDialog() {

        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context);
            dialog = buidler.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            // allow the soft keyboard to appear for the password field
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The keyboard stays hidden on open, and the window resizes when it appears.
            dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() fires any cancel listener set on the returned Dialog.
                    dialog.cancel();
                }
            });
        }else{
            dialog.show();
        }
        // Cleared after showing, on every call, so getPwd sees only what was typed since the
        // latest show.
        pwdView.setText("");
        return dialog;
    }

    /**
     * Returns the field's current text, which is empty right after showDialog.
     */
    public String getPwd(){
        return pwdView.getText().toString();
    }


}
