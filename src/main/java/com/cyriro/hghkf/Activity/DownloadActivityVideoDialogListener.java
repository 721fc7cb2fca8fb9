/*
 * Forwards a press in a dialog about one file to the static
 * DownloadActivity.handleVideoDialogClick, passing the activity, the file, the dialog and the
 * button or item index, so the handler can act on that file without looking it up again.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * Dialog button handler bound to one activity and one file. Both are captured when the handler is
 * built, not when the button is pressed.
 */
public final class DownloadActivityVideoDialogListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        DownloadActivity.handleVideoDialogClick(activity, file, dialog, which);
    }

    public final File file;
    public final DownloadActivity activity;

    public DownloadActivityVideoDialogListener(DownloadActivity activity, File file) {
        super();
        this.activity = activity;
        this.file = file;
    }
}
