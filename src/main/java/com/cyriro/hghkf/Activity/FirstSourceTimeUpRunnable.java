/*
 * Runnable that FirstSourceTimerTask.run posts to the UI thread; when it runs, it passes its task
 * and string to the static FirstSourceTimerTask.dispatchTimeUp, so the timer's work happens on the
 * main thread.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds the task and one string. The string is stored in source.
 */
@SuppressWarnings("all")
public final class FirstSourceTimeUpRunnable implements Runnable {
    public final FirstSourceTimerTask task;
    public final String source;

    public FirstSourceTimeUpRunnable(FirstSourceTimerTask task, String source) {
        this.task = task;
        this.source = source;
    }

    @Override
    @VMP_Protected
    public final void run() {
        FirstSourceTimerTask.dispatchTimeUp(task, source);
    }
}
