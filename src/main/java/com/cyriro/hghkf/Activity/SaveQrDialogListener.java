/*
 * Save-button listener for the QR dialog; it carries the generated bitmap so the activity can
 * write it as a PNG named after the long-clicked subscription, then dismiss.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SaveQrDialogListener implements DialogInterface.OnClickListener {
    public final SubscribeActivity activity;
    public final Bitmap bitmap;

    public SaveQrDialogListener(SubscribeActivity activity, Bitmap bitmap) {this.activity = activity;this.bitmap = bitmap;}

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        SubscribeActivity.handleSaveQrDialog(activity, bitmap, dialog, which);
    }
}
