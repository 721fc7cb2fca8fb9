/*
 * Positive-button listener for the add-subscription dialog; it hands the activity and the dialog's
 * content view to a static handler, which checks the input before dismissing.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final class AddSubscribeClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final View view;

    public AddSubscribeClickListener(SubscribeActivity activity, View view) {this.activity = activity;this.view = view;}

    @Override
    @VMP_Protected
    public final void onClick(View v) {
        SubscribeActivity.handleAddSubscribeClick(activity, v, view);
    }
}
