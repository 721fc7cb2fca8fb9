/*
 * Forwards the reset dialog's cancel click, with the dialog and the button index unchanged, to the
 * static SettingActivity.onResetCancel.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Has no fields: the reset dialog's cancel button only closes the dialog.
 */
public final class SettingActivityResetCancelListener implements DialogInterface.OnClickListener {

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity.onResetCancel(dialogInterface, i);
    }
}
