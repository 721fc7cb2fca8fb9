package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The player, item name and item URL are fixed when this listener is built.
 */
@SuppressWarnings("all")
class RealUrlPlayListener implements OnRealUrlEventListener {
    final PresentationActivity outer;
    final PlayerActivity playerActivity;
    final String itemName;
    final String itemUrl;

    RealUrlPlayListener(PresentationActivity outer, PlayerActivity playerActivity, String itemName, String itemUrl) {
        this.outer = outer;
        this.playerActivity = playerActivity;
        this.itemName = itemName;
        this.itemUrl = itemUrl;
    }

    @VMP_Protected
    @Override
    public void onSuccess(String url, Object object) {
        pro.VmVoid(1609, new Object[]{this, url, object});
    }

    @VMP_Protected
    @Override
    public void onFailure(Exception error) {
        pro.VmVoid(1608, new Object[]{this, error});
    }
}
