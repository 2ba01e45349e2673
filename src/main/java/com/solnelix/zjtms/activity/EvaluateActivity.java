/*
 * Shows the user's evaluations in a paged pull-to-refresh list, switching between two categories
 * with the middle and bad radio buttons. LoadEvaluate requests one page for the current type and
 * page. Its reply either replaces the list (on the first load or page 1) or appends to it, and
 * then advances page. The fields page, type, isFirst and requestSeq are shared state that the
 * click handler, the refresh and load-more listeners and the callbacks all read and write. In the
 * bad category each row shows a delete button that opens one shared popup, whose button deletes
 * the chosen row through LoadDeleteComment.
 */
package com.solnelix.zjtms.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.EvaluateBean;
import com.solnelix.zjtms.http.WxAPICallback;

import java.util.ArrayList;

import retrofit2.Call;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.all_mark_my_goods)
    RadioButton allMarkMyGoods;
    @Bind(R.id.all_mark_my_middle)
    RadioButton allMarkMyMiddle;
    @Bind(R.id.all_mark_my_bad)
    RadioButton allMarkMyBad;
    @Bind(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    @Bind(R.id.recyclerView_evaluate)
    LRecyclerView recyclerView;
    /**
     * Wraps recyclerAdapter so LRecyclerView can add its refresh header and load-more footer
     * around the rows.
     */
    LRecyclerViewAdapter lRecyclerViewAdapter;
    BaseQuickLRecyclerAdapter<EvaluateBean> recyclerAdapter;
    /**
     * One popup and its button serve every row; a row's delete click records which comment the
     * popup acts on.
     */
    PopupWindow pop;
    TextView bt_pop;
    /**
     * Set together with id by the last delete button tapped, and read when the popup button is
     * pressed.
     */
    private int deletePosition;
    private String id;
    ArrayList<EvaluateBean> messagelist = new ArrayList<>();
    /**
     * Page number sent with the next list request; each applied reply advances it by one.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * Category sent to the server: 1 after the middle button, 2 after the bad button. Only type 2
     * shows delete buttons.
     */
    int type = 1;
    /**
     * True until the first reply for the current category arrives; while it is true, loading uses
     * the dialog instead of the list's own indicators.
     */
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("我的评价");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // Checked to match the default type of 1, so the initial selection agrees with the first
        // request.
        allMarkRadioGroup.check(R.id.all_mark_my_middle);
        View message = LayoutInflater.from(mContext).inflate(R.layout.item_pop_delete, null);
        bt_pop = (TextView) message.findViewById(R.id.bt_pop);
        pop = new PopupWindow(message, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so that touches outside the popup can dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // The request is only enqueued here; its reply uses recyclerAdapter, which the lines below
        // assign.
        LoadEvaluate();

        recyclerAdapter = new BaseQuickLRecyclerAdapter<EvaluateBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_evaluate;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                ImageView iv_touxiang = holder.getView(R.id.iv_touxiang);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                RatingBar bar = holder.getView(R.id.ratingBar);
                TextView leirong = holder.getView(R.id.tv_text);
                TextView tv_dindan = holder.getView(R.id.tv_dindanhao);
                final EvaluateBean evaluateBean = recyclerAdapter.getDataList().get(position);
                ImageView bt_delete = holder.getView(R.id.bt_delete);
                // Reads type at bind time, so notifyDataSetChanged after a category switch redraws
                // every row with the matching visibility.
                if (type == 2) {
                    bt_delete.setVisibility(View.VISIBLE);
                } else {
                    bt_delete.setVisibility(View.GONE);
                }

                // position and evaluateBean are captured when the row is bound, so the delete acts
                // on that index.
                bt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.showAsDropDown(v,-220,-150);
                        id = evaluateBean.getId();
                        deletePosition = position;
                    }
                });

                // Each bound row sets this same listener again. It takes id and deletePosition
                // from the fields, not from this row, so it deletes the row whose delete button
                // was tapped last.
                bt_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadDeleteComment(id,deletePosition);
                    }
                });

                if (evaluateBean.getAvatar().equals("")) {
                    iv_touxiang.setImageResource(R.mipmap.img_default);
                } else {
                    Picasso.with(mContext)
                            .load(evaluateBean.getAvatar())
                            .error(R.mipmap.img_default)
                            .placeholder(R.mipmap.img_default)
                            .into(iv_touxiang);
                }
                tv_name.setText(evaluateBean.getUser_name());
                tv_time.setText(evaluateBean.getCtime_text());
                // A score of 0 hides the stars; otherwise the bar gets that many stars, so a score
                // of 3 shows three.
                if (evaluateBean.getScore() == 0) {
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.VISIBLE);
                    bar.setNumStars(evaluateBean.getScore());
                }
                leirong.setText(evaluateBean.getComment());
                tv_dindan.setText("订单号: " + evaluateBean.getOrder_id());
            }
        };
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        // The three footer texts are shown while loading, when no more pages remain, and after a
        // network error.
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(recyclerAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 but leaves isFirst as it is, so once the first
                // page has arrived, the reply replaces the list without showing the dialog.
                page = 1;
                LoadEvaluate();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests the current page, which the last reply already advanced past
                // the pages shown.
                LoadEvaluate();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.all_mark_my_middle, R.id.all_mark_my_bad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_mark_my_middle:
                page = 1;
                type = 1;
                isFirst = true;
                // Clears the no-more state left by the previous category so load-more works again;
                // page, type and isFirst are reset before the request reads them.
                recyclerView.setNoMore(false);
                LoadEvaluate();
                break;
            case R.id.all_mark_my_bad:
                page = 1;
                type = 2;
                isFirst = true;
                recyclerView.setNoMore(false);
                LoadEvaluate();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    private void LoadEvaluate() {
        // Only the first load of a category shows the dialog; later loads rely on the list's
        // header or footer.
        if (isFirst) {
            mLoadingDialog.show();
        }
        // Each request takes the next number, and a newer request makes older replies stale. For
        // example, tapping bad while the middle page is still loading sets requestSeq to 2, so the
        // middle reply carrying seq 1 is dropped.
        final int seq = ++requestSeq;
        Call<BaseListResponse<EvaluateBean>> call = mWxAPI.getUserCommentlist(mWxApplication.getUserToken(),
                "android",null,null,page,type);
        call.enqueue(new WxAPICallback<BaseListResponse<EvaluateBean>>(mContext) {
            @Override
            public void onSuccess(BaseListResponse<EvaluateBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                // The first reply of a category replaces the rows and ends both the dialog and any
                // refresh animation before isFirst is cleared.
                if (isFirst) {
                    recyclerAdapter.getDataList().clear();
                    recyclerAdapter.getDataList().addAll(response.getResult());
                    mLoadingDialog.dismiss();
                    recyclerView.refreshComplete();
                    isFirst = false;
                } else {
                    // page still holds the number just requested. A value of 1 means a refresh, so
                    // the rows are replaced; any higher page is appended and the footer is
                    // released.
                    if (page == 1) {
                        recyclerAdapter.getDataList().clear();
                        recyclerAdapter.getDataList().addAll(response.getResult());
                        recyclerView.refreshComplete();
                    } else {
                        recyclerAdapter.getDataList().addAll(response.getResult());
                        recyclerView.loadMoreComplete();
                    }
                }
                // Advances after every applied reply, including an empty one. For example, after
                // page 1 arrives page is 2, and the next load-more asks for page 2.
                page++;
                // An empty page switches the footer to its no-more state until a category switch
                // clears it.
                if (response.getResult().size() == 0){
                    recyclerView.setNoMore(true);
                }
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR get a toast; other failure types just stop the
                // indicator.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }

    /**
     * Stops the indicator that matches the current state. page is not advanced on failure, so page
     * 1 still means a failed refresh and anything higher means a failed load-more.
     */
    private void hideLoadingTips() {
        if (isFirst) {
            mLoadingDialog.dismiss();
        } else if (page == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    private void LoadDeleteComment(String id, final int position){
        // Shown until either callback dismisses it.
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.postUserDeleteComment(mWxApplication.getUserToken(),id);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                pop.dismiss();
                // Removes by the index captured when the row was bound, then redraws the whole
                // list.
                recyclerAdapter.getDataList().remove(position);
                recyclerAdapter.notifyDataSetChanged();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }
}
