/*
 * A click listener that passes every click, along with the activity it was built with, to
 * ErrorActivity's static dispatchRestartClick.
 */
package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivityRestartListener implements View.OnClickListener {
    /**
     * Each listener is bound to exactly one ErrorActivity, and a recreated activity needs new
     * listeners.
     */
    public final /* synthetic */ ErrorActivity activity;

    public /* synthetic */ ErrorActivityRestartListener(ErrorActivity errorActivity) {
        this.activity = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        // Does no work of its own; the behaviour lives in the static method.
        ErrorActivity.dispatchRestartClick(activity, view);
    }
}
