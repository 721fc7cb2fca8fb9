package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import ekan.pro;

import unnamed.VMP_Protected;

// Runnable bound to a KuaikanRealUrl, a play URL and its data; run() hands both to the resolver's success handler.
public final class KuaikanRealUrlSuccessTask
        implements
        Runnable {
    /**
     * All three fields are final, so run() always delivers the play URL and data given at
     * construction.
     */
    public final KuaikanRealUrl realUrl;
    public final String playUrl;
    public final Object data;

    public KuaikanRealUrlSuccessTask(KuaikanRealUrl realUrl, String playUrl, Object data) {
        this.realUrl = realUrl;
        this.playUrl = playUrl;
        this.data = data;
    }

    @Override
    @VMP_Protected
    public final void run() {
        KuaikanRealUrl.dispatchSuccess(realUrl, playUrl, data);
    }
}
