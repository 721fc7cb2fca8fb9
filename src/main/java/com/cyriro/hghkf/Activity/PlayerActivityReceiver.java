/*
 * A broadcast receiver that hands every received intent to the player activity; the context
 * argument is dropped, so the activity works only from the intent.
 */
package com.cyriro.hghkf.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ekan.pro;

import unnamed.VMP_Protected;

class PlayerActivityReceiver extends BroadcastReceiver {
    PlayerActivityReceiver(PlayerActivity activity) {
        this.activity = activity;
    }

    final PlayerActivity activity;

    @VMP_Protected
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onReceive(intent);
    }
};
