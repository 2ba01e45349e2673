/*
 * Lists orders matching a typed keyword in a paged list that loads more at the end, where each
 * order may carry selectable sub-orders, and acts on the selected ones through a popup under the
 * title-bar menu icon. A search click resets page to 1 and calls getData, whose reply replaces or
 * extends the adapter's list and advances page. Checkbox clicks write isSelect flags into the
 * OrderBean objects themselves. createHashMap later reads those flags into the shared id_list map
 * used by the popup's three actions: marking orders usable, assigning a carrier picked in
 * CarrierActivity, or opening SendOrderActivity. Both server actions reload page 1 after they
 * succeed.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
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
import com.solnelix.zjtms.bean.CarrierBean;
import com.solnelix.zjtms.bean.OrderBean;
import com.solnelix.zjtms.dialog.AssignCarrierDialog;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索订单
 */

public class SearchOrderActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * Views inside the popup, found once when showPopup first builds it.
     */
    LinearLayout layoutOrder;
    LinearLayout layoutOnekey;
    LinearLayout layoutUsable;
    LinearLayout layoutSearch;

    /**
     * Views of the carrier-assignment dialog, looked up again each time it opens; onActivityResult
     * writes the chosen carrier into them, so they must be set before CarrierActivity returns.
     */
    LinearLayout layoutSelectCarrier;
    TextView tvCarrier;
    LinearLayout layoutSelf;

    PopupWindow popupWindow;
    Dialog mDialog;
    AssignCarrierDialog assignCarrierDialog;

    /**
     * Status filter sent with every list request; nothing in this class changes it from 0.
     */
    int status = 0;
    /**
     * When true, the next getData shows the modal loading dialog. The first successful reply
     * clears it, so later load-more pages fetch without blocking, and a new search sets it again.
     */
    boolean showLoading = true;
    /**
     * 1-based number of the next page to request, ten orders per page; getData's success handler
     * advances it.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * Stays null until the first non-empty search, then is reused by every load-more and reload.
     */
    String keyword = null;

    private final int REQUEST_CODE_SELECT_CARRIER = 1001;
    BaseQuickLRecyclerAdapter<OrderBean> mAdapter;
    CarrierBean carrierBean;
    /**
     * Ids of the selected orders keyed "id_list[n]", rebuilt by createHashMap just before each
     * popup action and sent unchanged to the server or to SendOrderActivity.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        // Binding has to come before Init, which reads the bound title-bar views and list.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // One dialog instance is reused for every assignment, so its assign type is read from it
        // in orderAllot.
        assignCarrierDialog = new AssignCarrierDialog(this);

        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("搜索订单");
        titleBarIvRight.setVisibility(View.VISIBLE);
        titleBarIvRight.setImageResource(R.mipmap.ic_dot_2);


        mAdapter = new BaseQuickLRecyclerAdapter<OrderBean>(SearchOrderActivity.this) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_order_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                TextView tvOriginating = holder.getView(R.id.tv_originating);
                TextView tvDestination = holder.getView(R.id.tv_destination);
                TextView tvOrderId = holder.getView(R.id.tv_id);
                TextView tvTotal = holder.getView(R.id.tv_cargo);
                ImageView ivStatus = holder.getView(R.id.iv_status);
                final ImageView ivCb = holder.getView(R.id.iv_cb);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);

                // The order is read again on every bind, so the checkbox listeners below close
                // over the current OrderBean and write its selection flags directly.
                final OrderBean orderBean = getDataList().get(position);
                tvOriginating.setText(orderBean.getDepart_text());
                tvDestination.setText(orderBean.getArrive_text());
                tvOrderId.setText("订单编号　");
                tvOrderId.append(TextUtils.setTextStyle(orderBean.getId(), getResources().getColor(R.color.colorText)));
                tvTotal.setText("货物数量　重量");
                tvTotal.append(TextUtils.setTextStyle(orderBean.getWeight() + "吨", getResources().getColor(R.color.colorText)));
                tvTotal.append(TextUtils.setTextStyle("　体积", getResources().getColor(R.color.colorDesc)));
                tvTotal.append(TextUtils.setTextStyle(orderBean.getVolume() + "m³", getResources().getColor(R.color.colorText)));
                tvTotal.append(TextUtils.setTextStyle("　件数", getResources().getColor(R.color.colorDesc)));
                tvTotal.append(TextUtils.setTextStyle(orderBean.getNumber() + "件", getResources().getColor(R.color.colorText)));
                // Statuses 1 to 6 each pick their own badge; other values set no image here.
                switch (orderBean.getStatus()) {
                    case 1:
                        ivStatus.setImageResource(R.mipmap.ic_status_1);
                        break;
                    case 2:
                        ivStatus.setImageResource(R.mipmap.ic_status_2);
                        break;
                    case 3:
                        ivStatus.setImageResource(R.mipmap.ic_status_3);
                        break;
                    case 4:
                        ivStatus.setImageResource(R.mipmap.ic_status_4);
                        break;
                    case 5:
                        ivStatus.setImageResource(R.mipmap.ic_status_5);
                        break;
                    case 6:
                        ivStatus.setImageResource(R.mipmap.ic_status_6);
                        break;
                }
                // One flag per sub-order, all false at first and filled in as the child rows bind,
                // so a child click can tell whether every sibling is now ticked.
                final List<Boolean> selected = new ArrayList<>();
                for (int j = 0; j < orderBean.getSub_order().size(); j++) {
                    selected.add(false);
                }
                ivCb.setSelected(orderBean.getIsSelect() == 1);
                // The checkbox is offered only for status-1 orders with no allot_sid yet; every
                // other order hides it.
                if (orderBean.getStatus() == 1) {
                    if (orderBean.getAllot_sid() != null && orderBean.getAllot_sid().length() > 0) {
                        ivCb.setVisibility(View.GONE);
                    } else {
                        ivCb.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCb.setVisibility(View.GONE);
                }

                ivCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ticking the parent copies its new state to every sub-order, so
                        // createHashMap later picks up all or none of the children.
                        ivCb.setSelected(!ivCb.isSelected());
                        orderBean.setIsSelect(ivCb.isSelected() ? 1 : 0);
                        for (int i = 0; i < orderBean.getSub_order().size(); i++) {
                            selected.set(i, ivCb.isSelected());
                            orderBean.getSub_order().get(i).setIsSelect(ivCb.isSelected() ? 1 : 0);
                        }
                        // Redrawing the whole list rebinds the child lists too, so their
                        // checkboxes show the cascaded flags.
                        mAdapter.notifyDataSetChanged();
                    }
                });
                if (orderBean.getSub_order().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new child adapter is built over the order's sub_order list on each bind,
                    // showing the same id and cargo lines as the parent row.
                    BaseQuickRecycleAdapter<OrderBean> childAdapter = new BaseQuickRecycleAdapter<OrderBean>(R.layout.layout_item_order_list_child, orderBean.getSub_order()) {
                        @Override
                        protected void convert(BaseViewHolder helper, final OrderBean item, final int itemPosition) {
                            TextView tvId = helper.getView(R.id.tv_id);
                            TextView tvTotal = helper.getView(R.id.tv_cargo);
                            final ImageView ivCbChild = helper.getView(R.id.iv_cb);
                            tvId.setText("订单编号　");
                            tvId.append(TextUtils.setTextStyle(item.getId(), getResources().getColor(R.color.colorText)));
                            tvTotal.setText("货物数量　重量");
                            tvTotal.append(TextUtils.setTextStyle(item.getWeight() + "吨", getResources().getColor(R.color.colorText)));
                            tvTotal.append(TextUtils.setTextStyle("　体积", getResources().getColor(R.color.colorDesc)));
                            tvTotal.append(TextUtils.setTextStyle(item.getVolume() + "m³", getResources().getColor(R.color.colorText)));
                            tvTotal.append(TextUtils.setTextStyle("　件数", getResources().getColor(R.color.colorDesc)));
                            tvTotal.append(TextUtils.setTextStyle(item.getNumber() + "件", getResources().getColor(R.color.colorText)));
                            // Child checkboxes follow the parent's status and allot_sid rule
                            // rather than the sub-order's own fields.
                            if (orderBean.getStatus() == 1) {
                                if (orderBean.getAllot_sid() != null && orderBean.getAllot_sid().length() > 0) {
                                    ivCbChild.setVisibility(View.GONE);
                                } else {
                                    ivCbChild.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ivCbChild.setVisibility(View.GONE);
                            }

                            // A selected parent shows every child ticked, whatever the child's own
                            // flag is.
                            if (orderBean.getIsSelect() == 1) {
                                ivCbChild.setSelected(true);
                                selected.set(itemPosition, true);
                            } else {
                                ivCbChild.setSelected(item.getIsSelect() == 1);
                                selected.set(itemPosition, item.getIsSelect() == 1 ? true : false);
                            }
                            ivCbChild.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ivCbChild.setSelected(!ivCbChild.isSelected());
                                    item.setIsSelect(ivCbChild.isSelected() ? 1 : 0);
                                    selected.set(itemPosition, ivCbChild.isSelected());
                                    // The parent follows its children: with three sub-orders,
                                    // ticking the third while the other two are ticked leaves no
                                    // false, so the parent becomes 1; unticking any one sets it
                                    // back to 0.
                                    if (!selected.contains(false)) {
                                        ivCb.setSelected(true);
                                        orderBean.setIsSelect(1);
                                    } else {
                                        ivCb.setSelected(false);
                                        orderBean.setIsSelect(0);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(childAdapter);
                    childAdapter.notifyDataSetChanged();
                    childAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // A tap on a child row opens the details of that sub-order, with
                            // status 0.
                            startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("status", 0).putExtra("orderId", orderBean.getSub_order().get(position).getSid()));
                        }
                    });
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                // Final sync of the parent box with its flag, after the child adapter has run.
                if (orderBean.getIsSelect() == 1) {
                    ivCb.setSelected(true);
                } else {
                    ivCb.setSelected(false);
                }
            }
        };
        // setStyle returns the list view to use from here on, so the field is reassigned before
        // any setup.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Only load-more is used; there is no pull-to-refresh on this screen.
        recyclerView.setPullRefreshEnabled(false);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly as the index into mAdapter's data list.
                startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("status", 0).putExtra("orderId", mAdapter.getDataList().get(position).getSid()));
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more fetches the current page value with the last keyword, which the
                // previous success already advanced.
                getData();
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.titleBar_iv_right, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String input = etSearch.getText().toString();
                // An empty box shows a prompt and refocuses the field without sending a request.
                if (input.length() == 0) {
                    Toast.makeText(mContext, "请输入要搜索的装载清单号", Toast.LENGTH_SHORT).show();
                    etSearch.requestFocus();
                } else {
                    // A new search starts from page 1 with the loading dialog, so the reply
                    // replaces the current list instead of adding to it.
                    keyword = input;
                    page = 1;
                    showLoading = true;
                    getData();
                }
                break;
            case R.id.titleBar_iv_right:
                showPopup();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    private void showPopup() {
        // The popup and its listeners are built only once; later clicks just show it again.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_popup_order, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            layoutOrder = (LinearLayout) view.findViewById(R.id.layout_order);
            layoutOnekey = (LinearLayout) view.findViewById(R.id.layout_onekey);
            layoutUsable = (LinearLayout) view.findViewById(R.id.layout_usable);
            layoutSearch = (LinearLayout) view.findViewById(R.id.layout_search);
            // The popup's search entry is not offered from this screen.
            layoutSearch.setVisibility(View.GONE);

            layoutUsable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each action rebuilds the id map from the current checkboxes and does nothing
                    // but warn when none are selected.
                    createHashMap();
                    if (hashMap.isEmpty()) {
                        Toast.makeText(mContext, "请选择需要生效的订单", Toast.LENGTH_SHORT).show();
                    } else {
                        popupWindow.dismiss();
                        setOrderUsable();
                    }
                }
            });

            layoutOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createHashMap();
                    if (hashMap.isEmpty()) {
                        Toast.makeText(mContext, "请选择需要生效的订单", Toast.LENGTH_SHORT).show();
                    } else {
                        popupWindow.dismiss();
                        // The dialog's views are looked up here so onActivityResult can fill in
                        // the carrier picked in CarrierActivity.
                        mDialog = assignCarrierDialog.showDialog("取消", "确定");
                        layoutSelectCarrier = (LinearLayout) mDialog.findViewById(R.id.layout_selectCarrier);
                        tvCarrier = (TextView) mDialog.findViewById(R.id.tv_carrier);
                        layoutSelf = (LinearLayout) mDialog.findViewById(R.id.layout_self);
                        layoutSelectCarrier.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(mContext, CarrierActivity.class), REQUEST_CODE_SELECT_CARRIER);
                            }
                        });
                        mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming needs a carrier; carrierBean keeps the last pick, so
                                // one chosen for an earlier assignment also counts.
                                if (carrierBean == null) {
                                    Toast.makeText(SearchOrderActivity.this, "请选择承运人", Toast.LENGTH_SHORT).show();
                                } else {
                                    mDialog.dismiss();
                                    orderAllot();
                                }
                            }
                        });
                    }
                }
            });
            layoutOnekey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createHashMap();
                    if (hashMap.isEmpty()) {
                        Toast.makeText(mContext, "请选择需要生效的订单", Toast.LENGTH_SHORT).show();
                    } else {
                        popupWindow.dismiss();
                        // The id map goes to SendOrderActivity as a Serializable extra.
                        startActivity(new Intent(mContext, SendOrderActivity.class).putExtra("id_list", hashMap));
                    }
                }
            });
        }

        // Anchored under the right title-bar icon every time.
        popupWindow.showAsDropDown(titleBarIvRight);
    }

    /**
     * Walks the loaded orders and numbers the selected ids from 0 without gaps. An order without
     * sub-orders adds its own sid if ticked; an order with sub-orders adds only its ticked
     * children and ignores its own flag. Example: A with no subs and ticked, then B with b1 ticked
     * and b2 not, gives id_list[0]=A's sid and id_list[1]=b1's sid.
     */
    private void createHashMap() {
        hashMap.clear();
        int i = 0;
        for (OrderBean orderBean : mAdapter.getDataList()) {
            if (orderBean.getSub_order().size() == 0) {
                if (orderBean.getIsSelect() == 1) {
                    hashMap.put("id_list[" + i + "]", orderBean.getSid());
                    i++;
                }
            } else {
                for (OrderBean item : orderBean.getSub_order()) {
                    if (item.getIsSelect() == 1) {
                        hashMap.put("id_list[" + i + "]", item.getSid());
                        i++;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is read; a cancelled carrier pick changes
        // nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SELECT_CARRIER) {
                carrierBean = (CarrierBean) data.getSerializableExtra("carrierBean");
                // An authorized carrier reveals the extra assign-type choice in the dialog, and
                // orderAllot then sends that type.
                if (carrierBean.getIs_authorized() == 1) {
                    layoutSelf.setVisibility(View.VISIBLE);
                } else {
                    layoutSelf.setVisibility(View.GONE);
                }
                tvCarrier.setText(carrierBean.getName());
            }
        }
    }

    /**
     * Closes whatever progress UI the last request opened. Because onSuccess advances page first,
     * any successful load reaches loadMoreComplete, while a failed first page leaves page at 1 and
     * skips it.
     */
    private void hideLoadingTips() {
        if (showLoading) mLoadingDialog.dismiss();
        if (recyclerView.isPulldownToRefresh()) recyclerView.refreshComplete();
        if (page != 1) recyclerView.loadMoreComplete();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (showLoading) {
            mLoadingDialog.show();
        }
        // The reply is tagged with this request's number so that a later search or reload
        // supersedes it.
        final int seq = ++requestSeq;
        mWxAPI.getTmsorderList(mWxApplication.getUserToken(), page, 10, status, keyword).enqueue(new WxAPICallback<BaseListResponse<OrderBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<OrderBean> response) {
                // A reply to an older request is dropped, so a slow earlier search cannot
                // overwrite newer results.
                if (seq != requestSeq) {
                    return;
                }
                if (showLoading) {
                    mLoadingDialog.dismiss();
                    showLoading = false;
                }
                // Page 1 replaces the list; later pages are added to the end.
                if (page == 1) mAdapter.getDataList().clear();
                mAdapter.getDataList().addAll(response.getResult());
                page++;
                mAdapter.notifyDataSetChanged();
                hideLoadingTips();
                // An empty page marks the list as finished so no further load-more is triggered.
                recyclerView.setNoMore(response.getResult().size() == 0 ? true : false);
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only ERROR-type failures show their message; other failure types fail silently.
                // showLoading stays true, so the next try shows the dialog again.
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }

    /**
     * 设置生效
     */
    private void setOrderUsable() {
        // Sends the map exactly as the last createHashMap left it.
        mLoadingDialog.show();
        mWxAPI.postTmsorderUsable(mWxApplication.getUserToken(), hashMap).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                // Pull-to-refresh is off here, so forceToRefresh would do nothing: reload page 1.
                page = 1;
                // The reload runs without the loading dialog once an earlier page has loaded,
                // because showLoading is false by then.
                getData();
                Toast.makeText(mContext, "设置生效成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 指派承运人
     */
    private void orderAllot() {
        mLoadingDialog.show();
        // The assign type from the dialog is sent only for authorized carriers; others always get
        // 0.
        mWxAPI.postTmsorderAllot(mWxApplication.getUserToken(), hashMap, carrierBean.getId(), carrierBean.getIs_authorized() == 1 ? assignCarrierDialog.getAssignType() : 0).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                // Pull-to-refresh is off here, so forceToRefresh would do nothing: reload page 1.
                page = 1;
                getData();
                Toast.makeText(mContext, "派单成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }
}
