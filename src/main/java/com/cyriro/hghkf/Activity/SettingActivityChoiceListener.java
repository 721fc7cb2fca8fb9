/*
 * Holds the activity, the index checked when the dialog opened, the shown labels and the tapped
 * row, all fixed at construction, and forwards each item click with them to
 * SettingActivity.dispatchSingleChoice.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SettingActivityChoiceListener implements DialogInterface.OnClickListener {

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity.dispatchSingleChoice(activity, select, items, view, dialogInterface, i);
    }

    public SettingActivityChoiceListener(SettingActivity settingActivity, int selected, String[] choices, View v) {
        activity = settingActivity;
        select = selected;
        items = choices;
        view = v;
    }

    public final SettingActivity activity;

    /**
     * Compared with the clicked index so that re-choosing the already checked entry saves nothing.
     */
    public final int select;

    public final String[] items;

    public final View view;
}
