package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import ekan.pro;

import unnamed.VMP_Protected;

// Runnable bound to a KuaikanRealUrl and an exception; run() hands the exception to the resolver's failure handler.
public final class KuaikanRealUrlFailureTask
        implements
        Runnable {
    /**
     * Both fields are final, so run() reports exactly the exception it was built with.
     */
    public final KuaikanRealUrl realUrl;
    public final Exception exception;

    public KuaikanRealUrlFailureTask(KuaikanRealUrl realUrl, Exception exception) {
        this.realUrl = realUrl;
        this.exception = exception;
    }

    @Override
    @VMP_Protected
    public final void run() {
        KuaikanRealUrl.dispatchFailure(realUrl, exception);
    }
}
