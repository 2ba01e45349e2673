/*
 * Shows the user's wallet details, takes a recharge amount, collects a six-digit payment password
 * through a dialog and posts the charge, then opens RechargeResultActivity with the server's
 * result. onCreate reads the WalletBean from the "wallet" extra before Init fills the views. It
 * also registers the activity with AppManager, so the result screen can close it after a success.
 * Clicks flow from the bound views into onViewClicked, then through the dialog's confirm button
 * into withDraw.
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

import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.PayResultBean;
import com.solnelix.zjtms.bean.WalletBean;
import com.solnelix.zjtms.dialog.InputPwdDialog;
import com.solnelix.zjtms.http.WxAPICallback;

public class RechargeActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.tv_cardNum)
    TextView tvCardNum;
    @Bind(R.id.tv_bankName)
    TextView tvBankName;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Taken from the intent's "wallet" extra. Init dereferences it without a check, so the extra
     * must be present.
     */
    WalletBean walletBean;
    /**
     * Created on the first confirm click and reused afterwards. pwdDialog holds the Dialog it last
     * returned.
     */
    InputPwdDialog inputPwdDialog;
    Dialog pwdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must follow setContentView so the lookups find the layout's views, and must come
        // before Init, which uses them.
        ButterKnife.bind(this);
        walletBean = (WalletBean) getIntent().getSerializableExtra("wallet");
        AppManager.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("充值");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        tvName.setText("账户名：" + walletBean.getName_user() + walletBean.getMob_bind());
        tvBalance.setText("当前余额：" + walletBean.getBalance());
        tvCardNum.setText(walletBean.getBank_card());
        tvBankName.setText(walletBean.getOpen_bank());
    }

    @OnClick({R.id.tv_enter, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // Only an empty amount is rejected here. Any other text is sent to the server as
                // typed.
                if (etAmount.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
                    etAmount.requestFocus();
                } else {
                    if (inputPwdDialog == null) {
                        inputPwdDialog = new InputPwdDialog(this);
                    }
                    pwdDialog = inputPwdDialog.showDialog();
                    // Listeners are set again on each show, and each call replaces any listener
                    // the view already had.
                    pwdDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A password of any length other than six keeps the dialog open with a
                            // toast. Exactly six characters dismisses it and submits.
                            if (inputPwdDialog.getPwd().length() != 6) {
                                Toast.makeText(mContext, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                            } else {
                                pwdDialog.dismiss();
                                withDraw(inputPwdDialog.getPwd());
                            }
                        }
                    });
                    pwdDialog.findViewById(R.id.tv_resetPwd).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, ResetPayPwdActivity.class));
                        }
                    });
                }
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Sends the user token, the amount text as entered and the password. The loading dialog shown
     * first is dismissed on both success and failure.
     */
    private void withDraw(String pwd) {
        mLoadingDialog.show();
        mWxAPI.postCharge(mWxApplication.getUserToken(),
                etAmount.getText().toString(),
                pwd).enqueue(new WxAPICallback<BaseDictResponse<PayResultBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<PayResultBean> response) {
                mLoadingDialog.dismiss();
                startActivity(new Intent(mContext, RechargeResultActivity.class)
                        .putExtra("payResult", response.getResult()));
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors whose type equals the ERROR ordinal show the server's message. Any
                // other type dismisses the loading dialog without a toast.
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }
}
