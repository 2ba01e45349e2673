/*
 * Turns a list of image URL strings into thumbnail rows, each with a delete button. getView
 * inflates or reuses a row and shows a default drawable for empty strings. Other strings are
 * loaded through Picasso. A delete click refreshes the adapter and reports the row position to the
 * listener given to setOnDeleteListener, which must be set before any click.
 */
package com.solnelix.zjtms.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;

import java.util.ArrayList;

public class DriverEditAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> list = new ArrayList<>();
    onDeleteListener onDeleteListener;


    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it appear
     * after notifyDataSetChanged.
     */
    public DriverEditAdapter(Context context, ArrayList<String> urllist) {
        this.context = context;
        list = urllist;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageSelectAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_select_listitem, null);
            holder = new ImageSelectAdapter.ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ImageSelectAdapter.ViewHolder) convertView.getTag();
        }

        // An empty string skips Picasso and shows the default drawable directly.
        if (list.get(position).equals("")){
            holder.ivImg.setImageResource(R.drawable.img_default);
        }else{
            Log.e("======","=========="+list.get(position));
            // Images are resized to 80 dp square, converted to pixels, and center-cropped, with
            // the default drawable shown while loading and on error.
            Picasso.with(context)
                    .load(list.get(position))
                    .resize(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 80))
                    .centerCrop()
                    .error(R.drawable.img_default)
                    .placeholder(R.drawable.img_default)
                    .into(holder.ivImg);
        }


        // A new listener is attached on every bind, so a recycled row reports its current position
        // and not the one it was first created for.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                onDeleteListener.onDelete(position);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface onDeleteListener {
        void onDelete(int position);
    }

    public void setOnDeleteListener(onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
