package com.solnelix.wxbaselibrary.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text to set or append to a TextView. A colour of -1 leaves the colour as it is.
 */
public class TextUtils {

    public static CharSequence setTextStyle(String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (color != -1) {
            span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence setTextStyle(String text, int color, float relativeSize) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (color != -1) {
            span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        span.setSpan(new RelativeSizeSpan(relativeSize), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
