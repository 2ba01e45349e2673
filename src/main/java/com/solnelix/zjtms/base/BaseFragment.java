/*
 * Fills the shared fields each time the fragment attaches and dismisses the loading dialog when it
 * is destroyed.
 */
package com.solnelix.zjtms.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.solnelix.zjtms.application.WxApplication;
import com.solnelix.zjtms.http.WxAPI;

/**
 * Base of the app's fragments: the fields are set in onAttach, so they are ready in onCreateView.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected WxApplication mWxApplication;
    protected WxAPI mWxAPI;
    protected Dialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The application context must be a WxApplication, or this cast throws ClassCastException.
        mWxApplication = (WxApplication) context.getApplicationContext();
        mWxAPI = mWxApplication.mWxAPI;
        // Built with the attach context, not the application one, since a Dialog needs an activity
        // window to show.
        mLoadingDialog = BaseActivity.createLoadingDialog(context);
    }

    @Override
    public void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
