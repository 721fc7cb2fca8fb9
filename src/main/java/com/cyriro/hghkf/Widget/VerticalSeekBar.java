package com.cyriro.hghkf.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The constructors follow the standard View signatures so the bar can be inflated from XML.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    private VerticalSeekBarProgeressListener listener;
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    @VMP_Protected
    protected void onDraw(Canvas canvas) {
        pro.VmVoid(2875, new Object[]{this, canvas});
    }

    @Override
    @VMP_Protected
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        pro.VmVoid(2876, new Object[]{this, widthMeasureSpec, heightMeasureSpec});
    }

    @Override
    @VMP_Protected
    protected void onSizeChanged(int w, int h, int oldw,
                                        int oldh) {
        pro.VmVoid(2877, new Object[]{this, w, h, oldw, oldh});
    }

    @Override
    @VMP_Protected
    public boolean onTouchEvent(MotionEvent event) {
        return pro.VmBoolean(2878, new Object[]{this, event});
    }

    @Override
    @VMP_Protected
    public void setProgress(int progress) {
        pro.VmVoid(2879, new Object[]{this, progress});
    }

    @VMP_Protected
    public void setVerticalSeekBarProgeressListener(VerticalSeekBarProgeressListener listener) {
        pro.VmVoid(2880, new Object[]{this, listener});
    }

    /**
     * Two callbacks are kept apart. onDrag is for progress during a drag and onProgressChange for
     * progress changes.
     */
    public interface VerticalSeekBarProgeressListener{
        void onDrag(int progress);
        void onProgressChange(int progress);
    }
}
