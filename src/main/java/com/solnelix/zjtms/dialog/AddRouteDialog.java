/*
 * Presents the add-route layout as a dialog pinned to the bottom of the screen, closed by its
 * cancel text. Layout inflation happens once in the constructor. showDialog creates and configures
 * the window only when no dialog exists yet, and otherwise shows the existing one again with the
 * same views.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelix.zjtms.R;

public class AddRouteDialog {
    Context context;
    LayoutInflater inflater;
    View view;
    /**
     * Stays null until showDialog first runs, then holds the single dialog that every later call
     * re-shows.
     */
    Dialog dialog;
    TextView textView;
    Window window;
    WindowManager.LayoutParams layoutParams;

    public AddRouteDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_dialog_add_route, null);
        textView = view.findViewById(R.id.tv_cancle);
    }

    public Dialog showDialog() {
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.bottomDialogStyle);
            dialog = buidler.create();
            // show() precedes setContentView because AlertDialog puts in its own layout when first
            // shown; the inflated view must replace it afterwards.
            dialog.show();
            //点击外部不能够让dialog消失
            dialog.setCanceledOnTouchOutside(false);
            //获取dialog的窗体
            window = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            window.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            layoutParams = window.getAttributes();
            //设置窗体的宽度
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗体的高度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗体
            window.setAttributes(layoutParams);
            dialog.setContentView(view);
            // AlertDialog sets these flags when its own layout has no text input. Clearing them
            // lets fields in this layout open the soft keyboard, and ADJUST_RESIZE keeps the
            // bottom dialog above it.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.show();
        }
        return dialog;
    }
}
