package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * This field is final and set once in the constructor, so each listener stays bound to the
     * activity it was built with.
     */
    public final /* synthetic */ ErrorActivity f$0;

    public /* synthetic */ ErrorActivity$$ExternalSyntheticLambda0(ErrorActivity errorActivity) {
        this.f$0 = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        ErrorActivity.$r8$lambda$9dyIk1Xinbw3yY4eoQ5qU0I1Auw(f$0, view);
    }
}
