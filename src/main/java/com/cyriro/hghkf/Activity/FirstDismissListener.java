package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps only the activity. i is the pressed button identifier supplied by the framework.
 */
public final class FirstDismissListener implements DialogInterface.OnClickListener {
    public final FirstActivity activity;

    public FirstDismissListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int i) {
        activity.onPermissionDenied(dialog, i);
    }
}
