/*
 * Shows the outcome of a recharge from the PayResultBean passed in the "payResult" extra. A
 * success shows a green status with the balance row. A failure shows the server's error text and a
 * retry label. The bottom button either closes this screen alone or, after a success, also closes
 * the RechargeActivity registered with AppManager.
 */
package com.solnelix.zjtms.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.PayResultBean;

public class RechargeResultActivity extends AppCompatActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_accountName)
    TextView tvAccountName;
    @Bind(R.id.tv_rechargeAmount)
    TextView tvRechargeAmount;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.layout_balance)
    LinearLayout layoutBalance;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Read in onCreate before Init. Both Init and the click handler dereference it, so the extra
     * must be present.
     */
    PayResultBean payResultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        ButterKnife.bind(this);
        payResultBean = (PayResultBean) getIntent().getSerializableExtra("payResult");
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("充值");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // Only pay_status 1 counts as success. Any other value, such as 0 or 2, takes the failure
        // branch.
        if (payResultBean.getPay_status() == 1) {
            layoutBalance.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.GONE);
            tvStatus.setText(TextUtils.setTextStyle("充值成功", getResources().getColor(R.color.colorGreen)));
            tvEnter.setText("完成");
            ivStatus.setImageResource(R.mipmap.ic_success);
        } else {
            layoutBalance.setVisibility(View.GONE);
            tvEnter.setText("重新充值");
            tvReason.setText(payResultBean.getError_info());
            tvReason.setVisibility(View.VISIBLE);
            tvStatus.setText(TextUtils.setTextStyle("充值失败", Color.parseColor("#FC5D0B")));
            ivStatus.setImageResource(R.mipmap.ic_fail);
        }
        // Amount and account are filled in both branches.
        tvRechargeAmount.setText(payResultBean.getAmount());
        tvAccountName.setText(payResultBean.getAccount());
    }


    @OnClick({R.id.tv_enter, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // On success the recharge screen is finished as well, so the user does not return
                // to it. On failure only this screen closes, leaving RechargeActivity open to try
                // again.
                if (payResultBean.getPay_status() == 1) {
                    AppManager.getAppManager().finishActivity(RechargeActivity.class);
                }
                finish();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
