/*
 * Defers reporting an exception to an OnGetItemListener. run routes the pair through
 * VideoSearcher.dispatchFailure rather than calling the listener directly, so any handling there
 * applies.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable pairs a listener with the exception it should receive.
 */
public final class GetItemFailureRunnable implements Runnable{
    public final OnGetItemListener onGetItemListener;
    public final Exception exception;

    public GetItemFailureRunnable(OnGetItemListener listener, Exception e){
        onGetItemListener=listener;
        exception=e;
    }
    @Override
    public final @VMP_Protected void run() {
        VideoSearcher.dispatchFailure(onGetItemListener, exception);
    }
}
