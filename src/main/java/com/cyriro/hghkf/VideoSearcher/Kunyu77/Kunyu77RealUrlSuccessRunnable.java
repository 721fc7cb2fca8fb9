package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps args and realUrl in final fields. Reassigning the caller's variables afterwards does not
 * change what run passes on.
 */
public final class Kunyu77RealUrl$$ExternalSyntheticLambda1 implements Runnable {
    public final Kunyu77RealUrl f$0;
    public final String f$1;
    public final Object f$2;

    public Kunyu77RealUrl$$ExternalSyntheticLambda1(Kunyu77RealUrl kunyu77RealUrl, String args, Object realUrl) {
        f$0 = kunyu77RealUrl;
        f$1 = args;
        f$2 = realUrl;
    }

    @Override
    @VMP_Protected
    public final void run() {
        Kunyu77RealUrl.$r8$lambda$MzTEcvLKZmQmU6eYydNopQwhUgE(f$0, f$1, f$2);
    }
}
