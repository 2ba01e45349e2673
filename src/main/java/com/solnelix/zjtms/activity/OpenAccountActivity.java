/*
 * Runs the account-opening form: it fills name, ID number and phone from the signed-in user, lets
 * the user pick and upload both sides of the ID card, set an expiry date or mark it permanent, and
 * choose province, city and area through three chained dialogs. It can also request an SMS code,
 * then submits everything in one request. Every tap goes through onViewClicked. Each network call
 * shows the loading dialog, is queued on mWxAPI, and dismisses the dialog in both callbacks.
 * Upload hashes and region ids are held in fields between steps and read together at submit;
 * success opens the bank-card binding screen and closes this one.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * 功能：开户
 */

public class OpenAccountActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_IDCardNum)
    TextView tvIDCardNum;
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
     * Made on the first tap of the validity row and reused on later taps.
     */
    DatePickerDialog datePickerDialog;
    Dialog mTimeDialog;

    /**
     * Each region dialog is made on first use and reused; its item listener is set again every
     * time it is shown.
     */
    BottomListDialog provinceDialog;
    BottomListDialog cityDialog;
    BottomListDialog areaDialog;

    /**
     * Filled from server responses; each is cleared before filling, so a repeated load replaces
     * the entries rather than appending to them.
     */
    ArrayList<PropertyBean> provinceList = new ArrayList<>();
    ArrayList<PropertyBean> cityList = new ArrayList<>();
    ArrayList<PropertyBean> areaList = new ArrayList<>();

    /**
     * Hashes returned by the server for the front and back uploads; each stays null until its
     * upload succeeds, and submit is refused while either is null.
     */
    private String IDCard_Z;
    private String IDCard_F;

    /**
     * Passed to the media picker so onActivityResult can tell which side came back, then passed on
     * to uploadFile to choose which hash to set.
     */
    private final int REQUEST_CODE_IDCARD_Z = 1001;
    private final int REQUEST_CODE_IDCARD_F = 1002;

    /**
     * Codes of the chosen region, turned into strings by prefixing "" to item.getCode(); they are
     * set one level at a time as the dialogs chain.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * Region label built across the three picks: the province name, then the city and area names
     * appended, so picking A, then B, then C gives "ABC", which is shown only after the area pick.
     */
    private String addrText;
    /**
     * Holds the latest SMS countdown so onDestroy can stop it.
     */
    CountDownTimer countDownTimer;

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up the views in the
     * layout that was just set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        Init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the code button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fills the read-only user fields and starts the province load at once, so the list is usually
     * ready before the region row is tapped; a tap before the load finishes shows whatever the
     * list holds then.
     */
    private void Init()
    {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("开户");

        // This displayed number is what getCode later sends in the SMS request.
        tvTel.setText(mWxApplication.getUserInfo().getMobile());
        tvName.setText(mWxApplication.getUserInfo().getName());
        tvIDCardNum.setText(mWxApplication.getUserInfo().getIdcard());

        getProvince();
    }

    @OnClick({R.id.tv_enter, R.id.tv_getCode, R.id.iv_agreement, R.id.tv_agreement, R.id.layout_IDCard_z, R.id.layout_IDCard_f, R.id.layout_forever, R.id.layout_vld, R.id.layout_city, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        // The view id picks the action; ids not listed fall through with no effect.
        switch (view.getId()) {
            case R.id.tv_enter:
                // Checks run in this order and only the first failing one shows its message, so
                // the user fixes one problem per tap.
                if(IDCard_Z == null)
                {
                    Toast.makeText(mContext,"请先上传身份证人像面",Toast.LENGTH_SHORT).show();
                }
                else if(IDCard_F == null)
                {
                    Toast.makeText(mContext,"请先上传身份证国徽面",Toast.LENGTH_SHORT).show();
                }
                else if(!ivForever.isSelected() && tvVld.getText().toString().length() == 0)
                {
                    Toast.makeText(mContext,"选择身份证有效期",Toast.LENGTH_SHORT).show();
                }
                else if(tvCity.getText().toString().length() == 0)
                {
                    Toast.makeText(mContext,"请选择身份证所在地",Toast.LENGTH_SHORT).show();
                }
                else if (etAddr.getText().toString().length() == 0)
                {
                    Toast.makeText(mContext,"请输入联系地址",Toast.LENGTH_SHORT).show();
                    etAddr.requestFocus();
                }
                else if (etPwd.getText().toString().length() != 6)
                {
                    Toast.makeText(mContext,"请输入支付密码",Toast.LENGTH_SHORT).show();
                    etPwd.requestFocus();
                }
                else if (etCode.getText().toString().length() == 0)
                {
                    Toast.makeText(mContext,"请输入短信验证码",Toast.LENGTH_SHORT).show();
                    etCode.requestFocus();
                }
                else if(!ivAgreement.isSelected())
                {
                    Toast.makeText(mContext,"请先同意开户协议",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    personalopening();
                }
                break;
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.iv_agreement:
                // Flips the agreement check; submit is allowed only while it is selected.
                ivAgreement.setSelected(ivAgreement.isSelected() ? false : true);
                break;
            case R.id.tv_agreement:
                // Opens the agreement page in a separate screen; nothing is passed to it.
                startActivity(new Intent(mContext,WebActivity.class));
                break;
            case R.id.layout_IDCard_z:
                // The picker's result returns to onActivityResult under this request code.
                MediaPickerActivity.open(this, REQUEST_CODE_IDCARD_Z);
                break;
            case R.id.layout_IDCard_f:
                MediaPickerActivity.open(this, REQUEST_CODE_IDCARD_F);
                break;
            case R.id.layout_forever:
                // The state is read before it is flipped: if permanent was on, the tap turns it
                // off and shows the date row; otherwise the row is hidden and permanent turns on.
                // tvVld keeps its text while hidden, and submit sends it together with the flag.
                if (ivForever.isSelected()) {
                    layoutVld.setVisibility(View.VISIBLE);
                } else {
                    layoutVld.setVisibility(View.GONE);
                }
                ivForever.setSelected(ivForever.isSelected() ? false : true);
                break;
            case R.id.layout_vld:
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this);
                }
                // A new dialog object may come back on each showing, so the confirm button's
                // listener is attached again every time.
                mTimeDialog = datePickerDialog.showDialog();
                mTimeDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picked time is copied only when the dialog's confirm button is
                        // tapped; closing it any other way leaves tvVld as it was.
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
                // Picking a province stores its code and name, clears the old region text and
                // loads the cities, which in turn open the city dialog.
                provinceDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean item) {
                        provinceId = "" + item.getCode();
                        addrText = item.getName();
                        tvCity.setText("");
                        getCity();
                    }
                });
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here; the branch acts only on a non-null selection list and
        // uses just its first item.
        if (requestCode == REQUEST_CODE_IDCARD_Z) {
            // You will receive list of media, which you selected

            if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                // The preview appears from the image URI straight away, before the upload has
                // finished and set the hash.
                Picasso.with(mContext).load(MediaPickerActivity.getMediaItemSelected(data).get(0).getUriOrigin()).into(ivIDCardZ);
                uploadFile(MediaPickerActivity.getMediaItemSelected(data).get(0).getPathOrigin(OpenAccountActivity.this).toString(),REQUEST_CODE_IDCARD_Z);
            } else {
                Log.e("Log.e", "Error to get media, NULL");
            }
        }
        if (requestCode == REQUEST_CODE_IDCARD_F) {
            // You will receive list of media, which you selected

            if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                Picasso.with(mContext).load(MediaPickerActivity.getMediaItemSelected(data).get(0).getUriOrigin()).into(ivIDCardF);
                uploadFile(MediaPickerActivity.getMediaItemSelected(data).get(0).getPathOrigin(OpenAccountActivity.this).toString(),REQUEST_CODE_IDCARD_F);
            } else {
                Log.e("Log.e", "Error to get media, NULL");
            }
        }
    }

    /**
     * Sends the file at path as the request body with type image/png, whatever its real format,
     * and on success stores the returned hash in the field chosen by type. On failure that hash
     * keeps its earlier value, null or a previous upload's.
     */
    private void uploadFile(String path, final int type)
    {
        mLoadingDialog.show();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), new File(path));
        Call<BaseDictResponse<FileUploadBean>> call = mWxAPI.postFileUpload(requestBody);
        call.enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                if(type == REQUEST_CODE_IDCARD_Z)
                {
                    IDCard_Z = response.getResult().getHash();
                }
                if(type == REQUEST_CODE_IDCARD_F)
                {
                    IDCard_F = response.getResult().getHash();
                }

                mLoadingDialog.dismiss();
                Toast.makeText(mContext,"上传成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int code, String error, int errorType) {
                // Only errors of the ERROR type show their message here; the loading dialog is
                // dismissed on every failure.
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Requests an SMS code for the number shown in tvTel; the countdown starts only after the
     * server answers with success.
     */
    private void getCode() {
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.postSendopenusersms(mWxApplication.getUserToken(),tvTel.getText().toString());
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Runs 60 seconds with a tick each second; each tick disables the button and shows
                // the whole seconds left, so 45300 ms left shows "45". A new timer replaces the
                // field on each success.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                        countDownTimer.cancel();
                    }
                }.start();

                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String error, int errorType) {
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends every form value in one request: the permanent flag as 1 or 0, and the validity text
     * with every hyphen removed, so a value written as digit groups joined by hyphens is sent as
     * the digits alone.
     */
    private void personalopening() {
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.postPersonalopening(mWxApplication.getUserToken(), tvName.getText().toString(),
                tvIDCardNum.getText().toString(), IDCard_Z, IDCard_F, etPwd.getText().toString(),
                etAddr.getText().toString(),ivForever.isSelected() ? 1 : 0, tvVld.getText().toString().replace("-", ""),
                provinceId,cityId,areaId,etCode.getText().toString());
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext,"开户成功",Toast.LENGTH_SHORT).show();
                // On success the bank-card binding screen opens and this one finishes, so back
                // does not return to the form.
                startActivity(new Intent(mContext,BindingBankCardActivity.class));
                finish();
            }

            @Override
            public void onFailed(int code, String error, int errorType) {
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Loads the provinces once at start-up; the province dialog reads this list each time it is
     * opened.
     */
    private void getProvince() {
        mLoadingDialog.show();
        Call<BaseListResponse<PropertyBean>> call = mWxAPI.getProvince();
        call.enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                mLoadingDialog.dismiss();
                provinceList.clear();
                provinceList.addAll(response.getResult());
            }

            @Override
            public void onFailed(int code, String error, int errorType) {
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    private void getCity() {
        mLoadingDialog.show();
        // Uses the provinceId just set by the province pick, so the cities match the latest
        // choice.
        Call<BaseListResponse<PropertyBean>> call = mWxAPI.getCity(provinceId);
        call.enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                mLoadingDialog.dismiss();
                cityList.clear();
                cityList.addAll(response.getResult());

                if (cityDialog == null) {
                    cityDialog = new BottomListDialog(OpenAccountActivity.this);
                }
                cityDialog.showDialog("请选择城市", cityList);
                cityDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean item) {
                        // The city name is appended to the province name already in addrText, and
                        // the area load follows.
                        cityId = "" + item.getCode();
                        addrText = addrText + item.getName();
                        getArea();
                    }
                });
            }

            @Override
            public void onFailed(int code, String error, int errorType) {
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    private void getArea() {
        mLoadingDialog.show();
        // Uses the cityId set by the city pick.
        Call<BaseListResponse<PropertyBean>> call = mWxAPI.getArea(cityId);
        call.enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                mLoadingDialog.dismiss();
                areaList.clear();
                areaList.addAll(response.getResult());

                if (areaDialog == null) {
                    areaDialog = new BottomListDialog(OpenAccountActivity.this);
                }
                areaDialog.showDialog("请选择区域", areaList);
                areaDialog.setOnItemClickListener(new BottomListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(PropertyBean item) {
                        // The last step: stores the area code and writes the full province, city
                        // and area text into tvCity, which is what lets submit pass the region
                        // check.
                        areaId = "" + item.getCode();
                        addrText = addrText + item.getName();
                        tvCity.setText(addrText);
                    }
                });
            }

            @Override
            public void onFailed(int code, String error, int errorType) {
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

}
