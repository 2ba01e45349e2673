/*
 * A screen for adding a new driver or editing an existing one, chosen by whether a driverBean
 * extra is present. In edit mode LoadDriverDetail fills the form and the photo slots from the
 * server. The user uploads an ID-card photo and a licence photo through the media picker, and adds
 * contract images that collect in the parallel lists hashlist and urllist. onViewClicked and
 * onActivityResult drive these uploads, and the type field records which photo slot a single-image
 * pick belongs to. Submitting runs LoadAddDriver or LoadDirverEdit, which validate the fields in a
 * fixed order, post the form and finish with RESULT_OK.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.bean.DriverDetailBean;
import com.solnelix.zjtms.bean.FileUploadBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.ImageCompressUtil;
import com.solnelix.zjtms.view.DriverEditAdapter;
import com.solnelix.zjtms.view.ImageSelectAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class DriverEditorActivity extends BaseActivity {


    // 添加司机(进来是空就是添加司机，带着值就是编辑司机)
    DriverBean driverBean;
    // 选择图片的类型（身份证照片为1，驾驶证照片为2）
    private int type;
    /**
     * The server id of the driver being edited, taken from driverBean in Init and sent with the
     * detail and edit requests; it stays null in add mode.
     */
    private String sid;
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.iv_shenfenzheng)
    ImageView ivShenfenzheng;
    @Bind(R.id.iv_shenfenzheng_status)
    ImageView ivShenfenzhengStatus;
    @Bind(R.id.layout_shenfenzheng)
    LinearLayout layoutShenfenzheng;
    @Bind(R.id.iv_jiashizheng)
    ImageView ivJiashizheng;
    @Bind(R.id.iv_jiashizheng_status)
    ImageView ivJiashizhengStatus;
    @Bind(R.id.layout_jiashizheng)
    LinearLayout layoutJiashizheng;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_shenfenzhen)
    EditText etShenfenzhen;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_shoukuanzhanghu)
    EditText etShoukuanzhanghu;
    @Bind(R.id.et_yinghang)
    EditText etYinghang;
    @Bind(R.id.et_kaihuhang)
    EditText etKaihuhang;
    @Bind(R.id.btn_enter)
    TextView btnEnter;
    @Bind(R.id.iv_addImg)
    LinearLayout ivAddImg;
    @Bind(R.id.layout_hetong)
    LinearLayout layoutHetong;
    /**
     * Snapshots of the six text fields, refreshed at the start of every submit attempt before
     * validation runs.
     */
    private String mName;
    private String mCard;
    private String mMobile;
    private String shoukuan;
    private String yinghang;
    private String kaihuhang;
    /**
     * Photo state starts as empty strings rather than null so that the equals("") checks in
     * onViewClicked and in the submit methods can run before anything is picked. An empty mUrl or
     * mUrlJ means that slot has no photo yet.
     */
    private String mHash = "";
    private String mHashJ = "";
    private String mUrl = "";
    private String mUrlJ = "";
    /**
     * Passed to LargeActivity as the lurl extra and replaced from its result for the matching
     * slot; Hurl is passed the same way for contract thumbnails.
     */
    private String Lurl = "";
    private String LurlJ = "";
    private String Hurl = "";
    DriverDetailBean driverDetailBean;

    /**
     * Parallel lists for contract images: index i of hashlist holds the server hash of the image
     * whose URL is at index i of urllist. Every add and remove touches both lists, and urllist is
     * also the adapter's data, so the thumbnails follow it.
     */
    ArrayList<String> hashlist = new ArrayList<>();
    ArrayList<String> urllist = new ArrayList<>();
    ArrayList<String> Blur = new ArrayList<>();
    /**
     * Rebuilt from hashlist on each submit as contract[0], contract[1], … entries and passed to
     * the add or edit request.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    HashMap<String, String> hashMapUrl = new HashMap<>();

    BaseQuickRecycleAdapter<String> imgAdapter;
    @Bind(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    /**
     * A shared intent object: it is reassigned whenever LargeActivity is opened, and it is reused
     * as the result intent after a successful submit.
     */
    Intent intent = new Intent();
    private int list = 30;
    private List<MediaItem> mImageSelectedList = new ArrayList<>();
    ImageSelectAdapter mImageSelectAdapter;

    /**
     * Request codes for the media picker. REQUEST_IMAGE fills the photo slot chosen by type, and
     * ADD_IMAGE appends a contract image. Both must differ from 1 and 2, which onActivityResult
     * uses for LargeActivity results.
     */
    private static final int REQUEST_IMAGE = 100;
    private static final int ADD_IMAGE = 101;
    private String hashUrl;
    DriverEditAdapter driverEditAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_editor);
        // Binding must come before Init, because Init uses the bound views straight away.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        driverBean = (DriverBean) getIntent().getSerializableExtra("driverBean");
        if (driverBean == null) {
            titleBarTvTitle.setText("添加司机");
        } else {
            sid = driverBean.getDriver_sid();
            // The detail request starts here, before imgAdapter exists. Its response arrives later
            // through the enqueued callback, and by then the adapter below has been created.
            LoadDriverDetail();
            titleBarTvTitle.setText("编辑司机");
        }
        // urllist is the adapter's backing list, so changes made to it elsewhere appear once
        // notifyDataSetChanged is called.
        imgAdapter = new BaseQuickRecycleAdapter<String>(R.layout.layout_select_listitem, urllist) {
            @Override
            protected void convert(BaseViewHolder helper, String item, final int position) {
                ImageView imageView = helper.getView(R.id.iv_img);
                ImageView delete = helper.getView(R.id.iv_delete);
                // Each thumbnail is resized to 80×80 dp converted to pixels, and the default image
                // shows while loading or if loading fails.
                Picasso.with(mContext).load(item).error(R.drawable.img_default).placeholder(R.drawable.img_default).resize(DensityUtils.dip2px(mContext, 80), DensityUtils.dip2px(mContext, 80)).into(imageView);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivAddImg.setVisibility(View.VISIBLE);
                        // Removing at the same position from both lists keeps each hash paired
                        // with its URL; the add row is made visible again.
                        hashlist.remove(position);
                        urllist.remove(position);
                        imgAdapter.notifyDataSetChanged();
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a large view of the tapped thumbnail. It is started without asking
                        // for a result, so nothing comes back from it to onActivityResult.
                        intent = new Intent(mContext, LargeActivity.class);
                        hashUrl = urllist.get(position);
                        intent.putExtra("url", hashUrl);
                        intent.putExtra("list", list);
                        intent.putExtra("lurl", Hurl);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerViewImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewImg.setAdapter(imgAdapter);

        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        // The keyboard action on the last field submits the same way as the enter button.
        // Returning true consumes the action.
        etKaihuhang.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (driverBean == null){
                    LoadAddDriver();
                } else {
                    LoadDirverEdit();
                }
                return true;
            }
        });
        etKaihuhang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text change in this field switches the submit button to the primary colour,
                // including the setText made by LoadDriverDetail.
                btnEnter.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
            }
        });
    }

    @OnClick({R.id.btn_enter, R.id.layout_shenfenzheng, R.id.iv_shenfenzheng, R.id.layout_jiashizheng, R.id.iv_jiashizheng, R.id.iv_addImg, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                if (driverBean == null){
                    LoadAddDriver();
                } else{
                    LoadDirverEdit();
                }
                break;
            case R.id.layout_shenfenzheng:
                // type must be set before the picker opens, because the upload callback reads it
                // to decide which slot receives the uploaded file.
                type = 1;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_shenfenzheng:
                // With no photo yet, tapping the image opens the picker. Otherwise it shows the
                // current photo in LargeActivity with request code 1, whose result can replace the
                // photo.
                if (mUrl.equals("")) {
                    type = 1;
                    MediaPickerActivity.open(DriverEditorActivity.this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mUrl);
                    intent.putExtra("lurl", Lurl);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.layout_jiashizheng:
                type = 2;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_jiashizheng:
                if (mUrlJ.equals("")) {
                    type = 2;
                    MediaPickerActivity.open(DriverEditorActivity.this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mUrlJ);
                    intent.putExtra("lurl", LurlJ);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.iv_addImg:
                // Contract images leave type untouched; their result is handled under ADD_IMAGE
                // instead.
                MediaPickerActivity.open(this, ADD_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as avatar.png in the app's external cache directory and returns a file
     * URI. It returns null when there is no external cache directory or when writing fails. The
     * file name is the same on every call, so each save overwrites the previous image. PNG is
     * lossless, so the quality argument 85 does not change the output.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        Uri uri = null;
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File img = new File(cacheDir.getAbsolutePath() + "/avatar.png");
        try {
            FileOutputStream fos = new FileOutputStream(img);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
            } finally {
                // The finally block closes the stream even if compress or flush throws. Such an
                // IOException is caught below, and uri stays null.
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
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // Only result code 4 from LargeActivity is acted on. It carries a replacement
                    // hash, URL and lurl for the ID-card slot, and the new URL is shown in the
                    // image.
                    case 4:
                        mHash = data.getStringExtra("hash");
                        mUrl = data.getStringExtra("url");
                        Lurl = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mUrl).error(R.drawable.img_default).placeholder(R.drawable.img_default)
                                .resize(DensityUtils.dip2px(mContext, 100), DensityUtils.dip2px(mContext, 80))
                                .into(ivShenfenzheng);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (resultCode) {
                    // Same handling for the licence slot, reached through request code 2.
                    case 4:
                        mHashJ = data.getStringExtra("hash");
                        mUrlJ = data.getStringExtra("url");
                        LurlJ = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mUrlJ).error(R.drawable.img_default).placeholder(R.drawable.img_default)
                                .resize(DensityUtils.dip2px(mContext, 100), DensityUtils.dip2px(mContext, 80))
                                .into(ivJiashizheng);
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_IMAGE:
                if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                    ArrayList<MediaItem> mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);

                    if (mMediaSelectedList.size() > 0) {
                        // Only the first selected item is used, even if the picker returns
                        // several.
                        Bitmap bitmap = ImageCompressUtil.compressBySize(mMediaSelectedList.get(0).getPathOrigin(mContext), 400, 600);

                        // The bitmap is saved to a file because the upload body below is built
                        // from a File.
                        Uri uri = saveBitmap(bitmap);
                        if (uri == null) {
                            Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        //get file
                        File file = new File(uri.getPath());
                        //create request body
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("image/png"),
                                file
                        );
                        //show loading dialog
                        mLoadingDialog.show();
                        //call 调用方法
                        Call<BaseDictResponse<FileUploadBean>> call = mWxAPI.postFileUpload(requestBody);

                        //execute 执行方法，获取访问结果

                        call.enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                                // type is read when the response arrives, so it holds the value
                                // set by the most recent picker launch.
                                switch (type) {
                                    case 1:
                                        // Stores the ID-card hash and URL, marks the slot as
                                        // uploaded and shows the new image.
                                        mHash = response.getResult().getHash();
                                        mUrl = response.getResult().getUrl();
                                        ivShenfenzhengStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mUrl).error(R.drawable.img_default).placeholder(R.drawable.img_default)
                                                .resize(DensityUtils.dip2px(mContext, 100), DensityUtils.dip2px(mContext, 80))
                                                .into(ivShenfenzheng);
                                        break;
                                    case 2:
                                        mHashJ = response.getResult().getHash();
                                        mUrlJ = response.getResult().getUrl();
                                        ivJiashizhengStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mUrlJ).error(R.drawable.img_default).placeholder(R.drawable.img_default)
                                                .resize(DensityUtils.dip2px(mContext, 100), DensityUtils.dip2px(mContext, 80))
                                                .into(ivJiashizheng);
                                        break;
                                }
                                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onFailed(int errorNo, String errorMsg, int errorType) {
                                // Only errors of the ERROR type are shown as a toast; the loading
                                // dialog is closed on every failure.
                                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                                mLoadingDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case ADD_IMAGE:
                if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                    ArrayList<MediaItem> mediaItems =  MediaPickerActivity.getMediaItemSelected(data);

                    if (mediaItems.size()>0){
                        Bitmap bitmap = ImageCompressUtil.compressBySize(mediaItems.get(0).getPathOrigin(mContext),400,600);

                        Uri uri = saveBitmap(bitmap);
                        if (uri == null) {
                            Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        //get file
                        File file = new File(uri.getPath());
                        //create request body
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("image/png"),
                                file
                        );
                        //show loading dialog
                        mLoadingDialog.show();
                        //call 调用方法
                        Call<BaseDictResponse<FileUploadBean>> call = mWxAPI.postFileUpload(requestBody);

                        //execute 执行方法，获取访问结果

                        call.enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                                // Appending to both lists together keeps them aligned for the
                                // contract[i] keys that are built at submit time.
                                hashlist.add(response.getResult().getHash());
                                urllist.add(response.getResult().getUrl());
                                imgAdapter.notifyDataSetChanged();
                                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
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
                break;
        }
    }

    /**
     * Reads all six fields, then checks in a fixed order: ID-card photo, licence photo, name, ID
     * number, mobile presence then format, account name, bank account and bank. The first failing
     * check shows its toast and nothing is sent, so the user sees one message per attempt.
     */
    private void LoadAddDriver() {
        mName = etName.getText().toString();
        mCard = etShenfenzhen.getText().toString();
        mMobile = etMobile.getText().toString();
        shoukuan = etShoukuanzhanghu.getText().toString();
        yinghang = etYinghang.getText().toString();
        kaihuhang = etKaihuhang.getText().toString();
        if (mUrl.equals("")) {
            Toast.makeText(mContext, "请上传身份证照", Toast.LENGTH_SHORT).show();
        } else if (mUrlJ.equals("")) {
            Toast.makeText(mContext, "请上传驾驶证照", Toast.LENGTH_SHORT).show();
        } else if (mName.equals("")) {
            Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (mCard.equals("")) {
            Toast.makeText(mContext, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if (mMobile.equals("")) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo(mMobile)) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (shoukuan.equals("")) {
            Toast.makeText(mContext, "请输入收款账户名", Toast.LENGTH_SHORT).show();
        } else if (yinghang.equals("")) {
            Toast.makeText(mContext, "请输入银行账号", Toast.LENGTH_SHORT).show();
        } else if (kaihuhang.equals("")) {
            Toast.makeText(mContext, "请输入开户行", Toast.LENGTH_SHORT).show();
        } else {
            // Clearing first matters. Suppose an earlier failed attempt sent three contract hashes
            // and one has been deleted since; without the clear, contract[2] would still be sent.
            // With hashlist [a, b] the map becomes contract[0]=a and contract[1]=b.
            hashMap.clear();
            for (int i = 0; i < hashlist.size(); i++) {
                hashMap.put("contract[" + i + "]", hashlist.get(i));
            }
            mLoadingDialog.show();
            // Sends the photo URLs mUrl and mUrlJ, not their hashes, together with the text fields
            // and the contract map.
            Call<BaseResponse> call = mWxAPI.postDriverAdd(mWxApplication.getUserToken(), "android", mUrl, mUrlJ, mName, mCard, mMobile, shoukuan, yinghang, kaihuhang, hashMap);
            call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
                @Override
                public void onSuccess(BaseResponse response) {
                    Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    mLoadingDialog.dismiss();
                    // Putting shouldRefresh on the result intent with RESULT_OK tells the
                    // launching screen that the driver data has changed.
                    intent.putExtra("shouldRefresh", true);
                    setResult(RESULT_OK, intent);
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
     * Uses the same validation and contract map as LoadAddDriver. It differs only in calling the
     * edit endpoint with sid and in its success message. The photo checks pass without a new
     * upload once LoadDriverDetail has filled mUrl and mUrlJ.
     */
    private void LoadDirverEdit() {
        mName = etName.getText().toString();
        mCard = etShenfenzhen.getText().toString();
        mMobile = etMobile.getText().toString();
        shoukuan = etShoukuanzhanghu.getText().toString();
        yinghang = etYinghang.getText().toString();
        kaihuhang = etKaihuhang.getText().toString();
        if (mUrl.equals("")) {
            Toast.makeText(mContext, "请上传身份证照", Toast.LENGTH_SHORT).show();
        } else if (mUrlJ.equals("")) {
            Toast.makeText(mContext, "请上传驾驶证照", Toast.LENGTH_SHORT).show();
        } else if (mName.equals("")) {
            Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (mCard.equals("")) {
            Toast.makeText(mContext, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if (mMobile.equals("")) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!isMobileNo(mMobile)) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (shoukuan.equals("")) {
            Toast.makeText(mContext, "请输入收款账户名", Toast.LENGTH_SHORT).show();
        } else if (yinghang.equals("")) {
            Toast.makeText(mContext, "请输入银行账号", Toast.LENGTH_SHORT).show();
        } else if (kaihuhang.equals("")) {
            Toast.makeText(mContext, "请输入开户行", Toast.LENGTH_SHORT).show();
        } else {
            hashMap.clear();
            for (int i = 0; i < hashlist.size(); i++) {
                hashMap.put("contract[" + i + "]", hashlist.get(i));
            }
            mLoadingDialog.show();
            Call<BaseResponse> call = mWxAPI.postDriverEdit(mWxApplication.getUserToken(), sid, "android", mUrl, mUrlJ, mName, mCard, mMobile, shoukuan, yinghang, kaihuhang, hashMap);
            call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
                @Override
                public void onSuccess(BaseResponse response) {
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    mLoadingDialog.dismiss();
                    intent.putExtra("shouldRefresh", true);
                    setResult(RESULT_OK, intent);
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

    //验证手机号

    private boolean isMobileNo(String mobiles) {
        // matches() requires the whole string to fit, so a valid number is exactly 11 digits. For
        // example, 15012345678 passes; 16012345678 fails on its second digit, and a 10-digit
        // number fails on length.
        String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        return mobiles.matches(telRegex);
    }

    /**
     * Fetches the driver by sid and copies each field of the response into the form. mUrl and
     * mUrlJ are set from the response so that validation accepts the existing photos. Contract
     * hashes and URLs are appended to the parallel lists in the order the server returns them, so
     * they stay paired only if both arrays come back in the same order.
     */
    private void LoadDriverDetail() {
        mLoadingDialog.show();
        Call<BaseDictResponse<DriverDetailBean>> call = mWxAPI.postDriverDetail(mWxApplication.getUserToken(), "android", sid);
        call.enqueue(new WxAPICallback<BaseDictResponse<DriverDetailBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<DriverDetailBean> response) {
                driverDetailBean = response.getResult();
                etName.setText(driverDetailBean.getName());
                etShenfenzhen.setText(driverDetailBean.getIdcard());
                etMobile.setText(driverDetailBean.getMobile());
                etShoukuanzhanghu.setText(driverDetailBean.getAccount_name());
                etYinghang.setText(driverDetailBean.getBank_card());
                etKaihuhang.setText(driverDetailBean.getOpen_bank());
                // The photo values must be non-null, because equals is called on them in the
                // checks below.
                mUrl = driverDetailBean.getIdcard_photo();
                mUrlJ = driverDetailBean.getDriving_licence();
                // An empty photo shows the default image and leaves the status icon as it is; a
                // non-empty one marks the slot as uploaded.
                if (driverDetailBean.getIdcard_photo().equals("")) {
                    ivShenfenzheng.setImageResource(R.drawable.img_default);
                } else {
                    ivShenfenzhengStatus.setImageResource(R.mipmap.ic_upload_s);
                    Picasso.with(mContext).load(driverDetailBean.getIdcard_photo()).priority(Picasso.Priority.HIGH).error(R.drawable.img_default).placeholder(R.drawable.img_default)
                            .resize(DensityUtils.dip2px(mContext, 100), DensityUtils.dip2px(mContext, 80))
                            .into(ivShenfenzheng);
                }
                if (driverDetailBean.getDriving_licence().equals("")) {
                    ivJiashizheng.setImageResource(R.drawable.img_default);
                } else {
                    ivJiashizhengStatus.setImageResource(R.mipmap.ic_upload_s);
                    Picasso.with(mContext).load(driverDetailBean.getDriving_licence()).error(R.drawable.img_default).placeholder(R.drawable.img_default)
                            .resize(DensityUtils.dip2px(mContext, 100), DensityUtils.dip2px(mContext, 80))
                            .into(ivJiashizheng);
                }
                // addAll appends, so the contract images loaded here join whatever the lists
                // already hold.
                hashlist.addAll(driverDetailBean.getContract_hash());
                urllist.addAll(driverDetailBean.getContract());
                imgAdapter.notifyDataSetChanged();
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
