/*
 * Lets a Kunyu77RealUrl toast be posted as a Runnable. run calls the static
 * Kunyu77RealUrl.dispatchToast with the instance and text, on whichever thread runs it.
 */
package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the instance and the text in final fields. run has the instance show the text.
 */
public final class Kunyu77RealUrlToastRunnable implements Runnable {
    public final Kunyu77RealUrl realUrl;
    public final String text;

    public Kunyu77RealUrlToastRunnable(Kunyu77RealUrl kunyu77RealUrl, String inText) {
        realUrl = kunyu77RealUrl;
        text = inText;
    }

    @Override
    @VMP_Protected
    public final void run() {
        Kunyu77RealUrl.dispatchToast(realUrl, text);
    }
}
