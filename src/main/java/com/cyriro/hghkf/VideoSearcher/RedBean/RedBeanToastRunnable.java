/*
 * Lets RedBeanGetItem.toast show a short Toast on the UI thread: run calls postToast, which shows
 * the message with the item's context.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import ekan.pro;

import unnamed.VMP_Protected;

public final class RedBeanToastRunnable implements Runnable {
    public final RedBeanGetItem item;
    public final String message;

    public RedBeanToastRunnable(RedBeanGetItem item, String message) {
        this.item = item;
        this.message = message;
    }

    @Override
    @VMP_Protected
    public final void run() {
        RedBeanGetItem.postToast(item, message);
    }
}
