/*
 * Shows one cargo listing in full and lets the user place a bid, change it or cancel it. onCreate
 * reads cargoBean, offerBean and position from the launching intent, Init builds the dialogs and
 * the goods list, getData fetches the full listing from the server, and setValues fills every view
 * and starts the countdown to the end of bidding. onViewClicked opens the bid or confirmation
 * dialogs, and their callbacks call addTender, editTender or cancleTender; each of these posts to
 * the server and then either changes which layouts are visible or finishes with a result. Several
 * pieces of state are shared: cargoBean is replaced by the server's copy, offerBean being non-null
 * means the user already has a bid, and is_group is set by a click before addTender sends it.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.solnelix.wxbaselibrary.dialog.CustomAlertDialog;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseStringResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.AddrBean;
import com.solnelix.zjtms.bean.CargoBean;
import com.solnelix.zjtms.bean.GoodsBean;
import com.solnelix.zjtms.bean.OfferBean;
import com.solnelix.zjtms.bean.PayWayBean;
import com.solnelix.zjtms.dialog.BiddingDialog;
import com.solnelix.zjtms.http.WxAPICallback;

public class CargoDetailsActivity extends BaseActivity {


    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.layout_successTips)
    LinearLayout layoutSuccessTips;
    @Bind(R.id.tv_originating)
    TextView tvOriginating;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    @Bind(R.id.tv_loadingTime)
    TextView tvLoadingTime;
    @Bind(R.id.tv_arrivalTime)
    TextView tvArrivalTime;
    @Bind(R.id.layout_addr)
    LinearLayout layoutAddr;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_carType)
    TextView tvCarType;
    @Bind(R.id.tv_translateType)
    TextView tvTranslateType;
    @Bind(R.id.layout_goods)
    LinearLayout layoutGoods;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_offerPrice)
    TextView tvOfferPrice;
    @Bind(R.id.tv_offerCount)
    TextView tvOfferCount;
    @Bind(R.id.layout_offerInfo)
    LinearLayout layoutOfferInfo;
    @Bind(R.id.tv_priceType)
    TextView tvPriceType;
    @Bind(R.id.tv_commission)
    TextView tvCommission;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_payType)
    TextView tvPayType;
    @Bind(R.id.tv_contarctName)
    TextView tvContarctName;
    @Bind(R.id.tv_contarctTel)
    TextView tvContarctTel;
    @Bind(R.id.layout_contarct)
    LinearLayout layoutContarct;
    @Bind(R.id.tv_leftTime)
    TextView tvLeftTime;
    @Bind(R.id.tv_group)
    TextView tvGroup;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.layout_biddingOption)
    LinearLayout layoutBiddingOption;
    @Bind(R.id.tv_offerDetails)
    TextView tvOfferDetails;
    @Bind(R.id.tv_checkOffer)
    TextView tvCheckOffer;
    @Bind(R.id.layout_myOffer)
    LinearLayout layoutMyOffer;
    @Bind(R.id.tv_cancleOffer)
    TextView tvCancleOffer;
    @Bind(R.id.tv_editOffer)
    TextView tvEditOffer;
    @Bind(R.id.layout_myOfferOption)
    LinearLayout layoutMyOfferOption;

    /**
     * The adapter for the goods list is created in Init and filled in setValues from
     * cargoBean.getGoods_list().
     */
    BaseQuickLRecyclerAdapter<GoodsBean> mAdapter;

    /**
     * Both dialog helpers are created once in Init and reused on every click.
     */
    CustomAlertDialog customAlertDialog;
    BiddingDialog biddingDialog;
    /**
     * dialog is a field, not a local, so the anonymous confirm-button listeners can dismiss the
     * dialog that showed them.
     */
    Dialog dialog;
    Dialog mDialog;
    /**
     * cargoBean first comes from the intent, or is a stub holding only an id, and is then replaced
     * by the result of getData. setValues, the dialogs and addTender all read the replaced copy.
     */
    CargoBean cargoBean;
    /**
     * offerBean is null when the user has no bid on this cargo. setValues uses it to choose which
     * layouts to show, and editTender and cancleTender read its id.
     */
    OfferBean offerBean;
    /**
     * position is the list index from the launching intent, sent back unchanged in the result
     * after a successful cancel.
     */
    int position = 0;
    /**
     * is_group is set to 1 by the group-bid click and 0 by the single-bid click, and addTender
     * reads it when it posts the bid.
     */
    int is_group = 0;
    /**
     * Countdown to the end of bidding. It is cancelled when the screen is destroyed.
     */
    CountDownTimer countDownTimer;

    /**
     * The steps must run in order: views are bound before Init touches them, and Init creates
     * mAdapter before getData's callback reaches setValues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_details);
        ButterKnife.bind(this);
        cargoBean = (CargoBean) getIntent().getSerializableExtra("cargoBean");
        offerBean = (OfferBean) getIntent().getSerializableExtra("offerBean");
        position = getIntent().getIntExtra("position",0);

        // When no cargoBean is passed, the intent must carry offerBean. A stub is then built from
        // its gorder_id, because getData needs only the id to fetch the full listing.
        if (cargoBean == null){
            cargoBean = new CargoBean();
            cargoBean.setId(offerBean.getGorder_id());
        }

        Init();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views after the screen is gone. The
        // timer is null when setValues never ran, for example after a failed fetch.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sets up the title bar and the goods list adapter. cargoBean is not read here; only the item
     * binder reads it, and only when items exist.
     */
    private void Init() {
        biddingDialog = new BiddingDialog(this);
        customAlertDialog = new CustomAlertDialog(this);

        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("货源详情");

        mAdapter = new BaseQuickLRecyclerAdapter<GoodsBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_cargo_details;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                GoodsBean goods = getDataList().get(position);
                // The label is 1-based: the item at index 0 shows "货物1" and index 2 shows "货物3".
                tvContent.setText("货物" + (position+1));
                // The parts are joined with full-width spaces. The unit comes from cargoBean
                // rather than the goods item, so every row uses the listing's unit.
                String s1 = "　"+goods.getName()+"　"+goods.getGoods_type()+"　"+goods.getGoods_category_txt()+"　"+goods.getQuantity()+cargoBean.getUnit_txt()+"　"+goods.getGoods_packing();
                tvContent.append(TextUtils.setTextStyle(s1,getResources().getColor(R.color.colorDesc)));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off so the list does not take part in nested scroll handling
        // with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

    }


    /**
     * Each case reassigns the dialog listener before the user can submit, so a submit from the
     * dialog always reaches the action for the button that opened it.
     */
    @OnClick({R.id.tv_group, R.id.tv_single, R.id.tv_checkOffer, R.id.tv_cancleOffer, R.id.tv_editOffer, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_group:
                // is_group must be set before addTender runs, because addTender sends it with the
                // request.
                is_group = 1;
                mDialog = biddingDialog.showDialog();
                biddingDialog.setData(cargoBean,true,offerBean);
                biddingDialog.setOnBiddingListener(new BiddingDialog.BiddingListener() {
                    @Override
                    public void onBidding(String count, String price) {
                        addTender(count, price);
                    }
                });
                break;
            case R.id.tv_single:
                is_group = 0;
                // A price_type of 1 asks for a count and a price through the bidding dialog. Any
                // other price_type only asks for confirmation and then calls addTender with a null
                // count and price.
                if (cargoBean.getPrice_type() == 1){
                    mDialog = biddingDialog.showDialog();
                    biddingDialog.setData(cargoBean,false,offerBean);
                    biddingDialog.setOnBiddingListener(new BiddingDialog.BiddingListener() {
                        @Override
                        public void onBidding(String count, String price) {
                            addTender(count, price);
                        }
                    });
                }else {
                    dialog = customAlertDialog.showDialog("确定直摘么？", "取消", "确定", true);
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            addTender(null, null);
                        }
                    });
                }

                break;
            case R.id.tv_checkOffer:
                // The result carries no extras here, unlike the cancel path, which adds position.
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_cancleOffer:
                dialog = customAlertDialog.showDialog("确定取消竞价么？", "取消", "确定", true);
                dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        cancleTender();
                    }
                });
                break;
            case R.id.tv_editOffer:
                mDialog = biddingDialog.showDialog();
                // The group flag comes from the listing's is_group. The is_group field is not
                // changed on this path because editTender does not send it.
                biddingDialog.setData(cargoBean,cargoBean.getIs_group() == 1?true:false,offerBean);
                biddingDialog.setOnBiddingListener(new BiddingDialog.BiddingListener() {
                    @Override
                    public void onBidding(String count, String price) {
                        editTender(count, price);
                    }
                });
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }


    /**
     * 货源详情
     */
    private void getData() {
        // The loading dialog is dismissed in both callbacks. Only errors of type ERROR show a
        // toast; other failure types stay silent.
        mLoadingDialog.show();
        mWxAPI.getGorderDetail(mWxApplication.getUserToken(),cargoBean.getId()).enqueue(new WxAPICallback<BaseDictResponse<CargoBean>>(mContext) {

            @Override
            public void onSuccess(BaseDictResponse<CargoBean> response) {
                mLoadingDialog.dismiss();
                // The server copy replaces cargoBean entirely, so any fields the intent's copy had
                // are dropped. setValues is reached only on success.
                cargoBean = response.getResult();
                setValues();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Fills every view from cargoBean and offerBean and starts the countdown. It expects
     * getDepart, getArrive and getPay_info to return non-null values.
     */
    private void setValues() {

        // A status of 2 shows the bidding image; every other status shows the finished image.
        if (cargoBean.getStatus() == 2){
            ivStatus.setImageResource(R.mipmap.img_bidding_d);
        }else {
            ivStatus.setImageResource(R.mipmap.img_finishi_d);
        }

        //装货地
        AddrBean addrBeanO = cargoBean.getDepart();
        // The address parts are joined with no separator: province, city, area, then street
        // address.
        tvOriginating.setText(addrBeanO.getProvince() + addrBeanO.getCity() + addrBeanO.getArea() + addrBeanO.getAddress());
        //里程
        tvDistance.setText(cargoBean.getDistance() + "Km");
        //收货地
        AddrBean addrBeanD = cargoBean.getArrive();
        tvDestination.setText(addrBeanD.getProvince() + addrBeanD.getCity() + addrBeanD.getArea() + addrBeanD.getAddress());
        //装货时间
        tvLoadingTime.setText("装货时间　");
        tvLoadingTime.append(TextUtils.setTextStyle(cargoBean.getLoad_date(),-1,1.1f));
        //到货时间
        tvArrivalTime.setText("到货时间　");
        tvArrivalTime.append(TextUtils.setTextStyle(cargoBean.getArrive_date(),-1,1.1f));
        //货物
        mAdapter.addAll(cargoBean.getGoods_list());
        mAdapter.notifyDataSetChanged();
        //装货数量
        tvTotal.setText("货物总数量　");
        tvTotal.append(TextUtils.setTextStyle(cargoBean.getTotal_quantity()+"",getResources().getColor(R.color.colorRed)));
        tvTotal.append(TextUtils.setTextStyle(cargoBean.getUnit_txt(),getResources().getColor(R.color.colorText)));
        //车型车长
        tvCarType.setText("车型车长　");
        tvCarType.append(TextUtils.setTextStyle(cargoBean.getVehicle_len()+"　"+cargoBean.getVehicle_type(),getResources().getColor(R.color.colorDesc)));
        //运输方式
        tvTranslateType.setText("运输方式　");
        tvTranslateType.append(TextUtils.setTextStyle(cargoBean.getTranstype_txt(),getResources().getColor(R.color.colorDesc)));
        //定价方式
        tvPriceType.setText(cargoBean.getPrice_type_txt()+" 　");
        tvPriceType.append(TextUtils.setTextStyle("￥"+cargoBean.getPrice(),getResources().getColor(R.color.colorRed),1.1f));
        tvPriceType.append(TextUtils.setTextStyle("/"+cargoBean.getUnit_txt(),getResources().getColor(R.color.colorText),1.1f));
        //中介费
        tvCommission.setText("信息中介费　");
        tvCommission.append(TextUtils.setTextStyle("￥"+cargoBean.getAgency_fee(),getResources().getColor(R.color.colorRed)));
        //发票
        tvInvoice.setText("发票开具　");
        tvInvoice.append(TextUtils.setTextStyle(cargoBean.getIs_invoice() == 1?"需要发票":"不需要发票",getResources().getColor(R.color.colorDesc)));
        //注意事项
        tvAttention.setText(cargoBean.getRemark());
        //付款方式
        PayWayBean payWayBean = cargoBean.getPay_info();
        tvPayType.setText("");
        tvPayType.append(TextUtils.setTextStyle("预支付",getResources().getColor(R.color.colorDesc)));
        tvPayType.append(TextUtils.setTextStyle(payWayBean.getPay_rate_before()+"%　",getResources().getColor(R.color.colorRed)));
        tvPayType.append(TextUtils.setTextStyle("到货付",getResources().getColor(R.color.colorDesc)));
        tvPayType.append(TextUtils.setTextStyle(payWayBean.getPay_rate_sign()+"%　",getResources().getColor(R.color.colorRed)));
        tvPayType.append(TextUtils.setTextStyle("回单付",getResources().getColor(R.color.colorDesc)));
        tvPayType.append(TextUtils.setTextStyle(payWayBean.getPay_rate_receipt()+"%　",getResources().getColor(R.color.colorRed)));
        tvPayType.append(TextUtils.setTextStyle("周期付",getResources().getColor(R.color.colorDesc)));
        tvPayType.append(TextUtils.setTextStyle(payWayBean.getPay_rate_cycle()+"%　",getResources().getColor(R.color.colorRed)));
        //联系人
        tvContarctName.setText("姓名　");
        tvContarctName.append(TextUtils.setTextStyle(cargoBean.getLink_man(),getResources().getColor(R.color.colorDesc)));
        //联系电话
        tvContarctTel.setText("电话　");
        tvContarctTel.append(TextUtils.setTextStyle(cargoBean.getLink_way(),getResources().getColor(R.color.colorDesc)));
        //倒计时
        countDownTimer = new CountDownTimer(cargoBean.getCount_down() * 1000L,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is split into days, hours, minutes and seconds. For example,
                // 90061000 ms gives 1 day, a remainder of 3661000 giving 1 hour, 61000 ms past the
                // hour giving 1 minute, and 1000 ms giving 1 second, shown as "1天1时1分1秒".
                long day = millisUntilFinished / (24 * 60 * 60 *1000) ;
                long hour = (millisUntilFinished % (24 * 60 * 60 *1000)) / (60 * 60 *1000);
                long minute = (millisUntilFinished %( 60 * 60 *1000)) / (60 *1000);
                long second = (millisUntilFinished % (60 * 60 *1000) % (60 *1000)) / 1000;
                tvLeftTime.setText("距竞价结束\n");
                tvLeftTime.append(TextUtils.setTextStyle(day + "天" + hour + "时" + minute + "分" + second + "秒", getResources().getColor(R.color.colorRed),1.2f));
            }

            @Override
            public void onFinish() {
                tvLeftTime.setText("竞价已结束　　");
                // When bidding ends, both new-bid buttons are disabled. tvEditOffer and
                // tvCancleOffer keep their state.
                tvGroup.setEnabled(false);
                tvSingle.setEnabled(false);
                cancel();
            }
        }.start();

        //如果is_group为0时，表示组竞为禁用
        if (cargoBean.getIs_group() != 1){
            tvGroup.setEnabled(false);
        }

        //根据是否竞价过显示显示不同的布局
        if (offerBean != null){
            // layoutMyOfferOption is first made visible here, and the offer status check below may
            // hide it again.
            layoutMyOfferOption.setVisibility(View.VISIBLE);
            layoutOfferInfo.setVisibility(View.VISIBLE);
            //我的出价
            tvOfferPrice.setText("竞标价格\n");
            tvOfferPrice.append(TextUtils.setTextStyle("￥", getResources().getColor(R.color.colorRed), 1.1f));
            tvOfferPrice.append(TextUtils.setTextStyle(offerBean.getAmount(), getResources().getColor(R.color.colorRed),2f));
            tvOfferPrice.append(TextUtils.setTextStyle("/" + offerBean.getUnit(), getResources().getColor(R.color.colorRed), 1.1f));
            //竞标数量
            tvOfferCount.setText("竞标数量\n");
            tvOfferCount.append(TextUtils.setTextStyle(offerBean.getTake_quantity(), getResources().getColor(R.color.colorRed),2f));
            tvOfferCount.append(TextUtils.setTextStyle(offerBean.getUnit(), getResources().getColor(R.color.colorRed), 1.1f));

            //非组竞且定价方式为2时，禁止修改竞价
            if (cargoBean.getIs_group() != 1 && cargoBean.getPrice_type() == 2){
                tvEditOffer.setEnabled(false);
            }

            // The cancel and edit options stay visible only while the offer status is 1.
            if (offerBean.getStatus() == 1){
                layoutMyOfferOption.setVisibility(View.VISIBLE);
            }else {
                layoutMyOfferOption.setVisibility(View.GONE);
            }

        }else {
            layoutBiddingOption.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 发起竞价
     */
    private void addTender(String count, String price) {
        mLoadingDialog.show();
        // count and price are null for a direct pick. is_group reflects the last button clicked,
        // either group or single.
        mWxAPI.postTenderAdd(mWxApplication.getUserToken(), cargoBean.getId(), count, price,is_group).enqueue(new WxAPICallback<BaseStringResponse>(mContext) {

            @Override
            public void onSuccess(BaseStringResponse response) {
                mLoadingDialog.dismiss();
                // After a successful bid, the screen switches to the "my offer" layout and shows
                // the server's result string as the offer details.
                layoutMyOffer.setVisibility(View.VISIBLE);
                layoutBiddingOption.setVisibility(View.GONE);
                layoutMyOfferOption.setVisibility(View.GONE);
                tvOfferDetails.setText("竞标数量/价格\n");
                tvOfferDetails.append(TextUtils.setTextStyle(response.getResult(),getResources().getColor(R.color.colorRed),1.1f));

                // onTick fires as soon as the timer starts and then every second, so the success
                // tips appear right away and are hidden after about 5 seconds. This timer is not
                // stored, so onDestroy does not cancel it.
                new CountDownTimer(5000,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        layoutSuccessTips.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        layoutSuccessTips.setVisibility(View.GONE);
                    }
                }.start();

            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 修改竞价
     */
    private void editTender(String count, String price) {
        mLoadingDialog.show();
        // The edit is addressed by offerBean's id, so this path needs an existing bid. The
        // listing's id and is_group are not sent.
        mWxAPI.postTenderEdit(mWxApplication.getUserToken(),offerBean.getId(), count, price).enqueue(new WxAPICallback<BaseStringResponse>(mContext) {

            @Override
            public void onSuccess(BaseStringResponse response) {
                mLoadingDialog.dismiss();

                // Unlike addTender, this shows the success tips with no timer, so they stay
                // visible until something else hides them.
                layoutSuccessTips.setVisibility(View.VISIBLE);
                layoutMyOffer.setVisibility(View.VISIBLE);
                layoutBiddingOption.setVisibility(View.GONE);
                layoutMyOfferOption.setVisibility(View.GONE);
                tvOfferDetails.setText("竞标数量/价格\n");
                tvOfferDetails.append(TextUtils.setTextStyle(response.getResult(),getResources().getColor(R.color.colorRed),1.1f));
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 取消竞价
     */
    private void cancleTender() {
        mLoadingDialog.show();
        // The cancel is addressed by offerBean's id. On failure the screen stays open and nothing
        // changes except the error toast.
        mWxAPI.postTenderCancle(mWxApplication.getUserToken(),offerBean.getId()).enqueue(new WxAPICallback<BaseResponse>(mContext) {

            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "取消竞价成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
                Intent intent = new Intent();
                // The position from the launching intent is returned with RESULT_OK, and the
                // screen then closes.
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

}
