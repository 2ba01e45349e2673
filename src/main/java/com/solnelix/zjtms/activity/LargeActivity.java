/*
 * Displays one image and, unless the list extra is 30, lets the user pick a replacement, shrink
 * it, upload it and show the uploaded copy. Init reads the url and lurl extras and loads whichever
 * applies; the right-hand text opens the media picker, whose result onActivityResult saves as a
 * PNG in the external cache and posts to the upload API. A successful upload replaces mUrl_large
 * and mHash, which the back icon compares against mUrl to choose result code 2 for unchanged or 4
 * for replaced, with the new url and hash.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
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

/**
 * 查看大图，可重新选择图片并上传替换
 */
public class LargeActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @Bind(R.id.imageView)
    ImageView imageView;
    /**
     * mUrl keeps the url received at start; mUrl_large begins equal to it and changes only after a
     * successful upload, so the two differ exactly when a replacement was uploaded.
     */
    private String mUrl;
    private int list;
    private String mUrl_large;
    private String mHash;
    private static final int REQUEST_IMAGE = 100;
    /**
     * Replaced by the launching intent in Init, so results go back on that same intent with its
     * original extras plus any added ones.
     */
    Intent intent = new Intent();
    private String Lurl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("查看大图");
        titleBarTvRight.setText("修改");
        // Defaults to 2 when the extra is absent; only the value 30 hides the modify button and
        // makes back finish without a result.
        list = getIntent().getIntExtra("list", 2);
        if(list==30){
            titleBarTvRight.setVisibility(View.GONE);
        }else{
            titleBarTvRight.setVisibility(View.VISIBLE);
        }
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        intent = getIntent();
        mUrl = intent.getStringExtra("url");
        Lurl = intent.getStringExtra("lurl");
        mUrl_large = mUrl;
        // An empty lurl means the url extra is shown, otherwise lurl is; the lurl extra must be
        // present because equals is called on it, and both loads resize to 400 by 600 dp.
        if(Lurl.equals("")){
            Picasso.with(mContext).load(mUrl).error(R.drawable.img_default).placeholder(R.drawable.img_default).
                    resize(DensityUtils.dip2px(mContext, 400), DensityUtils.dip2px(mContext, 600)).into(imageView);
        }else{
            Picasso.with(mContext).load(Lurl).error(R.drawable.img_default).placeholder(R.drawable.img_default).
                    resize(DensityUtils.dip2px(mContext, 400), DensityUtils.dip2px(mContext, 600)).into(imageView);
        }

    }

    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                if (list == 30) {
                    finish();
                } else {
                    // No upload has succeeded, so code 2 is returned on the launching intent
                    // unchanged.
                    if(mUrl.equals(mUrl_large)){
                        setResult(2,intent);
                        finish();
                    }else{
                        intent.putExtra("url", mUrl_large);
                        intent.putExtra("hash", mHash);
                        // lurl is passed back as received; an upload updates only url and hash.
                        intent.putExtra("lurl", Lurl);
                        setResult(4, intent);
                        finish();
                    }

                }
                break;
            case R.id.titleBar_tv_right:
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                // The selection, not resultCode, decides whether anything happens; a null or empty
                // selection does nothing.
                if(MediaPickerActivity.getMediaItemSelected(data)!=null){
                    ArrayList<MediaItem> mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mMediaSelectedList.size() > 0) {
                        // Only the first selected item is used, decoded with 400 and 600 passed as
                        // size limits before saving.
                        Bitmap bitmap = ImageCompressUtil.compressBySize(mMediaSelectedList.get(0).getPathOrigin(mContext), 400, 600);
                        Uri uri = saveBitmap(bitmap);
                        // saveBitmap returns null when there is no external cache or the write
                        // fails; the toast reports it and the upload is skipped.
                        if (uri == null) {
                            Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        File file = new File(uri.getPath());
                        RequestBody imgFile = RequestBody.create(MediaType.parse("image/png"), file);
                        // The loading dialog shown here is dismissed in both onSuccess and
                        // onFailed.
                        mLoadingDialog.show();
                        Call<BaseDictResponse<FileUploadBean>> call = mWxAPI.postFileUpload(imgFile);
                        call.enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseDictResponse<FileUploadBean> response) {

                                mHash = response.getResult().getHash();
                                mUrl_large = response.getResult().getUrl();
                                Picasso.with(mContext).load(mUrl_large).error(R.drawable.img_default).placeholder(R.drawable.img_default).
                                        resize(DensityUtils.dip2px(mContext, 400), DensityUtils.dip2px(mContext, 600)).into(imageView);
                                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onFailed(int errorNo, String errorMsg, int errorType) {
                                // Only errors of type ERROR show their message, but the dialog is
                                // dismissed for every failure.
                                if (errorType == ERRORTYPE.ERROR.ordinal()) {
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
    private Uri saveBitmap(Bitmap bitmap) {
        Uri uri = null;
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The file name is fixed, so each save overwrites the previous one in the cache.
        File img = new File(cacheDir.getAbsolutePath() + "/avatar.png");
        try {
            FileOutputStream fos = new FileOutputStream(img);
            try {
                // PNG is lossless, so Android ignores the quality value 85.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
            } finally {
                // close runs in finally so the stream is released even if compress or flush
                // throws; the exception still reaches the catches below and uri stays null.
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

}
