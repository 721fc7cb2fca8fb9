/*
 * Waits on a java.util.Timer for the first source, then loads episodes on the UI thread. The chain
 * is run on the timer thread, then FirstSourceTimeUpRunnable, then dispatchTimeUp, then onTimeUp
 * on the main thread, where the activity's timer reference is cleared and startGetItem is called
 * for this source if still needed.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

/**
 * java.util.Timer runs run on its own background thread, not the main thread. A TimerTask can be
 * scheduled only once; scheduling it again throws IllegalStateException.
 */
@SuppressWarnings("all")
class FirstSourceTimerTask extends TimerTask {
    final String source;
    final PresentationActivity outer;

    FirstSourceTimerTask(PresentationActivity outer, String source) {
        this.outer = outer;
        this.source = source;
    }

    /**
     * This method is static, so the task is passed explicitly as the first parameter.
     */
    @VMP_Protected
    public static void dispatchTimeUp(FirstSourceTimerTask task, String source) {
        task.onTimeUp(source);
    }

    @VMP_Protected
    @Override
    public void run() {
        // 在计时器线程上：交给界面线程
        outer.runOnUiThread(new FirstSourceTimeUpRunnable(this, source));
    }

    @VMP_Protected
    private void onTimeUp(String source) {
        // 第一个片源的等待时间到了：还没有读取剧集时读取它
        PresentationActivity.setFirstSourceGetItemTimer(outer, null);
        // The timer reference was cleared just before, whether or not a load follows; these checks
        // skip a screen that is closing and one whose current item data has already arrived by
        // another path.
        if (!outer.isFinishing() && PresentationActivity.getCurrentVideoItemData(outer) == null) {
            outer.startGetItem(source);
        }
    }
}
