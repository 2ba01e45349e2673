/*
 * Shows a form for adding a new car or editing an existing one, and sends it to the server. Init
 * picks the mode from a CarBean intent extra and fills the form in edit mode. onViewClicked opens
 * picker screens and the media picker with request codes, and onActivityResult writes what they
 * return back into the labels and into shared fields such as mUrl, driver_id and group_id. A
 * picked photo is compressed, written to a cache file by saveBitmap and uploaded before its URL is
 * kept. The enter button then runs LoadAddCar or LoadCarEdit, which validate the labels in order
 * and post them.
 */
package com.solnelix.zjtms.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.CarBean;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.bean.FileUploadBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.ImageCompressUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class CarEditorActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.iv_xinshizheng)
    ImageView ivXinshizheng;
    @Bind(R.id.iv_xinshizheng_status)
    ImageView ivXinshizhengStatus;
    @Bind(R.id.layout_xinshizheng)
    LinearLayout layoutXinshizheng;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.layout_name)
    LinearLayout layoutName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.layout_mobile)
    LinearLayout layoutMobile;
    @Bind(R.id.et_chepaihao)
    EditText etChepaihao;
    @Bind(R.id.tv_chenxing)
    TextView tvChenxing;
    @Bind(R.id.layout_chexing)
    LinearLayout layoutChexing;
    @Bind(R.id.et_chengyunli)
    EditText etChengyunli;
    @Bind(R.id.tv_chechang)
    TextView tvChechang;
    @Bind(R.id.layout_chechang)
    LinearLayout layoutChechang;
    @Bind(R.id.tv_fenzu)
    TextView tvFenzu;
    @Bind(R.id.layout_fenzu)
    LinearLayout layoutFenzu;
    @Bind(R.id.btn_enter)
    TextView btnEnter;
    /**
     * Set from the upload response or the large-image screen's result; neither request builder
     * sends it.
     */
    private String mHash = "";
    /**
     * group_id and driver_id are sent with the save request, while the visible labels only show
     * names. They are filled from carBean in edit mode and from picker results.
     */
    private String group_id;
    private String driver_id;
    /**
     * URL of the uploaded photo. The empty string means no photo yet: the photo tap then opens the
     * picker, and saving is refused.
     */
    private String mUrl = "";
    private String mSiji;
    private String mMobile;
    private String mChepai;
    private String mChexing;
    private String mChenyunli;
    private String mChechag;
    private String mFenzhu;
    private int source;
    /**
     * Null means add mode. This decides the title, the prefill, and whether the enter button calls
     * LoadAddCar or LoadCarEdit.
     */
    CarBean carBean ;
    DriverBean driverBean;
    private static final int REQUEST_IMAGE = 100;
    /**
     * Passed to LargeActivity and replaced by its result. It is empty until that screen returns
     * one.
     */
    private String Lurl="";
    /**
     * Shared by every screen launch and by the save callbacks, so setResult sends whichever Intent
     * was last assigned here, with shouldRefresh added.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_editor);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because Init writes to the bound views.
        Init();
    }

    private void Init() {
        // The prefill below runs before the text watcher is added, so filling tvChechang here does
        // not trigger that watcher.
        carBean =(CarBean) getIntent().getSerializableExtra("carBean");
        if (carBean == null){
            titleBarTvTitle.setText("添加车辆");
        }else {
            titleBarTvTitle.setText("编辑");
            tvName.setText(carBean.getName());
            tvMobile.setText(carBean.getMobile());
            etChepaihao.setText(carBean.getCard());
            tvChenxing.setText(carBean.getType());
            etChengyunli.setText(carBean.getCar_load());
            tvChechang.setText(carBean.getCar_long());
            tvFenzu.setText(carBean.getGroup_name());
            group_id = carBean.getGroup_id();
            // Keeps the saved photo URL so that a save without a new upload still passes the photo
            // check and resends the same URL.
            mUrl = carBean.getCar_driving_url();
            driver_id = carBean.getDriver_sid();
            // With an empty URL the default image is shown and the status icon is left as it is.
            // Otherwise the status icon changes and Picasso loads the photo into a box of 100 by
            // 80 dp, converted to pixels.
            if (carBean.getCar_driving_url().equals("")){
                ivXinshizheng.setImageResource(R.drawable.img_default);
            }else {
                ivXinshizhengStatus.setImageResource(R.mipmap.ic_upload_s);
                Picasso.with(mContext)
                        .load(carBean.getCar_driving_url())
                        .error(R.drawable.img_default)//出错的时候显示的图片
                        .placeholder(R.drawable.img_default)//加载的过程中显示的图片
                        .resize(DensityUtils.dip2px(mContext,100),DensityUtils.dip2px(mContext,80))
                        .into(ivXinshizheng);

            }
        }
        // Makes the back arrow visible; clicking it finishes the activity in onViewClicked.
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        tvChechang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to tvChechang, including one from a picker result, recolours the
                // enter button. Nothing in this class ever switches it back.
                btnEnter.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
            }
        });
        // Needed for edit mode: the prefilled value was set before the watcher existed, so the
        // colour is applied here directly.
        if(!tvChechang.getText().toString().equals("")){
            btnEnter.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * One handler serves all eight clickable ids and picks the action by view id.
     */
    @OnClick({R.id.layout_xinshizheng, R.id.iv_xinshizheng, R.id.layout_name, R.id.layout_chexing, R.id.layout_chechang, R.id.layout_fenzu
    ,R.id.btn_enter,R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_xinshizheng:
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_xinshizheng:
                // With no photo yet, tapping the image opens the picker, as the row does. Once a
                // photo exists, the tap opens LargeActivity instead, which can return a
                // replacement under request code 1.
                if (mUrl.equals("")){
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                }else {
                    intent = new Intent(mContext,LargeActivity.class);
                    intent.putExtra("url",mUrl);
                    intent.putExtra("lurl",Lurl);
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.layout_name:
                intent = new Intent(mContext, DriverManagementActivity.class);
                intent.putExtra("isManage",false);
                // The driver, car type and group pickers all share request code 2.
                // onActivityResult tells them apart by result code: RESULT_OK for a driver, 3 for
                // a group, 4 for a car type.
                startActivityForResult(intent, 2);
                break;
            case R.id.layout_chexing:
                intent = new Intent(mContext, CarModelActivity.class);
                intent.putExtra("type", "chexing");
                startActivityForResult(intent, 2);
                break;
            case R.id.layout_chechang:
                intent = new Intent(mContext, CarModelActivity.class);
                intent.putExtra("type", "chechang");
                // This uses the same CarModelActivity as the car type picker, which also answers
                // with result code 4 and a type extra. Request code 10 is what sends this answer
                // to tvChechang instead of tvChenxing.
                startActivityForResult(intent, 10);
                break;
            case R.id.layout_fenzu:
                intent = new Intent(mContext, CarGroupingActivity.class);
                startActivityForResult(intent,2);
                break;
            case R.id.btn_enter:
                // Only the presence of carBean chooses the request: add when null, edit otherwise.
                if (carBean==null){
                    LoadAddCar();
                }else {
                    LoadCarEdit();
                }
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Writes the bitmap as PNG into the app's external cache directory and returns its file Uri.
     * It returns null when that directory is unavailable or writing fails.
     */
    private  Uri saveBitmap(Bitmap bitmap) {
        Uri uri = null;
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The file name is fixed, so each new photo overwrites the previous one.
        File img = new File(cacheDir.getAbsolutePath() + "/avatar.png");
        try {
            FileOutputStream fos = new FileOutputStream(img);
            try {
                // PNG is lossless, so the quality value 85 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
            } finally {
                // The stream is closed even if compress or flush throws. The exception then
                // reaches the catches below and the method returns null.
                fos.close();
            }
            uri = Uri.fromFile(img);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests are told apart by request code first and then by result code. A result code not
        // listed here, for example a cancel, changes nothing.
        switch (requestCode){
            case 1:
                switch (resultCode){
                    // LargeActivity answers with result code 4 and a new url, hash and lurl. The
                    // preview reloads, but the status icon is not touched.
                    case 4:
                        mUrl = data.getStringExtra("url");
                        mHash = data.getStringExtra("hash");
                        Lurl = data.getStringExtra("lurl");
                        Picasso.with(mContext)
                                .load(mUrl)
                                .error(R.drawable.img_default)//出错的时候显示的图片
                                .placeholder(R.drawable.img_default)//加载的过程中显示的图片
                                .resize(DensityUtils.dip2px(mContext,100),DensityUtils.dip2px(mContext,80))
                                .into(ivXinshizheng);
                        break;
                }
                break;
            case 2:
                switch (resultCode){
                    case Activity.RESULT_OK:
                        // tvName is written only here and by the edit-mode prefill, so in add mode
                        // a non-empty name means a driver was picked and driver_id was set.
                        driverBean = (DriverBean) data.getSerializableExtra("driverBean");
                        driver_id = driverBean.getDriver_sid();
                        tvName.setText(driverBean.getName());
                        tvMobile.setText(driverBean.getMobile());
                        break;
                    case 3:
                        mFenzhu = data.getStringExtra("group");
                        tvFenzu.setText(mFenzhu);
                        // The label shows the group name, and the save request sends this id.
                        group_id = data.getStringExtra("id");
                        break;
                    case 4:
                        mChexing = data.getStringExtra("type");
                        tvChenxing.setText(mChexing);
                        break;
                }
                break;
            case 10:
                switch (resultCode){
                    case 4:
                        mChechag = data.getStringExtra("type");
                        tvChechang.setText(mChechag);
                        break;
                }
                break;

            case REQUEST_IMAGE:
                // Only the first selected item is used. If nothing is selected, the method does
                // nothing.
                if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                    ArrayList<MediaItem> mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mMediaSelectedList.size() > 0) {

                        //1压缩图片
                        Bitmap bitmap = ImageCompressUtil.compressBySize(mMediaSelectedList.get(0).getPathOrigin(mContext),400,600);
                        //2保存到本地
                        Uri uri = saveBitmap(bitmap);
                        // If the bitmap could not be saved, the method returns before the loading
                        // dialog is shown, so nothing is left to dismiss.
                        if (uri == null) {
                            return;
                        }

                        //将这个路径转换成file格式
                        File file = new File(uri.getPath());
                        //3上传
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                        mLoadingDialog.show();
                        // The upload is asynchronous. mUrl changes only on success, so until then
                        // the photo checks still see the previous value.
                        Call<BaseDictResponse<FileUploadBean>> call = mWxAPI.postFileUpload(requestFile);
                        call.enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                                // Both the hash and the URL come from the upload result, and the
                                // URL is what later save requests send.
                                mHash = response.getResult().getHash();
                                mUrl = response.getResult().getUrl();
                                Picasso.with(mContext)
                                        .load(mUrl)
                                        .error(R.drawable.img_default)//出错的时候显示的图片
                                        .placeholder(R.drawable.img_default)//加载的过程中显示的图片
                                        .resize(DensityUtils.dip2px(mContext,100),DensityUtils.dip2px(mContext,80))
                                        .into(ivXinshizheng);
                                ivXinshizhengStatus.setImageResource(R.mipmap.ic_upload_s);
                                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onFailed(int errorNo, String errorMsg, int errorType) {
                                // An error message is shown only for the ERROR error type. The
                                // dialog is dismissed on every failure.
                                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                                mLoadingDialog.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Copies the form labels into fields, then checks them in a fixed order. The first failed
     * check shows its message and stops the method, so only one problem is reported per tap.
     */
    private void LoadAddCar() {
        mSiji = tvName.getText().toString();
        mMobile = tvMobile.getText().toString();
        mChepai = etChepaihao.getText().toString();
        mChexing = tvChenxing.getText().toString();
        mChenyunli = etChengyunli.getText().toString();
        mChechag = tvChechang.getText().toString();
        mFenzhu = tvFenzu.getText().toString();
        // The photo check comes first: if mUrl is empty, no other field is checked.
        if (mUrl.equals("")) {
            Toast.makeText(mContext, "请上传行驶证照", Toast.LENGTH_SHORT).show();
        } else if (mSiji.equals("")) {
            Toast.makeText(mContext,"请输入司机名字", Toast.LENGTH_SHORT).show();
        } else if (mMobile.equals("")) {
            Toast.makeText(mContext, "请输入联系号码", Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo(mMobile)){
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (mChepai.equals("")) {
            Toast.makeText(mContext, "请输入车牌号", Toast.LENGTH_SHORT).show();
        } else if (mChexing.equals("")) {
            Toast.makeText(mContext, "请输入车型", Toast.LENGTH_SHORT).show();
        } else if (mChenyunli.equals("")) {
            Toast.makeText(mContext, "请输入最大承运力", Toast.LENGTH_SHORT).show();
        } else if (mChechag.equals("")) {
            Toast.makeText(mContext, "请输入车长", Toast.LENGTH_SHORT).show();
        } else if (mFenzhu.equals("选择分组")) {
            Toast.makeText(mContext, "请选择分组", Toast.LENGTH_SHORT).show();
        }else {
            mLoadingDialog.show();
            // The request sends driver_id and group_id from the pickers together with the typed
            // and picked text. If either picker was never used, its id is still null.
            Call<BaseResponse> call = mWxAPI.postUsercarTmsAdd(mWxApplication.getUserToken(),driver_id,mUrl,mSiji,mMobile,mChepai,mChexing,mChenyunli,mChechag,group_id);
            call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
                @Override
                public void onSuccess(BaseResponse response) {
                    Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    // The flag is put on the shared intent field, so the caller receives it
                    // together with any extras already on that Intent.
                    intent.putExtra("shouldRefresh", true);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onFailed(int errorNo, String errorMsg, int errorType) {
                    if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Uses the same checks and field reads as LoadAddCar, differing only in the driver message and
     * in sending carBean's id to the edit endpoint.
     */
    private void LoadCarEdit() {
        mSiji = tvName.getText().toString();
        mMobile = tvMobile.getText().toString();
        mChepai = etChepaihao.getText().toString();
        mChexing = tvChenxing.getText().toString();
        mChenyunli = etChengyunli.getText().toString();
        mChechag = tvChechang.getText().toString();
        mFenzhu = tvFenzu.getText().toString();
        if (mUrl.equals("")) {
            Toast.makeText(mContext, "请上传行驶证照", Toast.LENGTH_SHORT).show();
        } else if (mSiji.equals("")) {
            Toast.makeText(mContext,"请输入管理司机", Toast.LENGTH_SHORT).show();
        } else if (mMobile.equals("")) {
            Toast.makeText(mContext, "请输入联系号码", Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo(mMobile)){
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (mChepai.equals("")) {
            Toast.makeText(mContext, "请输入车牌号", Toast.LENGTH_SHORT).show();
        } else if (mChexing.equals("")) {
            Toast.makeText(mContext, "请输入车型", Toast.LENGTH_SHORT).show();
        } else if (mChenyunli.equals("")) {
            Toast.makeText(mContext, "请输入最大承运力", Toast.LENGTH_SHORT).show();
        } else if (mChechag.equals("")) {
            Toast.makeText(mContext, "请输入车长", Toast.LENGTH_SHORT).show();
        } else if (mFenzhu.equals("选择分组")) {
            Toast.makeText(mContext, "请选择分组", Toast.LENGTH_SHORT).show();
        }else {
            mLoadingDialog.show();
            Call<BaseResponse> call = mWxAPI.postUsercarTmsEdit(mWxApplication.getUserToken(),driver_id,carBean.getId(),mUrl,mSiji,mMobile,mChepai,mChexing,mChenyunli,mChechag,group_id);
            call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Here the dialog is dismissed before finishing, while the add path dismisses
                    // it after finish.
                    mLoadingDialog.dismiss();
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    intent.putExtra("shouldRefresh", true);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }

                @Override
                public void onFailed(int errorNo, String errorMsg, int errorType) {
                    if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 验证手机格式
     */
    private boolean isMobileNo(String mobiles) {
        // String.matches must match the whole string: 11 digits, with 1 first and 3, 4, 5, 7 or 8
        // second. For example, 13812345678 passes, while 16012345678 (second digit 6) and
        // 1381234567 (10 digits) fail.
        String telRegex = "[1][34578]\\d{9}";
        return mobiles.matches(telRegex);
    }
}
