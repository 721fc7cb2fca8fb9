/*
 * Calls the static PresentationActivity.scrollToIntro with the activity bound at construction, so
 * scrolling to the intro section can be posted and run later instead of at once.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * A Runnable holding only the activity.
 */
@SuppressWarnings("all")
public final class PresentationActivityIntroScrollRunnable implements Runnable {
    public final PresentationActivity activity;

    public PresentationActivityIntroScrollRunnable(PresentationActivity presentationActivity) {
        this.activity = presentationActivity;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PresentationActivity.scrollToIntro(activity);
    }
}
