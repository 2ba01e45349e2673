// Stand-in for the pull-to-refresh list library's adapter wrapper: shows the wrapped adapter's rows between
// the list's refresh header and load-more footer, and reports row clicks by position in the wrapped adapter.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_HEADER = Integer.MIN_VALUE;
    static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private LRecyclerView mList;
    private OnItemClickListener mOnItemClickListener;

    // The app's adapters change only through notifyDataSetChanged.
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mObserver);
    }

    /**
     * No long-click listener can be set on this stub's adapter, unlike the library's, which also
     * offers setOnItemLongClickListener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    void attach(LRecyclerView list) {
        mList = list;
        notifyDataSetChanged();
    }

    int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    private boolean hasFooter() {
        return mList != null && mList.isLoadMoreEnabled();
    }

    boolean isHeaderOrFooter(int position) {
        int type = getItemViewType(position);
        return type == TYPE_HEADER || type == TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // The rows here sit between just the refresh header and at most one load-more footer,
        // while the library's adapter also holds the views added through addHeaderView and
        // addFooterView.
        return 1 + mInnerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position > mInnerAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View view = viewType == TYPE_HEADER ? mList.getHeaderView() : mList.getFooterView();
            RecyclerView.ViewHolder holder = new FixedViewHolder(view);
            // One view per list: never pooled, so no two holders share it.
            holder.setIsRecyclable(false);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderOrFooter(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - 1);
        bindClick(holder);
    }

    private void bindClick(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION && !isHeaderOrFooter(position)) {
                    mOnItemClickListener.onItemClick(v, position - 1);
                }
            }
        });
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
