/*
 * Shows a message center list that is fetched from the server and refreshed by pull-down, on
 * resume and on first display. Init sets up the title bar, the item adapter and the LRecyclerView,
 * and LoadMessage runs the request, replacing the whole list on success and ending the refresh
 * animation and loading dialog on both success and failure. Tapping an item opens
 * MessageListActivity for that message's type.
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
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.MessageBean;
import com.solnelix.zjtms.http.WxAPICallback;

import java.util.ArrayList;

import retrofit2.Call;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    //装消息数据的集合
    ArrayList<MessageBean> messagelist = new ArrayList<>();
    /**
     * Holds the list data; both the row binding and the item click read from its getDataList.
     */
    BaseQuickLRecyclerAdapter<MessageBean> messageAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    int page = 1;
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        Init();


    }

    /**
     * LoadMessage is called before the adapter is assigned; its request only enqueues here, and
     * the callback that uses messageAdapter runs later.
     */
    private void Init() {
        titleBarTvTitle.setText("消息中心");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        LoadMessage();
        messageAdapter = new BaseQuickLRecyclerAdapter<MessageBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_mymessage;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView imageMessage = (ImageView) holder.getView(R.id.iv_imgmessage);//消息类型的图片
                ImageView redDot = (ImageView) holder.getView(R.id.hongdian);//消息是否已读的小红点
                TextView tv_title = (TextView) holder.getView(R.id.tv_tongzhi);//消息类型的标题
                TextView tv_leirong = (TextView) holder.getView(R.id.tv_leirong);//消息的内容
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);//消息的时间
                // The row reads its bean from the adapter's list, so it shows whatever the last
                // successful load put there.
                MessageBean messageBean = messageAdapter.getDataList().get(position);

                tv_title.setText(messageBean.getType_text());
                // An empty icon string uses the default image; any other value is loaded by
                // Picasso with the same default as placeholder and on error.
                if (messageBean.getIcon().equals("")) {
                    imageMessage.setImageResource(R.drawable.img_default);
                } else {
                    Picasso.with(mContext).load(messageBean.getIcon()).error(R.drawable.img_default).placeholder(R.drawable.img_default).into(imageMessage);
                }

                // An is_look of 0 marks an unread message with the red dot; any other value hides
                // it.
                if (messageBean.getIs_look() == 0) {
                    redDot.setVisibility(View.VISIBLE);
                } else {
                    redDot.setVisibility(View.GONE);
                }
                tv_leirong.setText(messageBean.getContent());
                tv_time.setText(messageBean.getCtime_text());

            }
        };
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white); // 设置Header刷新的字体颜色
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(
                new RecycleViewDivider(
                        mContext,
                        LinearLayoutManager.VERTICAL,
                        DensityUtils.dip2px(mContext, 1),
                        getResources().getColor(R.color.colorDivider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(messageAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // The tapped message's type is passed as the "type" extra so the next screen can list
        // messages of that type.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MessageBean messageBean = messageAdapter.getDataList().get(position);
                intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra("type", messageBean.getType());
                startActivity(intent);

            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down resets page to 1 and refetches the full list.
                page = 1;
                LoadMessage();
            }
        });
    }

    /**
     * Each call shows the loading dialog, and both callbacks dismiss it and end the list's refresh
     * animation, so neither a pull-down nor the dialog is left spinning.
     */
    private void LoadMessage() {
        mLoadingDialog.show();
        /*获取消息*/
        Call<BaseListResponse<MessageBean>> call = mWxAPI.getMessageList(mWxApplication.getUserToken(), 2);
        call.enqueue(new WxAPICallback<BaseListResponse<MessageBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<MessageBean> response) {
                // The list is cleared before the new results are added, so repeated loads replace
                // rather than append.
                messageAdapter.clear();
                messageAdapter.getDataList().addAll(response.getResult());
                messageAdapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only failures of the ERROR type show their message; other error types end the
                // refresh silently.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                recyclerView.refreshComplete();
                mLoadingDialog.dismiss();
            }
        });
    }


    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reloads every time the screen comes to the foreground, so a return from MessageListActivity
     * refetches the list and its read markers; on first display this runs right after Init's own
     * load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;

        LoadMessage();
    }
}
