package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//片头片尾

public class JumpData {

    /**
     * This field is primitive, so an unset id reads as 0.
     */
    private int id;

    private String name;

    /**
     * This is an Integer, so time defaults to null, not 0, until setTime runs.
     */
    private Integer time;

    @VMP_Protected
    public int getId() {
        return pro.VmInt(1810, new Object[]{this});
    }

    @VMP_Protected
    public String getName() {
        return (String) pro.VmObject(1811, new Object[]{this});
    }

    @VMP_Protected
    public Integer getTime() {
        return (Integer) pro.VmObject(1812, new Object[]{this});
    }

    @VMP_Protected
    public void setId(int id) {
        pro.VmVoid(1813, new Object[]{this, id});
    }

    @VMP_Protected
    public void setName(String name) {
        pro.VmVoid(1814, new Object[]{this, name});
    }

    @VMP_Protected
    public void setTime(Integer time) {
        pro.VmVoid(1815, new Object[]{this, time});
    }

}
