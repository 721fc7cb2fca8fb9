/*
 * Turns an AppCompatSeekBar vertical by swapping width and height during measuring and sizing and
 * by rotating the canvas when drawing. The parent still lays out and paints a horizontal bar.
 * Touches map the Y coordinate to progress, with the bottom as 0 and the top as getMax().
 */
package com.cyriro.hghkf.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import ekan.pro;

import unnamed.VMP_Protected;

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
        // 旋转画布，横向的进度条竖着画，底部为0
        canvas.rotate(-90);
        // After the -90 degree rotation the bar would be drawn outside the view, and shifting by
        // the view's height brings it back into bounds.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    @VMP_Protected
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures with the specs swapped, and the result is swapped back, so a view
        // laid out 40 wide and 300 tall is measured by the parent as 300 by 40.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    @VMP_Protected
    protected void onSizeChanged(int w, int h, int oldw,
                                        int oldh) {
        // Passing h and w swapped lets the parent size its track as if the bar were horizontal.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    @VMP_Protected
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Y grows downward. With max 100 and height 200, a touch at y 50 gives 100 - 25 =
                // 75. The next line clamps touches outside the view to 0..max.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                progress = Math.max(0, Math.min(getMax(), progress));
                // setProgress also calls onProgressChange, so the listener hears a drag twice,
                // first as onProgressChange and then as onDrag.
                setProgress(progress);
                if (listener != null) {
                    listener.onDrag(progress);
                }
                break;
            default:
                break;
        }
        // Returns true for every action while enabled, so the bar keeps getting the rest of the
        // gesture.
        return true;
    }

    @Override
    @VMP_Protected
    public void setProgress(int progress) {
        super.setProgress(progress);
        // 进度改变后按新的尺寸重画
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (listener != null) {
            listener.onProgressChange(progress);
        }
    }

    @VMP_Protected
    public void setVerticalSeekBarProgeressListener(VerticalSeekBarProgeressListener listener) {
        this.listener = listener;
    }

    public interface VerticalSeekBarProgeressListener{
        void onDrag(int progress);
        void onProgressChange(int progress);
    }
}
