package com.cyriro.hghkf.Widget.DKVideoPlayer;

import com.ss.android.download.api.x._u6dfu6e2u6e5u6e3u6df;
import com.ss.android.downloadlib.addownload._u6dfu6e3u6e4u6e4u6e3;

public final class ControlsTaskRunnable implements Runnable{
    public final ControlsTimerTask task;

    public ControlsTaskRunnable(ControlsTimerTask task){
        this.task = task;
    }

    /**
     * Shows controls only when the external check returns zero or less. A non-null task that is not
     * a ControlsTimerTask throws ClassCastException.
     */
    public static void runTask(Object task){
        if(_u6dfu6e3u6e4u6e4u6e3.ۥۤۥۧ() <= 0){
            ControlsTimerTask.showControlsIfReady((ControlsTimerTask) task);
        }
    }

    @Override
    public final void run(){
        runTask(_u6dfu6e2u6e5u6e3u6df.ۥۡ۠ۨ(this));
    }
}
