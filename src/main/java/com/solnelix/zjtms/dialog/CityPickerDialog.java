/*
 * Wraps a CityPicker view in a bottom-anchored, full-width dialog and lets callers read the picked
 * address text and id from it afterwards. showDialog builds the dialog on its first call and
 * reuses it on later calls, and the cancel text only dismisses it. Both getters ask the picker
 * directly for its current state.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelix.wxbaselibrary.util.ScreenUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.CityPicker;

public class CityPickerDialog {

    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;
    Window window;
    WindowManager.LayoutParams layoutParams;

    CityPicker cityPicker;
    TextView textView;

    public CityPickerDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.layout_dialog_choose_addr, null);
        cityPicker = (CityPicker) view.findViewById(R.id.cityPicker);
        textView = (TextView) view.findViewById(R.id.tv_cancle);
    }

    public Dialog showDialog() {
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.bottomDialogStyle);
            dialog = buidler.create();
            dialog.show();
            // Outside taps are ignored; the back key can still close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            layoutParams = window.getAttributes();
            // Full screen width and content height, anchored to the bottom edge by the gravity set
            // above.
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.setContentView(view);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() hides the dialog without cancelling it, so a cancel listener on
                    // the returned Dialog is not fired.
                    dialog.dismiss();
                }
            });
        }else{
            dialog.show();
        }
        return dialog;
    }

    public String getAddrString(){
        return cityPicker.getAddrString();
    }

    public String getAddrId(){
        return cityPicker.getAddrId();
    }
}
