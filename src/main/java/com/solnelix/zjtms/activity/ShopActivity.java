/*
 * Hosts a web page inside the bound container through the AgentWeb library. onCreate builds the
 * page URL with the user's token and calls Init, which creates the AgentWeb instance and starts
 * loading. A custom WebViewClient sends some links to other apps instead of the embedded page.
 * Pause, resume and destroy are passed on to AgentWeb's lifecycle, and the back key goes to
 * AgentWeb first. Init has to run before any of these overrides, because each of them dereferences
 * mAgentWeb.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;

public class ShopActivity extends BaseActivity {

    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;

    AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // This replaces the field's default, which is set when the object is built. The URL must
        // be set before Init, because Init loads whatever url holds at that moment.
        url = "https://www.freight-shop.example/shop?token=" + mWxApplication.getUserToken();
        Init();
    }


    /**
     * Only a default. onCreate overwrites it before the page loads.
     */
    String url = "http://www.company.example";

    public void Init() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColorWithHeight(getResources().getColor(R.color.colorPrimary),3)
                .setWebViewClient(new WebViewClient(){
                    // Links with the tmsapp scheme and host login or index go to the system as
                    // ACTION_VIEW intents. Other tmsapp hosts get a toast, and in both cases the
                    // method returns true, so the WebView does not load them. Links with the
                    // prefix checked on the next branch also open externally. Anything else falls
                    // back to the default client, which lets the WebView load the page itself.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean flag=true;
                        Uri uri= Uri.parse(url);
                        Log.e("loge","shouldOverrideUrlLoading:"+url);
                        if (uri.getScheme().equals("tmsapp")){
                            if (uri.getHost().equals("login")||uri.getHost().equals("index")){
                                Intent n = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(n);
                            }else{
                                Toast.makeText(mContext, "不支持该协议", Toast.LENGTH_SHORT).show();
                            }
                        }else if (url.startsWith("http://wpa.qq.com")){
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(i);
                        }else{
                            flag= super.shouldOverrideUrlLoading(view, url);
                        }
                        return flag;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

    }

    /**
     * Resume, pause and destroy are each forwarded to AgentWeb after the activity's own handling.
     */
    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * Key events go to AgentWeb first. Only a key it does not consume reaches the default
     * handling, which can close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
