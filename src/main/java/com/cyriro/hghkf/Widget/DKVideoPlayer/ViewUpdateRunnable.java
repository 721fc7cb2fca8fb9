/*
 * Holds a player fixed at construction. run() passes this runnable to one external call and hands
 * that call's result to another.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import com.anythink.expressad.mbbanner.a.c._u6dfu6e5u6dfu6e2u6e6;
import com.google.gson.internal._u6dfu6e1u6e5u6e1u6e5;

public final class ViewUpdateRunnable implements Runnable{
    public final DKVideoPlayer player;

    public ViewUpdateRunnable(DKVideoPlayer player){
        this.player = player;
    }

    // Hands the bound player to an external helper
    @Override
    public final void run(){
        _u6dfu6e1u6e5u6e1u6e5._۟ۡۡۨۤ(_u6dfu6e5u6dfu6e2u6e6._۟ۥ۟ۡۥ(this));
    }
}
