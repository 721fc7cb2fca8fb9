/*
 * A click listener that passes every click, along with its bound activity, to ErrorActivity's
 * static dispatchFeedbackClick.
 */
package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class ErrorActivityFeedbackListener implements View.OnClickListener {
    /**
     * activity is public and final, so it can be read from outside but never replaced.
     */
    public final /* synthetic */ ErrorActivity activity;

    public /* synthetic */ ErrorActivityFeedbackListener(ErrorActivity errorActivity) {
        this.activity = errorActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(View view) {
        // Does no work of its own; the behaviour lives in the static method.
        ErrorActivity.dispatchFeedbackClick(activity, view);
    }
}
