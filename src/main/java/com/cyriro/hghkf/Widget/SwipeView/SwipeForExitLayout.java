package com.cyriro.hghkf.Widget.SwipeView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Swipe the content away to close the screen.
 */
public class SwipeForExitLayout extends FrameLayout {
    public interface OnLayoutCloseListener {
        void OnLayoutClosed();
    }

    public SwipeForExitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
