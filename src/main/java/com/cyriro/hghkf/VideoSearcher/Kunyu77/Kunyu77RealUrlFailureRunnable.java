/*
 * Lets a Kunyu77RealUrl failure be posted as a Runnable. run hands the instance and exception to
 * the static Kunyu77RealUrl.dispatchFailure, on whichever thread or handler runs it.
 */
package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the instance and the exception in final fields so they are still available whenever run is
 * called.
 */
public final class Kunyu77RealUrlFailureRunnable implements Runnable {
    public final Kunyu77RealUrl realUrl;
    public final Exception error;

    public Kunyu77RealUrlFailureRunnable(Kunyu77RealUrl kunyu77RealUrl, Exception exception) {
        realUrl = kunyu77RealUrl;
        error = exception;
    }

    @Override
    @VMP_Protected
    public final void run() {
        Kunyu77RealUrl.dispatchFailure(realUrl, error);
    }
}
