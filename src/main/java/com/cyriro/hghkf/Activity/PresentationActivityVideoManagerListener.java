package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.widget.EditText;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This captures the EditText widget, not a snapshot of its text. The url is fixed at construction.
 */
@SuppressWarnings("all")
public final class PresentationActivityVideoManagerListener implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;
    public final EditText etSiteName;
    public final String url;

    public PresentationActivityVideoManagerListener(PresentationActivity presentationActivity, EditText etSiteName,
                                       String url) {
        this.activity = presentationActivity;
        this.etSiteName = etSiteName;
        this.url = url;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        PresentationActivity.$r8$lambda$9gJOOFrnUGgsxsi5ykCM0kM4PvE(activity, etSiteName, url, dialog, which);
    }
}
