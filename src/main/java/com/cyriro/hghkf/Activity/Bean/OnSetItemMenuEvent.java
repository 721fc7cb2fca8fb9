/*
 * Carries a source string, a GridLayout and a PlayerActivity from the constructor to whoever reads
 * the getters. Nothing here changes them after construction.
 */
package com.cyriro.hghkf.Activity.Bean;

import android.widget.GridLayout;

import com.cyriro.hghkf.Activity.PlayerActivity;

import ekan.pro;

import unnamed.VMP_Protected;

public class OnSetItemMenuEvent {

    /**
     * Unlike the other two fields this one is not final, but no code here reassigns it after the
     * constructor.
     */
    private PlayerActivity playerActivity;
    private final GridLayout gridLayout;
    private final String from;

    public OnSetItemMenuEvent(String from, GridLayout gridLayout, PlayerActivity playerActivity) {
        this.from = from;
        this.gridLayout = gridLayout;
        this.playerActivity = playerActivity;
    }

    @VMP_Protected
    public String getFrom() {
        return from;
    }

    @VMP_Protected
    public GridLayout getGridLayout() {
        return gridLayout;
    }

    @VMP_Protected
    public PlayerActivity getPlayerActivity() {
        return playerActivity;
    }
}
