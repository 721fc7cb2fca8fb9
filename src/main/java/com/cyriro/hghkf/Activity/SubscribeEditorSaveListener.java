package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

@SuppressLint("InflateParams")
public final/* synthetic */ class SubscribeEditorActivity$$ExternalSyntheticLambda4 implements DialogInterface.OnClickListener {
    /**
     * The handler gets this lambda in slot 0 and reads the activity from f$0 and the view from
     * f$1. Both are fixed when the lambda is created.
     */
    public final/* synthetic */ SubscribeEditorActivity f$0;
    public final/* synthetic */ View f$1;

    public /* synthetic */ SubscribeEditorActivity$$ExternalSyntheticLambda4(SubscribeEditorActivity this$0, View view) {
        super();
        this.f$0 = this$0;
        this.f$1 = view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int i) {
        {
            // The button index i is boxed to Integer in the array.
            SubscribeEditorActivity.onCustomItemDeleteClick(f$0, f$1, dialogInterface, i);
            ;
            return;
        }
    }
}
