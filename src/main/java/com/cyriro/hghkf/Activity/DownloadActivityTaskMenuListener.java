/*
 * Forwards a press in a task's dialog to the static DownloadActivity.handleTaskMenuClick. The
 * arguments go in a fixed order: the activity and task captured here, then the dialog and the
 * button or item index from the framework. Because the task is fixed at construction, each dialog
 * needs its own instance.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import com.cyriro.hghkf.Service.DownloadService;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Dialog button handler bound to one activity and the download task captured when the dialog was
 * built. A task replaced later is not seen here.
 */
public final class DownloadActivityTaskMenuListener implements DialogInterface.OnClickListener {
    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        DownloadActivity.handleTaskMenuClick(activity, task, dialog, which);
    }

    public final DownloadService.DownloadTask task;
    public final DownloadActivity activity;

    public DownloadActivityTaskMenuListener(DownloadActivity activity, DownloadService.DownloadTask task) {
        super();
        this.activity = activity;
        this.task = task;
    }
}
