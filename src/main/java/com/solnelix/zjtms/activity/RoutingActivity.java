/*
 * Shows a paged, pull-to-refresh list of routes for a set of orders and returns the one the user
 * taps. The order IDs arrive as a map in the "order_sids" extra. LoadRouting renames them into
 * request parameters and fetches one page, and its callback fills the outer adapter's data list,
 * where each row builds its own nested list of route legs. Refresh resets page to 1 and load-more
 * reuses the current page, so page, isFirst and requestSeq together decide whether a reply
 * replaces the list, extends it or is dropped. Tapping a row sends it back with result code 3 and
 * closes the screen.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.RoutingBean;
import com.solnelix.zjtms.http.WxAPICallback;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class RoutingActivity extends BaseActivity {
    /**
     * Outer adapter whose data list is the one store of loaded routes, read by row binding and by
     * the click handler.
     */
    BaseQuickLRecyclerAdapter<RoutingBean> routAdapter;
    /**
     * Rebuilt on every outer bind, so this field holds only the adapter of the row bound most
     * recently.
     */
    BaseQuickRecycleAdapter<RoutingBean.RouterListBean> routingAdapter;
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * Next page to request. It starts at 1 and is advanced after each successful reply, so after
     * the first load it is 2 and load-more asks for page 2.
     */
    private int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * True until the first successful reply; while it is true, loads show the blocking dialog
     * instead of the list's refresh header.
     */
    boolean isFirst = true;
    Intent intent = new Intent();

    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Request parameters rebuilt from hashMap on every load; keys are overwritten, not cleared,
     * between loads.
     */
    HashMap<String, String> hashMap_ids = new HashMap<>();
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Scratch list reused by every row bind; each nested adapter receives a copy of it.
     */
    ArrayList<RoutingBean.RouterListBean> routingListBeen = new ArrayList<>();
    LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routing);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("选择路由");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // LoadRouting reads this map's values under the keys "id_list[0]" up to "id_list[size-1]".
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("order_sids");
        // The first request starts before the adapter and listeners exist, but its callback runs
        // on the main thread only after Init returns, when routAdapter is already set.
        LoadRouting();
        routAdapter = new BaseQuickLRecyclerAdapter<RoutingBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_routing;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {

                TextView chengyunren = (TextView) holder.getView(R.id.chenyunren);
                TextView qidian = (TextView) holder.getView(R.id.tv_qidian);
                TextView zhongdian = (TextView) holder.getView(R.id.tv_zhongdian);
                // Reads from the outer adapter's data list by position, which is the same list
                // LoadRouting fills.
                RoutingBean routingBean = routAdapter.getDataList().get(position);
                chengyunren.setText("【" + routingBean.getName() + "】");
                qidian.setText(routingBean.getDepart());
                zhongdian.setText(routingBean.getArrive());
                routingListBeen.clear();
                routingListBeen.addAll(routingBean.getRouter_list());
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                mLinearLayoutManager = new LinearLayoutManager(mContext);
                // each row gets its own copy so later binds don't overwrite earlier rows
                routingAdapter = new BaseQuickRecycleAdapter<RoutingBean.RouterListBean>(R.layout.item_routing_list, new ArrayList<RoutingBean.RouterListBean>(routingListBeen)) {
                    @Override
                    protected void convert(BaseViewHolder helper, RoutingBean.RouterListBean item, int position) {
                        TextView luyou = (TextView) helper.getView(R.id.tv_detail);
                        // Position is zero-based, so the first leg is labelled 1.
                        luyou.setText("路由" + (position + 1) + " " + item.getDepart() + " 至 " + item.getArrive());
                    }
                };
                recyclerView.setLayoutManager(mLinearLayoutManager);
                recyclerView.setAdapter(routingAdapter);

            }
        };
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 1), getResources().getColor(R.color.colorDivider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Wraps routAdapter so the list can show its refresh header and load-more footer.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(routAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chosen route goes back in intent with result code 3; SendOrderActivity
                // accepts it only for request code 4 together with this result code.
                RoutingBean routingBean = routAdapter.getDataList().get(position);
                intent.putExtra("routingBean", routingBean);
              RoutingActivity.this.setResult(3,intent);
                RoutingActivity.this.finish();
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the reply replace the list instead of appending to it.
                page = 1;
                LoadRouting();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page was already advanced by the last success, so this asks for the following
                // page.
                LoadRouting();
            }
        });
    }

    private void LoadRouting() {
        // Copies each ID to the server's parameter name. For example, a map of size 2 gives
        // "order_sids[0]" from "id_list[0]" and "order_sids[1]" from "id_list[1]".
        for (int i = 0; i < hashMap.size(); i++) {
            hashMap_ids.put("order_sids[" + i + "]", hashMap.get("id_list[" + i + "]"));
        }
        if (isFirst) {
            mLoadingDialog.show();
        }
        // Stamps this request. A newer load, say a refresh while a load-more is pending, bumps
        // requestSeq, so onSuccess ignores the older reply.
        final int seq = ++requestSeq;
        final Call<BaseListResponse<RoutingBean>> call = mWxAPI.getTmsrouterList(mWxApplication.getUserToken(), hashMap_ids, page);
        call.enqueue(new WxAPICallback<BaseListResponse<RoutingBean>>(mContext) {

            @Override
            public void onSuccess(BaseListResponse<RoutingBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                // Three cases: the first load appends and hides the dialog, a page-1 reply after
                // that replaces the data, and any other page appends and ends the footer's loading
                // state.
                if (isFirst) {
                    routAdapter.getDataList().addAll(response.getResult());
                    mLoadingDialog.dismiss();
                    recyclerView.refreshComplete();
                    isFirst = false;
                } else {
                    if (page == 1) {
                        routAdapter.getDataList().clear();
                        routAdapter.getDataList().addAll(response.getResult());
                        recyclerView.refreshComplete();
                    } else {
                        routAdapter.getDataList().addAll(response.getResult());
                        recyclerView.loadMoreComplete();
                    }

                }
                // Advances only on success, so a failed load-more retries the same page.
                page++;
                // An empty page marks the list as having no more data.
                if (response.getResult().size() == 0) {
                    recyclerView.setNoMore(true);
                }
                routAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                // Stops only the indicator this load started, chosen by the same isFirst and page
                // tests as onSuccess.
                hideLoadingTips();
            }
        });
    }

    private void hideLoadingTips() {

        // page still holds the requested page here because failures do not advance it, so page 1
        // means a refresh was pending.
        if (isFirst) {
            mLoadingDialog.dismiss();
        } else {
            if (page == 1) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
            }
        }

    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
