package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import unnamed.VMP_Protected;

public final class TaskUrlRunnable implements Runnable {
    public final TaskThreadTimerTask task;
    public final String url;
    public TaskUrlRunnable(TaskThreadTimerTask task, String url) {
        this.task = task;
        this.url = url;
    }
    @Override
    @VMP_Protected
    public final void run() {
        task.handleUrl(url);
    }
}
