package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The activity and url are both fixed at construction.
 */
@SuppressWarnings("all")
public final class PresentationActivityNewSearchListener implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;
    public final String url;

    public PresentationActivityNewSearchListener(PresentationActivity presentationActivity, String url) {
        this.activity = presentationActivity;
        this.url = url;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        PresentationActivity.$r8$lambda$6tFDT24rMh7Go9neafUTWu4qEYo(activity, url, dialog, which);
    }
}
