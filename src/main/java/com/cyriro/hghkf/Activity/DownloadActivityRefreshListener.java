/*
 * When the user pulls the custom SwipeRefreshLayout down, this callback hands the stored activity
 * to the static DownloadActivity.handleSwipeRefresh; no view or position is passed, so the handler
 * works from the activity's own state alone.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Pull-to-refresh callback for the custom SwipeRefreshLayout. It keeps the activity so the refresh
 * can act on it.
 */
public final class DownloadActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    @VMP_Protected
    public final void onRefresh() {
        DownloadActivity.handleSwipeRefresh(activity);
    }

    public final DownloadActivity activity;

    public DownloadActivityRefreshListener(DownloadActivity activity) {
        super();
        this.activity = activity;
    }
}
