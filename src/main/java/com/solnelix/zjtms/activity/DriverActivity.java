/*
 * Shows a driver list screen. Init fills a pull-to-refresh list with ten empty DriverBean rows,
 * opens the detail screen when a row is tapped, and opens the editor from the add row. onCreate
 * binds views before Init because Init writes to the bound fields. Pull-down refresh and load-more
 * both end in LoadDriver, which stops the loading states, marks the list as complete and redraws
 * the rows. The intent field is rebuilt for each navigation.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.DriverBean;

import java.util.ArrayList;

/**
 * 司机管理
 */
public class DriverActivity extends BaseActivity {


    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.layout_enter)
    LinearLayout layoutEnter;

    /**
     * Rows for the list. Init fills it once and then adds its items to messageAdapter with addAll.
     */
    ArrayList<DriverBean> driverBeenlist = new ArrayList<DriverBean>();
    BaseQuickLRecyclerAdapter<DriverBean> messageAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    Intent intent;
    /**
     * Sent to DriverEditorActivity as the "source" extra when the add row is tapped.
     */
    private int source = 2;
    /**
     * Reset to 1 on pull-down refresh. Load-more leaves it unchanged.
     */
    private int page =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        // Binding comes after setContentView, since the views are looked up in the inflated
        // layout, and before Init, which uses them.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("司机管理");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // Adds ten default-constructed DriverBean objects, so the list shows ten rows at positions
        // 0 to 9.
        for (int i = 0; i < 10; i++) {
            driverBeenlist.add(new DriverBean());
        }
        messageAdapter = new BaseQuickLRecyclerAdapter<DriverBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driver;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tv_name = (TextView) holder.getView(R.id.et_name);
                TextView tv_mobile = (TextView) holder.getView(R.id.et_mobile);
                DriverBean item = messageAdapter.getDataList().get(position);
            }
        };
        //设置头部加载颜色
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        //设置底部加载颜色
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        // The footer texts are, in order: the text shown while loading more, the text shown once
        // setNoMore(true) marks everything as shown, and the text shown on network failure, which
        // asks the user to tap and retry.
        recyclerView.setFooterViewHint(
                "拼命加载中...",
                "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");

        //创建默认的线性LayoutManager
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 1), getResources().getColor(R.color.colorDivider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageAdapter.addAll(driverBeenlist);
        // The wrapper adds LRecyclerView's refresh header and load-more footer around
        // messageAdapter's rows.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(messageAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes messageAdapter's list. Tapping row 3 toasts "3" and opens
                // DriverDetailActivity with that DriverBean as the "driverBean" extra, which the
                // detail screen reads in its Init.
                DriverBean item = messageAdapter.getDataList().get(position);
                Toast.makeText(mContext, position + "", Toast.LENGTH_SHORT).show();
                intent = new Intent(mContext,DriverDetailActivity.class);
                intent.putExtra("driverBean", item);
                startActivity(intent);

            }
        });

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down starts again from page 1 before reloading.
                page=1;
                LoadDriver();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadDriver();
            }
        });

    }


    private void LoadDriver() {
        // Ends the refresh header state and switches the footer to its all-shown hint. It then
        // redraws the rows from messageAdapter's current list.
        recyclerView.refreshComplete();
        recyclerView.setNoMore(true);
        messageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.layout_enter, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_enter:
                // The editor gets source 2 here. The detail screen opens the same editor with a
                // driverBean extra instead.
                intent = new Intent(mContext, DriverEditorActivity.class);
                intent.putExtra("source", source);
                startActivity(intent);
                break;
            case R.id.titleBar_iv_left:
                // The back icon closes this screen.
                finish();
                break;
        }
    }
}
