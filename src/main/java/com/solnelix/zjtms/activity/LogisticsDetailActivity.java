/*
 * Shows one shipment in two tabs: a native list of tracking events filled from an API call, and a
 * route web page in a WebView inside a pull-to-refresh layout. onCreate binds the views and calls
 * Init, which builds the page address from the "id" intent extra and starts the first API load.
 * After that, onViewClicked switches tabs, reloads data or the page, and closes the screen. Url,
 * id and expressList are shared state: Init must run before either tab loads, and the list is
 * refilled in place on every successful response.
 */
package com.solnelix.zjtms.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.util.NetWorkUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.ExpressDetailBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.view.WebViewInSwip;

import java.util.ArrayList;

import retrofit2.Call;

public class LogisticsDetailActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.logistics)
    RadioButton logistics;
    @Bind(R.id.guiji)
    RadioButton guiji;
    @Bind(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    @Bind(R.id.errorpage)
    LinearLayout errorpage;
    @Bind(R.id.webview)
    WebViewInSwip webview;
    @Bind(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @Bind(R.id.layout_guiji)
    LinearLayout layoutGuiji;
    @Bind(R.id.yunshu_status)
    TextView yunshuStatus;
    @Bind(R.id.dingdanhao)
    TextView dingdanhao;
    @Bind(R.id.chepaihao)
    TextView chepaihao;
    @Bind(R.id.siji)
    TextView siji;
    @Bind(R.id.mobile)
    TextView mobile;
    @Bind(R.id.address_f)
    TextView addressF;
    @Bind(R.id.address_s)
    TextView addressS;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.layout_logistics)
    LinearLayout layoutLogistics;
    /**
     * This is the base address. Init appends the trace path and the order id once, and every later
     * page load reuses the completed value.
     */
    String Url = "http://tms.example/";
    private String id;
    LinearLayoutManager layoutManager;
    /**
     * Rebuilt on every successful load around the same expressList instance, so the row renderer
     * always reads the current list size.
     */
    BaseQuickRecycleAdapter<ExpressDetailBean.ExpressBean> recycleAdapter;
    ArrayList<ExpressDetailBean.ExpressBean> expressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it, and Init needs the bound fields, hence this order.
        setContentView(R.layout.activity_logistics_detail);
        ButterKnife.bind(this);
        Init();
    }

    WebSettings settings;

    private void Init() {
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarTvTitle.setText("物流详情");
        // The screen starts on the logistics tab: its radio button is checked and its layout
        // shown, while the route layout is hidden.
        allMarkRadioGroup.check(R.id.logistics);
        layoutLogistics.setVisibility(View.VISIBLE);
        layoutGuiji.setVisibility(View.GONE);
        // A missing extra leaves id null. String concatenation then writes the text null into the
        // query, and null is passed as the id to the API call.
        id = getIntent().getStringExtra("id");
        Url = Url + "order/tmstrace?order_id=" + id;
        LoadExoressDetail();
    }

    /**
     * Only the four ids listed here reach this method, and each case is chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.errorpage,R.id.logistics,  R.id.guiji, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry from the error page reloads the current page and hides both the page and the
            // error layout. The progress callback set in the guiji case shows the WebView again
            // once loading reaches 85 percent, and onReceivedError shows the error layout again if
            // the load fails.
            case R.id.errorpage:
                webview.reload();
                webview.setVisibility(View.GONE);
                errorpage.setVisibility(View.GONE);
                break;
            case R.id.logistics:
                layoutLogistics.setVisibility(View.VISIBLE);
                layoutGuiji.setVisibility(View.GONE);
                // Each return to this tab repeats the API call instead of reusing the last
                // response.
                LoadExoressDetail();
                break;
            case R.id.guiji:


                layoutGuiji.setVisibility(View.VISIBLE);
                layoutLogistics.setVisibility(View.GONE);
                // Every visit to this tab replaces both clients, reapplies the settings and loads
                // Url again, so switching tabs back and forth always fetches the page anew.
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    //点击网页重新请求数据
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Any navigation inside the page reloads the trace page, whatever url was
                        // requested. Returning true stops the WebView from following the link
                        // itself.
                        view.loadUrl(Url);
                        return true;
                    }

                    @Override
                    //请求错误显示异常页面
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        errorpage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Runs page script that passes the value of the element hide_page_title to
                        // a page-side object named local_obj.
                        view.loadUrl("javascript:window.local_obj.getResource(document.getElementById('hide_page_title').value);");
                    }
                });
                webview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    //进度
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // Below 85 percent the page stays hidden behind the refresh spinner; at 85
                        // or more the spinner stops and the page is shown. For example, progress
                        // 40 hides the WebView and spins, and a later 90 shows it and stops.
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
                settings.setJavaScriptEnabled(true);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的级别
                // Online, the page follows normal cache rules. Offline, cached copies are used
                // even if stale, and the network is tried only when no cached copy exists.
                if (NetWorkUtils.isNetworkAvailable(getBaseContext())) {
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                // 设置支持DomStorage
                settings.setDomStorageEnabled(true);
                //设置支持DatabaseStorage本地数据库
                settings.setDatabaseEnabled(true);
                // The database and the application cache share one directory under the app's
                // private files directory.
                String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
                settings.setDatabasePath(cacheDirPath); //设置数据库缓存路径
                settings.setAppCachePath(cacheDirPath); //设置  Application Caches 缓存目录
                settings.setAppCacheEnabled(true); //开启 Application Caches 功能
                swipRefresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
                // Pulling down reloads Url from the start rather than the page currently shown.
                swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        webview.loadUrl(Url);
                    }
                });

                webview.loadUrl(Url);
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    private void LoadExoressDetail() {
        // The dialog is dismissed in both onSuccess and onFailed, so each call shows it once and
        // hides it once.
        mLoadingDialog.show();
        Call<BaseDictResponse<ExpressDetailBean>> call = mWxAPI.postExpressDetail(mWxApplication.getUserToken(), id);
        call.enqueue(new WxAPICallback<BaseDictResponse<ExpressDetailBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<ExpressDetailBean> response) {
                // The shared list is cleared and refilled in place, so both the adapter built
                // below and any older adapter see the same data.
                expressList.clear();
                expressList.addAll(response.getResult().getExpress());
                yunshuStatus.setText(response.getResult().getShip_status());
                // Appending an empty string turns each value into text, numbers included, and a
                // null value shows as the word null.
                dingdanhao.setText(response.getResult().getId() + "");
                chepaihao.setText(response.getResult().getCard() + "");
                siji.setText(response.getResult().getName() + "");
                mobile.setText(response.getResult().getMobile() + "");
                addressF.setText(response.getResult().getBegin_address() + "");
                addressS.setText(response.getResult().getEnd_address() + "");
                layoutManager = new LinearLayoutManager(mContext);
                recycleAdapter = new BaseQuickRecycleAdapter<ExpressDetailBean.ExpressBean>(R.layout.item_logistics, expressList) {
                    @Override
                    protected void convert(BaseViewHolder helper, ExpressDetailBean.ExpressBean item, int position) {
                        TextView content = helper.getView(R.id.wenzhi);
                        TextView time = helper.getView(R.id.time);
                        ImageView iv_status = helper.getView(R.id.img_wuliu);
                        content.setText(item.getName());
                        time.setText(item.getTime_text());
                        // Row appearance depends on position. With one event, that row is green
                        // with icon_end_cur. With more, the first row is green with icon_end, the
                        // last uses icon_start and the rest use icon_route. For three events, row
                        // 0 is green with icon_end, row 1 uses icon_route and row 2 uses
                        // icon_start.
                        if (position == expressList.size() - 1 && expressList.size() == 1) {
                            content.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                            time.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                            Picasso.with(mContext).load(R.mipmap.icon_end_cur).into(iv_status);
                        } else if (position == expressList.size() - 1) {
                            Picasso.with(mContext).load(R.mipmap.icon_start).into(iv_status);
                        } else if (position == 0) {
                            content.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                            time.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                            Picasso.with(mContext).load(R.mipmap.icon_end).into(iv_status);
                        } else {
                            Picasso.with(mContext).load(R.mipmap.icon_route).into(iv_status);
                        }
                    }
                };
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(recycleAdapter);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // A toast appears only when errorType matches the ordinal of the ERROR constant.
                // Other error types show nothing, but the dialog is dismissed in every case.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

}
