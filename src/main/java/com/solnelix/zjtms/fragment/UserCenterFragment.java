/*
 * Shows the signed-in user's profile, balance, points, sign-in state, star score and verification
 * state, and turns taps into screen launches, a sign-in request or a role switch. The user record
 * lives in the application object and is referenced through userInfoBean. Init draws it right
 * after binding. LoadUserInfo fetches it again on every resume, whenever the fragment is shown
 * again, and when the user info screen returns result code 2. The verification logic computes
 * person, which gates sign-in and is passed to the user info screen. The role switch rewrites both
 * the shared record and the visible sections.
 */
package com.solnelix.zjtms.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseStringResponse;
import com.solnelix.wxbaselibrary.view.MImageView;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.BiddInvitationActivity;
import com.solnelix.zjtms.activity.BindingBankCardActivity;
import com.solnelix.zjtms.activity.BindingBankCardEActivity;
import com.solnelix.zjtms.activity.CarManagementActivity;
import com.solnelix.zjtms.activity.CouponActivity;
import com.solnelix.zjtms.activity.DriverManagementActivity;
import com.solnelix.zjtms.activity.EnterpriseActivity;
import com.solnelix.zjtms.activity.EvaluateActivity;
import com.solnelix.zjtms.activity.OpenAccountActivity;
import com.solnelix.zjtms.activity.OpenAccountEActivity;
import com.solnelix.zjtms.activity.PayListActivity;
import com.solnelix.zjtms.activity.PersonalActivity;
import com.solnelix.zjtms.activity.RouteListActivity;
import com.solnelix.zjtms.activity.SettingActivity;
import com.solnelix.zjtms.activity.UserInfoActivity;
import com.solnelix.zjtms.activity.WalletActivity;
import com.solnelix.zjtms.activity.WebActivity;
import com.solnelix.zjtms.base.BaseFragment;
import com.solnelix.zjtms.bean.SignedBean;
import com.solnelix.zjtms.bean.UserInfoBean;
import com.solnelix.zjtms.dialog.OpenAccountDialog;
import com.solnelix.zjtms.dialog.OpenAccountStatusDialog;
import com.solnelix.zjtms.http.WxAPICallback;

import retrofit2.Call;

/**
 * 个人中心
 */

public class UserCenterFragment extends BaseFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView. They are non-null only between those two calls, so a
     * network callback that arrives later must check before touching them.
     */
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @Bind(R.id.iv_img)
    MImageView ivImg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_jifen)
    TextView tvJifen;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.layout_user)
    LinearLayout layoutUser;
    @Bind(R.id.layout_geren)
    LinearLayout layoutGeren;
    @Bind(R.id.layout_qiye)
    LinearLayout layoutQiye;
    @Bind(R.id.tv_jine)
    TextView tvJine;
    @Bind(R.id.layout_qianbao)
    LinearLayout layoutQianbao;
    @Bind(R.id.layout_shuju)
    LinearLayout layoutShuju;
    @Bind(R.id.layout_siji)
    LinearLayout layoutSiji;
    @Bind(R.id.layout_xianlu)
    LinearLayout layoutXianlu;
    @Bind(R.id.layout_cheliang)
    LinearLayout layoutCheliang;
    @Bind(R.id.layout_pingjia)
    LinearLayout layoutPingjia;
    @Bind(R.id.layout_yaoqing)
    LinearLayout layoutYaoqing;
    @Bind(R.id.tv_renzheng)
    TextView tvRenzheng;
    @Bind(R.id.qiye_renzheng)
    TextView qiyeRenzheng;
    @Bind(R.id.layout_chenyun)
    LinearLayout layoutChenyun;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.layout_chongzhi)
    LinearLayout layoutChongzhi;
    @Bind(R.id.alert_divider)
    View alertDivider;
    @Bind(R.id.layout_tixian)
    LinearLayout layoutTixian;
    @Bind(R.id.layout_liushui)
    LinearLayout layoutLiushui;
    @Bind(R.id.layout_youhui)
    LinearLayout layoutYouhui;
    @Bind(R.id.layout_mima)
    LinearLayout layoutMima;
    @Bind(R.id.layout_zhifubao)
    LinearLayout layoutZhifubao;
    @Bind(R.id.layout_weixin)
    LinearLayout layoutWeixin;
    @Bind(R.id.layout_yinghang)
    LinearLayout layoutYinghang;
    @Bind(R.id.layout_putong)
    LinearLayout layoutPutong;
    @Bind(R.id.dengji)
    TextView dengji;
    @Bind(R.id.layout_renzhe)
    LinearLayout layoutRenzhe;
    @Bind(R.id.layout_xinxifei)
    LinearLayout layoutXinxifei;
    @Bind(R.id.iv_qiandao)
    ImageView ivQiandao;
    @Bind(R.id.tv_qiandao)
    TextView tvQiandao;
    /**
     * Disabling this layout is what blocks a second sign-in once the user is signed. Its label,
     * icon and background show the same state.
     */
    @Bind(R.id.btn_qiandao)
    LinearLayout btnQiandao;
    @Bind(R.id.star_o)
    ImageView starO;
    @Bind(R.id.star_t)
    ImageView starT;
    @Bind(R.id.star_th)
    ImageView starTh;
    @Bind(R.id.star_f)
    ImageView starF;
    @Bind(R.id.star_fi)
    ImageView starFi;
    /**
     * The label of the role-switch button. It reads "switch to driver" while first_driver is 0 and
     * "switch to carrier" otherwise.
     */
    @Bind(R.id.tv_qiehuan)
    TextView tvQiehuan;
    /**
     * The role-switch button. It is made visible only for a driver whose apply value is 3 or 4.
     */
    @Bind(R.id.btn_qihuan)
    LinearLayout btnQihuan;
    @Bind(R.id.layout_background)
    LinearLayout layoutBackground;

    /**
     * The inflated root is kept across onCreateView calls, so the fragment reuses the same
     * hierarchy instead of inflating again after its view is destroyed.
     */
    View view;

    /**
     * Shared by the user info and verification cases in onViewClicked. The data case declares its
     * own local intent, which hides this field.
     */
    Intent intent;
    /**
     * Refers to the application's user record once Init or LoadUserInfo has run. The role switch
     * writes back into the application through it.
     */
    UserInfoBean userInfoBean;
    /**
     * Verification state used by sign-in and by the user info screen. It is 1 when apply is 3, 2
     * when apply is 4, 5 while a personal or enterprise carrier application is pending, and 4
     * otherwise. Whenever first_driver is not 0 it is overridden to 3. The value 1 is only the
     * starting point before Init runs.
     */
    private int person = 1;
    /**
     * Set through setOnRoleSwitchListener. LoadUserFirstdriver calls it without a null check, so
     * it must be set before a role switch can succeed.
     */
    RoleSwitchListener roleSwitchListener;

    /**
     * Dialogs returned by the helper objects' showDialog. They are kept in fields so the button
     * listeners can dismiss whichever dialog was shown last.
     */
    Dialog accountDialog;
    Dialog accountStatusDialog;
    /**
     * Helper dialogs created on the first wallet tap that needs them, then reused for later taps.
     */
    OpenAccountDialog openAccountDialog;
    OpenAccountStatusDialog openAccountStatusDialog;

    /**
     * bind and Init run on every call, even when the cached view is reused, because onDestroyView
     * set the fields to null. Init must come after bind because it writes to the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_center, container, false);
        }
        ButterKnife.bind(this, view);

        Init();

        return view;
    }

    /**
     * Draws the cached user record without a network call. The application must already hold a
     * record whose avatar string and apply status are non-null, because both are dereferenced
     * directly.
     */
    private void Init() {
        titleBarTvTitle.setText("个人中心");
        titleBarIvRight.setImageResource(R.mipmap.ic_setting);
        titleBarIvRight.setVisibility(View.VISIBLE);

        userInfoBean = mWxApplication.getUserInfo();
        // 显示余额
        tvJine.setText("\uFFE5" + userInfoBean.getBalance());

        // An empty avatar string sets the default image directly. Otherwise Picasso loads the
        // avatar asynchronously and shows the default image while loading and on error.
        if (userInfoBean.getAvatar().equals("")) {
            ivImg.setImageResource(R.mipmap.img_default);
        } else {
            Picasso.with(mContext).load(userInfoBean.getAvatar()).error(R.mipmap.img_default).placeholder(R.mipmap.img_default).into(ivImg);
        }
        tvName.setText(userInfoBean.getNickname());
        // Points are concatenated before the suffix, so an integral of 120 displays as 120
        // followed by the points label.
        tvJifen.setText(userInfoBean.getIntegral() + "积分");

        // 判断签到状态
        if (userInfoBean.isSigned_log()) {
            // Already signed: the button is disabled so it ignores taps, and the icon, label,
            // background and text colour switch to the signed look.
            btnQiandao.setEnabled(false);
            ivQiandao.setImageResource(R.mipmap.icon_qiandao);
            tvQiandao.setText("已签到");
            btnQiandao.setBackgroundResource(R.drawable.layer_qiandao_yiqian);
            tvQiandao.setTextColor(mContext.getResources().getColor(R.color.colorW));
        } else {
            btnQiandao.setEnabled(true);
            ivQiandao.setImageResource(R.mipmap.icon_qiandao_w);
            tvQiandao.setText("签到");
            btnQiandao.setBackgroundResource(R.drawable.layer_renzhen_bc);
            tvQiandao.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }

        // 按评分显示五角星图标
        if (userInfoBean.getScore() == 1) {
            // A score n from 1 to 5 shows the first n stars, so a score of 3 shows starO, starT
            // and starTh. Any other score hides all five. Stars not named in the chosen branch
            // keep whatever visibility they already had.
            starO.setVisibility(View.VISIBLE);
        } else if (userInfoBean.getScore() == 2) {
            starO.setVisibility(View.VISIBLE);
            starT.setVisibility(View.VISIBLE);
        } else if (userInfoBean.getScore() == 3) {
            starO.setVisibility(View.VISIBLE);
            starT.setVisibility(View.VISIBLE);
            starTh.setVisibility(View.VISIBLE);
        } else if (userInfoBean.getScore() == 4) {
            starO.setVisibility(View.VISIBLE);
            starT.setVisibility(View.VISIBLE);
            starTh.setVisibility(View.VISIBLE);
            starF.setVisibility(View.VISIBLE);
        } else if (userInfoBean.getScore() == 5) {
            starO.setVisibility(View.VISIBLE);
            starT.setVisibility(View.VISIBLE);
            starTh.setVisibility(View.VISIBLE);
            starF.setVisibility(View.VISIBLE);
            starFi.setVisibility(View.VISIBLE);
        } else {
            starO.setVisibility(View.GONE);
            starT.setVisibility(View.GONE);
            starTh.setVisibility(View.GONE);
            starF.setVisibility(View.GONE);
            starFi.setVisibility(View.GONE);
        }

        // 判断能否切换为司机
        if (userInfoBean.getIs_driver() == 1) {
            // The button is shown only for a driver whose apply value is 3 or 4. A driver with
            // another apply value leaves it as the layout or an earlier refresh set it.
            if (userInfoBean.getApply() == 3 || userInfoBean.getApply() == 4) {
                btnQihuan.setVisibility(View.VISIBLE);
            }
        } else {
            btnQihuan.setVisibility(View.GONE);
        }

        // 判断 个人/企业/承运人/货主 认证状态
        if (userInfoBean.getApply() == 3) {
            tvRenzheng.setText("已认证");
            person = 1;
            layoutGeren.setEnabled(false);
            layoutQiye.setEnabled(true);
            qiyeRenzheng.setText("请认证");
            // Even after personal verification, a pending enterprise application (enterprisecarry
            // 1) disables the enterprise row and marks it as under review.
            if (userInfoBean.getApply_status().getEnterprisecarry() == 1) {
                layoutQiye.setEnabled(false);
                qiyeRenzheng.setText("认证中");
            }
        } else if (userInfoBean.getApply() == 4) {
            person = 2;
            layoutGeren.setEnabled(false);
            layoutQiye.setEnabled(false);
            tvRenzheng.setText("不能认证");
            qiyeRenzheng.setText("已认证");
            tvName.setText(userInfoBean.getName());
        } else if (userInfoBean.getApply_status().getPersoncarry() == 1) {
            tvRenzheng.setText("认证中");
            qiyeRenzheng.setText("不能认证");
            person = 5;
            layoutGeren.setEnabled(false);
            layoutQiye.setEnabled(false);
            tvName.setText(userInfoBean.getMobile());
        } else if (userInfoBean.getApply_status().getEnterprisecarry() == 1) {
            person = 5;
            layoutGeren.setEnabled(false);
            layoutQiye.setEnabled(false);
            tvRenzheng.setText("不能认证");
            qiyeRenzheng.setText("认证中");
            tvName.setText(userInfoBean.getMobile());
        } else {
            layoutGeren.setEnabled(true);
            layoutQiye.setEnabled(true);
            tvRenzheng.setText("请认证");
            qiyeRenzheng.setText("请认证");
            tvName.setText(userInfoBean.getMobile());
            person = 4;
        }


        // 判断切换到司机和承运人
        if (userInfoBean.getFirst_driver() == 0) {
            tvQiehuan.setText("切换到司机");
            layoutChenyun.setVisibility(View.VISIBLE);
            layoutPutong.setVisibility(View.GONE);
            dengji.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            layoutRenzhe.setVisibility(View.VISIBLE);
        } else {
            tvQiehuan.setText("切换到承运人");
            layoutChenyun.setVisibility(View.GONE);
            layoutPutong.setVisibility(View.GONE);
            dengji.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            layoutRenzhe.setVisibility(View.VISIBLE);
            person = 3;
        }

        //运营人员 隐藏一些view
        if (mWxApplication.getUserInfo().getIs_operation() == 1) {
            layoutGeren.setVisibility(View.GONE);//隐藏个人认证，企业认证
            layoutQiye.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.iv_img, R.id.layout_user, R.id.layout_qianbao, R.id.layout_shuju, R.id.layout_siji, R.id.layout_geren, R.id.layout_qiye, R.id.layout_xinxifei, R.id.titleBar_iv_right, R.id.layout_xianlu, R.id.layout_cheliang, R.id.layout_pingjia, R.id.layout_yaoqing, R.id.btn_qiandao, R.id.btn_qihuan, R.id.layout_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar image and the user row fall through to the same case.
            case R.id.iv_img://头像
            case R.id.layout_user://用户
                intent = new Intent(getActivity(), UserInfoActivity.class);
                // The value of person from the latest verification and mode logic is passed along
                // in this extra.
                intent.putExtra("person", person);
                startActivityForResult(intent, 3);
                break;
            case R.id.layout_geren://个人认证
                // Blocked while can_apply is 0. The check reads the shared record at tap time, not
                // the values Init saw.
                if (mWxApplication.getUserInfo().getApply_status().getCan_apply() == 0) {
                    Toast.makeText(mContext, "当前已有认证申请，不能再提交新申请", Toast.LENGTH_SHORT).show();
                } else if (mWxApplication.getUserInfo().getApply_status().getEnterpriseshipper() == 2) {
                    Toast.makeText(mContext, "企业货主不能认证个人承运人", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(getActivity(), PersonalActivity.class);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.layout_qiye://企业认证
                if (mWxApplication.getUserInfo().getApply_status().getCan_apply() == 0) {
                    Toast.makeText(mContext, "当前已有认证申请，不能再提交新申请", Toast.LENGTH_SHORT).show();
                } else if (mWxApplication.getUserInfo().getApply_status().getPersonshipper() == 2) {
                    Toast.makeText(mContext, "个人货主不能认证企业承运人", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(getActivity(), EnterpriseActivity.class);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.layout_qianbao://钱包

                // An apply value of 0 blocks the wallet, with a different message for operations
                // staff. Any other apply value goes on to the account checks.
                if (mWxApplication.getUserInfo().getApply() == 0) {
                    if (mWxApplication.getUserInfo().getIs_operation() == 1) {//运营人员
                        Toast.makeText(mContext, "你无权进行此操作", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "你需要先认证才能操作钱包", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no bound card (account_card_bind 0), account_status picks the next
                    // step. Status 0 or 1 shows the open-account dialog, 2 leads to card binding,
                    // and 3 offers to reopen after a failed opening; any other status does
                    // nothing. With a bound card the wallet opens directly.
                    if (userInfoBean.getAccount_info().getAccount_card_bind() == 0) {
                        // Declared final so the dialog button listener can still read it after
                        // onViewClicked returns.
                        final int accountStatus = userInfoBean.getAccount_info().getAccount_status();
                        switch (accountStatus) {
                            case 0:
                            case 1:
                                // Created once and reused. Each showDialog call returns the
                                // Dialog, and the button with the cancel id is given a new
                                // listener on every show.
                                if (openAccountDialog == null) {
                                    openAccountDialog = new OpenAccountDialog(getActivity());
                                }
                                accountDialog = openAccountDialog.showDialog(accountStatus);
                                accountDialog.findViewById(R.id.alert_btn_cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only status 0 leads to another screen:
                                        // account_should_type 1 opens OpenAccountActivity, 2 opens
                                        // OpenAccountEActivity, and any other type shows a toast.
                                        // Status 1 just closes the dialog.
                                        if (accountStatus == 0) {
                                            if (userInfoBean.getAccount_info().getAccount_should_type() == 1) {
                                                startActivity(new Intent(getActivity(), OpenAccountActivity.class));
                                            } else if (userInfoBean.getAccount_info().getAccount_should_type() == 2) {
                                                startActivity(new Intent(getActivity(), OpenAccountEActivity.class));
                                            } else {
                                                Toast.makeText(mContext, "暂时不能进行开户操作", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        // accountDialog is read as a field at tap time, so this
                                        // dismisses the dialog from the most recent show.
                                        accountDialog.dismiss();

                                    }
                                });
                                break;
                            case 2:
                                Toast.makeText(mContext, "请先绑定银行卡", Toast.LENGTH_SHORT).show();
                                // The toast always appears. An account_should_type other than 1 or
                                // 2 leaves the user on this screen with only the toast.
                                if(userInfoBean.getAccount_info().getAccount_should_type()==1){
                                    startActivity(new Intent(getActivity(), BindingBankCardActivity.class));
                                }else if(userInfoBean.getAccount_info().getAccount_should_type()==2){
                                    startActivity(new Intent(getActivity(), BindingBankCardEActivity.class));
                                }
                                break;
                            case 3:
                                if (openAccountStatusDialog == null) {
                                    openAccountStatusDialog = new OpenAccountStatusDialog(getActivity());
                                }
                                // Mode 2 with a fixed failure message. The button with the cancel
                                // id is relabelled and reused as the retry action.
                                accountStatusDialog = openAccountStatusDialog.showDialog(2, "由于身份信息填写错误，导致开户失败\n重新申请吧");
                                TextView tv3 = (TextView) accountStatusDialog.findViewById(R.id.alert_btn_cancle);
                                tv3.setText("重新开户");
                                tv3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // An account_should_type other than 1 or 2 starts no
                                        // screen here, but the dialog is still dismissed.
                                        if (userInfoBean.getAccount_info().getAccount_should_type() == 1) {
                                            startActivity(new Intent(getActivity(), OpenAccountActivity.class));
                                        } else if (userInfoBean.getAccount_info().getAccount_should_type() == 2) {
                                            startActivity(new Intent(getActivity(), OpenAccountEActivity.class));
                                        }
                                        accountStatusDialog.dismiss();
                                    }
                                });
                                break;
                        }
                    } else {
                        startActivity(new Intent(getActivity(), WalletActivity.class));
                    }
                }
                break;
            case R.id.layout_shuju://数据
                // The user token is appended to the query string without encoding, and WebActivity
                // receives the whole address in the url extra.
                String url = "https://www.freight-app.example/appstatistic/shipperfinance?token=" + mWxApplication.getUserToken();
                // This local intent hides the field of the same name for the rest of the switch
                // body. The field keeps its last value.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.layout_siji://司机
                startActivity(new Intent(getActivity(), DriverManagementActivity.class));
                break;
            case R.id.layout_xinxifei://信息费
                startActivity(new Intent(getActivity(), PayListActivity.class));
                break;
            case R.id.layout_xianlu://线路
                startActivity(new Intent(getActivity(), RouteListActivity.class));
                break;
            case R.id.layout_cheliang://车辆
                startActivity(new Intent(getActivity(), CarManagementActivity.class));
                break;
            case R.id.layout_pingjia://评价
                startActivity(new Intent(getActivity(), EvaluateActivity.class));
                break;
            case R.id.layout_yaoqing://邀约
                startActivity(new Intent(getActivity(), BiddInvitationActivity.class));
                break;
            case R.id.titleBar_iv_right://右上角
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.btn_qiandao://签到
                // person 4 (not verified) and 5 (application pending) are refused with a toast.
                // Any other value, including 3 in driver mode, calls the server. Because the
                // button is disabled once signed, this case runs only while unsigned.
                if (person == 4) {
                    Toast.makeText(mContext, "不是承运人，请先认证", Toast.LENGTH_SHORT).show();
                } else if (person == 5) {
                    Toast.makeText(mContext, "认证中,请等待审核", Toast.LENGTH_SHORT).show();
                } else {
                    LoadUserSigned();
                }
                break;
            case R.id.layout_coupon://卡券中心
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.btn_qihuan://切换身份
                // The switch result arrives asynchronously. Every redraw, and the listener call,
                // happen in the success callback.
                LoadUserFirstdriver();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                switch (resultCode) {
                    case 2:
                        LoadUserInfo();
                        break;
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LoadUserInfo();
        }
    }

    // 签到
    private void LoadUserSigned() {
        // The loading dialog is shown before the request is queued and dismissed in both
        // callbacks.
        mLoadingDialog.show();
        Call<BaseDictResponse<SignedBean>> call = mWxAPI.postUserSigned(mWxApplication.getUserToken());
        call.enqueue(new WxAPICallback<BaseDictResponse<SignedBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<SignedBean> response) {
                // On success the button switches to the signed look directly, without fetching the
                // whole record. The server's message and its updated point total come from the
                // response.
                btnQiandao.setEnabled(false);
                ivQiandao.setImageResource(R.mipmap.icon_qiandao);
                tvQiandao.setText("已签到");
                btnQiandao.setBackgroundResource(R.drawable.layer_qiandao_yiqian);
                tvQiandao.setTextColor(mContext.getResources().getColor(R.color.colorW));
                Toast.makeText(mContext, response.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                tvJifen.setText(response.getResult().getIntegral() + "积分");
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERRORTYPE.ERROR are shown to the user; other error types
                // give no message. The loading dialog is dismissed in every failure.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Asks the server for the new first_driver value after a role switch. The result arrives as a
     * string.
     */
    private void LoadUserFirstdriver() {
        mLoadingDialog.show();
        Call<BaseStringResponse> call = mWxAPI.getUserFirstdriver(mWxApplication.getUserToken());
        call.enqueue(new WxAPICallback<BaseStringResponse>(mContext) {
            @Override
            public void onSuccess(BaseStringResponse response) {
                // Integer.parseInt throws NumberFormatException if the result is not a decimal
                // integer, and that happens before the record is touched.
                int i = Integer.parseInt(response.getResult());
                // The new mode is written into the shared record so later Init calls and other
                // screens see it.
                userInfoBean.setFirst_driver(i);
                mWxApplication.setUserInfo(userInfoBean);

                // 判断 个人/企业/承运人/货主 认证状态
                if (userInfoBean.getApply() == 3) {
                    tvRenzheng.setText("已认证");
                    person = 1;
                    layoutGeren.setEnabled(false);
                    layoutQiye.setEnabled(true);
                    qiyeRenzheng.setText("请认证");
                    if (userInfoBean.getApply_status().getEnterprisecarry() == 1) {
                        layoutQiye.setEnabled(false);
                        qiyeRenzheng.setText("认证中");
                    }
                } else if (userInfoBean.getApply() == 4) {
                    person = 2;
                    layoutGeren.setEnabled(false);
                    layoutQiye.setEnabled(false);
                    tvRenzheng.setText("不能认证");
                    qiyeRenzheng.setText("已认证");
                    tvName.setText(userInfoBean.getName());
                } else if (userInfoBean.getApply_status().getPersoncarry() == 1) {
                    tvRenzheng.setText("认证中");
                    qiyeRenzheng.setText("不能认证");
                    person = 5;
                    layoutGeren.setEnabled(false);
                    layoutQiye.setEnabled(false);
                    tvName.setText(userInfoBean.getMobile());
                } else if (userInfoBean.getApply_status().getEnterprisecarry() == 1) {
                    person = 5;
                    layoutGeren.setEnabled(false);
                    layoutQiye.setEnabled(false);
                    tvRenzheng.setText("不能认证");
                    qiyeRenzheng.setText("认证中");
                    tvName.setText(userInfoBean.getMobile());
                } else {
                    layoutGeren.setEnabled(true);
                    layoutQiye.setEnabled(true);
                    tvRenzheng.setText("请认证");
                    qiyeRenzheng.setText("请认证");
                    tvName.setText(userInfoBean.getMobile());
                    person = 4;
                }

                // Called after the verification fields are redrawn and before the mode sections
                // change. The listener must already be set.
                roleSwitchListener.onRoleSwitch();

                // 判断切换到司机和承运人
                if (userInfoBean.getFirst_driver() == 0) {
                    tvQiehuan.setText("切换到司机");
                    layoutChenyun.setVisibility(View.VISIBLE);
                    layoutPutong.setVisibility(View.GONE);
                    dengji.setVisibility(View.VISIBLE);
                    ratingBar.setVisibility(View.GONE);
                    layoutRenzhe.setVisibility(View.VISIBLE);
                } else {
                    tvQiehuan.setText("切换到承运人");
                    layoutChenyun.setVisibility(View.GONE);
                    layoutPutong.setVisibility(View.GONE);
                    dengji.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.GONE);
                    layoutRenzhe.setVisibility(View.VISIBLE);
                    person = 3;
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

    /**
     * Fetches the full record, passing the token and "android", stores it in the application, then
     * redraws every section Init draws, in the same order.
     */
    private void LoadUserInfo() {
        mLoadingDialog.show();
        Call<BaseDictResponse<UserInfoBean>> call = mWxAPI.postUserCarryCenter(mWxApplication.getUserToken(), "android");
        call.enqueue(new WxAPICallback<BaseDictResponse<UserInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UserInfoBean> response) {
                // Shared state is updated first, so it is current even when the views no longer
                // exist.
                mWxApplication.setUserInfo(response.getResult());
                userInfoBean = mWxApplication.getUserInfo();
                // A null ivImg means unbind has already run, so every view field is null and the
                // UI update is skipped. Only the loading dialog is dismissed.
                if (ivImg == null) {
                    mLoadingDialog.dismiss();
                    return;
                }
                if (response.getResult().getAvatar().equals("")) {
                    ivImg.setImageResource(R.mipmap.img_default);
                } else {
                    Picasso.with(mContext).load(response.getResult().getAvatar()).error(R.mipmap.img_default).placeholder(R.mipmap.img_default).into(ivImg);
                }
                // The nickname set here may be replaced by the real name or the mobile number in
                // the verification block below.
                tvName.setText(response.getResult().getNickname());
                tvJifen.setText(userInfoBean.getIntegral() + "积分");
                // 显示余额
                tvJine.setText("\uFFE5" + userInfoBean.getBalance());

                // 判断签到状态
                if (userInfoBean.isSigned_log()) {
                    btnQiandao.setEnabled(false);
                    ivQiandao.setImageResource(R.mipmap.icon_qiandao);
                    tvQiandao.setText("已签到");
                    btnQiandao.setBackgroundResource(R.drawable.layer_qiandao_yiqian);
                    tvQiandao.setTextColor(mContext.getResources().getColor(R.color.colorW));
                } else {
                    btnQiandao.setEnabled(true);
                    ivQiandao.setImageResource(R.mipmap.icon_qiandao_w);
                    tvQiandao.setText("签到");
                    btnQiandao.setBackgroundResource(R.drawable.layer_renzhen_bc);
                    tvQiandao.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }

                // 按评分显示五角星图标
                starO.setVisibility(View.GONE);
                starT.setVisibility(View.GONE);
                starTh.setVisibility(View.GONE);
                starF.setVisibility(View.GONE);
                starFi.setVisibility(View.GONE);
                if (userInfoBean.getScore() == 1) {
                    starO.setVisibility(View.VISIBLE);
                } else if (userInfoBean.getScore() == 2) {
                    starO.setVisibility(View.VISIBLE);
                    starT.setVisibility(View.VISIBLE);
                } else if (userInfoBean.getScore() == 3) {
                    starO.setVisibility(View.VISIBLE);
                    starT.setVisibility(View.VISIBLE);
                    starTh.setVisibility(View.VISIBLE);
                } else if (userInfoBean.getScore() == 4) {
                    starO.setVisibility(View.VISIBLE);
                    starT.setVisibility(View.VISIBLE);
                    starTh.setVisibility(View.VISIBLE);
                    starF.setVisibility(View.VISIBLE);
                } else if (userInfoBean.getScore() == 5) {
                    starO.setVisibility(View.VISIBLE);
                    starT.setVisibility(View.VISIBLE);
                    starTh.setVisibility(View.VISIBLE);
                    starF.setVisibility(View.VISIBLE);
                    starFi.setVisibility(View.VISIBLE);
                } else {
                    starO.setVisibility(View.GONE);
                    starT.setVisibility(View.GONE);
                    starTh.setVisibility(View.GONE);
                    starF.setVisibility(View.GONE);
                    starFi.setVisibility(View.GONE);
                }

                // 判断能否切换为司机
                if (userInfoBean.getIs_driver() == 1) {
                    if (userInfoBean.getApply() == 3 || userInfoBean.getApply() == 4) {
                        btnQihuan.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnQihuan.setVisibility(View.GONE);
                }

                // 判断 个人/企业/承运人/货主 认证状态
                if (userInfoBean.getApply() == 3) {
                    tvRenzheng.setText("已认证");
                    person = 1;
                    layoutGeren.setEnabled(false);
                    layoutQiye.setEnabled(true);
                    qiyeRenzheng.setText("请认证");
                    if (userInfoBean.getApply_status().getEnterprisecarry() == 1) {
                        layoutQiye.setEnabled(false);
                        qiyeRenzheng.setText("认证中");
                    }
                } else if (userInfoBean.getApply() == 4) {
                    person = 2;
                    layoutGeren.setEnabled(false);
                    layoutQiye.setEnabled(false);
                    tvRenzheng.setText("不能认证");
                    qiyeRenzheng.setText("已认证");
                    tvName.setText(userInfoBean.getName());
                } else if (userInfoBean.getApply_status().getPersoncarry() == 1) {
                    tvRenzheng.setText("认证中");
                    qiyeRenzheng.setText("不能认证");
                    person = 5;
                    layoutGeren.setEnabled(false);
                    layoutQiye.setEnabled(false);
                    tvName.setText(userInfoBean.getMobile());
                } else if (userInfoBean.getApply_status().getEnterprisecarry() == 1) {
                    person = 5;
                    layoutGeren.setEnabled(false);
                    layoutQiye.setEnabled(false);
                    tvRenzheng.setText("不能认证");
                    qiyeRenzheng.setText("认证中");
                    tvName.setText(userInfoBean.getMobile());
                } else {
                    layoutGeren.setEnabled(true);
                    layoutQiye.setEnabled(true);
                    tvRenzheng.setText("请认证");
                    qiyeRenzheng.setText("请认证");
                    tvName.setText(userInfoBean.getMobile());
                    person = 4;
                }

                // 判断切换到司机和承运人
                if (userInfoBean.getFirst_driver() == 0) {
                    tvQiehuan.setText("切换到司机");
                    layoutChenyun.setVisibility(View.VISIBLE);
                    layoutPutong.setVisibility(View.GONE);
                    dengji.setVisibility(View.VISIBLE);
                    ratingBar.setVisibility(View.GONE);
                    layoutRenzhe.setVisibility(View.VISIBLE);
                } else {
                    tvQiehuan.setText("切换到承运人");
                    layoutChenyun.setVisibility(View.GONE);
                    layoutPutong.setVisibility(View.GONE);
                    dengji.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.GONE);
                    layoutRenzhe.setVisibility(View.VISIBLE);
                    person = 3;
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

    public void setOnRoleSwitchListener(RoleSwitchListener switchListener) {
        // Replaces any earlier listener; only one is kept.
        roleSwitchListener = switchListener;
    }

    /**
     * Callback fired from LoadUserFirstdriver after a successful role switch has updated the
     * shared record and the verification fields.
     */
    public interface RoleSwitchListener {
        public void onRoleSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoadUserInfo();
    }
}
