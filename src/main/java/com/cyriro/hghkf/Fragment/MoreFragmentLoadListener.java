/*
 * Adapts SwipeRefreshLayout's load callback to MoreFragment.onSwipeLoad. Whatever the layout
 * reports as a load event is handled by the fragment given at construction, which the field keeps
 * reachable.
 */
package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Load listener tied to one fragment. onLoad has no arguments, so only the listener itself is
 * forwarded.
 */
public final class MoreFragmentLoadListener implements SwipeRefreshLayout.OnLoadListener {
    public final MoreFragment fragment;

    public MoreFragmentLoadListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onLoad() {
        fragment.onSwipeLoad();
    }
}
