/*
 * Defers one onEmpty call to the OnGetItemListener given at construction, so it can be posted to a
 * handler or another thread.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable holds only the listener, with no data or exception.
 */
public final class GetItemEmptyRunnable implements Runnable{

    public final OnGetItemListener onGetItemListener;

    public GetItemEmptyRunnable(OnGetItemListener listener){
        onGetItemListener=listener;
    }
    @Override
    public final @VMP_Protected void run() {
        onGetItemListener.onEmpty();
    }
}
