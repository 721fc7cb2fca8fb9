/*
 * Wraps one scrolling child under a text header at the top. A downward drag while the child is at
 * its top becomes a pull: the child shifts down by half the finger distance and the header text
 * changes. Releasing past refreshDistance keeps the child shifted, marks refreshing and calls
 * onRefresh. An upward drag while the child cannot scroll further down calls onLoad once. The
 * caller clears the flags with setRefreshing(false) and setLoading(false) when the work is done.
 */
package com.cyriro.hghkf.Widget.SwipeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull down to refresh, and load more when the list inside reaches its end.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean refreshing;
    private boolean loading;
    //下拉时顶部露出的提示
    private final TextView headerView;
    private final int touchSlop;
    /**
     * 56dp in pixels; used both as the header height and as the pull needed to trigger a refresh.
     */
    private final int refreshDistance;
    private float downY;
    private boolean pulling;
    /**
     * The target's current downward offset; setPullDistance keeps it at zero or above.
     */
    private float pullDistance;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (56 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(0xFF757575);
        headerView.setVisibility(GONE);
        // The header is added in the constructor, so children inflated from XML are added after
        // it, and getTarget finds the last of them.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDistance, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Setting true pins the target at refreshDistance with the refreshing text; false moves it
        // back to 0 and hides the header. Neither calls onRefresh.
        setPullDistance(refreshing ? refreshDistance : 0);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    //被包裹的列表：头部提示以外的最后一个子view
    private View getTarget() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View target = getTarget();
        // canScrollVertically(-1) is true while the child can still scroll up, so a pull starts
        // only at the top. A missing target also allows a pull.
        return onRefreshListener != null && !refreshing && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View target = getTarget();
        // Needs a target that cannot scroll further down and no load or refresh already running.
        return onLoadListener != null && !loading && !refreshing && target != null && !target.canScrollVertically(1);
    }

    private void setPullDistance(float distance) {
        pullDistance = Math.max(0, distance);
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(pullDistance);
        }
        headerView.setVisibility(pullDistance > 0 ? VISIBLE : GONE);
        // The refreshing text takes priority; otherwise the text depends on whether the pull has
        // reached refreshDistance.
        headerView.setText(refreshing ? "正在刷新…" : pullDistance >= refreshDistance ? "释放立即刷新" : "下拉刷新");
    }

    private void startLoad() {
        loading = true;
        // loading is set before the callback, so later moves in the same gesture do not call
        // onLoad again; it stays true until setLoading(false).
        onLoadListener.onLoad();
    }

    //判断一次移动是下拉刷新还是到底加载更多
    private boolean checkMove(float y) {
        float dy = y - downY;
        if (!pulling && dy > touchSlop && canPullDown()) {
            pulling = true;
            // Moves downY so the pull is measured from near the point where the slop was passed.
            // With a slop of 16, a down at 100 and a move to 120, downY becomes 104, and the pull
            // distance is (120 - 104) / 2 = 8.
            downY = y - touchSlop;
        } else if (!pulling && dy < -touchSlop && canLoadMore()) {
            startLoad();
        }
        return pulling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is intercepted only once a pull starts. A load-more trigger does not
                // intercept, so the child keeps scrolling.
                return checkMove(ev.getY());
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                // Returning true on a down that no child took keeps the following moves coming to
                // this method.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkMove(ev.getY())) {
                    // Half the finger distance: a drag of 112 pixels past downY gives 56, which is
                    // the refresh threshold at density 1.0.
                    setPullDistance((ev.getY() - downY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A cancel never refreshes, even past the threshold; it springs back like a
                    // short pull.
                    if (pullDistance >= refreshDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                        onRefreshListener.onRefresh();
                    } else {
                        setPullDistance(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
