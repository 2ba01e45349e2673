/*
 * Runs a bank-card binding screen: the user enters a card number and phone, requests an SMS code,
 * ticks the agreement, then submits the code. onCreate inflates the layout, binds the views and
 * sets the title, and every click goes through onViewClicked, which checks the inputs before
 * calling getCode or bindCard. Both requests show the shared loading dialog and dismiss it in both
 * callbacks. A successful code request starts a 60-second countdown on the get-code button, kept
 * in countDownTimer so onDestroy can cancel it. A successful bind opens a status dialog whose
 * close button finishes the activity.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.dialog.OpenAccountStatusDialog;
import com.solnelix.zjtms.http.WxAPICallback;

public class BindingBankCardActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.iv_agreement)
    ImageView ivAgreement;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Stays null until a code request succeeds, which is why onDestroy checks it before
     * cancelling.
     */
    CountDownTimer countDownTimer;
    /**
     * Holds the dialog returned by showDialog so the close button's listener can dismiss it.
     */
    Dialog accountStatusDialog;
    /**
     * Created on the first successful bind and reused by any later one.
     */
    OpenAccountStatusDialog openAccountStatusDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card);
        // Binding has to follow setContentView so the ids resolve, and it has to precede Init,
        // which touches the bound views.
        ButterKnife.bind(this);
        Init();
    }

    private void Init(){
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("绑定银行卡");
    }

    @OnClick({R.id.tv_enter, R.id.tv_getCode, R.id.iv_agreement, R.id.tv_agreement, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // The card number only has to be non-empty, while the phone must be exactly 11
                // characters long; for example, a 10-character entry stops here with focus on the
                // phone field.
                if (etAccount.getText().toString().length() == 0){
                    etAccount.requestFocus();
                    Toast.makeText(mContext, "请输入银行卡卡号", Toast.LENGTH_SHORT).show();
                }else if (etTel.getText().toString().length() != 11){
                    etTel.requestFocus();
                    Toast.makeText(mContext, "请输入11位银行预留手机号", Toast.LENGTH_SHORT).show();
                }else {
                    getCode();
                }
                break;
            case R.id.iv_agreement:
                // The image's selected state serves as the agreement flag that the submit branch
                // checks.
                ivAgreement.setSelected(!ivAgreement.isSelected());
                break;
            case R.id.tv_agreement:
                Intent intent=new Intent(mContext,WebActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_enter:
                // Submitting checks only the code and the agreement; the card number and phone are
                // not checked again, since bindCard sends just the token and the code.
                if (etCode.getText().toString().length() == 0){
                    Toast.makeText(mContext,"请输入短信验证码",Toast.LENGTH_SHORT).show();
                    etCode.requestFocus();
                }else if(!ivAgreement.isSelected()){
                    Toast.makeText(mContext,"请先同意银行卡绑定协议",Toast.LENGTH_SHORT).show();
                }else {
                    bindCard();
                }
                break;
            case R.id.titleBar_iv_left:
               finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from updating tvGetCode after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    private void getCode(){
        mLoadingDialog.show();
        // Sends the user token, the phone and the card number that the tv_getCode branch has just
        // checked.
        mWxAPI.postPersonalbindsms(mWxApplication.getUserToken(), etTel.getText().toString(), etAccount.getText().toString())
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Block re-requesting the code for 60 seconds, showing the remaining seconds
                countDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Disabling the button on every tick keeps it unclickable for the whole
                        // countdown, and the label shows whole seconds left; for example, 45300 ms
                        // shows 45.
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText((millisUntilFinished / 1000) + "");
                    }

                    @Override
                    public void onFinish() {
                        // When the 60 seconds run out, the button is enabled again and its
                        // original label comes back.
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                        countDownTimer.cancel();
                    }
                }.start();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR reach the user as a toast; other types stay silent,
                // but the loading dialog is still dismissed.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    private void bindCard(){
        mLoadingDialog.show();
        // Only the token and the SMS code go out with this request.
        mWxAPI.postPersonalbind(mWxApplication.getUserToken(), etCode.getText().toString())
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                if(openAccountStatusDialog == null) openAccountStatusDialog = new OpenAccountStatusDialog(BindingBankCardActivity.this);
                accountStatusDialog = openAccountStatusDialog.showDialog(0,"恭喜你，开户成功");
                // The dialog's cancel button is found by id and turned into a close button that
                // dismisses the dialog and leaves the screen.
                TextView alert_btn_cancle = (TextView) accountStatusDialog.findViewById(R.id.alert_btn_cancle);
                alert_btn_cancle.setText("关闭");
                alert_btn_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        accountStatusDialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // As in getCode, only ERROR-type failures show a toast, and the loading dialog
                // closes either way.
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }
}
