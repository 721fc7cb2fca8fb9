package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps its activity reachable while it is queued on a Handler.
 */
public final class SearchActivityRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchActivityRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public final void run() {
        SearchActivity.lambdaHotSearchAction(activity);
    }
}
