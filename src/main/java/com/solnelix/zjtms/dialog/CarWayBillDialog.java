/*
 * Shows a centred dialog listing waybill strings, in which the user marks one row as selected.
 * Each row also has a detail link that opens WaybillDetailActivity for that string. The
 * constructor builds the layout and adapter once. showDialog loads a new list, resets the mark to
 * the first row, and creates the dialog on first use, reusing it afterwards. selectPosition is
 * shared by the binder, which shows the mark, by the click handler, which moves it, and by
 * getSelect, which reads the marked string once the user has chosen.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.WaybillDetailActivity;

import java.util.List;

public class CarWayBillDialog {

    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;

    LRecyclerView recyclerView;
    BaseQuickLRecyclerAdapter<String> mAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    ImageView ivCancle;

    /**
     * The first row is the default; showDialog starts every new list there.
     */
    int selectPosition = 0;

    public CarWayBillDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.layout_dialog_car_waybill, null);
        ivCancle = (ImageView) view.findViewById(R.id.iv_cancle);
        recyclerView = (LRecyclerView) view.findViewById(R.id.recyclerView);
        mAdapter = new BaseQuickLRecyclerAdapter<String>(context) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_dailog_waybill;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                TextView textView = (TextView) holder.getView(R.id.textView);
                TextView tvDetail = (TextView) holder.getView(R.id.tv_detail);
                ImageView imageView = (ImageView) holder.getView(R.id.imageView);
                // Only the row at selectPosition has its image selected.
                imageView.setSelected(selectPosition == position);
                textView.setText(getDataList().get(position));
                // The detail link sends the row's string as the "id" extra; the position is
                // captured when the row is bound, and the adapter's own context starts the
                // activity.
                tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, WaybillDetailActivity.class)
                        .putExtra("id",getDataList().get(position)));
                    }
                });
            }
        };
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置adapter
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(context, 0.5f),
                context.getResources().getColor(R.color.colorDivider)));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        //设置禁用下拉刷新滑动翻页
        recyclerView.setPullRefreshEnabled(false);
        //设置禁用加载更多
        recyclerView.setLoadMoreEnabled(false);

        // Tapping a row only moves the mark and redraws the list; the dialog stays open, and the
        // caller reads the choice through getSelect.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the rows with mList, marks the first row, and shows the dialog, returning the same
     * instance on later calls.
     */
    public Dialog showDialog(List<String> mList) {
        selectPosition = 0;
        mAdapter.clear();
        mAdapter.addAll(mList);
        mAdapter.notifyDataSetChanged();
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.alertDialogStyle2);
            dialog = buidler.create();
            // show() comes before setContentView so the custom view replaces the content
            // AlertDialog installs when it is first shown.
            dialog.show();
            // Outside taps do not close it; the back key still cancels it, since setCancelable is
            // not changed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            // The close icon is wired once, when the dialog is created; cancel() also fires any
            // cancel listener the caller sets on the returned Dialog.
            ivCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }else{
            dialog.show();
        }
        return dialog;
    }

    /**
     * Fails with an out-of-range index when the current list is empty.
     */
    public String getSelect(){
        return mAdapter.getDataList().get(selectPosition);
    }
}
