/*
 * A click listener that passes every click, along with its bound activity, to ErrorActivity's
 * static dispatchDetailsClick.
 */
package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivityDetailsListener implements View.OnClickListener {
    /**
     * The activity is captured at construction and is never reassigned.
     */
    public final /* synthetic */ ErrorActivity activity;

    public /* synthetic */ ErrorActivityDetailsListener(ErrorActivity errorActivity) {
        this.activity = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        // Does no work of its own; the behaviour lives in the static method.
        ErrorActivity.dispatchDetailsClick(activity, view);
    }
}
