package com.solnelix.zjtms.util;

import android.content.Context;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.zjtms.R;

/**
 * The list look shared by the screens: header and footer colours and the load-more hints.
 */
public class LRecyclerViewUtils {

    public static LRecyclerView setStyle(Context context, LRecyclerView recyclerView) {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        return recyclerView;
    }
}
