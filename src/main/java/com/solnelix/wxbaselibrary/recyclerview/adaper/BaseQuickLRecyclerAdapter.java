/*
 * RecyclerView asks onCreateViewHolder for each row holder, which inflates getLayoutId into a
 * SuperViewHolder, and then onBindViewHolder, which passes the holder and position straight to the
 * subclass's onBindItemHolder. addAll, remove and clear change the list and then call
 * notifyDataSetChanged, so getItemCount and the rows on screen stay in step.
 */
package com.solnelix.wxbaselibrary.recyclerview.adaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter of one row layout (getLayoutId) over its own data list; subclasses fill a row in
 * onBindItemHolder. Most screens wrap it in an LRecyclerViewAdapter, which reports the row clicks.
 */
public abstract class BaseQuickLRecyclerAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Created here and not reassigned in this class, so it is never null; getDataList hands out
     * this same list, and edits made through it show only after a notify call.
     */
    protected List<T> mDataList = new ArrayList<T>();

    public BaseQuickLRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
