package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The listener keeps the fragment in a field because onRefresh passes only this listener to the VM
 * entry.
 */
final class SearchSogouRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchSogouFragment fragment;

    SearchSogouRefreshListener(final SearchSogouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        // Entry 3622 receives the listener, not the fragment, so the fragment field must stay
        // reachable.
        if (fragment.currentSearchWord == null) {
            fragment.loadError(false);
        } else {
            fragment.search(fragment.currentSearchWord, true);
        }
    }
}
