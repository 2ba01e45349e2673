/*
 * Lets the user withdraw wallet balance to a bound bank card. It shows the card and balance from
 * the wallet passed in the intent, asks for an amount and a six-digit payment password, then posts
 * the cashout and opens the result screen. onCreate must bind the views and read walletBean before
 * Init fills the screen. The confirm button opens the password dialog, whose own confirm button
 * calls recharge; recharge shows the loading dialog and sends the token, amount and password. On
 * success it passes the returned PayResultBean to WithDrawResultActivity under the key payResult,
 * and registering with AppManager lets that screen close this one after a successful withdrawal.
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

/**
 * 提现
 */
public class WithDrawActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_bankName)
    TextView tvBankName;
    @Bind(R.id.tv_cardNum)
    TextView tvCardNum;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    WalletBean walletBean;
    Dialog pwdDialog;
    InputPwdDialog inputPwdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        // Read from the "wallet" extra; Init dereferences it at once, so the caller has to supply
        // it.
        walletBean = (WalletBean) getIntent().getSerializableExtra("wallet");
        AppManager.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("提现");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        tvBankName.setText(walletBean.getOpen_bank());
        String bankCard = walletBean.getBank_card();
        // Shows only the last four characters of the card, e.g. "12345678" becomes "尾号5678储蓄卡".
        tvCardNum.setText("尾号" + bankCard.substring(bankCard.length() - 4, bankCard.length()) + "储蓄卡");
        tvBalance.setText(walletBean.getBalance());

    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter: {
                // Only an empty field is rejected here; otherwise the text is sent to the server
                // exactly as typed.
                if (etAmount.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    etAmount.requestFocus();
                } else {
                    // The dialog helper is created once and then reused, but the confirm and reset
                    // listeners are set again on whatever dialog showDialog returns on each click.
                    if (inputPwdDialog == null) {
                        inputPwdDialog = new InputPwdDialog(this);
                    }
                    pwdDialog = inputPwdDialog.showDialog();
                    pwdDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any password length other than six keeps the dialog open and shows a
                            // hint; exactly six closes it and starts the request with that
                            // password.
                            if (inputPwdDialog.getPwd().length() != 6) {
                                Toast.makeText(mContext, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                            } else {
                                pwdDialog.dismiss();
                                recharge(inputPwdDialog.getPwd());
                            }
                        }
                    });

                    pwdDialog.findViewById(R.id.tv_resetPwd).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext,ResetPayPwdActivity.class));
                        }
                    });
                }

                break;
            }
            case R.id.tv_all:
                // Copies the displayed balance text into the amount field unchanged.
                etAmount.setText(tvBalance.getText().toString());
                break;
        }
    }

    private void recharge(String pwd) {
        mLoadingDialog.show();
        mWxAPI.postCashout(mWxApplication.getUserToken(), etAmount.getText().toString(), pwd)
                .enqueue(new WxAPICallback<BaseDictResponse<PayResultBean>>(mContext){

                    @Override
                    public void onSuccess(BaseDictResponse<PayResultBean> response) {
                        mLoadingDialog.dismiss();
                        startActivity(new Intent(mContext,WithDrawResultActivity.class)
                        .putExtra("payResult",response.getResult()));

                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg,int errorType) {
                        // Only errors of type ERROR show their message; in every case the loading
                        // dialog is dismissed so the screen becomes usable again.
                        if(errorType==ERRORTYPE.ERROR.ordinal()){
                            Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();

                    }
                });
    }
}
