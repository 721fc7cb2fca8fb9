/*
 * Forwards a dialog button press to the static HistoryActivity.handleRemoveClick, passing the
 * activity and view captured here, followed by the dialog and the button index; which records go,
 * and how, is decided in that method.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog button handler holding the activity and the view it was built for. Both are fixed at
 * construction; a click removes the checked records.
 */
public final /* synthetic */ class HistoryRemoveClickListener
implements DialogInterface.OnClickListener {
    public final /* synthetic */ HistoryActivity activity;
    public final /* synthetic */ View view;

    public /* synthetic */ HistoryRemoveClickListener(HistoryActivity historyActivity, View view) {
        this.activity = historyActivity;
        this.view = view;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        HistoryActivity.handleRemoveClick(activity, view, dialogInterface, which);
    }
}
