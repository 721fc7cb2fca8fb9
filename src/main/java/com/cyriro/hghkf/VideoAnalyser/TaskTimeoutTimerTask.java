/*
 * Ends a VideoAnalyser sniff task that has run past its time limit. run executes on the timer
 * thread: it reads only the current task's original url and posts a TaskTimeoutRunnable to the
 * main looper. handleTimeout then runs on the main thread and ends the task only if that same url
 * is still current, so a newer task that started meanwhile is left alone.
 */
package com.cyriro.hghkf.VideoAnalyser;

import android.os.Handler;
import android.os.Looper;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

class TaskTimeoutTimerTask extends TimerTask {
    final VideoAnalyser.TaskThread thread;
    TaskTimeoutTimerTask(VideoAnalyser.TaskThread thread) {
        super();
        this.thread = thread;
    }

    @VMP_Protected
    void handleTimeout(String url) {
        VideoAnalyser analyser = thread.getAnalyser();
        VideoAnalysisTask task = analyser.getCurrentSniffTask();
        //任务到了超时时间还没有结果，结束这个任务
        if (task != null && task.getTaskOrgUrl().equals(url)) {
            analyser.endTask(null);
        }
    }

    @Override
    @VMP_Protected
    public void run() {
        VideoAnalysisTask task = thread.getAnalyser().getCurrentSniffTask();
        if (task != null) {
            new Handler(Looper.getMainLooper()).post(new TaskTimeoutRunnable(this, task.getTaskOrgUrl()));
        }
    }
}
