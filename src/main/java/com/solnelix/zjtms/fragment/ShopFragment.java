/*
 * Shows a message-centre list: Init sets the title, builds the row adapter and styles the list,
 * and LoadMessage fetches all messages in one request and replaces the rows. Pull-to-refresh
 * repeats that load, and tapping a row opens MessageListActivity for that message's type. A result
 * code of 2 from that screen triggers another load.
 */
package com.solnelix.zjtms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.solnelix.zjtms.activity.MessageListActivity;
import com.solnelix.zjtms.base.BaseFragment;
import com.solnelix.zjtms.bean.MessageBean;
import com.solnelix.zjtms.http.WxAPICallback;

import java.util.ArrayList;

import retrofit2.Call;

public class ShopFragment extends BaseFragment {
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Kept across onCreateView calls so a recreated view hierarchy reuses the already-inflated
     * layout.
     */
    View view;
    BaseQuickLRecyclerAdapter<MessageBean> messageAdapter;
    ArrayList<MessageBean> messagelist = new ArrayList<>();
    int page = 1;
    Intent intent = new Intent();
    LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.activity_message, container, false);
        }
        ButterKnife.bind(this, view);

        // Each new view rebuilds the adapter and reloads the messages.
        Init();
        LoadMessage();
        return view;
    }

    private void Init(){
        titleBarTvTitle.setText("消息中心");

        messageAdapter = new BaseQuickLRecyclerAdapter<MessageBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_mymessage;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_imgmessage);
                ImageView ivHongdian = (ImageView) holder.getView(R.id.hongdian);
                TextView tv_title = (TextView) holder.getView(R.id.tv_tongzhi);
                TextView tv_leirong = (TextView) holder.getView(R.id.tv_leirong);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                MessageBean messageBean = messageAdapter.getDataList().get(position);
                tv_title.setText(messageBean.getType_text());
                // An empty icon string shows the default image directly; otherwise Picasso loads
                // the URL with the same default as placeholder and on error.
                if (messageBean.getIcon().equals("")) {
                    imageView.setImageResource(R.drawable.img_default);
                } else {
                    Picasso.with(mContext)
                            .load(messageBean.getIcon())
                            .error(R.drawable.img_default)
                            .placeholder(R.drawable.img_default)
                            .into(imageView);
                }
                // is_look equal to 0 shows the ivHongdian marker; any other value hides it.
                if (messageBean.getIs_look() == 0) {
                    ivHongdian.setVisibility(View.VISIBLE);
                } else {
                    ivHongdian.setVisibility(View.GONE);
                }
                tv_leirong.setText(messageBean.getContent());
                tv_time.setText(messageBean.getCtime_text());
            }
        };
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // When the cached layout is reused, the list already has an adapter from the previous
        // Init, so this check adds the divider only once instead of stacking another on each
        // recreation.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 1.0F), getResources().getColor(R.color.colorDivider)));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(messageAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MessageBean messageBean = messageAdapter.getDataList().get(position);
                // Type and is_look go to the detail screen; request code 3 is matched in
                // onActivityResult.
                intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra("type", messageBean.getType());
                intent.putExtra("look", messageBean.getIs_look());
                startActivityForResult(intent, 3);
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // LoadMessage sends no page number, so a refresh always reloads the whole list.
                page = 1;
                LoadMessage();
            }
        });

    }

    private void LoadMessage() {
        // The dialog shows for every load, including pull-to-refresh and reloads after returning
        // from the detail screen.
        mLoadingDialog.show();
        final Call<BaseListResponse<MessageBean>> call = mWxAPI.getMessageList(mWxApplication.getUserToken(), 2);
        call.enqueue(new WxAPICallback<BaseListResponse<MessageBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<MessageBean> response) {
                // Clearing before adding makes each reply replace the list rather than extend it.
                messageAdapter.clear();
                messageAdapter.getDataList().addAll(response.getResult());
                messageAdapter.notifyDataSetChanged();
                // Ends the pull indicator whether or not this load came from a pull.
                recyclerView.refreshComplete();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // A toast appears only when errorType equals the ERROR ordinal; the indicators end
                // either way.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                recyclerView.refreshComplete();
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result code 2 reloads; any other result, including a cancelled
        // screen, leaves the list unchanged.
        if (requestCode == 3 && resultCode == 2) {
            LoadMessage();
        }
    }
}
