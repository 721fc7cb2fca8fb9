package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog button listener whose activity, input field, length limit and view are fixed at
 * construction. The handler gets these values with the dialog and the button index.
 */
public final class SettingActivityInputIntegerListener implements DialogInterface.OnClickListener {

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity.dispatchInputIntegerConfirm(activity, input, maxLength, view, dialogInterface, i);
    }

    public SettingActivityInputIntegerListener(SettingActivity settingActivity, EditText editText, int length, View v) {
        activity = settingActivity;
        input = editText;
        maxLength = length;
        view = v;
    }

    public final SettingActivity activity;

    public final EditText input;

    public final int maxLength;

    public final View view;
}
