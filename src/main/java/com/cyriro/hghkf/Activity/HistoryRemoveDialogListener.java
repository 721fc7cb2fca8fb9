/*
 * Deletes one history record when its dialog button is pressed: it unchecks the row's checkbox,
 * removes the record's id through the DAO, refreshes the list, and closes the dialog, in that
 * order.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.cyriro.hghkf.DataAccessObject.HistoryData;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog listener tied to one checkbox and history item, both captured at construction.
 */
class HistoryRemoveDialogListener
implements DialogInterface.OnClickListener {
    final HistoryActivity activity;
    final CheckBox checkBox;
    final HistoryData data;

    HistoryRemoveDialogListener(HistoryActivity historyActivity, CheckBox checkBox, HistoryData historyData) {
        this.activity = historyActivity;
        this.checkBox = checkBox;
        this.data = historyData;
    }

    /**
     * When set on a dialog button, which is that button's constant; for example,
     * DialogInterface.BUTTON_POSITIVE is -1.
     */
    @Override
    @VMP_Protected
    public void onClick(DialogInterface dialogInterface, int which) {
        checkBox.setChecked(false);
        // remove takes an array of ids, so the single id is wrapped in a one-element array.
        HistoryActivity.accessDao(activity).remove(new Integer[]{data.getId()});
        // The list is refreshed before the dialog is dismissed, so the removed row is already gone
        // when the dialog closes.
        activity.refreshListView();
        dialogInterface.dismiss();
    }
}
