/*
 * Shows the outcome of a payment passed in the "payResult" intent extra: a success or failure
 * message, icon and button label, plus the paid amount. On success a five-second countdown
 * relabels the button each second and closes the page when it ends. onDestroy cancels the
 * countdown, so a page already closed by a click is not finished a second time. The button and the
 * back icon both just finish the activity.
 */
package com.solnelix.zjtms.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.PayResultBean;

public class PayResultActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_enter)
    TextView tvEnter;

    PayResultBean payResultBean;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // The extra must be present before Init runs; without it payResultBean is null and the
        // first getter call throws.
        payResultBean = (PayResultBean) getIntent().getSerializableExtra("payResult");
        Init();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("支付结果");

        // Only a status of 1 counts as success; any other value takes the failure branch.
        if (payResultBean.getPay_status() == 1) {
            tvStatus.setText(TextUtils.setTextStyle("恭喜你，支付成功", getResources().getColor(R.color.colorGreen)));
            tvEnter.setText("完成");
            ivStatus.setImageResource(R.mipmap.ic_success);
            // Close the page automatically after a 5 second countdown
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction of a second, so a tick with 3,980 ms
                    // left shows 3.
                    tvEnter.setText("完成（" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    finish();
                }
            };
            countDownTimer.start();
        } else {
            tvStatus.setText(TextUtils.setTextStyle("很遗憾，支付失败", Color.parseColor("#FC5D0B")));
            tvEnter.setText("重新支付");
            ivStatus.setImageResource(R.mipmap.ic_fail);
        }
        tvAmount.setText("￥" + payResultBean.getAmount());
    }

    @OnClick({R.id.tv_enter, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids fall through to finish, so the button closes the page whichever label it
            // shows.
            case R.id.tv_enter:
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
