package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Captures the preselected index, the choice array and the view at construction. The handler
 * receives them through this, alongside the dialog and the clicked index i.
 */
public final class SettingActivityChoiceListener implements DialogInterface.OnClickListener {

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity.staticLambdaShowSingleChoice(activity, select, items, view, dialogInterface, i);
    }

    public SettingActivityChoiceListener(SettingActivity activityFinal, int selectFinal, String[] itemsFinal, View vFinal) {
        activity = activityFinal;
        select = selectFinal;
        items = itemsFinal;
        view = vFinal;
    }

    public final SettingActivity activity;

    public final int select;

    public final String[] items;

    public final View view;
}
