package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

@SuppressWarnings("all")
public final class PresentationActivitySourceMenuListener implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;
    public final View view;
    public final String value;
    public final String url;

    /**
     * The constructor takes url, v, videoName, which is not the field order. videoName is stored
     * in value.
     */
    public PresentationActivitySourceMenuListener(PresentationActivity presentationActivity, String url,
                                       View v, String videoName) {
        this.activity = presentationActivity;
        this.url = url;
        this.view = v;
        this.value = videoName;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        PresentationActivity.$r8$lambda$cazktpUM3fLl_zT5wJ9VpBKffQw(activity, value, view, url, dialog, which);
    }
}
