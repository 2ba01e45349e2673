package com.solnelix.wxbaselibrary.recyclerview.viewholder;

import android.view.View;

/**
 * The row holder of BaseQuickRecycleAdapter: a SuperViewHolder under the name that adapter's
 * callers use.
 */
public class BaseViewHolder extends SuperViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
