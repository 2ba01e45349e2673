/*
 * Shows the user's coupons in a paged, pull-to-refresh list filtered by five tabs, and lets the
 * user claim coupons from the unclaimed tab. onCreate binds the views, builds the row adapter in
 * Init and loads the first page. Each tab click sets the status and type filters, resets page to 1
 * and calls getData. getData posts a list request and, in its reply, either replaces or appends
 * rows and then advances page. The fields page, status, type, isFirst and requestSeq are shared by
 * the click handlers, the list listeners and the network callbacks.
 */
package com.solnelix.zjtms.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.CouponBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

public class CouponActivity extends BaseActivity {


    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_unclaimed)
    TextView tvUnclaimed;
    @Bind(R.id.tv_notUsed)
    TextView tvNotUsed;
    @Bind(R.id.tv_invalid)
    TextView tvInvalid;
    @Bind(R.id.tv_used)
    TextView tvUsed;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * True until the first successful list reply. While it is true, getData shows the blocking
     * loading dialog, and the reply or the failure path dismisses it.
     */
    boolean isFirst = true;
    BaseQuickLRecyclerAdapter<CouponBean> mAdapter;
    /**
     * The page to request next. It is reset to 1 on refresh and on a tab change, and incremented
     * after each successful reply.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * The filter sent with the request: 0 on the all and unclaimed tabs, 1 on not used, 2 on used
     * and 3 on invalid. These match the status styles drawn in onBindItemHolder.
     */
    int status = 0;
    /**
     * Starts at 0, becomes 2 only on the unclaimed tab and 1 on every other tab. A value of 2 also
     * gives rows the valid look and makes the status label claim the coupon on tap.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        // Must run before Init, which reads the bound views.
        ButterKnife.bind(this);

        Init();
        // The first load is sent with the initial status 0 and type 0, while the all tab is shown
        // as selected.
        getData();

    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        titleBarTvTitle.setText("我的优惠券");

        // Only the all tab starts selected; onViewClicked toggles all five tabs on each change.
        tvAll.setSelected(true);

        mAdapter = new BaseQuickLRecyclerAdapter<CouponBean>(mContext) {

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_coupon;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                final TextView tvAmount = (TextView) holder.getView(R.id.tv_amount);
                TextView tvUnit = (TextView) holder.getView(R.id.tv_unit);
                TextView tvMin = (TextView) holder.getView(R.id.tv_min);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                final TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                final LinearLayout layoutLeft = (LinearLayout) holder.getView(R.id.layout_left);
                final LinearLayout layoutRight = (LinearLayout) holder.getView(R.id.layout_right);
                // getDataList is the same list that getData clears and fills, so position indexes
                // the data from the latest applied reply.
                final CouponBean couponBean = getDataList().get(position);

                tvAmount.setText(couponBean.getAmount());
                tvMin.setText(couponBean.getLimit_amount());
                tvName.setText(couponBean.getCarrier_name());
                tvTime.setText(couponBean.getEnd_time_text());
                // Puts the first four characters of the status text on two lines of two each, so a
                // text ABCD shows as AB above CD. Characters after the fourth are dropped, and the
                // text needs at least four characters for substring to succeed.
                tvStatus.setText(couponBean.getStatus_text().substring(0, 2) + "\n" + couponBean.getStatus_text().substring(2, 4));


                // On the unclaimed tab every row gets the valid-coupon look, whatever its own
                // status.
                if (type == 2) {
                    layoutLeft.setBackgroundResource(R.mipmap.img_bg_coupon_valid_l);
                    layoutRight.setBackgroundResource(R.mipmap.img_bg_coupon_valid_r);
                    tvAmount.setTextColor(Color.parseColor("#f56755"));
                    tvUnit.setTextColor(Color.parseColor("#f56755"));
                    tvMin.setTextColor(Color.parseColor("#333333"));
                    tvName.setTextColor(Color.parseColor("#f56755"));
                    tvTime.setTextColor(Color.parseColor("#333333"));
                    tvStatus.setTextColor(Color.parseColor("#333333"));
                } else {
                    // Status 1 draws the coupon as valid, 2 as used with faded colours, and 3 as
                    // invalid in uniform grey.
                    switch (couponBean.getStatus()) {
                        case 1:
                            layoutLeft.setBackgroundResource(R.mipmap.img_bg_coupon_valid_l);
                            layoutRight.setBackgroundResource(R.mipmap.img_bg_coupon_valid_r);
                            tvAmount.setTextColor(Color.parseColor("#f56755"));
                            tvUnit.setTextColor(Color.parseColor("#f56755"));
                            tvMin.setTextColor(Color.parseColor("#333333"));
                            tvName.setTextColor(Color.parseColor("#f56755"));
                            tvTime.setTextColor(Color.parseColor("#333333"));
                            tvStatus.setTextColor(Color.parseColor("#333333"));
                            break;
                        case 2:
                            layoutLeft.setBackgroundResource(R.mipmap.img_bg_coupon_used_l);
                            layoutRight.setBackgroundResource(R.mipmap.img_bg_coupon_used_r);
                            tvAmount.setTextColor(Color.parseColor("#fcb6ad"));
                            tvUnit.setTextColor(Color.parseColor("#fcb6ad"));
                            tvMin.setTextColor(Color.parseColor("#a2a2a2"));
                            tvName.setTextColor(Color.parseColor("#fcb6ad"));
                            tvTime.setTextColor(Color.parseColor("#a2a2a2"));
                            tvStatus.setTextColor(Color.parseColor("#a2a2a2"));
                            break;
                        case 3:
                            layoutLeft.setBackgroundResource(R.mipmap.img_bg_coupon_invalid_l);
                            layoutRight.setBackgroundResource(R.mipmap.img_bg_coupon_invalid_r);
                            tvAmount.setTextColor(Color.parseColor("#dddddd"));
                            tvUnit.setTextColor(Color.parseColor("#dddddd"));
                            tvMin.setTextColor(Color.parseColor("#dddddd"));
                            tvName.setTextColor(Color.parseColor("#dddddd"));
                            tvTime.setTextColor(Color.parseColor("#dddddd"));
                            tvStatus.setTextColor(Color.parseColor("#dddddd"));


                            break;
                    }
                }

                // Set on every row in every tab, but only claims on the unclaimed tab. take()
                // receives the position from this bind and removes that row.
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 2) {
                            take(couponBean.getId(), position);
                        }
                    }
                });


            }
        };


        // The returned view replaces the bound field, and every later call goes through it.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Puts 5 dp of white space between rows, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 5), Color.WHITE));
        // The list holds this wrapper, while rows and data stay in mAdapter, whose
        // notifyDataSetChanged getData calls.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from the first page, so its reply replaces the list.
                page = 1;
                getData();
                recyclerView.refreshComplete();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the current value of page, which the previous successful reply has
                // already advanced.
                getData();
                recyclerView.loadMoreComplete();
            }
        });
    }

    LRecyclerViewAdapter lRecyclerViewAdapter;


    /**
     * Each tab sets the status and type pair, resets page to 1 so that the reply replaces the
     * list, and reloads. The back arrow closes the screen.
     */
    @OnClick({R.id.tv_all, R.id.tv_unclaimed, R.id.tv_notUsed, R.id.tv_invalid, R.id.tv_used, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                tvAll.setSelected(true);
                tvUnclaimed.setSelected(false);
                tvNotUsed.setSelected(false);
                tvInvalid.setSelected(false);
                tvUsed.setSelected(false);
                status = 0;
                page = 1;
                type = 1;
                getData();
                break;
            case R.id.tv_unclaimed:
                tvAll.setSelected(false);
                tvUnclaimed.setSelected(true);
                tvNotUsed.setSelected(false);
                tvInvalid.setSelected(false);
                tvUsed.setSelected(false);
                status = 0;
                page = 1;
                type = 2;
                getData();
                break;
            case R.id.tv_notUsed:
                tvAll.setSelected(false);
                tvUnclaimed.setSelected(false);
                tvNotUsed.setSelected(true);
                tvInvalid.setSelected(false);
                tvUsed.setSelected(false);
                status = 1;
                page = 1;
                type = 1;
                getData();
                break;
            case R.id.tv_invalid:
                tvAll.setSelected(false);
                tvUnclaimed.setSelected(false);
                tvNotUsed.setSelected(false);
                tvInvalid.setSelected(true);
                tvUsed.setSelected(false);
                status = 3;
                page = 1;
                type = 1;
                getData();
                break;
            case R.id.tv_used:
                tvAll.setSelected(false);
                tvUnclaimed.setSelected(false);
                tvNotUsed.setSelected(false);
                tvInvalid.setSelected(false);
                tvUsed.setSelected(true);
                status = 2;
                page = 1;
                type = 1;
                getData();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Used only on failure. It dismisses the dialog if no reply has arrived yet, ends a pull-down
     * indicator, and ends the load-more footer when page is past 1.
     */
    private void hideLoadingTips() {
        if (isFirst) {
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
     * Requests ten coupons for the current page, status and type. On success, the reply is handled
     * according to isFirst and page as they stand when it arrives, and requestSeq decides whether
     * it is applied at all.
     */
    private void getData() {

        if (isFirst) {
            mLoadingDialog.show();
        }

        // The number is taken before enqueueing, so a tab switch or refresh made while this
        // request is in flight bumps requestSeq and this reply is dropped. For example, after the
        // first load (seq 1), tapping used and then invalid sends seq 2 and seq 3, and only reply
        // 3 fills the list.
        final int seq = ++requestSeq;
        mWxAPI.getCouponList(mWxApplication.getUserToken(), status, type, page, 10, null, null).enqueue(new WxAPICallback<BaseListResponse<CouponBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<CouponBean> response) {
                if (seq != requestSeq) {
                    return;
                }

                // The first applied reply always replaces the list, whatever page it was for.
                if (isFirst) {
                    mAdapter.getDataList().clear();
                    mAdapter.getDataList().addAll(response.getResult());
                    mLoadingDialog.dismiss();
                    recyclerView.refreshComplete();
                    isFirst = false;
                } else {
                    // Page 1 means a refresh or a tab change, so the list is replaced; any later
                    // page is appended.
                    if (page == 1) {
                        mAdapter.getDataList().clear();
                        mAdapter.getDataList().addAll(response.getResult());
                        recyclerView.refreshComplete();
                    } else {
                        mAdapter.getDataList().addAll(response.getResult());
                        recyclerView.loadMoreComplete();
                    }
                }


                // After the reply for page 1, page becomes 2, so the next load-more asks for page
                // 2.
                page++;

                // An empty page marks the end, so the list stops offering load-more; a short page
                // that is not empty does not.
                recyclerView.setNoMore(response.getResult().size() == 0);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {

                // Only errors of type ERROR show their message; other error types only hide the
                // indicators.
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }

                // page is not advanced here, so the next attempt asks for the same page again.
                hideLoadingTips();

            }
        });
    }

    /**
     * position is the row index captured when the row was bound. On success that row is removed
     * locally, without reloading the list.
     */
    private void take(String id, final int position) {

        // The dialog blocks the screen until either callback dismisses it.
        mLoadingDialog.show();
        mWxAPI.postCouponTake(mWxApplication.getUserToken(), id).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "领取成功", Toast.LENGTH_SHORT).show();
                mAdapter.remove(position);
                // Redrawing every row rebinds the status listeners, so they capture positions in
                // the shortened list.
                mAdapter.notifyDataSetChanged();
                mLoadingDialog.dismiss();

            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // As with the list request, only ERROR-type failures show a message, and the
                // dialog is dismissed either way.
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }
}
