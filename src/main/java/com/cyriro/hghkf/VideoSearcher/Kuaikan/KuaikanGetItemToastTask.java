package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import ekan.pro;

import unnamed.VMP_Protected;

// Runnable bound to a KuaikanGetItem and a message; run() has the item show the message.
public final class KuaikanGetItemToastTask
        implements
        Runnable {
    /**
     * Both fields are final, so run() always uses the item and text given at construction.
     */
    public final KuaikanGetItem getItem;
    public final String text;

    public KuaikanGetItemToastTask(KuaikanGetItem getItem, String text) {
        this.getItem = getItem;
        this.text = text;
    }

    @Override
    @VMP_Protected
    public final void run() {
        KuaikanGetItem.dispatchToast(getItem, text);
    }
}
