package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds only the activity. The button index which is boxed into the array.
 */
@SuppressWarnings("all")
public final class PresentationActivityLambda11 implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;

    public PresentationActivityLambda11(PresentationActivity presentationActivity) {
        this.activity = presentationActivity;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        PresentationActivity.lambdaStatic6(activity, dialog, which);
    }
}
