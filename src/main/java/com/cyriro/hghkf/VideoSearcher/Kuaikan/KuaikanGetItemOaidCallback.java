package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import ekan.pro;

import oaid.OaidProvider;

import unnamed.VMP_Protected;

// Receives the OAID for a KuaikanGetItem; onGetOaid() starts the item's request with it.
public final class KuaikanGetItemOaidCallback implements OaidProvider.Callback {
    /**
     * Final, so every OAID this callback receives goes to the same KuaikanGetItem.
     */
    public final KuaikanGetItem getItem;

    public KuaikanGetItemOaidCallback(KuaikanGetItem getItem) {
        this.getItem = getItem;
    }

    @Override
    @VMP_Protected
    public final void onGetOaid(String oaid) {
        KuaikanGetItem.dispatchEventStart(getItem, oaid);
    }
}
