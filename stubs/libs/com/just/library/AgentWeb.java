// Stand-in for the web view wrapper library: builds an android.webkit.WebView with a thin progress bar into
// the given parent, loads a url, reports page titles, and forwards life cycle and the back key to the page.
package com.just.library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mParams;
    private final FrameLayout mContainer;
    private final WebView mWebView;
    private final WebLifeCycle mLifeCycle = new WebLifeCycle();

    private AgentWeb(Builder builder) {
        Activity activity = builder.mActivity;
        mParent = builder.mParent;
        mParams = builder.mParams;
        mContainer = new FrameLayout(activity);
        mWebView = new WebView(activity);
        WebSettings settings = mWebView.getSettings();
        // Only JavaScript and DOM storage are turned on in this stub, whereas the library applies
        // a fuller set of default web settings to the page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a client of its own the WebView would hand links to a browser.
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());
        mContainer.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final ProgressBar indicator;
        if (builder.mIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setIndeterminate(false);
            indicator.setBackgroundColor(Color.TRANSPARENT);
            indicator.setProgressDrawable(new ClipDrawable(new ColorDrawable(builder.mIndicatorColor), Gravity.LEFT, ClipDrawable.HORIZONTAL));
            int height = (int) (builder.mIndicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            mContainer.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = builder.mTitleCallback;
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleCallback != null) {
                    titleCallback.onReceivedTitle(view, title);
                }
            }
        });
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Puts the web view into the parent given to the builder. */
    public AgentWeb ready() {
        if (mContainer.getParent() == null) {
            mParent.addView(mContainer, mParams);
        }
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mLifeCycle;
    }

    /** The back key goes back in the page history while there is any; returns whether it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public class WebLifeCycle {

        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            mWebView.stopLoading();
            if (mContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
            mContainer.removeView(mWebView);
            mWebView.destroy();
        }
    }

    public static class Builder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mParams;
        private boolean mIndicator;
        private int mIndicatorColor = 0xFF2F87D8;
        private int mIndicatorHeightDp = 2;
        private WebViewClient mWebViewClient;
        private ChromeClientCallbackManager.ReceivedTitleCallback mTitleCallback;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mParams = params;
            return this;
        }

        /** Shows a progress bar along the top while a page loads. */
        public Builder useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        /** Colour and height (dp) of the progress bar. */
        public Builder setIndicatorColorWithHeight(int color, int heightDp) {
            mIndicator = true;
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public Builder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            mTitleCallback = callback;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
