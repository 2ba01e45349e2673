/*
 * Shows the current user's drivers in a paged, pull-to-refresh list, in one of two modes picked by
 * the isManage intent extra: managing drivers (add, edit, delete, view detail) or picking one
 * driver and returning it to the caller. onCreate binds the views, Init builds the adapter and
 * list listeners, then getData loads the first page. getData, hideLoadingTips and the refresh and
 * load-more listeners share page, showLoading and requestSeq. The editor and detail screens are
 * opened with REQUEST_CODE, and when one returns RESULT_OK with shouldRefresh set, the list is
 * force-refreshed.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;
import com.solnelix.zjtms.view.SwipeMenuView;

import retrofit2.Call;

/**
 * 司机管理；或 选择司机页面
 */

public class DriverManagementActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.tv_bottom_right)
    TextView tvBottomRight;

    /**
     * Holds the loaded drivers; getData clears its list on page 1 and appends every later page,
     * and deleteDriver removes entries from it.
     */
    BaseQuickLRecyclerAdapter<DriverBean> mAdapter;
    /**
     * Stays true until the first successful reply, so the blocking dialog covers only the initial
     * load; after that, only the list's own refresh and load-more indicators show progress.
     */
    boolean showLoading = true;
    /**
     * Next page to request. It goes up by one after each successful reply and is reset to 1 by
     * pull-to-refresh; for example, after two successful loads it is 3.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * Defaults to management mode when the caller passes no isManage extra.
     */
    boolean isManage = true;

    private final int REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        // Must be read before Init, which picks the title, the add button and the row actions from
        // it.
        isManage = getIntent().getBooleanExtra("isManage", true);
        Init();
        getData();
    }


    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        if (isManage) {
            titleBarTvTitle.setText("司机管理");

            tvBottomRight.setVisibility(View.VISIBLE);
            tvBottomRight.setText("添加司机");
        } else {
            titleBarTvTitle.setText("选择司机");


        }
        mAdapter = new BaseQuickLRecyclerAdapter<DriverBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_select_driver;
            }

            @Override
            public void onBindItemHolder(final SuperViewHolder holder, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTel = holder.getView(R.id.tv_tel);
                TextView tvEdit = holder.getView(R.id.tv_edit);
                TextView tvDelete = holder.getView(R.id.tv_delete);
                ImageView ivMore = holder.getView(R.id.iv_more);
                LinearLayout swipeContent = holder.getView(R.id.swipe_content);

                // position indexes straight into the adapter's data list, so the list must not
                // change between notify and bind.
                final DriverBean driverBean = mAdapter.getDataList().get(position);


                tvName.setText("司机：");
                tvName.append(TextUtils.setTextStyle(driverBean.getName(), getResources().getColor(R.color.colorTextLight)));
                tvTel.setText("联系电话：");
                tvTel.append(TextUtils.setTextStyle(driverBean.getMobile(), getResources().getColor(R.color.colorTextLight)));

                // Listeners are set on every bind because recycled rows show different drivers,
                // and each closure captures this row's driverBean.
                if (isManage) {
                    //司机管理，可以编辑和删除
                    tvEdit.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.VISIBLE);

                    tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(mContext, DriverEditorActivity.class).putExtra
                                    ("driverBean", driverBean), REQUEST_CODE);
                            ((SwipeMenuView) holder.itemView).quickClose();
                        }
                    });
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDriver(driverBean);
                            ((SwipeMenuView) holder.itemView).quickClose();
                        }
                    });
                    swipeContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(mContext, DriverDetailActivity.class).putExtra("driverBean", driverBean), REQUEST_CODE);
                        }
                    });
                } else {
                    //选择司机页面，点击返回司机
                    swipeContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("driverBean", driverBean);
                            // In select mode the chosen driver goes back to the caller under the
                            // driverBean extra, and this screen closes.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }

            }
        };
        // setStyle's return value replaces the field, so later calls use whatever view it returns.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        recyclerView.setLoadMoreEnabled(true);

        //下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getData's success path clear the old rows before adding the
                // fresh first page.
                page = 1;
                getData();
            }
        });

        //上拉加载
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });

    }

    @OnClick({R.id.tv_bottom_right, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_right:
                startActivityForResult(new Intent(mContext, DriverEditorActivity.class), REQUEST_CODE);
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }


    /**
     * Ends whichever progress indicator is active. It is called after page has already been
     * incremented on success, so loadMoreComplete runs after any successful load, page 1 included
     * (page is then 2). A failed first-page request leaves page at 1 and skips it.
     */
    private void hideLoadingTips() {
        if (showLoading) {
            mLoadingDialog.dismiss();
        }
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        // page differs from 1 here only after some request has succeeded.
        if (page != 1) {
            recyclerView.loadMoreComplete();
        }
    }

    private void getData() {
        if (showLoading) {
            mLoadingDialog.show();
        }
        // Each call takes a new number, so a newer request makes an older reply stale. For
        // example, load-more takes seq 3 and a pull-to-refresh then takes seq 4; when the reply
        // for 3 arrives, requestSeq is 4 and the reply is dropped. Only onSuccess checks this.
        final int seq = ++requestSeq;
        // Requests ten drivers per page for the user's token.
        mWxAPI.getDriverList(mWxApplication.getUserToken(), page, 10)
                .enqueue(new WxAPICallback<BaseListResponse<DriverBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<DriverBean> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        if (showLoading) {
                            mLoadingDialog.dismiss();
                            // Later loads rely on the pull and load-more indicators instead of the
                            // dialog.
                            showLoading = false;
                        }
                        // A first-page reply replaces the list, while later pages append to it.
                        if (page == 1) {
                            mAdapter.getDataList().clear();
                        }
                        mAdapter.getDataList().addAll(response.getResult());
                        page++;
                        mAdapter.notifyDataSetChanged();
                        hideLoadingTips();

                        // Paging stops only on an empty page; a short, non-empty page still lets
                        // another load-more run, which then returns empty.
                        if (response.getResult().size() == 0) {
                            recyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // Only errors whose type matches ERRORTYPE.ERROR are shown to the user;
                        // other failure types just end the loading indicators.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingTips();
                    }
                });
    }

    /**
     * Always shows the blocking dialog, whatever showLoading says, and sends the driver's sid with
     * the fixed "android" value. On success the driver is removed from the local list without
     * reloading, and page is left unchanged.
     */
    private void deleteDriver(final DriverBean driverBean) {
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.postDriverDelete(mWxApplication.getUserToken(), "android", driverBean.getDriver_sid());
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                // List.remove(Object) removes the first element equal to driverBean, which is the
                // same instance captured from the bound row.
                mAdapter.getDataList().remove(driverBean);
                mAdapter.notifyDataSetChanged();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("loge", "onActivityResult:" + requestCode + "-" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, are ignored. For example, an editor closing
        // with RESULT_OK but without shouldRefresh set to true leaves the list as it is.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE) {
                if (data.getBooleanExtra("shouldRefresh", false)) {
                    recyclerView.forceToRefresh();
                }
            }
        }
    }
}
