/*
 * Connects SwipeRefreshLayout's refresh event to MoreFragment.onSwipeRefresh. The fragment is
 * fixed when the listener is built, so pointing at another fragment means creating a new listener.
 */
package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Refresh listener tied to one fragment. onRefresh takes no arguments, so only the listener itself
 * is passed on.
 */
public final class MoreFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MoreFragment fragment;

    public MoreFragmentRefreshListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        fragment.onSwipeRefresh();
    }
}
