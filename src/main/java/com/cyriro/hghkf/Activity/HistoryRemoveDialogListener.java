package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.cyriro.hghkf.DataAccessObject.HistoryData;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog listener tied to one checkbox and history item, both captured at construction.
 */
class HistoryActivity$2
implements DialogInterface.OnClickListener {
    final HistoryActivity this$0;
    final CheckBox val$checkBox;
    final HistoryData val$data;

    HistoryActivity$2(HistoryActivity historyActivity, CheckBox checkBox, HistoryData historyData) {
        this.this$0 = historyActivity;
        this.val$checkBox = checkBox;
        this.val$data = historyData;
    }

    /**
     * When set on a dialog button, which is that button's constant; for example,
     * DialogInterface.BUTTON_POSITIVE is -1.
     */
    @Override
    @VMP_Protected
    public void onClick(DialogInterface dialogInterface, int which) {
        val$checkBox.setChecked(false);
        HistoryActivity._$$Nest$fgetdao(this$0).remove(new Integer[]{val$data.getId()});
        this$0.refreshListView();
        dialogInterface.dismiss();
    }
}
