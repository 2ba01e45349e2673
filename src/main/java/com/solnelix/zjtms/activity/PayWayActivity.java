/*
 * Lets the user split a freight total across four payment stages (the before, sign, receipt and
 * cycle rows), entering an amount and choosing a payment type for each. onCreate reads a
 * PayWayBean and the total from the starting Intent. Init then fills the rows from the bean and
 * installs focus handlers, and onViewClicked handles the back arrow, the per-row type pickers and
 * the confirm button. Type picks are written into the bean at once, while amounts are only parsed,
 * checked against the total and written on confirm, which returns the bean as the activity result.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.util.InputMethodManagerUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.PayWayBean;
import com.solnelix.zjtms.bean.PropertyBean;
import com.solnelix.zjtms.dialog.BottomListDialog;

import java.util.ArrayList;

public class PayWayActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; each amount EditText pairs with the TextView below
     * it that shows that stage's payment type label.
     */
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.et_amount_before)
    EditText etAmountBefore;
    @Bind(R.id.tv_payType_before)
    TextView tvPayTypeBefore;
    @Bind(R.id.et_amount_sign)
    EditText etAmountSign;
    @Bind(R.id.tv_payType_sign)
    TextView tvPayTypeSign;
    @Bind(R.id.et_amount_receipt)
    EditText etAmountReceipt;
    @Bind(R.id.tv_payType_receipt)
    TextView tvPayTypeReceipt;
    @Bind(R.id.et_amount_cycle)
    EditText etAmountCycle;
    @Bind(R.id.tv_payType_cycle)
    TextView tvPayTypeCycle;
    @Bind(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Holds the four stage amounts as strings and the four type ids; created empty in onCreate
     * when the caller passed none, and sent back as the result on confirm.
     */
    PayWayBean payWayBean;
    /**
     * Total parsed from the caller's amount extra; the four stage amounts must sum to it, to the
     * cent, before confirm succeeds.
     */
    float amount;

    Dialog mDialog;
    /**
     * One dialog instance shared by all four type rows.
     */
    BottomListDialog bottomListDialog;
    /**
     * Options offered by the picker; ids 1 to 3 match the cases in Init's switches.
     */
    ArrayList<PropertyBean> typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        ButterKnife.bind(this);

        payWayBean = (PayWayBean) getIntent().getSerializableExtra("payWayBean");
        // The amount extra is expected as a decimal string such as "150"; it becomes the target
        // checked on confirm.
        amount = Float.parseFloat( getIntent().getStringExtra("amount") );

        Init();
        // Creating the bean after Init means Init skips filling the rows when none was passed,
        // leaving layout defaults, while the click handlers still get a bean to write into.
        if (payWayBean == null) {
            payWayBean = new PayWayBean();
        }



    }


    /**
     * Sets up the title bar and picker options, copies the incoming bean into the rows, then
     * installs focus handlers on the four amount fields.
     */
    private void Init(){

        bottomListDialog = new BottomListDialog(this);

        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        titleBarTvTitle.setText("支付方式");

        typeList.add(new PropertyBean(1, "在线支付"));
        typeList.add(new PropertyBean(2, "现金支付"));
        typeList.add(new PropertyBean(3, "油卡支付"));

        if (payWayBean!=null){

            etAmountBefore.setText(payWayBean.getPay_node_before());
            // Moves the cursor to the end of the restored text so typing continues after it.
            etAmountBefore.setSelection(payWayBean.getPay_node_before().length());
            // Type ids outside 1 to 3 match no case and leave the label as the layout set it.
            switch (payWayBean.getPay_type_before()){
                case 1:
                    tvPayTypeBefore.setText("在线支付");
                    break;
                case 2:
                    tvPayTypeBefore.setText("现金支付");
                    break;
                case 3:
                    tvPayTypeBefore.setText("油卡支付");
                    break;
            }

            etAmountSign.setText(payWayBean.getPay_node_sign());
            etAmountSign.setSelection(payWayBean.getPay_node_sign().length());
            switch (payWayBean.getPay_type_sign()){
                case 1:
                    tvPayTypeSign.setText("在线支付");
                    break;
                case 2:
                    tvPayTypeSign.setText("现金支付");
                    break;
                case 3:
                    tvPayTypeSign.setText("油卡支付");
                    break;
            }

            etAmountReceipt.setText(payWayBean.getPay_node_receipt());
            etAmountReceipt.setSelection(payWayBean.getPay_node_receipt().length());
            switch (payWayBean.getPay_type_receipt()){
                case 1:
                    tvPayTypeReceipt.setText("在线支付");
                    break;
                case 2:
                    tvPayTypeReceipt.setText("现金支付");
                    break;
                case 3:
                    tvPayTypeReceipt.setText("油卡支付");
                    break;
            }

            etAmountCycle.setText(payWayBean.getPay_node_cycle());
            etAmountCycle.setSelection(payWayBean.getPay_node_cycle().length());
            switch (payWayBean.getPay_type_cycle()){
                case 1:
                    tvPayTypeCycle.setText("在线支付");
                    break;
                case 2:
                    tvPayTypeCycle.setText("现金支付");
                    break;
                case 3:
                    tvPayTypeCycle.setText("油卡支付");
                    break;
            }

        }

        // Focusing an amount field clears it, so typing replaces the old value instead of
        // appending to it; leaving it empty puts "0" back. Example: a field showing 50 is tapped
        // and becomes empty, and if the user moves on without typing it reads 0, not 50.
        etAmountBefore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    etAmountBefore.setText("");
                }
                else {
                    if (etAmountBefore.getText().length()==0){
                        etAmountBefore.setText("0");
                    }
                }
            }
        });

        // Same clear-on-focus, zero-on-blur rule as the before field.
        etAmountSign.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    etAmountSign.setText("");
                }
                else {
                    if (etAmountSign.getText().length()==0){
                        etAmountSign.setText("0");
                    }
                }
            }
        });

        // Same rule again for the receipt field.
        etAmountReceipt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    etAmountReceipt.setText("");
                }
                else {
                    if (etAmountReceipt.getText().length()==0){
                        etAmountReceipt.setText("0");
                    }
                }
            }
        });

        // Same rule for the cycle field, the last of the four.
        etAmountCycle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    etAmountCycle.setText("");
                }
                else {
                    if (etAmountCycle.getText().length()==0){
                        etAmountCycle.setText("0");
                    }
                }
            }
        });

    }


    /**
     * Every bound click lands here; the view id picks the action.
     */
    @OnClick({R.id.tv_enter, R.id.layout_payType_before, R.id.layout_payType_sign, R.id.layout_payType_receipt, R.id.layout_payType_cycle, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // A field left empty keeps its 0 here and counts as 0 in the sum.
                float amount_before = 0;
                float amount_sign = 0;
                float amount_receipt = 0;
                float amount_cycle = 0;
                try {
                if (etAmountBefore.getText().length()!=0){
                    amount_before = Float.parseFloat( etAmountBefore.getText().toString() );
                }
                if (etAmountSign.getText().length()!=0){
                    amount_sign = Float.parseFloat( etAmountSign.getText().toString() );
                }
                if (etAmountReceipt.getText().length()!=0){
                    amount_receipt = Float.parseFloat( etAmountReceipt.getText().toString() );
                }
                if (etAmountCycle.getText().length()!=0){
                    amount_cycle = Float.parseFloat( etAmountCycle.getText().toString() );
                }
                } catch (NumberFormatException e) {
                    // Any field that is not a number, such as "1.2.3", shows an error toast; the
                    // break leaves the switch, so nothing is saved and the screen stays open.
                    Toast.makeText(mContext, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The four stage amounts must add up to the total passed in, to the cent. For
                // example, 100 + 50 + 0 + 0 is accepted only when amount is 150. On a mismatch a
                // toast shows the expected total and the screen stays open.
                if (Math.round((amount_before+amount_sign+amount_receipt+amount_cycle) * 100) != Math.round(amount * 100)){
                    Toast.makeText(mContext, "所有支付金额之和必须等于运费总金额:" + amount, Toast.LENGTH_SHORT).show();
                    break;
                }

                // Amounts are stored as Float strings, so an input of 100 is saved as "100.0".
                payWayBean.setPay_node_before(amount_before+"");
                payWayBean.setPay_node_sign(amount_sign+"");
                payWayBean.setPay_node_receipt(amount_receipt+"");
                payWayBean.setPay_node_cycle(amount_cycle+"");

                Intent intent = new Intent();
                intent.putExtra("payWayBean", payWayBean);
                // The caller receives RESULT_OK with the updated bean; the type ids in it were set
                // when picked, not here.
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.layout_payType_before:
                // Hides the keyboard from this stage's field before the picker opens over it.
                InputMethodManagerUtils.hidenInputMethod(etAmountBefore, mContext);
                mDialog = bottomListDialog.showDialog("选择支付方式", typeList);
                // The listener is set on each tap, after showDialog, because the shared dialog
                // serves all four rows; a pick updates both this stage's label and its type id in
                // the bean.
                bottomListDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean bean) {
                        tvPayTypeBefore.setText(bean.getName());
                        payWayBean.setPay_type_before(bean.getId());
                    }
                });
                break;
            case R.id.layout_payType_sign:
                // Same picker flow as the before row, writing the sign stage's label and type.
                InputMethodManagerUtils.hidenInputMethod(etAmountSign, mContext);
                mDialog = bottomListDialog.showDialog("选择支付方式", typeList);
                bottomListDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean bean) {
                        tvPayTypeSign.setText(bean.getName());
                        payWayBean.setPay_type_sign(bean.getId());
                    }
                });
                break;
            case R.id.layout_payType_receipt:
                // Same picker flow, writing the receipt stage's label and type.
                InputMethodManagerUtils.hidenInputMethod(etAmountReceipt, mContext);
                mDialog = bottomListDialog.showDialog("选择支付方式", typeList);
                bottomListDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean bean) {
                        tvPayTypeReceipt.setText(bean.getName());
                        payWayBean.setPay_type_receipt(bean.getId());
                    }
                });
                break;
            case R.id.layout_payType_cycle:
                // Same picker flow, writing the cycle stage's label and type.
                InputMethodManagerUtils.hidenInputMethod(etAmountCycle, mContext);
                mDialog = bottomListDialog.showDialog("选择支付方式", typeList);
                bottomListDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean bean) {
                        tvPayTypeCycle.setText(bean.getName());
                        payWayBean.setPay_type_cycle(bean.getId());
                    }
                });
                break;
            case R.id.titleBar_iv_left:
                // Closing without setResult leaves the result as RESULT_CANCELED, so the caller
                // gets no bean and any type picks made here are not returned.
                finish();
                break;
        }
    }
}
