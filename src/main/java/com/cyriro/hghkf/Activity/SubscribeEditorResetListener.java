package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final/* synthetic */ class SubscribeEditorActivity$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final/* synthetic */ SubscribeEditorActivity f$0;

    public /* synthetic */ SubscribeEditorActivity$$ExternalSyntheticLambda0(SubscribeEditorActivity this$0) {
        this.f$0 = this$0;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        {
            // Passes this lambda, not f$0, so the activity reaches the handler only through the
            // f$0 field; keep that field.
            SubscribeEditorActivity.onResetDialogClick(f$0, dialogInterface, i);
            ;
            return;
        }
    }
}
