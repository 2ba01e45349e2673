/*
 * Hosts two dispatch lists, waiting and already dispatched, as fragments in one frame, and
 * switches between them with two tabs by hiding the inactive fragment rather than replacing it.
 * onCreate binds the views and recovers the fragment instances by their class-name tags after a
 * restore. Init then selects the waiting tab and shows a guide overlay until the user dismisses it
 * once. switchFragment and mCurrentFragment together keep a single fragment visible.
 */
package com.solnelix.zjtms.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.fragment.AlreadyDispatchFragment;
import com.solnelix.zjtms.fragment.WaitingDispatchFragment;

public class DispatchCenterActivity extends BaseActivity {


    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_waiting)
    TextView tvWaiting;
    @Bind(R.id.tv_already)
    TextView tvAlready;
    @Bind(R.id.layout_guide)
    LinearLayout layoutGuide;
    BaseQuickLRecyclerAdapter mAdapter;

    /**
     * The fragment now shown. It is null until the first switchFragment call, which takes the path
     * that copes with fragments restored by the system.
     */
    Fragment mCurrentFragment;
    /**
     * Both are created once with the activity, or taken back from the fragment manager after a
     * restore, so tab switches reuse the same instances and keep their state.
     */
    AlreadyDispatchFragment mAlreadyDispatchFragment = new AlreadyDispatchFragment();
    WaitingDispatchFragment mWaitingDispatchFragment = new WaitingDispatchFragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_center);


        ButterKnife.bind(this);

        // After a restore the fragment manager has re-created the fragments that were added, so
        // the fresh instances are swapped for them. Without this, the waiting tab would add a
        // second copy under the same tag.
        if (savedInstanceState != null) {
            Fragment waiting = getSupportFragmentManager().findFragmentByTag(WaitingDispatchFragment.class.getName());
            if (waiting instanceof WaitingDispatchFragment) {
                mWaitingDispatchFragment = (WaitingDispatchFragment) waiting;
            }
            Fragment already = getSupportFragmentManager().findFragmentByTag(AlreadyDispatchFragment.class.getName());
            if (already instanceof AlreadyDispatchFragment) {
                mAlreadyDispatchFragment = (AlreadyDispatchFragment) already;
            }
        }

        Init();

    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        titleBarTvTitle.setText("调度中心");

        // Goes through the bound click listener, so onViewClicked selects the waiting tab and
        // shows its fragment; ButterKnife.bind must have run first.
        tvWaiting.callOnClick();

        // The guide shows unless showGuide has been saved as false, which happens only when the
        // guide image is tapped.
        if (mWxApplication.mSharedPreferences.getBoolean("showGuide", true)) {
            layoutGuide.setVisibility(View.VISIBLE);
        } else {
            layoutGuide.setVisibility(View.GONE);
        }

    }


    private void switchFragment(Fragment fragment) {
        // With nothing shown yet, every added fragment other than the target is hidden, and the
        // target is shown or added, all in one transaction.
        if (mCurrentFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : new Fragment[]{mWaitingDispatchFragment, mAlreadyDispatchFragment}) {
                if (restored != fragment && restored.isAdded()) {
                    transaction.hide(restored);
                }
            }
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // The tag is the class name, the same key onCreate uses to find the fragment after
                // a restore.
                transaction.add(R.id.frameLayout, fragment, fragment.getClass().getName());
            }
            transaction.commit();
        } else {
            // Tapping the tab that is already shown does nothing.
            if (mCurrentFragment == fragment) {
                return;
            } else {
                if (!fragment.isAdded()) {    // 先判断是否被add过
                    getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).add(R.id.frameLayout, fragment, fragment.getClass().getName()).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
        // Set on both paths, so later calls take the simple hide-and-show branch.
        mCurrentFragment = fragment;

    }

    @OnClick({R.id.tv_waiting, R.id.tv_already, R.id.iv_guide, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_waiting:
                tvWaiting.setSelected(true);
                tvAlready.setSelected(false);
                switchFragment(mWaitingDispatchFragment);
                break;
            case R.id.tv_already:
                tvWaiting.setSelected(false);
                tvAlready.setSelected(true);
                switchFragment(mAlreadyDispatchFragment);
                break;
            case R.id.iv_guide:
                layoutGuide.setVisibility(View.GONE);
                // commit writes the preference synchronously, so the guide stays hidden on later
                // launches.
                mWxApplication.mSharedPreferences.edit().putBoolean("showGuide", false).commit();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;

        }
    }
}
