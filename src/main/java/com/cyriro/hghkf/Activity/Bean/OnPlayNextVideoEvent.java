/*
 * Immutable holder for a source string, the item now playing and the PlayerActivity. The
 * constructor sets all three final fields once, and the getters return them unchanged so a
 * receiver can act on that activity.
 */
package com.cyriro.hghkf.Activity.Bean;

import com.cyriro.hghkf.Activity.PlayerActivity;

import ekan.pro;

import unnamed.VMP_Protected;

public class OnPlayNextVideoEvent {

    private final String from;

    /**
     * 当前播放的项
     */
    private final String currentItem;
    private final PlayerActivity playerActivity;

    public OnPlayNextVideoEvent(String from, String currentItem, PlayerActivity playerActivity) {
        this.from = from;
        this.currentItem = currentItem;
        this.playerActivity = playerActivity;
    }

    @VMP_Protected
    public String getCurrentItem() {
        return currentItem;
    }

    @VMP_Protected
    public String getFrom() {
        return from;
    }

    @VMP_Protected
    public PlayerActivity getPlayerActivity() {
        return playerActivity;
    }
}
