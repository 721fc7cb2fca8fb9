/*
 * Confirm button of the long-press dialog: removes the one captured record by id, reloads the list
 * and dismisses the dialog.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.cyriro.hghkf.DataAccessObject.EnshrineData;

import ekan.pro;

import unnamed.VMP_Protected;

class EnshrineRemoveDialogListener implements DialogInterface.OnClickListener {
    final EnshrineActivity activity;
    final CheckBox checkBox;
    final EnshrineData data;

    EnshrineRemoveDialogListener(EnshrineActivity activity, CheckBox checkBox, EnshrineData data) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.data = data;
    }

    @Override
    @VMP_Protected
    public void onClick(DialogInterface dialogInterface, int which) {
        // If the box was checked, this fires onCheckBoxChanged and drops its entry;
        // refreshListView then clears the selection anyway.
        checkBox.setChecked(false);
        activity.dao.remove(new Integer[]{data.getId()});
        activity.refreshListView();
        dialogInterface.dismiss();
    }
}
