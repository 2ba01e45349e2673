/*
 * Login screen: on creation it unbinds push for any stored user, clears that user, and closes
 * other open activities. The enter button or any editor action in the password field runs
 * LoadLogin, which checks input, posts the credentials, and on success stores the returned user,
 * binds push, and replaces this screen with MainActivity. bindPush and unBindPush read the token
 * and push id from the shared application object and only log or toast their outcome. Back must be
 * pressed twice within one second to end the process.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.UserInfoBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.view.ETCheckUtils;
import com.solnelix.zjtms.view.EditLayout;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @Bind(R.id.el_tel)
    EditLayout elTel;
    @Bind(R.id.tv_cuowu)
    TextView tvCuowu;
    @Bind(R.id.el_pwd)
    EditLayout elPwd;
    @Bind(R.id.tv_forgetpwd)
    TextView tvForgetpwd;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.register_enter)
    TextView registerEnter;
    Intent intent;
    UserInfoBean userInfoBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Only when a user is still stored is there a binding to remove; the token and push id are
        // read as unBindPush is called, before setUserInfo(null) on the next line clears the user.
        if(mWxApplication.getUserInfo()!=null){
            unBindPush();
        }
        mWxApplication.setUserInfo(null);
        Init();
        // 关闭其他页面
        AppManager.getAppManager().removeActivity(this);
        AppManager.getAppManager().finishAllActivity();
    }

    private void Init(){
        titleBarTvTitle.setText("登录");
        //登陆
        elPwd.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                LoadLogin();
                return true;
            }
        });
    }

    @OnClick({R.id.tv_enter, R.id.tv_forgetpwd,R.id.register_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                LoadLogin();
                break;
            case R.id.tv_forgetpwd: //忘记密码
                intent = new Intent(mContext, ChangePwdActivity.class);
                // Passes whatever is in the phone field, possibly empty, along with the value
                // "login" under the key "tiaozhuan".
                intent.putExtra("tel",elTel.getText().toString());
                intent.putExtra("tiaozhuan","login");
                startActivity(intent);
                break;
            case R.id.register_enter: //注册
                intent = new Intent(mContext,RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }



    //登录方法
    private void LoadLogin() {
        // Hides an error left over from an earlier attempt before the new one is checked.
        tvCuowu.setVisibility(View.GONE);
        if ((elTel.getText()).toString().length() == 0) {
            Toast.makeText(mContext, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (ETCheckUtils.Format(mContext, "密码", elPwd.getEditText(), 6, 0)) {
            // Every path that follows must dismiss this dialog: both onSuccess and onFailed do.
            mLoadingDialog.show();
            Call<BaseDictResponse<UserInfoBean>> call =mWxAPI.postUserLogin(elTel.getText().toString(),"android",elPwd.getText().toString(),2);
            call.enqueue(new WxAPICallback<BaseDictResponse<UserInfoBean>>(mContext) {
                @Override
                public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                    // The user is stored before bindPush, which reads the token and push id from
                    // mWxApplication; finish() removes the login screen so back from MainActivity
                    // does not return here.
                    mWxApplication.setUserInfo(response.getResult());
                    userInfoBean=mWxApplication.getUserInfo();
                    bindPush();
                    startActivity(new Intent(mContext, MainActivity.class));
                    mLoadingDialog.dismiss();
                    finish();
                }
                @Override
                public void onFailed(int errorNo, String errorMsg, int errorType) {
                    // Only failures of type ERROR show a toast; other types fail silently, but the
                    // dialog is dismissed either way.
                    if(errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()){
                        Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
                    }
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
    /**
     * Runs after a successful login; nothing waits for the result, so login proceeds even if
     * binding fails.
     */
    public void bindPush(){
        mWxAPI.postUserBind(mWxApplication.getUserToken(),mWxApplication.getPushUserId(),"android",2)
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                            Log.e("loge", "onSuccess:推送绑定成功");
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        if(errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()){
                            Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    public void unBindPush(){
        mWxAPI.postUserUnbind(mWxApplication.getUserToken(),mWxApplication.getPushUserId(),"android",2)
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                            Log.e("loge", "onSuccess:推送解绑成功");
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        if(errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()){
                            Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //双击退出程序
    long mTouchTime = 0;

    @Override
    public void onBackPressed() {
        // mTouchTime starts at 0, so the first press always shows the toast. Example: a press at
        // 5000 ms stores 5000; another at 5600 gives 600, not over 1000, so the process exits; one
        // at 6200 gives 1200, which shows the toast again and restarts the window.
        if (System.currentTimeMillis() - mTouchTime > 1000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mTouchTime = System.currentTimeMillis();
        } else {
            // Ends the whole process instead of only finishing this activity.
            System.exit(0);
        }
    }
}
