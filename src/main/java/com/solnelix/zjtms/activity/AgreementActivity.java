/*
 * Shows the user agreement page in a WebView and lets the user accept or cancel it. onCreate binds
 * the views, and Init builds the page address, sets the WebView clients, settings and
 * pull-to-refresh, then starts loading. Page progress drives the spinner and keeps the WebView
 * hidden until the page is mostly loaded, and a load error shows a tappable error view that
 * reloads. Confirm finishes with result code 4, cancel and back just finish, and the lifecycle
 * methods pause the WebView and turn JavaScript off while the screen is stopped.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.util.NetWorkUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.view.WebViewInSwip;

public class AgreementActivity extends BaseActivity {

    @Bind(R.id.errorpage)
    LinearLayout errorpage;
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    @Bind(R.id.tv_quxiao)
    TextView tvQuxiao;
    @Bind(R.id.webview)
    WebViewInSwip webview;
    @Bind(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    WebSettings settings;

    /**
     * Base address; Init appends the agreement path to it, and refresh, link taps and reload all
     * reuse the result.
     */
    String Url="https://www.freight-portal.example";
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        Url = Url +"/article/content?name=userregister";
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarTvTitle.setText("用户协议");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link the page tries to open is answered by reloading Url and reported as
                // handled, so the WebView stays on the agreement page.
                view.loadUrl(Url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // The error view stays visible until the user taps it; onViewClicked then hides it
                // again.
                errorpage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // After each page load, runs script in the page that passes the value of the
                // element hide_page_title to a page object named local_obj.
                webView.loadUrl("javascript:window.local_obj.getResource(document.getElementById('hide_page_title').value);");
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At progress 60 the spinner runs and the WebView is gone; at 85 or more, e.g. 90,
                // the spinner stops and the page is shown, so the page stays hidden until it is
                // mostly loaded.
                if (newProgress >= 85) {
                    swipRefresh.setRefreshing(false);
                    webview.setVisibility(View.VISIBLE);
                } else {
                    swipRefresh.setRefreshing(true);
                    webview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//javascript
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // Network is checked once, at creation: offline, cached content is used when present,
        // otherwise the network is tried.
        if (NetWorkUtils.isNetworkAvailable(getBaseContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//没网，则从本地获取，即离线加载
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The database and the app cache share one folder under the app's private files directory.
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        settings.setDatabasePath(appCachePath);
        settings.setAppCachePath(appCachePath);
        settings.setAppCacheEnabled(true);

        swipRefresh.setColorSchemeResources
                (R.color.colorPrimaryDark,R.color.colorPrimaryDark,R.color.colorPrimaryDark);
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webview.loadUrl(Url);
            }
        });
        webview.loadUrl(Url);

    }

    @OnClick({R.id.errorpage, R.id.tv_quxiao, R.id.tv_enter,R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.errorpage:
                // Hiding both views leaves only the spinner; onProgressChanged shows the WebView
                // again once the reload reaches 85.
                webview.reload();
                webview.setVisibility(View.GONE);
                errorpage.setVisibility(View.GONE);
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_quxiao:
                finish();
                break;
            case R.id.tv_enter:
                // Reports result code 4 to the starting activity; cancel and back finish without
                // setting a result.
                setResult(4,intent);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
        // Turns JavaScript back on, because onStop turns it off every time the screen leaves view.
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        /**
         * 离开该页面后就不再执行JS代码
         */
        settings.setJavaScriptEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
           webview.destroy();
            webview=null;
        }

    }
}
