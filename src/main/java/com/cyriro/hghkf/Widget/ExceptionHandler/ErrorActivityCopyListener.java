/*
 * A click listener that passes every click, along with the activity it was built with, to
 * ErrorActivity's static dispatchCopyClick.
 */
package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivityCopyListener implements View.OnClickListener {
    /**
     * This holds the activity for the lifetime of the listener, so a listener that outlives the
     * activity keeps it reachable.
     */
    public final /* synthetic */ ErrorActivity activity;

    public /* synthetic */ ErrorActivityCopyListener(ErrorActivity errorActivity) {
        this.activity = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        // Does no work of its own; the behaviour lives in the static method.
        ErrorActivity.dispatchCopyClick(activity, view);
    }
}
