/*
 * Shows a paged, searchable list of waybills, each with its nested orders, for receipt upload.
 * getData requests one page of ten waybills with status 5 and the current keyword. Its callback
 * appends the rows, advances page and stops the refresh and load-more indicators through
 * hideLoadingTips. Pull-to-refresh and search reset page to 1 so that the next reply replaces the
 * list, while load-more reuses the already advanced page. The triggers and the callback share
 * page, keyword and showLoading, and requestSeq ensures that only the newest request's reply
 * touches them.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.OrderBean;
import com.solnelix.zjtms.bean.WayBillBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

/**
 * 描述：回单上传列表
 */

public class ReceiptListActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Holds all loaded WayBillBean rows. It is wrapped in an LRecyclerViewAdapter for display, and
     * getData's callback edits its data list directly.
     */
    BaseQuickLRecyclerAdapter<WayBillBean> mAdapter;

    /**
     * True until the first successful reply, and set again by a search. As a result, only the
     * initial load and searches show the blocking loading dialog; refreshes and load-more rely on
     * the list's own indicators.
     */
    boolean showLoading = true;
    /**
     * The page the next request asks for. The success callback increments it, so once page 1
     * arrives it reads 2 and a load-more fetches page 2.
     */
    int page = 1;
    /**
     * Null until a non-empty search. Empty search input leaves the previous keyword in place.
     */
    String keyword = null;
    /**
     * Incremented for each request; only the reply to the latest request is applied.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrival_list);
        ButterKnife.bind(this);
        Init();
        // The first load runs with page 1, no keyword and the loading dialog shown.
        getData();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("回单上传");
        mAdapter = new BaseQuickLRecyclerAdapter<WayBillBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_arrival_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvId = (TextView) holder.getView(R.id.tv_id);
                TextView tvCarrier = (TextView) holder.getView(R.id.tv_carrier);

                // This local is the nested order list inside the row, and it shadows the
                // activity's recyclerView field.
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);

                final WayBillBean wayBillBean = getDataList().get(position);
                //如果是第一驾驶人显示承运人
                if (mWxApplication.getUserInfo().getFirst_driver() == 1) {
                    tvCarrier.setVisibility(View.VISIBLE);
                    tvCarrier.setText("承运人：" + wayBillBean.getCarrier_name());
                } else {
                    tvCarrier.setVisibility(View.GONE);
                }
                tvId.setText("装载清单号　" + wayBillBean.getId());

                // A new child adapter is built from the waybill's order list each time the row is
                // bound.
                BaseQuickRecycleAdapter<OrderBean> childAdapter = new BaseQuickRecycleAdapter<OrderBean>(R.layout.layout_item_arrival_list_child,
                        wayBillBean.getOrder_list()) {
                    @Override
                    protected void convert(BaseViewHolder helper, OrderBean item, int position) {
                        TextView tvOriginating = (TextView) helper.getView(R.id.tv_originating);
                        TextView tvDestination = (TextView) helper.getView(R.id.tv_destination);
                        TextView tvOrderNo = (TextView) helper.getView(R.id.tv_orderNo);

                        tvOriginating.setText(item.getDepart_text());
                        tvDestination.setText(item.getArrive_text());
                        tvOrderNo.setText("订单编号　");
                        tvOrderNo.append(TextUtils.setTextStyle(item.getId(), getResources().getColor(R.color.colorText)));
                    }
                };

                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(childAdapter);

                childAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int p) {
                        // The order is looked up in the captured waybill by the child position p,
                        // and its sid is passed as orderId together with status 5.
                        startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                .putExtra("status", 5)
                                .putExtra("orderId", wayBillBean.getOrder_list().get(p).getSid()));
                    }
                });
            }
        };

        // setStyle's return value replaces the bound field, so the later calls in this class act
        // on the returned view.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mAdapter is wrapped rather than set directly; the callback still calls
        // notifyDataSetChanged on mAdapter itself.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback clear the list and re-enable load-more
                // before it adds the fresh page.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No reset is needed here, because page already points to the next page not yet
                // fetched.
                getData();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_search:
                String input = etSearch.getText().toString();
                // Empty input is rejected without a request. Whitespace-only input counts as
                // non-empty and is sent as the keyword.
                if (input.length() == 0) {
                    Toast.makeText(mContext, "请输入要搜索的装载清单号", Toast.LENGTH_SHORT).show();
                    etSearch.requestFocus();
                } else {
                    keyword = input;
                    page = 1;
                    // A search shows the blocking dialog again, since showLoading is false after
                    // the first successful load.
                    showLoading = true;
                    getData();
                }
                break;
        }
    }

    /**
     * Stops whichever indicators may be running. On success it runs after page++, so page is at
     * least 2 and loadMoreComplete is called. On a failed first-page request, page is still 1, and
     * only the dialog and the refresh header are stopped.
     */
    private void hideLoadingTips() {
        // On the success path showLoading is already false here. The dialog is therefore dismissed
        // here only when a request fails while the flag is still true, and the flag then stays
        // true for the next request.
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

    /**
     * 获取回单列表
     */
    private void getData() {
        if (showLoading) {
            mLoadingDialog.show();
        }

        // The pre-increment tags this request with a number that the callbacks compare against.
        // For example, if a load-more is tagged 4 and a search tagged 5 is issued before it
        // returns, the load-more's reply is discarded.
        final int seq = ++requestSeq;
        // The arguments are the token, page, a page size of 10, 0, waybill status 5 and the
        // keyword, which is null when no search has been made.
        mWxAPI.getWaybillList(
                mWxApplication.getUserToken(),   //token
                page,   //分页
                10,     //每页显示数
                0,
                5,    //运单状态
                keyword) //搜索关键字
                .enqueue(new WxAPICallback<BaseListResponse<WayBillBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<WayBillBean> result) {
                        // A stale reply returns before it touches the dialog, page or list.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (showLoading) {
                            mLoadingDialog.dismiss();
                            showLoading = false;
                        }
                        // Page 1 means a fresh load from onCreate, refresh or search: the old rows
                        // are dropped and the no-more flag is cleared first.
                        if (page == 1) {
                            recyclerView.setNoMore(false);
                            mAdapter.getDataList().clear();
                        }
                        mAdapter.getDataList().addAll(result.getResult());
                        // Advanced only on success, so a failed load-more asks for the same page
                        // next time.
                        page++;
                        mAdapter.notifyDataSetChanged();
                        hideLoadingTips();
                        // An empty page marks the end of the data. For example, if page 3 returns
                        // nothing, page is already 4 and setNoMore(true) stops further load-more;
                        // a non-empty page leaves the flag as it was.
                        if (result.getResult().size() == 0)
                            recyclerView.setNoMore(result.getResult().size() == 0);
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Only ERROR-type failures show a toast. Page stays unchanged, and
                        // hideLoadingTips stops the indicators.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingTips();
                    }
                });
    }
}
