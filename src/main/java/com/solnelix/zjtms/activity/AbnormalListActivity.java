/*
 * Lists abnormal-event records ten at a time in a pull-to-refresh, load-more list, and opens order
 * details for a tapped row. getData requests the current page. Its success callback replaces the
 * list on page 1 or appends otherwise, then advances page; refresh resets page to 1, and load-more
 * just calls getData again. A sequence counter lets only the newest request's successful reply
 * change the list, and hideLoadingTips ends whatever spinner or list state the request left open.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.AbnormalBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

public class AbnormalListActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * True until the first successful reply; while it is set, each request shows the blocking
     * loading dialog.
     */
    boolean showLoading = true;
    /**
     * Next page to request, starting at 1; it moves forward only when a reply is applied.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    BaseQuickLRecyclerAdapter<AbnormalBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        Init();
        getData();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("异常事件");

        mAdapter = new BaseQuickLRecyclerAdapter<AbnormalBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_abnormal_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                View view = holder.getView(R.id.view);
                TextView tvType = holder.getView(R.id.tv_type);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                AbnormalBean abnormalBean = getDataList().get(position);
                // A status of 1 shows the marker view; any other value hides it with INVISIBLE, so
                // the row keeps its layout.
                if (abnormalBean.getStatus() == 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                tvType.setText(abnormalBean.getType());
                tvContent.setText(abnormalBean.getContent());
                tvTime.setText(abnormalBean.getCtime());
            }
        };

        // setStyle returns the list to use, so the field is reassigned before the layout manager
        // and adapter are attached.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Details open with a fixed status of 8 and the id of the row at the clicked
                // index.
                startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("status", 8)
                        .putExtra("orderId", mAdapter.getDataList().get(i).getId()));
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
    }


    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Closes whatever the request opened. Because onSuccess advances page before calling this, a
     * successful first-page load leaves page at 2 and still calls loadMoreComplete. A failed
     * first-page load keeps page at 1 and skips that call.
     */
    private void hideLoadingTips() {
        if (showLoading) {
            mLoadingDialog.dismiss();
        }
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        if (page != 1) {
            recyclerView.loadMoreComplete();
        }
    }

    private void getData() {
        if (showLoading) {
            mLoadingDialog.show();
        }
        // Example: a load-more takes seq 3, then a refresh takes seq 4. When reply 3 arrives it
        // fails the check below and is ignored, so it cannot append to the refreshed list.
        final int seq = ++requestSeq;
        mWxAPI.getAbnormalList(mWxApplication.getUserToken(), page, 10)
                .enqueue(new WxAPICallback<BaseListResponse<AbnormalBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<AbnormalBean> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        if (showLoading) {
                            mLoadingDialog.dismiss();
                            // Cleared before hideLoadingTips runs, so the dialog is dismissed only
                            // once and later requests rely on the list's indicators. After a
                            // failure it stays true, and the next request shows the dialog again.
                            showLoading = false;
                        }
                        if (page == 1) {
                            mAdapter.getDataList().clear();
                        }
                        mAdapter.getDataList().addAll(response.getResult());
                        page += 1;
                        mAdapter.notifyDataSetChanged();
                        hideLoadingTips();
                        // Only an empty page marks the end; a short page of, say, 4 rows still
                        // allows another load-more.
                        if (response.getResult().size() == 0) {
                            recyclerView.setNoMore(true);
                        }

                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // Only failures whose type matches ERRORTYPE.ERROR reach the user as a
                        // toast; the others end silently, though the spinners are still closed.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingTips();
                    }
                });
    }
}
