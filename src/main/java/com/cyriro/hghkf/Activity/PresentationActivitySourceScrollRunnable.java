/*
 * Defers a horizontal scroll: run calls the static PresentationActivity.scrollToSource with the
 * source HorizontalScrollView and a view, both captured at construction.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;
import android.widget.HorizontalScrollView;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This holds a scroll view and a view but no activity. As a Runnable, it runs on whichever thread
 * it is posted to.
 */
@SuppressWarnings("all")
public final class PresentationActivitySourceScrollRunnable implements Runnable {
    public final HorizontalScrollView sourceHorizontalScrollView;
    public final View view;

    public PresentationActivitySourceScrollRunnable(HorizontalScrollView horizontalScrollView, View view) {
        this.sourceHorizontalScrollView = horizontalScrollView;
        this.view = view;
    }

    @Override
    @VMP_Protected
    public final void run() {
        // Neither reference is checked for null here; whatever was passed at construction reaches
        // scrollToSource unchanged.
        PresentationActivity.scrollToSource(sourceHorizontalScrollView, view);
    }
}
