/*
 * Collects the bank card details for an account opening request and posts them together with the
 * map that came in the launching intent. onCreate takes the "hashMap" extra, fills the bank name
 * list from a string array and starts loading provinces. Picking a province requests that
 * province's cities, and picking a city sets cityId and the address text. On submit, the handler
 * checks the fields and writes open_bank_name, bank_city and bank_card into the shared map, then
 * posts it. On success a status dialog appears, and its close button finishes both this screen and
 * OpenAccountEActivity.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.PropertyBean;
import com.solnelix.zjtms.dialog.BottomListDialog;
import com.solnelix.zjtms.dialog.OpenAccountStatusDialog;
import com.solnelix.zjtms.http.WxAPICallback;

import java.util.ArrayList;
import java.util.HashMap;

public class BindingBankCardEActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @Bind(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @Bind(R.id.tv_bankType)
    TextView tvBankType;
    @Bind(R.id.layout_bankType)
    LinearLayout layoutBankType;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.layout_addr)
    LinearLayout layoutAddr;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.layout_other)
    LinearLayout layoutOther;
    @Bind(R.id.et_bankCardNo)
    EditText etBankCardNo;
    @Bind(R.id.iv_agreement)
    ImageView ivAgreement;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * bottomListDialog is created in Init. The province and city dialogs are created on first use
     * and then reused.
     */
    BottomListDialog bottomListDialog, provinceDialog, cityDialog;
    Dialog listDialog, accountStatusDialog;
    /**
     * Bank names from R.array.bankList, each given its array index as code; with three entries the
     * codes are 0, 1 and 2.
     */
    ArrayList<PropertyBean> mList = new ArrayList<>();
    ArrayList<PropertyBean> provinceList = new ArrayList<>();
    ArrayList<PropertyBean> cityList = new ArrayList<>();
    /**
     * The empty map is replaced in onCreate by the intent extra. The submitted request is that map
     * plus the keys added on submit.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * provinceId and cityId hold the picked beans' codes as strings. addrText holds the province
     * name followed by the city name.
     */
    private String provinceId, cityId, addrText;
    OpenAccountStatusDialog openAccountStatusDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card_e);
        ButterKnife.bind(this);
        // Any keys already in the extra are posted along with the bank fields added here.
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashMap");
        Init();
        // Provinces load only once. If the request fails, provinceList stays empty and the
        // province picker has nothing to show.
        getProvince();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("绑定银行卡");
        bottomListDialog = new BottomListDialog(this);
        String[] str = getResources().getStringArray(R.array.bankList);
        for (int i = 0; i < str.length; i++) {
            mList.add(new PropertyBean(i, str[i]));
        }
    }

    /**
     * One handler serves every bound click, and it chooses its action by the id of the clicked
     * view.
     */
    @OnClick({R.id.tv_enter, R.id.iv_agreement, R.id.tv_agreement, R.id.layout_bankType, R.id.layout_addr, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter:
                // The extra section is visible only after the bank type 其他 was picked. In that
                // case a city and a typed bank name are required, and those two are sent.
                if (layoutOther.getVisibility() == View.VISIBLE) {
                    if (tvAddr.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请选择开户行所在市", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (etName.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请输入开户行名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // These keys are written before the later checks. If a later check fails, they
                    // stay in the map and are overwritten or removed on the next submit.
                    hashMap.put("open_bank_name", etName.getText().toString());
                    hashMap.put("bank_city", cityId);
                } else {
                    hashMap.put("open_bank_name", tvBankType.getText().toString());
                    hashMap.remove("bank_city");
                }
                // Only emptiness is checked here, not the length or format of the card number.
                if (etBankCardNo.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    etBankCardNo.requestFocus();
                    return;
                }
                // The image's selected state serves as the agreement flag, and it is toggled by
                // the iv_agreement case.
                if (!ivAgreement.isSelected()) {
                    Toast.makeText(mContext, "请先同意银行卡绑定协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                hashMap.put("bank_card", etBankCardNo.getText().toString());
                enterpriseopening();
                break;
            case R.id.iv_agreement:
                ivAgreement.setSelected(!ivAgreement.isSelected());
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(mContext, WebActivity.class));
                break;
            case R.id.layout_bankType:
                // The listener is set again each time the dialog opens, replacing the previous
                // one.
                listDialog = bottomListDialog.showDialog("选择开户行名称", mList);
                bottomListDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean bean) {

                        // Any other name hides the section. tvAddr and etName keep their text, but
                        // they are then neither checked nor sent.
                        if (bean.getName().equals("其他")) {
                            layoutOther.setVisibility(View.VISIBLE);
                        } else {
                            layoutOther.setVisibility(View.GONE);
                        }
                        tvBankType.setText(bean.getName());
                    }
                });
                break;
            case R.id.layout_addr:
                if (provinceDialog == null) {
                    provinceDialog = new BottomListDialog(this);
                }
                provinceDialog.showDialog("请选择省份", provinceList);
                provinceDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean bean) {
                        // Appending "" turns the code into the String that getCity sends; a code
                        // of 11 becomes "11".
                        provinceId = bean.getCode() + "";
                        // addrText restarts at the province name on every province pick, and the
                        // city name is added to it later.
                        addrText = bean.getName();
                        // The city picker is not opened here; getCity opens it only once the
                        // cities have arrived.
                        getCity();
                    }
                });
                break;
        }
    }

    private void enterpriseopening() {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        mLoadingDialog.show();
        mWxAPI.postEnterpriseopening(mWxApplication.getUserToken(), hashMap)
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mLoadingDialog.dismiss();
                        if (openAccountStatusDialog == null)
                            openAccountStatusDialog = new OpenAccountStatusDialog(BindingBankCardEActivity.this);
                        accountStatusDialog = openAccountStatusDialog.showDialog(1, "开户资料提交成功\n审核通过后，我们会短信通知你");
                        // The dialog's cancel button is looked up in the returned dialog and
                        // reused as a close button.
                        TextView tv = (TextView) accountStatusDialog.findViewById(R.id.alert_btn_cancle);
                        tv.setText("关闭");
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                accountStatusDialog.dismiss();
                                // OpenAccountEActivity is finished through AppManager before this
                                // activity finishes, so both screens close together.
                                AppManager.getAppManager().finishActivity(OpenAccountEActivity.class);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // A toast appears only for the ERROR error type; the loading dialog is
                        // dismissed for every failure.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }


    private void getProvince() {
        mLoadingDialog.show();
        mWxAPI.getProvince().enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                mLoadingDialog.dismiss();
                // Clearing before adding replaces the list's contents instead of appending to
                // them.
                provinceList.clear();
                provinceList.addAll(response.getResult());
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

    private void getCity() {
        mLoadingDialog.show();
        // provinceId was set by the province pick just before this call.
        mWxAPI.getCity(provinceId).enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                mLoadingDialog.dismiss();
                cityList.clear();
                cityList.addAll(response.getResult());

                if (cityDialog == null) {
                    cityDialog = new BottomListDialog(BindingBankCardEActivity.this);
                }
                // The city dialog opens from this callback, so it appears right after the province
                // pick once its cities are loaded.
                cityDialog.showDialog("请选择城市", cityList);
                cityDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean bean) {
                        cityId = bean.getCode() + "";
                        // addrText is reset only on a province pick. Province A then city B gives
                        // "AB", and picking city C afterwards without a new province gives "ABC".
                        addrText += bean.getName();
                        tvAddr.setText(addrText);
                    }
                });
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
