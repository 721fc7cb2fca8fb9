package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The url, item and source are fixed when the listener is built. Later changes to activity fields
 * never reach an existing listener.
 */
@SuppressWarnings("all")
public final class PresentationActivityRecommendClickListener implements View.OnClickListener {
    public final PresentationActivity activity;
    public final String url;
    public final String item;
    public final String source;

    public PresentationActivityRecommendClickListener(PresentationActivity presentationActivity, String url,
                                       String item, String source) {
        this.activity = presentationActivity;
        this.url = url;
        this.item = item;
        this.source = source;
    }

    @Override
    @VMP_Protected
    public final void onClick(View v) {
        PresentationActivity.$r8$lambda$pw7ni_x2S9zhVWaLYzZ4O6aRC6Y(activity, url, item, source, v);
    }
}
