/*
 * Saves a video-manager setting from a dialog: on click it passes the activity, the regex input
 * field and the source, plus the dialog and the button index, to the static
 * PresentationActivity.saveVideoManager.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.widget.EditText;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This captures the EditText widget, not a snapshot of its text. The source is fixed at construction.
 */
@SuppressWarnings("all")
public final class PresentationActivityVideoManagerListener implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;
    public final EditText etSourceRegex;
    public final String source;

    public PresentationActivityVideoManagerListener(PresentationActivity presentationActivity, EditText etSourceRegex,
                                       String source) {
        this.activity = presentationActivity;
        this.etSourceRegex = etSourceRegex;
        this.source = source;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are forwarded unchanged, so saveVideoManager decides
        // which button means save.
        PresentationActivity.saveVideoManager(activity, etSourceRegex, source, dialog, which);
    }
}
