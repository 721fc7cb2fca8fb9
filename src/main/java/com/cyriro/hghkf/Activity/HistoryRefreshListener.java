/*
 * Hands a pull-to-refresh from the custom SwipeRefreshLayout to the static
 * HistoryActivity.handleSwipeRefresh with the stored activity; no other state is passed, so the
 * reload works from the activity alone.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Refresh listener that holds only the activity. Each refresh reloads the list.
 */
public final /* synthetic */ class HistoryRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ HistoryActivity activity;

    public /* synthetic */
    HistoryRefreshListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        HistoryActivity.handleSwipeRefresh(activity);
    }
}
