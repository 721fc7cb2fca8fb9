package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the instance and the text in final fields. run passes only this object, so the captured
 * values travel inside it.
 */
public final class Kunyu77GetItem$$ExternalSyntheticLambda0 implements Runnable {
    public final Kunyu77GetItem f$0;
    public final String f$1;

    public Kunyu77GetItem$$ExternalSyntheticLambda0(Kunyu77GetItem kunyu77GetItem, String inText) {
        f$0 = kunyu77GetItem;
        f$1 = inText;
    }

    @Override
    @VMP_Protected
    public final void run() {
        Kunyu77GetItem.$r8$lambda$X0AlfifEVoFnIMuqGhmnfndG_QE(f$0, f$1);
    }
}
