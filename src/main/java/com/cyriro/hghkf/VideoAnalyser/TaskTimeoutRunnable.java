/*
 * Carries a TaskTimeoutTimerTask and the url read when the timer fired. handleTimeout then runs on
 * the main thread, where TaskTimeoutTimerTask posts this runnable.
 */
package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import unnamed.VMP_Protected;

public final class TaskTimeoutRunnable implements Runnable {
    public final TaskTimeoutTimerTask task;
    public final String url;
    public TaskTimeoutRunnable(TaskTimeoutTimerTask task, String url) {
        this.task = task;
        this.url = url;
    }
    @Override
    @VMP_Protected
    public final void run() {
        task.handleTimeout(url);
    }
}
