/*
 * Bridges the swipe layout's refresh gesture to EnshrineActivity.onSwipeRefresh, which reloads the
 * list and stops the spinner.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

public final class EnshrineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EnshrineActivity activity;

    public EnshrineRefreshListener(EnshrineActivity enshrineActivity) {
        this.activity = enshrineActivity;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        activity.onSwipeRefresh();
    }
}
