/*
 * Calls FirstActivity.onPermissionRetry on the stored activity when a dialog button is pressed.
 * The preferences captured here are passed first, then the dialog and the button identifier.
 * Keeping both references lets the retry run without the dialog having to carry them.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The preferences are stored at construction, so the click uses the instance passed in, not one
 * looked up later.
 */
public final class FirstRetryListener implements DialogInterface.OnClickListener {
    public final FirstActivity activity;

    public final SharedPreferences preferences;

    public FirstRetryListener(FirstActivity firstActivity, SharedPreferences sharedPreferences) {
        this.activity = firstActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int i) {
        activity.onPermissionRetry(preferences, dialog, i);
    }
}
