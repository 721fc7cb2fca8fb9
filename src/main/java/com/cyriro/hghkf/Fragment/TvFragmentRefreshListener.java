/*
 * Connects SwipeRefreshLayout's refresh callback to the static TvFragment.onSwipeRefresh, using
 * the fragment given at construction. Every refresh the layout reports is handled by that one
 * fragment.
 */
package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This refresh listener holds the fragment in memory. Each onRefresh forwards only this fragment, with
 * no extra arguments.
 */
public final class TvFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ TvFragment fragment;

    public /* synthetic */ TvFragmentRefreshListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        TvFragment.onSwipeRefresh(fragment);
    }
}
