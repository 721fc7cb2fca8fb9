/*
 * Dialog button handler that routes a press to the static CustomJsonActivity.dispatchResetConfirm.
 * Because the target method is static and has no instance of its own, the activity must travel as
 * an argument, and the constructor is the only place it is set.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the activity so the dialog callback can reach it. The reference is final and set once.
 */
public final class CustomJsonResetConfirmListener implements DialogInterface.OnClickListener {
    public final CustomJsonActivity activity;

    public CustomJsonResetConfirmListener(CustomJsonActivity customJsonActivity) {
        this.activity = customJsonActivity;
    }

    @VMP_Protected
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Passes the activity, the dialog and the button index, in that order.
        CustomJsonActivity.dispatchResetConfirm(activity, dialogInterface, i);
    }
}
