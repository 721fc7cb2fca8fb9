package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * A Runnable that holds only the activity. run passes the holder itself, so the activity travels
 * only as its field.
 */
@SuppressWarnings("all")
public final class PresentationActivityRefreshUIRunnable implements Runnable {
    public final PresentationActivity activity;

    public PresentationActivityRefreshUIRunnable(PresentationActivity presentationActivity) {
        this.activity = presentationActivity;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PresentationActivity.refreshUIData(activity);
    }
}
