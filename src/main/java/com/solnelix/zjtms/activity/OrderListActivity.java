/*
 * Shows a paged list of transport orders, filtered by a horizontal row of status tabs, and lets
 * the user tick orders or their sub-orders before acting on the ticked set from a title-bar popup.
 * getData requests one page of ten for the current page and status. A reply for page 1 replaces
 * the list, later pages are appended, and page advances after each successful reply; tab taps,
 * pull-to-refresh and load-more set page before calling it. Ticking writes isSelect flags onto the
 * OrderBean objects in mAdapter's list, after which calculatedSelection re-sums the footer totals.
 * createHashMap turns the ticked IDs into the id_list map that the popup actions send. The
 * carrier-assignment flow runs from AssignCarrierDialog through CarrierActivity, whose result
 * fills carrierBean before orderAllot can be confirmed.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solnelix.zjtms.bean.CarrierBean;
import com.solnelix.zjtms.bean.OrderBean;
import com.solnelix.zjtms.dialog.AssignCarrierDialog;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @Bind(R.id.tv_total)
    TextView tvSelectTotal;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.recyclerView_status)
    RecyclerView recyclerViewStatus;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;

    /**
     * Holds the loaded orders. Its data list is the single store that the checkbox listeners write
     * to and that calculatedSelection and createHashMap read.
     */
    BaseQuickLRecyclerAdapter<OrderBean> mAdapter;
    LinearLayout layoutOrder;
    LinearLayout layoutOnekey;
    LinearLayout layoutUsable;
    LinearLayout layoutSearch;
    PopupWindow popupWindow;
    AssignCarrierDialog assignCarrierDialog;
    /**
     * Adapter for the status tab row, drawn from statusList; the position of each label is the
     * filter value sent to the server.
     */
    BaseQuickRecycleAdapter<String> statusAdapter;
    ArrayList<String> statusList = new ArrayList<>();
    /**
     * Position of the selected status tab. It decides which tab is highlighted and is passed as
     * the status argument of getTmsorderList.
     */
    int status = 0;
    /**
     * Set for the first load after opening and after each tab switch. getData then shows the
     * blocking loading dialog, and the first successful reply clears the flag, so refreshes and
     * paging use only the list's own indicators.
     */
    boolean showLoading = true;
    /**
     * Next page to request, starting at 1. It is reset to 1 by refresh and tab taps, and
     * incremented by each successful reply; the value 1 also tells onSuccess to replace the list
     * rather than append to it.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    Dialog mDialog;
    /**
     * Carrier chosen in CarrierActivity. It stays null until a result arrives, and the assign
     * dialog's confirm button refuses to proceed while it is null.
     */
    CarrierBean carrierBean;
    /**
     * Views inside the assign dialog. They are looked up each time the dialog is shown, and
     * onActivityResult writes the chosen carrier into them.
     */
    LinearLayout layoutSelectCarrier;
    LinearLayout layoutSelf;
    TextView tvCarrier;
    private final int REQUEST_CODE_SELECT_CARRIER = 1001;
    /**
     * Request parameters keyed id_list[0], id_list[1] and so on, each holding the sid of a ticked
     * order. createHashMap rebuilds the map before every popup action that uses it.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Footer totals of the ticked orders. calculatedSelection resets all three fields to zero and
     * sums them again.
     */
    float totalWeight;
    float totalVolume;
    float totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // The views must be bound before Init runs, because Init configures them. getData then
        // loads page 1 for tab 0.
        ButterKnife.bind(this);
        Init();
        getData();
    }

    private void Init() {
        assignCarrierDialog = new AssignCarrierDialog(this);

        // The seven labels match status filter values 0 to 6 by position; entries 1 to 6 share
        // their labels with the status codes that the rows draw as ic_status_1 to ic_status_6.
        statusList.add("全部");
        statusList.add("未生效");
        statusList.add("待调度");
        statusList.add("待揽货");
        statusList.add("运输中");
        statusList.add("已签收");
        statusList.add("已结算");

        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("订单管理");
        titleBarIvRight.setVisibility(View.VISIBLE);
        titleBarIvRight.setImageResource(R.mipmap.ic_dot_2);

        statusAdapter = new BaseQuickRecycleAdapter<String>(R.layout.layout_item_tab_status, statusList) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                TextView tvStatus = helper.getView(R.id.tv_status);
                // Only the tab whose position equals status is marked selected. A tab tap must
                // therefore redraw every tab so that the old tab loses its highlight.
                tvStatus.setSelected(position == status);
                tvStatus.setText(item.toString());
            }
        };

        // Renders one order row. The row may have a nested list of sub-orders, and both the parent
        // checkbox and the child checkboxes write their state back into the beans.
        mAdapter = new BaseQuickLRecyclerAdapter<OrderBean>(this) {

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_order_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {

                LinearLayout layout = holder.getView(R.id.layout);
                TextView tvOriginating = holder.getView(R.id.tv_originating);
                TextView tvDestination = holder.getView(R.id.tv_destination);
                TextView tvOrderId = holder.getView(R.id.tv_id);
                TextView tvTotal = holder.getView(R.id.tv_cargo);
                ImageView ivStatus = holder.getView(R.id.iv_status);
                ImageView ivOwn = holder.getView(R.id.iv_own);
                ImageView ivOther = holder.getView(R.id.iv_other);
                ImageView ivMerge = holder.getView(R.id.iv_merge);
                final ImageView ivCb = holder.getView(R.id.iv_cb);
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);

                // The bean is read straight from the adapter's list, so flags set by the checkbox
                // listeners survive when the row is rebound.
                final OrderBean orderBean = getDataList().get(position);
                tvOriginating.setText(orderBean.getDepart_text());
                tvDestination.setText(orderBean.getArrive_text());
                tvOrderId.setText("");
                // The text is cleared first because append adds to whatever a recycled holder
                // showed last.
                tvOrderId.append(TextUtils.setTextStyle(orderBean.getId(), getResources().getColor(R.color.colorText)));

                // The merge icon shows only when is_merge is exactly 1.
                if (orderBean.getIs_merge() == 1) {
                    ivMerge.setVisibility(View.VISIBLE);
                } else {
                    ivMerge.setVisibility(View.GONE);
                }
                // ivOwn appears when p_allot_sid has text and ivOther appears when allot_sid has
                // text; a null or empty value hides the icon.
                if (orderBean.getP_allot_sid() != null && orderBean.getP_allot_sid().length() != 0) {
                    ivOwn.setVisibility(View.VISIBLE);
                } else {
                    ivOwn.setVisibility(View.GONE);
                }
                if (orderBean.getAllot_sid() != null && orderBean.getAllot_sid().length() != 0) {
                    ivOther.setVisibility(View.VISIBLE);
                } else {
                    ivOther.setVisibility(View.GONE);
                }

                tvTotal.setText("重量");
                tvTotal.append(TextUtils.setTextStyle(orderBean.getWeight() + "吨", getResources().getColor(R.color.colorText)));
                tvTotal.append(TextUtils.setTextStyle("　体积", getResources().getColor(R.color.colorDesc)));
                tvTotal.append(TextUtils.setTextStyle(orderBean.getVolume() + "m³", getResources().getColor(R.color.colorText)));
                tvTotal.append(TextUtils.setTextStyle("　件数", getResources().getColor(R.color.colorDesc)));
                tvTotal.append(TextUtils.setTextStyle(orderBean.getNumber() + "件", getResources().getColor(R.color.colorText)));

                // A status outside 1 to 6 matches no case, so ivStatus keeps whatever image the
                // holder already had.
                switch (orderBean.getStatus()) {
                    case 1://未生效
                        ivStatus.setImageResource(R.mipmap.ic_status_1);
                        break;
                    case 2://待调度
                        ivStatus.setImageResource(R.mipmap.ic_status_2);
                        break;
                    case 3://待揽货
                        ivStatus.setImageResource(R.mipmap.ic_status_3);
                        break;
                    case 4://运输中
                        ivStatus.setImageResource(R.mipmap.ic_status_4);
                        break;
                    case 5://已签收
                        ivStatus.setImageResource(R.mipmap.ic_status_5);
                        break;
                    case 6://已结算
                        ivStatus.setImageResource(R.mipmap.ic_status_6);
                        break;
                }

                // selection state of each sub order, used to sync the parent checkbox
                final List<Boolean> selected = new ArrayList<>();
                // One entry per sub-order, all starting false. The child binder below overwrites
                // each entry as it draws that child.
                for (int j = 0; j < orderBean.getSub_order().size(); j++) {
                    selected.add(false);
                }
                ivCb.setSelected(orderBean.getIsSelect() == 1 ? true : false);
                // The parent checkbox is offered only for a status-1 order with no allot_sid. For
                // example, a status-1 order whose allot_sid has text hides it, and every status
                // other than 1 hides it.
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
                        // Toggling the parent copies its new state into selected and into every
                        // sub-order's isSelect. The listener then redraws all rows and recomputes
                        // the totals, so the children and the footer follow the parent.
                        ivCb.setSelected(!ivCb.isSelected());
                        orderBean.setIsSelect(ivCb.isSelected() ? 1 : 0);
                        for (int i = 0; i < orderBean.getSub_order().size(); i++) {
                            selected.set(i, ivCb.isSelected());
                            orderBean.getSub_order().get(i).setIsSelect(ivCb.isSelected() ? 1 : 0);
                        }
                        mAdapter.notifyDataSetChanged();
                        calculatedSelection();
                    }
                });

                // An order with sub-orders gets a grey background and a nested list. The child
                // adapter is created again on every bind, over the same sub_order list.
                if (orderBean.getSub_order().size() > 0) {
                    layout.setBackgroundColor(Color.parseColor("#F6F7FB"));
                    recyclerView.setVisibility(View.VISIBLE);
                    BaseQuickRecycleAdapter<OrderBean> childAdapter = new BaseQuickRecycleAdapter<OrderBean>(R.layout.layout_item_order_list_child, orderBean.getSub_order()) {
                        @Override
                        protected void convert(BaseViewHolder helper, final OrderBean item, final int position) {
                            TextView tvId = helper.getView(R.id.tv_id);
                            TextView tvTotal = helper.getView(R.id.tv_cargo);
                            final ImageView ivCbChild = helper.getView(R.id.iv_cb);
                            ImageView ivOwn = helper.getView(R.id.iv_own);
                            ImageView ivOther = helper.getView(R.id.iv_other);
                            ImageView ivStatus = helper.getView(R.id.iv_status);

                            switch (item.getStatus()) {
                                case 1://未生效
                                    ivStatus.setImageResource(R.mipmap.ic_status_1);
                                    break;
                                case 2://待调度
                                    ivStatus.setImageResource(R.mipmap.ic_status_2);
                                    break;
                                case 3://待揽货
                                    ivStatus.setImageResource(R.mipmap.ic_status_3);
                                    break;
                                case 4://运输中
                                    ivStatus.setImageResource(R.mipmap.ic_status_4);
                                    break;
                                case 5://已签收
                                    ivStatus.setImageResource(R.mipmap.ic_status_5);
                                    break;
                                case 6://已结算
                                    ivStatus.setImageResource(R.mipmap.ic_status_6);
                                    break;
                            }

                            if (item.getP_allot_sid() != null && item.getP_allot_sid().length() != 0) {
                                ivOwn.setVisibility(View.VISIBLE);
                            } else {
                                ivOwn.setVisibility(View.GONE);
                            }
                            if (item.getAllot_sid() != null && item.getAllot_sid().length() != 0) {
                                ivOther.setVisibility(View.VISIBLE);
                            } else {
                                ivOther.setVisibility(View.GONE);
                            }

                            tvId.setText("");
                            tvId.append(TextUtils.setTextStyle(item.getId(), getResources().getColor(R.color.colorText)));
                            tvTotal.setText("重量");
                            tvTotal.append(TextUtils.setTextStyle(item.getWeight() + "吨", getResources().getColor(R.color.colorText)));
                            tvTotal.append(TextUtils.setTextStyle("　体积", getResources().getColor(R.color.colorDesc)));
                            tvTotal.append(TextUtils.setTextStyle(item.getVolume() + "m³", getResources().getColor(R.color.colorText)));
                            tvTotal.append(TextUtils.setTextStyle("　件数", getResources().getColor(R.color.colorDesc)));
                            tvTotal.append(TextUtils.setTextStyle(item.getNumber() + "件", getResources().getColor(R.color.colorText)));
                            // Like the parent, a child checkbox is shown only while the child's
                            // status is 1.
                            if (item.getStatus() == 1) {
                                ivCbChild.setVisibility(View.VISIBLE);
                            } else {
                                ivCbChild.setVisibility(View.GONE);
                            }
                            // A ticked parent makes every child show as ticked; otherwise each
                            // child shows its own isSelect. In both cases selected records the
                            // state, so the rule in the child listener works on current values.
                            if (orderBean.getIsSelect() == 1) {
                                ivCbChild.setSelected(true);
                                selected.set(position, true);
                            } else {
                                ivCbChild.setSelected(item.getIsSelect() == 1 ? true : false);
                                selected.set(position, item.getIsSelect() == 1 ? true : false);
                            }

                            ivCbChild.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // After a child toggle, the parent is ticked only if selected
                                    // holds no false. For example, with three children where two
                                    // are ticked, ticking the third sets the parent to 1;
                                    // unticking any one of them then sets it back to 0.
                                    ivCbChild.setSelected(!ivCbChild.isSelected());
                                    item.setIsSelect(ivCbChild.isSelected() ? 1 : 0);
                                    selected.set(position, ivCbChild.isSelected());
                                    if (!selected.contains(false)) {
                                        ivCb.setSelected(true);
                                        orderBean.setIsSelect(1);
                                    } else {
                                        ivCb.setSelected(false);
                                        orderBean.setIsSelect(0);
                                    }
                                    // The whole outer list is redrawn so the parent checkbox and
                                    // its children agree, and then the footer totals are
                                    // recomputed.
                                    mAdapter.notifyDataSetChanged();
                                    calculatedSelection();
                                }
                            });
                        }
                    };
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(childAdapter);
                    childAdapter.notifyDataSetChanged();
                    // Tapping a child row opens the detail screen for that sub-order's sid, with
                    // status 0 in the intent.
                    childAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                    .putExtra("status", 0)
                                    .putExtra("orderId", orderBean.getSub_order().get(position).getSid())
                            );
                        }
                    });
                } else {
                    recyclerView.setVisibility(View.GONE);
                    layout.setBackgroundColor(Color.WHITE);
                }
                // Applies the parent's checkbox state again after the nested list is set up. A
                // ticked parent's weight, piece count and volume are added to the running totals.
                if (orderBean.getIsSelect() == 1) {
                    ivCb.setSelected(true);
                    totalWeight += Float.parseFloat(orderBean.getWeight());
                    totalCount += Float.parseFloat(orderBean.getNumber());
                    totalVolume += Float.parseFloat(orderBean.getVolume());
                } else {
                    ivCb.setSelected(false);
                }
            }
        };

        // setStyle returns the list to use, and the field is reassigned so that every later call
        // goes to that instance.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // LRecyclerViewAdapter wraps mAdapter so that LRecyclerView can manage refresh and
        // load-more around it. The click handler looks up the tapped order by position in
        // mAdapter's data list.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("status", 0)
                        .putExtra("orderId", mAdapter.getDataList().get(position).getSid())
                );
            }
        });

        recyclerViewStatus.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewStatus.setAdapter(statusAdapter);
        statusAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tab tap stores the new filter and redraws the tab highlights. It then reloads
                // from page 1 with the blocking loading dialog shown.
                status = position;
                statusAdapter.notifyDataSetChanged();
                page = 1;
                showLoading = true;
                getData();
            }
        });

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 so that the reply replaces the list.
                // showLoading is not set here, so only the pull-down header shows.
                page = 1;
                getData();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests the page left by the last successful reply, so the result is
                // appended.
                getData();
            }
        });

        recyclerViewStatus.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // The side arrows signal tabs that are off screen. ivLeft shows once the first
                    // visible tab is beyond position 0, and ivRight hides only while position 6,
                    // the last of the seven tabs, is the last one visible.
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 0)
                        ivLeft.setVisibility(View.VISIBLE);
                    else
                        ivLeft.setVisibility(View.GONE);
                    if (lastItemPosition == 6)
                        ivRight.setVisibility(View.GONE);
                    else
                        ivRight.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_iv_right})
    public void onViewClicked(View view) {
        // Both title-bar icons are routed here: the left one closes the screen and the right one
        // opens the action popup.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.titleBar_iv_right:
                showPopup();
                break;
        }
    }

    /**
     * Recomputes the totals from zero. A ticked order counts with its own figures and its children
     * are skipped; otherwise each ticked child counts. For example, an unticked parent with
     * children of 2 and 3 tonnes, where only the second is ticked, adds 3.0 tonnes. The figures
     * are strings parsed with Float.parseFloat, so a non-numeric value throws
     * NumberFormatException.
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
            } else {
                for (OrderBean child : orderBean.getSub_order()) {
                    if (child.getIsSelect() == 1) {
                        totalWeight += Float.parseFloat(child.getWeight());
                        totalVolume += Float.parseFloat(child.getVolume());
                        totalCount += Float.parseFloat(child.getNumber());
                    }
                }
            }
        }
        tvSelectTotal.setText("已选择：重量" + totalWeight + "吨、体积" + totalVolume + "m³、件数" + totalCount + "件");
    }

    private void showPopup() {
        // The popup and its four action listeners are built only on the first open; later calls
        // just show the same window again under the right title-bar icon.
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

            layoutUsable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every action that depends on the selection rebuilds hashMap first, and shows
                    // a toast instead of proceeding when nothing is ticked.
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
                        Toast.makeText(mContext, "请选择需要派单的订单", Toast.LENGTH_SHORT).show();
                    } else {
                        popupWindow.dismiss();
                        // showDialog returns the dialog. Its carrier row, carrier name and self
                        // row are looked up again and their listeners are reattached each time the
                        // assign action runs.
                        mDialog = assignCarrierDialog.showDialog("取消", "确定");
                        layoutSelectCarrier = (LinearLayout) mDialog.findViewById(R.id.layout_selectCarrier);
                        tvCarrier = (TextView) mDialog.findViewById(R.id.tv_carrier);
                        layoutSelf = (LinearLayout) mDialog.findViewById(R.id.layout_self);
                        layoutSelectCarrier.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the carrier picker. The chosen CarrierBean comes back
                                // through onActivityResult under REQUEST_CODE_SELECT_CARRIER.
                                startActivityForResult(new Intent(mContext, CarrierActivity.class), REQUEST_CODE_SELECT_CARRIER);
                            }
                        });
                        mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming requires a carrier. carrierBean is a field kept from
                                // any earlier pick, so a later assignment accepts that carrier
                                // without picking again.
                                if (carrierBean == null) {
                                    Toast.makeText(OrderListActivity.this, "请选择承运人", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(mContext, "请选择需要一件派单的订单", Toast.LENGTH_SHORT).show();
                    } else {
                        popupWindow.dismiss();
                        // The id_list map goes along as a Serializable extra, so the send screen
                        // receives the same keys that the other actions post.
                        startActivity(new Intent(mContext, SendOrderActivity.class)
                                .putExtra("id_list", hashMap));
                    }
                }
            });

            layoutSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Search needs no selection, so it opens directly without rebuilding hashMap.
                    startActivity(new Intent(mContext, SearchOrderActivity.class));
                }
            });
        }
        popupWindow.showAsDropDown(titleBarIvRight);
    }

    /**
     * An order with no sub-orders adds its own sid when ticked. An order with sub-orders adds only
     * its ticked children and never its own sid. The key numbers are consecutive: for example, a
     * ticked plain order followed by a parent whose second of two children is ticked gives
     * id_list[0] and id_list[1].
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
                for (OrderBean child : orderBean.getSub_order()) {
                    if (child.getIsSelect() == 1) {
                        hashMap.put("id_list[" + i + "]", child.getSid());
                        i++;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the carrier request is handled. It stores the carrier, shows the
        // self row only when is_authorized is 1, and writes the carrier's name into the open
        // assign dialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_CARRIER:
                    if (data != null) {
                        carrierBean = (CarrierBean) data.getSerializableExtra("carrierBean");
                        if (carrierBean.getIs_authorized() == 1) {
                            layoutSelf.setVisibility(View.VISIBLE);
                        } else {
                            layoutSelf.setVisibility(View.GONE);
                        }
                        tvCarrier.setText(carrierBean.getName());
                    }
                    break;
            }
        }
    }

    /**
     * Stops whichever indicators may be running: the blocking dialog while showLoading is still
     * set, the pull-down header while a refresh is in progress, and the load-more footer whenever
     * page is not 1.
     */
    private void hideLoadingTips() {
        if (showLoading)
            mLoadingDialog.dismiss();
        if (recyclerView.isPulldownToRefresh())
            recyclerView.refreshComplete();
        if (page != 1)
            recyclerView.loadMoreComplete();
    }

    private void getData() {
        if (showLoading)
            mLoadingDialog.show();
        // The callback keeps seq so that it can compare it with the counter when the reply
        // arrives. For example, tapping one tab and then another in quick succession makes
        // requests 1 and 2; if reply 1 arrives last, it is dropped, so the first tab's orders
        // never appear under the second tab.
        final int seq = ++requestSeq;
        // Asks for page number page, ten orders per page, filtered by the tab position held in
        // status.
        mWxAPI.getTmsorderList(mWxApplication.getUserToken(), page, 10, status, null)
                .enqueue(new WxAPICallback<BaseListResponse<OrderBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<OrderBean> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        if (showLoading) {
                            mLoadingDialog.dismiss();
                            showLoading = false;
                        }
                        // Page 1 replaces the list and later pages append to it. page advances
                        // only after a successful reply, so a failed load-more asks for the same
                        // page on the next attempt.
                        if (page == 1)
                            mAdapter.getDataList().clear();

                        mAdapter.getDataList().addAll(response.getResult());
                        page++;
                        mAdapter.notifyDataSetChanged();
                        // The totals are recomputed because the list contents have just changed.
                        calculatedSelection();
                        hideLoadingTips();

                        // An empty page marks the list as having no more data, and any non-empty
                        // page turns load-more back on.
                        if (response.getResult().size() == 0) {
                            recyclerView.setNoMore(response.getResult().size() != 0 ? false : true);
                        } else {
                            recyclerView.setNoMore(false);
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // Only errors of type ERROR produce a toast; in every case the loading
                        // indicators are stopped.
                        if (errorType == ERRORTYPE.ERROR.ordinal())
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        hideLoadingTips();
                    }
                });
    }

    /**
     * Posts the sids in hashMap, which createHashMap built when the action was chosen. On success,
     * forceToRefresh reloads the list so the changed orders show their new state.
     */
    private void setOrderUsable() {
        mLoadingDialog.show();
        mWxAPI.postTmsorderUsable(mWxApplication.getUserToken(), hashMap)
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mLoadingDialog.dismiss();
                        recyclerView.forceToRefresh();
                        Toast.makeText(mContext, "设置生效成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        if (errorType == ERRORTYPE.ERROR.ordinal())
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * The assign type from the dialog is sent only for a carrier whose is_authorized is 1; any
     * other carrier gets 0. hashMap still holds the sids built when the assign action was opened.
     */
    private void orderAllot() {
        mLoadingDialog.show();
        mWxAPI.postTmsorderAllot(mWxApplication.getUserToken(), hashMap,
                carrierBean.getId(), carrierBean.getIs_authorized() == 1 ? assignCarrierDialog.getAssignType() : 0)
                .enqueue(new WxAPICallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mLoadingDialog.dismiss();
                        recyclerView.forceToRefresh();
                        Toast.makeText(mContext, "派单成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        if (errorType == ERRORTYPE.ERROR.ordinal())
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                    }
                });
    }
}
