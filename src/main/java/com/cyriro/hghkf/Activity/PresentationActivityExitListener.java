/*
 * Dialog button listener for the exit-while-adding prompt: it forwards the held activity, the
 * clicked dialog and the button index to the static PresentationActivity.exitWhileAdding.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds only the activity: 离开 stops adding the download tasks and closes the page.
 */
@SuppressWarnings("all")
public final class PresentationActivityExitListener implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;

    public PresentationActivityExitListener(PresentationActivity presentationActivity) {
        this.activity = presentationActivity;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        // The activity has to be passed explicitly because exitWhileAdding is static.
        PresentationActivity.exitWhileAdding(activity, dialog, which);
    }
}
