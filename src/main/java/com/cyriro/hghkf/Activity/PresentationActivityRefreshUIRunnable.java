/*
 * Runnable that hands the held activity to the static PresentationActivity.refreshUIData, so the
 * refresh can be queued rather than run inline.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runs the activity's refreshUIData once its layout is done (theme colours, title bar).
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
