/*
 * Shows the signed-in user's wallet: balance, account holder, card number and bank. Taps on its
 * rows open the recharge, withdrawal, transaction-history and payment-password screens. onCreate
 * binds the views, sets up the title bar and picks which withdrawal block is visible. onResume
 * then fetches the account info from the server each time the screen comes to the front, so the
 * figures refresh after the user returns from another screen. The fetched WalletBean is kept in
 * walletBean and passed to the recharge and withdrawal screens.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.WalletBean;
import com.solnelix.zjtms.http.WxAPICallback;

public class WalletActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.layout_personal)
    LinearLayout layoutPersonal;
    @Bind(R.id.layout_withdraw_e)
    LinearLayout layoutWithdrawE;
    @Bind(R.id.tv_accountName)
    TextView tvAccountName;
    @Bind(R.id.tv_cardNum)
    TextView tvCardNum;
    @Bind(R.id.tv_bankName)
    TextView tvBankName;
    /**
     * Holds the result of the last successful fetch. It stays null until the first response
     * arrives, and recharge and withdraw pass whatever it holds at tap time.
     */
    WalletBean walletBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // Init reads bound views, so it must follow ButterKnife.bind, which fills the @Bind
        // fields.
        Init();
    }
    private void Init(){
        titleBarTvTitle.setText("我的钱包");
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        // Account type 2 shows the layoutWithdrawE row and hides the personal block, and any other
        // type does the reverse. Exactly one of the two is visible.
        if(mWxApplication.getUserInfo().getAccount_info().getAccount_type() == 2){
            layoutWithdrawE.setVisibility(View.VISIBLE);
            layoutPersonal.setVisibility(View.GONE);
        }else{
            layoutWithdrawE.setVisibility(View.GONE);
            layoutPersonal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves six ids, told apart by view id. Both withdrawal rows open the same
     * WithDrawActivity with the same "wallet" extra.
     */
    @OnClick({R.id.layout_withdraw_e,R.id.layout_recharge, R.id.layout_withdraw, R.id.layout_transactionDetails, R.id.layout_resetPwd, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_withdraw_e:
                startActivity(new Intent(mContext,WithDrawActivity.class).putExtra("wallet",walletBean));
                break;
            case R.id.layout_recharge:
                startActivity(new Intent(mContext,RechargeActivity.class).putExtra("wallet",walletBean));
                break;
            case R.id.layout_withdraw:
                startActivity(new Intent(mContext,WithDrawActivity.class).putExtra("wallet",walletBean));
                break;
            case R.id.layout_transactionDetails:
                startActivity(new Intent(mContext,TransactionDetailsActivity.class));
                break;
            case R.id.layout_resetPwd:
                startActivity(new Intent(mContext,ResetPayPwdActivity.class));
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Shows the loading dialog and posts the user token. On success it copies the result into
     * walletBean and the four text views. Both callbacks dismiss the dialog.
     */
    private  void getData(){
        mLoadingDialog.show();
        mWxAPI.postUseraccountinfo(mWxApplication.getUserToken())
                .enqueue(new WxAPICallback<BaseDictResponse<WalletBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<WalletBean> response) {
                        walletBean = response.getResult();
                        mLoadingDialog.dismiss();
                        // The balance is prefixed with ￥, so a balance of 12.5 appears as ￥12.5.
                        tvBalance.setText("￥" + walletBean.getBalance());
                        tvAccountName.setText(walletBean.getName_user());
                        tvCardNum.setText(walletBean.getBank_card());
                        tvBankName.setText(walletBean.getOpen_bank());
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // A toast appears only when the error type equals ERRORTYPE.ERROR's
                        // ordinal. Other failure types just close the dialog.
                        if (errorType == ERRORTYPE.ERROR.ordinal())
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}
