/*
 * Shows a bottom dialog for assigning a vehicle, with button labels the caller can replace and a
 * choice between unit price and total price. showDialog relabels the buttons on every call, but
 * builds the window, wires the listeners and applies showPrice only on the first call; later calls
 * re-show the same dialog. The two price rows behave as a pair of radio options: tapping one
 * selects its icon, deselects the other and swaps which content block is visible. getPriceType
 * reads that selection back.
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

public class AssignCarDialog {
    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;
    TextView tv_cancle,tv_enter;
    Window window;
    WindowManager.LayoutParams layoutParams;
    TextView tvCar,tvDriver;

    LinearLayout layoutUnitPrice,layoutUnitPriceContent;
    LinearLayout layoutTotalPrice,layoutTotalPriceContent;
    LinearLayout layoutPayType;
    ImageView ivTotalPrice,ivUnitPrice;

    /**
     * Every view is looked up once here, so showDialog and getPriceType share the same instances
     * and icon selection and visibility persist across openings.
     */
    public AssignCarDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_dialog_assign_car, null);
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_enter = view.findViewById(R.id.tv_enter);
        tvCar = view.findViewById(R.id.tv_car);
        tvDriver = view.findViewById(R.id.tv_driver);

        layoutUnitPrice=view.findViewById(R.id.layout_unitPrice);
        layoutUnitPriceContent=view.findViewById(R.id.layout_unitPrice_content);
        layoutTotalPrice=view.findViewById(R.id.layout_totalPrice);
        layoutTotalPriceContent=view.findViewById(R.id.layout_totalPrice_content);
        layoutPayType=view.findViewById(R.id.layout_payType_container);
        ivTotalPrice=view.findViewById(R.id.iv_totalPrice);
        ivUnitPrice=view.findViewById(R.id.iv_unitPrice);
    }

    public Dialog showDialog(String cancleText,String enterText,boolean showPrice) {
        // A null or empty label keeps whatever the layout or an earlier call set. This runs before
        // the null check, so labels change even when the dialog is only re-shown.
        if (cancleText!=null&&cancleText.length()>0){
            tv_cancle.setText(cancleText);
        }
        if (enterText!=null&&enterText.length()>0){
            tv_enter.setText(enterText);
        }
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.bottomDialogStyle);
            dialog = buidler.create();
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
                    // cancel, unlike dismiss, fires any OnCancelListener set on the returned
                    // dialog before closing it.
                    dialog.cancel();
                }
            });

            layoutUnitPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivUnitPrice.setSelected(true);
                    ivTotalPrice.setSelected(false);
                    layoutUnitPriceContent.setVisibility(View.VISIBLE);
                    layoutTotalPriceContent.setVisibility(View.GONE);
                }
            });

            layoutTotalPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivUnitPrice.setSelected(false);
                    ivTotalPrice.setSelected(true);
                    layoutUnitPriceContent.setVisibility(View.GONE);
                    layoutTotalPriceContent.setVisibility(View.VISIBLE);
                }
            });

            // Read only while the dialog is being built, where it reveals the total-price content
            // and the payment block. A later call with a different value re-shows the dialog
            // without changing them, and false leaves both as the layout sets them.
            if (showPrice){
                layoutTotalPriceContent.setVisibility(View.VISIBLE);
                layoutPayType.setVisibility(View.VISIBLE);
            }
        } else {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Returns 1 when the unit-price icon is selected and 2 otherwise, including when neither row
     * has been tapped yet.
     */
    public int getPriceType(){
        if (ivUnitPrice.isSelected()){
            return 1;
        }else{
            return 2;
        }
    }

}
