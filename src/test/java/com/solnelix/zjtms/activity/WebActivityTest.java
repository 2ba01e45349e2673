/*
 * Opens WebActivity with the URL of the stub's first ad record and drives its WebView through
 * Robolectric's shadow. The title bar follows onReceivedTitle. The WebViewClient intercepts tmsapp
 * links and starts an ACTION_VIEW intent, which the package manager resolves to one of the app's
 * activities. A path the app does not handle only shows a toast.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** WebActivity as the splash's ad opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Both fields are set by openAd, which each test calls first.
     */
    private WebActivity web;
    private WebView page;

    private void openAd() {
        String url = store().table("ad").get(0).str("url");
        web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app(), WebActivity.class).putExtra("url", url)).setup().get();
        // The WebView sits somewhere inside linearLayout, so it is found by searching the tree.
        page = find(web.findViewById(R.id.linearLayout));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Searches depth first and answers the first WebView met, or null when the subtree holds none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** What opens when the page follows the link: the app's activity that handles the intent. */
    private String follow(String link) {
        ShadowWebView shadow = shadowOf(page);
        // A true answer means the client took the link over instead of letting the page load it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, link));
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Resolving against the package manager shows the app declares an activity for the link,
        // and answers its class name.
        return app().getPackageManager().resolveActivity(view, 0).activityInfo.name;
    }

    @Test
    public void pageLoadsWithItsTitle() {
        openAd();
        TextView title = web.findViewById(R.id.titleBar_tv_title);
        assertEquals("加载中...", title.getText().toString());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "春季运费优惠");
        assertEquals("春季运费优惠", title.getText().toString());
        // Unlike the first title, this one is not shown as received; the bar shows the error title
        // instead.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "找不到网页");
        assertEquals("出错啦", title.getText().toString());
    }

    @Test
    public void appLinksOpenTheirScreens() {
        openAd();
        assertEquals(LoginActivity.class.getName(), follow("tmsapp://login"));
        assertEquals(MainActivity.class.getName(), follow("tmsapp://index"));
        // The order path is still intercepted, but it only shows the unsupported-protocol toast.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tmsapp://order"));
        assertEquals("不支持该协议", ShadowToast.getTextOfLatestToast());
    }
}
