package com.cyriro.hghkf.VideoSearcher.RedBean;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Its fields match the postSuccess arguments: the instance, a String, then an Object. All are
 * final, so each result needs a new runnable.
 */
public final class RedBeanSuccessRunnable implements Runnable {
    public final RedBeanRealUrl url;
    public final String key;
    public final Object value;

    public RedBeanSuccessRunnable(RedBeanRealUrl url, String key, Object value) {
        this.url = url;
        this.key = key;
        this.value = value;
    }

    @Override
    @VMP_Protected
    public final void run() {
        RedBeanRealUrl.postSuccess(url, key, value);
    }
}
