/*
 * Runs the splash screen: it binds the views, prepares a five-second countdown, and asks the
 * server for welcome ads and version info using the installed versionName. Ads returned by the
 * server go into a slider that replaces the static image. If a newer version is reported, an
 * update dialog holds back the countdown, and a mandatory update blocks it. Otherwise the
 * countdown starts at once. goHome is the exit reached from the countdown finishing, a tap on the
 * enter label or a failed request, and it opens login or main depending on stored user info.
 */
package com.solnelix.zjtms.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.AdBean;
import com.solnelix.zjtms.bean.PackageBean;
import com.solnelix.zjtms.bean.UpgradeBean;
import com.solnelix.zjtms.http.WxAPICallback;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.sliderLayout)
    SliderLayout sliderLayout;
    @Bind(R.id.tv_enter)
    TextView tvEnter;


    /**
     * Built in onCreate but started only once the welcome-ad response arrives or the update dialog
     * is cancelled; goHome cancels it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // 5000 ms in total, ticking every 1000 ms. The label appears on the first tick and shows
        // whole seconds left by integer division, so 3400 ms left shows "3s".
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvEnter.setVisibility(View.VISIBLE);
                tvEnter.setText("立即体验( " + millisUntilFinished / 1000 + "s )");
            }

            @Override
            public void onFinish() {
                goHome();
            }
        };


        // Runs after binding and timer creation because its callbacks use both the views and
        // countDownTimer.
        getWelcomeAd();


    }


    /**
     * Time of the last back press; starting at 0 means the first press always falls outside the
     * 1000 ms window and only shows the toast.
     */
    private long mTouchTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms exit the app. A press at t followed by one at t+800 exits,
        // while one at t+1500 only shows the toast again and resets the window.
        if (System.currentTimeMillis() - mTouchTime <= 1000) {
            finish();
            // 清空栈
            AppManager.getAppManager().AppExit(this);

        } else {
            Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
            mTouchTime = System.currentTimeMillis();
        }
    }

    @OnClick(R.id.tv_enter)
    public void onClick() {
        goHome();
    }

    private void getWelcomeAd() {
        // Fallback sent to the server when the package lookup throws.
        String version = "1.0";
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            version = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mWxAPI.getWelcomeAd(version, "android", "2")
                .enqueue(new WxAPICallback<BaseDictResponse<UpgradeBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UpgradeBean> response) {
                // Held final so the dialog's cancel handler can reuse the ad count when restarting
                // auto-cycle.
                final int size = response.getResult().getAd().size();
                if (size > 0) {

                    sliderLayout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    for (AdBean adBean : response.getResult().getAd()) {
                        DefaultSliderView defaultSliderView = new DefaultSliderView(SplashActivity.this);
                        defaultSliderView
                                .image(adBean.getImg())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                        // Each slide carries its own URL in its bundle, and the click handler
                        // reads it back from the clicked slider, so every slide opens its own
                        // link.
                        defaultSliderView.bundle(new Bundle());
                        defaultSliderView.getBundle().putString("url", adBean.getUrl());
                        defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                startActivity(new Intent(SplashActivity.this, WebActivity.class).putExtra("url", slider.getBundle().getString("url")));
                            }
                        });
                        sliderLayout.addSlider(defaultSliderView);
                    }

                    // A single ad hides the page indicator and keeps the default duration, while
                    // two or more show the indicator and cycle every 3000 ms.
                    if (size == 1) {
                        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                    } else {
                        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
                        sliderLayout.setDuration(3000);
                    }


                    // Kept still until the update decision below; auto-cycle restarts only when
                    // there are two or more ads and no dialog is pending.
                    sliderLayout.stopAutoCycle();

                }

                // An update counts as found only when the version object and its version string
                // are both non-null.
                final PackageBean packageInfo = response.getResult().getVersion();
                //  有更新
                if (packageInfo != null && packageInfo.getVersion() != null) {
                    // 发现新的版本
                    String message = Html.fromHtml(packageInfo.getChangelog()).toString();
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setTitle(String.format("发现新版本: %s", packageInfo.getVersion()));
                    builder.setMessage(message);
                    builder.setNegativeButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (packageInfo != null) {
                                Uri uri = Uri.parse(packageInfo.getPackage_url());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });

                    //是否强制更新
                    if (packageInfo.isIs_must()) {
                        builder.setCancelable(false);
                    } else {
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Same resume step as the no-update branch, run only after the
                                // user declines the optional update.
                                if (size > 1) sliderLayout.startAutoCycle();
                                countDownTimer.start();

                            }
                        });
                    }
                    builder.create().show();
                    sliderLayout.stopAutoCycle();
                } else {
                    if (size > 1) sliderLayout.startAutoCycle();
                    countDownTimer.start();
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // On any failure the countdown is skipped and the app moves straight on.
                goHome();
            }
        });

    }

    /**
     * 进入主页面
     */
    private void goHome() {
        // Stopping the slider and cancelling the timer here keeps onFinish from calling goHome a
        // second time after the enter label was tapped.
        if (sliderLayout != null) {
            sliderLayout.removeAllSliders();
            sliderLayout.stopAutoCycle();
        }

        if (countDownTimer != null) countDownTimer.cancel();

        // Null user info sends the user to login; otherwise they go straight to the main screen.
        if (mWxApplication.getUserInfo() == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        // Finishing removes the splash so back from the next screen doesn't return here.
        finish();
    }


}
