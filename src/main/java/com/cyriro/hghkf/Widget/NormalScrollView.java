/*
 * Extends NestedScrollView so one listener can watch the scroll position. onScrollChanged lets the
 * parent handle the change first, then passes the new and old offsets to the listener set through
 * setOnScrollChanged.
 */
package com.cyriro.hghkf.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import ekan.pro;

import unnamed.VMP_Protected;

public class NormalScrollView extends NestedScrollView {
    /**
     * Null until setOnScrollChanged is called. Only one listener is kept, and setting another
     * replaces it.
     */
    private OnScrollChanged mOnScrollChanged;

    public NormalScrollView(Context context) {
        super(context);
    }

    public NormalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @VMP_Protected
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's handling runs before the listener is told, so the listener sees the scroll
        // as already applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    @VMP_Protected
    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        mOnScrollChanged = onScrollChanged;
    }

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
