/*
 * Carries a failure from a RedBeanRealUrl worker to the UI thread: RedBeanRealUrl.onFailure posts
 * it with runOnUiThread, and run passes the exception to that worker's listener.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import ekan.pro;

import unnamed.VMP_Protected;

public final class RedBeanFailureRunnable implements Runnable {
    public final RedBeanRealUrl realUrl;
    public final Exception error;

    public RedBeanFailureRunnable(RedBeanRealUrl realUrl, Exception error) {
        this.realUrl = realUrl;
        this.error = error;
    }

    @Override
    @VMP_Protected
    public final void run() {
        RedBeanRealUrl.postFailure(realUrl, error);
    }
}
