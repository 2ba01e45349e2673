/*
 * Draws a vertical picker wheel of strings with a fixed middle band and follows drags and taps on
 * it. The index selected and the pixel offset together give the wheel's position. moveBy moves the
 * offset and shifts selected by a whole row each time the offset passes half a row. settle
 * animates the leftover offset to zero and then calls notifyEnd. Every path that changes data, the
 * selection or the gesture first calls stopAnimation, so a stale settle never overwrites the
 * offset or reports.
 */
package com.solnelix.zjtms.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solnelix.zjtms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected item sits in the middle band, its neighbours above and
 * below in smaller, lighter text. Dragging turns the wheel; on release it settles on the nearest
 * item and reports it through OnSelectListener.endSelect. A tap on a neighbour selects it.
 */
public class ScrollerPickerView extends View {

    /**
     * The height is measured for five rows. onDraw paints up to three rows on each side of the
     * selection, so rows that are partly scrolled in at the edges still show.
     */
    private static final int VISIBLE_ITEMS = 5;

    public interface OnSelectListener {
        /** The wheel came to rest on the item at index id. */
        void endSelect(int id, String text);

        /** Not called: every listener leaves it empty. */
        void selecting(int id, String text);
    }

    private final List<String> data = new ArrayList<>();
    /**
     * Index into data. It is 0 when data is empty, which is why getSelectedText and notifyEnd
     * check bounds and emptiness.
     */
    private int selected;
    /** Shift of the items from their rest position, in pixels (positive = moved down). */
    private float offset;
    private float itemHeight;
    private float maxTextSize, minTextSize;
    private final int touchSlop;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor, normalColor;

    private float downY, lastY;
    private boolean moved;
    private ValueAnimator animator;
    private OnSelectListener onSelectListener;

    public ScrollerPickerView(Context context) {
        this(context, null);
    }

    public ScrollerPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // Rows are 40 dp high. Text shrinks from 18 sp in the middle to 13 sp toward the edges.
        itemHeight = 40 * density;
        maxTextSize = 18 * scaled;
        minTextSize = 13 * scaled;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        selectedColor = getResources().getColor(R.color.colorText);
        normalColor = getResources().getColor(R.color.colorDesc);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(getResources().getColor(R.color.colorDivider));
        linePaint.setStrokeWidth(density);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /** Replaces the items (the list is copied); the selection is kept where it still fits. */
    public void setData(List<String> list) {
        // A running settle is cancelled before the list changes, so it cannot report an index from
        // the old list.
        stopAnimation();
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // If the old selection no longer fits, it moves to the last item. For example, index 7
        // with a new list of 5 items becomes 4, and an empty list gives 0.
        if (selected >= data.size()) {
            selected = Math.max(0, data.size() - 1);
        }
        offset = 0;
        invalidate();
    }

    /** Selects the item at index, without reporting it to the listener. */
    public void setDefault(int index) {
        stopAnimation();
        if (data.isEmpty()) {
            selected = 0;
        } else {
            // Clamps into range: -2 becomes 0, and 9 on a 5-item list becomes 4.
            selected = Math.max(0, Math.min(data.size() - 1, index));
        }
        offset = 0;
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        if (selected < 0 || selected >= data.size()) {
            return "";
        }
        return data.get(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3, five 120 px rows give 600 px plus padding. The width is four times the
        // largest text size, 216 px at scaled density 3.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = (int) (maxTextSize * 4) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // half = 5 / 2 + 1 = 3, so rows selected - 3 to selected + 3 are tried and any index
        // outside the list is skipped.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // A row's centre is its distance in rows from the selection, plus the current drag
            // offset.
            float y = centerY + i * itemHeight + offset;
            // distance is 0 at the centre and reaches 1 two and a half rows away. With 120 px rows
            // and no offset, the next row lies 120 px away, giving 120 / 300 = 0.4.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            // Size, colour and alpha all scale with distance. At distance 0.4 with sizes of 54 and
            // 39 px, the text is 48 px and the alpha is 255 × 0.76, about 193. Only rows within
            // half a row of the centre (distance under 0.2) get the selected colour.
            textPaint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * distance);
            textPaint.setColor(distance < 0.5f / (VISIBLE_ITEMS / 2f) ? selectedColor : normalColor);
            textPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their mean puts the middle
            // of the glyphs at y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(data.get(index), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch goes to the default View handling and the wheel cannot be
        // dragged.
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                moved = false;
                // Stops a scrolling parent from taking the vertical drag as its own scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop still counts as a tap, so a shaky tap does not
                // nudge the wheel.
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    moveBy(event.getY() - lastY);
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap on a neighbour row moves it to the middle.
                    float centerY = getHeight() / 2f;
                    // Rounds the tap's distance from the centre to whole rows. With 120 px rows, a
                    // tap 130 px below the centre gives 1 and a tap 40 px away gives 0.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    if (rows != 0) {
                        // Taps beyond the first or last item are clamped. If the clamp lands back
                        // on selected, offset becomes 0 and only a report follows.
                        int target = Math.max(0, Math.min(data.size() - 1, selected + rows));
                        // The offset is set to a whole number of rows so that settle animates the
                        // move rather than jumping.
                        offset = (selected - target) * itemHeight;
                        selected = target;
                    }
                }
                // Every release settles, so even a tap on the middle row reports it through
                // endSelect.
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(float dy) {
        offset += dy;
        // Each time the offset passes half a row, the selection shifts by one and the offset drops
        // by a row. With 120 px rows, an offset of 130 becomes selected - 1 and an offset of 10.
        // Dragging down brings earlier items to the middle.
        while (offset > itemHeight / 2 && selected > 0) {
            selected--;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2 && selected < data.size() - 1) {
            selected++;
            offset += itemHeight;
        }
        // No turning past the first or last item.
        if (selected == 0 && offset > 0) {
            offset = 0;
        }
        if (selected == data.size() - 1 && offset < 0) {
            offset = 0;
        }
        invalidate();
    }

    /** Animates the remaining offset back to 0, then reports the selection. */
    private void settle() {
        stopAnimation();
        if (offset == 0) {
            notifyEnd();
            return;
        }
        // Runs from the current offset to 0 over 150 ms, redrawing on every frame.
        animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel calls onAnimationCancel before onAnimationEnd. This flag keeps
            // a settle cancelled by a new touch, setData or setDefault from reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    // Sets the offset to exactly 0, since the last animated value may not be
                    // exact.
                    offset = 0;
                    invalidate();
                    notifyEnd();
                }
            }
        });
        animator.start();
    }

    private void notifyEnd() {
        if (onSelectListener != null && !data.isEmpty()) {
            onSelectListener.endSelect(selected, getSelectedText());
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            // The reference is cleared so the next settle builds a new animator and
            // onDetachedFromWindow sees none.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // end() jumps to the final value and calls onAnimationEnd with cancelled still false, so
        // notifyEnd runs.
        if (animator != null && animator.isRunning()) {
            // Finish the pending settle so the last selection is still reported.
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
