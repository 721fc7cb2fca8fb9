/*
 * A click listener that passes every click, along with the activity it was built with, to
 * ErrorActivity's static dispatchCloseClick.
 */
package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivityCloseListener implements View.OnClickListener {
    /**
     * The reference is final, so the listener never switches to another activity after
     * construction.
     */
    public final /* synthetic */ ErrorActivity activity;

    public /* synthetic */ ErrorActivityCloseListener(ErrorActivity errorActivity) {
        this.activity = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        // Does no work of its own; the behaviour lives in the static method.
        ErrorActivity.dispatchCloseClick(activity, view);
    }
}
