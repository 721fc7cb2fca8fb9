/*
 * A click listener that passes every click, along with the activity it was built with, to
 * ErrorActivity's static dispatchBackClick.
 */
package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivityBackListener implements View.OnClickListener {
    /**
     * This field is final and set once in the constructor, so each listener stays bound to the
     * activity it was built with.
     */
    public final /* synthetic */ ErrorActivity activity;

    public /* synthetic */ ErrorActivityBackListener(ErrorActivity errorActivity) {
        this.activity = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        // Does no work of its own; the behaviour lives in the static method.
        ErrorActivity.dispatchBackClick(activity, view);
    }
}
