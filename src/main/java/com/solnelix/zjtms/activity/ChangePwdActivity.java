/*
 * Resets a password from a username, an SMS code and a new password, for two entry points chosen
 * by the "tiaozhuan" extra. With "login", the screen is titled as forgot-password and the username
 * is prefilled from the "tel" extra; with any other value it is titled as change-password.
 * LoadCode checks the username, requests an SMS code and runs a 60-second countdown on the
 * get-code text. LoadChangPwd validates the fields and posts the reset. On success, "user" clears
 * the stored user, closes every activity registered with AppManager and opens LoginActivity; any
 * other value only finishes this screen.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.UserInfoBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.view.ETCheckUtils;
import com.solnelix.zjtms.view.EditLayout;

import retrofit2.Call;

public class ChangePwdActivity extends BaseActivity{
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.el_tel)
    EditLayout elTel;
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
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Used only to set the application's stored user to null after a successful reset from "user".
     */
    UserInfoBean userInfo;
    /**
     * Created when an SMS send succeeds; cancelled in onDestroy so its ticks stop updating views
     * of a destroyed activity.
     */
    CountDownTimer countDownTimer;
    private String tiaozhuan="";//跳转来源：login 表示从登录页面进来（忘记密码），user 修改成功后需重新登录
    private String moblie="";//设置用户名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        // Registering with AppManager lets finishAllActivity close this screen together with the
        // others.
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        Init();

    }

    @Override
    protected void onDestroy() {
        // Still null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    private void Init(){
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        Intent intent=getIntent();
        // Callers must supply this extra; if it is missing, getStringExtra returns null and the
        // equals call below throws.
        tiaozhuan=intent.getStringExtra("tiaozhuan");
        if(tiaozhuan.equals("login")){
            titleBarTvTitle.setText("忘记密码");
            moblie=intent.getStringExtra("tel");
            elTel.setText(moblie);
        }else{
            titleBarTvTitle.setText("修改密码");
        }

        // Any editor action on the password field, such as the keyboard's done key, submits the
        // form; returning true consumes the event.
        elPwd.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                LoadChangPwd();
                return true;
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_getCode, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                LoadChangPwd();
                break;
            case R.id.tv_getCode:
                LoadCode();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
    /**
     * 功能：修改密码
     */
    private void LoadChangPwd(){
        // Hides the code error from an earlier attempt before validating again.
        tvCodeError.setVisibility(View.GONE);
        if(elTel.getText().toString().length()==0){
            Toast.makeText(mContext, "用户名不能为空", Toast.LENGTH_SHORT).show();
        }else if(ETCheckUtils.Format(mContext,"验证码",etCode,0,4)){
            if (ETCheckUtils.Format(mContext, "密码", elPwd.getEditText(), 6, 0)) {
                Call<BaseResponse> call=mWxAPI.postUserResetpassword(elTel.getText().toString(),"android",
                        etCode.getText().toString(),elPwd.getText().toString());
                call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only "user" forces a new login, because the old stored session no longer
                        // matches the new password.
                        if (tiaozhuan.equals("user")) {//跳转到登录页面
                            userInfo = null;
                            mWxApplication.setUserInfo(userInfo);
                            // 关闭所有Activity
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                        else{
                            //finish()该Activity
                            finish();
                        }
                        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // Matches the server's exact message text to show the inline code error
                        // under the field.
                        if(errorMsg.equals("验证码错误")){
                            tvCodeError.setVisibility(View.VISIBLE);
                        }
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
            }
        }

    }
    /**
     * 功能：获取验证码
     */
    private void LoadCode(){
        if(elTel.getText().toString().length()==0){
            Toast.makeText(mContext, "用户名不能为空", Toast.LENGTH_SHORT).show();
        }else{
            mLoadingDialog.show();
            Call<BaseResponse> call= mWxAPI.postSmsSend(elTel.getText().toString(),1);
            call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
                @Override
                public void onSuccess(BaseResponse response) {
                    Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                    // The timer runs 60000 ms with 1000 ms ticks and shows the whole seconds left,
                    // so 59500 ms displays "59". The first tick fires at start, which disables the
                    // button at once.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvGetCode.setEnabled(false);
                            tvGetCode.setText((millisUntilFinished / 1000)+"");
                        }

                        @Override
                        public void onFinish() {
                            // Re-enables the button and restores its label so the user can request
                            // a new code.
                            tvGetCode.setEnabled(true);
                            tvGetCode.setText("获取短信验证码");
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

    }
}
