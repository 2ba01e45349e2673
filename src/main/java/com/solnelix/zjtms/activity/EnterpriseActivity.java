/*
 * Collects an enterprise's registration data, two uploaded images plus several text fields, and
 * submits it to the server. Tapping an image area opens a media picker, with type recording which
 * slot (1 or 2) the pick is for. onActivityResult then compresses the first chosen image, writes
 * it to a cache file, uploads it and stores the returned hash and url in that slot. Tapping an
 * image that is already filled opens LargeActivity instead, and its result code 4 replaces that
 * slot's url, hash and lurl. LoadEnterprise requires both hashes, all required fields and a valid
 * phone number, then posts everything with the user token and finishes with result 2.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.FileUploadBean;
import com.solnelix.zjtms.bean.GetapplyBean;
import com.solnelix.zjtms.bean.UserApplyeBean;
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

/**
 * 企业认证中心
 */

public class EnterpriseActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.yiye_status)
    TextView yiyeStatus;
    @Bind(R.id.layout_wenjian)
    LinearLayout layoutWenjian;
    @Bind(R.id.iv_yunshu)
    ImageView ivYunshu;
    @Bind(R.id.iv_yunshu_status)
    ImageView ivYunshuStatus;
    @Bind(R.id.layout_yunshu)
    LinearLayout layoutYunshu;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_licenseNo)
    EditText etLicenseNo;
    @Bind(R.id.et_people)
    EditText etPeople;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_yunshu_hao)
    EditText etYunshuHao;
    @Bind(R.id.et_xinyong_hao)
    EditText etXinyongHao;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.et_jiancheng)
    EditText etJiancheng;

    /**
     * Reused for each LargeActivity launch and later handed to setResult after a successful
     * submit.
     */
    Intent intent;
    /**
     * Request code for the picker; it must stay different from 1 and 2, which onActivityResult
     * reads as LargeActivity results for each slot.
     */
    private static final int REQUEST_IMAGE = 100;
    /**
     * 1 selects the first slot (mHash, mUrl, Lurl, ivImg, ivStatus) and 2 selects the second (the
     * X-suffixed fields, ivYunshu, ivYunshuStatus). It is set before the picker opens and read
     * when the upload response arrives.
     */
    private int type;
    /**
     * An empty value means nothing has been uploaded for slot 1, and LoadEnterprise refuses to
     * submit while it is empty.
     */
    private String mHash = "";
    /**
     * Whether this is empty decides if tapping ivImg picks a new image or opens the preview.
     */
    private String mUrl = "";
    private String mHashX = "";
    private String mUrlX="";
    private String mName;
    private String mPeople;
    private String mMobile;
    private String mXuke;
    private String mXinyong;
    /**
     * Only passed to LargeActivity and taken back from its result; it is not part of the
     * submission.
     */
    private String Lurl="";
    private String LurlX="";
    /**
     * The only text value LoadEnterprise sends without checking it, so it may be submitted empty.
     */
    private String jiancheng="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because it dereferences the bound views.
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("企业认证中心");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        // Any editor action on this field, whatever its action id, submits the form. Returning
        // true marks the action as handled.
        etXinyongHao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                LoadEnterprise();
                return true;
            }
        });

        etXinyongHao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change to this field recolours the submit button with the primary colour,
                // and nothing here changes it back.
                tvEnter.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
            }
        });
    }

    @OnClick({R.id.tv_enter,R.id.layout_wenjian, R.id.iv_img, R.id.layout_yunshu, R.id.iv_yunshu, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_enter:
                LoadEnterprise();
                break;
            // The area always opens the picker, even when an image is already uploaded, so a new
            // upload replaces the slot's hash and url.
            case R.id.layout_wenjian:
                type = 1;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_img:
                // With no url yet, the tap picks an image. Otherwise it previews the image with
                // request code 1, so the result comes back to slot 1's fields.
                if (mUrl.equals("")) {
                    type = 1;
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mUrl);
                    intent.putExtra("lurl", Lurl);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.layout_yunshu:
                type = 2;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            // Mirrors the iv_img case for slot 2, using mUrlX and request code 2.
            case R.id.iv_yunshu:
                if (mUrlX.equals("")) {
                    type = 2;
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mUrlX);
                    intent.putExtra("lurl", LurlX);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Writes the bitmap to the external cache directory as PNG and returns its file Uri, or null
     * if the directory is unavailable or opening or writing the file throws.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        Uri uri = null;
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The fixed file name means each save overwrites the previous file; the upload reads it
        // right after, so only the latest pick is needed.
        File img = new File(cacheDir.getAbsolutePath() + "/avatar.png");
        try {
            FileOutputStream fos = new FileOutputStream(img);
            try {
                // PNG is lossless, so the quality value 85 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
            } finally {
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
        // Codes 1 and 2 come from LargeActivity for each slot, and REQUEST_IMAGE comes from the
        // picker.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // Only result code 4 updates the slot; any other result leaves the current
                    // url, hash and lurl as they were.
                    case 4:
                        mUrl = data.getStringExtra("url");
                        mHash = data.getStringExtra("hash");
                        Lurl=data.getStringExtra("lurl");
                        // The image is shown at 100x80, with the default drawable while it loads
                        // and if loading fails.
                        Picasso.with(mContext).load(mUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivImg);

                        break;
                }
                break;
            case 2:
                switch (resultCode) {
                    case 4:
                        mUrlX = data.getStringExtra("url");
                        mHashX = data.getStringExtra("hash");
                        LurlX=data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mUrlX).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivYunshu);

                        break;
                }
                break;

            case REQUEST_IMAGE: {
                // 照片
                if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                    ArrayList<MediaItem> mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mMediaSelectedList.size() > 0) {
                        // Only the first selected item is used, so picking three images uploads
                        // just the first.
                        Bitmap bitmap = ImageCompressUtil.compressBySize(mMediaSelectedList.get(0).getPathOrigin(mContext), 400, 600);
                        Uri uri = saveBitmap(bitmap);
                        // If the cache directory is missing or the write failed, the user sees a
                        // failure toast and no request is sent.
                        if (uri == null) {
                            Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        File file = new File(uri.getPath());
                        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                        // The dialog opened here is closed by both onSuccess and onFailed.
                        mLoadingDialog.show();
                        Call<BaseDictResponse<FileUploadBean>> call = mWxAPI.postFileUpload(body);
                        call.enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                                // The type set when the picker opened decides which slot gets the
                                // server's hash and url; a type other than 1 or 2 updates no slot
                                // but still shows success.
                                switch (type) {
                                    case 1:
                                        mHash = response.getResult().getHash();
                                        mUrl = response.getResult().getUrl();
                                        // The status icon switches to its uploaded state, marking
                                        // the slot as filled.
                                        ivStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivImg);
                                        break;
                                    case 2:
                                        mHashX = response.getResult().getHash();
                                        mUrlX = response.getResult().getUrl();
                                        ivYunshuStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mUrlX).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivYunshu);
                                        break;
                                }
                                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onFailed(int errorNo, String errorMsg, int errorType) {
                                // Only errors of type ERROR show their message; other failures
                                // close the dialog without a message.
                                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                                mLoadingDialog.dismiss();
                            }
                        });
                    }
                }
            }
            break;

        }

    }


    /**
     * The text values are read into fields at every attempt, so a later attempt always sends the
     * current input.
     */
    private void LoadEnterprise() {
        mName = etName.getText().toString();
        mPeople = etPeople.getText().toString();
        mMobile = etMobile.getText().toString();
        mXuke = etYunshuHao.getText().toString();
        mXinyong = etXinyongHao.getText().toString();
        jiancheng=etJiancheng.getText().toString();
        // Checks run in order and only the first problem is reported. Example: with both hashes
        // set, an empty name and a malformed phone, only the name prompt appears. The phone format
        // is checked only after every required value is present.
        if (mHash.equals(""))
            Toast.makeText(mContext, "请上传营业执照", Toast.LENGTH_SHORT).show();
        else if (mHashX.equals(""))
            Toast.makeText(mContext, "请上传道路运输许可证照", Toast.LENGTH_SHORT).show();
        else if (mName.equals(""))
            Toast.makeText(mContext, "请输入企业名称", Toast.LENGTH_SHORT).show();
        else if (mPeople.equals(""))
            Toast.makeText(mContext, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
        else if (mMobile.equals(""))
            Toast.makeText(mContext, "请输入联系人电话", Toast.LENGTH_SHORT).show();
        else if (etLicenseNo.getText().length() == 0)
            Toast.makeText(mContext, "请输入营业执照号", Toast.LENGTH_SHORT).show();
        else if (mXuke.equals(""))
            Toast.makeText(mContext, "请输入运输许可证号", Toast.LENGTH_SHORT).show();
        else if (mXinyong.equals(""))
            Toast.makeText(mContext, "请输入社会信用代码", Toast.LENGTH_SHORT).show();
        else if (!isMobileNo(mMobile))
            Toast.makeText(mContext, "电话号码格式错误", Toast.LENGTH_SHORT).show();
        else {
            mLoadingDialog.show();
            // The license number is read straight from its EditText here, not stored in a field
            // like the others.
            Call<BaseDictResponse<UserApplyeBean>> call = mWxAPI.postUserApplyCarryE(mWxApplication.getUserToken(), "android", mHash, mHashX, mName, mPeople, mMobile, mXuke, mXinyong,jiancheng,etLicenseNo.getText().toString());
            call.enqueue(new WxAPICallback<BaseDictResponse<UserApplyeBean>>(mContext) {
                @Override
                public void onSuccess(BaseDictResponse<UserApplyeBean> response) {
                    Toast.makeText(mContext, "提交成功,等待审核", Toast.LENGTH_SHORT).show();
                    // Result code 2 reaches the caller together with whatever intent the field
                    // holds at that moment.
                    setResult(2, intent);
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
     * 验证手机格式
     */
    private boolean isMobileNo(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // String.matches must match the whole input, so exactly 11 digits are needed. Example:
        // "13812345678" passes, "1381234567" (10 digits) fails, and "+8613812345678" fails because
        // of the leading plus sign.
        return mobiles.matches(telRegex);
    }

    /**
     * Requests apply data with the user token and the value 2. On success the response is not
     * read; the callback only closes the dialog.
     */
    private void LoadUserGetapply() {
        mLoadingDialog.show();
        Call<BaseDictResponse<GetapplyBean>> call = mWxAPI.getUserGetapply(mWxApplication.getUserToken(),2);
        call.enqueue(new WxAPICallback<BaseDictResponse<GetapplyBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<GetapplyBean> response) {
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
