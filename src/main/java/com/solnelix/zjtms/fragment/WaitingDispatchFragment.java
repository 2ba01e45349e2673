/*
 * Shows the paged list of orders waiting for dispatch, lets the user tick orders, and assigns a
 * car, driver, price and pay way to the ticked ones. getData loads ten orders per page into the
 * adapter, and each OrderBean holds its own tick state, which calculatedSelection sums into the
 * header label. onViewClicked collects the ticked order ids and opens the assignment dialog. The
 * dialog's pickers report back through onActivityResult into carBean, driverBean and payWayBean,
 * and then allocationCar posts everything and refreshes the list. The page counter, the request
 * sequence and the dialog's view fields are shared across these callbacks.
 */
package com.solnelix.zjtms.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.CarManagementActivity;
import com.solnelix.zjtms.activity.DriverManagementActivity;
import com.solnelix.zjtms.activity.OrderDetailsActivity;
import com.solnelix.zjtms.activity.PayWayActivity;
import com.solnelix.zjtms.base.BaseFragment;
import com.solnelix.zjtms.bean.CarBean;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.bean.OrderBean;
import com.solnelix.zjtms.bean.PayWayBean;
import com.solnelix.zjtms.dialog.AssignCarDialog;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class WaitingDispatchFragment extends BaseFragment {

    @Bind(R.id.tv_selectTotal)
    TextView tvSelectTotal;
    @Bind(R.id.layout_selectTotal)
    LinearLayout layoutSelectTotal;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Inflated once and kept, so later onCreateView calls rebind the same view tree.
     */
    View view;
    Dialog mDialog;
    BaseQuickLRecyclerAdapter<OrderBean> mAdapter;

    /**
     * Views inside the assignment dialog, looked up again each time it opens; its listeners and
     * onActivityResult write to them.
     */
    LinearLayout layoutSelectCar;
    LinearLayout layoutSelectDriver;
    LinearLayout layoutPaytype;
    TextView tvCar;
    TextView tvDriver;
    TextView tvPayType;
    EditText etPrice;
    EditText etWeight;
    EditText etDistance;
    EditText etVolume;

    AssignCarDialog assignCarDialog;

    /**
     * Stays true until the first list load succeeds, so only that load shows the blocking loading
     * dialog; later loads rely on the list's own refresh and load-more indicators.
     */
    boolean showLoading = true;
    /**
     * Next page to request, counting from 1; a refresh resets it to 1 and each successful load
     * advances it.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * Sums over the ticked orders, rebuilt by calculatedSelection; the count is parsed as a float
     * like the other two.
     */
    float totalWeight;
    float totalVolume;
    float totalCount;

    /**
     * Choices returned by the car and driver pickers. They are not cleared when the dialog
     * reopens, so an earlier choice still passes the submit checks.
     */
    CarBean carBean;
    DriverBean driverBean;
    /**
     * Price inputs read from the dialog at submit time and sent as they are by allocationCar.
     */
    String totalPrice;
    String weightPrice;
    String distancePrice;
    String volumePrice;
    /**
     * Order ids to assign, keyed order_id_array[0], order_id_array[1] and so on, as built in
     * onViewClicked.
     */
    HashMap<String, String> hashMap;

    /**
     * Request codes that tell onActivityResult which picker a result came from.
     */
    private final int REQUEST_CODE_SELECT_CAR = 1001;
    private final int REQUEST_CODE_SELECT_DRIVER = 1002;
    private final int REQUEST_CODE_PAY_WAY = 1003;

    /**
     * Passed to the pay way screen each time, so that screen starts from the last saved settings;
     * java2Map flattens it for the allocation request.
     */
    PayWayBean payWayBean = new PayWayBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept tree is reused when the fragment's view is recreated, but binding, Init and the
        // first-page load still run every time, so the adapter is rebuilt and the list reloads
        // from page 1.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_dispatch, container, false);
        ButterKnife.bind(this, view);
        Init();
        page = 1;
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. The list callbacks check recyclerView for null because
        // replies can arrive after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Creates the dialog helper and the adapter, then wires pull-to-refresh to reload from page 1
     * and load-more to fetch the current page.
     */
    private void Init() {
        assignCarDialog = new AssignCarDialog(getActivity());
        layoutSelectTotal.setVisibility(View.VISIBLE);
        tvEnter.setText("分配车辆");
        mAdapter = new BaseQuickLRecyclerAdapter<OrderBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_waiting_dispatch;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvAddr = (TextView) holder.getView(R.id.tv_addr);
                TextView tvOrderId = (TextView) holder.getView(R.id.tv_id);
                TextView tvTotal = (TextView) holder.getView(R.id.tv_total);
                TextView tvInvalid = (TextView) holder.getView(R.id.tv_invalid);
                LinearLayout layout = (LinearLayout) holder.getView(R.id.swipe_content);
                final ImageView ivCb = (ImageView) holder.getView(R.id.iv_cb);
                final OrderBean orderBean = getDataList().get(position);
                // Each text is cleared before styled spans are appended, because a recycled holder
                // still shows the previous row's text.
                tvAddr.setText("");
                tvAddr.append(TextUtils.setTextStyle(orderBean.getDepart_text() + "一" + orderBean.getArrive_text(), getResources().getColor(R.color.colorText)));
                tvOrderId.setText("");
                tvOrderId.append(TextUtils.setTextStyle(orderBean.getId(), getResources().getColor(R.color.colorText)));
                tvTotal.setText("重量");
                tvTotal.append(TextUtils.setTextStyle(orderBean.getWeight() + "吨", getResources().getColor(R.color.colorText)));
                tvTotal.append(TextUtils.setTextStyle("　体积", getResources().getColor(R.color.colorDesc)));
                tvTotal.append(TextUtils.setTextStyle(orderBean.getVolume() + "m³", getResources().getColor(R.color.colorText)));
                tvTotal.append(TextUtils.setTextStyle("　件数", getResources().getColor(R.color.colorDesc)));
                tvTotal.append(TextUtils.setTextStyle(orderBean.getNumber() + "件", getResources().getColor(R.color.colorText)));
                if (orderBean.getIsSelect() == 1) {
                    ivCb.setSelected(true);
                    totalWeight += Float.parseFloat(orderBean.getWeight());
                    totalCount += Float.parseFloat(orderBean.getNumber());
                    totalVolume += Float.parseFloat(orderBean.getVolume());
                } else {
                    ivCb.setSelected(false);
                }

                ivCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the tick and stores it on the bean as 1 or 0, so it survives row
                        // recycling and onViewClicked can read it. The list is then redrawn and
                        // the header totals recomputed.
                        ivCb.setSelected(!ivCb.isSelected());
                        orderBean.setIsSelect(ivCb.isSelected() ? 1 : 0);
                        notifyDataSetChanged();
                        calculatedSelection();
                    }
                });

                // Marks the order invalid on the server; the row is removed only if that call
                // succeeds.
                tvInvalid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setOrderDisable(orderBean);
                    }
                });

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the order details with status 1 and the order's sid.
                        startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                .putExtra("status", 1)
                                .putExtra("orderId", orderBean.getSid()));
                    }
                });
            }
        };

        // setStyle returns the view to use, so the field is reassigned before the layout manager
        // and adapter are set on it.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess replace the list instead of appending to
                // it.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more uses the page already advanced by the last success, for example page 2
                // after the first load.
                getData();
            }
        });
    }

    @OnClick(R.id.tv_enter)
    public void onViewClicked() {
        // The id map is rebuilt from the ticked rows with no gaps in the indexes: ticking the 2nd
        // and 4th orders gives order_id_array[0] and order_id_array[1].
        hashMap = new HashMap<>();
        int size = 0;
        for (OrderBean orderBean : mAdapter.getDataList()) {
            if (orderBean.getIsSelect() == 1) {
                hashMap.put("order_id_array[" + size + "]", orderBean.getSid());
                size++;
            }
        }
        // With nothing ticked the user only gets a toast, and no dialog opens.
        if (size == 0) {
            Toast.makeText(mContext, "请选择需要分配车辆的订单", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog views are looked up after showDialog returns, so these fields always point at
        // the dialog now on screen.
        mDialog = assignCarDialog.showDialog("取消", "保存", true);
        layoutSelectCar = (LinearLayout) mDialog.findViewById(R.id.layout_selectCar);
        layoutSelectDriver = (LinearLayout) mDialog.findViewById(R.id.layout_selectDriver);
        layoutPaytype = (LinearLayout) mDialog.findViewById(R.id.layout_payType);
        tvCar = (TextView) mDialog.findViewById(R.id.tv_car);
        tvDriver = (TextView) mDialog.findViewById(R.id.tv_driver);
        tvPayType = (TextView) mDialog.findViewById(R.id.tv_payType);
        etPrice = (EditText) mDialog.findViewById(R.id.et_total);
        etWeight = (EditText) mDialog.findViewById(R.id.et_weight);
        etDistance = (EditText) mDialog.findViewById(R.id.et_distance);
        etVolume = (EditText) mDialog.findViewById(R.id.et_volume);

        layoutSelectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the car list with isManage set to false; the chosen car comes back under
                // REQUEST_CODE_SELECT_CAR.
                startActivityForResult(new Intent(mContext, CarManagementActivity.class)
                        .putExtra("isManage", false), REQUEST_CODE_SELECT_CAR);
            }
        });

        layoutSelectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(mContext, DriverManagementActivity.class)
                        .putExtra("isManage", false), REQUEST_CODE_SELECT_DRIVER);
            }
        });

        layoutPaytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pay way screen takes the freight amount, so it opens only after a total
                // price is typed. It also receives the current payWayBean to start from.
                if (etPrice.getText().length() == 0) {
                    Toast.makeText(mContext, "请先填写运费", Toast.LENGTH_SHORT).show();
                } else
                    startActivityForResult(new Intent(mContext, PayWayActivity.class)
                            .putExtra("amount", etPrice.getText().toString())
                            .putExtra("payWayBean", payWayBean), REQUEST_CODE_PAY_WAY);
            }
        });

        mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Price type 1 uses unit prices, so it needs at least one of the volume, distance
                // or weight prices plus a car, a driver and a pay way. Other types use the total
                // price, and they need a pay way only when that total is not empty. The pay way
                // check compares against the placeholder text, which onActivityResult replaces
                // once a pay way is saved.
                if (assignCarDialog.getPriceType() == 1) {
                    volumePrice = etVolume.getText().toString();
                    distancePrice = etDistance.getText().toString();
                    weightPrice = etWeight.getText().toString();
                    if (volumePrice.length() <= 0 && distancePrice.length() <= 0 && weightPrice.length() <= 0) {
                        Toast.makeText(mContext, "请输入至少一种价格", Toast.LENGTH_SHORT).show();
                    } else if (carBean == null) {
                        Toast.makeText(mContext, "请选择车辆", Toast.LENGTH_SHORT).show();
                    } else if (driverBean == null) {
                        Toast.makeText(mContext, "请选择司机", Toast.LENGTH_SHORT).show();
                    } else if (tvPayType.getText().equals("请选择")) {
                        Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog closes before the request starts, and a failed request does
                        // not reopen it.
                        mDialog.dismiss();
                        allocationCar();
                    }
                } else {
                    totalPrice = etPrice.getText().toString();
                    if (carBean == null) {
                        Toast.makeText(mContext, "请选择车辆", Toast.LENGTH_SHORT).show();
                    } else if (driverBean == null) {
                        Toast.makeText(mContext, "请选择司机", Toast.LENGTH_SHORT).show();
                    } else if (totalPrice.length() != 0 && tvPayType.getText().equals("请选择")) {
                        Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        mDialog.dismiss();
                        allocationCar();
                    }
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled picker, or one that returns no Intent, leaves the
        // current choice in place.
        if (resultCode == -1 && data != null) {
            if (requestCode == REQUEST_CODE_SELECT_CAR) {
                carBean = (CarBean) data.getSerializableExtra("carBean");
                tvCar.setText(carBean.getCard());
            } else if (requestCode == REQUEST_CODE_SELECT_DRIVER) {
                driverBean = (DriverBean) data.getSerializableExtra("driverBean");
                tvDriver.setText(driverBean.getName());
            } else if (requestCode == REQUEST_CODE_PAY_WAY) {
                // Replacing the placeholder label is what lets the submit check for a pay way
                // pass.
                tvPayType.setText("已设置");
                payWayBean = (PayWayBean) data.getSerializableExtra("payWayBean");
            }
        }
    }

    /**
     * Recomputes the totals from scratch over the whole list; for example, ticked orders with
     * weights 1.5 and 2 show 3.5 tonnes. A weight, volume or number that is not a numeric string
     * makes parseFloat throw.
     */
    private void calculatedSelection() {
        totalWeight = 0;
        totalVolume = 0;
        totalCount = 0;
        for (OrderBean orderBean : mAdapter.getDataList()) {
            if (orderBean.getIsSelect() == 1) {
                totalWeight += Float.parseFloat(orderBean.getWeight());
                totalVolume += Float.parseFloat(orderBean.getVolume());
                totalCount += Float.parseFloat(orderBean.getNumber());
            }
        }
        tvSelectTotal.setText("已选择：重量" + totalWeight + "吨、体积" + totalVolume + "m³、件数" + totalCount + "件");
    }

    /**
     * Ends whichever indicators a load used: the blocking dialog while showLoading is still true,
     * the pull-to-refresh spinner, and the load-more footer whenever page is past 1.
     */
    private void hideLoadingTips() {
        if (showLoading)
            mLoadingDialog.dismiss();
        if (recyclerView == null)
            return;
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        // After a successful load the page has already advanced, so this runs even when page 1 was
        // fetched; after a failed page-1 load it is skipped.
        if (page != 1) {
            recyclerView.loadMoreComplete();
        }
    }

    private void getData() {
        if (showLoading)
            mLoadingDialog.show();
        // Each call takes a new number. If a refresh (seq 4) starts while a load-more (seq 3) is
        // still pending, the seq 3 reply is ignored in onSuccess and cannot append old rows to the
        // refreshed list.
        final int seq = ++requestSeq;
        // Requests the current page with ten orders per page.
        mWxAPI.getTmsorderDispatchlist(mWxApplication.getUserToken(), page, 10).enqueue(new WxAPICallback<BaseListResponse<OrderBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<OrderBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                if (showLoading) {
                    mLoadingDialog.dismiss();
                    // Turning the flag off keeps later loads from showing the blocking dialog.
                    showLoading = false;
                }
                if (recyclerView == null)
                    return;
                // Page 1 replaces the list and later pages append to it.
                if (page == 1)
                    mAdapter.getDataList().clear();
                mAdapter.getDataList().addAll(response.getResult());
                // The page advances only on success, so a failed load-more retries the same page.
                page++;
                mAdapter.notifyDataSetChanged();
                // Totals are rebuilt because clearing the list on a refresh drops any rows that
                // were ticked.
                calculatedSelection();
                hideLoadingTips();
                // An empty page marks the list as having no more data.
                if (response.getResult().size() == 0)
                    recyclerView.setNoMore(true);
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only failures of type ERROR are shown to the user; other failure types stay
                // silent here.
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                hideLoadingTips();
            }
        });
    }

    /**
     * Sends the collected order ids, the car id, the driver sid, the price type and all four price
     * strings, with the pay way flattened into a string map.
     */
    private void allocationCar() {
        mLoadingDialog.show();
        mWxAPI.postWaybillAllocation(mWxApplication.getUserToken(), hashMap, carBean.getId(), driverBean.getDriver_sid(), assignCarDialog.getPriceType(), totalPrice, weightPrice, volumePrice, distancePrice, null, (HashMap) java2Map()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "分配车辆成功", Toast.LENGTH_SHORT).show();
                // Forcing a refresh reloads the list from page 1.
                recyclerView.forceToRefresh();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }

    private void setOrderDisable(final OrderBean bean) {
        mLoadingDialog.show();
        mWxAPI.postTmsorderDisable(mWxApplication.getUserToken(), bean.getSid()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "设置失效成功", Toast.LENGTH_SHORT).show();
                // Removing the bean and recomputing keeps an order that is gone out of the header
                // totals if it was ticked.
                mAdapter.getDataList().remove(bean);
                mAdapter.notifyDataSetChanged();
                calculatedSelection();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal())
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }

    // Copies the pay way bean's fields into a name -> string value map via reflection
    private Map java2Map() {
        Map map = new HashMap();
        Class<?> clazz = payWayBean.getClass();
        Field[] declaredFields = clazz.getDeclaredFields();
        // Reads the fields declared on the bean's own class only, not inherited ones. Each value
        // is turned into a string, so a null field is sent as the text null.
        for (Field field : declaredFields) {
            field.setAccessible(true);
            try {
                map.put(field.getName(), "" + field.get(payWayBean));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // These two keys are removed so they are not sent as pay way parameters.
        map.remove("$change");
        map.remove("serialVersionUID");
        return map;
    }
}
