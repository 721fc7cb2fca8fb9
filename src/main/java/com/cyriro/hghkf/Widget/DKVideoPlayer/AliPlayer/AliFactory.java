package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class AliFactory extends PlayerFactory {

    @VMP_Protected
    public static AliFactory create() {
        // Static, so there is no receiver and a null argument array is passed. The cast throws
        // unless pro returns an AliFactory or null.
        return new AliFactory();
    }

    @VMP_Protected
    public AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
    @VMP_Protected
    @Override
    public AbstractPlayer createPlayer(Context context) {
        // The result is cast to AbstractPlayer, so it must be a subclass of it or null.
        return createAliPlayer(context);
    }
}
