/*
 * Shows the outcome of a withdrawal from the PayResultBean passed under the payResult extra and
 * decides where the user goes next. A pay_status of 1 selects the success text, the success icon
 * and a finish label; any other value shows failure with a retry label. In both cases the reason,
 * amount and card number come straight from the bean.
 */
package com.solnelix.zjtms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.PayResultBean;

/**
 * 提现结果
 */
public class WithDrawResultActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.iv_result)
    ImageView ivResult;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.tv_accountName)
    TextView tvAccountName;
    @Bind(R.id.tv_withDrawAmount)
    TextView tvWithDrawAmount;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    PayResultBean payResultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_result);
        ButterKnife.bind(this);
        payResultBean=(PayResultBean)getIntent().getSerializableExtra("payResult");
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("提现");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        if(payResultBean.getPay_status()==1){
            tvResult.setText("提现成功");
            tvEnter.setText("完成");
            ivResult.setImageResource(R.mipmap.ic_success);
        }else {
            tvResult.setText("提现失败");
            tvEnter.setText("重新提现");
            ivResult.setImageResource(R.mipmap.ic_fail);
        }
        tvReason.setText(payResultBean.getError_info());
        tvWithDrawAmount.setText(payResultBean.getAmount());
        tvAccountName.setText(payResultBean.getCard_no());

    }


    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back only closes this screen, leaving the withdraw form below it.
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter: {
                // On success the withdraw screen is closed through AppManager, where it registered
                // itself, so finishing here also skips past it. On failure only this screen
                // closes, which returns to the withdraw form for another try.
                if(payResultBean.getPay_status()==1) {
                    AppManager.getAppManager().finishActivity(WithDrawActivity.class);
                }
                finish();
                break;
            }
        }
    }
}
