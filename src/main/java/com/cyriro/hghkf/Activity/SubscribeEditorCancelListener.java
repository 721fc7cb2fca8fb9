/*
 * Dialog button listener for the subscription editor that holds no state and forwards every button
 * press, dialog and index unchanged, to the static
 * SubscribeEditorActivity.onResetDialogOtherClick.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Captures nothing; the handler receives only the dialog, then the button index.
 */
public final class SubscribeEditorCancelListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialogInterface, int which) {
        SubscribeEditorActivity.onResetDialogOtherClick(dialogInterface, which);
    }
}
