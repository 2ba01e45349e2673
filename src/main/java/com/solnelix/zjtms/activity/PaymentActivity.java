/*
 * Lets the user pick a payment method for an agency fee, confirm with a six-digit password and
 * submit the payment. onCreate binds the views and reads an optional AgencyBean from the intent,
 * then Init sets the title, hides the bank-card row for account type 2, and shows either the fee
 * or the exchange section. Tapping a method row records the choice in payType, and tapping confirm
 * opens the password dialog, whose confirm button calls pay. pay posts the payment and on success
 * replaces this screen with either a captcha screen or a result screen.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.AgencyBean;
import com.solnelix.zjtms.bean.PayResultBean;
import com.solnelix.zjtms.dialog.InputPwdDialog;
import com.solnelix.zjtms.http.WxAPICallback;

/**
 * 描述：选择支付方式
 */

public class PaymentActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.layout_exchange)
    LinearLayout layoutExchange;//积分兑换
    @Bind(R.id.tv_exchangeRate)
    TextView tvExchangeRate;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.tv_deduction)
    TextView tvDeduction;
    @Bind(R.id.tv_exchange)
    TextView tvExchange;
    @Bind(R.id.tv_totalIntegral)
    TextView tvTotalIntegral;
    @Bind(R.id.iv_balancePay)
    ImageView ivBalancePay;
    @Bind(R.id.layout_balancePay)
    LinearLayout layoutBalancePay;
    @Bind(R.id.iv_bankCardPay)
    ImageView ivBankCardPay;
    @Bind(R.id.layout_bankCardPay)
    LinearLayout layoutBankCardPay;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Read from the intent under the key agencyBean and null when the caller sends none. Null
     * switches Init to the exchange section and keeps pay from being called.
     */
    AgencyBean agencyBean;
    InputPwdDialog inputPwdDialog;
    Dialog pwdDialog;

    /**
     * 0 means nothing has been chosen yet and blocks confirmation. The bank-card row sets 1 and
     * the balance row sets 2, and that number is sent unchanged as the payment type to
     * postOrderPay.
     */
    int payType = 0;  //支付类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding must follow setContentView so that the ids exist, and must come before Init,
        // which dereferences the bound fields.
        ButterKnife.bind(this);
        agencyBean = (AgencyBean) getIntent().getSerializableExtra("agencyBean");
        Init();
    }

    private void Init() {
        // Built once and reused: each confirm tap calls showDialog again to get the Dialog that is
        // shown.
        inputPwdDialog = new InputPwdDialog(PaymentActivity.this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("选择支付方式");

        // Only an account type of exactly 2 removes the bank-card option; balance payment stays
        // available.
        if (mWxApplication.getUserInfo().getAccount_info().getAccount_type() == 2) {
            layoutBankCardPay.setVisibility(View.GONE);
        }

        if (agencyBean != null) {
            tvTotal.setText("信息费小计：");
            // The fee is appended after the plain label as a red span at 1.5x size. For example,
            // if getAgency_fee() yields 50, the line reads the label followed by a styled ￥50.
            tvTotal.append(TextUtils.setTextStyle("￥" + agencyBean.getAgency_fee(), getResources().getColor(R.color.colorRed), 1.5f));
        } else {
            layoutExchange.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_enter, R.id.layout_balancePay, R.id.layout_bankCardPay, R.id.titleBar_iv_left, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                if (payType == 0) {
                    Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    // Listeners are attached to the returned Dialog's buttons each time it is
                    // shown, so they act on the current pwdDialog.
                    pwdDialog = inputPwdDialog.showDialog();
                    pwdDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a password of exactly six characters passes; shorter or longer
                            // input leaves the dialog open and shows a hint.
                            if (inputPwdDialog.getPwd().length() != 6) {
                                Toast.makeText(mContext, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                            } else {
                                pwdDialog.dismiss();
                                // Without an agencyBean the dialog still closes, but no request is
                                // made.
                                if (agencyBean != null) {
                                    pay(agencyBean.getSid(), inputPwdDialog.getPwd()); //代办付款
                                }
                            }
                        }
                    });
                    pwdDialog.findViewById(R.id.tv_resetPwd).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts ResetPayPwdActivity without dismissing the password dialog.
                            startActivity(new Intent(mContext, ResetPayPwdActivity.class));
                        }
                    });
                }
                break;
            case R.id.layout_balancePay:
                // The two icons' selected states are kept mutually exclusive so that they match
                // the single payType value.
                ivBalancePay.setSelected(true);
                ivBankCardPay.setSelected(false);
                payType = 2;
                break;
            case R.id.layout_bankCardPay:
                ivBalancePay.setSelected(false);
                ivBankCardPay.setSelected(true);
                payType = 1;
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    private void pay(String sid, String payPwd) {
        // The loading dialog is dismissed on both the success path and the failure path below.
        mLoadingDialog.show();
        mWxAPI.postOrderPay(mWxApplication.getUserToken(), sid, payType, payPwd)
                .enqueue(new WxAPICallback<BaseDictResponse<PayResultBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<PayResultBean> result) {
                        mLoadingDialog.dismiss();
                        // A need_captcha value of 1 routes to PayByCodeActivity; any other value
                        // goes straight to PayResultActivity. Both receive the same PayResultBean
                        // under payResult.
                        if (result.getResult().getNeed_captcha() == 1) {//需要验证码
                            startActivity(new Intent(mContext, PayByCodeActivity.class)
                                    .putExtra("payResult",result.getResult()));
                        } else {
                            startActivity(new Intent(mContext, PayResultActivity.class)
                                    .putExtra("payResult", result.getResult()));
                        }
                        // This screen is finished after either route, so going back does not
                        // return to method selection.
                        finish();
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // Only ERROR-type failures are shown as a toast; other types pass
                        // silently, and the user stays on this screen with the same selection.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }
}
