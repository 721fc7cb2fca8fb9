/*
 * Item listener for the custom-data long-click menu; in the activity, index 0 opens the editor and
 * any other index clears the stored custom data.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class CustomJsonDialogListener implements DialogInterface.OnClickListener {
    public final SubscribeActivity activity;

    public CustomJsonDialogListener(SubscribeActivity activity) {this.activity = activity;}

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        SubscribeActivity.handleCustomJsonDialog(activity, dialog, which);
    }
}
