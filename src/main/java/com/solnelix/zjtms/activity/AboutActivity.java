/*
 * Shows a static about screen with a back button in the title bar and a line giving the app name
 * and installed version.
 */
package com.solnelix.zjtms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.util.VersionUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.futianxia)
    TextView futianxia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("关于我们");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // Name and version are joined with a literal V, so an app_name of X and a version name of
        // 1.0.4 display as XV1.0.4.
        futianxia.setText(getResources().getString(R.string.app_name) + "V" + VersionUtils.getVersionName(this));
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
