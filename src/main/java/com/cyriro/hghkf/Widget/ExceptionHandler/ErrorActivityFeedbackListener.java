package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivity$$ExternalSyntheticLambda5 implements View.OnClickListener {
    /**
     * f$0 is public and final, so it can be read from outside but never replaced.
     */
    public final /* synthetic */ ErrorActivity f$0;

    public /* synthetic */ ErrorActivity$$ExternalSyntheticLambda5(ErrorActivity errorActivity) {
        this.f$0 = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        ErrorActivity.$r8$lambda$wz3Qy7Ysg9aa90pgRNR0crZfRzM(f$0, view);
    }
}
