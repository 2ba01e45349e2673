/*
 * Collects the personal and company details needed to open an account, checks them on the device
 * and passes them as a string map to BindingBankCardEActivity. onCreate binds the views, fills the
 * phone, licence number and company name from the logged-in user, and starts loading provinces so
 * the city picker has data. The user picks two ID-card photos through MediaPickerActivity; each is
 * shown at once, uploaded by uploadFile, and only the hash the server returns is kept in IDCard_Z
 * or IDCard_F. Province and then city are chosen in two chained bottom dialogs that share
 * provinceId, cityId and addrText. The code button starts a 60-second countdown, but only after
 * the SMS request succeeds.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.FileUploadBean;
import com.solnelix.zjtms.bean.PropertyBean;
import com.solnelix.zjtms.dialog.BottomListDialog;
import com.solnelix.zjtms.dialog.DatePickerDialog;
import com.solnelix.zjtms.http.WxAPICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Relies on BaseActivity for mContext, mWxAPI, mWxApplication and mLoadingDialog, none of which
 * are declared in this class.
 */
public class OpenAccountEActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_IDCardNum)
    EditText etIDCardNum;
    @Bind(R.id.iv_IDCard_z)
    ImageView ivIDCardZ;
    @Bind(R.id.layout_IDCard_z)
    LinearLayout layoutIDCardZ;
    @Bind(R.id.iv_IDCard_f)
    ImageView ivIDCardF;
    @Bind(R.id.layout_IDCard_f)
    LinearLayout layoutIDCardF;
    @Bind(R.id.iv_forever)
    ImageView ivForever;
    @Bind(R.id.layout_forever)
    LinearLayout layoutForever;
    @Bind(R.id.tv_vld)
    TextView tvVld;
    @Bind(R.id.layout_vld)
    LinearLayout layoutVld;
    @Bind(R.id.et_scope)
    EditText etScope;
    @Bind(R.id.tv_licenseNo)
    TextView tvLicenseNo;
    @Bind(R.id.tv_conpanyName)
    TextView tvConpanyName;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.layout_city)
    LinearLayout layoutCity;
    @Bind(R.id.et_addr)
    EditText etAddr;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.iv_agreement)
    ImageView ivAgreement;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Each request code also acts as the type tag passed to uploadFile, so the upload callback
     * knows which hash field to fill.
     */
    private final int REQUEST_CODE_IDCARD_Z = 1001;
    private final int REQUEST_CODE_IDCARD_F = 1002;
    /**
     * Server hashes of the uploaded front and back images. Each stays null until its upload
     * succeeds, and submit relies on that null to block.
     */
    private String IDCard_Z, IDCard_F;

    /**
     * A new timer is created on each successful code request. onDestroy cancels whichever one is
     * current.
     */
    CountDownTimer countDownTimer;
    /**
     * Created on first use and then reused, while mTimeDialog holds the dialog returned by each
     * showDialog call.
     */
    DatePickerDialog datePickerDialog;
    Dialog mTimeDialog;
    BottomListDialog provinceDialog;
    /**
     * Filled by getProvince. The province dialog is given this same list, so opening it before the
     * request returns shows whatever the list holds then, which is empty at first.
     */
    ArrayList<PropertyBean> provinceList = new ArrayList<>();
    BottomListDialog cityDialog;
    ArrayList<PropertyBean> cityList = new ArrayList<>();
    /**
     * Province and city codes, kept as strings for the request map.
     */
    private String provinceId;
    private String cityId;
    /**
     * Display text built as the province name followed by the city name; for example, province "P"
     * and then city "C" shows "PC".
     */
    private String addrText;
    /**
     * Reused on every submit. All fifteen keys are written each time, so no value from an earlier
     * attempt survives.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before Init,
        // because Init writes to bound views.
        setContentView(R.layout.activity_open_account_e);
        ButterKnife.bind(this);
        // Registered so BindingBankCardEActivity can close this screen once the opening is sent.
        AppManager.getAppManager().addActivity(this);
        Init();
        getProvince();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("开户");
        // Needs getUserInfo() to be non-null, because all three header values are read from it
        // without a check.
        tvTel.setText(mWxApplication.getUserInfo().getMobile());
        tvLicenseNo.setText(mWxApplication.getUserInfo().getBusiness_license_no());
        tvConpanyName.setText(mWxApplication.getUserInfo().getName());

    }

    @OnClick({R.id.tv_enter, R.id.tv_getCode, R.id.iv_agreement, R.id.tv_agreement, R.id.layout_IDCard_z, R.id.layout_IDCard_f, R.id.layout_forever, R.id.layout_vld, R.id.layout_city, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                // A name must have at least two characters. Nothing else about it is checked.
                if (etName.getText().toString().length() < 2) {
                    Toast.makeText(mContext, "请输入正确的身份证姓名", Toast.LENGTH_SHORT).show();
                    etName.requestFocus();
                    return;
                }
                // Only the length is checked: exactly 18 characters, with no test of the digits or
                // the check character.
                if (etIDCardNum.getText().toString().length() != 18) {
                    Toast.makeText(mContext, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                    etIDCardNum.requestFocus();
                    return;
                }
                // Checks the uploaded hashes, not the previews, so a photo that is shown but
                // failed to upload still blocks submit.
                if (IDCard_Z == null) {
                    Toast.makeText(mContext, "请先上传身份证人像面", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (IDCard_F == null) {
                    Toast.makeText(mContext, "请先上传身份证国徽面", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An expiry date is required only when the permanent option is off.
                if (!ivForever.isSelected() && tvVld.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "选择身份证有效期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etScope.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入经营范围", Toast.LENGTH_SHORT).show();
                    etScope.requestFocus();
                    return;
                }
                // Non-empty city text means a city was picked after the current province, because
                // picking a province clears this text and cityId, and only picking a city sets
                // them again.
                if (tvCity.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请选择公司所在地", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etAddr.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入公司详细地址", Toast.LENGTH_SHORT).show();
                    etAddr.requestFocus();
                    return;
                }
                // The payment password must be exactly six characters. The message asks only for a
                // password.
                if (etPwd.getText().toString().length() != 6) {
                    Toast.makeText(mContext, "请输入支付密码", Toast.LENGTH_SHORT).show();
                    etPwd.requestFocus();
                    return;
                }
                if (etCode.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                    etCode.requestFocus();
                    return;
                }
                if (!ivAgreement.isSelected()) {
                    Toast.makeText(mContext, "请先同意开户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                hashMap.put("user_name", etName.getText().toString());
                hashMap.put("idcard_no", etIDCardNum.getText().toString());
                hashMap.put("idcard_positive", IDCard_Z);
                hashMap.put("idcard_reverse", IDCard_F);
                if (ivForever.isSelected()) {
                    // "1" marks a permanent card and "0" a card with an expiry date.
                    hashMap.put("idcard_expired_type", "1");
                } else {
                    hashMap.put("idcard_expired_type", "0");
                }
                // Hyphens are removed, so text in the form YYYY-MM-DD is sent as YYYYMMDD. The
                // date is put in the map even when permanent is selected, and then it may be
                // empty.
                hashMap.put("idcard_expired_date", tvVld.getText().toString().replace("-", ""));
                hashMap.put("business_scope", etScope.getText().toString());
                hashMap.put("business_license_no", tvLicenseNo.getText().toString());
                hashMap.put("unit_name", tvConpanyName.getText().toString());
                hashMap.put("province_code", provinceId);
                hashMap.put("city_code", cityId);
                hashMap.put("unit_address", etAddr.getText().toString());
                hashMap.put("pay_password", etPwd.getText().toString());
                hashMap.put("verify_code", etCode.getText().toString());
                hashMap.put("mobile", tvTel.getText().toString());
                // The HashMap goes across as a Serializable extra. This screen is not finished
                // here, so the user can come back and change the form.
                startActivity(new Intent(mContext, BindingBankCardEActivity.class).putExtra("hashMap", hashMap));
                break;
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.iv_agreement:
                // Flips the selected state. Submit reads this state to decide whether the
                // agreement was accepted.
                ivAgreement.setSelected(ivAgreement.isSelected() ? false : true);
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(mContext, WebActivity.class));
                break;
            case R.id.layout_IDCard_z:
                // The request code decides, in onActivityResult, which preview and which hash the
                // picked image fills.
                MediaPickerActivity.open(this, REQUEST_CODE_IDCARD_Z);
                break;
            case R.id.layout_IDCard_f:
                MediaPickerActivity.open(this, REQUEST_CODE_IDCARD_F);
                break;
            case R.id.layout_forever:
                // The validity date is only needed when the ID card is not permanent
                if (ivForever.isSelected()) {
                    layoutVld.setVisibility(View.VISIBLE);
                } else {
                    layoutVld.setVisibility(View.GONE);
                }
                // The state is toggled after the visibility is set, so the branches above read the
                // old state: going from selected to unselected shows the date row.
                ivForever.setSelected(ivForever.isSelected() ? false : true);
                break;
            case R.id.layout_vld:
                if (datePickerDialog == null)
                    datePickerDialog = new DatePickerDialog(this);
                mTimeDialog = datePickerDialog.showDialog();
                // The dialog has its own tv_enter view. Its listener is attached again on every
                // show, and it copies the picked time into tvVld and then closes the dialog.
                mTimeDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvVld.setText(datePickerDialog.getTime());
                        mTimeDialog.dismiss();
                    }
                });
                break;
            case R.id.layout_city:
                if (provinceDialog == null) {
                    provinceDialog = new BottomListDialog(this);
                }
                provinceDialog.showDialog("请选择省份", provinceList);
                // The listener is replaced on each open. Picking a province sets the new code and
                // name, clears any earlier city so it cannot be sent with the wrong province, then
                // loads the cities.
                provinceDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean s) {
                        // Appending "" turns the code into a string whatever its declared type.
                        provinceId = s.getCode() + "";
                        addrText = s.getName();
                        cityId = null;
                        tvCity.setText("");
                        getCity();
                    }
                });
                break;
            case R.id.titleBar_iv_left:
                // Closing this screen ends its countdown through onDestroy.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; an empty result is handled by the null check on the selected
        // media. Only the first selected item is used, both for the preview and for the upload.
        if (requestCode == REQUEST_CODE_IDCARD_Z) {
            if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                Picasso.with(mContext).load(MediaPickerActivity.getMediaItemSelected(data).get(0).getUriOrigin()).into(ivIDCardZ);
                // Passes the request code as the upload type, so the hash lands in IDCard_Z.
                uploadFile(MediaPickerActivity.getMediaItemSelected(data).get(0).getPathOrigin(OpenAccountEActivity.this).toString(), REQUEST_CODE_IDCARD_Z);
            } else {
                Log.e("Log.e", "Error to get media, NULL");
            }
        }
        if (requestCode == REQUEST_CODE_IDCARD_F) {
            if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                Picasso.with(mContext).load(MediaPickerActivity.getMediaItemSelected(data).get(0).getUriOrigin()).into(ivIDCardF);
                uploadFile(MediaPickerActivity.getMediaItemSelected(data).get(0).getPathOrigin(OpenAccountEActivity.this).toString(), REQUEST_CODE_IDCARD_F);
            } else {
                Log.e("Log.e", "Error to get media, NULL");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its ticks do not write to views after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //发送短信验证码
    private void getCode() {
        // The loading dialog is dismissed in both onSuccess and onFailed, so every path closes it.
        mLoadingDialog.show();
        mWxAPI.postSendopenunitsms(
                mWxApplication.getUserToken(),
                tvTel.getText().toString(),
                tvLicenseNo.getText().toString()

        ).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {

                // Runs for 60000 ms and ticks every 1000 ms, so the button shows the seconds left;
                // for example, l = 59000 shows "59". The button stays disabled until onFinish.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText((l / 1000) + "");
                    }

                    @Override
                    public void onFinish() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                        countDownTimer.cancel();
                    }
                };
                countDownTimer.start();

                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // An error toast appears only for the ERROR type. Other error types just close the
                // loading dialog.
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }

    //上传图片
    private void uploadFile(String path, final int type) {
        mLoadingDialog.show();
        // Sends the file as image/png whatever its real format, and reads it from the path
        // returned by the picker.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), new File(path));
        mWxAPI.postFileUpload(
                requestBody
        ).enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                // The type tag decides which hash field receives the server's hash.
                if (type == REQUEST_CODE_IDCARD_Z)
                    IDCard_Z = response.getResult().getHash();
                if (type == REQUEST_CODE_IDCARD_F)
                    IDCard_F = response.getResult().getHash();
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }

    //获取省列表
    private void getProvince() {
        mLoadingDialog.show();
        mWxAPI.getProvince().enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                mLoadingDialog.dismiss();
                // The list is cleared before refilling, so loading again does not add duplicate
                // provinces.
                provinceList.clear();
                provinceList.addAll(response.getResult());
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }

    //获取城市列表
    private void getCity() {
        mLoadingDialog.show();
        // Uses the provinceId just set by the province dialog, and opens the city dialog by itself
        // once the list arrives.
        mWxAPI.getCity(provinceId).enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                mLoadingDialog.dismiss();
                // The city list is cleared before refilling, so it never mixes cities from two
                // provinces.
                cityList.clear();
                cityList.addAll(response.getResult());

                if (cityDialog == null) {
                    cityDialog = new BottomListDialog(OpenAccountEActivity.this);
                }
                cityDialog.showDialog("请选择城市", cityList);
                cityDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean s) {
                        cityId = s.getCode() + "";
                        // Adds the city name to the province name that the province pick stored,
                        // then shows the result as the company location.
                        addrText += s.getName();
                        tvCity.setText(addrText);
                    }
                });
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }
}
