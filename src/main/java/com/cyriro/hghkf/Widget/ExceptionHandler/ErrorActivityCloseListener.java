package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivity$$ExternalSyntheticLambda2 implements View.OnClickListener {
    /**
     * The reference is final, so the listener never switches to another activity after
     * construction.
     */
    public final /* synthetic */ ErrorActivity f$0;

    public /* synthetic */ ErrorActivity$$ExternalSyntheticLambda2(ErrorActivity errorActivity) {
        this.f$0 = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        ErrorActivity.$r8$lambda$Q2QeaNk_tLNxdLZNcqubgval1ns(f$0, view);
    }
}
