package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import ekan.pro;

import unnamed.VMP_Protected;

// Runnable bound to a KuaikanRealUrl and a message; run() has the resolver show the message.
public final class KuaikanRealUrlToastTask
        implements
        Runnable {
    /**
     * Both fields are final, so run() always shows the text it was built with.
     */
    public final KuaikanRealUrl realUrl;
    public final String text;

    public KuaikanRealUrlToastTask(KuaikanRealUrl realUrl, String text) {
        this.realUrl = realUrl;
        this.text = text;
    }

    @Override
    @VMP_Protected
    public final void run() {
        KuaikanRealUrl.dispatchToast(realUrl, text);
    }
}
