/*
 * Pairs a KuaikanRealUrl with the WebCodeGetter from its eventStart, so the request goes out
 * through that getter once OaidProvider delivers the OAID.
 */
package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;

import ekan.pro;

import oaid.OaidProvider;

import unnamed.VMP_Protected;

// Receives the OAID for a KuaikanRealUrl request; onGetOaid() starts the request with it.
public final class KuaikanRealUrlOaidCallback implements OaidProvider.Callback {
    public final KuaikanRealUrl realUrl;
    /**
     * KuaikanRealUrl does not store its getter, so this field is the only link to it.
     */
    public final WebCodeGetter webCodeGetter;

    public KuaikanRealUrlOaidCallback(KuaikanRealUrl realUrl, WebCodeGetter webCodeGetter) {
        this.realUrl = realUrl;
        this.webCodeGetter = webCodeGetter;
    }

    @Override
    @VMP_Protected
    public final void onGetOaid(String oaid) {
        // Passes the getter and OAID on; the play request is sent from there.
        KuaikanRealUrl.dispatchOaid(realUrl, webCodeGetter, oaid);
    }
}
