/*
 * Forwards the cancel button of the multi-remove confirm dialog to EnshrineActivity.onCancelClick,
 * passing along the remove button view and the dialog; the activity only dismisses it.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final class EnshrineCancelClickListener implements DialogInterface.OnClickListener {
    public final EnshrineActivity activity;
    public final View view;

    public EnshrineCancelClickListener(EnshrineActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        // which is the dialog button identifier supplied by the framework.
        activity.onCancelClick(view, dialog, which);
    }
}
