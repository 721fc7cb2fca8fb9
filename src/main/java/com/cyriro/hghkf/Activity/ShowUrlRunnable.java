/*
 * Carries an AdditionActivity and a URL so that AdditionActivity.show can post the guide update to
 * the UI thread; run hands both to showUrlOnMain.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class ShowUrlRunnable implements Runnable {

    public final AdditionActivity activity;
    public final String url;

    public ShowUrlRunnable(AdditionActivity additionActivity, String url) {
        this.activity = additionActivity;
        this.url = url;
    }

    @VMP_Protected
    @Override
    public final void run() {
        AdditionActivity.showUrlOnMain(activity, url);
    }
}
