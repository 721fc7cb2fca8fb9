/*
 * Forwards a click to the static DownloadActivity.handleSourceTextClick, passing the stored
 * activity and the view that was clicked, so one handler method can serve several views.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click handler holding the activity it acts on. The reference is set once in the constructor.
 */
public final class DownloadActivitySourceClickListener implements View.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(View view) {
        DownloadActivity.handleSourceTextClick(activity, view);
    }

    public final DownloadActivity activity;

    public DownloadActivitySourceClickListener(DownloadActivity activity) {
        super();
        this.activity = activity;
    }
}
