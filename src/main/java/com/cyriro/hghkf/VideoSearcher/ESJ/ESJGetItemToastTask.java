package com.cyriro.hghkf.VideoSearcher.ESJ;

import ekan.pro;

import unnamed.VMP_Protected;

// Runnable bound to an ESJGetItem and a message; run() has the item show the message.
public final class ESJGetItemToastTask
        implements
        Runnable {
    /**
     * Both fields are final and fixed at construction, so run() always sees the pair it was built
     * with.
     */
    public final ESJGetItem getItem;
    public final String text;

    public ESJGetItemToastTask(ESJGetItem getItem, String text) {
        this.getItem = getItem;
        this.text = text;
    }

    @Override
    @VMP_Protected
    public final void run() {
        ESJGetItem.dispatchToast(getItem, text);
    }
}
