package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds the task and one string. The string is stored in source.
 */
@SuppressWarnings("all")
public final class ShowNameTimerTaskLambda0 implements Runnable {
    public final ShowNameTimerTask task;
    public final String source;

    public ShowNameTimerTaskLambda0(ShowNameTimerTask task, String source) {
        this.task = task;
        this.source = source;
    }

    @Override
    @VMP_Protected
    public final void run() {
        ShowNameTimerTask.dispatchTimeUp(task, source);
    }
}
