/*
 * Lets a signed-in user send feedback text together with a phone number. The number field is
 * filled from the stored user profile. Both the submit button and the keyboard action on that
 * field run LoadFeedback, which checks the inputs in order and only then posts them. A success
 * closes the screen; a failure leaves the input in place so it can be sent again.
 */
package com.solnelix.zjtms.activity;

import android.os.Bundle;
import android.view.KeyEvent;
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

import retrofit2.Call;

public class FeedBackActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.feed_back_content)
    EditText feedBackContent;
    @Bind(R.id.feed_back_name)
    EditText feedBackName;
    @Bind(R.id.tv_enter)
    TextView tvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarTvTitle.setText("意见反馈");
        // Prefilled from the stored user's mobile number, so most users only type the content; the
        // field stays editable.
        feedBackName.setText(mWxApplication.getUserInfo().getMobile());
        feedBackName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Runs for any editor action id, and returning true consumes it, so the keyboard's
                // action key submits just like the enter button.
                LoadFeedback();
                return true;
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter:
                LoadFeedback();
                break;
        }
    }

    private boolean isMobileNo(String mobiles){
        String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // String.matches needs the whole text to match, so exactly 11 digits are accepted:
        // 13812345678 passes, 12812345678 fails on the second digit, and 138123456789 fails on
        // length.
        return mobiles.matches(telRegex);
    }

    private void LoadFeedback() {
        String content = feedBackContent.getText().toString();
        String mobile = feedBackName.getText().toString();
        // Checks run in order and stop at the first problem, so empty content is reported even
        // when the number is also wrong.
        if (content.equals("")) {
            Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
        } else if (mobile.equals("")) {
            Toast.makeText(mContext, "请输入电话号码", Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo(mobile)){
            Toast.makeText(mContext, "电话号码格式有误", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is shown only once all checks pass, and both callbacks dismiss it.
            mLoadingDialog.show();
            Call<BaseResponse> call = mWxAPI.postFeedbackList(mWxApplication.getUserToken(),
                    "android",content,mobile);
            call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
                @Override
                public void onSuccess(BaseResponse response) {
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    mLoadingDialog.dismiss();
                    // finish follows the dismiss so the dialog is closed before its activity goes
                    // away.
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
}
