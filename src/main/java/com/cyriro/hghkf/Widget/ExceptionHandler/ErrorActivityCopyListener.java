package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivity$$ExternalSyntheticLambda4 implements View.OnClickListener {
    /**
     * This holds the activity for the lifetime of the listener, so a listener that outlives the
     * activity keeps it reachable.
     */
    public final /* synthetic */ ErrorActivity f$0;

    public /* synthetic */ ErrorActivity$$ExternalSyntheticLambda4(ErrorActivity errorActivity) {
        this.f$0 = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        ErrorActivity.$r8$lambda$sytvRnNNh1wS19r1LcYaV7jy8Fg(f$0, view);
    }
}
