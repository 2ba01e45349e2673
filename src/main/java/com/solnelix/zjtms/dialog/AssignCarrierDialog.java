/*
 * Shows a bottom dialog for assigning an order, with optional button labels and a single toggle
 * icon. showDialog sets the labels on each call, builds the window and its listeners only once,
 * and re-shows the same dialog afterwards. The toggle therefore keeps its state between openings,
 * and getAssignType turns that state into a number.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelix.zjtms.R;

public class AssignCarrierDialog {
    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;
    TextView tv_cancle,tv_enter;
    Window window;
    WindowManager.LayoutParams layoutParams;

    LinearLayout layoutSelf;
    ImageView ivSelf;

    public AssignCarrierDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_dialog_assign_order, null);
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_enter = view.findViewById(R.id.tv_enter);
        layoutSelf=view.findViewById(R.id.layout_self);
        ivSelf=view.findViewById(R.id.iv_self);
    }

    public Dialog showDialog(String cancleText,String enterText) {
        // Empty or null text leaves the current label unchanged; this runs on every call,
        // including re-shows.
        if (cancleText!=null&&cancleText.length()>0){
            tv_cancle.setText(cancleText);
        }
        if (enterText!=null&&enterText.length()>0){
            tv_enter.setText(enterText);
        }
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.bottomDialogStyle);
            dialog = buidler.create();
            // show() comes first because AlertDialog puts in its own layout on first show; the
            // setContentView that follows replaces it with the inflated view.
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
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses cancel, so a cancel listener the caller sets on the returned dialog
                    // runs.
                    dialog.cancel();
                }
            });

            ivSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the icon's selected state. That state is the only record of
                    // the choice, and getAssignType reads it later.
                    ivSelf.setSelected(!ivSelf.isSelected());
                }
            });
        } else {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Gives 1 when the icon is selected and 0 otherwise. It reads the view found in the
     * constructor, so it also answers before showDialog has run.
     */
    public int getAssignType(){
        if (ivSelf.isSelected()){
            return 1;
        }else{
            return 0;
        }
    }

}
