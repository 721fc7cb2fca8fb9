/*
 * Calls the static SearchActivity.handleShowHotSearch for the held activity, so showing the hot
 * searches can be deferred to a later turn of the message loop.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps its activity reachable while it is queued on a Handler.
 */
public final class SearchActivityHotSearchRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchActivityHotSearchRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public final void run() {
        SearchActivity.handleShowHotSearch(activity);
    }
}
