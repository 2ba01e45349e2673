/*
 * Runs the phone-number sign-up screen: the user requests an SMS code, types the code and a
 * password twice, accepts the agreement and submits. LoadCode checks the number's format, asks the
 * server to send a code, and on success starts a 60-second countdown on the "get code" button.
 * LoadRegister checks the inputs and the password match and that the agreement box is ticked, then
 * posts the registration. On success it closes the screen. Both requests share the inherited
 * mLoadingDialog, which is shown before each call and dismissed in every callback. The countdown
 * timer lives on the activity so onDestroy can stop it.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.view.MImageView;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.view.ETCheckUtils;
import com.solnelix.zjtms.view.EditLayout;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @Bind(R.id.iv_logo)
    MImageView ivLogo;
    @Bind(R.id.el_tel)
    EditLayout elTel;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.tv_codeError)
    TextView tvCodeError;
    @Bind(R.id.el_pwd)
    EditLayout elPwd;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.el_pwd_quren)
    EditLayout elPwdQuren;
    @Bind(R.id.login_enter)
    TextView loginEnter;



    /**
     * Stays null until the first successful SMS send. Each later success replaces it, so onDestroy
     * only cancels the most recent timer.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because binding searches the inflated layout. Init then
        // relies on the bound fields.
        ButterKnife.bind(this);
        Init();

    }

    private void Init() {
        titleBarTvTitle.setText("注册");
        // An editor action on the password field submits straight away, running the same checks as
        // the register button. Returning true consumes the key event.
        elPwd.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                LoadRegister();
                return true;
            }
        });
    }

    @OnClick({R.id.tv_enter, R.id.tv_getCode, R.id.tv_protocol, R.id.login_enter})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view. The ids are the four wired by the view binder.
        switch (view.getId()) {
            case R.id.tv_enter:
                LoadRegister();
                break;
            case R.id.tv_getCode:
                LoadCode();
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(mContext, AgreementActivity.class);
                // Request code 4 is what onActivityResult checks before ticking the agreement box.
                startActivityForResult(intent, 4);
                break;
            case R.id.login_enter:
               finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AgreementActivity answers 4 when the user taps its "同意".
        if (requestCode == 4 && resultCode == 4) {
            checkbox.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks don't go on updating the button after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // 验证手机号
    private boolean isMobileNo(String mobiles){
        String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3.4.5.7.8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // matches needs the whole string to fit. "13812345678" passes, "12812345678" fails on the
        // second digit, and a ten-digit number fails on length.
        return mobiles.matches(telRegex);
    }
    // 注册接口
    private void LoadRegister() {
        // Hides the inline code-error label left over from a previous failed attempt before the
        // new one starts.
        tvCodeError.setVisibility(View.GONE);
        // The && chain stops at the first field Format rejects, so later fields aren't checked
        // until earlier ones pass.
        if (!(ETCheckUtils.Format(mContext, "手机号码", elTel.getEditText(), 0, 11)
                && ETCheckUtils.Format(mContext, "验证码", etCode, 0, 4)
                && ETCheckUtils.Format(mContext, "密码", elPwd.getEditText(), 6, 0))) {
            return;
        }

        // A plain string comparison, so differences in case or spacing count as a mismatch.
        if (!elPwd.getText().toString().equals(elPwdQuren.getText().toString())) {
            Toast.makeText(mContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // The box may be ticked by hand or by the agreement screen's result.
        if (!checkbox.isChecked()) {
            Toast.makeText(mContext, "请同意用户协议", Toast.LENGTH_SHORT).show();
            return;
        }

        mLoadingDialog.show();
        // The four values are sent in this order: phone, password, code, then the literal platform
        // string.
        Call<BaseResponse> call = mWxAPI.postUserRegiste(elTel.getText().toString(), elPwd.getText().toString(),
                etCode.getText().toString(), "android");
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

                Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
                finish();
            }

            @Override
            public void onFailed(int responseCode, String responseString, int errorType) {
                // Only an exact match on this server message shows the inline label. Any other
                // failure text leaves it hidden.
                if(responseString.equals("验证码错误")){
                    tvCodeError.setVisibility(View.VISIBLE);
                }
                // A toast appears only for the ERROR error type. Other types show nothing from
                // this method.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, responseString, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    //发送短信验证码
    private void LoadCode() {
        // The format is checked before any network call, so a malformed number never reaches the
        // SMS request.
        if(!isMobileNo(elTel.getText().toString())){
            Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.postSmsSend(elTel.getText().toString(), 2);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                // Ticks once a second for 60 seconds. The label shows whole seconds left by
                // integer division, so 59,400 ms shows "59".
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long length) {
                        // Keeping the button disabled while ticks arrive stops a new send until
                        // onFinish enables it again and restores its text.
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText((length/1000)+"");
                    }
                    @Override
                    public void onFinish() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取短信验证码");
                        countDownTimer.cancel();
                    }
                }.start();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int responseCode, String responseString, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, responseString, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();

            }
        });
    }
}
