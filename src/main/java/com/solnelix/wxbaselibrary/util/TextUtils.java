package com.solnelix.wxbaselibrary.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text to set or append to a TextView; a null text gives "".
 */
public class TextUtils {

    public static CharSequence setTextStyle(String text, int color) {
        return colored(text, color);
    }

    /** The text scaled by relativeSize; here a colour of -1 leaves the colour as it is. */
    public static CharSequence setTextStyle(String text, int color, float relativeSize) {
        SpannableString span = colored(text, color);
        span.setSpan(new RelativeSizeSpan(relativeSize), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static SpannableString colored(String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (color != -1) {
            span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
