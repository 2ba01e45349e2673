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

import java.util.List;

/**
 * Read-only thumbnails of a driver's image urls (layout item_driver_detail); an empty url shows
 * the default image.
 */
public class DriverUrlAdapter extends BaseAdapter {

    Context context;
    List<String> list;

    public DriverUrlAdapter(Context context, List<String> urllist) {
        this.context = context;
        this.list = urllist;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_driver_detail, parent, false);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
        String url = list.get(position);
        if (url == null || url.equals("")) {
            ivImg.setImageResource(R.drawable.img_default);
        } else {
            Picasso.with(context)
                    .load(url)
                    .resize(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 80))
                    .centerCrop()
                    .error(R.drawable.img_default)
                    .placeholder(R.drawable.img_default)
                    .into(ivImg);
        }
        return convertView;
    }
}
