/*
 * Shows the current user's transaction records as a paged list with pull-to-refresh and load-more.
 * Init sets up the title bar, an adapter that renders each record, and listeners that both call
 * getData. getData requests ten records for the current page with the user token. A successful
 * reply replaces the list on page 1 or appends to it, then advances page, and an empty page marks
 * the end. requestGeneration lets replies to requests sent before the latest refresh be dropped.
 */
package com.solnelix.zjtms.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.TransacitionBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

public class TransactionDetailsActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * Its data list is the one copy of the rows: page 1 replaces it and later pages append to it.
     */
    BaseQuickLRecyclerAdapter<TransacitionBean> mAdapter;

    /**
     * True only until the first successful load; after that, progress is shown by the list's own
     * refresh and load-more indicators.
     */
    boolean showLoading = true;
    /**
     * Next page to request, starting at 1; it advances only on success, so a failed load-more asks
     * for the same page again.
     */
    int page = 1;
    /**
     * Bumped on every pull-to-refresh so responses to requests sent before it are ignored.
     */
    int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        Init();
        getData();
    }

    private void Init() {
        titleBarTvTitle.setText("交易明细");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        mAdapter = new BaseQuickLRecyclerAdapter<TransacitionBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_transaction_details;
            }


            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvAmount = holder.getView(R.id.tv_amount);
                TransacitionBean transacitionBean = getDataList().get(position);
                tvContent.setText(transacitionBean.getDetail());
                tvTime.setText(transacitionBean.getTime());
                // Type 0 is shown as income from in_amount in green; any other type is shown as an
                // outgoing amount from out_amount in orange.
                if (transacitionBean.getType() == 0) {
                    tvAmount.setText("+" + transacitionBean.getIn_amount());
                    tvAmount.setTextColor(Color.parseColor("#14d57c"));
                } else {
                    tvAmount.setText("-" + transacitionBean.getOut_amount());
                    tvAmount.setTextColor(Color.parseColor("#FC5D0B"));
                }
            }
        };
        // The field is replaced with the view that setStyle returns, and all later setup uses that
        // view.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 1), getResources().getColor(R.color.colorDivider)));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);


        // 下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success clear the list, and raising the generation
                // first means the new request captures the new value.
                page = 1;
                requestGeneration++;
                getData();
            }
        });

        // 上拉加载
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the current page and leaves the generation unchanged, so this reply is kept
                // unless a refresh starts before it arrives.
                getData();
            }
        });

    }


    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * On success this runs after page has been advanced, so page is still 1 here only when the
     * first page failed.
     */
    private void hideLoadingTips() {
        // After a success showLoading is already false; on a failure before the first success it
        // is still true, so the dialog is dismissed here.
        if (showLoading) mLoadingDialog.dismiss();
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        if (page != 1) recyclerView.loadMoreComplete();
    }

    private void getData() {
        if (showLoading) {
            mLoadingDialog.show();
        }
        // Captured when the request is sent and compared in both callbacks against the current
        // value.
        final int generation = requestGeneration;
        mWxAPI.getFlow(mWxApplication.getUserToken(), page, 10)
                .enqueue(new WxAPICallback<BaseListResponse<TransacitionBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<TransacitionBean> response) {
                // A stale reply is dropped entirely. For example, a load-more sent at generation 0
                // is ignored once a refresh has raised the generation to 1, and the refresh's own
                // reply fills page 1.
                if (generation != requestGeneration) return;
                if (showLoading) {
                    mLoadingDialog.dismiss();
                    showLoading = false;
                }
                if (page == 1) {
                    mAdapter.getDataList().clear();
                }
                mAdapter.getDataList().addAll(response.getResult());
                // After the first page succeeds, page becomes 2 for the next load-more.
                page++;
                mAdapter.notifyDataSetChanged();
                hideLoadingTips();

                // An empty page marks the end of the list, although page has already advanced.
                if (response.getResult().size() == 0) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (generation != requestGeneration) return;
                // Only ERROR-type failures show their message; other failure types just stop the
                // indicators.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }
}
