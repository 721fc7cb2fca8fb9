/*
 * View click handler that routes a click to the static CustomJsonActivity.dispatchSaveClick,
 * supplying the activity captured at construction, since a static method has no instance of its
 * own.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Binds a view click to a CustomJsonActivity. The reference is final and set once.
 */
public final class CustomJsonSaveClickListener implements View.OnClickListener {

    public final CustomJsonActivity activity;

    public CustomJsonSaveClickListener(CustomJsonActivity customJsonActivity) {
        this.activity = customJsonActivity;
    }
    @VMP_Protected
    @Override
    public final void onClick(View view) {
        // Passes the activity and the clicked view.
        CustomJsonActivity.dispatchSaveClick(activity, view);
    }
}
