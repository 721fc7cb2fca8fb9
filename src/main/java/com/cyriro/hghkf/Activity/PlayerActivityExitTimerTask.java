/*
 * A TimerTask whose run happens on the Timer's background thread, so it posts a
 * PlayerActivityCloseRunnable to the activity's UI thread instead of acting directly.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

class PlayerActivityExitTimerTask extends TimerTask {
    PlayerActivityExitTimerTask(PlayerActivity activity) {
    	this.activity = activity;
    }
    
    final PlayerActivity activity;

    @VMP_Protected
    @Override
    public void run() {
        activity.runOnUiThread(new PlayerActivityCloseRunnable(activity));
    }
};
