/*
 * Calls the static SearchActivity.handleScrollIndexToTop for the held activity when run, so
 * scrolling the index to the top can be posted or delayed.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * If posted with a delay, the activity stays reachable until this runs.
 */
public final class SearchActivityScrollTopRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchActivityScrollTopRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public final void run() {
        SearchActivity.handleScrollIndexToTop(activity);
    }
}
