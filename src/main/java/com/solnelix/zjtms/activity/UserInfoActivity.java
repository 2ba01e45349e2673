/*
 * Shows and edits the signed-in user's profile for one of several account kinds, chosen by the
 * "person" intent extra. onCreate binds the views and calls Init, which fills the rows from the
 * cached UserInfoBean and shows or hides rows for each kind. Clicks go through onViewClicked: the
 * name dialog calls LoadName, and the city picker calls LoadAddress. The avatar dialog starts the
 * camera or a media picker; onActivityResult scales and saves the result to one cache file, then
 * uploads it through LoadFile, which passes the returned hash to LoadAvatar. Each successful
 * update sets type to 2, and leaving through the back icon then returns result code 2 to the
 * caller.
 */
package com.solnelix.zjtms.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.solnelix.wxbaselibrary.util.FileUtils;
import com.solnelix.wxbaselibrary.view.MImageView;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.AvatarBean;
import com.solnelix.zjtms.bean.FileUploadBean;
import com.solnelix.zjtms.bean.UserInfoBean;
import com.solnelix.zjtms.bean.UserUpdeteBean;
import com.solnelix.zjtms.dialog.CityPickerDialog;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.ImageCompressUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class UserInfoActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on these and on
     * REQUEST_IMAGE, so all four values must stay distinct.
     */
    public static final int CAMERA_CODE = 1; //照相片
    public static final int CROP_CODE = 3; //裁剪
    public static final int PICTURES_CODE = 2;//相册
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.iv_logo)
    MImageView ivLogo;
    @Bind(R.id.userinfo_img)
    LinearLayout userinfoImg;
    @Bind(R.id.nicheng)
    TextView nicheng;
    @Bind(R.id.layout_name)
    LinearLayout layoutName;
    @Bind(R.id.jiancheng)
    TextView jiancheng;
    @Bind(R.id.layout_jianchen)
    LinearLayout layoutJianchen;
    @Bind(R.id.xingming)
    TextView xingming;
    @Bind(R.id.layout_xingming)
    LinearLayout layoutXingming;
    @Bind(R.id.mingchen)
    TextView mingchen;
    @Bind(R.id.layout_mingchen)
    LinearLayout layoutMingchen;
    @Bind(R.id.xingbie)
    TextView xingbie;
    @Bind(R.id.layout_xingbie)
    LinearLayout layoutXingbie;
    @Bind(R.id.qiyediqu)
    TextView qiyediqu;
    @Bind(R.id.layout_qiyediqu)
    LinearLayout layoutQiyediqu;
    @Bind(R.id.shenfenz)
    TextView shenfenz;
    @Bind(R.id.layout_shenfenz)
    LinearLayout layoutShenfenz;
    @Bind(R.id.lianxiren)
    TextView lianxiren;
    @Bind(R.id.layout_lianxiren)
    LinearLayout layoutLianxiren;
    @Bind(R.id.mobile)
    TextView mobile;
    @Bind(R.id.layout_mobile)
    LinearLayout layoutMobile;
    @Bind(R.id.diqu)
    TextView diqu;
    @Bind(R.id.layout_diqu)
    LinearLayout layoutDiqu;
    @Bind(R.id.xukehao)
    TextView xukehao;
    @Bind(R.id.layout_xukehao)
    LinearLayout layoutXukehao;
    @Bind(R.id.xiuga_pwd)
    LinearLayout xiugaPwd;
    @Bind(R.id.layout_qurenzheng)
    LinearLayout layoutQurenzheng;
    @Bind(R.id.renzhe_status)
    TextView renzheStatus;
    @Bind(R.id.shoukuanname)
    TextView shoukuanname;
    @Bind(R.id.layout_shoukuanname)
    LinearLayout layoutShoukuanname;
    @Bind(R.id.zhuanghuid)
    TextView zhuanghuid;
    @Bind(R.id.layout_zhanghuid)
    LinearLayout layoutZhanghuid;
    @Bind(R.id.kaihuhang)
    TextView kaihuhang;
    @Bind(R.id.layout_kaihuhang)
    LinearLayout layoutKaihuhang;
    @Bind(R.id.background)
    View background;
    @Bind(R.id.layout_bank)
    LinearLayout layoutBank;
    @Bind(R.id.iv_renzhen)
    ImageView ivRenzhen;
    @Bind(R.id.view_img)
    View viewImg;
    @Bind(R.id.view_one)
    View viewOne;
    @Bind(R.id.view_two)
    View viewTwo;
    @Bind(R.id.view_diqu)
    View viewDiqu;
    /**
     * The name and avatar dialogs share builder and dialog, and each opening replaces them. Their
     * button listeners read the dialog field when clicked, so they dismiss whichever dialog is
     * current.
     */
    AlertDialog.Builder builder;
    Dialog dialog,cityDialog;
    /**
     * Starts as the launching intent in Init. The password click replaces it, and setResult hands
     * back whichever intent it holds when type is 2.
     */
    Intent intent;
    UserInfoBean userInfoBean;
    /**
     * Selects the layout variant: 1, 2, 3 or any other value. It is read once in Init and defaults
     * to 1 when the extra is missing.
     */
    private int person;
    /**
     * Becomes 2 after a successful avatar, name or address update; only then does leaving set
     * result code 2.
     */
    private int type = 1;//判断用户操作更新

    /**
     * Created on the first region click and then reused by both region rows.
     */
    CityPickerDialog cityPickerDialog;
    /**
     * Region ids from the picker, split on "-"; LoadAddress sends its first three entries.
     */
    String[] cityIdQ;
    /**
     * Request code for the media picker, distinct from the three codes above.
     */
    private static final int REQUEST_IMAGE = 100;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind can find views in it, and
     * Init reads those bound fields, so it runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        Init();
    }

    /**
     * Reads the extra and the cached user, then branches four ways. Each branch sets the title and
     * fills or hides rows; rows a branch does not touch keep their layout defaults.
     */
    private void Init() {
        intent = getIntent();
        person = intent.getIntExtra("person", 1);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        userInfoBean = mWxApplication.getUserInfo();
        // getAvatar() must not be null here, because equals is called on it. An empty string shows
        // the default image with no network load.
        if (userInfoBean.getAvatar().equals("")) {
            ivLogo.setImageResource(R.mipmap.img_default);
        } else {
            // Picasso loads the image asynchronously and shows img_default both while loading and
            // on failure.
            Picasso.with(mContext).load(userInfoBean.getAvatar()).error(R.mipmap.img_default).placeholder(R.mipmap.img_default).into(ivLogo);
        }
        if (person == 1) {
            titleBarTvTitle.setText("个人资料");
            nicheng.setText(userInfoBean.getNickname());
            // When is_operation is 1, the name overwrites the nickname set just above, so this row
            // shows getName().
            if (userInfoBean.getIs_operation()==1){
                nicheng.setText(userInfoBean.getName());
            }
            xingming.setText(userInfoBean.getName());
            diqu.setText(userInfoBean.getAddress());
            shenfenz.setText(userInfoBean.getIdcard());
            // Gender code 1 and code 2 each map to their own label; any other value, including 0,
            // falls to the third label.
            if (userInfoBean.getGender() == 1) {
                xingbie.setText("男");
            } else if (userInfoBean.getGender() == 2) {
                xingbie.setText("女");
            } else {
                xingbie.setText("未知");
            }
            ivRenzhen.setImageResource(R.mipmap.ic_more);
            mobile.setText(userInfoBean.getMobile());
        } else if (person == 2) {
            titleBarTvTitle.setText("企业资料");
            layoutName.setVisibility(View.GONE);
            layoutXingming.setVisibility(View.GONE);
            layoutXingbie.setVisibility(View.GONE);
            layoutShenfenz.setVisibility(View.GONE);
            layoutDiqu.setVisibility(View.GONE);
            renzheStatus.setText("企业承运人");
            layoutJianchen.setVisibility(View.VISIBLE);
            layoutMingchen.setVisibility(View.VISIBLE);
            layoutQiyediqu.setVisibility(View.VISIBLE);
            layoutLianxiren.setVisibility(View.VISIBLE);
            layoutXukehao.setVisibility(View.VISIBLE);
            jiancheng.setText(userInfoBean.getNickname());
            mingchen.setText(userInfoBean.getName());
            lianxiren.setText(userInfoBean.getLink_man());
            xukehao.setText(userInfoBean.getTransport_licence_id());
            qiyediqu.setText(userInfoBean.getAddress());
            layoutQurenzheng.setEnabled(false);
            mobile.setText(userInfoBean.getLink_way());
        } else if (person == 3) {
            titleBarTvTitle.setText("个人资料");
            nicheng.setText(userInfoBean.getNickname());
            xingming.setText(userInfoBean.getName());
            layoutXingbie.setVisibility(View.GONE);
            shenfenz.setText(userInfoBean.getIdcard());
            layoutKaihuhang.setVisibility(View.VISIBLE);
            kaihuhang.setText(userInfoBean.getOpen_bank());
            layoutZhanghuid.setVisibility(View.VISIBLE);
            zhuanghuid.setText(userInfoBean.getBank_card());
            layoutShoukuanname.setVisibility(View.VISIBLE);
            shoukuanname.setText(userInfoBean.getAccount_name());
            background.setVisibility(View.GONE);
            layoutQurenzheng.setVisibility(View.GONE);
            layoutBank.setVisibility(View.VISIBLE);
            viewImg.setVisibility(View.GONE);
            viewDiqu.setVisibility(View.VISIBLE);
            diqu.setText(userInfoBean.getAddress());
            mobile.setText(userInfoBean.getMobile());
        } else {
            titleBarTvTitle.setText("个人资料");
            mobile.setText(userInfoBean.getMobile());
            nicheng.setText(userInfoBean.getMobile());
            diqu.setText(userInfoBean.getAddress());
            layoutXingming.setVisibility(View.GONE);
            layoutXingbie.setVisibility(View.GONE);
            layoutShenfenz.setVisibility(View.GONE);
            viewOne.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
            viewImg.setVisibility(View.GONE);
            renzheStatus.setText("去认证");
        }
    }


    /**
     * One handler serves nine ids. The binder wraps it in a debounced listener, so rapid repeated
     * taps reach it once.
     */
    @OnClick({R.id.iv_logo, R.id.userinfo_img, R.id.layout_qiyediqu, R.id.layout_diqu, R.id.xiuga_pwd, R.id.layout_qurenzheng, R.id.titleBar_iv_left, R.id.layout_name, R.id.layout_jianchen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
            // The avatar image and its row open the same chooser.
            case R.id.userinfo_img:
                xiugaitouxiang();
                break;
            case R.id.layout_qiyediqu:
                // Both region rows share one picker. Each click registers a new confirm listener
                // on the shown dialog's button, replacing the previous one, so the row clicked
                // last decides which text view is updated.
                if (cityPickerDialog == null) {
                    cityPickerDialog = new CityPickerDialog(UserInfoActivity.this);
                }
                cityDialog =  cityPickerDialog.showDialog();
                cityDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id string is split on "-"; for example "a-b-c" gives three entries,
                        // which LoadAddress sends as its three region parameters. The display
                        // string has its dashes removed before it is shown.
                        cityIdQ = cityPickerDialog.getAddrId().split("-");
                        qiyediqu.setText(cityPickerDialog.getAddrString().replace("-",""));
                        cityDialog.dismiss();
                        if(cityIdQ==null){
                            Toast.makeText(mContext,"请选择地区",Toast.LENGTH_SHORT).show();
                        }else{
                            LoadAddress();
                        }
                    }
                });

                break;
            case R.id.layout_diqu:
                if (cityPickerDialog == null) {
                    cityPickerDialog = new CityPickerDialog(UserInfoActivity.this);

                }
                cityDialog =  cityPickerDialog.showDialog();
                cityDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cityIdQ = cityPickerDialog.getAddrId().split("-");
                        // Same flow as the company region row, except the text lands in diqu.
                        diqu.setText(cityPickerDialog.getAddrString().replace("-", ""));
                        cityDialog.dismiss();
                        if(cityIdQ==null){
                            Toast.makeText(mContext,"请选择地区",Toast.LENGTH_SHORT).show();
                        }else{
                            LoadAddress();
                        }
                    }
                });
                    break;
            case R.id.layout_name:
            case R.id.layout_jianchen:
                // Both rows open the same dialog; xiugainame uses person to choose the hint and
                // the note text.
                xiugainame();
                break;
            case R.id.xiuga_pwd:
                intent = new Intent(mContext, ChangePwdActivity.class);
                intent.putExtra("tiaozhuan","user");
                startActivity(intent);
                break;
            case R.id.layout_qurenzheng:
            case R.id.titleBar_iv_left:
                // Result code 2 is set only after a successful update; otherwise the activity
                // finishes with the result set earlier, which by default is RESULT_CANCELED.
                if (type == 2) {
                    UserInfoActivity.this.setResult(2, intent);
                }
                finish();
                break;
        }
    }

    /**
     * The buttons are wired before the dialog exists; their listeners read the dialog field at
     * click time, after it has been created below.
     */
    private void xiugainame() {

        LinearLayout log = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_nickname, null);// 得到加载view
        final EditText pwd = (EditText) log.findViewById(R.id.et_pwd);
        TextView tishi = (TextView) log.findViewById(R.id.tishi);
        // Company accounts (person 2) edit the short-name row, and all other kinds edit the
        // nickname row. The row's current text becomes the hint.
        if (person != 2) {
            pwd.setHint(nicheng.getText().toString());
            tishi.setText("温馨提示: 填写后浏览页面显示昵称");
        } else {
            pwd.setHint(jiancheng.getText().toString());
            tishi.setText("温馨提示: 填写后浏览页面显示企业简称");
        }
        Button enter = (Button) log.findViewById(R.id.tv_enter);
        Button quxiao = (Button) log.findViewById(R.id.tv_quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the text exactly as typed, including an empty string. The row label
                // changes only from the server's reply in LoadName.
                LoadName(pwd.getText().toString());
                dialog.dismiss();
            }
        });
        builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        // setContentView is called after show, once the AlertDialog has built its window, so the
        // custom layout replaces the dialog's default content.
        dialog.show();
        dialog.setContentView(log);
        dialog.setCanceledOnTouchOutside(false);
        // 让对话框内的输入框能获取焦点并弹出软键盘
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Requests the soft keyboard as soon as the dialog appears.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * The camera option returns through CAMERA_CODE and the gallery option through REQUEST_IMAGE;
     * both are handled in onActivityResult.
     */
    private void xiugaitouxiang() {
        LinearLayout log = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_xiugaiimg, null);// 得到加载view
        LinearLayout paizhao = (LinearLayout) log.findViewById(R.id.layout_paizhao);
        LinearLayout tuku = (LinearLayout) log.findViewById(R.id.layout_bendi);
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no output extra, the camera returns only a small thumbnail bitmap in the
                // "data" extra, and that is what the CAMERA_CODE branch reads.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_CODE);
                dialog.dismiss();
            }
        });
        tuku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //相册
                MediaPickerActivity.open(UserInfoActivity.this, REQUEST_IMAGE,
                        MediaOptions.createDefault());
                dialog.dismiss();
            }
        });
        builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        dialog.show();
        dialog.setContentView(log);
    }

    /**
     * 将uri指向的图片保存为本地文件，返回该文件的uri
     */
    private Uri covertUri(Uri uri) {
        // Stays null on any I/O failure, and the PICTURES_CODE branch checks for that before
        // cropping.
        Uri uri1 = null;
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            uri1 = saveBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri1;
    }

    /**
     * 将bitmap转为uri
     */

    private Uri saveBitmap(Bitmap bitmap) {
        // Every call writes the same avatar.png in the app's external cache and overwrites the
        // previous image, so a Uri returned earlier now points at the newest bitmap.
        Uri uri = null;
        File cacheDir = mContext.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable; callers treat a
        // null Uri as nothing to upload.
        if (cacheDir == null) {
            return null;
        }
        File img = new File(cacheDir.getAbsolutePath() + "/avatar.png");
        try {
            FileOutputStream fos = new FileOutputStream(img);
            try {
                // PNG is lossless, so the quality value 85 has no effect on the output.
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


    /**
     * 开始裁切图片
     */
    private void startImageZoom(Uri uri) {
        Log.d("===", uri.toString());
        // Uses the implicit crop action. The extras ask for a 1:1 crop scaled to 150 by 150 as
        // PNG, written back to the same uri and also returned as a bitmap in "data", which the
        // CROP_CODE branch reads first.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//裁剪比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);//裁剪尺寸
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());// 返回格式
        intent.putExtra("output", uri);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_CODE);
    }

    /**
     * 上传bitmap
     */
    private void sendImage(Bitmap bitmap) {
        // Writes the bitmap to the cache file and uploads that file; it returns quietly when no
        // cache directory is available.
        Uri uri = saveBitmap(bitmap);
        if (uri == null) {
            return;
        }
        File file = new File(uri.getPath());
        // The body reads the file when the request is sent, so the file must still hold this image
        // when the upload runs.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("image/png"), file);

        LoadFile(requestBody);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is never read; each branch relies on data and its contents being non-null
        // instead.
        switch (requestCode) {
            /**
             * 调用相机
             */
            case CAMERA_CODE:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The camera thumbnail is saved and uploaded as is, with no cropping or
                        // rotation.
                        Bitmap picture = (Bitmap) extras.getParcelable("data");

                        //将bitmap转换为uri
                        Uri uri = picture == null ? null : saveBitmap(picture);
                        if (uri != null) {
                            File file = new File(uri.getPath());
                            RequestBody requestBody =
                                    RequestBody.create(MediaType.parse("image/png"), file);
                            LoadFile(requestBody);
                        }
                    }
                }

                break;
            /**
             * 访问相册
             */
            case PICTURES_CODE:
                // Copies the picked image to the cache file and sends it to the crop screen, whose
                // result comes back under CROP_CODE.
                if (data != null) {
                    Uri uri = data.getData();
                    Uri fileUri = covertUri(uri);
                    // 开始裁减图片
                    if (fileUri != null) {
                        startImageZoom(fileUri);
                    }
                }

                break;
            case CROP_CODE:
                if (data != null) {
                    // Prefers the bitmap returned in "data" and falls back to decoding the uri the
                    // crop screen returned.
                    Bitmap picture = data.getParcelableExtra("data");
                    if (picture == null) {
                        picture = FileUtils.getBitmapFromUri(mContext, data.getData());
                    }
                    // The new image shows at once, before the upload finishes; LoadAvatar later
                    // reloads it from the server's url.
                    ivLogo.setImageBitmap(picture);
                    sendImage(picture);
                }
                break;
            case REQUEST_IMAGE:

                // A null list from the picker means nothing was selected, and the method falls
                // through to break.
                if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                    ArrayList<MediaItem> mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
                    if (mMediaSelectedList.size() > 0) {
                        // Only the first selected item is used. Its EXIF orientation is read from
                        // the original file, then the image is decoded scaled toward 300 by 300
                        // and rotated upright before it is saved and uploaded.
                        int degree = readPictureDegree(mMediaSelectedList.get(0).getPathOrigin(mContext));
                        Bitmap bitmap = ImageCompressUtil.compressBySize(mMediaSelectedList.get(0).getPathOrigin(mContext), 300, 300);
                        Bitmap bitmap1 = toturn(bitmap, degree);
                        Uri uri = saveBitmap(bitmap1);
                        if (uri != null) {
                            File file = new File(uri.getPath());
                            RequestBody requestBody =
                                    RequestBody.create(MediaType.parse("image/png"), file);
                            LoadFile(requestBody);
                        }
                        // After an upload this break reaches super.onActivityResult, while an
                        // empty selection returns just below without calling it.
                        break;
                    }
                    return;
                }

                break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 通过uri返回文件的绝对路径
     */
    public String getAbsolutePath(final Context context, final Uri uri) {
        // Returns null for a null uri. For a file uri or one with no scheme the result is the uri
        // path; for a content uri it is the DATA column of the first row. Any other scheme, or a
        // query with no row or no such column, gives null.
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * @param path 图片路径
     * @return int  图片旋转角度
     */
    public static int readPictureDegree(String path) {
        // Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Flipped or transposed
        // orientations and a missing tag fall to 0, and an unreadable file is logged and also
        // gives 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Rotates clockwise by degree. createBitmap recomputes the bounds, so 90 or 270 swaps the
     * sides (300x200 becomes 200x300), and the filter flag smooths the result. A degree of 0 gives
     * an identity matrix.
     */
    public static Bitmap toturn(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree); /*按角度旋转*/
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * First of two requests for the avatar: it posts the file body and, on success, passes the
     * returned hash to LoadAvatar for the second request.
     */
    private void LoadFile(RequestBody requestBody) {
        mLoadingDialog.show();
        Call<BaseDictResponse<FileUploadBean>> call = mWxAPI.postFileUpload(requestBody);
        call.enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                LoadAvatar(response.getResult().getHash());

                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR show a toast; the other types just dismiss the loader.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends the upload hash with the user token and the "android" platform string. On success it
     * loads the server's avatar url into ivLogo and sets type to 2.
     */
    private void LoadAvatar(String hash) {
        mLoadingDialog.show();
        Call<BaseDictResponse<AvatarBean>> call = mWxAPI.postUserAvatar(mWxApplication.getUserToken(), "android", hash);
        call.enqueue(new WxAPICallback<BaseDictResponse<AvatarBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<AvatarBean> response) {
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                Picasso.with(mContext).load(response.getResult().getAvatar()).error(R.mipmap.img_default).placeholder(R.mipmap.img_default).into(ivLogo);
                type = 2;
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

    private void LoadName(String name) {
        mLoadingDialog.show();
        // Passes the name with empty strings in the three region parameters; LoadAddress fills
        // those and sends an empty name in turn.
        Call<BaseDictResponse<UserUpdeteBean>> call = mWxAPI.postUserUpdate(mWxApplication.getUserToken(), "android", name, "", "", "");
        call.enqueue(new WxAPICallback<BaseDictResponse<UserUpdeteBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UserUpdeteBean> response) {
                // The returned nickname goes to the row that matches the layout: jiancheng for
                // person 2, nicheng otherwise.
                if (person != 2) {
                    nicheng.setText(response.getResult().getNickname());
                } else {
                    jiancheng.setText(response.getResult().getNickname());
                }
                type = 2;
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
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

    private void LoadAddress() {
        mLoadingDialog.show();
        // Sends the first three entries of cityIdQ with an empty name. cityIdQ needs at least
        // three entries, or the array access throws before any request is made.
        Call<BaseDictResponse<UserUpdeteBean>> call = mWxAPI.postUserUpdate(mWxApplication.getUserToken(), "android", "", cityIdQ[0], cityIdQ[1], cityIdQ[2]);
        call.enqueue(new WxAPICallback<BaseDictResponse<UserUpdeteBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UserUpdeteBean> response) {
                // The region text was already set when the picker closed, so success only confirms
                // the change and sets type.
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                type = 2;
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
