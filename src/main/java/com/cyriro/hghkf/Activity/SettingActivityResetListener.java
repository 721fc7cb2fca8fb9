/*
 * Sends the reset dialog's confirm click to SettingActivity.dispatchResetConfirm, which clears the
 * setting file and rebuilds the rows on the activity held here.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SettingActivityResetListener implements DialogInterface.OnClickListener {

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity.dispatchResetConfirm(activity, dialogInterface, i);
    }

    public SettingActivityResetListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    public final SettingActivity activity;
}
