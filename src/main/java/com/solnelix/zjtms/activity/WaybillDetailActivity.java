/*
 * Displays one loading list with its id, vehicle plate, driver and dispatch time. Below that is a
 * list of the orders it carries, and each order opens an order-detail screen when tapped. onCreate
 * takes the list id from the intent extra "id" and calls Init, which builds the adapter around the
 * freshly constructed WayBillBean's order list. getData then requests the detail from the server.
 * On success the adapter receives the returned orders and setValue fills the header text. This
 * order matters because mAdapter must exist before the response arrives.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.OrderBean;
import com.solnelix.zjtms.bean.WayBillBean;
import com.solnelix.zjtms.http.WxAPICallback;

public class WaybillDetailActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.tv_carNo)
    TextView tvCarNo;
    @Bind(R.id.tv_driver)
    TextView tvDriver;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    String id;
    /**
     * Starts as a new instance so Init can hand its order list to the adapter before any response.
     * getData later replaces it with the server result.
     */
    WayBillBean wayBillBean= new WayBillBean();
    BaseQuickRecycleAdapter<OrderBean> mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_detail);
        ButterKnife.bind(this);
        // The caller's list id, sent together with the user token in getData.
        id = getIntent().getStringExtra("id");
        Init();
        getData();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("装载清单详情");
        // Each row uses the arrival-list child layout and shows the order's departure text,
        // arrival text and a label followed by its id.
        mAdapter= new BaseQuickRecycleAdapter<OrderBean>(R.layout.layout_item_arrival_list_child,wayBillBean.getOrder_list()) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item,  int position) {
                TextView tvOriginating = helper.getView(R.id.tv_originating);
                TextView tvDestination = helper.getView(R.id.tv_destination);
                TextView tvOrderNo = helper.getView(R.id.tv_orderNo);
                tvOriginating.setText(item.getDepart_text());
                tvDestination.setText(item.getArrive_text());
                tvOrderNo.setText("订单编号　");
                // append keeps the label set on the line above and adds the id after it, formatted
                // by TextUtils.setTextStyle with colorText.
                tvOrderNo.append(TextUtils.setTextStyle(item.getId(),getResources().getColor(R.color.colorText)));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Status 0 and the tapped order's sid go to the detail screen. The position indexes
                // the adapter's own data, not wayBillBean.
                startActivity(new Intent(mContext,OrderDetailsActivity.class).putExtra("status",0).putExtra("orderId",mAdapter.getData().get(position).getSid()));
            }
        });
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }

    private void getData(){
        // Requests the list by token and id. Success adds its orders to the list and refreshes the
        // header; failure may show a toast and closes the loading dialog.
        mWxAPI.getWaybillDetail(mWxApplication.getUserToken(),id)
                .enqueue(new WxAPICallback<BaseDictResponse<WayBillBean>>(mContext){
                    @Override
                    public void onSuccess(BaseDictResponse<WayBillBean> response) {
                        mLoadingDialog.dismiss();
                        wayBillBean = response.getResult();
                        // addData appends rather than replaces. Because getData is called only
                        // from onCreate, the orders are added once per screen.
                        mAdapter.addData(wayBillBean.getOrder_list());
                        mAdapter.notifyDataSetChanged();
                        setValue();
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
     * Each line sets a fixed label and then appends the value, styled with colorText and a factor
     * of 1.1f. The driver line joins the name and mobile with two spaces.
     */
    private void setValue(){
        tvId.setText("装载清单号："+wayBillBean.getId());
        tvCarNo.setText("车牌号：");
        tvCarNo.append(TextUtils.setTextStyle(wayBillBean.getCard(), getResources().getColor(R.color.colorText),1.1f));
        tvDriver.setText("司机：");
        tvDriver.append(TextUtils.setTextStyle(wayBillBean.getName()+"  "+wayBillBean.getMobile(), getResources().getColor(R.color.colorText),1.1f));
        tvTime.setText("调度时间：");
        tvTime.append(TextUtils.setTextStyle(wayBillBean.getCtime(), getResources().getColor(R.color.colorText),1.1f));

    }
}
