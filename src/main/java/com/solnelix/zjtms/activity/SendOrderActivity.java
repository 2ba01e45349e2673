/*
 * Dispatches a set of orders along a chosen route. The order IDs arrive in the "id_list" extra.
 * Tapping the chooser row opens RoutingActivity with them, and its result fills id, the route name
 * and a list of legs with their carriers. Tapping confirm posts id together with the same ID map,
 * and a success closes the screen; without a chosen route nothing is sent.
 */
package com.solnelix.zjtms.activity;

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

import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.RoutingBean;
import com.solnelix.zjtms.http.WxAPICallback;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class SendOrderActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_conten)
    TextView tvConten;
    @Bind(R.id.layout_choose)
    LinearLayout layoutChoose;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Reused to start RoutingActivity; the returned data arrives in onActivityResult's own Intent,
     * not here.
     */
    Intent intent = new Intent();
    ArrayList<RoutingBean.RouterListBean> routingListBeen = new ArrayList<>();
    BaseQuickRecycleAdapter<RoutingBean.RouterListBean> routingAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Last route chosen; id stays null until then, which LoadAutoallot checks.
     */
    RoutingBean routingBean;
    HashMap<String, String> hashMap = new HashMap<>();
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("一键派单");
        // The same map is forwarded to RoutingActivity and also posted with the dispatch request.
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("id_list");
    }

    @OnClick({R.id.titleBar_iv_left, R.id.layout_choose, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.layout_choose:
                intent = new Intent(mContext, RoutingActivity.class);
                intent.putExtra("order_sids", hashMap);
                // Request code 4 is matched in onActivityResult together with RoutingActivity's
                // result code 3. Leaving the picker by its back icon sets no result, so the
                // current choice stays as it was.
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_enter:
                LoadAutoallot();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == 3) {
            // Choosing again replaces the earlier route: the leg list is cleared and refilled, and
            // a new adapter is set.
            routingBean = (RoutingBean) data.getSerializableExtra("routingBean");
            id = routingBean.getId();
            tvConten.setText(routingBean.getName());
            routingListBeen.clear();
            routingListBeen.addAll(routingBean.getRouter_list());
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            routingAdapter = new BaseQuickRecycleAdapter<RoutingBean.RouterListBean>(R.layout.item_routing_list, routingListBeen) {
                @Override
                protected void convert(BaseViewHolder helper, RoutingBean.RouterListBean item, int position) {
                    TextView luyou = (TextView) helper.getView(R.id.tv_detail);
                    TextView chengyun = (TextView) helper.getView(R.id.tv_chenyunshang);
                    // Unlike the picker's rows, these rows also show each leg's carrier.
                    chengyun.setVisibility(View.VISIBLE);
                    luyou.setText("路由" + (position + 1) + " " + item.getDepart() + " 至 " + item.getArrive());
                    chengyun.setText("承运商 " + item.getCarrier());
                }
            };
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(routingAdapter);
        }
    }

    private void LoadAutoallot() {
        // Guards against posting before a route has been chosen.
        if (id == null) {
            Toast.makeText(mContext, "请选择路由", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays up until one of the two callbacks dismisses it.
        mLoadingDialog.show();
        final Call<BaseResponse> call = mWxAPI.postAutoallot(mWxApplication.getUserToken(), id, hashMap);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {

            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "派单成功",Toast.LENGTH_SHORT).show();
                // The success toast is shown before finishing, and it stays visible after the
                // screen closes.
                SendOrderActivity.this.finish();
                mLoadingDialog.dismiss();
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
}
