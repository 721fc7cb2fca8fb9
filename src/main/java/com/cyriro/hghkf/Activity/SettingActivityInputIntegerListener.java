package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog button listener whose activity, input field, split length and view are fixed at
 * construction. It passes itself as the first array entry, so the handler reaches these values
 * through its fields.
 */
public final class SettingActivityInputIntegerListener implements DialogInterface.OnClickListener {

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity.staticLambdaShowInputInteger(activity, input, splitLength, view, dialogInterface, i);
    }

    public SettingActivityInputIntegerListener(SettingActivity activityFinal, EditText textFinal, int splitLengthFinal, View vFinal) {
        activity = activityFinal;
        input = textFinal;
        splitLength = splitLengthFinal;
        view = vFinal;
    }

    public final SettingActivity activity;

    public final EditText input;

    public final int splitLength;

    public final View view;
}
