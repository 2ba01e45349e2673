package com.solnelix.zjtms.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * A WebView inside a SwipeRefreshLayout: the pull to refresh is enabled only while the page is
 * scrolled to its top, so scrolling the page up never triggers a refresh.
 */
public class WebViewInSwip extends WebView {

    public WebViewInSwip(Context context) {
        super(context);
    }

    public WebViewInSwip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewInSwip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSwipe(t);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSwipe(getScrollY());
    }

    private void updateSwipe(int scrollY) {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof SwipeRefreshLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((SwipeRefreshLayout) parent).setEnabled(scrollY <= 0);
        }
    }
}
