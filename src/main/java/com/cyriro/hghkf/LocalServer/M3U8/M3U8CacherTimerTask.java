/*
 * Timer job that run() schedules every second, after a one-second delay, to push a progress
 * percentage to the listener.
 */
package com.cyriro.hghkf.LocalServer.M3U8;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

class M3U8CacherTimerTask extends TimerTask {
    final M3U8Cacher cacher;

    M3U8CacherTimerTask(M3U8Cacher m3U8Cacher) {
        super();
        cacher = m3U8Cacher;
    }

    @Override
    @VMP_Protected
    public void run() {
        //每秒报一次下载进度
        cacher.setProgress();
    }
}
