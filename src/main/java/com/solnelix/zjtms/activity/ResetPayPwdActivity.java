/*
 * Lets a logged-in user reset the payment password in two steps: request an SMS code, then submit
 * the code to confirm. The account type read in Init picks between two server flows. For type 2,
 * the code request sends the business license number with the account's stored mobile, and the
 * confirm sends the code plus the new password. For any other type, the code request sends the
 * bank-reserved phone and the new password, and the confirm sends only the code. Each request
 * shows the shared loading dialog, and every callback dismisses it, while countDownTimer throttles
 * the get-code label and is cancelled in onDestroy.
 */
package com.solnelix.zjtms.activity;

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
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.view.PasswordInputView;

public class ResetPayPwdActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.et_license)
    EditText etLicense;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.pwdView)
    PasswordInputView pwdView;
    @Bind(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Set once in Init from the logged-in account and read by every later branch; 2 selects the
     * business-license flow, anything else the personal phone flow.
     */
    int type; //2-企业  其余-个人
    /**
     * Null until a code request succeeds, after which each further success replaces it with a new
     * running timer.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it, and Init
        // runs after bind because it writes to the bound fields.
        setContentView(R.layout.activity_reset_pay_pwd);
        ButterKnife.bind(this);
        Init();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they cannot update tvGetCode after the activity is gone; the null
        // check covers leaving before any code was sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void Init() {
        titleBarTvTitle.setText("重置支付密码");
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        // Needs user info already loaded in the application, and the hint chosen below tells the
        // user which identifier etLicense expects.
        type = mWxApplication.getUserInfo().getAccount_info().getAccount_type();
        if (type == 2) {
            etLicense.setHint("输入营业执照号码");
        } else {
            etLicense.setHint("输入银行预留手机号");
        }
    }

    @OnClick({R.id.tv_enter, R.id.tv_getCode, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // Checks run in the order license, password, code, and the first empty one stops
                // with a toast, so at most one message shows per tap.
                if (etLicense.getText().toString().length() == 0) {
                    if (type == 2) {
                        Toast.makeText(mContext, "请输入营业执照号码", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "请输入银行预留手机号", Toast.LENGTH_SHORT).show();
                    }
                    etLicense.requestFocus();
                    break;
                }
                if (pwdView.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请填写新的支付密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (etCode.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                    etCode.requestFocus();
                    break;
                }

                // The personal confirm sends only the code because the new password already went
                // out with the code request, whereas the business confirm sends it here.
                if (type == 2) {
                    resetPwdE();
                } else {
                    resetPwd();
                }


                break;
            case R.id.tv_getCode:
                if (type == 2) {
                    if (etLicense.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请输入营业执照号码", Toast.LENGTH_SHORT).show();
                        etLicense.requestFocus();
                        break;
                    }
                    getCodeE();
                } else {
                    if (etLicense.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请输入银行预留手机号", Toast.LENGTH_SHORT).show();
                        etLicense.requestFocus();
                        break;
                    }
                    // The personal code request carries the new password, so it is required before
                    // sending, while the business request does not need it.
                    if (pwdView.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请先填写新的支付密码", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    getCode();
                }
                break;

            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    //重置支付密码获取验证码
    private void getCode() {
        mLoadingDialog.show();
        // On this path etLicense holds the bank-reserved phone.
        mWxAPI.postSendresetsms(mWxApplication.getUserToken(), etLicense.getText().toString(), pwdView.getText().toString()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Counts down 60000 ms in 1000 ms steps, and the label shows whole seconds left,
                // e.g. 42700 ms becomes 42 by integer division. The label stays disabled until
                // onFinish restores its text and re-enables it.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                        countDownTimer.cancel();
                    }
                }.start();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR are shown to the user, and other kinds stay silent
                // here, but the dialog is dismissed in every case so the screen is not left
                // blocked.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    //重置支付密码获取验证码--企业
    private void getCodeE() {
        mLoadingDialog.show();
        // This path sends the account's stored mobile rather than a typed one, together with the
        // license number from etLicense.
        mWxAPI.postSendresetunitsms(mWxApplication.getUserToken(), mWxApplication.getUserInfo().getMobile(), etLicense.getText().toString()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                        countDownTimer.cancel();
                    }
                }.start();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    //重置支付密码
    private void resetPwd() {
        mLoadingDialog.show();
        mWxAPI.postConfirmreset(mWxApplication.getUserToken(), etCode.getText().toString()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success closes the screen after the toast, while a failure keeps it open so the
                // user can correct the code and retry.
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "重置支付密码成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    //重置支付密码--企业
    private void resetPwdE() {
        mLoadingDialog.show();
        // Besides the code, this confirm carries the new password from pwdView, which the business
        // code request did not send.
        mWxAPI.postConfirmunitreset(mWxApplication.getUserToken(), etCode.getText().toString(), pwdView.getText().toString()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "重置支付密码成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }
}
