package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

class TaskThreadTimerTask extends TimerTask {
    final VideoAnalyser.TaskThread thread;
    TaskThreadTimerTask(VideoAnalyser.TaskThread thread) {
        super();
        this.thread = thread;
    }

    @VMP_Protected
    private void handleUrl(String url) {
        pro.VmVoid(828, new Object[]{this, url});
    }

    @Override
    @VMP_Protected
    public void run() {
        pro.VmVoid(829, new Object[]{this});
    }
}
