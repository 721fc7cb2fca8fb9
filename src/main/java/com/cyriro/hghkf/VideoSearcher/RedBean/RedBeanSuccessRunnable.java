/*
 * Carries a resolved address and its pass data from a RedBeanRealUrl worker to the UI thread,
 * where run passes both to that worker's listener through postSuccess.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import ekan.pro;

import unnamed.VMP_Protected;

public final class RedBeanSuccessRunnable implements Runnable {
    public final RedBeanRealUrl realUrl;
    public final String url;
    public final Object passData;

    public RedBeanSuccessRunnable(RedBeanRealUrl realUrl, String url, Object passData) {
        this.realUrl = realUrl;
        this.url = url;
        this.passData = passData;
    }

    @Override
    @VMP_Protected
    public final void run() {
        RedBeanRealUrl.postSuccess(realUrl, url, passData);
    }
}
