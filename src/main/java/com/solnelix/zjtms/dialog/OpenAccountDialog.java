/*
 * Shows a dialog whose image and button text depend on a status code. Status 0 shows the
 * open-account image with a "去开户" button, and any other value shows the auditing image with a "关闭"
 * button. The dialog is built once and reshown later. The status content is applied after showing,
 * on every call, so it always matches the latest status.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.zjtms.R;

public class OpenAccountDialog {

    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;

    ImageView imageView;
    TextView tvCancle;

    public OpenAccountDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.layout_dialog_open_account, null);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        tvCancle = (TextView) view.findViewById(R.id.alert_btn_cancle);
    }

    /**
     * Status is reapplied on each call; e.g. showDialog(0) followed by showDialog(1) switches the
     * same dialog from the open-account image to the auditing one.
     */
    public Dialog showDialog(int status) {

        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context,R.style.alertDialogStyle);
            dialog = buidler.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
        }else{
            dialog.show();
        }
        if (status == 0){
            imageView.setImageResource(R.mipmap.img_open_account);
            tvCancle.setText("去开户");
        }else{
            imageView.setImageResource(R.mipmap.img_auditing);
            tvCancle.setText("关闭");
        }
        return dialog;
    }
}
