/*
 * Routes the exit dialog's cancel button to the static PresentationActivity.dismissExitDialog,
 * passing the dialog and the button index unchanged.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This class has no fields, so every instance behaves the same.
 */
@SuppressWarnings("all")
public final class PresentationActivityExitCancelListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        PresentationActivity.dismissExitDialog(dialog, which);
    }
}
