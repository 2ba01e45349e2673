/*
 * Shows the user's orders as a pull-to-refresh, load-more list split into an unpaid tab and a paid
 * tab, and lets the user start PaymentActivity from an unpaid order. Tab clicks, pull-to-refresh
 * and load-more all end in getData, which requests ten records for the current type and page. Its
 * success callback fills the adapter and advances page. The fields type, page and showLoading are
 * shared by these paths: a tab switch resets page to 1 and turns the loading dialog back on, and
 * the first successful load turns the dialog off so later loads rely on the list's own indicators.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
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
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.AgencyBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

import java.io.Serializable;

public class PayListActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_unpaid)
    TextView tvUnpaid;
    @Bind(R.id.tv_already)
    TextView tvAlready;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    BaseQuickLRecyclerAdapter<AgencyBean> mAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Stays true until the first successful load after a tab switch; onResume treats false as the
     * sign that the list already holds data.
     */
    boolean showLoading = true;
    /**
     * Next page to request, counted from 1; each successful load increments it, so after the first
     * page arrives it is 2 and load-more asks for page 2.
     */
    int page = 1;
    // 1 = unpaid list, 2 = already paid list
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);
        ButterKnife.bind(this);
        Init();
        // This simulated click goes through the bound listener to onViewClicked, selecting the
        // unpaid tab and loading its first page; it must follow ButterKnife.bind and Init so the
        // listener, adapter and list already exist.
        tvUnpaid.callOnClick();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("支付订单");

        mAdapter = new BaseQuickLRecyclerAdapter<AgencyBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_pay_list;
            }

            @Override
            public void onBindItemHolder(final SuperViewHolder holder, final int position) {
                TextView tvOwner = (TextView) holder.getView(R.id.tv_owner);
                TextView tvId = (TextView) holder.getView(R.id.tv_id);
                TextView tvAgency = (TextView) holder.getView(R.id.tv_agency);
                TextView tvPay = (TextView) holder.getView(R.id.tv_pay);
                LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_pay);
                // type is read as each row binds, so after a tab switch the rows rebound by
                // notifyDataSetChanged show or hide the pay section for the new tab.
                if (type == 1) {
                    layout.setVisibility(View.VISIBLE);
                    tvPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An account_card_bind of 0 blocks payment with a toast asking the
                            // user to bind a bank card in their wallet first; any other value
                            // opens PaymentActivity with this row's AgencyBean.
                            if (mWxApplication.getUserInfo().getAccount_info().getAccount_card_bind() == 0) {
                                Toast.makeText(mContext, "请先到我的钱包绑定银行卡", Toast.LENGTH_SHORT).show();
                            } else {
                                startActivity(new Intent(mContext, PaymentActivity.class)
                                        .putExtra("agencyBean", (Serializable) mAdapter.getDataList().get(position)));
                            }
                        }
                    });
                } else {
                    layout.setVisibility(View.GONE);
                }
                AgencyBean agencyBean = getDataList().get(position);
                // Each label is set as plain text and then the value is appended in a coloured
                // style; the fee is shown in red with a ￥ prefix.
                tvOwner.setText("货主　");
                tvOwner.append(TextUtils.setTextStyle(agencyBean.getShipper_name(), getResources().getColor(R.color.colorText)));
                tvId.setText("订单编号　");
                tvId.append(TextUtils.setTextStyle(agencyBean.getSid(), getResources().getColor(R.color.colorText)));
                tvAgency.setText("信息费　");
                tvAgency.append(TextUtils.setTextStyle("￥" + agencyBean.getAgency_fee(), getResources().getColor(R.color.colorRed)));
            }
        };

        // setStyle returns the styled view, which replaces the bound field before the layout
        // manager and adapter are attached.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at the first page, whose success clears the old rows;
                // showLoading is left unchanged, so no dialog covers the pull indicator after the
                // first load.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the current page, which the last success already moved past the
                // page it received.
                getData();
            }
        });
    }

    @OnClick({R.id.tv_already, R.id.tv_unpaid, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_already:
                tvUnpaid.setSelected(false);
                tvAlready.setSelected(true);
                type = 2;
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.tv_unpaid:
                tvUnpaid.setSelected(true);
                tvAlready.setSelected(false);
                type = 1;
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Ends whichever indicators the request started: the dialog while showLoading holds, the
     * pull-down animation only when a pull began it, and the load-more footer whenever page is
     * past the first.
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
        // These copies record the page and tab the request was sent for, so the callback can tell
        // whether a tab switch or a refresh has reset them since.
        final int requestPage = page;
        final int requestType = type;
        mWxAPI.getOrderAgencylist(mWxApplication.getUserToken(), page, 10, type).enqueue(new WxAPICallback<BaseListResponse<AgencyBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<AgencyBean> response) {
                // A response for a page or tab that has since been reset no longer applies.
                if (requestPage != page || requestType != type) {
                    return;
                }
                if (showLoading) {
                    mLoadingDialog.dismiss();
                    // Clearing the flag here means later refreshes and load-more calls show no
                    // dialog until the next tab click sets it again.
                    showLoading = false;
                }
                if (page == 1) {
                    mAdapter.getDataList().clear();
                }
                mAdapter.getDataList().addAll(response.getResult());
                // After this increment page is never 1, so the hideLoadingTips call below always
                // completes the load-more footer.
                page++;
                mAdapter.notifyDataSetChanged();
                hideLoadingTips();
                // An empty page marks the list as having no more data; any non-empty page, even
                // one shorter than ten, leaves loading more enabled.
                recyclerView.setNoMore(response.getResult().size() != 0 ? false : true);
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only failures whose type matches ERROR's ordinal show the message. Every failure
                // clears the indicators and leaves page unchanged, so the next load-more asks for
                // the same page again.
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showLoading is still true on the first resume after onCreate, so this forced refresh
        // runs only on later resumes once data has loaded, such as returning from PaymentActivity.
        if (!showLoading) {
            recyclerView.forceToRefresh();
        }
    }
}
