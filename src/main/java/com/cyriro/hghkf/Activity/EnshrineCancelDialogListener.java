/*
 * Cancel button of the single-row remove dialog shown on long press; it only dismisses the dialog,
 * leaving the record and the selection untouched.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

class EnshrineCancelDialogListener implements DialogInterface.OnClickListener {
    final EnshrineActivity activity;

    EnshrineCancelDialogListener(EnshrineActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
