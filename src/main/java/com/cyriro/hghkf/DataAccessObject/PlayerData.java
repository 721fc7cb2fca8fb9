/*
 * Holds one player row; position is a boxed Integer, so it stays null until set, and PlayerDAO
 * then writes NULL.
 */
package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//播放设置

public class PlayerData {

    private int id;

    private String label;

    private Integer position;

    @VMP_Protected
    public int getId() {
        return id;
    }

    @VMP_Protected
    public String getLabel() {
        return label;
    }

    @VMP_Protected
    public Integer getPosition() {
        return position;
    }

    @VMP_Protected
    public void setId(int id) {
        this.id = id;
    }

    @VMP_Protected
    public void setLabel(String label) {
        this.label = label;
    }

    @VMP_Protected
    public void setPosition(Integer position) {
        this.position = position;
    }

}
