/*
 * Confirms the new-search dialog: on click it passes the activity, the video name bound at
 * construction, the dialog and the button index to the static PresentationActivity.openSearchPage.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The activity and videoName are both fixed at construction.
 */
@SuppressWarnings("all")
public final class PresentationActivityNewSearchListener implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;
    /**
     * The name is the one known when the listener was built, not read from any input at click
     * time.
     */
    public final String videoName;

    public PresentationActivityNewSearchListener(PresentationActivity presentationActivity, String videoName) {
        this.activity = presentationActivity;
        this.videoName = videoName;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        PresentationActivity.openSearchPage(activity, videoName, dialog, which);
    }
}
