package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the instance and the exception in final fields so they are still available whenever run is
 * called.
 */
public final class Kunyu77RealUrl$$ExternalSyntheticLambda0 implements Runnable {
    public final Kunyu77RealUrl f$0;
    public final Exception f$1;

    public Kunyu77RealUrl$$ExternalSyntheticLambda0(Kunyu77RealUrl kunyu77RealUrl, Exception exception) {
        f$0 = kunyu77RealUrl;
        f$1 = exception;
    }

    @Override
    @VMP_Protected
    public final void run() {
        Kunyu77RealUrl.$r8$lambda$0mGP41xiM_YwjYiCCtvur_BBJ7Q(f$0, f$1);
    }
}
