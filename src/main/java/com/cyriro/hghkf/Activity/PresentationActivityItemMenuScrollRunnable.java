/*
 * Defers a scroll of the item menu: run passes the activity and the scroll view, both captured
 * when the runnable is built, to the static PresentationActivity.scrollItemMenu.
 */
package com.cyriro.hghkf.Activity;

import android.widget.ScrollView;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * A Runnable holding the activity and one scroll view, both fixed at construction.
 */
@SuppressWarnings("all")
public final class PresentationActivityItemMenuScrollRunnable implements Runnable {
    public final PresentationActivity activity;
    /**
     * A direct reference to one widget, used as it is at run time rather than looked up again.
     */
    public final ScrollView scrollView;

    public PresentationActivityItemMenuScrollRunnable(PresentationActivity presentationActivity, ScrollView scrollView) {
        this.activity = presentationActivity;
        this.scrollView = scrollView;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PresentationActivity.scrollItemMenu(activity, scrollView);
    }
}
