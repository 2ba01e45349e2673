package com.solnelix.zjtms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;

import java.io.File;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;

/**
 * Thumbnails of the images picked from the gallery (layout layout_select_listitem); each row's
 * delete button removes that image from the list.
 */
public class ImageSelectAdapter extends BaseAdapter {

    Context context;
    List<MediaItem> list;

    public ImageSelectAdapter(Context context, List<MediaItem> mediaItems) {
        this.context = context;
        this.list = mediaItems;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_select_listitem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = list.get(position).getPathOrigin(context);
        if (path == null) {
            holder.ivImg.setImageResource(R.drawable.img_default);
        } else {
            Picasso.with(context)
                    .load(new File(path))
                    .resize(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 80))
                    .centerCrop()
                    .error(R.drawable.img_default)
                    .placeholder(R.drawable.img_default)
                    .into(holder.ivImg);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Holds the thumbnail and its delete button of one layout_select_listitem row.
     */
    public static class ViewHolder {
        public ImageView ivImg;
        public ImageView ivDelete;

        public ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }
}
