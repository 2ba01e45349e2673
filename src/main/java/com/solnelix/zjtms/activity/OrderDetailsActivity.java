/*
 * Shows one transport order and runs the action that fits its stage, chosen by the integer
 * "status" extra it is started with. onCreate reads status and orderId, Init sets the title,
 * bottom buttons and visible sections for that status, and a network fetch fills detailBean, which
 * setValues then writes into whichever sections Init made visible. Bottom-button taps go through
 * onViewClicked, which opens dialogs or other screens and then calls one of the post methods.
 * Pickers started for results report back through onActivityResult, which updates the receipt
 * pictures or the vehicle-assignment dialog. The picture list, hash list, dialog views and chosen
 * car, driver and payment are shared fields that those callbacks read and write.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.dialog.CustomAlertDialog;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.AddrBean;
import com.solnelix.zjtms.bean.CarBean;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.bean.FileUploadBean;
import com.solnelix.zjtms.bean.GoodsBean;
import com.solnelix.zjtms.bean.OrderDetailBean;
import com.solnelix.zjtms.bean.PayWayBean;
import com.solnelix.zjtms.dialog.AssignCarDialog;
import com.solnelix.zjtms.dialog.InputDialog;
import com.solnelix.zjtms.fragment.HomeFragment;
import com.solnelix.zjtms.http.WxAPICallback;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Status codes passed in as the "status" extra; every switch in this class branches on them,
     * and an unknown value leaves all optional buttons and sections hidden.
     */
    public static final int STATUSCODE_Nothing = 0;                    //无状态
    public static final int STATUSCODE_WaitingDispatch = 1;            //待调度
    public static final int STATUSCODE_AlreadyDispatch = 2;            //已调度
    public static final int STATUSCODE_Canvassing = 3;            //揽货确认
    public static final int STATUSCODE_Arrival = 4;             //到货确认
    public static final int STATUSCODE_Receipt = 5;             //回单上传
    public static final int STATUSCODE_Transport = 6;             //运单信息
    public static final int STATUSCODE_Relation = 7;             //物流跟踪
    public static final int STATUSCODE_Abnormal = 8;             //异常事件

    /**
     * Filled by ButterKnife.bind in onCreate, so they are null before that call and after
     * unbinding.
     */
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_orderNo)
    TextView tvOrderNo;
    @Bind(R.id.layout_choosePic)
    LinearLayout layoutChoosePic;
    @Bind(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    @Bind(R.id.layout_receipt)
    LinearLayout layoutReceipt;
    @Bind(R.id.tv_originating)
    TextView tvOriginating;
    @Bind(R.id.tv_originating_detail)
    TextView tvOriginatingDetail;
    @Bind(R.id.tv_sender)
    TextView tvSender;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    @Bind(R.id.tv_destination_details)
    TextView tvDestinationDetails;
    @Bind(R.id.tv_recipients)
    TextView tvRecipients;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_carType)
    TextView tvCarType;
    @Bind(R.id.tv_loadingTime)
    TextView tvLoadingTime;
    @Bind(R.id.tv_arrivalTime)
    TextView tvArrivalTime;
    @Bind(R.id.tv_translateType)
    TextView tvTranslateType;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_warningContent)
    TextView tvWarningContent;
    @Bind(R.id.tv_warningType)
    TextView tvWarningType;
    @Bind(R.id.tv_messageContent)
    TextView tvMessageContent;
    @Bind(R.id.tv_handleContent)
    TextView tvHandleContent;
    @Bind(R.id.layout_handle)
    LinearLayout layoutHandle;
    @Bind(R.id.tv_warningTime)
    TextView tvWarningTime;
    @Bind(R.id.layout_abnormal)
    LinearLayout layoutAbnormal;
    @Bind(R.id.layout_transport)
    LinearLayout layoutTransport;
    @Bind(R.id.layout_expenses)
    LinearLayout layoutExpenses;
    @Bind(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @Bind(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @Bind(R.id.tv_invoice_transport)
    TextView tvInvoiceTransport;
    @Bind(R.id.tv_attention_transport)
    TextView tvAttentionTransport;
    @Bind(R.id.tv_invoice_expenses)
    TextView tvInvoiceExpenses;
    @Bind(R.id.recyclerView_expenses)
    RecyclerView recyclerViewExpenses;
    @Bind(R.id.recyclerView_expenses_out)
    RecyclerView recyclerViewExpensesOut;
    @Bind(R.id.tv_customerOrderId)
    TextView tvCustomerOrderId;
    @Bind(R.id.tv_customer)
    TextView tvCustomer;
    @Bind(R.id.tv_orderType)
    TextView tvOrderType;
    @Bind(R.id.tv_collectionPayment)
    TextView tvCollectionPayment;
    @Bind(R.id.tv_deliveryType)
    TextView tvDeliveryType;


    /**
     * Request code for the media picker; it, the preview code 5 and the three codes set in the
     * constructor must all differ so onActivityResult matches at most one branch.
     */
    private static final int REQUEST_IMAGE = 1000;
    /**
     * Shows picList; its last item is always the add-picture placeholder, so new pictures are
     * inserted at getItemCount() - 1.
     */
    BaseQuickRecycleAdapter<MediaItem> imgAdapter;
    /**
     * Goods rows of the order, refilled by setValues on each fetch.
     */
    BaseQuickLRecyclerAdapter<GoodsBean> mAdapter;
    /**
     * Expense rows from detailBean.getExpenses, drawn two per row.
     */
    BaseQuickLRecyclerAdapter<OrderDetailBean.ExpensesBean> expensesAdapter;
    /**
     * Payout rows from detailBean.getPayout, with the same item layout as the expenses.
     */
    BaseQuickLRecyclerAdapter<OrderDetailBean.ExpensesBean> payOutAdapter;
    /**
     * Backing list of imgAdapter, shared with the preview screen; the preview result replaces its
     * whole contents.
     */
    ArrayList<MediaItem> picList = new ArrayList<>();
    /**
     * Server hashes of receipt pictures, one per picture that has one, sent in order by
     * editReceipt as img_list[i].
     */
    ArrayList<String> hashList = new ArrayList<>();
    // type 3 marks the "add picture" placeholder item
    MediaItem mediaItem = new MediaItem(3, Uri.EMPTY);

    /**
     * Null until getData or getAbnormalDetail succeeds; actions that need the sid return early
     * while it is null.
     */
    OrderDetailBean detailBean;

    CustomAlertDialog customAlertDialog;
    /**
     * The alert dialog currently on screen; its confirm listener is replaced every time the dialog
     * is shown.
     */
    Dialog mDialog;

    InputDialog inputDialog;
    AssignCarDialog assignCarDialog;
    /**
     * Holds the text-input dialog for abnormal signing or handling; the confirm listener reads its
     * EditText.
     */
    Dialog dialog;//输入用
    /**
     * Holds the vehicle-assignment dialog; the fields below point into it after it is shown.
     */
    Dialog carDialog;//调度用

    /**
     * Starts as the intent extra; allocationCar changes it to STATUSCODE_AlreadyDispatch so the
     * left button then cancels the dispatch.
     */
    int status;
    String orderId;
    /**
     * Text sent to the server with a signing or abnormal handling; null means a normal signing.
     */
    String note = null;


    /**
     * The three request codes are blank finals declared further down and must be assigned here;
     * 1001 to 1003 avoid REQUEST_IMAGE (1000) and the preview's 5.
     */
    public OrderDetailsActivity() {
        REQUEST_CODE_SELECT_CAR = 1001;
        REQUEST_CODE_SELECT_DRIVER = 1002;
        REQUEST_CODE_PAY_WAY = 1003;
    }

    /**
     * Views must be bound before Init runs, since Init sets visibility and text on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

        // A missing "status" extra gives 0, the plain order view; orderId is sent to every
        // endpoint below and may be null if the extra is absent.
        status = getIntent().getIntExtra("status", 0);
        orderId = getIntent().getStringExtra("orderId");

        Init();
        // For abnormal events Init has already started getAbnormalDetail, so the normal detail
        // request is skipped to avoid a second fetch overwriting detailBean.
        if (status != STATUSCODE_Abnormal) {
            getData();
        }
    }

    /**
     * Builds the dialogs, applies the per-status layout and sets up all four adapters; setValues
     * depends on the visibility chosen here.
     */
    private void Init() {
        assignCarDialog = new AssignCarDialog(this);
        customAlertDialog = new CustomAlertDialog(this);
        inputDialog = new InputDialog(this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);

        //设置底部按钮及标题
        switch (status) {
            case STATUSCODE_Nothing:
                titleBarTvTitle.setText("订单详情");
                layoutExpenses.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("查看关联订单");
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("物流跟踪");
                break;
            case STATUSCODE_WaitingDispatch:
                titleBarTvTitle.setText("调度详情");
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("分配车辆");
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("失效");
                break;
            case STATUSCODE_AlreadyDispatch:
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("取消调度");
                titleBarTvTitle.setText("调度详情");
                break;
            case STATUSCODE_Canvassing:
                titleBarTvTitle.setText("揽货确认");
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("确认揽货");
                break;
            case STATUSCODE_Arrival:
                titleBarTvTitle.setText("到货确认");
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("异常签收");
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("正常签收");
                break;
            case STATUSCODE_Receipt:
                titleBarTvTitle.setText("回单上传详情");
                layoutReceipt.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("提交");
                break;
            case STATUSCODE_Transport:
                titleBarTvTitle.setText("订单详情");
                layoutTransport.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("物流跟踪");
                break;
            case STATUSCODE_Relation:
                titleBarTvTitle.setText("订单详情");
                layoutExpenses.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("物流跟踪");
                break;
            // The button gets its label here, but whether it is shown is decided in setValues from
            // the event's status once the detail arrives.
            case STATUSCODE_Abnormal:
                titleBarTvTitle.setText("异常事件详情");
                layoutAbnormal.setVisibility(View.VISIBLE);
                tvBottomRight.setText("处理");
                // The request starts before the adapters below are built; its reply is handled on
                // the main thread only after Init has returned.
                getAbnormalDetail();
                break;
        }

        //添加照片图标
        picList.add(mediaItem);
        // Binds each picture cell: the placeholder opens the picker, a real picture opens the
        // preview.
        imgAdapter = new BaseQuickRecycleAdapter<MediaItem>(R.layout.layout_item_order_details_img, picList) {
            @Override
            protected void convert(BaseViewHolder helper, MediaItem item, final int position) {
                final ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                // Type 3 is the add-picture placeholder created in the field mediaItem; receipt
                // pictures from the server use type 1.
                if (item.getType() == 3) {
                    ivImg.setImageResource(R.mipmap.img_addpic);
                    ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MediaPickerActivity.open(OrderDetailsActivity.this, REQUEST_IMAGE, MediaOptions.createDefault());
                        }
                    });
                } else {
                    // Loads the picture at 60dp square, converted to pixels for this screen's
                    // density, with the default image while loading and on error.
                    Picasso.with(mContext)
                            .load(item.getUriOrigin())
                            .error(R.drawable.img_default)
                            .placeholder(R.drawable.img_default)
                            .resize(DensityUtils.dip2px(mContext, 60),
                                    DensityUtils.dip2px(mContext, 60))
                            .into(ivImg);

                    ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 5 marks the preview; onActivityResult replaces both
                            // lists with the ones it returns, so edits made there carry over.
                            startActivityForResult(new Intent(mContext, ImagePreviewActivity.class)
                                    .putExtra("list", picList)
                                    .putExtra("hashList", hashList)
                                    .putExtra("position", position), 5);
                        }
                    });
                }
            }
        };
        // Each goods row is numbered from 1, so position 0 shows as 货物1 followed by the item's
        // intro.
        mAdapter = new BaseQuickLRecyclerAdapter<GoodsBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_order_details_goods;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvCount = holder.getView(R.id.tv_count);

                GoodsBean goods = getDataList().get(position);

                tvContent.setText("货物" + (position + 1) + "　");
                tvContent.append(TextUtils.setTextStyle(goods.getIntro(), getResources().getColor(R.color.colorText)));

                // Goods without a plate number show weight, volume and count; goods with one show
                // only the plate.
                if (goods.getCar_num() == null || goods.getCar_num().length() == 0) {
                    tvCount.setText("重量　");
                    tvCount.append(TextUtils.setTextStyle(goods.getWeight(), getResources().getColor(R.color.colorText)));
                    tvCount.append(TextUtils.setTextStyle("　体积", getResources().getColor(R.color.colorDesc)));
                    tvCount.append(TextUtils.setTextStyle(goods.getVolume(), getResources().getColor(R.color.colorText)));
                    tvCount.append(TextUtils.setTextStyle("　数量", getResources().getColor(R.color.colorDesc)));
                    tvCount.append(TextUtils.setTextStyle(goods.getNumber(), getResources().getColor(R.color.colorText)));
                } else {
                    tvCount.setText("车辆　");
                    tvCount.append(TextUtils.setTextStyle(goods.getCar_num(), getResources().getColor(R.color.colorText)));
                }
            }
        };
        // Each expense cell shows the fee name then its price in red.
        expensesAdapter = new BaseQuickLRecyclerAdapter<OrderDetailBean.ExpensesBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_order_details_expenses;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView textView = holder.getView(R.id.textView);
                OrderDetailBean.ExpensesBean bean = getDataList().get(position);
                textView.setText(bean.getName() + "　");
                textView.append(TextUtils.setTextStyle(bean.getPrice(), getResources().getColor(R.color.colorRed)));
            }
        };
        // Same binding as the expense grid, fed from the payout list instead.
        payOutAdapter = new BaseQuickLRecyclerAdapter<OrderDetailBean.ExpensesBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_order_details_expenses;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView textView = holder.getView(R.id.textView);
                OrderDetailBean.ExpensesBean bean = getDataList().get(position);
                textView.setText(bean.getName() + "　");
                textView.append(TextUtils.setTextStyle(bean.getPrice(), getResources().getColor(R.color.colorRed)));
            }
        };
        // The lists sit inside the page's scroll area, so their own nested scrolling is turned off
        // and the page scrolls as a whole.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Receipt pictures scroll sideways in a single row.
        recyclerViewImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewImg.setAdapter(imgAdapter);
        // Expense and payout grids use two columns.
        recyclerViewExpenses.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerViewExpenses.setAdapter(expensesAdapter);
        recyclerViewExpenses.setNestedScrollingEnabled(false);
        recyclerViewExpensesOut.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerViewExpensesOut.setAdapter(payOutAdapter);
        recyclerViewExpensesOut.setNestedScrollingEnabled(false);

    }

    /**
     * Set once in the constructor; see the note there on keeping them distinct.
     */
    private final int REQUEST_CODE_SELECT_CAR;
    private final int REQUEST_CODE_SELECT_DRIVER;
    private final int REQUEST_CODE_PAY_WAY;
    /**
     * Form data for allocationCar, created with this order's id whenever the assign dialog is
     * opened.
     */
    HashMap<String, String> hashMap;
    /**
     * Views inside the assignment dialog, looked up again each time it is shown; onActivityResult
     * writes the picked car, driver and payment state into them.
     */
    LinearLayout layoutSelectCar;
    LinearLayout layoutSelectDriver;
    LinearLayout layoutPaytype;
    TextView tvCar;
    TextView tvDriver;
    TextView tvPayType;
    EditText etPrice;
    EditText etVolume;
    EditText etWeight;
    EditText etDistance;
    /**
     * Stay null until the matching picker returns, and the confirm button refuses to submit while
     * either is null.
     */
    CarBean carBean;
    DriverBean driverBean;
    /**
     * Starts empty, goes to PayWayActivity so earlier choices show again, and is replaced by the
     * one it returns; java2Map sends its fields.
     */
    PayWayBean payWayBean = new PayWayBean();

    /**
     * Filled from the dialog on confirm and sent by allocationCar; only those for the current
     * price type are set by that confirm.
     */
    String totalPrice;
    String weightPrice;
    String volumePrice;
    String distancePrice;


    /**
     * Single entry point for the back arrow, picture area and both bottom buttons; what a bottom
     * button does depends on status.
     */
    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right, R.id.layout_choosePic, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_bottom_left:
                // Left-button actions by status; statuses with no case here do nothing.
                switch (status) {
                    case STATUSCODE_Nothing:
                        // detailBean is null until the detail request succeeds, so a tap before
                        // then is ignored.
                        if (detailBean == null) break;
                        startActivity(new Intent(mContext, LogisticsDetailActivity.class)
                                .putExtra("id", detailBean.getSid()));
                        break;
                    case STATUSCODE_WaitingDispatch:
                        // The order id goes in as the first entry of an id array, which is the
                        // form field shape the allocation endpoint receives.
                        hashMap = new HashMap<>();
                        hashMap.put("order_id_array[0]", orderId);
                        // The returned Dialog is shown already, so its child views can be looked
                        // up right away.
                        carDialog = assignCarDialog.showDialog("取消", "保存", true);
                        layoutSelectCar = (LinearLayout) carDialog.findViewById(R.id.layout_selectCar);
                        layoutSelectDriver = (LinearLayout) carDialog.findViewById(R.id.layout_selectDriver);
                        layoutPaytype = (LinearLayout) carDialog.findViewById(R.id.layout_payType);
                        tvCar = (TextView) carDialog.findViewById(R.id.tv_car);
                        tvDriver = (TextView) carDialog.findViewById(R.id.tv_driver);
                        tvPayType = (TextView) carDialog.findViewById(R.id.tv_payType);
                        etPrice = (EditText) carDialog.findViewById(R.id.et_total);
                        etWeight = (EditText) carDialog.findViewById(R.id.et_weight);
                        etDistance = (EditText) carDialog.findViewById(R.id.et_distance);
                        etVolume = (EditText) carDialog.findViewById(R.id.et_volume);
                        layoutSelectCar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(mContext, CarManagementActivity.class)
                                        .putExtra("isManage", false), REQUEST_CODE_SELECT_CAR);
                            }
                        });
                        layoutSelectDriver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(mContext, DriverManagementActivity.class)
                                        .putExtra("isManage", false), REQUEST_CODE_SELECT_DRIVER);
                            }
                        });
                        // The payment screen is given the typed freight as its amount, so it stays
                        // closed until a freight is entered.
                        layoutPaytype.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (etPrice.getText().length() == 0) {
                                    Toast.makeText(mContext, "请先填写运费", Toast.LENGTH_SHORT).show();
                                } else {
                                    startActivityForResult(new Intent(mContext, PayWayActivity.class)
                                            .putExtra("amount", etPrice.getText().toString())
                                            .putExtra("payWayBean", payWayBean), REQUEST_CODE_PAY_WAY);
                                }
                            }
                        });
                        // Validates the form, closes the dialog and assigns the vehicle; any
                        // failed check shows a toast and leaves the dialog open.
                        carDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // price type 1: priced by volume / distance / weight
                                if (assignCarDialog.getPriceType() == 1) {
                                    volumePrice = etVolume.getText().toString();
                                    distancePrice = etDistance.getText().toString();
                                    weightPrice = etWeight.getText().toString();
                                    // At least one of volume, distance or weight price must be
                                    // filled; the others may stay empty.
                                    if (volumePrice.length() <= 0 && distancePrice.length() <= 0 && weightPrice.length() <= 0) {
                                        Toast.makeText(mContext, "请输入至少一种价格", Toast.LENGTH_SHORT).show();
                                    } else if (carBean == null) {
                                        Toast.makeText(mContext, "请选择车辆", Toast.LENGTH_SHORT).show();
                                    } else if (driverBean == null) {
                                        Toast.makeText(mContext, "请选择司机", Toast.LENGTH_SHORT).show();
                                    } else if (tvPayType.getText().equals("请选择")) {
                                        Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                                    } else {
                                        carDialog.dismiss();
                                        allocationCar();
                                    }
                                } else {
                                    // With a total price, payment must be set only when the total
                                    // is non-empty; an empty total passes with no payment chosen.
                                    totalPrice = etPrice.getText().toString();
                                    if (carBean == null) {
                                        Toast.makeText(mContext, "请选择车辆", Toast.LENGTH_SHORT).show();
                                    } else if (driverBean == null) {
                                        Toast.makeText(mContext, "请选择司机", Toast.LENGTH_SHORT).show();
                                    } else if (!(totalPrice.length() == 0) && tvPayType.getText().equals("请选择")) {
                                        Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                                    } else {
                                        carDialog.dismiss();
                                        allocationCar();
                                    }
                                }
                            }
                        });
                        break;
                    case STATUSCODE_AlreadyDispatch:
                        // Cancels the dispatch straight away, with no confirmation dialog.
                        cancleWaybill();
                        break;
                    case STATUSCODE_Arrival:
                        // Abnormal signing needs a note; the dialog stays open and its field takes
                        // focus while the note is empty.
                        dialog = inputDialog.showDialog("异常签收", "取消", "确认", true);
                        final EditText editText = (EditText) dialog.findViewById(R.id.alert_et);
                        dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (editText.getText().toString().length() == 0) {
                                    editText.requestFocus();
                                    Toast.makeText(mContext, "请输入异常信息", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The note is stored before dismissing, because setArrival
                                    // reads it from the field.
                                    note = editText.getText().toString();
                                    dialog.dismiss();
                                    setArrival();
                                }
                            }
                        });
                        break;
                }
                break;
            case R.id.tv_bottom_right:
                // Right-button actions by status; the receipt case submits whatever hashes
                // hashList holds at that moment.
                switch (status) {
                    case STATUSCODE_Nothing:
                        if (detailBean == null) break;
                        startActivity(new Intent(mContext, AssociatedOrderActivity.class)
                                .putExtra("id", detailBean.getSid()));
                        break;
                    case STATUSCODE_Relation:
                    case STATUSCODE_Transport:
                        if (detailBean == null) break;
                        startActivity(new Intent(mContext, LogisticsDetailActivity.class).putExtra("id", detailBean.getSid()));
                        break;
                    case STATUSCODE_Receipt:
                        editReceipt();
                        break;
                    case STATUSCODE_Canvassing:
                        // Shows a confirmation first, as the pickup cannot be undone; only the
                        // confirm button sends the request.
                        mDialog = customAlertDialog.showDialog("确认揽货吗？揽货后无法撤销", "取消", "确认", true);
                        mDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                setCanvassing();
                            }
                        });
                        break;
                    case STATUSCODE_Arrival:
                        mDialog = customAlertDialog.showDialog("确认收货吗？收货后无法撤销", "取消", "确认", true);
                        mDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                // Clears any note left from an earlier abnormal-sign attempt, so a
                                // normal signing sends null.
                                note = null;
                                setArrival();
                            }
                        });
                        break;
                    case STATUSCODE_Abnormal:
                        // Handling needs a note; on success handleAbnormal shows that note in the
                        // handled section.
                        dialog = inputDialog.showDialog("处理异常事件", "取消", "确认", true);
                        final EditText editText = (EditText) dialog.findViewById(R.id.alert_et);
                        dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (editText.getText().toString().length() == 0) {
                                    editText.requestFocus();
                                    Toast.makeText(mContext, "请输入异常信息", Toast.LENGTH_SHORT).show();
                                } else {
                                    note = editText.getText().toString();
                                    dialog.dismiss();
                                    handleAbnormal();
                                }
                            }
                        });
                        break;
                    // Both waiting and dispatched orders use the right button to mark the order
                    // invalid.
                    case STATUSCODE_WaitingDispatch:
                    case STATUSCODE_AlreadyDispatch:
                        setOrderDisable();
                        break;
                }
                break;
            // Opens the media picker with default options; its result comes back as REQUEST_IMAGE.
            case R.id.layout_choosePic:
                MediaPickerActivity.open(this, REQUEST_IMAGE, MediaOptions.createDefault());
                break;
        }
    }

    /**
     * Each result is checked against the media picker, the preview (code 5) and then the three
     * dialog pickers; the codes do not overlap, so at most one branch acts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // A cancelled pick returns no selection and is only logged, leaving the lists
            // unchanged.
            if (MediaPickerActivity.getMediaItemSelected(data) != null && resultCode == RESULT_OK) {
                // Only the first selected item is used; it goes just before the placeholder, so
                // with one existing picture and the placeholder it lands at index 1.
                imgAdapter.add(imgAdapter.getItemCount() - 1, MediaPickerActivity.getMediaItemSelected(data).get(0));
                imgAdapter.notifyDataSetChanged();
                // Once a picture exists, the empty chooser area gives way to the picture strip.
                layoutChoosePic.setVisibility(View.GONE);
                recyclerViewImg.setVisibility(View.VISIBLE);
                // The hash is added to hashList only when the upload succeeds; on failure
                // uploadFile removes the picture again.
                uploadFile(MediaPickerActivity.getMediaItemSelected(data).get(0).getPathOrigin(mContext));
            } else {
                Log.e("Log.e", "Error to get media, NULL");
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            picList.clear();
            hashList.clear();
            picList.addAll((Collection<? extends MediaItem>) data.getSerializableExtra("list"));
            hashList.addAll((Collection<? extends String>) data.getSerializableExtra("hashList"));
            imgAdapter.notifyDataSetChanged();
        }

        // These three results fill the assignment dialog, whose views were looked up when it was
        // shown.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SELECT_CAR) {
                carBean = (CarBean) data.getSerializableExtra("carBean");
                // Shows the picked car's plate; carBean being non-null lets the confirm button
                // pass its car check.
                tvCar.setText(carBean.getCard());
            } else if (requestCode == REQUEST_CODE_SELECT_DRIVER) {
                driverBean = (DriverBean) data.getSerializableExtra("driverBean");
                tvDriver.setText(driverBean.getName());
            } else if (requestCode == REQUEST_CODE_PAY_WAY) {
                // This text is what the confirm checks compare against the default 请选择.
                tvPayType.setText("已设置");
                payWayBean = (PayWayBean) data.getSerializableExtra("payWayBean");
            }
        }

    }

    /**
     * Loads the order detail for orderId and fills the screen; the loading dialog is dismissed on
     * both outcomes.
     */
    private void getData() {
        mLoadingDialog.show();
        mWxAPI.getTmsorderDetail(mWxApplication.getUserToken(), orderId).enqueue(new WxAPICallback<BaseDictResponse<OrderDetailBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<OrderDetailBean> response) {
                mLoadingDialog.dismiss();
                detailBean = response.getResult();
                setValues();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR are shown to the user; other failure types close the
                // loading dialog silently.
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as getData but from the abnormal-event endpoint, used only when status is
     * STATUSCODE_Abnormal.
     */
    private void getAbnormalDetail() {
        mLoadingDialog.show();
        mWxAPI.getAbnormalDetail(mWxApplication.getUserToken(), orderId).enqueue(new WxAPICallback<BaseDictResponse<OrderDetailBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<OrderDetailBean> response) {
                mLoadingDialog.dismiss();
                detailBean = response.getResult();
                setValues();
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
     * Writes detailBean into the screen; the common lines are always filled, and each optional
     * section only when Init made it visible.
     */
    private void setValues() {
        tvStatus.setText(detailBean.getStatus_text());
        tvOrderNo.setText("订单编号 " + detailBean.getId());

        AddrBean addrBeanO = detailBean.getDepart();
        // Province, city and area are joined with no separator into one line, with the street
        // address on the next.
        tvOriginating.setText(addrBeanO.getProvince()+addrBeanO.getCity()+addrBeanO.getArea());
        tvOriginatingDetail.setText(addrBeanO.getAddress());
        tvSender.setText(addrBeanO.getName()+"　"+addrBeanO.getMobile());

        AddrBean addrBeanD = detailBean.getArrive();
        tvDestination.setText(addrBeanD.getProvince()+addrBeanD.getCity()+addrBeanD.getArea());
        tvDestinationDetails.setText(addrBeanD.getAddress());
        tvRecipients.setText(addrBeanD.getName()+"　"+addrBeanD.getMobile());

        // Clearing first means a second fetch replaces the goods list rather than adding to it.
        mAdapter.clear();
        mAdapter.addAll(detailBean.getGoods_list());
        mAdapter.notifyDataSetChanged();

        tvTotal.setText("路程　");
        // The distance is shown with 公里 appended, so a distance of 12 reads 12公里.
        tvTotal.append(TextUtils.setTextStyle(detailBean.getDistance() + "公里", getResources().getColor(R.color.colorText)));
        tvCarType.setText("车型车长　");
        tvCarType.append(TextUtils.setTextStyle(detailBean.getVehicle_len() + "  " + detailBean.getVehicle_type(), getResources().getColor(R.color.colorText)));
        tvLoadingTime.setText("装货时间　");
        tvLoadingTime.append(TextUtils.setTextStyle(detailBean.getLoad_date(), getResources().getColor(R.color.colorText)));
        tvArrivalTime.setText("到货时间　");
        tvArrivalTime.append(TextUtils.setTextStyle(detailBean.getArrive_date(), getResources().getColor(R.color.colorText)));
        tvTranslateType.setText("运输方式　");
        tvTranslateType.append(TextUtils.setTextStyle("" + detailBean.getTranstype_text(), getResources().getColor(R.color.colorText)));

        tvCustomerOrderId.setText("客户单号　");
        tvCustomerOrderId.append(TextUtils.setTextStyle(""+detailBean.getCustomer_sn(),getResources().getColor(R.color.colorText)));

        tvCustomer.setText("所属客户　");
        tvCustomer.append(TextUtils.setTextStyle(""+detailBean.getCustomer_name(),getResources().getColor(R.color.colorText)));

        tvOrderType.setText("订单类型　");
        tvOrderType.append(TextUtils.setTextStyle(""+detailBean.getType_text(),getResources().getColor(R.color.colorText)));

        tvCollectionPayment.setText("代收货款　");
        tvCollectionPayment.append(TextUtils.setTextStyle(""+detailBean.getCollection_fee(),getResources().getColor(R.color.colorText)));

        tvDeliveryType.setText("交货方式　");
        tvDeliveryType.append(TextUtils.setTextStyle(""+detailBean.getDelivery_type_text(),getResources().getColor(R.color.colorText)));

        tvAttention.setText("");
        tvAttention.append(TextUtils.setTextStyle(detailBean.getRemark(),getResources().getColor(R.color.colorText)));

        // Only the Nothing and Relation statuses show this section, so only they get invoice and
        // expense data.
        if (layoutExpenses.getVisibility() == View.VISIBLE) {
            tvInvoiceExpenses.setText("发票开具　");
            // The invoice holder's name is added only when is_invoice is 1; any other value leaves
            // just the label.
            if (detailBean.getIs_invoice() == 1) {
                tvInvoiceExpenses.append(TextUtils.setTextStyle(detailBean.getInvoice().getUsername(),getResources().getColor(R.color.colorText)));
            }
            expensesAdapter.clear();
            expensesAdapter.addAll(detailBean.getExpenses());
            expensesAdapter.notifyDataSetChanged();
            payOutAdapter.clear();
            payOutAdapter.addAll(detailBean.getPayout());
            payOutAdapter.notifyDataSetChanged();
        }
        // In the abnormal view, event status 1 means not yet handled: the handle button shows and
        // the handled section hides; any other value shows the recorded handling instead.
        if (layoutAbnormal.getVisibility() == View.VISIBLE) {
            OrderDetailBean.MessageBean messageBean = detailBean.getMessage();
            tvWarningContent.setText("预警内容　");
            tvWarningContent.append(TextUtils.setTextStyle(messageBean.getName(),getResources().getColor(R.color.colorText)));
            tvWarningType.setText("预警类型　");
            tvWarningType.append(TextUtils.setTextStyle(messageBean.getType_text(),getResources().getColor(R.color.colorText)));
            tvMessageContent.setText(messageBean.getContent());
            tvWarningTime.setText("发生时间　");
            tvWarningTime.append(TextUtils.setTextStyle(messageBean.getCtime(),getResources().getColor(R.color.colorText)));
            if (detailBean.getStatus() == 1) {
                layoutHandle.setVisibility(View.GONE);
                tvBottomRight.setVisibility(View.VISIBLE);
            } else {
                layoutHandle.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.GONE);
            }
            if (layoutHandle.getVisibility() == View.VISIBLE) {
                tvHandleContent.setText(messageBean.getHandle_content());
            }
        }
        // Receipts already on the server go in before the placeholder as type 1 items, and their
        // hashes are added, so submitting again resends them along with new uploads.
        if (layoutReceipt.getVisibility() == View.VISIBLE) {
            for (FileUploadBean bean : detailBean.getReceipt_list()) {
                picList.add(imgAdapter.getItemCount() - 1, new MediaItem(1, Uri.parse(bean.getUrl())));
                hashList.add(bean.getHash());
                imgAdapter.notifyDataSetChanged();
            }
            // With at least one receipt, the picture strip replaces the empty chooser.
            if (detailBean.getReceipt_list().size() > 0) {
                layoutChoosePic.setVisibility(View.GONE);
                recyclerViewImg.setVisibility(View.VISIBLE);
            }
        }
        // The transport view shows the same invoice and remark data in its own section, and the
        // shared remark line is written again.
        if (layoutTransport.getVisibility() == View.VISIBLE) {
            tvInvoiceTransport.setText("发票开具　");
            if (detailBean.getIs_invoice() == 1) {
                tvInvoiceTransport.append(TextUtils.setTextStyle(detailBean.getInvoice().getUsername(),getResources().getColor(R.color.colorText)));
            }
            tvAttentionTransport.setText("");
            tvAttentionTransport.append(TextUtils.setTextStyle(detailBean.getRemark(),getResources().getColor(R.color.colorText)));

            tvAttention.setText("");
            tvAttention.append(TextUtils.setTextStyle(detailBean.getRemark(),getResources().getColor(R.color.colorText)));
        }
    }

    /**
     * Marks the order invalid by its sid; does nothing until the detail has loaded.
     */
    private void setOrderDisable() {
        if (detailBean == null) return;
        mLoadingDialog.show();
        mWxAPI.postTmsorderDisable(mWxApplication.getUserToken(), detailBean.getSid()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "设置失效成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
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
     * Confirms pickup for this order, sent as the first entry of an id list together with the
     * coordinates held in HomeFragment's static fields.
     */
    private void setCanvassing() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id_list[0]", orderId);
        mLoadingDialog.show();
        mWxAPI.postTmsorderTake(mWxApplication.getUserToken(), hashMap, "" + HomeFragment.lng, "" + HomeFragment.lat).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "揽货成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
                // Both bottom buttons hide after success so the action cannot be sent twice from
                // this screen.
                tvBottomLeft.setVisibility(View.GONE);
                tvBottomRight.setVisibility(View.GONE);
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
     * Signs for delivery with the current coordinates and note, which is null for a normal signing
     * and the typed text for an abnormal one.
     */
    private void setArrival() {
        mLoadingDialog.show();
        mWxAPI.postTmsorderSign(mWxApplication.getUserToken(), orderId, "" + HomeFragment.lng,
                "" + HomeFragment.lat, note).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "签收成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
                tvBottomLeft.setVisibility(View.GONE);
                tvBottomRight.setVisibility(View.GONE);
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
     * Cancels the dispatch for orderId and then hides both bottom buttons.
     */
    private void cancleWaybill() {
        mLoadingDialog.show();
        mWxAPI.postWaybillCancel(mWxApplication.getUserToken(), orderId).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "取消调度成功", Toast.LENGTH_SHORT).show();
                tvBottomLeft.setVisibility(View.GONE);
                tvBottomRight.setVisibility(View.GONE);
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
     * Uploads the file at path as an image/png body; the reply's hash joins hashList, which
     * editReceipt later sends.
     */
    private void uploadFile(String path) {
        mLoadingDialog.show();
        final RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), new File(path));
        mWxAPI.postFileUpload(requestBody).enqueue(new WxAPICallback<BaseDictResponse<FileUploadBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<FileUploadBean> response) {
                // Hashes are added in the order uploads finish, not the order pictures were
                // picked.
                hashList.add(response.getResult().getHash());
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
                // the failed image sits just before the trailing "add picture" item
                imgAdapter.remove(imgAdapter.getItemCount() - 2);
                imgAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Turns hashList into indexed form fields, so hashes [a, b] become img_list[0]=a and
     * img_list[1]=b; an empty list sends no picture fields.
     */
    private void editReceipt() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        for (int i = 0; i < hashList.size(); i++) {
            hashMap.put("img_list[" + i + "]", hashList.get(i));
        }
        mLoadingDialog.show();
        mWxAPI.postTmsorderReceipt(mWxApplication.getUserToken(), orderId, hashMap).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "回单上传成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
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
     * Sends the typed note as this event's handling text; on success the handled section shows the
     * note and the handle button hides.
     */
    private void handleAbnormal() {
        mLoadingDialog.show();
        mWxAPI.postAbnormalHandle(mWxApplication.getUserToken(), orderId, note).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "处理成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();

                layoutHandle.setVisibility(View.VISIBLE);
                tvHandleContent.setText(note);
                tvBottomRight.setVisibility(View.GONE);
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
     * Assigns the picked car and driver at the chosen price type; the order-id map, the four price
     * strings and the flattened payment bean become the request's fields.
     */
    private void allocationCar() {
        mLoadingDialog.show();
        mWxAPI.postWaybillAllocation(mWxApplication.getUserToken(), hashMap, carBean.getId(), driverBean.getDriver_sid(),
                assignCarDialog.getPriceType(), totalPrice, weightPrice,
                volumePrice, distancePrice, null, (HashMap) java2Map()).enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "分配车辆成功", Toast.LENGTH_SHORT).show();

                // After success the screen acts as an already dispatched order: the right button
                // hides and the left one now cancels the dispatch.
                tvStatus.setText("待揽货");
                status = STATUSCODE_AlreadyDispatch;
                tvBottomRight.setVisibility(View.GONE);
                tvBottomLeft.setText("取消调度");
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
     * Flattens every declared field of payWayBean into name-to-string pairs by reflection, so a
     * field amount holding 100 becomes "amount" -> "100".
     */
    private Map java2Map() {
        Map map = new HashMap();
        Class<?> clazz = payWayBean.getClass();
        Field[] declaredFields = clazz.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            // setAccessible lets get read private fields; one that still cannot be read is logged
            // and left out of the map.
            declaredField.setAccessible(true);
            try {
                // Joining with "" turns each value into a String, so a null field is sent as the
                // text "null".
                map.put(declaredField.getName(), declaredField.get(payWayBean) + "");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // These two names are taken out so only the bean's data fields reach the request.
        map.remove("$change");
        map.remove("serialVersionUID");
        return map;
    }
}
