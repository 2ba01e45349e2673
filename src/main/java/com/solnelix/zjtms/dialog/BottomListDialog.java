/*
 * Shows a bottom-anchored, full-width list of PropertyBean names. The user picks one row, and the
 * dialog then closes and passes the picked bean to a registered listener. The constructor inflates
 * the layout and wires the adapter once. showDialog reloads the list, clears the selection mark,
 * and creates the dialog only on its first call, reusing it afterwards. selectPosition is shared
 * by the binder, which checks the matching row's image, and by the click handler, which sets it.
 * The listener from setOnItemClickListener is called by that handler, so register it before
 * showing the dialog.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.wxbaselibrary.util.ScreenUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.PropertyBean;

import java.util.ArrayList;

public class BottomListDialog {

    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;
    Window window;
    WindowManager.LayoutParams layoutParams;

    LRecyclerView recyclerView;
    BaseQuickLRecyclerAdapter<PropertyBean> mAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    TextView textView;

    /**
     * Index of the row whose image is shown selected; -1 marks no row, and showDialog resets it to
     * -1 so each fresh list starts unmarked.
     */
    int selectPosition = -1;

    public BottomListDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.layout_dialog_list_bottom, null);
        textView = (TextView) view.findViewById(R.id.textView);
        recyclerView = (LRecyclerView) view.findViewById(R.id.recyclerView);
        mAdapter = new BaseQuickLRecyclerAdapter<PropertyBean>(context) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_dialog;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                TextView textView = (TextView) holder.getView(R.id.textView);
                ImageView imageView = (ImageView) holder.getView(R.id.imageView);
                // The image's selected state follows selectPosition; e.g. with selectPosition 2
                // only the third row's image is selected.
                imageView.setSelected(selectPosition == position);
                textView.setText(getDataList().get(position).getName());
            }
        };
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置adapter
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        // Draws a 0.5dp divider in the divider colour between rows of the vertical list.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(context, 0.5f),
                context.getResources().getColor(R.color.colorDivider)));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        //设置禁用下拉刷新滑动翻页
        recyclerView.setPullRefreshEnabled(false);
        //设置禁用加载更多
        recyclerView.setLoadMoreEnabled(false);

        // Order of steps: the mark is updated and the list redrawn, the dialog is dismissed, and
        // then the bean at the tapped index is handed to the listener.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPosition = position;
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
                onItemClickListener.onItemClick(mAdapter.getDataList().get(position));
            }
        });

    }

    /**
     * Sets the title, replaces the list contents and shows the dialog, returning the same Dialog
     * instance on every call after the first.
     */
    public Dialog showDialog(String title,ArrayList<PropertyBean> mList) {
        selectPosition = -1;
        textView.setText(title);
        mAdapter.clear();
        mAdapter.addAll(mList);
        mAdapter.notifyDataSetChanged();
        // Window setup runs only when the dialog is first built, so the height chosen from the
        // first list's size is kept for later lists too.
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.bottomDialogStyle);
            dialog = buidler.create();
            // show() comes before setContentView so the custom view replaces the content
            // AlertDialog installs when it is first shown.
            dialog.show();
            // Neither outside taps nor the back key close this dialog; within this class, only
            // picking a row dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            // More than five rows caps the height at half the screen, e.g. six rows on a
            // 1920px-tall screen give 960px; five or fewer rows wrap their content.
            if (mList.size() > 5){
                layoutParams.height = ScreenUtils.getScreenHeight(context) / 2;
            }else{
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            window.setAttributes(layoutParams);
            dialog.setContentView(view);
        }else{
            dialog.show();
        }
        return dialog;
    }

    /**
     * Callback receiving the PropertyBean of the tapped row.
     */
    public interface onItemClickListener{
        void onItemClick(PropertyBean data);
    }
    onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
