/*
 * Lists waybills for arrival confirmation, with paging, pull-to-refresh and keyword search. Each
 * waybill row shows its id, shows the carrier when the user's first_driver value is 1, and holds a
 * nested list of its orders whose items open OrderDetailsActivity. getData requests the current
 * page of ten with the current keyword; the reply replaces the list on page 1 and is appended
 * otherwise, then page advances. Refresh and search reset page to 1, load-more keeps it, and a
 * sequence counter lets only the newest request's reply apply.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/*
*   ** 功能：到货确认
* */

public class ArrivalListActivity extends BaseActivity {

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


    BaseQuickLRecyclerAdapter<WayBillBean> mAdapter;

    /**
     * True while the blocking loading dialog should be shown; the first successful reply clears
     * it, and each search sets it again.
     */
    boolean showLoading = true;
    /**
     * Next page to request, starting at 1; each successful reply increments it, so after two
     * successful loads it is 3.
     */
    int     page        = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * Null until a search; refresh and load-more keep sending the last searched keyword.
     */
    String keyword  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrival_list);
        ButterKnife.bind(this);
        Init();
        getData();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("到货确认");
        mAdapter = new BaseQuickLRecyclerAdapter<WayBillBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_arrival_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView    tvId       = (TextView) holder.getView(R.id.tv_id);
                TextView tvCarrier= (TextView) holder.getView(R.id.tv_carrier);

                RecyclerView recyclerView= (RecyclerView) holder.getView(R.id.recyclerView);

                final WayBillBean wayBillBean = getDataList().get(position);
                if(mWxApplication.getUserInfo().getFirst_driver()==1){
                    tvCarrier.setVisibility(View.VISIBLE);
                    tvCarrier.setText("承运人："+wayBillBean.getCarrier_name());
                } else {
                    tvCarrier.setVisibility(View.GONE);
                }

                tvId.setText("装载清单号　"+wayBillBean.getId());
                // A new child adapter is built on each bind over this waybill's order list, so a
                // recycled row always shows the orders of the waybill at this position.
                BaseQuickRecycleAdapter<OrderBean> childAdapter= new BaseQuickRecycleAdapter<OrderBean>(R.layout.layout_item_arrival_list_child,wayBillBean.getOrder_list()) {
                    @Override
                    protected void convert(BaseViewHolder helper, OrderBean item, int position) {
                        TextView tvOriginating, tvDestination, tvOrderNo, tvContarct;
                        LinearLayout layout;
                        tvOriginating = helper.getView(R.id.tv_originating);
                        tvDestination = helper.getView(R.id.tv_destination);
                        tvOrderNo     = helper.getView(R.id.tv_orderNo);
                        layout        = helper.getView(R.id.layout_contarct);
                        tvContarct    = helper.getView(R.id.tv_contarct);

                        tvOriginating.setText(item.getDepart_text());
                        tvDestination.setText(item.getArrive_text());
                        // Row views are reused, so the text is reset before the styled spans are
                        // appended; appending alone would stack the previous order's id.
                        tvOrderNo.setText("");
                        tvOrderNo.append(TextUtils.setTextStyle(item.getId(), getResources().getColor(R.color.colorText)));


                        layout.setVisibility(View.VISIBLE);
                        tvContarct.setText("姓名 ");
                        tvContarct.append(TextUtils.setTextStyle(item.getName(), getResources().getColor(R.color.colorText)));
                        tvContarct.append(TextUtils.setTextStyle("　联系电话 ", getResources().getColor(R.color.colorDesc)));
                        tvContarct.append(TextUtils.setTextStyle(item.getMobile(), getResources().getColor(R.color.colorText)));

                    }
                };

                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(childAdapter);
                childAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped child position indexes the captured waybill's order list, so
                        // the detail screen opens with status 4 and that order's sid.
                        startActivity(new Intent(
                                mContext,
                                OrderDetailsActivity.class)
                                .putExtra("status", 4)
                                .putExtra("orderId", wayBillBean.getOrder_list().get(position).getSid()));
                    }
                });
            }
        };
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only page is reset; keyword and showLoading stay as they are, so a refresh after
                // a search repeats that search without the dialog.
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

    @OnClick({R.id.titleBar_iv_left, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_search:
                String input = etSearch.getText().toString();
                // Empty input is rejected before any state changes, so the previous keyword and
                // page stay in effect.
                if (input.length() == 0) {
                    Toast.makeText(mContext, "请输入要搜索的装载清单号", Toast.LENGTH_SHORT).show();
                    etSearch.requestFocus();
                    return;
                }
                keyword     = input;
                page        = 1;
                showLoading = true;
                getData();
                break;
        }
    }

    private void hideLoadingTips() {
        if (showLoading)
            mLoadingDialog.dismiss();
        // On success this runs after page has been advanced, so loadMoreComplete is called after
        // every successful reply; on failure page is unchanged, so a failed first page skips it.
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        if (page != 1) {
            recyclerView.loadMoreComplete();
        }
    }

    private void getData() {
        if (showLoading)
            mLoadingDialog.show();
        // Example: a load-more sends seq 3, then a search sends seq 4; when the reply to 3
        // arrives, requestSeq is 4, so that reply is dropped and cannot append old rows to the new
        // search.
        final int seq = ++requestSeq;
        mWxAPI.getWaybillList(
                mWxApplication.getUserToken(),
                page,
                10,
                0,
                4,
                keyword)
                .enqueue(new WxAPICallback<BaseListResponse<WayBillBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<WayBillBean> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        if (showLoading) {
                            mLoadingDialog.dismiss();
                            showLoading = false;
                        }

                        // Page 1 means a refresh or a new search, so the old rows are dropped
                        // before the new ones are added.
                        if (page == 1)
                            mAdapter.getDataList().clear();

                        mAdapter.getDataList().addAll(response.getResult());
                        page++;
                        mAdapter.notifyDataSetChanged();
                        hideLoadingTips();

                        // An empty page marks the end, so load-more stops; a non-empty page turns
                        // it back on.
                        recyclerView.setNoMore(response.getResult().size() == 0 ? true : false);
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // Only errors of type ERROR are shown to the user; other types pass
                        // silently, but the loading indicators are still cleared.
                        if (errorType == ERRORTYPE.ERROR.ordinal())
                            Toast.makeText(
                                    mContext,
                                    errorMsg,
                                    Toast.LENGTH_SHORT).show();
                        hideLoadingTips();
                    }
                });
    }
}
