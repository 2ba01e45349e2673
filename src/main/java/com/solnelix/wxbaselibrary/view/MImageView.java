/*
 * Clips every draw to a circle path rebuilt on each size change, then lets ImageView draw the
 * image inside it.
 */
package com.solnelix.wxbaselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round avatar: the image is centre-cropped and drawn inside the largest circle of the view.
 */
public class MImageView extends ImageView {
    private final Path mClipPath = new Path();

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // For a 200 by 100 view the circle sits at (100, 50) with radius 50, so the parts left and
        // right of it are cut off.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from reaching whatever is drawn after the image.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
