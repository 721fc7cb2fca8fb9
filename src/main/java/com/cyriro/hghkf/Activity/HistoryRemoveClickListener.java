package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog button handler holding the activity and the view it was built for. Both are fixed at
 * construction, and index 363 decides what a click does.
 */
public final /* synthetic */ class HistoryActivity$$ExternalSyntheticLambda0
implements DialogInterface.OnClickListener {
    public final /* synthetic */ HistoryActivity f$0;
    public final /* synthetic */ View f$1;

    public /* synthetic */ HistoryActivity$$ExternalSyntheticLambda0(HistoryActivity historyActivity, View view) {
        this.f$0 = historyActivity;
        this.f$1 = view;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        HistoryActivity.$r8$lambda$KHbxdl_mg_baZ2BzpXrXRVHOVXo(f$0, f$1, dialogInterface, which);
    }
}
