/*
 * Shows a fixed notice dialog inflated from layout_dialog_not_certified, built on the first
 * showDialog call and reshown afterwards. Its cancel button cancels the dialog, and the returned
 * Dialog lets the caller react to that.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solnelix.zjtms.R;

public class NotCertifiedDialog {

    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;

    Button btn_cancle,btn_enter;

    public NotCertifiedDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.layout_dialog_not_certified, null);
        btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
        btn_enter = (Button) view.findViewById(R.id.btn_enter);
    }

    public Dialog showDialog() {

        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context);
            dialog = buidler.create();
            dialog.show();
            // Outside taps do not close it, but the back key and the cancel button do.
            dialog.setCanceledOnTouchOutside(false);
            // Set after show() so the custom view replaces the content AlertDialog installs when
            // it is first shown.
            dialog.setContentView(view);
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
