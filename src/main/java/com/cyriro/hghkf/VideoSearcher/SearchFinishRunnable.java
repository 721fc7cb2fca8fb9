/*
 * Delivers onFinish to an OnSearchListener when run, so the end of a search can be posted to the
 * UI thread, as SearchConfigJsonListener does with runOnUiThread.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable holds only the listener. It keeps no reference to a searcher.
 */
public final class SearchFinishRunnable implements Runnable{

    public final OnSearchListener onSearchListener;

    public SearchFinishRunnable(OnSearchListener listener){
        onSearchListener=listener;
    }
    @Override
    public final @VMP_Protected void run() {
        onSearchListener.onFinish();
    }
}
