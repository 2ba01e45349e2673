/*
 * Shows one category of messages as a paged list with pull-to-refresh and load-more, and opens the
 * screen a message points to when it is tapped. onCreate binds the views and runs Init, which
 * reads the category from the launching intent, sets the title, starts the first request and wires
 * the adapter and listeners. Loadmessagelist is called from Init, refresh and load-more; it sends
 * the token, category and current page, and its callback fills, replaces or appends to the
 * adapter's list. The fields page and isFirst are shared by the listeners and the callbacks and
 * decide which branch a response takes.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.application.WxApplication;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.CargoBean;
import com.solnelix.zjtms.bean.MessageListBean;
import com.solnelix.zjtms.http.WxAPICallback;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView_messagelist)
    LRecyclerView recyclerView;

    /**
     * Wraps messageAdapter for LRecyclerView; the rows themselves live in
     * messageAdapter.getDataList(), which each response updates.
     */
    LRecyclerViewAdapter    lRecyclerViewAdapter;
    BaseQuickLRecyclerAdapter<MessageListBean> messageAdapter;
    /**
     * Message category from the launching intent; it picks the title, the row prefix and the
     * request filter.
     */
    private int type;
    ArrayList<MessageListBean> messagelist = new ArrayList<>();
    /**
     * Next page to request, starting at 1; an accepted response increments it and refresh resets
     * it to 1.
     */
    int     page    = 1;
    /**
     * True until the first successful load; while true the loading dialog is shown and a response
     * fills the list without clearing it.
     */
    boolean isFirst = true;
    Intent  intent  = new Intent();

    //message_type
    private final int MESSAGE_TYPE_COURIER_LOGIN_BY_OTHER = 7;    /// 用户在其他地方登录
    /**
     * Codes compared with getMessage_type() in the item click switch; several codes share one
     * destination.
     */
    private final int MESSAGE_TYPE_OFFER_LIST_1           = 4;    /// 用户竞标成功
    private final int MESSAGE_TYPE_OFFER_LIST_2           = 5;    /// 用户竞标成功
    private final int MESSAGE_TYPE_OFFER_LIST_3           = 6;    /// 用户竞标成功
    private final int MESSAGE_TYPE_OFFER_LIST_4           = 16;    /// 用户竞标成功
    private final int MESSAGE_TYPE_WAYBILL_DETAIL         = 53;    /// 运单消息
    private final int MESSAGE_TYPE_CARGO_DETAIL_1         = 67;    /// 货源消息
    private final int MESSAGE_TYPE_CARGO_DETAIL_2         = 3;    /// 货源消息
    private final int MESSAGE_TYPE_ORDER_DETAIL_1         = 50;    /// 用户竞标成功
    private final int MESSAGE_TYPE_ORDER_DETAIL_2         = 52;    /// 用户竞标成功
    private final int MESSAGE_TYPE_ORDER_DETAIL_3         = 51;    /// 用户竞标成功
    private final int MESSAGE_TYPE_CERTIFICATION_SUCCESS  = 1;       /// 认证成功
    private final int MESSAGE_TYPE_CERTIFICATION_REJECT   = 2;       /// 认证被拒
    private final int MESSAGE_TYPE_ABNORMAL               = 64;      ///  异常消息



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelist);
        // Binding must come before Init, which uses the title views and recyclerView at once.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // Defaults to 1 when the extra is missing; 1 to 4 name a category and any other value
        // falls to the last branch, as in onBindItemHolder.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            titleBarTvTitle.setText("物流消息");
        } else if (type == 2) {
            titleBarTvTitle.setText("竞标消息");
        } else if (type == 3) {
            titleBarTvTitle.setText("系统消息");
        } else if (type == 4) {
            titleBarTvTitle.setText("财务消息");
        } else {
            titleBarTvTitle.setText("异常消息");
        }
        // Only enqueues the request; its callback reads messageAdapter, which is assigned below,
        // so the adapter must exist before a response is handled.
        Loadmessagelist();
        messageAdapter = new BaseQuickLRecyclerAdapter<MessageListBean>(mContext) {

            @Override
            public int getLayoutId() {
                return R.layout.item_message_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView    tv_leirong  = (TextView) holder.getView(R.id.tv_leirong);
                TextView    tv_time     = (TextView) holder.getView(R.id.tv_time);
                MessageListBean messageBean = messageAdapter.getDataList().get(position);
                // Holders are recycled, so the text is cleared first; otherwise the appends below
                // would add to the previous row's text.
                tv_leirong.setText("");
                if (type == 1) {
                    tv_leirong.append(TextUtils.setTextStyle("【物流消息】", getResources().getColor(R.color.colorText)));
                } else if (type == 2) {
                    tv_leirong.append(TextUtils.setTextStyle("【竞标消息】", getResources().getColor(R.color.colorText)));
                } else if (type == 3) {
                    tv_leirong.append(TextUtils.setTextStyle("【系统消息】", getResources().getColor(R.color.colorText)));
                } else if (type == 4) {
                    tv_leirong.append(TextUtils.setTextStyle("【财务消息】", getResources().getColor(R.color.colorText)));
                } else {
                    tv_leirong.append(TextUtils.setTextStyle("【异常消息】", getResources().getColor(R.color.colorText)));
                }
                // The body follows the category prefix in a lighter colour, so a row reads prefix
                // then content.
                tv_leirong.append(TextUtils.setTextStyle(messageBean.getContent(), getResources().getColor(R.color.colorTextLight)));
                tv_time.setText(messageBean.getCtime_text());
            }
        };
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 1.0F), getResources().getColor(R.color.colorDivider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The wrapper, not messageAdapter, is what the view and the click listener are attached
        // to.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(messageAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's list, and the message's type picks the
                // destination screen.
                MessageListBean messageBean = messageAdapter.getDataList().get(position);
                switch (messageBean.getMessage_type()) {
                    case MESSAGE_TYPE_CERTIFICATION_SUCCESS:
                    case MESSAGE_TYPE_CERTIFICATION_REJECT:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("toUser", true));
                        break;
                    case MESSAGE_TYPE_OFFER_LIST_1:
                    case MESSAGE_TYPE_OFFER_LIST_2:
                    case MESSAGE_TYPE_OFFER_LIST_3:
                    case MESSAGE_TYPE_OFFER_LIST_4:
                        // Started through mContext with FLAG_ACTIVITY_NEW_TASK, as are the
                        // destinations below.
                        mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("toOffer", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case MESSAGE_TYPE_CARGO_DETAIL_2:
                    case MESSAGE_TYPE_CARGO_DETAIL_1:
                        // Only the id is set on the new CargoBean; the details screen receives it
                        // as the cargoBean extra.
                        CargoBean cargoBean = new CargoBean();
                        cargoBean.setId(messageBean.getMessage_value().getGorder_sid());
                        mContext.startActivity(new Intent(mContext, CargoDetailsActivity.class).putExtra("cargoBean", cargoBean).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case MESSAGE_TYPE_ORDER_DETAIL_1:
                    case MESSAGE_TYPE_ORDER_DETAIL_3:
                    case MESSAGE_TYPE_ORDER_DETAIL_2:
                        mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("orderId", messageBean.getMessage_value().getOrder_sid()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        break;
                    case MESSAGE_TYPE_WAYBILL_DETAIL:
                        mContext.startActivity(new Intent(mContext, WaybillDetailActivity.class).putExtra("id", messageBean.getMessage_value().getWaybill_id()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case MESSAGE_TYPE_ABNORMAL:
                        // Abnormal messages open order details with status 8 and pass the
                        // message's own id as orderId, not a value from getMessage_value().
                        mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("status",8).putExtra("orderId", messageBean.getId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case MESSAGE_TYPE_COURIER_LOGIN_BY_OTHER:
                        ((WxApplication) mContext.getApplicationContext()).setUserInfo(null);
                        mContext.startActivity(new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    // A type code not listed above does nothing on tap.
                    default:
                        break;
                }
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page sends the next response into the replace branch and makes a
                // load-more response still pending for a later page fail the requestPage check.
                page = 1;
                Loadmessagelist();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests page unchanged, since page already points one past the last loaded
                // page.
                Loadmessagelist();
            }
        });
    }


    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }

    private void Loadmessagelist() {
        // Only the first load shows the dialog; later loads use the list's own header and footer
        // indicators.
        if (isFirst) mLoadingDialog.show();
        // Sends the user token, a fixed 2, the category and the page.
        Call<BaseListResponse<MessageListBean>> call = mWxAPI.getMessageTypelist(mWxApplication.getUserToken(), 2, type, page);
        // Captures the page this request is for, so the callback can compare it with page when the
        // response arrives.
        final int requestPage = page;
        call.enqueue(new WxAPICallback<BaseListResponse<MessageListBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<MessageListBean> response) {
                // Three cases: the first load fills the empty list, a refresh (page 1) replaces
                // it, and any later page appends. A response for a page that is no longer current
                // (the list was refreshed meanwhile) is dropped.
                if (requestPage != page) {
                    // A dropped response still ends the load-more indicator, which may still be
                    // showing.
                    recyclerView.loadMoreComplete();
                    return;
                }
                if (isFirst) {
                    messageAdapter.getDataList().addAll(response.getResult());
                    mLoadingDialog.dismiss();
                    recyclerView.refreshComplete();
                    isFirst = false;
                } else if (page == 1) {
                    messageAdapter.getDataList().clear();
                    messageAdapter.getDataList().addAll(response.getResult());
                    recyclerView.refreshComplete();
                } else {
                    messageAdapter.getDataList().addAll(response.getResult());
                    recyclerView.loadMoreComplete();
                }
                // Page advances after each accepted response, even an empty one; after the first
                // load it is 2, so the next load-more asks for page 2 and then it becomes 3.
                page++;
                // An empty page marks the list as finished, so no further load-more is offered.
                if (response.getResult().size() == 0)
                    recyclerView.setNoMore(true);
                // One full data-set refresh covers all three branches.
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR show a toast; other types just stop the indicators.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(MessageListActivity.this.mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                // page is not advanced on failure, so the next load-more retries the same page.
                hideLoadingTips();
            }
        });
    }

    /**
     * Stops whichever indicator the failed request started, using the same isFirst and page tests
     * as onSuccess; isFirst stays true, so a later first-load attempt still shows the dialog.
     */
    private void hideLoadingTips() {
        if (isFirst) {
            mLoadingDialog.dismiss();
            recyclerView.refreshComplete();
        }
        else if (page == 1) recyclerView.refreshComplete();
        else recyclerView.loadMoreComplete();
    }
}
