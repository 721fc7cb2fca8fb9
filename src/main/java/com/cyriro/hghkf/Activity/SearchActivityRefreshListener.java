/*
 * Bridges the swipe layout's pull-to-refresh to SearchActivity. Each refresh gesture calls the
 * static handleRefresh, which runs the private refreshHotSearch; that method ignores the pull
 * while a refresh is already in progress.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SearchActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SearchActivity activity;

    public SearchActivityRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        SearchActivity.handleRefresh(activity);
    }
}
