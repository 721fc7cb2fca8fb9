package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//播放设置

public class PlayerData {

    /**
     * This field is primitive, so an unset id reads as 0.
     */
    private int id;

    private String label;

    /**
     * This is an Integer, so position defaults to null until setPosition runs.
     */
    private Integer position;

    @VMP_Protected
    public int getId() {
        return pro.VmInt(4055, new Object[]{this});
    }

    @VMP_Protected
    public String getLabel() {
        return (String) pro.VmObject(4056, new Object[]{this});
    }

    @VMP_Protected
    public Integer getPosition() {
        return (Integer) pro.VmObject(4057, new Object[]{this});
    }

    @VMP_Protected
    public void setId(int id) {
        pro.VmVoid(4058, new Object[]{this, id});
    }

    @VMP_Protected
    public void setLabel(String label) {
        pro.VmVoid(4059, new Object[]{this, label});
    }

    @VMP_Protected
    public void setPosition(Integer position) {
        pro.VmVoid(4060, new Object[]{this, position});
    }

}
