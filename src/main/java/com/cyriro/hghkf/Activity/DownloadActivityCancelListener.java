/*
 * Forwards a dialog button press to the static DownloadActivity.onCancelClick with the dialog and
 * the button index; nothing else happens in this class.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog button handler with no fields. It acts the same for every dialog it is attached to.
 */
public final class DownloadActivityCancelListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        DownloadActivity.onCancelClick(dialog, which);
    }

}
