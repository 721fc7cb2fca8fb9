package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Pull to refresh searches the current word again, or shows the error state when there is none.
 */
final class SearchSogouRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchSogouFragment fragment;

    SearchSogouRefreshListener(final SearchSogouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        if (fragment.currentSearchWord == null) {
            fragment.loadError(false);
        } else {
            fragment.search(fragment.currentSearchWord, true);
        }
    }
}
