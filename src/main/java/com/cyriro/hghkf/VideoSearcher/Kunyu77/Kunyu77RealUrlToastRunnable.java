package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the instance and the text in final fields. run passes only this object to pro.
 */
public final class Kunyu77RealUrl$$ExternalSyntheticLambda2 implements Runnable {
    public final Kunyu77RealUrl f$0;
    public final String f$1;

    public Kunyu77RealUrl$$ExternalSyntheticLambda2(Kunyu77RealUrl kunyu77RealUrl, String inText) {
        f$0 = kunyu77RealUrl;
        f$1 = inText;
    }

    @Override
    @VMP_Protected
    public final void run() {
        Kunyu77RealUrl.$r8$lambda$aU83Jxb4GnZrQoKtUAAMLnIDurA(f$0, f$1);
    }
}
