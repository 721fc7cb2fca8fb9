/*
 * Lets a resolved play url be delivered later. run passes the Kunyu77RealUrl instance, the url and
 * the caller's data object to the static Kunyu77RealUrl.dispatchSuccess. The data object is handed
 * over untouched.
 */
package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps url and passData in final fields. Reassigning the caller's variables afterwards does not
 * change what run passes on.
 */
public final class Kunyu77RealUrlSuccessRunnable implements Runnable {
    public final Kunyu77RealUrl realUrl;
    public final String playUrl;
    public final Object data;

    public Kunyu77RealUrlSuccessRunnable(Kunyu77RealUrl kunyu77RealUrl, String url, Object passData) {
        realUrl = kunyu77RealUrl;
        playUrl = url;
        data = passData;
    }

    @Override
    @VMP_Protected
    public final void run() {
        Kunyu77RealUrl.dispatchSuccess(realUrl, playUrl, data);
    }
}
