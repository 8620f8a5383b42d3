/*
 * Lays the first child across the full width and the other children past its right edge, then
 * shows them by scrolling the whole group sideways. The view needs at least one child, and
 * onMeasure must run before touch handling so that menuWidth is current. A horizontal drag is
 * taken from the children, follows the finger within 0 to menuWidth, and on release snaps open or
 * shut. The snap runs through the Scroller, which computeScroll steps one frame at a time.
 */
package com.project.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row whose first child is the content, full width, and whose other children form a menu on its
 * right, shown by a swipe to the left. The one caller asks for left swipe without iOS mode (where a
 * tap on the content of an open row only closes the menu), so only that is built.
 */
public class SwipeMenuView extends ViewGroup {
    /**
     * This is the sum of the menu children's measured widths and is recomputed on every measure.
     * It is also the largest scrollX, the fully open position.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    /**
     * This is true once the current gesture counts as a horizontal drag. Only then do moves scroll
     * the row and release decide open or closed.
     */
    private boolean dragging;
    private final int touchSlop;
    private final Scroller scroller;

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public SwipeMenuView setIos(boolean ios) {
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        return this;
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        // Stopping the Scroller first keeps computeScroll from moving the row back toward an old
        // target after the jump to 0.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        menuWidth = 0;
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Each menu child takes its width from its own layout params against an unspecified
            // width. Its height is forced to the content's height, so every child is as tall as
            // the row.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        // The row is only as wide as the content; the menus do not add to the measured width.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: in a 480 px row with menus 120 and 80 wide, the menus are placed at 480–600 and
        // 600–680. This is outside the view, so only scrollX up to 200 reveals them.
        int left = getMeasuredWidth();
        getChildAt(0).layout(0, 0, left, getMeasuredHeight());
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(left, 0, left + menu.getMeasuredWidth(), getMeasuredHeight());
            left += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded here because a tap on a child never reaches
                // onTouchEvent's down. Returning false lets the child keep the tap.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // The gesture is taken only when it is both past the touch slop and more sideways
                // than vertical. Example: with a slop of 8, dx 20 and dy 5 intercepts, but dx 20
                // and dy 30 leaves vertical scrolling to the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // This stops a scrolling parent such as a list from taking the gesture back
                    // while the row is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on down keeps the following moves and the up coming here when no
                // child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                if (dragging) {
                    // A finger moving left makes lastX − x positive, which raises scrollX and
                    // pushes the content left. Example: scrollX 50, lastX 300 and x 280 give 70,
                    // which is then clamped to 0..menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens when dragged past half the menu, else closes (a tap on an open row closes).
                boolean open = dragging && getScrollX() > menuWidth / 2;
                smoothScrollTo(open ? menuWidth : 0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        // This animates from the current scrollX to x over 200 ms. The invalidate leads the next
        // draw into computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame jumps to the Scroller's current x. postInvalidate asks for another frame
            // until computeScrollOffset reports the animation done.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
