package com.solnelix.zjtms.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView inside a SwipeRefreshLayout (its parent in the layouts that use it): the pull to
 * refresh is enabled only while the page is scrolled to its top, so scrolling the page up never
 * triggers a refresh.
 */
public class WebViewInSwip extends WebView {

    public WebViewInSwip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setEnabled(t <= 0);
        }
    }
}
