/*
 * Shows a paged, pull-to-refresh list of waybills, each with a nested list of orders, and lets the
 * user tick whole waybills or single orders before sending every ticked order in one take request.
 * onCreate binds the views, builds the adapters in Init and loads the first page. Refresh,
 * load-more and search all go through getData, which shares the page, keyword and showLoading
 * fields. Selection is kept in the isSelect flags of the WayBillBean and OrderBean objects, so it
 * survives rebinding, and setCanvassing reads those flags when the confirm button is pressed.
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
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.OrderBean;
import com.solnelix.zjtms.bean.WayBillBean;
import com.solnelix.zjtms.fragment.HomeFragment;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CanvassingListActivity extends BaseActivity {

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
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Holds the loaded waybills and is wrapped in an LRecyclerViewAdapter, which adds refresh and
     * load-more support to the list.
     */
    BaseQuickLRecyclerAdapter<WayBillBean> mAdapter;
    /**
     * True for the first load and again after a search, so the blocking dialog appears only for
     * those loads and not for later refreshes or paging.
     */
    boolean showLoading = true;
    /**
     * Next page to request, starting at 1; each successful load increments it, and refresh or
     * search resets it to 1.
     */
    int page = 1;
    /**
     * Search text sent with every list request; it is null until the user searches and then stays
     * set, including across refreshes.
     */
    String keyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canvassing_list);
        // Binding has to happen before Init, which dereferences the bound views.
        ButterKnife.bind(this);
        Init();
        getData();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("揽货确认");
        mAdapter = new BaseQuickLRecyclerAdapter<WayBillBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_canvassing_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvId = (TextView) holder.getView(R.id.tv_id);
                TextView tvCarrier = (TextView) holder.getView(R.id.tv_carrier);
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                final ImageView ivCb = (ImageView) holder.getView(R.id.iv_cb);
                final WayBillBean wayBillBean = getDataList().get(position);
                // The carrier line is shown only when the logged-in user's first_driver flag
                // equals 1.
                if(mWxApplication.getUserInfo().getFirst_driver() == 1) {
                    tvCarrier.setVisibility(View.VISIBLE);
                    tvCarrier.setText("承运人：" + wayBillBean.getCarrier_name());
                }else {
                    tvCarrier.setVisibility(View.GONE);
                }
                tvId.setText("装载清单号　" + wayBillBean.getId());
                ivCb.setSelected(wayBillBean.getIsSelect() == 1);
                // Checked state of each order in this waybill
                final List<Boolean> selected = new ArrayList<>();
                // Every entry starts false; the child adapter's convert overwrites each entry as
                // its row is bound.
                for(int j = 0;j < wayBillBean.getOrder_list().size();j++) {
                    selected.add(false);
                }
                // Toggling the waybill box copies its new state to every order, both in selected
                // and in each OrderBean. Example: tapping an unticked waybill with 3 orders sets
                // isSelect 1 on the waybill and on all 3 orders, so setCanvassing picks all of
                // them.
                ivCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivCb.setSelected(!ivCb.isSelected());
                        wayBillBean.setIsSelect(ivCb.isSelected() ? 1 : 0);
                        for(int i = 0;i < wayBillBean.getOrder_list().size();i++){
                            selected.set(i, ivCb.isSelected());
                            wayBillBean.getOrder_list().get(i).setIsSelect(ivCb.isSelected() ? 1 : 0);
                        }
                        // Rebinding the whole outer list rebuilds this row's child adapter, which
                        // redraws the child boxes from the updated flags.
                        mAdapter.notifyDataSetChanged();
                    }
                });
                // A new child adapter is built on every bind, and it reads the waybill's own
                // order_list.
                BaseQuickRecycleAdapter<OrderBean> childAdapter = new BaseQuickRecycleAdapter<OrderBean>(R.layout.layout_item_canvassing_list_child, wayBillBean.getOrder_list()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final OrderBean item, final int itemPosition) {
                        TextView tvOriginating = (TextView) helper.getView(R.id.tv_originating);
                        TextView tvDestination = (TextView) helper.getView(R.id.tv_destination);
                        TextView tvOrderNo = (TextView) helper.getView(R.id.tv_orderNo);
                        final ImageView ivCbChild = (ImageView) helper.getView(R.id.iv_cb);
                        tvOriginating.setText(item.getDepart_text());
                        tvDestination.setText(item.getArrive_text());
                        tvOrderNo.setText("");
                        tvOrderNo.append(TextUtils.setTextStyle(item.getId(),getResources().getColor(R.color.colorText)));

                        // A ticked waybill forces every child box on; otherwise each order's own
                        // flag decides.
                        if(wayBillBean.getIsSelect() == 1){
                            ivCbChild.setSelected(true);
                            selected.set(itemPosition, true);
                        }else {
                            ivCbChild.setSelected(item.getIsSelect() == 1);
                            selected.set(itemPosition, item.getIsSelect() == 1);
                        }
                        ivCbChild.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ivCbChild.setSelected(!ivCbChild.isSelected());
                                item.setIsSelect(ivCbChild.isSelected() ? 1 : 0);
                                selected.set(itemPosition, ivCbChild.isSelected());

                                // The waybill box follows its orders and turns on only when no
                                // entry in selected is false. Example: with 2 orders, ticking the
                                // first gives [true,false] and leaves the waybill off; ticking the
                                // second gives [true,true] and turns it on; unticking either one
                                // turns it off again.
                                if(!selected.contains(false)){
                                    ivCb.setSelected(true);
                                    wayBillBean.setIsSelect(1);
                                }else {
                                    ivCb.setSelected(false);
                                    wayBillBean.setIsSelect(0);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(childAdapter);
                childAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens the order's detail screen with status 3 and the order's sid.
                        startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("status", 3).putExtra("orderId", wayBillBean.getOrder_list().get(position).getSid()));
                    }
                });
            }
        };
        // The field is replaced by the view that setStyle returns, and the layout manager and
        // adapter are then set on that view.
        recyclerView = LRecyclerViewUtils.setStyle(mContext,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so that onSuccess clears the list instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests whatever page the last successful load left in page.
                getData();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_search, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter:
                setCanvassing();
                break;
            case R.id.tv_search:
                String input = etSearch.getText().toString();
                // An empty search box is rejected with a prompt and focus goes back to it; keyword
                // and page stay as they were.
                if(input.length() == 0){
                    Toast.makeText(mContext, "请输入要搜索的装载清单号", Toast.LENGTH_SHORT).show();
                    etSearch.requestFocus();
                    break;
                }
                keyword = input;
                page = 1;
                // The dialog is shown again for a search, because showLoading was cleared after
                // the first load.
                showLoading = true;
                getData();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Ends every loading indicator that may be active: the dialog while showLoading is true, the
     * pull-down animation if a refresh is running, and the load-more footer whenever page is not
     * 1.
     */
    private void hideLoadingTips() {
        if(showLoading){
            mLoadingDialog.dismiss();
        }
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        if(page != 1) {
            recyclerView.loadMoreComplete();
        }
    }

    private void getData() {
        if(showLoading){
            mLoadingDialog.show();
        }
        // Records the page this request asks for, so the callback can tell whether a refresh or
        // search has reset page in the meantime.
        final int requestPage = page;
        // Requests 10 waybills per page for the user's token and the current keyword.
        mWxAPI.getWaybillList(mWxApplication.getUserToken(),page, 10,0,3,keyword).enqueue(new WxAPICallback<BaseListResponse<WayBillBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<WayBillBean> response) {
                // A response for a page that is no longer the one expected is ignored.
                if(requestPage != page) {
                    return;
                }
                if(showLoading){
                    mLoadingDialog.dismiss();
                    showLoading = false;
                }
                // Page 1 replaces the list; later pages are appended to it.
                if(page == 1) {
                    mAdapter.getDataList().clear();
                }
                mAdapter.getDataList().addAll(response.getResult());
                // page is incremented before hideLoadingTips runs, so page is at least 2 at that
                // point and the load-more footer is completed after every success.
                page++;
                mAdapter.notifyDataSetChanged();
                hideLoadingTips();
                // An empty page marks the list as having no more data.
                recyclerView.setNoMore(response.getResult().size() == 0 ? true : false);

            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR are shown to the user, but the loading indicators are
                // cleared for every failure.
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }

    private void setCanvassing() {
        HashMap<String,String> map = new HashMap<>();
        // j counts the chosen orders and also numbers the keys in list order. Example: if a
        // waybill has orders A, B and C and A and C are ticked, the map holds id_list[0]=A's sid
        // and id_list[1]=C's sid.
        int j = 0;
        for(WayBillBean wayBillBean : mAdapter.getDataList()){
            for(OrderBean orderBean : wayBillBean.getOrder_list()) {
                if(orderBean.getIsSelect() == 1){
                    map.put("id_list[" + j + "]",orderBean.getSid());
                    j++;
                }
            }
        }
        // Nothing is sent when no order is ticked.
        if(j == 0){
            Toast.makeText(mContext, "请选择需要揽货的订单", Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadingDialog.show();
        // The take request also carries the position held in HomeFragment's static lng and lat
        // fields, converted to strings.
        mWxAPI.postTmsorderTake(mWxApplication.getUserToken(),map, HomeFragment.lng + "", HomeFragment.lat + "").enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "揽货成功", Toast.LENGTH_SHORT).show();
                // forceToRefresh starts a pull-down refresh through the listener set in Init. That
                // listener resets page to 1 and reloads, so the freshly loaded beans replace the
                // old selection flags.
                recyclerView.forceToRefresh();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if(errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                // The dialog is closed on failure as well, so an error does not leave the screen
                // blocked.
                mLoadingDialog.dismiss();
            }
        });
    }
}
