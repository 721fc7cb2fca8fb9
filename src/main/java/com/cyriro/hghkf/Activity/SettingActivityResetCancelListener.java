package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Has no fields, so the handler sees only this, the dialog and the button index.
 */
public final class SettingActivityResetCancelListener implements DialogInterface.OnClickListener {

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity.onResetCancel(dialogInterface, i);
    }
}
