/*
 * Collects a verification code to complete a payment whose details arrive as the serializable
 * "payResult" extra. The extra's mobile number is appended to the description text. The confirm
 * tap checks that the code is not empty, and pay then posts the token, sid, code and pay_sn. A
 * successful reply opens PayResultActivity with the returned result under the same extra key and
 * closes this screen.
 */
package com.solnelix.zjtms.activity;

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

import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.PayResultBean;
import com.solnelix.zjtms.http.WxAPICallback;

import retrofit2.Call;

public class PayByCodeActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;

    /**
     * Read from the intent in onCreate before Init, which dereferences it, so callers must supply
     * the "payResult" extra.
     */
    PayResultBean payResultBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_by_code);
        ButterKnife.bind(this);
        payResultBean= (PayResultBean) getIntent().getSerializableExtra("payResult");
        Init();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("输入验证码");
        // append keeps the layout's existing description text and adds the number after it.
        tvDesc.append(payResultBean.getMobile());
    }


    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter:
                // Only an empty field is rejected; any other text, including spaces, is sent as
                // typed.
                if (etCode.getText().toString().length()==0) {
                    Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();
                    etCode.requestFocus();
                }else {
                    pay();
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    private void pay() {
        mLoadingDialog.show();
        // The code is read from the field when the request is built, so edits after this point do
        // not affect this attempt.
        Call<BaseDictResponse<PayResultBean>> call=mWxAPI.postOrderPaybycaptcha(mWxApplication.getUserToken(),payResultBean.getSid(),etCode.getText().toString(),payResultBean.getPay_sn());
        call.enqueue(new WxAPICallback<BaseDictResponse<PayResultBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<PayResultBean> response) {
                // The result screen gets the server's reply, not the bean passed in, and finish
                // removes this screen so that going back does not return to code entry.
                mLoadingDialog.dismiss();
                startActivity(new Intent(mContext, PayResultActivity.class).putExtra("payResult",response.getResult()));
                finish();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // On failure the screen stays open with the code still entered so the user can
                // retry; a message appears only for the ERROR type.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });


    }
}
