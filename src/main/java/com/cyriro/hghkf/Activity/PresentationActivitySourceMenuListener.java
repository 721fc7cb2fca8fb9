/*
 * Handles a choice in a source's menu dialog: it keeps the activity, the source text, a view and
 * the video name, and on click sends them with the dialog and the index to the static
 * PresentationActivity.onSourceMenuClick.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

@SuppressWarnings("all")
public final class PresentationActivitySourceMenuListener implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;
    public final View view;
    public final String videoName;
    public final String source;

    /**
     * The constructor takes source, v, videoName, which is not the field order.
     */
    public PresentationActivitySourceMenuListener(PresentationActivity presentationActivity, String source,
                                       View v, String videoName) {
        this.activity = presentationActivity;
        this.source = source;
        this.view = v;
        this.videoName = videoName;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        // This call uses the order videoName, view, source, which differs from the constructor's,
        // so check both when editing either signature.
        PresentationActivity.onSourceMenuClick(activity, videoName, view, source, dialog, which);
    }
}
