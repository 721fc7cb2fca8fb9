/*
 * Supplies MyExoMediaPlayer instances to the video player library through its PlayerFactory hook;
 * each call builds a new, uninitialised player.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.exo;

import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class MyExoMediaPlayerFactory extends PlayerFactory {

    @VMP_Protected
    public static MyExoMediaPlayerFactory create() {
        return new MyExoMediaPlayerFactory();
    }

    @VMP_Protected
    public MyExoMediaPlayer createExoMediaPlayer(Context context) {
        return new MyExoMediaPlayer(context);
    }

    @Override
    @VMP_Protected
    public AbstractPlayer createPlayer(Context context) {
        // Delegates so a subclass can change the player by overriding createExoMediaPlayer alone.
        return createExoMediaPlayer(context);
    }
}
