package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import ekan.pro;

import unnamed.VMP_Protected;

// Runnable bound to a KuaikanRealUrl, an item id and its data; run() is executed by the ekan.pro virtual machine.
public final class KuaikanRealUrlSuccessTask
        implements
        Runnable {
    /**
     * All three fields are final, so run() always delivers the item id and data given at
     * construction.
     */
    public final KuaikanRealUrl realUrl;
    public final String itemId;
    public final Object data;

    public KuaikanRealUrlSuccessTask(KuaikanRealUrl realUrl, String itemId, Object data) {
        this.realUrl = realUrl;
        this.itemId = itemId;
        this.data = data;
    }

    @Override
    @VMP_Protected
    public final void run() {
        KuaikanRealUrl.lambdaOnSuccess(realUrl, itemId, data);
    }
}
