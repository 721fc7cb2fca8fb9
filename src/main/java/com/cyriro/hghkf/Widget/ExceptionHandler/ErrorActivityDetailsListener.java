package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivity$$ExternalSyntheticLambda3 implements View.OnClickListener {
    /**
     * The activity is captured at construction and is never reassigned.
     */
    public final /* synthetic */ ErrorActivity f$0;

    public /* synthetic */ ErrorActivity$$ExternalSyntheticLambda3(ErrorActivity errorActivity) {
        this.f$0 = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        ErrorActivity.$r8$lambda$Sy06idePKLMjO1ciK3hn70FlPSY(f$0, view);
    }
}
