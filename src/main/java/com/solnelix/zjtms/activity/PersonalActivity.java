/*
 * Runs a form in which the user fills seven photo slots and a set of text fields, then submits
 * them in one request. A slot is filled by picking an image through MediaPickerActivity,
 * compressing it, writing it to a cache file and uploading it. The shared type field, set at click
 * time, tells the upload callback which slot's hash, URL and preview to fill. Tapping an image
 * that already has a URL opens LargeActivity instead; its result, like CarModelActivity's, comes
 * back through onActivityResult under request codes 1–10, with result code 4 carrying the data.
 * LoadPersonal checks that every URL and most text fields are non-empty before posting them with
 * the user token.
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
import com.solnelix.zjtms.bean.UserApplypBean;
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

public class PersonalActivity extends BaseActivity {
    /**
     * Request code for the media picker. onActivityResult matches it as the literal 100, so both
     * must change together, and it must stay clear of the codes 1–10 used for LargeActivity and
     * CarModelActivity.
     */
    private static final int REQUEST_IMAGE = 100;
    /**
     * View fields are package-visible so the generated binder can assign them directly. They are
     * null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.iv_renxiang)
    ImageView ivRenxiang;
    @Bind(R.id.iv_renxiang_status)
    ImageView ivRenxiangStatus;
    @Bind(R.id.layout_renxiang)
    LinearLayout layoutRenxiang;
    @Bind(R.id.iv_guohui)
    ImageView ivGuohui;
    @Bind(R.id.iv_guohui_status)
    ImageView ivGuohuiStatus;
    @Bind(R.id.layout_guohui)
    LinearLayout layoutGuohui;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.layout_shenfen)
    LinearLayout layoutShenfen;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_card)
    EditText etCard;
    @Bind(R.id.iv_chetou)
    ImageView ivChetou;
    @Bind(R.id.iv_chetou_status)
    ImageView ivChetouStatus;
    @Bind(R.id.layout_chetou)
    LinearLayout layoutChetou;
    @Bind(R.id.iv_guache)
    ImageView ivGuache;
    @Bind(R.id.iv_guache_status)
    ImageView ivGuacheStatus;
    @Bind(R.id.layout_guache)
    LinearLayout layoutGuache;
    @Bind(R.id.iv_xingshiz)
    ImageView ivXingshiz;
    @Bind(R.id.iv_xingshiz_status)
    ImageView ivXingshizStatus;
    @Bind(R.id.layout_xingshiz)
    LinearLayout layoutXingshiz;
    @Bind(R.id.iv_xingshig)
    ImageView ivXingshig;
    @Bind(R.id.iv_xingshig_status)
    ImageView ivXingshigStatus;
    @Bind(R.id.layout_xingshig)
    LinearLayout layoutXingshig;
    @Bind(R.id.et_chetou_hao)
    EditText etChetouHao;
    @Bind(R.id.et_guache_hao)
    EditText etGuacheHao;
    @Bind(R.id.et_chengyunli)
    EditText etChengyunli;
    @Bind(R.id.et_chekuan)
    EditText etChekuan;
    @Bind(R.id.et_chegao)
    EditText etChegao;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.tv_chenxing)
    TextView tvChenxing;
    @Bind(R.id.layout_chexing)
    LinearLayout layoutChexing;
    @Bind(R.id.tv_chechang)
    TextView tvChechang;
    @Bind(R.id.layout_chechang)
    LinearLayout layoutChechang;
    @Bind(R.id.et_nicheng)
    EditText etNicheng;
    /**
     * Upload hashes for slots 1–7 in order: mHash, mHashP, mHashG, chetou, guache, xinshiC,
     * xinshiG. They are set by a successful upload or by a LargeActivity result, but LoadPersonal
     * sends the URLs, not these hashes.
     */
    private String mHash = "";
    private String mHashP = "";
    private String mHashG = "";
    private String chetou = "";
    private String guache = "";
    private String xinshiC = "";
    private String xinshiG = "";
    /**
     * Slot number 1–7 of the pick in progress. It is written just before MediaPickerActivity opens
     * and read only when the upload response arrives, so the value it holds at that moment decides
     * which slot gets filled.
     */
    private int type;
    /**
     * Display URLs for slots 1–7 in the same order as the hashes. The empty string is the no-photo
     * state that onViewClicked and LoadPersonal test for with equals("").
     */
    private String mUrl = "";
    private String mUrlP = "";
    private String mUrlG = "";
    private String mchetouUrl = "";
    private String mguacheUrl = "";
    private String mxinshiCUrl = "";
    private String mxinshiGUrl = "";
    /**
     * Values passed to LargeActivity as "lurl" and read back from its result. Only that result
     * sets them, so right after an upload they still hold their earlier value, which starts empty.
     */
    private String Lurl = "";
    private String LurlP = "";
    private String LurlG = "";
    private String mchetouLurl = "";
    private String mguacheLurl = "";
    private String mxinshiCLurl = "";
    private String mxinshiGLurl = "";
    /**
     * Form values copied from the views by LoadPersonal. mChexing and mChechang are also set from
     * CarModelActivity results, but LoadPersonal re-reads them from their text views before
     * sending.
     */
    private String mName;
    private String mCard;
    private String mChetouhao;
    private String mGuacheHao;
    private String mChengyunli;
    private String mChekuan;
    private String mChegao;
    private String mChexing;
    private String mChechang;
    private String nicheng;
    /**
     * Reused for every launch, so it ends up holding the last intent built in onViewClicked.
     * LoadPersonal's success path returns this same object through setResult.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding must come after setContentView so the required views exist, and Init depends on
        // the bound fields.
        ButterKnife.bind(this);
        Init();
    }


    /**
     * Sets the title bar and attaches two listeners to etChegao, the last text field checked in
     * the form's layout order here.
     */
    private void Init() {
        titleBarTvTitle.setText("个人认证中心");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // Any editor action on etChegao, such as the keyboard's done key, submits the form;
        // returning true consumes the action.
        etChegao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                LoadPersonal();
                return true;
            }
        });
        etChegao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to etChegao's text, including clearing it, repaints the submit view
                // in the primary colour, and nothing here changes it back.
                tvEnter.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
            }
        });
    }

    /**
     * A tap on a slot layout always records the slot in type and opens the picker, which makes the
     * layout the way to replace a photo. A tap on a slot image opens the picker only while that
     * slot's URL is empty; otherwise it opens LargeActivity with a request code equal to the slot
     * number. For example, tapping iv_chetou with mchetouUrl empty sets type 4 and picks; once
     * uploaded, the same tap launches LargeActivity under request 4.
     */
    @OnClick({R.id.iv_renxiang, R.id.layout_renxiang, R.id.iv_guohui, R.id.layout_guohui, R.id.layout_shenfen, R.id.iv_chetou, R.id.layout_chetou, R.id.iv_guache, R.id.layout_guache, R.id.iv_xingshiz, R.id.layout_xingshiz, R.id.iv_xingshig, R.id.layout_xingshig, R.id.titleBar_iv_left, R.id.layout_chechang, R.id.layout_chexing, R.id.tv_enter, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                LoadPersonal();
                break;
            case R.id.layout_chexing:
                //车型
                intent = new Intent(mContext, CarModelActivity.class);
                // Request codes 9 and 10 tell the two CarModelActivity launches apart, and the
                // "type" extra differs between them. Both results arrive in the "type" extra under
                // result code 4.
                intent.putExtra("type", "chexing");
                startActivityForResult(intent, 9);
                break;
            case R.id.layout_chechang:
                intent = new Intent(mContext, CarModelActivity.class);
                intent.putExtra("type", "chechang");
                startActivityForResult(intent, 10);
                break;
            // ivImg belongs to slot 3 (mUrlG, LurlG), the same slot that layout_shenfen picks for.
            case R.id.iv_img:
                if (mUrlG.equals("")) {
                    type = 3;
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mUrlG);
                    intent.putExtra("lurl", LurlG);
                    startActivityForResult(intent, 3);
                }
                break;
            // Unlike iv_renxiang, the layout opens the picker even when mUrl is already set, so a
            // new upload overwrites slot 1.
            case R.id.layout_renxiang:
                type = 1;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_renxiang:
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
            case R.id.layout_guohui:
                type = 2;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_guohui:
                if (mUrlP.equals("")) {
                    type = 2;
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mUrlP);
                    intent.putExtra("lurl", LurlP);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.layout_shenfen:
                type = 3;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.layout_chetou:
                //车头
                type = 4;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_chetou:
                if (mchetouUrl.equals("")) {
                    type = 4;
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mchetouUrl);
                    intent.putExtra("lurl", mchetouLurl);
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.layout_guache:
                //挂车
                type = 5;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_guache:
                if (mguacheUrl.equals("")) {
                    type = 5;
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mguacheUrl);
                    intent.putExtra("lurl", mguacheLurl);
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.layout_xingshiz:
                //行驶证车头
                type = 6;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_xingshiz:
                if (mxinshiCUrl.equals("")) {
                    type = 6;
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mxinshiCUrl);
                    intent.putExtra("lurl", mxinshiCLurl);
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.layout_xingshig:
                //行驶证挂车
                type = 7;
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
            case R.id.iv_xingshig:
                if (mxinshiGUrl.equals("")) {
                    type = 7;
                    MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                } else {
                    intent = new Intent(mContext, LargeActivity.class);
                    intent.putExtra("url", mxinshiGUrl);
                    intent.putExtra("lurl", mxinshiGLurl);
                    startActivityForResult(intent, 7);
                }
                break;
            // The back arrow finishes without calling setResult.
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Writes the bitmap to a fixed avatar.png in the external cache directory, overwriting the
     * file from any earlier pick, and returns a file Uri for it. Returns null when there is no
     * external cache directory or the write throws; onActivityResult turns null into a toast. The
     * quality argument 85 has no effect, because PNG is lossless and Android ignores quality for
     * it.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        Uri uri = null;
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File img = new File(cacheDir.getAbsolutePath() + "/avatar.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(img);
            // The inner finally closes the stream even when compress or flush throws. The outer
            // catches then print the error and leave uri null.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // Reached only after the write and close both complete, so a Uri is returned only for
            // a fully written file.
            uri = Uri.fromFile(img);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Request 100 carries a picker result, requests 1–7 return from LargeActivity, and 9–10 from
     * CarModelActivity. The last two groups act only on result code 4; any other request code, or
     * any other result code for them, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // The picker branch never checks resultCode; it proceeds only when the selection
                // list is non-null and non-empty. Only the first selected item is used.
                if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                    ArrayList<MediaItem> mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mMediaSelectedList.size() > 0) {
                        // The original file is compressed by ImageCompressUtil.compressBySize with
                        // the arguments 400 and 600. The result is saved to the cache file that is
                        // uploaded.
                        Bitmap bitmap = ImageCompressUtil.compressBySize(mMediaSelectedList.get(0).getPathOrigin(mContext), 400, 600);
                        Uri uri = saveBitmap(bitmap);
                        if (uri == null) {
                            Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        File file = new File(uri.getPath());
                        // The body is typed image/png to match the format saveBitmap writes.
                        RequestBody uploadFileBody = RequestBody.create(
                                MediaType.parse("image/png"),
                                file);
                        // The loading dialog shown here is dismissed in both onSuccess and
                        // onFailed.
                        mLoadingDialog.show();
                        Call<BaseDictResponse<FileUploadBean>> call = mWxAPI.postFileUpload(uploadFileBody);
                        call.enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                                // Each case stores the returned hash and URL for its slot, sets
                                // the slot's status icon to ic_upload_s and loads the URL into the
                                // preview with a default placeholder and error image. Slot 1 is
                                // resized to 100×100 and the others to 100×80. A type outside 1–7
                                // fills no slot but still shows the success toast.
                                switch (type) {
                                    case 1:
                                        mHash = response.getResult().getHash();
                                        mUrl = response.getResult().getUrl();
                                        ivRenxiangStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mUrl).resize(100, 100).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivRenxiang);
                                        break;
                                    case 2:
                                        mHashP = response.getResult().getHash();
                                        mUrlP = response.getResult().getUrl();
                                        ivGuohuiStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mUrlP).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivGuohui);
                                        break;
                                    case 3:
                                        mHashG = response.getResult().getHash();
                                        mUrlG = response.getResult().getUrl();
                                        ivStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mUrlG).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivImg);
                                        break;
                                    case 4:
                                        chetou = response.getResult().getHash();
                                        mchetouUrl = response.getResult().getUrl();
                                        ivChetouStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mchetouUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivChetou);
                                        break;
                                    case 5:
                                        guache = response.getResult().getHash();
                                        mguacheUrl = response.getResult().getUrl();
                                        ivGuacheStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mguacheUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivGuache);
                                        break;
                                    case 6:
                                        xinshiC = response.getResult().getHash();
                                        mxinshiCUrl = response.getResult().getUrl();
                                        ivXingshizStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mxinshiCUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivXingshiz);
                                        break;
                                    case 7:
                                        xinshiG = response.getResult().getHash();
                                        mxinshiGUrl = response.getResult().getUrl();
                                        ivXingshigStatus.setImageResource(R.mipmap.ic_upload_s);
                                        Picasso.with(mContext).load(mxinshiGUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivXingshig);
                                        break;
                                }
                                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onFailed(int errorNo, String errorMsg, int errorType) {
                                // Only failures whose errorType equals the ERROR ordinal show a
                                // message; other error types just close the dialog.
                                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                                mLoadingDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            // For slots 1–7, result code 4 replaces the slot's hash, URL and lurl from the "hash",
            // "url" and "lurl" extras and reloads the preview. The status icon is left unchanged.
            case 1:
                switch (resultCode) {
                    case 4:
                        mHash = data.getStringExtra("hash");
                        mUrl = data.getStringExtra("url");
                        Lurl = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mUrl).resize(100, 100).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivRenxiang);
                        break;
                }
                break;
            case 2:
                switch (resultCode) {
                    case 4:
                        mHashP = data.getStringExtra("hash");
                        mUrlP = data.getStringExtra("url");
                        LurlP = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mUrlP).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivGuohui);
                        break;
                }
                break;
            case 3:
                switch (resultCode) {
                    case 4:
                        mHashG = data.getStringExtra("hash");
                        mUrlG = data.getStringExtra("url");
                        LurlG = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mUrlG).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivImg);
                        break;
                }
                break;
            case 4:
                switch (resultCode) {
                    case 4:
                        chetou = data.getStringExtra("hash");
                        mchetouUrl = data.getStringExtra("url");
                        mchetouLurl = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mchetouUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivChetou);
                        break;
                }
                break;
            case 5:
                switch (resultCode) {
                    case 4:
                        guache = data.getStringExtra("hash");
                        mguacheUrl = data.getStringExtra("url");
                        mguacheLurl = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mguacheUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivGuache);
                        break;
                }
                break;
            case 6:
                switch (resultCode) {
                    case 4:
                        xinshiC = data.getStringExtra("hash");
                        mxinshiCUrl = data.getStringExtra("url");
                        mxinshiCLurl = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mxinshiCUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivXingshiz);
                        break;
                }
                break;
            case 7:
                switch (resultCode) {
                    case 4:
                        xinshiG = data.getStringExtra("hash");
                        mxinshiGUrl = data.getStringExtra("url");
                        mxinshiGLurl = data.getStringExtra("lurl");
                        Picasso.with(mContext).load(mxinshiGUrl).resize(100, 80).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(ivXingshig);
                        break;
                }
                break;
            // The choice returned under "type" is shown in tvChenxing (or tvChechang for request
            // 10). LoadPersonal later reads it back from that text view.
            case 9:
                switch (resultCode) {
                    case 4:
                        mChexing = data.getStringExtra("type");
                        tvChenxing.setText(mChexing);
                        break;
                }
                break;
            case 10:
                switch (resultCode) {
                    case 4:
                        mChechang = data.getStringExtra("type");
                        tvChechang.setText(mChechang);
                        break;
                }
                break;
        }
    }

    /**
     * Copies every input into its field, then checks in a fixed order: the seven slot URLs (slots
     * 1–7), then mName, mCard, mChetouhao, mGuacheHao, mChexing, mChengyunli and mChechang. The
     * first empty value shows its prompt and nothing is sent; mChekuan, mChegao and nicheng may be
     * empty. For example, with every photo uploaded but both etName and etCard blank, only the
     * name prompt appears.
     */
    private void LoadPersonal() {
        mName = etName.getText().toString();
        mCard = etCard.getText().toString();
        mChetouhao = etChetouHao.getText().toString();
        mGuacheHao = etGuacheHao.getText().toString();
        mChexing = tvChenxing.getText().toString();
        mChengyunli = etChengyunli.getText().toString();
        mChechang = tvChechang.getText().toString();
        mChekuan = etChekuan.getText().toString();
        mChegao = etChegao.getText().toString();
        nicheng = etNicheng.getText().toString();
        if (mUrl.equals("")) {
            Toast.makeText(mContext, "请上传手持身份证照", Toast.LENGTH_SHORT).show();
        } else if (mUrlP.equals("")) {
            Toast.makeText(mContext, "请上传驾驶证照", Toast.LENGTH_SHORT).show();
        } else if (mUrlG.equals("")) {
            Toast.makeText(mContext, "请上传道路运输许可证照", Toast.LENGTH_SHORT).show();
        } else if (mchetouUrl.equals("")) {
            Toast.makeText(mContext, "请上传车头照", Toast.LENGTH_SHORT).show();
        } else if (mguacheUrl.equals("")) {
            Toast.makeText(mContext, "请上传挂车照", Toast.LENGTH_SHORT).show();
        } else if (mxinshiCUrl.equals("")) {
            Toast.makeText(mContext, "请上传行驶证车头照", Toast.LENGTH_SHORT).show();
        } else if (mxinshiGUrl.equals("")) {
            Toast.makeText(mContext, "请上传行驶证挂车照", Toast.LENGTH_SHORT).show();
        } else if (mName.equals("")) {
            Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (mCard.equals("")) {
            Toast.makeText(mContext, "请输入身份证号", Toast.LENGTH_SHORT).show();
        } else if (mChetouhao.equals("")) {
            Toast.makeText(mContext, "请输入车头车牌号", Toast.LENGTH_SHORT).show();
        } else if (mGuacheHao.equals("")) {
            Toast.makeText(mContext, "请输入挂车车牌号", Toast.LENGTH_SHORT).show();
        } else if (mChexing.equals("")) {
            Toast.makeText(mContext, "请输入车型", Toast.LENGTH_SHORT).show();
        } else if (mChengyunli.equals("")) {
            Toast.makeText(mContext, "请输入最大承运力", Toast.LENGTH_SHORT).show();
        } else if (mChechang.equals("")) {
            Toast.makeText(mContext, "请输入车长", Toast.LENGTH_SHORT).show();
        } else {
            mLoadingDialog.show();
            // Argument order must match the parameter list of postUserApplyCarryP: the 行驶证车头照
            // and 行驶证挂车照 go as car_driving_licence and trailer_driving_licence, the 车头照 and
            // 挂车照 as headstock_photo and trailer_photo. The token comes from the application
            // object and the platform argument is always "android".
            Call<BaseDictResponse<UserApplypBean>> call = mWxAPI.postUserApplyCarryP(mWxApplication.getUserToken(),"android",mUrl, mUrlP, mUrlG, mName, mCard, mxinshiCUrl, mxinshiGUrl, mchetouUrl, mguacheUrl, mChetouhao, mGuacheHao, mChexing, mChengyunli, mChechang, mChekuan, mChegao, nicheng);
            // The request runs asynchronously, and the loading dialog shown just before stays up
            // until one of the callbacks dismisses it.
            call.enqueue(new WxAPICallback<BaseDictResponse<UserApplypBean>>(mContext) {
                @Override
                public void onSuccess(BaseDictResponse<UserApplypBean> response) {
                    // Reports the submission, hands result code 2 and the shared intent field back
                    // to the caller, then finishes. The dismiss after finish still runs, because
                    // finish does not end this method.
                    Toast.makeText(mContext, "提交成功,等待审核", Toast.LENGTH_SHORT).show();
                    setResult(2, intent);
                    finish();
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onFailed(int errorNo, String errorMsg, int errorType) {
                    // As in the upload callback, only ERROR-type failures show their message; the
                    // activity stays open so the form can be resubmitted.
                    if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * Requests the user's application state with the token and the argument 1, keeping the loading
     * dialog up until either callback runs. onSuccess only closes the dialog; onFailed also shows
     * ERROR-type messages.
     */
    private void LoadUserGetapply() {
        mLoadingDialog.show();
        Call<BaseDictResponse<GetapplyBean>> call = mWxAPI.getUserGetapply(mWxApplication.getUserToken(), 1);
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
