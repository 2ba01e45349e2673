/*
 * Lays out a row in one horizontal line and reveals its trailing children by scrolling the whole
 * group horizontally. onMeasure gives the first child the row's width and height, and gives the
 * others the content's height. onLayout places them in order after the first, off the right edge.
 * onInterceptTouchEvent decides when a gesture belongs to the row rather than its children.
 * onTouchEvent then moves scrollX between 0 (closed) and the menu width (open). On release, a
 * Scroller animates the rest of the way through computeScroll.
 */
package com.solnelix.zjtms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out
 * to the right of it. Dragging the row to the left slides the menu into view; releasing opens or
 * closes it. A tap on the content of an open row closes it.
 */
public class SwipeMenuView extends ViewGroup {

    /**
     * Holds the open or close animation. computeScroll applies it a frame at a time.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private VelocityTracker velocityTracker;

    private float downX, downY, lastX;
    private boolean dragging;
    private boolean closeOnUp;

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // Four times the platform's minimum fling speed, so only a clearly fast release decides by
        // direction. Slower releases decide by position.
        minFling = vc.getScaledMinimumFlingVelocity() * 4;
    }

    /** Width of the visible menu children together. */
    private int getMenuWidth() {
        // Sums the measured widths and horizontal margins of the visible children after the first.
        // It is valid only after measuring, and is 0 for a row without buttons, which turns
        // dragging off.
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                w += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rows are match_parent wide and wrap_content high: the list gives the width, the
        // content (first child) the height.
        View content = getChildAt(0);
        // The content is measured against the parent's spec, so it spans the row's width.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        int contentHeight = content.getMeasuredHeight() + contentLp.topMargin + contentLp.bottomMargin;
        // For example, content 150 px high with 5 px top and bottom margins makes each button
        // exactly 160 px high.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // The width spec starts from an unspecified parent. A fixed width in the layout stays
            // exact, and wrap_content is measured with no limit from the row.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            // Menu buttons take the row's height.
            child.measure(childWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child is placed after the previous one's right margin. The content already fills
        // the width, so the buttons start past the right edge and show only as scrollX grows.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            child.layout(cl, top + lp.topMargin, cl + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left = cl + child.getMeasuredWidth() + lp.rightMargin;
        }
        // If the menu shrank since the row was opened, the scroll is cut back. Example: an open
        // 300 px menu that becomes 200 px scrolls to 200.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts fresh here, and a moving row stops where it is so the
                // finger can catch it.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                closeOnUp = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // An open row swallows a tap on its content and closes instead.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    closeOnUp = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Takes over only when the move is past the slop, mostly horizontal and the row
                // has a menu. A vertical move stays with the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && getMenuWidth() > 0) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is obtained once per gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on a down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Also starts a drag for gestures that no child consumed, which therefore never
                // pass through interception.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop && getMenuWidth() > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A drag that started on an open row's content ends by speed or position, not
                    // by the forced close.
                    closeOnUp = false;
                    // Moving the finger 50 px left raises scrollX by 50. The result is clamped to
                    // the range 0 to menu width.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity is in px per second. Negative means leftward and opens the menu.
                    // Without a fling, a row more than half open opens: with a 300 px menu,
                    // scrollX 160 opens and 140 closes.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    if (vx < -minFling) {
                        smoothOpen();
                    } else if (vx > minFling) {
                        smoothClose();
                    } else if (getScrollX() > getMenuWidth() / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                } else if (closeOnUp) {
                    smoothClose();
                }
                dragging = false;
                closeOnUp = false;
                // Reset after every up or cancel, so the next gesture starts from clean state.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothOpen() {
        // Scrolls over 250 ms from the current position to the full menu width. invalidate starts
        // the redraws that drive computeScroll.
        scroller.startScroll(getScrollX(), 0, getMenuWidth() - getScrollX(), 0, 250);
        invalidate();
    }

    private void smoothClose() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Applies the Scroller's position each frame and asks for another frame until it reports
        // it is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /** Closes the menu at once, without animation (the row is about to be reused or removed). */
    public void quickClose() {
        // Aborting first keeps computeScroll from moving the row back open on the next frame.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closing on detach means a detached row comes back closed.
        quickClose();
        super.onDetachedFromWindow();
    }

    /** The children come from XML, so they all get margin layout params here. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
