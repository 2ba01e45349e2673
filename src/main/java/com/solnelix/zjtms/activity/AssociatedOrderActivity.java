/*
 * Shows a paged list of the orders linked to the order whose id arrives in the launching intent,
 * and opens an order's details when a row is tapped. Init binds the title bar, starts the first
 * request, then builds the adapter, list styling and listeners. Pull-to-refresh and load-more both
 * go through LoadAssociated, which sends the user token, the id and the current page. Each reply
 * fills, replaces or extends the adapter's list. The page counter, the isFirst flag and requestSeq
 * are shared by these paths and decide which reply is applied and which loading indicator it ends.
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
import com.solnelix.zjtms.bean.AssociatedBean;
import com.solnelix.zjtms.http.WxAPICallback;

import retrofit2.Call;

public class AssociatedOrderActivity extends BaseActivity {

    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Next page to request: starts at 1, is reset to 1 by a refresh, and advances by one after
     * each applied reply.
     */
    private int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    BaseQuickLRecyclerAdapter<AssociatedBean> associatedAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Sent as the status extra to OrderDetailsActivity from every row click.
     */
    public static final int STATUSCODE_Relation=7;
    private String id;
    Intent intent=new Intent();
    /**
     * True until the first applied reply. While it is true, requests show the blocking loading
     * dialog and the reply is appended without clearing the list.
     */
    boolean isFirst=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assoicated_order);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarTvTitle.setText("关联的订单");
        id=getIntent().getStringExtra("id");
        // The request starts before the adapter exists. Its reply comes later through the enqueued
        // callback, after Init has assigned associatedAdapter.
        LoadAssociated();
        associatedAdapter = new BaseQuickLRecyclerAdapter<AssociatedBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_associated_order;
            }

            @Override
            public void onBindItemHolder(final SuperViewHolder holder, final int position) {
                TextView qidian= (TextView) holder.getView(R.id.tv_qidian);
                TextView zhongdian= (TextView) holder.getView(R.id.tv_zhongdian);
                TextView bianhao= (TextView)  holder.getView(R.id.tv_bianhao);
                ImageView status= (ImageView)  holder.getView(R.id.iv_status);
                TextView zhongliang= (TextView)  holder.getView(R.id.zhongliang);
                TextView tiji= (TextView)  holder.getView(R.id.tv_tiji);
                TextView jianshu= (TextView)  holder.getView(R.id.tv_jianshu);
                AssociatedBean associatedBean=  associatedAdapter.getDataList().get(position);
                qidian.setText(associatedBean.getDepart_text());
                zhongdian.setText(associatedBean.getArrive_text());
                bianhao.setText(associatedBean.getId());
                // Statuses 1 to 6 pick the matching icon; any other value leaves the image view as
                // it was.
                switch (associatedBean.getStatus()){
                    case 1:
                        status.setImageResource(R.mipmap.ic_status_1);
                        break;
                    case 2:
                        status.setImageResource(R.mipmap.ic_status_2);
                        break;
                    case 3:
                        status.setImageResource(R.mipmap.ic_status_3);
                        break;
                    case 4:
                        status.setImageResource(R.mipmap.ic_status_4);
                        break;
                    case 5:
                        status.setImageResource(R.mipmap.ic_status_5);
                        break;
                    case 6:
                        status.setImageResource(R.mipmap.ic_status_6);
                        break;
                    default:
                        break;
                }
                // A zero weight, volume or count hides that view.
                if (associatedBean.getWeight()!=0){
                    zhongliang.setVisibility(View.VISIBLE);
                    zhongliang.setText("重量"+associatedBean.getWeight()+"吨");
                }else {
                    zhongliang.setVisibility(View.GONE);
                }
                if (associatedBean.getVolume()!=0){
                    tiji.setVisibility(View.VISIBLE);
                     tiji.setText("体积"+associatedBean.getVolume()+"m³");
                }else {
                    tiji.setVisibility(View.GONE);
                }
                if (associatedBean.getNumber()!=0){
                    jianshu.setVisibility(View.VISIBLE);
                    jianshu.setText("件数"+associatedBean.getNumber()+"件");
                }else {
                    jianshu.setVisibility(View.GONE);
                }

            }
        };
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        // The three hints are the footer texts for loading, for no more data, and for a failed
        // load.
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Draws a 1dp divider in colorDivider between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 1), getResources().getColor(R.color.colorDivider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerViewAdapter=new LRecyclerViewAdapter(associatedAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // Opens the tapped order's details by its sid, with STATUSCODE_Relation as the
               // status.
               AssociatedBean associatedBean=  associatedAdapter.getDataList().get(position);
                intent=new Intent(mContext,OrderDetailsActivity.class);
                intent.putExtra("orderId",associatedBean.getSid());
                intent.putExtra("status",STATUSCODE_Relation);
                startActivity(intent);
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so its reply replaces the list instead of being
                // appended.
                page = 1;
                LoadAssociated();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the current page, which the previous applied reply already
                // advanced.
                LoadAssociated();
            }
        });
    }

    private void LoadAssociated() {
        if (isFirst){
            mLoadingDialog.show();
        }
        // Claims a new number before sending. For example, a load-more gets 2, then a refresh sent
        // before that reply arrives gets 3. When the load-more reply comes, 2 != 3, so it is
        // ignored.
        final int seq = ++requestSeq;
        Call<BaseListResponse<AssociatedBean>> call=mWxAPI.getTmsorderRelationlist(mWxApplication.getUserToken(),id,page);
        call.enqueue(new WxAPICallback<BaseListResponse<AssociatedBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<AssociatedBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                // The first reply goes into the still-empty list and closes the blocking dialog.
                // From then on, page decides whether a reply replaces the list (page 1) or extends
                // it.
                if (isFirst){
                    associatedAdapter.getDataList().addAll(response.getResult());
                    mLoadingDialog.dismiss();
                    recyclerView.refreshComplete();
                    isFirst=false;
                }else {
                    if (page==1){
                        associatedAdapter.getDataList().clear();
                        associatedAdapter.getDataList().addAll(response.getResult());
                        recyclerView.refreshComplete();
                    }else {
                        associatedAdapter.getDataList().addAll(response.getResult());
                        recyclerView.loadMoreComplete();
                    }  }
                // After the first page arrives, page is 2, so the next load-more asks for page 2.
                // A failure leaves page unchanged, so the same page is asked for again.
                page++;
                // Only an empty page stops further load-more; a short but non-empty page still
                // allows another request.
                if (response.getResult().size() == 0) {
                    recyclerView.setNoMore(true);
                }
                associatedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR show a toast; other error types just end the
                // indicators.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }
    /**
     * Ends whichever indicator the request showed: the dialog before the first applied reply,
     * otherwise the refresh header on page 1 or the load-more footer on later pages.
     */
    private void hideLoadingTips() {
        if (isFirst){
            mLoadingDialog.dismiss();
        }else {
            // page still holds the requested page here, since only an applied reply advances it.
            if (page == 1) {
                recyclerView.refreshComplete();
            }  else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * The view binder wires this with click debouncing; finishing returns to the previous screen.
     */
    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
