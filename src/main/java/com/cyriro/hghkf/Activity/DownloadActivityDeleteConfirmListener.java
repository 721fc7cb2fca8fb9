/*
 * Forwards a dialog button press to the static DownloadActivity.handleDeleteConfirmClick together
 * with the activity and the file chosen when the dialog was built, so the static handler knows
 * which file the answer concerns without looking it up again.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * Dialog button handler bound to one activity and one file. which is the pressed button or item
 * index reported by the dialog.
 */
public final class DownloadActivityDeleteConfirmListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        DownloadActivity.handleDeleteConfirmClick(activity, file, dialog, which);
    }

    public final File file;
    public final DownloadActivity activity;

    public DownloadActivityDeleteConfirmListener(DownloadActivity activity, File file) {
        super();
        this.activity = activity;
        this.file = file;
    }
}
