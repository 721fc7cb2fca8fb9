/*
 * Item listener for a subscription row's long-click menu; the activity maps index 0 to update, 1
 * to a QR code, 2 to move up and 3 to delete.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SubscribeParentDialogListener implements DialogInterface.OnClickListener {
    public final SubscribeActivity activity;

    public SubscribeParentDialogListener(SubscribeActivity activity) {this.activity = activity;}

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        SubscribeActivity.handleSubscribeParentDialog(activity, dialog, which);
    }
}
