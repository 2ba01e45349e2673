/*
 * Shows the user's six push-notification switches and keeps them in step with the server. On
 * creation the views are bound, then LoadMessageCheckpush fetches the current settings and copies
 * each flag into both an int field and its toggle. A tap on a toggle stores the setting key in
 * name and the opposite of its recorded flag in status, and LoadMessageAddpush sends that pair. A
 * successful reply rewrites all six flags and toggles, while a failure puts only the tapped toggle
 * back to its recorded flag. The int flags, not the toggles' checked state, are the record each
 * request is computed from.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.MessageCheckpushBean;
import com.solnelix.zjtms.http.WxAPICallback;

import retrofit2.Call;

public class MessageSettingActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.push_yichang)
    ToggleButton pushYichang;
    @Bind(R.id.push_jingbiao)
    ToggleButton pushJingbiao;
    @Bind(R.id.push_xitong)
    ToggleButton pushXitong;
    @Bind(R.id.push_wuliu)
    ToggleButton pushWuliu;
    @Bind(R.id.push_zhineng)
    ToggleButton pushZhineng;
    @Bind(R.id.push_caiwu)
    ToggleButton pushCaiwu;

    /**
     * Holds the last settings object received from either request; each success replaces it.
     */
    MessageCheckpushBean messageCheckpushBean;
    /**
     * Per-setting flags that mirror the server: 1 means enabled, and any other server value is
     * stored as 0. Their values change only in success callbacks, so between a tap and its reply
     * they still hold the state from before the tap.
     */
    private int goodsI = 0;
    private int competitiveI = 0;
    private int systemI = 0;
    private int financeI = 0;
    private int abnormalI = 0;
    private int intelligentI = 0;
    /**
     * Key and requested value of the most recent tap; onFailed reads name after the reply to
     * choose which toggle to restore.
     */
    private String name = "";
    private int status = 0;
    private int type = 0;
    Intent intent = new Intent();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before Init, because Init and
        // the request callbacks use the bound fields, which are null until bind runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        ButterKnife.bind(this);
        Init();
    }

    /**
     * Shows the back icon and title, then starts the initial fetch; the toggles keep their layout
     * defaults until that reply arrives.
     */
    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("消息设置");
        LoadMessageCheckpush();
    }

    /**
     * By the time this runs a ToggleButton has already flipped its own checked state, so the
     * screen shows the requested value while the request is pending.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.push_yichang, R.id.push_jingbiao, R.id.push_xitong, R.id.push_wuliu, R.id.push_zhineng, R.id.push_caiwu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            // Each toggle case picks its setting key and inverts the recorded flag. Example: with
            // goodsI at 1, tapping push_wuliu sends name "goods" with status 0; with goodsI at 0
            // it sends status 1.
            case R.id.push_yichang:
                name = "abnormal";
                if (abnormalI == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                LoadMessageAddpush();
                break;
            case R.id.push_jingbiao:
                name = "competitive";
                if (competitiveI == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                LoadMessageAddpush();
                break;
            case R.id.push_xitong:
                name = "system";
                if (systemI == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                LoadMessageAddpush();
                break;
            case R.id.push_wuliu:
                name = "goods";
                if (goodsI == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                LoadMessageAddpush();
                break;
            case R.id.push_zhineng:
                name = "intelligent";
                if (intelligentI == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                LoadMessageAddpush();
                break;
            case R.id.push_caiwu:
                name = "finance";
                if (financeI == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                LoadMessageAddpush();
                break;
        }
    }

    /**
     * Sends the stored key and status with the user token and shows the loading dialog until
     * either callback dismisses it. The reply is a full settings object, and all six of its values
     * are read back.
     */
    private void LoadMessageAddpush() {
        mLoadingDialog.show();
        Call<BaseDictResponse<MessageCheckpushBean>> call = mWxAPI.postMessageAddpush(mWxApplication.getUserToken(),name,status);
        call.enqueue(new WxAPICallback<BaseDictResponse<MessageCheckpushBean>>(mContext) {

            @Override
            public void onSuccess(BaseDictResponse<MessageCheckpushBean> response) {
                // Every flag and toggle is rewritten from the reply, so the screen matches what
                // the server returned even where that differs from what was requested.
                messageCheckpushBean=response.getResult();

                if (messageCheckpushBean.getAbnormal()==1) {
                    abnormalI = 1;
                    pushYichang.setChecked(true);
                } else{
                    abnormalI=0;
                    pushYichang.setChecked(false);
                }
                if (messageCheckpushBean.getCompetitive()==1) {
                    competitiveI = 1;
                    pushJingbiao.setChecked(true);
                } else{
                    competitiveI=0;
                    pushJingbiao.setChecked(false);
                }
                if (messageCheckpushBean.getSystem()==1) {
                    systemI = 1;
                    pushXitong.setChecked(true);
                } else{
                    systemI=0;
                    pushXitong.setChecked(false);
                }
                if (messageCheckpushBean.getGoods()==1) {
                    goodsI = 1;
                    pushWuliu.setChecked(true);
                } else{
                    goodsI=0;
                    pushWuliu.setChecked(false);
                }
                if (messageCheckpushBean.getIntelligent()==1) {
                    intelligentI = 1;
                    pushZhineng.setChecked(true);
                } else{
                    intelligentI=0;
                    pushZhineng.setChecked(false);
                }
                if (messageCheckpushBean.getFinance()==1) {
                    financeI = 1;
                    pushCaiwu.setChecked(true);
                } else{
                    financeI=0;
                    pushCaiwu.setChecked(false);
                }
                // The confirmation toast appears only after an update, not after the initial load.
                Toast.makeText(mContext,"设置成功",Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only the toggle named by the last tap is restored. Assigning each flag its own
                // current value leaves the flags as they were, while setChecked undoes the flip
                // the tap made on the toggle.
                if (name.equals("abnormal")) {
                    if (abnormalI == 1) {
                        abnormalI = 1;
                        pushYichang.setChecked(true);
                    } else {
                        abnormalI = 0;
                        pushYichang.setChecked(false);
                    }
                }else if (name.equals("competitive")){
                    if (competitiveI == 1) {
                        competitiveI = 1;
                        pushJingbiao.setChecked(true);
                    } else {
                        competitiveI = 0;
                        pushJingbiao.setChecked(false);
                    }
                }else if (name.equals("system")){
                    if (systemI == 1) {
                        systemI = 1;
                        pushXitong.setChecked(true);
                    } else {
                        systemI = 0;
                        pushXitong.setChecked(false);
                    }
                }else if (name.equals("goods")) {
                    if (goodsI == 1) {
                        goodsI = 1;
                        pushWuliu.setChecked(true);
                    } else {
                        goodsI = 0;
                        pushWuliu.setChecked(false);
                    }
                }else if (name.equals("intelligent")){
                    if (intelligentI == 1) {
                        intelligentI = 1;
                        pushZhineng.setChecked(true);
                    } else {
                        intelligentI = 0;
                        pushZhineng.setChecked(false);
                    }
                }else if (name.equals("finance")){
                    if (financeI == 1) {
                        financeI = 1;
                        pushCaiwu.setChecked(true);
                    } else {
                        financeI = 0;
                        pushCaiwu.setChecked(false);
                    }
                }
                // A message is shown only for the ERROR type; for other types nothing is shown
                // here, but the dialog is dismissed in every case.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Reads the current settings for the user token; its only caller is Init. On failure it
     * changes no flag or toggle, so they stay at 0 and at their layout states.
     */
    private void LoadMessageCheckpush() {
        mLoadingDialog.show();
        Call<BaseDictResponse<MessageCheckpushBean>> call = mWxAPI.postMessageCheckpush(mWxApplication.getUserToken());
        call.enqueue(new WxAPICallback<BaseDictResponse<MessageCheckpushBean>>(mContext) {

            @Override
            public void onSuccess(BaseDictResponse<MessageCheckpushBean> response) {
                messageCheckpushBean=response.getResult();
                // Same mapping as the update reply: a value of exactly 1 checks the toggle and
                // stores 1, and any other value unchecks it and stores 0.
                if (messageCheckpushBean.getAbnormal()==1) {
                    abnormalI = 1;
                    pushYichang.setChecked(true);
                } else{
                    abnormalI=0;
                    pushYichang.setChecked(false);
                }
                if (messageCheckpushBean.getCompetitive()==1) {
                    competitiveI = 1;
                    pushJingbiao.setChecked(true);
                } else{
                    competitiveI=0;
                    pushJingbiao.setChecked(false);
                }
                if (messageCheckpushBean.getSystem()==1) {
                    systemI = 1;
                    pushXitong.setChecked(true);
                } else{
                    systemI=0;
                    pushXitong.setChecked(false);
                }
                if (messageCheckpushBean.getGoods()==1) {
                    goodsI = 1;
                    pushWuliu.setChecked(true);
                } else{
                    goodsI=0;
                    pushWuliu.setChecked(false);
                }
                if (messageCheckpushBean.getIntelligent()==1) {
                    intelligentI = 1;
                    pushZhineng.setChecked(true);
                } else{
                    intelligentI=0;
                    pushZhineng.setChecked(false);
                }
                if (messageCheckpushBean.getFinance()==1) {
                    financeI = 1;
                    pushCaiwu.setChecked(true);
                } else{
                    financeI=0;
                    pushCaiwu.setChecked(false);
                }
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
