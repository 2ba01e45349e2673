/*
 * Shows a paged list of carriers from the server and returns the one the user taps to the caller.
 * Init sets up the title bar, starts the first load, and builds an item adapter wrapped in
 * LRecyclerViewAdapter. Pull-to-refresh resets page to 1 and reloads, while load-more requests the
 * current page. All three paths share LoadCarrier. Its callback reads isFirst and page to decide
 * whether to append or replace the list and which progress indicator to stop, then advances page.
 * Tapping a row puts its CarrierBean into intent and finishes with RESULT_OK.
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
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.CarrierBean;
import com.solnelix.zjtms.http.WxAPICallback;

import retrofit2.Call;

public class CarrierActivity extends BaseActivity {


    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;

    BaseQuickLRecyclerAdapter<CarrierBean> carAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Number of the next page to request, starting at 1; it advances only after an accepted
     * successful response.
     */
    private int page=1;
    /**
     * Result intent that is reused for each selection.
     */
    Intent intent=new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrier);
        ButterKnife.bind(this);
        Init();
    }

    /**
     * True until the first successful load; while true, progress is shown with mLoadingDialog
     * instead of the pull-to-refresh header.
     */
    boolean isFirst=true;
    private  void Init(){
        titleBarTvTitle.setText("选择承运人");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        // Loading starts before carAdapter is assigned; the enqueued callback runs only after Init
        // returns, so the adapter exists by then.
        LoadCarrier();
        carAdapter=new BaseQuickLRecyclerAdapter<CarrierBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_carrier;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView chengyunren=holder.getView(R.id.chenyunren);
                TextView name=holder.getView(R.id.tv_name);
                TextView mobile=holder.getView(R.id.tv_mobile);
                // position indexes straight into the adapter's data list, which LoadCarrier fills.
                CarrierBean carrierBean=carAdapter.getDataList().get(position);
                chengyunren.setText("【"+carrierBean.getName()+"】");
                name.setText(carrierBean.getHead());
                mobile.setText(carrierBean.getHead_link_way());

            }
        };
        recyclerView.setRefreshProgressStyle(5);//设置下拉刷新进度样式
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText ,android.R.color.white);
        // Footer texts for three states: loading, end of list, and network failure with tap to
        // retry.
        recyclerView.setFooterViewHint("拼命加载中...","已经全部为你呈现了","网络不给力啊，点击再试一次吧");
        // One-pixel-high divider, converted from 1dp to pixels for the device density.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext,1),getResources().getColor(R.color.colorDivider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerViewAdapter =new LRecyclerViewAdapter(carAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);


        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CarrierBean carrierBean=carAdapter.getDataList().get(position);
                // Stores the chosen carrier under the key "carrierBean"; putExtra accepts it only
                // because CarrierBean is Serializable or Parcelable.
                intent.putExtra("carrierBean",carrierBean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        //设置刷新事件
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes the callback clear the list instead of appending to
                // it.
                page=1;
                LoadCarrier();
            }
        });
        //设置加载更多事件
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No reset here, because page already holds the next page number from the previous
                // success.
                LoadCarrier();
            }
        });

    }

    private void  LoadCarrier(){
        if(isFirst){
            mLoadingDialog.show();
        }
        // Snapshot of page at send time. For example, load-more sends page 3, then a refresh sets
        // page to 1; when the page-3 reply arrives, 3 != 1 and it is dropped.
        final int requestPage=page;
        Call<BaseListResponse<CarrierBean>> call=mWxAPI.getPartnerList(mWxApplication.getUserToken(),page);
        call.enqueue(new WxAPICallback<BaseListResponse<CarrierBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<CarrierBean> response) {
                // A response for a page other than the one now expected was overtaken by a refresh.
                if(requestPage!=page){
                    return;
                }
                // On the first load the list is empty, so appending is enough; this branch also
                // stops the dialog and the header.
                if(isFirst){
                    carAdapter.getDataList().addAll(response.getResult());
                    mLoadingDialog.dismiss();
                    recyclerView.refreshComplete();
                    isFirst=false;
                }else{
                    // After the first load, page 1 means a refresh, so old rows are cleared before
                    // the new ones are added.
                    if(page==1){
                        carAdapter.getDataList().clear();
                        carAdapter.getDataList().addAll(response.getResult());
                        recyclerView.refreshComplete();
                    }else{
                        carAdapter.getDataList().addAll(response.getResult());
                        recyclerView.loadMoreComplete();
                    }

                }
                // For example, once page 1 is shown, page becomes 2, and the next load-more asks
                // for page 2.
                page+=1;
                // An empty page marks the end of the list and stops further load-more calls,
                // although page has still been advanced.
                if(response.getResult().size()==0){
                    recyclerView.setNoMore(true);
                }
                carAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg,int errorType) {
                // Only failures of type ERROR show a toast; other failure types just stop the
                // progress indicator.
                if(errorType==ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();

            }
        });

    }
/**
     *  功能 隐藏转圈圈
     */
    private void hideLoadingTips() {
        // Uses the same isFirst and page tests as onSuccess, so it stops whichever indicator that
        // request started.
        if (isFirst) {
            mLoadingDialog.dismiss();
        }else if(page==1){
            recyclerView.refreshComplete();
        }else{
            recyclerView.loadMoreComplete();
        }
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
