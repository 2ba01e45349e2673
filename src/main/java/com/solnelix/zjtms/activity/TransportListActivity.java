/*
 * Shows a paged list of waybills, filtered by a status tab, where each waybill row holds a nested
 * list of its orders. The user can tick waybills or single orders and reassign the ticked waybills
 * to a chosen car and driver. onCreate binds the views, Init builds the adapters and listeners,
 * and then a simulated tap on the "all" tab calls getData. getData fetches ten waybills per page
 * for the current status, replacing the list on page 1 and appending otherwise. The bottom button
 * gathers the ticked waybill ids into hashMap and opens a dialog. The car and driver pickers
 * report back through onActivityResult into carBean and driverBean, and confirming calls
 * allocationCar, which posts the change and refreshes the list.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.CarBean;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.bean.OrderBean;
import com.solnelix.zjtms.bean.PayWayBean;
import com.solnelix.zjtms.bean.WayBillBean;
import com.solnelix.zjtms.dialog.AssignCarDialog;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransportListActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_canvassing)
    TextView tvCanvassing;
    @Bind(R.id.tv_transport)
    TextView tvTransport;
    @Bind(R.id.tv_signed)
    TextView tvSigned;
    @Bind(R.id.tv_receipt)
    TextView tvReceipt;

    /**
     * Holds the loaded waybills. getData fills its data list, and the bottom button reads the
     * isSelect flags from it.
     */
    BaseQuickLRecyclerAdapter<WayBillBean> mAdapter;
    /**
     * When true, the next getData shows the blocking loading dialog. Each tab tap sets it, and the
     * first successful response clears it, so later refresh and load-more calls rely on the list's
     * own indicators.
     */
    boolean showLoading = true;
    /**
     * Next page to request, where 1 means the response replaces the list. onSuccess increments it,
     * so after page 1 loads it is 2 and load-more asks for page 2.
     */
    int page = 1;

    /**
     * Rebuilt on each press of the bottom button, with keys waybill_id[0], waybill_id[1] and so on
     * for the ticked waybills. allocationCar sends it.
     */
    HashMap<String, String> hashMap;
    AssignCarDialog assignCarDialog;
    Dialog mDialog;
    LinearLayout layoutSelectCar, layoutSelectDriver;
    TextView tvCar, tvDriver;
    /**
     * Filled from the picker results and required to be non-null before confirming. Opening a new
     * dialog does not clear them, so an earlier choice carries over.
     */
    CarBean carBean;
    DriverBean driverBean;
    /**
     * These codes tell the car picker and the driver picker apart in onActivityResult.
     */
    private final int REQUEST_CODE_SELECT_CAR = 1001,REQUEST_CODE_SELECT_DRIVER=1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.activity_translport_list);
        ButterKnife.bind(this);
        Init();
        // Runs the tv_all branch of onViewClicked through the bound listener: it selects the "all"
        // tab and loads page 1 with the loading dialog.
        tvAll.callOnClick();
    }

    private void Init() {
        // One dialog helper is created here and reused for every reassignment.
        assignCarDialog = new AssignCarDialog(this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("运输管理");
        tvBottomRight.setVisibility(View.VISIBLE);
        tvBottomRight.setText("更换车辆");

        mAdapter = new BaseQuickLRecyclerAdapter<WayBillBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_transport_list;
            }

            @Override
            public void onBindItemHolder(final SuperViewHolder superHolder, final int position) {
                /*
                 * 根据需要，同样是给holder中的View设置值。
                 */

                final TextView tvWaybillNo = (TextView) superHolder.getView(R.id.tv_waybillNo);
                final TextView tvCarNo = (TextView) superHolder.getView(R.id.tv_carNo);
                final TextView tvDriver = (TextView) superHolder.getView(R.id.tv_driver);
                final ImageView ivCb = (ImageView) superHolder.getView(R.id.iv_cb);
                RecyclerView recyclerView = (RecyclerView) superHolder.getView(R.id.recyclerView);
                //设置数据
                final WayBillBean wayBill = getDataList().get(position);
                tvWaybillNo.setText("装载清单号：" + wayBill.getId());

                tvCarNo.setText("车牌号：");
                tvCarNo.append(TextUtils.setTextStyle(wayBill.getCard(), getResources().getColor(R.color.colorText), 1.1f));
                tvDriver.setText("司机：");
                tvDriver.append(TextUtils.setTextStyle(wayBill.getName() + "  " + wayBill.getMobile(), getResources().getColor(R.color.colorText), 1.1f));
                // The waybill checkbox mirrors isSelect, where 1 means ticked.
                ivCb.setSelected(wayBill.getIsSelect()==1);
                // Holds one entry per order with that order's ticked state, starting at false. It
                // is created anew on every bind, and the child adapter's convert fills it.
                final List<Boolean> selected = new ArrayList<>();
                for (int j=0;j<wayBill.getOrder_list().size();j++){
                    selected.add(false);
                }
                ivCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ticking a waybill copies its state to every order. notifyDataSetChanged
                        // then rebinds all rows, so the child checkboxes redraw from the model.
                        ivCb.setSelected(!ivCb.isSelected());
                        wayBill.setIsSelect(ivCb.isSelected()?1:0);
                        for (int i=0;i<wayBill.getOrder_list().size();i++) {
                            selected.set(i, ivCb.isSelected());
                            wayBill.getOrder_list().get(i).setIsSelect(ivCb.isSelected()?1:0);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });

                // The child adapter works on the waybill's own OrderBean list, so flags set here
                // are the ones the parent row reads.
                BaseQuickRecycleAdapter<OrderBean> childAdapter = new BaseQuickRecycleAdapter<OrderBean>(R.layout.layout_item_transport_child, wayBill.getOrder_list()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final OrderBean item, final int position) {
                        TextView tvOriginating = (TextView) helper.getView(R.id.tv_originating);
                        TextView tvDestination = (TextView) helper.getView(R.id.tv_destination);
                        TextView tvOrderId = (TextView) helper.getView(R.id.tv_id);
                        final ImageView ivCbChild = (ImageView) helper.getView(R.id.iv_cb);

                        tvOriginating.setText(item.getDepart_text());
                        tvDestination.setText(item.getArrive_text());
                        tvOrderId.setText("");
                        tvOrderId.append(TextUtils.setTextStyle(item.getId(), getResources().getColor(R.color.colorText), 1.1f));
                        // While the waybill is ticked, every child shows as ticked whatever its
                        // own flag says; otherwise each child shows its own isSelect. In both
                        // cases the child's position is recorded in selected.
                        if (wayBill.getIsSelect()==1){
                            ivCbChild.setSelected(true);
                            selected.set(position,true);
                        }else{
                            ivCbChild.setSelected(item.getIsSelect()==1);
                            selected.set(position,item.getIsSelect()==1);
                        }
                        ivCbChild.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ivCbChild.setSelected(!ivCbChild.isSelected());
                                item.setIsSelect(ivCbChild.isSelected()?1:0);
                                selected.set(position,ivCbChild.isSelected());
                                // The parent follows its children and is ticked only when no entry
                                // is false. For example, with 3 orders and 2 ticked, selected
                                // still holds a false and the waybill gets 0; ticking the third
                                // removes the last false and the waybill gets 1.
                                if (!selected.contains(false)){
                                    ivCb.setSelected(true);
                                    wayBill.setIsSelect(1);
                                }else {
                                    ivCb.setSelected(false);
                                    wayBill.setIsSelect(0);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
                // Every bind creates a fresh layout manager and child adapter for the nested list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(childAdapter);
                childAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Tapping an order opens its details, passing status 6 and the order's
                        // sid.
                        startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("status", 6).putExtra("orderId", wayBill.getOrder_list().get(position).getSid()));
                    }
                });
            }
        };
        // setStyle returns the list view, which is stored back into the field.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The wrapper adds the pull-to-refresh header and the load-more footer around mAdapter.
        // Row clicks are registered on the wrapper.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess clear the list. showLoading stays as it is,
                // so only the refresh header shows.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the current page, which the previous success has already
                // advanced.
                getData();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap on the waybill row opens logistics details using the sid of the waybill's
                // first order.
                startActivity(new Intent(mContext, LogisticsDetailActivity.class).putExtra("id", mAdapter.getDataList().get(position).getOrder_list().get(0).getSid()));
            }
        });

    }

    /**
     * 当前选中标签对应的运单状态，0 为全部
     */
    int status = 0;
    PayWayBean payWayBean = new PayWayBean();

    /**
     * Each tab case sets status (all 0, canvassing 1, transport 2, signed 3, receipt 4) and marks
     * only its own tab. It then turns the loading dialog back on and reloads from page 1.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.tv_all, R.id.tv_canvassing, R.id.tv_transport, R.id.tv_signed, R.id.tv_receipt, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                status = 0;
                tvAll.setSelected(true);
                tvCanvassing.setSelected(false);
                tvTransport.setSelected(false);
                tvSigned.setSelected(false);
                tvReceipt.setSelected(false);
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.tv_bottom_right:
                // A new map per press keeps earlier selections from leaking in. The index counts
                // only ticked waybills: if the first and third are ticked, the keys are
                // waybill_id[0] and waybill_id[1].
                hashMap= new HashMap<>();
                int i=0;
                for (WayBillBean wayBillBean:mAdapter.getDataList()){
                    if (wayBillBean.getIsSelect()==1){
                        hashMap.put("waybill_id["+i+"]",wayBillBean.getId());
                        i++;
                    }
                }
                // If no waybill is ticked, the toast shows and no dialog opens.
                if (i==0){
                    Toast.makeText(mContext,"请选择需要更换车辆的订单",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog's views are looked up after it is shown and stored in fields, so
                // onActivityResult writes into the dialog opened most recently.
                mDialog = assignCarDialog.showDialog("取消", "保存", false);
                layoutSelectCar = (LinearLayout) mDialog.findViewById(R.id.layout_selectCar);
                layoutSelectDriver = (LinearLayout) mDialog.findViewById(R.id.layout_selectDriver);
                tvCar = (TextView) mDialog.findViewById(R.id.tv_car);
                tvDriver = (TextView) mDialog.findViewById(R.id.tv_driver);
                layoutSelectCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen car comes back in onActivityResult under
                        // REQUEST_CODE_SELECT_CAR.
                        startActivityForResult(new Intent(mContext, CarManagementActivity.class).putExtra("isManage", false), REQUEST_CODE_SELECT_CAR);
                    }
                });
                layoutSelectDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(mContext, DriverManagementActivity.class).putExtra("isManage", false), REQUEST_CODE_SELECT_DRIVER);
                    }
                });
                mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The car is checked before the driver, and the dialog stays open until
                        // both have been chosen.
                        if (carBean==null){
                            Toast.makeText(mContext,"请选择车辆",Toast.LENGTH_SHORT).show();
                        } else if (driverBean==null){
                            Toast.makeText(mContext,"请选择司机",Toast.LENGTH_SHORT).show();
                        }else{
                            // The dialog is dismissed first, because allocationCar shows the
                            // loading dialog in its place.
                            mDialog.dismiss();
                            allocationCar();
                        }
                    }
                });
                break;
            case R.id.tv_canvassing:
                status = 1;
                tvAll.setSelected(false);
                tvCanvassing.setSelected(true);
                tvTransport.setSelected(false);
                tvSigned.setSelected(false);
                tvReceipt.setSelected(false);
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.tv_transport:
                status = 2;
                tvAll.setSelected(false);
                tvCanvassing.setSelected(false);
                tvTransport.setSelected(true);
                tvSigned.setSelected(false);
                tvReceipt.setSelected(false);
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.tv_signed:
                status = 3;
                tvAll.setSelected(false);
                tvCanvassing.setSelected(false);
                tvTransport.setSelected(false);
                tvSigned.setSelected(true);
                tvReceipt.setSelected(false);
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.tv_receipt:
                status = 4;
                tvAll.setSelected(false);
                tvCanvassing.setSelected(false);
                tvTransport.setSelected(false);
                tvSigned.setSelected(false);
                tvReceipt.setSelected(true);
                showLoading = true;
                page = 1;
                getData();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that are OK and carry data are used. A cancelled picker leaves the earlier
        // choice in place.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_CODE_SELECT_CAR) {
                    carBean = (CarBean) data.getSerializableExtra("carBean");
                    tvCar.setText(carBean.getCard());
                } else if (requestCode == REQUEST_CODE_SELECT_DRIVER) {
                    driverBean = (DriverBean) data.getSerializableExtra("driverBean");
                    tvDriver.setText(driverBean.getName());
                }
            }
        }
    }

    /**
     * On success, showLoading is already false, so the dialog is not dismissed a second time. On
     * failure it is still true, so the dialog is dismissed here and the next request shows it
     * again.
     */
    private void hideLoadingTips() {
        if (showLoading)
            mLoadingDialog.dismiss();
        if (recyclerView.isPulldownToRefresh())
            recyclerView.refreshComplete();
        // On success, page has already been incremented, so this also runs after a first-page
        // load; after a failed page-1 request it does not run.
        if (page != 1) recyclerView.loadMoreComplete();
    }

    private void getData() {
        if (showLoading) {
            mLoadingDialog.show();
        }
        // Captures the tab that made this request, so onSuccess can tell whether the user has
        // switched tabs since.
        final int requestStatus = status;
        // The request passes the token, the page, a page size of 10, the status, 0 and null.
        mWxAPI.getWaybillList(mWxApplication.getUserToken(), page, 10, status, 0, null).enqueue(new WxAPICallback<BaseListResponse<WayBillBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<WayBillBean> response) {
                // A response for a tab that is no longer selected is dropped.
                if (requestStatus != status)
                    return;
                if (showLoading) {
                    mLoadingDialog.dismiss();
                    showLoading = false;
                }
                // A first-page response replaces the list and turns load-more back on.
                if (page == 1) {
                    mAdapter.getDataList().clear();
                    recyclerView.setNoMore(false);
                }
                mAdapter.getDataList().addAll(response.getResult());
                // The page advances after every success, including an empty one.
                page++;
                mAdapter.notifyDataSetChanged();
                hideLoadingTips();
                // An empty page marks the list as having no more data, which stops further
                // load-more calls until page 1 resets it.
                if (response.getResult().size() == 0) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // A toast appears only when errorType is the ERROR ordinal; other failure types
                // are silent.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                // A failure leaves page and the list unchanged, so a retry asks for the same page.
                hideLoadingTips();
            }
        });
    }
    private void allocationCar() {
        mLoadingDialog.show();
        // Sends the ticked waybill ids with the car id, the driver sid and the car's jonin id.
        mWxAPI.postWaybillEdit(mWxApplication.getUserToken(),hashMap,carBean.getId(),driverBean.getDriver_sid(),carBean.getJonin_id()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mLoadingDialog.dismiss();
                        Toast.makeText(mContext,"分配车辆成功",Toast.LENGTH_SHORT).show();
                        // Refreshing runs the onRefresh listener set in Init, which reloads from
                        // page 1 so the reassigned waybills show their new car and driver.
                        recyclerView.forceToRefresh();
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        // On failure, hashMap and the ticked state are kept, so the user can try
                        // again from the bottom button.
                        mLoadingDialog.dismiss();
                    }
                });
    }
}
