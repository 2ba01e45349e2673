/*
 * Hosts the app's main screen: a bottom bar of tabs plus a cargo button that swap five fragments
 * in one container, a double-press-to-exit back handler, and a runtime request for four
 * permissions. onCreate builds the fragments and selects the home tab by simulating a click, so
 * every tab change goes through onClick, then switchFragment, which tracks mCurrentFragment and
 * hides or shows fragments instead of replacing them. changeView hides the offer tab and cargo
 * button by the user's role and is rerun when the user-center fragment reports a role switch.
 * onStart asks for missing permissions, and onRequestPermissionsResult reacts to each denial,
 * sending the user to the app settings screen at most once per result.
 */
package com.solnelix.zjtms.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.manager.AppManager;
import com.solnelix.wxbaselibrary.view.TabView;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.fragment.CargoFragment;
import com.solnelix.zjtms.fragment.HomeFragment;
import com.solnelix.zjtms.fragment.OfferFragment;
import com.solnelix.zjtms.fragment.ShopFragment;
import com.solnelix.zjtms.fragment.UserCenterFragment;

public class MainActivity extends BaseActivity {

    @Bind(R.id.tab_home)
    TabView tabHome;
    @Bind(R.id.tab_shop)
    TabView tabShop;
    @Bind(R.id.tab_offer)
    TabView tabOffer;
    @Bind(R.id.tab_usercenter)
    TabView tabUsercenter;
    @Bind(R.id.iv_cargo)
    ImageView ivCargo;
    @Bind(R.id.tv_cargo)
    TextView tvCargo;
    @Bind(R.id.layout_cargo)
    LinearLayout layoutCargo;

    HomeFragment mHomeFragment;
    ShopFragment mShopFragment;
    CargoFragment mCargoFragment;
    OfferFragment mOfferFragment;
    UserCenterFragment mUserCenterFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press never exits.
     */
    private long mTouchTime = 0;

    //权限申请
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA};
    /**
     * The fragment now visible in R.id.frameLayout, or null before the first switch;
     * switchFragment is its only writer.
     */
    Fragment mCurrentFragment;

    /**
     * Used both to request permissions and to start the settings screen, so its value only has to
     * match between onStart and onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSION = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getAppManager().addActivity(this);
        // Must precede tabHome.callOnClick below, because the click listener is only attached by
        // the bind.
        ButterKnife.bind(this);
        // After recreation the framework restores the old fragments into the container, but new
        // instances are built below and switchFragment starts with mCurrentFragment null; removing
        // the restored ones keeps them from staying attached alongside the fresh ones.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null) {
                    restored.remove(f);
                }
            }
            restored.commit();
        }
        mHomeFragment = new HomeFragment();
        mShopFragment = new ShopFragment();
        mCargoFragment = new CargoFragment();
        mOfferFragment = new OfferFragment();
        mUserCenterFragment = new UserCenterFragment();
        // Goes through the tab's click listener into onClick, which adds mHomeFragment as the
        // first fragment; the fragments must already exist at this point.
        tabHome.callOnClick();


        // Lets the cargo fragment jump to the offer tab with the same selection state a real tap
        // would give.
        mCargoFragment.setOnGoOfferListener(new CargoFragment.GoOfferListener() {
            @Override
            public void goOfferFragment() {
                tabOffer.callOnClick();
            }
        });

        // On a role change, the tab visibility here and the home fragment's own view are both
        // refreshed.
        mUserCenterFragment.setOnRoleSwitchListener(new UserCenterFragment.RoleSwitchListener() {
            @Override
            public void onRoleSwitch() {
                changeView();
                mHomeFragment.changeView();
            }
        });
        changeView();
    }

    /**
     * Keeps every fragment that has been shown attached and toggles visibility, so a fragment
     * keeps its view state between tabs. Trace: first call with Home adds it; then Offer, not yet
     * added, hides Home and adds Offer; back to Home hides Offer and shows Home. Passing the
     * fragment already current returns early and changes nothing.
     */
    private void switchFragment(Fragment fragment) {
        if (mCurrentFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
        } else if (mCurrentFragment != fragment) {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).add(R.id.frameLayout, fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).show(fragment).commit();
            }
        } else {
            return;
        }
        // Reached only after a transaction was committed.
        mCurrentFragment = fragment;
    }

    @OnClick({R.id.tab_home, R.id.tab_shop, R.id.tab_offer, R.id.tab_usercenter, R.id.layout_cargo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                switchFragment(mHomeFragment);
                tabHome.setSelected(true);
                tabShop.setSelected(false);
                tabOffer.setSelected(false);
                tabUsercenter.setSelected(false);
                checkCargo(false);
                break;
            // The shop tab only shows a toast that the shop is not yet open; the fragment and the
            // selection stay as they were.
            case R.id.tab_shop:
                Toast.makeText(mContext, "商城功能暂不开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_cargo:
                switchFragment(mCargoFragment);
                tabHome.setSelected(false);
                tabShop.setSelected(false);
                tabOffer.setSelected(false);
                tabUsercenter.setSelected(false);
                checkCargo(true);
                break;
            case R.id.tab_offer:
                switchFragment(mOfferFragment);
                tabHome.setSelected(false);
                tabShop.setSelected(false);
                tabOffer.setSelected(true);
                tabUsercenter.setSelected(false);
                checkCargo(false);
                break;
            case R.id.tab_usercenter:
                switchFragment(mUserCenterFragment);
                tabHome.setSelected(false);
                tabShop.setSelected(false);
                tabOffer.setSelected(false);
                tabUsercenter.setSelected(true);
                checkCargo(false);
                break;
        }
    }

    /**
     * Highlights or clears the cargo icon and label together, since they sit outside the TabView
     * set.
     */
    private void checkCargo(boolean check) {
        ivCargo.setSelected(check);
        tvCargo.setSelected(check);
    }


    /**
     * The back key never reaches the default handler; only a second press within one second exits.
     * Example: a press at t=5000 ms shows the hint and records 5000; a press at 5800 gives 800 ≤
     * 1000 and exits, while one at 6200 gives 1200, shows the hint again and records 6200.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - mTouchTime) <= 1000L) {
            finish();
            // Besides finishing this activity, the app manager is told to exit, which it is handed
            // after this activity was added to it in onCreate.
            AppManager.getAppManager().AppExit(this);
        } else {
            Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
            mTouchTime = System.currentTimeMillis();
        }
    }

    /**
     * Lets a caller bring this existing activity forward and land on a tab. The user tab is
     * reached through its click listener while the offer tab calls onClick directly; both end in
     * the same selection code. If both extras are set, the offer tab runs last and stays selected.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("toUser", false)) {
            tabUsercenter.callOnClick();
        }
        if (intent.getBooleanExtra("toOffer", false)) {
            onClick(tabOffer);
        }
    }

    /**
     * A first_driver value of 1 hides both the offer tab and the cargo button; any other value
     * shows them. The user info must be loaded before onCreate calls this.
     */
    private void changeView() {
        if (mWxApplication.getUserInfo().getFirst_driver() == 1) {
            tabOffer.setVisibility(View.GONE);
            layoutCargo.setVisibility(View.GONE);
        } else {
            layoutCargo.setVisibility(View.VISIBLE);
            tabOffer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on each start, so after the user returns from the settings screen opened below, the
     * check runs again and asks once more if any permission is still denied.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= 23) {
            int first = ContextCompat.checkSelfPermission(this, permissions[0]);
            int second = ContextCompat.checkSelfPermission(this, permissions[1]);
            int three = ContextCompat.checkSelfPermission(this, permissions[2]);
            int four = ContextCompat.checkSelfPermission(this, permissions[3]);
            // If even one of the four is denied, all four are requested together, so the results
            // array keeps the order of the permissions field.
            if (first == PackageManager.PERMISSION_DENIED || second == PackageManager.PERMISSION_DENIED ||
                    three == PackageManager.PERMISSION_DENIED || four == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("loge", "onRequestPermissionsResult:" + grantResults.length);
            for (int i = 0; i < grantResults.length; i++) {
                Log.e("loge", "onRequestPermissionsResult:" + grantResults[i]);
            }
            // 请求被中断时结果为空
            if (grantResults.length < 4) {
                return;
            }
            boolean settingsStarted = false;
            //判断是否拒绝  拒绝后要怎么处理 以及取消再次提示的处理
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!this.shouldShowRequestPermissionRationale(permissions[0])) {
                    Toast.makeText(MainActivity.this, "位置信息权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI points the settings screen at this app's own details page.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // The settings screen is started at most once per result, under the same
                    // request code.
                    if (!settingsStarted) {
                        settingsStarted = true;
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                    }

                } else {
                    Toast.makeText(MainActivity.this, "位置信息权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                }
            }
            // Same handling for storage; settingsStarted set by an earlier denial keeps a second
            // settings screen from being started.
            if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                if (!this.shouldShowRequestPermissionRationale(permissions[1])) {
                    Toast.makeText(MainActivity.this, "存储权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    if (!settingsStarted) {
                        settingsStarted = true;
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "存储权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                }
            }
            // Same handling for the phone permission.
            if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                if (!this.shouldShowRequestPermissionRationale(permissions[2])) {
                    Toast.makeText(MainActivity.this, "电话权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    if (!settingsStarted) {
                        settingsStarted = true;
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "电话权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                }
            }
            // Same handling for the camera permission.
            if (grantResults[3] == PackageManager.PERMISSION_DENIED) {
                if (!this.shouldShowRequestPermissionRationale(permissions[3])) {
                    Toast.makeText(MainActivity.this, "相机权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    if (!settingsStarted) {
                        settingsStarted = true;
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "相机权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
