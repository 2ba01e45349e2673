/*
 * Lets the user pick a car group from a server list that loads one page at a time, or add a new
 * group. onCreate binds the views, then Init builds the list and starts the first load.
 * LoadGrouplist requests the page held in page, and its reply is merged in one of three ways
 * (first load, refresh or load more), chosen by isFrist and page. page, isFrist and requestSeq are
 * shared by every load, refresh and add. Tapping a row returns the group to the caller and closes
 * the screen, and adding a group reloads the list.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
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
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.GroupingBean;
import com.solnelix.zjtms.dialog.AddGroupDialog;
import com.solnelix.zjtms.http.WxAPICallback;

import retrofit2.Call;

public class CarGroupingActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.tv_enter)
    TextView tvEnter;
    /**
     * getDataList is the adapter's own backing list; loads change it in place and then call
     * notifyDataSetChanged.
     */
    BaseQuickLRecyclerAdapter<GroupingBean> groupAdapter;
    /**
     * The next page to request: it advances after each successful reply and is reset to 1 by
     * pull-to-refresh.
     */
    private int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    Intent intent = new Intent();
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Stays true until the first successful reply; while true, loads use the full-screen loading
     * dialog instead of the list's header and footer animations.
     */
    boolean isFrist = true;
    AddGroupDialog addGroupDialog;
    Dialog goupDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouping_list);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        addGroupDialog = new AddGroupDialog(this);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarTvTitle.setText("选择分组");
        //网络加载分组
        LoadGrouplist();
        groupAdapter = new BaseQuickLRecyclerAdapter<GroupingBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_car_grouping;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder,int position) {
                TextView name = (TextView) holder.getView(R.id.tv_name);
                GroupingBean groupingBean = groupAdapter.getDataList().get(position);
                name.setText(groupingBean.getName());
            }
        };
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 1), getResources().getColor(R.color.colorDivider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置adapter
        lRecyclerViewAdapter = new LRecyclerViewAdapter(groupAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        //选中分组后返回结果
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GroupingBean groupingBean = groupAdapter.getDataList().get(position);
                intent.putExtra("group",groupingBean.getName());
                intent.putExtra("id",groupingBean.getId());
                // The caller receives result code 3 with the group's name under "group" and its id
                // under "id".
                setResult(3, intent);
                finish();
            }
        });
        //设置下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the reply take the refresh branch, which replaces the list
                // instead of appending to it.
                page = 1;
                LoadGrouplist();
            }
        });
        //设置加载更多
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No page change here, because the previous successful reply already advanced page
                // to the next unread page.
                LoadGrouplist();
            }
        });
    }

    private void LoadGrouplist() {
        if (isFrist) {//第一次加载
            mLoadingDialog.show();
        }
        // Capture this request's number so that a reply can tell whether a newer request has
        // started since.
        final int seq = ++requestSeq;
        Call<BaseListResponse<GroupingBean>> call = mWxAPI.getCarGroup(mWxApplication.getUserToken(), page);
        call.enqueue(new WxAPICallback<BaseListResponse<GroupingBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<GroupingBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                // The first load appends without clearing, since nothing has been shown yet.
                if (isFrist) {//第一次加载
                    groupAdapter.getDataList().addAll(response.getResult());
                    mLoadingDialog.dismiss();
                    recyclerView.refreshComplete();
                    isFrist = false;
                } else if (page == 1) {//刷新
                    groupAdapter.getDataList().clear();
                    groupAdapter.getDataList().addAll(response.getResult());
                    recyclerView.refreshComplete();
                } else {//加载更多
                    groupAdapter.getDataList().addAll(response.getResult());
                    recyclerView.loadMoreComplete();
                }
                // For example, the first load requests page 1 and leaves page at 2, and a
                // load-more then requests page 2 and leaves 3.
                page++;
                // An empty page marks the end of the list; page is still advanced, so an empty
                // page 3 leaves page at 4.
                if (response.getResult().size() == 0) {
                    recyclerView.setNoMore(true);
                }
                groupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg,int errorType) {
                // A toast is shown only for the ERROR type; other error types fail silently apart
                // from stopping the animation.
                if(errorType==ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }

    /**
     * 取消加载动画
     */
    private void hideLoadingTips() {
        // Uses the same branch order as onSuccess, so whichever animation the request started is
        // the one stopped; page is not advanced on failure, so a retry asks for the same page
        // again.
        if (isFrist) {//第一次动画
            mLoadingDialog.dismiss();
        } else if (page == 1) {//刷新
            recyclerView.refreshComplete();
        } else {//加载更多
            recyclerView.loadMoreComplete();
        }
    }

    private void addGroup(String name) {
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.postUsercarTmsgroupadd(mWxApplication.getUserToken(), name);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                // Forcing a refresh runs the refresh listener, which resets page to 1 and reloads,
                // so the new group appears.
                recyclerView.forceToRefresh();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg,int errorType) {
                if(errorType==ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_enter:
                // The dialog's enter button is looked up inside the dialog, not in the activity,
                // and its listener is set again each time the dialog opens.
                goupDialog = addGroupDialog.showDialog();
                final EditText editText = (EditText) goupDialog.findViewById(R.id.editText);
                View tv_enter = goupDialog.findViewById(R.id.tv_enter);
                tv_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty name is rejected, and the dialog stays open; any non-empty
                        // text, even spaces, is sent.
                        if(editText.getText().length()==0){
                            Toast.makeText(mContext, "请输入分组名字", Toast.LENGTH_SHORT).show();
                        }else{
                            goupDialog.dismiss();
                            addGroup(editText.getText().toString());
                        }
                    }
                });
                break;
        }
    }
}
