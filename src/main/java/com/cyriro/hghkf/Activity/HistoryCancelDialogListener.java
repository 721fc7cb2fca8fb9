/*
 * Its onClick ignores both which and the stored activity and only dismisses the dialog, so every
 * button it is attached to behaves as a plain close. No record is touched.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog listener that captures only the activity, so its action cannot depend on a particular
 * row.
 */
class HistoryCancelDialogListener
implements DialogInterface.OnClickListener {
    final HistoryActivity activity;

    HistoryCancelDialogListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    @VMP_Protected
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
