/*
 * Shows the user's bids as a paged list filtered by four tabs, and lets a bid in status 1 be
 * cancelled. Init builds the row adapter, wires pull-to-refresh and load-more, and starts the
 * first request; tab clicks set status, page and showLoading before calling getData. getData
 * fetches ten rows per page for the current status, replacing the list on page 1 and appending
 * otherwise, while requestSeq drops replies to superseded requests. A cancel removes its row once
 * the server accepts it, and a result from the details screen either removes a row by position or
 * reloads from page 1.
 */
package com.solnelix.zjtms.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelix.wxbaselibrary.dialog.CustomAlertDialog;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.CargoDetailsActivity;
import com.solnelix.zjtms.base.BaseFragment;
import com.solnelix.zjtms.bean.OfferBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

import java.io.Serializable;

/**
 * 我的报价
 */
public class OfferFragment extends BaseFragment {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_bidding)
    TextView tvBidding;
    @Bind(R.id.tv_unbid)
    TextView tvUnbid;
    @Bind(R.id.tv_bid)
    TextView tvBid;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.empty_view)
    View empty_view;
    /**
     * Kept across onCreateView calls, so a recreated view hierarchy reuses the same inflated
     * layout instead of inflating again.
     */
    View view;

    BaseQuickLRecyclerAdapter<OfferBean> mAdapter;
    CustomAlertDialog customAlertDialog;
    Dialog dialog;
    /**
     * Whether the blocking loading dialog goes with the next request; each tab selection sets it
     * true and the first successful reply turns it false, so later pull-to-refresh and load-more
     * rely on the list's own indicators.
     */
    boolean showLoading = true;
    /**
     * Number of the next page to request; 1 means the reply replaces the list instead of extending
     * it.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * Filter sent with each list request: 0 for tv_all, 1 for tv_bidding, 3 for tv_unbid and 2 for
     * tv_bid.
     */
    int status = 0;
    private final int REQUEST_CODE_DETAILS = 1001;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null)
            view = inflater.inflate(R.layout.fragment_offer, container, false);
        ButterKnife.bind(this, view);
        // Init runs with each new view, so each one gets a fresh adapter and starts a first-page
        // request.
        Init();
        return view;
    }

    private void Init() {
        customAlertDialog = new CustomAlertDialog(getActivity());
        titleBarIvLeft.setVisibility(View.GONE);
        titleBarTvTitle.setText("我的报价");
        mAdapter = new BaseQuickLRecyclerAdapter<OfferBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_offer;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                ImageView ivGroupType = (ImageView) holder.getView(R.id.iv_groupType);
                ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
                TextView tvId = (TextView) holder.getView(R.id.tv_id);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                TextView tvCount = (TextView) holder.getView(R.id.tv_count);
                TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
                TextView tvCancle = (TextView) holder.getView(R.id.tv_cancle);
                LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_option);

                final OfferBean offerBean = getDataList().get(position);

                // is_group equal to 1 picks the group icon; any other value picks the non-group
                // icon.
                if (offerBean.getIs_group() == 1) {
                    ivGroupType.setImageResource(R.mipmap.ic_group);
                } else {
                    ivGroupType.setImageResource(R.mipmap.ic_nogroup);
                }

                switch (offerBean.getStatus()) {
                    case 1:
                        ivStatus.setImageResource(R.mipmap.ic_status_7);
                        break;
                    case 2:
                        ivStatus.setImageResource(R.mipmap.ic_status_8);
                        break;
                    case 3:
                        ivStatus.setImageResource(R.mipmap.ic_status_9);
                        break;
                }

                // Each line is a plain label followed by the value appended with its own colour,
                // so only the value part is coloured.
                tvId.setText("标号 ");
                tvId.append(TextUtils.setTextStyle(offerBean.getGorder_id(), getResources().getColor(R.color.colorText)));

                tvName.setText("货物　");
                tvName.append(TextUtils.setTextStyle(offerBean.getGoods_info(), getResources().getColor(R.color.colorText)));

                tvPrice.setText("竞标价格　");
                tvPrice.append(TextUtils.setTextStyle("￥" + offerBean.getAmount(), getResources().getColor(R.color.colorRed)));
                tvPrice.append(TextUtils.setTextStyle("/" + offerBean.getUnit(), getResources().getColor(R.color.colorText)));

                tvCount.setText("竞标数量　");
                tvCount.append(TextUtils.setTextStyle(offerBean.getTake_quantity(), getResources().getColor(R.color.colorRed)));
                tvCount.append(TextUtils.setTextStyle(offerBean.getUnit(), getResources().getColor(R.color.colorText)));

                // The listener is replaced on every bind, so a recycled row always acts on the
                // bean it currently shows.
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog = customAlertDialog.showDialog("确定取消竞价么？", "取消", "确定", true);
                        dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The bean, not the position, is passed on, so the right row is
                                // removed even if the list changes before the reply arrives.
                                cancleTender(offerBean);
                            }
                        });
                    }
                });

                // The option row with edit and cancel shows only for status 1; rows in any other
                // status hide it.
                if (offerBean.getStatus() == 1) {
                    layout.setVisibility(View.VISIBLE);
                } else {
                    layout.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setEmptyView(empty_view);
        recyclerView = LRecyclerViewUtils.setStyle(getActivity(), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // OfferBean must be Serializable for this cast to succeed; the position goes along
                // so a details result can name the row to remove.
                startActivityForResult(new Intent(mContext, CargoDetailsActivity.class).putExtra("offerBean", (Serializable) mAdapter.getDataList().get(position)).putExtra("position", position), REQUEST_CODE_DETAILS);
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the list; showLoading is left as is,
                // so a pull refresh after the first load shows no dialog.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the current page, which the previous successful reply already advanced.
                getData();
            }
        });
        tvAll.setSelected(true);
        tvBidding.setSelected(false);
        tvUnbid.setSelected(false);
        tvBid.setSelected(false);
        status = 0;
        showLoading = true;
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the request callbacks check
        // recyclerView before using it.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_all, R.id.tv_bidding, R.id.tv_unbid, R.id.tv_bid})
    public void onViewClicked(View view) {
        // Each branch selects only its own tab, sets the status, shows the dialog and restarts
        // from page 1; note that tv_unbid sends 3 and tv_bid sends 2.
        switch (view.getId()) {
            case R.id.tv_all:
                tvAll.setSelected(true);
                tvBidding.setSelected(false);
                tvUnbid.setSelected(false);
                tvBid.setSelected(false);
                status = 0;
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.tv_bidding:
                tvAll.setSelected(false);
                tvBidding.setSelected(true);
                tvUnbid.setSelected(false);
                tvBid.setSelected(false);
                status = 1;
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.tv_unbid:
                tvAll.setSelected(false);
                tvBidding.setSelected(false);
                tvUnbid.setSelected(true);
                tvBid.setSelected(false);
                status = 3;
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.tv_bid:
                tvAll.setSelected(false);
                tvBidding.setSelected(false);
                tvUnbid.setSelected(false);
                tvBid.setSelected(true);
                status = 2;
                showLoading = true;
                page = 1;
                getData();
                break;
        }
    }

    /**
     * Ends whichever indicators are running after a reply. After a successful first-page reply
     * page is already 2, so loadMoreComplete runs too; after a failed first-page request page
     * stays 1 and it does not.
     */
    private void hideLoadingTips() {
        if (showLoading) mLoadingDialog.dismiss();
        if (recyclerView == null) return;
        if (recyclerView.isPulldownToRefresh()) recyclerView.refreshComplete();
        if (page != 1) recyclerView.loadMoreComplete();
    }

    /**
     * 获取竞价列表
     */
    private void getData() {
        if (showLoading) mLoadingDialog.show();
        // Each call takes a new number; if tv_bidding is tapped while the All request (seq 1) is
        // pending, requestSeq becomes 2 and the All reply is dropped when it arrives.
        final int seq = ++requestSeq;
        mWxAPI.getTenderList(mWxApplication.getUserToken(), page, 10, status).enqueue(new WxAPICallback<BaseListResponse<OfferBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<OfferBean> response) {
                // A superseded reply changes nothing, not even the dialog; the newer request's
                // reply dismisses it.
                if (seq != requestSeq) {
                    return;
                }
                if (showLoading) {
                    mLoadingDialog.dismiss();
                    showLoading = false;
                }
                // A first page clears old rows and re-enables load-more that an earlier empty page
                // turned off.
                if (page == 1) {
                    mAdapter.getDataList().clear();
                    if (recyclerView != null) recyclerView.setNoMore(false);
                }
                mAdapter.getDataList().addAll(response.getResult());
                // Page advances only on success, so a failed load-more retries the same page.
                page++;
                mAdapter.notifyDataSetChanged();
                hideLoadingTips();
                // Only an empty page stops load-more; a short page of, say, 4 rows still allows
                // another request.
                if (response.getResult().size() == 0 && recyclerView != null) recyclerView.setNoMore(true);
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // A toast appears only when errorType equals the ERROR ordinal; other failures
                // just end the indicators.
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                hideLoadingTips();
            }
        });
    }


    /**
     * 取消竞价
     */
    private void cancleTender(final OfferBean offerBean) {
        mLoadingDialog.show();
        mWxAPI.postTenderCancle(mWxApplication.getUserToken(), offerBean.getId()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Removal goes by the bean object through List.remove(Object), so no position is
                // needed.
                mAdapter.getDataList().remove(offerBean);
                Toast.makeText(mContext, "取消竞价成功", Toast.LENGTH_SHORT).show();
                mAdapter.notifyDataSetChanged();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the details screen changes the list; any other result leaves it as
        // is.
        if (requestCode == REQUEST_CODE_DETAILS) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("position")) {
                    // Removes the row at the position sent with the details request.
                    mAdapter.remove(data.getIntExtra("position", 0));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // "查看报价" after an edit there: reload to show the changed offer.
                    page = 1;
                    // Uses the current showLoading, so after the first successful load this reload
                    // shows no dialog.
                    getData();
                }
            }
        }
    }
}
