/*
 * Calls FirstActivity.onPermissionDenied on the stored activity when a dialog button is pressed,
 * forwarding the dialog and the button identifier so that the activity decides what happens next.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps only the activity. i is the pressed button identifier supplied by the framework.
 */
public final class FirstPermissionExitListener implements DialogInterface.OnClickListener {
    public final FirstActivity activity;

    public FirstPermissionExitListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int i) {
        activity.onPermissionDenied(dialog, i);
    }
}
