package com.solnelix.zjtms.view;

import android.view.View;
import android.widget.ImageView;

import com.solnelix.zjtms.R;

/**
 * Holds the row holder of layout_select_listitem that DriverEditAdapter uses. DriverEditorActivity
 * declares a field of this type but never sets it (its images go through a BaseQuickRecycleAdapter).
 */
public class ImageSelectAdapter {

    /**
     * The thumbnail and its delete button of one layout_select_listitem row.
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
