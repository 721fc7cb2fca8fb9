/*
 * Passes a dialog button press, with the dialog and button index, straight to
 * CustomJsonActivity.onResetCancel; having no fields, one instance can be attached to any number
 * of dialogs.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class CustomJsonResetCancelListener implements DialogInterface.OnClickListener {
    @VMP_Protected
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Holds no activity reference and forwards only its arguments.
        CustomJsonActivity.onResetCancel(dialogInterface, i);
    }
}
