/*
 * Forwards the download-path dialog's confirm click to SettingActivity.dispatchInputPathConfirm
 * with the EditText captured at construction; the text is read only then, so it reflects what the
 * user typed.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.widget.EditText;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SettingActivityInputPathListener implements DialogInterface.OnClickListener {

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity.dispatchInputPathConfirm(activity, input, dialogInterface, i);
    }

    public SettingActivityInputPathListener(SettingActivity settingActivity, EditText editText) {
        activity = settingActivity;
        input = editText;
    }

    public final SettingActivity activity;

    public final EditText input;
}
