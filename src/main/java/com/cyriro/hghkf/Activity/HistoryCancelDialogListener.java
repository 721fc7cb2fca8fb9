package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog listener that captures only the activity, so its action cannot depend on a particular
 * row.
 */
class HistoryActivity$3
implements DialogInterface.OnClickListener {
    final HistoryActivity this$0;

    HistoryActivity$3(HistoryActivity historyActivity) {
        this.this$0 = historyActivity;
    }

    @Override
    @VMP_Protected
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
