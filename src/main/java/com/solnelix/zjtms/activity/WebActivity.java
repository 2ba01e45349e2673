/*
 * Hosts a web page inside an AgentWeb view placed in linearLayout, with the page title shown in
 * the title bar. onCreate reads the address from the intent extra "url", and Init builds the
 * AgentWeb and loads it. onResume, onPause and onDestroy forward to its web lifecycle, and
 * onKeyDown offers keys to AgentWeb before the activity handles them. Link loading is filtered in
 * shouldOverrideUrlLoading: tmsapp links with two hosts and one fixed link prefix go to the system
 * as intents, and other links follow WebViewClient's default.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    AgentWeb mAgentWeb;
    /**
     * The initial value is replaced in onCreate by the intent extra, so the page loaded is
     * whatever the caller passes.
     */
    String url = "http://www.freight-portal.example";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        Log.e("loge", "onCreate:"+url );
        Init();
    }

    public  void Init(){
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("加载中...");
        // Passing -1 for both sizes is MATCH_PARENT, so the web view fills the container. The
        // progress indicator uses colorPrimary at a height of 3.
        mAgentWeb= AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(-1, -1)) //传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColorWithHeight(getResources().getColor(R.color.colorPrimary), 3)
                .setWebViewClient(new android.webkit.WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // Returning true tells the WebView that this URL was dealt with here and
                        // must not load in the page. Only the last branch can return anything
                        // else.
                        boolean isIntercepted = true;
                        Uri uri = Uri.parse(url);
                        Log.e("loge", "shouldOverrideUrlLoading:"+url );
                        if (uri.getScheme().equals("tmsapp")) {
                            if(uri.getHost().equals("login")|| uri.getHost().equals("index")){
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }else{
                                Toast.makeText(mContext, "不支持该协议",Toast.LENGTH_SHORT).show();
                            }
                        } else if (url.startsWith("http://wpa.qq.com")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            // The base WebViewClient decides for all other URLs, which lets the
                            // WebView load them itself.
                            isIntercepted = super.shouldOverrideUrlLoading(webView, url);
                        }
                        return isIntercepted;
                    }
                })
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // Concatenating with an empty string turns a null title into the text
                        // "null" instead of throwing.
                        titleBarTvTitle.setText(""+title);
                        // A title equal to the error-page text is replaced by a short error
                        // message.
                        if("找不到网页".equals(title)){
                            titleBarTvTitle.setText("出错啦");
                        }
                    }
                })//设置 web页面的 title 回调
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded so the web view resumes, pauses and is torn down
        // together with the activity.
        mAgentWeb.getWebLifeCycle().onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
    @OnClick(R.id.titleBar_iv_left)
    public void onClick(View view) {
        // Only the back icon is routed here, and tapping it closes the page.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When AgentWeb reports that it handled the key, the activity stops here. Otherwise the
        // normal key handling applies.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
