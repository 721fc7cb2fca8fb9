/*
 * Sends the new-search dialog's cancel click, with the dialog and the button index, to the static
 * PresentationActivity.dismissNewSearchDialog; no activity is needed for that.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This class is stateless, so any instance is interchangeable.
 */
@SuppressWarnings("all")
public final class PresentationActivityNewSearchCancelListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        PresentationActivity.dismissNewSearchDialog(dialog, which);
    }
}
