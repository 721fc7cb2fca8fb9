/*
 * Gives the video framework a PlayerFactory whose createPlayer builds an AliPlayer for the given
 * context. create returns a new factory on each call, and createAliPlayer returns the concrete
 * type.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class AliFactory extends PlayerFactory {

    @VMP_Protected
    public static AliFactory create() {
        return new AliFactory();
    }

    @VMP_Protected
    public AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
    @VMP_Protected
    @Override
    public AbstractPlayer createPlayer(Context context) {
        return createAliPlayer(context);
    }
}
