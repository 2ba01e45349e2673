package com.solnelix.wxbaselibrary.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelix.wxbaselibrary.R;

/**
 * A bottom tab: an icon over a label. The icon comes from android:src (a selector shows the
 * selected state), the label from android:text, its colours from android:textColor, else the
 * primary colour when selected and grey otherwise. setSelected reaches both children.
 */
public class TabView extends LinearLayout {
    // Framework attributes, in ascending id order as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.src, android.R.attr.text};

    private ImageView mIcon;
    private TextView mLabel;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        mIcon = new ImageView(context);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(mIcon, new LayoutParams(iconSize, iconSize));

        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ColorStateList textColors = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            textColors = a.getColorStateList(0);
            Drawable icon = a.getDrawable(1);
            if (icon != null) {
                mIcon.setImageDrawable(icon);
            }
            CharSequence text = a.getText(2);
            if (text != null) {
                mLabel.setText(text);
            }
            a.recycle();
        }
        if (textColors == null) {
            textColors = new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{getResources().getColor(R.color.colorPrimary), Color.parseColor("#999999")});
        }
        mLabel.setTextColor(textColors);
    }
}
