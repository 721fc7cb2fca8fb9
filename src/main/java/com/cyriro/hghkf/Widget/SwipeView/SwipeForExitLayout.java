/*
 * Slides all children to the right with a drag that begins near the left edge, and reports a
 * completed swipe through OnLayoutCloseListener. onInterceptTouchEvent records the down point and
 * edge flag, and takes the gesture from the children once it turns into a rightward drag.
 * onTouchEvent then moves the children with the finger, and on release either slides them fully
 * out and calls the listener, or snaps them back. The two methods share downX, downY, fromEdge and
 * dragging.
 */
package com.cyriro.hghkf.Widget.SwipeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Swipe the content away to close the screen: a drag to the right that starts at the left edge
 * moves the content with the finger; released past a third of the width, the screen closes.
 */
public class SwipeForExitLayout extends FrameLayout {
    public interface OnLayoutCloseListener {
        void OnLayoutClosed();
    }

    private OnLayoutCloseListener onLayoutCloseListener;
    private final int touchSlop;
    private final int edgeSize;
    private float downX, downY;
    private boolean fromEdge, dragging;

    public SwipeForExitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A 24dp edge zone. At density 2.0 it is 48 pixels, so a down at x=40 counts as starting
        // from the edge and a down at x=60 does not.
        edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnLayoutCloseListener(OnLayoutCloseListener listener) {
        this.onLayoutCloseListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                fromEdge = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // All three must hold: the gesture started at the edge, moved right by more than
                // the slop, and moved more in x than in y. Mostly vertical moves stay with the
                // children.
                if (fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true once dragging steals the rest of the gesture from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down reaches this method only when no child consumed it. It is handled here only if it
        // started at the edge; other events go to the default handling unless a drag is underway.
        if (!dragging && !(fromEdge && event.getActionMasked() == MotionEvent.ACTION_DOWN)) {
            return super.onTouchEvent(event);
        }
        // Clamped at zero, so moving left of the start point never shifts the content left.
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || dx > touchSlop;
                setContentTranslation(dx);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The close threshold is a third of the width: at a width of 1080, a release
                // beyond 360 pixels closes. With no listener set, the content always snaps back.
                if (dx > getWidth() / 3f && onLayoutCloseListener != null) {
                    setContentTranslation(getWidth());
                    onLayoutCloseListener.OnLayoutClosed();
                } else {
                    setContentTranslation(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setContentTranslation(0);
                break;
            default:
                break;
        }
        return true;
    }

    private void setContentTranslation(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(x);
        }
    }
}
