/*
 * Shows the paged list of dispatched waybills, each with a nested list of its orders. The user can
 * tick waybills or single orders, reassign a car and driver to the ticked waybills, or cancel or
 * invalidate one order. onCreateView binds the views, builds the adapters in Init and loads page
 * 1; getData fetches ten rows per page and appends them, tagging each request with a sequence
 * number so that only the newest successful reply is applied. Tick state lives on the beans'
 * isSelect fields rather than on the views. A reassignment runs through onViewClicked, the car and
 * driver pickers returning to onActivityResult, and then allocationCar, which refreshes the list.
 */
package com.solnelix.zjtms.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.CarManagementActivity;
import com.solnelix.zjtms.activity.DriverManagementActivity;
import com.solnelix.zjtms.activity.LogisticsDetailActivity;
import com.solnelix.zjtms.activity.OrderDetailsActivity;
import com.solnelix.zjtms.base.BaseFragment;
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

/**
 * 已调度
 */
public class AlreadyDispatchFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    View view;

    /**
     * Holds the waybill rows; its data list is the single list that every callback reads, appends
     * to and removes from.
     */
    BaseQuickLRecyclerAdapter<WayBillBean> mAdapter;
    /**
     * Stays true until the first successful load. While it is true, getData shows the blocking
     * loading dialog and hideLoadingTips dismisses it; later loads rely on the list's own refresh
     * and load-more indicators.
     */
    boolean showLoading = true;
    /**
     * Next page to request, starting at 1. onSuccess increments it after each append, and a
     * refresh resets it to 1, which makes the reply replace the list instead of extending it.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * Created once in Init and shown again on each press of the confirm button.
     */
    AssignCarDialog assignCarDialog;
    Dialog mDialog;
    /**
     * Dialog views looked up again each time onViewClicked shows the dialog; onActivityResult
     * writes the picked car and driver into tvCar and tvDriver.
     */
    LinearLayout layoutSelectCar, layoutSelectDriver;
    TextView tvCar, tvDriver;
    /**
     * 我的车辆
     */
    private final int REQUEST_CODE_SELECT_CAR = 1001;
    /**
     * 我的司机
     */
    private final int REQUEST_CODE_SELECT_DRIVER = 1002;

    /**
     * Car and driver returned by the pickers. Both must be non-null before the dialog's confirm
     * button calls allocationCar, and nothing resets them after a save, so a later reassignment
     * starts with the previous picks.
     */
    CarBean carBean;
    DriverBean driverBean;
    PayWayBean payWayBean = new PayWayBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only on the first call; later calls reuse the kept view, while binding, Init
        // and the page-1 load still run on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_dispatch, container, false);
        }
        // Must run before Init, which reads recyclerView and tvEnter.
        ButterKnife.bind(this, view);
        Init();
        // Page 1 makes the first reply clear the list before filling it.
        page = 1;
        getData();
        return view;
    }

    /**
     * Builds the outer adapter, whose rows each host a nested order list, and wraps it for the
     * refreshing list. It then connects refresh and load-more to getData and row taps to the
     * logistics detail screen.
     */
    private void Init() {
        assignCarDialog = new AssignCarDialog(getActivity());
        tvEnter.setText("更换车辆");
        mAdapter = new BaseQuickLRecyclerAdapter<WayBillBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_already_dispatch;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                TextView tvWaybillNo = holder.getView(R.id.tv_waybillNo);
                TextView tvCarNo = holder.getView(R.id.tv_carNo);
                TextView tvDriver = holder.getView(R.id.tv_driver);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                final ImageView ivCb = holder.getView(R.id.iv_cb);
                final WayBillBean wayBill = mAdapter.getDataList().get(position);
                tvWaybillNo.setText("装载清单号：" + wayBill.getId());
                tvCarNo.setText("车牌号：");
                tvCarNo.append(TextUtils.setTextStyle(wayBill.getCard(),getResources().getColor(R.color.colorText)));
                tvDriver.setText("司机：");
                tvDriver.append(TextUtils.setTextStyle(wayBill.getName() + "  " +wayBill.getMobile(),getResources().getColor(R.color.colorText)));
                // The row tick is read from the bean rather than the view, because a recycled
                // holder still shows the previous row's state.
                ivCb.setSelected(wayBill.getIsSelect() == 1);
                final List<Boolean> selected = new ArrayList<>();
                for (int j = 0; j < wayBill.getOrder_list().size(); j++) {
                    selected.add(false);
                }
                // Toggling the row tick copies its state to every order of the waybill; for
                // example, ticking a waybill with 3 orders sets all 3 isSelect values to 1, and
                // the rebind then redraws the child boxes.
                ivCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivCb.setSelected(!ivCb.isSelected());
                        wayBill.setIsSelect(ivCb.isSelected() ? 1 : 0);
                        for (int i = 0; i < wayBill.getOrder_list().size(); i++) {
                            selected.set(i, ivCb.isSelected());
                            wayBill.getOrder_list().get(i).setIsSelect(ivCb.isSelected() ? 1 : 0);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                //  创建嵌套的子RecyclerView的Adapter
                final BaseQuickRecycleAdapter<OrderBean> childAdapter = new BaseQuickRecycleAdapter<OrderBean>(R.layout.layout_item_already_dispatch_child, wayBill.getOrder_list()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final OrderBean item, final int childPosition) {
                        TextView tvOriginating = helper.getView(R.id.tv_originating);
                        TextView tvDestination = helper.getView(R.id.tv_destination);
                        TextView tvOrderId = helper.getView(R.id.tv_id);
                        TextView tvTotal = helper.getView(R.id.tv_total);
                        TextView tvCancle = helper.getView(R.id.tv_cancle);
                        TextView tvInvalid = helper.getView(R.id.tv_invalid);
                        final LinearLayout layout = helper.getView(R.id.swipe_content);
                        final ImageView ivCbChild = helper.getView(R.id.iv_cb);
                        tvOriginating.setText(item.getDepart_text());
                        tvDestination.setText(item.getArrive_text());
                        tvOrderId.setText("");
                        tvOrderId.append(TextUtils.setTextStyle(item.getId(),getResources().getColor(R.color.colorText)));
                        tvTotal.setText("重量");
                        tvTotal.append(TextUtils.setTextStyle(item.getWeight() + "吨",getResources().getColor(R.color.colorText)));
                        tvTotal.append(TextUtils.setTextStyle("  体积",getResources().getColor(R.color.colorDesc)));
                        tvTotal.append(TextUtils.setTextStyle(item.getVolume() + "m³",getResources().getColor(R.color.colorText)));
                        tvTotal.append(TextUtils.setTextStyle("  件数",getResources().getColor(R.color.colorDesc)));
                        tvTotal.append(TextUtils.setTextStyle(item.getNumber() + "件",getResources().getColor(R.color.colorText)));
                        //  父项已全选时子项全部选中，否则按子项自身状态显示
                        if (wayBill.getIsSelect() == 1) {
                            ivCbChild.setSelected(true);
                            selected.set(childPosition, true);
                        } else {
                            ivCbChild.setSelected(item.getIsSelect() == 1);
                            selected.set(childPosition, item.getIsSelect() == 1);
                        }
                        ivCbChild.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ivCbChild.setSelected(!ivCbChild.isSelected());
                                item.setIsSelect(ivCbChild.isSelected() ? 1 : 0);
                                // For example, with 2 orders, ticking the second while the first
                                // is already ticked sets the waybill to 1, and unticking either
                                // order sets it back to 0.
                                selected.set(childPosition, ivCbChild.isSelected());
                                // 判断是否isSelect全选
                                if (selected.contains(false)) {
                                    ivCb.setSelected(false);
                                    wayBill.setIsSelect(0);
                                } else {
                                    ivCb.setSelected(true);
                                    wayBill.setIsSelect(1);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the order body opens its detail screen, passing the
                                // order's sid and a fixed status of 2.
                                startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("status",2).putExtra("orderId",item.getSid()));
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel and invalidate receive the outer row position so that
                                // their success handlers can remove the order from that row's
                                // list.
                                cancleWaybill(wayBill, position, item);
                            }
                        });
                        tvInvalid.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setOrderDisable(wayBill, position, item);
                            }
                        });
                    }
                };
                //  子RecyclerView需要一个LayoutManager
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //  设置子RecyclerView的Adapter
                recyclerView.setAdapter(childAdapter);
                childAdapter.notifyDataSetChanged();
            }

        };
        // setStyle returns the view to use, so the field is reassigned to its result before any
        // further setup.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The wrapper takes the item clicks, and the position it reports is used directly as an
        // index into mAdapter's data list.
        final LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply replace the whole list.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Keeps the current page, which onSuccess has already advanced past the last
                // loaded one.
                getData();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, LogisticsDetailActivity.class).putExtra("id",mAdapter.getDataList().get(position).getSid()));
            }
        });
    }

    /**
     * Ids of the ticked waybills from the last confirm-button press; allocationCar sends this map
     * unchanged.
     */
    HashMap<String, String> hashMap;

    @OnClick(R.id.tv_enter)
    public void onViewClicked() {
        // Collects the ticked waybills in list order under a dense index: if rows 0 and 2 of three
        // are ticked, the keys are waybill_id[0] and waybill_id[1].
        hashMap = new HashMap<>();
        int i = 0;
        for (WayBillBean wayBillBean : mAdapter.getDataList()) {
            if (wayBillBean.getIsSelect() == 1) {
                hashMap.put("waybill_id[" + i + "]", wayBillBean.getId());
                i++;
            }
        }
        // With nothing ticked, only a toast is shown and no dialog opens.
        if (i == 0) {
            Toast.makeText(mContext, "请选择需要更换车辆的订单", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pickers and labels are looked up inside the dialog each time it is shown, and fresh
        // listeners are attached.
        mDialog = assignCarDialog.showDialog("取消", "保存",false);
        layoutSelectCar = (LinearLayout) mDialog.findViewById(R.id.layout_selectCar);
        layoutSelectDriver = (LinearLayout) mDialog.findViewById(R.id.layout_selectDriver);
        tvCar = (TextView) mDialog.findViewById(R.id.tv_car);
        tvDriver = (TextView) mDialog.findViewById(R.id.tv_driver);
        layoutSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the car list with isManage set to false and expects the choice back in
                // onActivityResult under REQUEST_CODE_SELECT_CAR.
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
                // The dialog stays open until both a car and a driver are set; it closes before
                // the request starts.
                if (carBean == null) {
                    Toast.makeText(mContext, "请选择车辆", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (driverBean == null) {
                    Toast.makeText(mContext, "请选择司机", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDialog.dismiss();
                allocationCar();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is used, so closing a picker without choosing
        // keeps the previous car or driver.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SELECT_CAR) {
                carBean = (CarBean) data.getSerializableExtra("carBean");
                tvCar.setText(carBean.getCard());
            } else if (requestCode == REQUEST_CODE_SELECT_DRIVER) {
                driverBean = (DriverBean) data.getSerializableExtra("driverBean");
                tvDriver.setText(driverBean.getName());
            }
        }
    }

    /**
     * Ends the indicators of a load: the blocking dialog while showLoading is true, the pull-down
     * spinner if a pull is running, and the load-more footer whenever page is not 1. Because
     * onSuccess advances page first, page is at least 2 after any successful load, so
     * loadMoreComplete runs then too.
     */
    private void hideLoadingTips() {
        if (showLoading) {
            mLoadingDialog.dismiss();
        }
        // A reply can arrive after onDestroyView, by which point unbind has set recyclerView to
        // null.
        if (recyclerView == null) {
            return;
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
        // Each call takes a new number, and onSuccess drops any reply whose number is no longer
        // the latest; for example, if a refresh (seq 3) starts while a load-more (seq 2) is in
        // flight, the seq 2 reply is ignored.
        final int seq = ++requestSeq;
        // Requests the current page with 10 rows; the remaining arguments are passed as fixed
        // values.
        mWxAPI.getWaybillList(mWxApplication.getUserToken(), page, 10, 1, 0, null).enqueue(new WxAPICallback<BaseListResponse<WayBillBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<WayBillBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                if (showLoading) {
                    mLoadingDialog.dismiss();
                    showLoading = false;
                }
                // A page-1 reply replaces the list instead of extending it.
                if (page == 1) {
                    mAdapter.getDataList().clear();
                }
                mAdapter.getDataList().addAll(response.getResult());
                page++;
                mAdapter.notifyDataSetChanged();
                hideLoadingTips();
                // Only an empty page turns off load-more; a short but non-empty page leaves it on.
                if (recyclerView != null && response.getResult().size() == 0) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only failures of the ERROR type show their message; every failure still ends the
                // indicators.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }

    /**
     * Sends the ticked waybill ids with the chosen car's and driver's fields, and on success
     * forces a list refresh so the rows show the new assignment.
     */
    private void allocationCar() {
        mLoadingDialog.show();
        mWxAPI.postWaybillEdit(mWxApplication.getUserToken(), hashMap, carBean.getId(), driverBean.getDriver_sid(), carBean.getJonin_id()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "分配车辆成功", Toast.LENGTH_SHORT).show();
                recyclerView.forceToRefresh();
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

    /**
     * Cancels one order on the server, then removes it locally without reloading: the whole
     * waybill row if it was the waybill's only order, otherwise just that order from the row at
     * position.
     */
    private void cancleWaybill(final WayBillBean wayBillBean, final int position, final OrderBean orderBean) {
        mLoadingDialog.show();
        mWxAPI.postWaybillCancel(mWxApplication.getUserToken(), orderBean.getSid()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "取消调度成功", Toast.LENGTH_SHORT).show();
                // For example, a waybill with 1 order disappears, while one with 3 orders stays
                // with 2.
                if (wayBillBean.getOrder_list().size() == 1) {
                    mAdapter.getDataList().remove(wayBillBean);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.getDataList().get(position).getOrder_list().remove(orderBean);
                    mAdapter.notifyDataSetChanged();
                }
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

    /**
     * Follows the same flow as cancleWaybill against the invalidate endpoint, with the same local
     * removal on success.
     */
    private void setOrderDisable(final WayBillBean wayBillBean, final int position, final OrderBean orderBean) {
        mLoadingDialog.show();
        mWxAPI.postTmsorderDisable(mWxApplication.getUserToken(), orderBean.getSid()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "设置失效成功", Toast.LENGTH_SHORT).show();
                if (wayBillBean.getOrder_list().size() == 1) {
                    mAdapter.getDataList().remove(wayBillBean);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.getDataList().get(position).getOrder_list().remove(orderBean);
                    mAdapter.notifyDataSetChanged();
                }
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the view binder's unbind; the view field still holds the
        // layout for reuse by the next onCreateView.
        ButterKnife.unbind(this);
    }
}
