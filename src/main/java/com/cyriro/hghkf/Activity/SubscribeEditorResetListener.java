/*
 * Dialog button listener bound to one subscription editor activity, which forwards every button
 * press with its dialog and index to the static onResetDialogClick along with that activity.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final/* synthetic */ class SubscribeEditorResetListener implements DialogInterface.OnClickListener {
    public final/* synthetic */ SubscribeEditorActivity activity;

    /**
     * Stores the activity once; the field is final, so every click on this listener reaches the
     * same editor.
     */
    public /* synthetic */ SubscribeEditorResetListener(SubscribeEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        {
            // Passes its activity, not itself, so the activity reaches the handler only through the
            // activity field; keep that field.
            SubscribeEditorActivity.onResetDialogClick(activity, dialogInterface, which);
            ;
            return;
        }
    }
}
