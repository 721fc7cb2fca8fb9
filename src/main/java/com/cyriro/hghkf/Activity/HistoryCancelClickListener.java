/*
 * Dialog button handler that forwards a press to the static HistoryActivity.handleCancelClick. It
 * passes the activity and view stored at construction, then the dialog and the button index. What
 * the press does is decided entirely in that method.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Same shape as the other dialog handler but only closes the dialog, so exchanging the two swaps which
 * dialog action a button triggers.
 */
public final /* synthetic */ class HistoryCancelClickListener
implements DialogInterface.OnClickListener {
    public final /* synthetic */ HistoryActivity activity;
    public final /* synthetic */ View view;

    public /* synthetic */ HistoryCancelClickListener(HistoryActivity historyActivity, View view) {
        this.activity = historyActivity;
        this.view = view;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        HistoryActivity.handleCancelClick(activity, view, dialogInterface, which);
    }
}
