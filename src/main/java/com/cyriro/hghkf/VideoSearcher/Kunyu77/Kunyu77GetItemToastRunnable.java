/*
 * Lets a Kunyu77GetItem toast be posted as a Runnable. run calls the static
 * Kunyu77GetItem.dispatchToast with the instance and text, on whichever thread runs it.
 */
package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the instance and the text in final fields. run has the instance show the text.
 */
public final class Kunyu77GetItemToastRunnable implements Runnable {
    public final Kunyu77GetItem getItem;
    public final String text;

    public Kunyu77GetItemToastRunnable(Kunyu77GetItem kunyu77GetItem, String inText) {
        getItem = kunyu77GetItem;
        text = inText;
    }

    @Override
    @VMP_Protected
    public final void run() {
        Kunyu77GetItem.dispatchToast(getItem, text);
    }
}
