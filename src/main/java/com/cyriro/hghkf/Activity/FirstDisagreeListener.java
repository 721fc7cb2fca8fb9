/*
 * Sends a dialog button press to FirstActivity.onDisagreeClick on the activity given at
 * construction, passing the dialog and the button index through unchanged; this class holds no
 * other state.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds the activity so the button handler can act on it after the dialog closes.
 */
public final class FirstDisagreeListener implements DialogInterface.OnClickListener {
    public final FirstActivity activity;

    public FirstDisagreeListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int i) {
        activity.onDisagreeClick(dialog, i);
    }
}
