package com.cyriro.hghkf.Widget.DKVideoPlayer.exo;

import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class MyExoMediaPlayerFactory extends PlayerFactory {

    /**
     * The method is static, so no instance is passed and the argument array is null.
     */
    @VMP_Protected
    public static MyExoMediaPlayerFactory create() {
        return (MyExoMediaPlayerFactory) pro.VmObject(597, null);
    }

    /**
     * This returns the concrete type, so callers can use setters that AbstractPlayer lacks.
     */
    @VMP_Protected
    public MyExoMediaPlayer createExoMediaPlayer(Context context) {
        return (MyExoMediaPlayer) pro.VmObject(598, new Object[]{this, context});
    }

    @Override
    @VMP_Protected
    public AbstractPlayer createPlayer(Context context) {
        return (AbstractPlayer) pro.VmObject(599, new Object[]{this, context});
    }
}
