// Stand-in for the barrage view library's BarrageView (not served): a layer over the video that
// danmaku items fly across, right to left, each on the row that is free first.
package com.youku.rrtoyewx.barragelibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BarrageView extends FrameLayout {
    /** Time an item takes to cross the whole view. */
    public static final long DURATION = 8000;
    private final List<Animator> animators = new ArrayList<>();
    //每一行可以放下一条的时刻（上一条的尾部已进入画面）
    private long[] rowFreeAt = new long[0];

    public BarrageView(Context context) {
        super(context);
    }

    /** Lays the item on a row and moves it from the right edge until it has left on the left. */
    public void addBarrageItemView(View item) {
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int itemWidth = item.getMeasuredWidth();
        int rowHeight = Math.max(1, item.getMeasuredHeight());
        int rows = Math.max(1, (getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels) / 2 / rowHeight);
        if (rowFreeAt.length != rows) rowFreeAt = new long[rows];
        int row = 0;
        for (int i = 1; i < rows; i++) {
            if (rowFreeAt[i] < rowFreeAt[row]) row = i;
        }
        long now = SystemClock.uptimeMillis();
        rowFreeAt[row] = Math.max(now, rowFreeAt[row]) + DURATION * itemWidth / (width + itemWidth);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = row * rowHeight;
        item.setTranslationX(width);
        addView(item, params);
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, width, -itemWidth);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                removeView(item);
            }
        });
        animators.add(animator);
        animator.start();
    }

    public void pause() {
        for (Animator animator : animators) animator.pause();
    }

    public void resume() {
        for (Animator animator : animators) animator.resume();
    }

    /** Takes every item off at once. */
    public void clear() {
        for (Animator animator : new ArrayList<>(animators)) animator.cancel();
        animators.clear();
        removeAllViews();
        rowFreeAt = new long[0];
    }
}
