/*
 * Holds a player and a target fixed at construction. run() passes this runnable to two external
 * calls and hands both results to a third.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import com.anythink.expressad.video.signal.a._u6dfu6e5u6e5u6e1u6e1;
import com.efs.sdk.base.core.a._u6e0u6e5;
import com.google.android.exoplayer2.text.webvtt._u6e2u6e0u6e4;

public final class ObjectBoundRunnable implements Runnable{
    public final DKVideoPlayer player;
    public final Object target;

    public ObjectBoundRunnable(DKVideoPlayer player, Object target){
        this.player = player;
        this.target = target;
    }

    // Hands the bound player and target to an external helper
    @Override
    public final void run(){
        _u6e0u6e5._ۣۧۡۡ(_u6e2u6e0u6e4._۟ۡۧ۟ۤ(this), _u6dfu6e5u6e5u6e1u6e1._ۣ۟ۦۥ۟(this));
    }

}
