package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Same shape as the other dialog handler but runs index 364, so exchanging the two swaps which
 * dialog action a button triggers.
 */
public final /* synthetic */ class HistoryActivity$$ExternalSyntheticLambda1
implements DialogInterface.OnClickListener {
    public final /* synthetic */ HistoryActivity f$0;
    public final /* synthetic */ View f$1;

    public /* synthetic */ HistoryActivity$$ExternalSyntheticLambda1(HistoryActivity historyActivity, View view) {
        this.f$0 = historyActivity;
        this.f$1 = view;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        HistoryActivity.$r8$lambda$fdwuPrTuMlbiiE8vlmUUUnsRyDU(f$0, f$1, dialogInterface, which);
    }
}
