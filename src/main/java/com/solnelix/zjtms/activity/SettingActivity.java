/*
 * Builds the system settings screen and dispatches its taps. onCreate inflates the layout,
 * registers the activity with AppManager, binds views and shows the size of the external cache
 * directory. Every tap goes through onViewClicked, which opens the message-settings, feedback or
 * about screens, or shows a confirmation dialog before clearing application data or logging out.
 * The version-check row reads the installed versionName, asks mWxAPI for an upgrade, and shows
 * either a dialog with the changelog and a link button or a toast. The dialog fields are shared by
 * all three dialog flows, and each new dialog overwrites the last.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.dialog.CustomAlertDialog;
import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.manager.DataCleanManager;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.util.FileUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.MessageCheckpushBean;
import com.solnelix.zjtms.bean.PackageBean;
import com.solnelix.zjtms.bean.UpgradeBean;
import com.solnelix.zjtms.bean.UserInfoBean;
import com.solnelix.zjtms.http.WxAPICallback;

import retrofit2.Call;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.system_setting_layout_clear_cache)
    RelativeLayout systemSettingLayoutClearCache;
    @Bind(R.id.system_setting_feedback)
    RelativeLayout systemSettingFeedback;
    @Bind(R.id.system_setting_about_ftx)
    RelativeLayout systemSettingAboutFtx;
    @Bind(R.id.system_setting_update)
    RelativeLayout systemSettingUpdate;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.system_setting_message)
    RelativeLayout systemSettingMessage;
    @Bind(R.id.cache_size_text)
    TextView cacheSizeText;

    UserInfoBean userInfo;
    MessageCheckpushBean messageCheckpushBean;
    /**
     * Set by a successful version check. The link button's listener reads it later to get the
     * package URL.
     */
    PackageBean packageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        // Registering here lets the logout flow's finishAllActivity close this screen along with
        // the others.
        AppManager.getAppManager().addActivity(this);
        // Binding must come before Init, because Init writes to the bound title, icon and
        // cache-size views.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("系统设置");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // The cache label measures only the external cache directory, and getReadableSize turns
        // the byte count into display text.
        cacheSizeText.setText(FileUtils.getReadableSize(FileUtils.getFolderSize(mContext.getExternalCacheDir())));
    }

    /**
     * Shared by the clear-cache, logout and version dialogs. The inner listeners read these fields
     * when they run, not when they are created, so they dismiss whichever dialog was stored last.
     */
    CustomAlertDialog customAlertDialog;
    Dialog dialog;

    /**
     * Handles the seven ids the view binder wires. The view binder's debouncing listeners call
     * this method, not these annotations.
     */
    @OnClick({R.id.tv_enter, R.id.system_setting_message, R.id.system_setting_layout_clear_cache, R.id.system_setting_feedback, R.id.system_setting_update, R.id.system_setting_about_ftx, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.system_setting_message://消息设置
                startActivity(new Intent(mContext, MessageSettingActivity.class));
                break;
            case R.id.system_setting_layout_clear_cache://清除缓存
                customAlertDialog = new CustomAlertDialog(this);
                dialog = customAlertDialog.showDialog("提示\n\n你确定要清空缓存吗？", "取消", "确定", true);
                // The confirm button's listener is replaced after showDialog returns, so the
                // action runs only on confirm, and the dialog is dismissed by hand afterwards.
                dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the application data given the context and package resource path.
                        // The label below is set to a fixed zero string, not measured again.
                        DataCleanManager.cleanApplicationData(mContext, getPackageResourcePath());
                        cacheSizeText.setText("0.00MB");
                        Toast.makeText(mContext, "清除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.system_setting_feedback://反馈
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;

            // This row opens AboutActivity. The version check is bound to the
            // system_setting_about_ftx id below.
            case R.id.system_setting_update:
                startActivity(new Intent(mContext, AboutActivity.class));

                break;
            case R.id.system_setting_about_ftx://版本检测
                LoadVersionCheck();
                break;
            case R.id.tv_enter://登出 账号
                customAlertDialog = new CustomAlertDialog(this);
                dialog = customAlertDialog.showDialog("提示\n\n你确定要退出吗？", "取消", "确定", true);
                dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All registered activities, this one included, are finished before the
                        // login screen starts. The start still works because finish only schedules
                        // the teardown.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(mContext, LoginActivity.class));
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.titleBar_iv_left:
                finish();
                break;

        }
    }

    /**
     * Falls back to the version string "1.0" when the package lookup throws. Otherwise the
     * installed versionName is sent with the platform name and a device type of 2.
     */
    private void LoadVersionCheck() {
        String version = "1.0";
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The shared loading dialog is shown before the async call, and onSuccess and onFailed
        // each dismiss it.
        mLoadingDialog.show();
        int devicetype = 2;
        Call<BaseDictResponse<UpgradeBean>> call = mWxAPI.getVersionCheck(version, "android", devicetype);
        call.enqueue(new WxAPICallback<BaseDictResponse<UpgradeBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UpgradeBean> response) {
                // A null version in the result means no newer package. That branch only shows a
                // toast with the up-to-date text.
                packageBean = response.getResult().getVersion();

                mLoadingDialog.dismiss();
                String text = "已经是最新版本";
                if (packageBean != null) {
                    // The changelog comes as HTML. fromHtml followed by toString drops the markup,
                    // so the dialog shows plain text.
                    text = Html.fromHtml(packageBean.getChangelog()).toString();
                    customAlertDialog = new CustomAlertDialog(SettingActivity.this);
                    dialog = customAlertDialog.showDialog("发现新版本: " + packageBean.getVersion() + "\n\n" + text, "更新", "取消", true);
                    // The alert_btn_enter button only closes the dialog.
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });

                    // The alert_btn_cancle button hands the package URL to the system with
                    // ACTION_VIEW. It does not dismiss the dialog.
                    dialog.findViewById(R.id.alert_btn_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (packageBean != null) {
                                packageBean.getPackage_url();
                                Uri uri = Uri.parse(packageBean.getPackage_url());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int errorno, String errormsg, int errortype) {
                // Only errors whose type matches ERRORTYPE.ERROR's ordinal get a toast. Other
                // error types stay silent, but the loading dialog is still dismissed.
                if (errortype == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errormsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }


}
