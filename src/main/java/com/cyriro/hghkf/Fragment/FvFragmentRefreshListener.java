/*
 * Pull-to-refresh listener that, when the custom SwipeRefreshLayout reports a refresh, calls
 * onSwipeRefresh on the FvFragment it holds.
 */
package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Refresh listener bound to the single fragment passed to its constructor and kept in final fragment.
 */
public final class FvFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FvFragment fragment;

    public FvFragmentRefreshListener(FvFragment fvFragment) {
        this.fragment = fvFragment;
    }
@Override
@VMP_Protected
    public final void onRefresh() {
        // No arguments are passed, so what gets reloaded is decided inside the fragment.
        fragment.onSwipeRefresh();
    }
}
