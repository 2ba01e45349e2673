package com.solnelix.wxbaselibrary.util;

import android.content.Context;

/**
 * Converts dp sizes to pixels for the screen's density.
 */
public class DensityUtils {

    /**
     * Converts density-independent pixels to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
