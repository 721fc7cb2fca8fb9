package com.cyriro.hghkf.Activity;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

/**
 * java.util.Timer runs run on its own background thread, not the main thread. A TimerTask can be
 * scheduled only once; scheduling it again throws IllegalStateException.
 */
@SuppressWarnings("all")
class ShowNameTimerTask extends TimerTask {
    final String showName;
    final PresentationActivity outer;

    ShowNameTimerTask(PresentationActivity outer, String showName) {
        this.outer = outer;
        this.showName = showName;
    }

    /**
     * This method is static, so the task is passed explicitly in the first slot.
     */
    @VMP_Protected
    public static void lambdaStatic(ShowNameTimerTask task, String showItemName) {
        pro.VmVoid(2435, new Object[]{task, showItemName});
    }

    @VMP_Protected
    @Override
    public void run() {
        pro.VmVoid(2437, new Object[]{this});
    }

    @VMP_Protected
    private void lambdaRun(String showItemName) {
        pro.VmVoid(2436, new Object[]{this, showItemName});
    }
}
