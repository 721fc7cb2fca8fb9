package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class FlitData {

    /**
     * This field is primitive, so an unset id reads as 0.
     */
    private int id;

    private String name;

    /**
     * This is a Long, not a long, so it defaults to null. Unboxing a null into a long throws
     * NullPointerException.
     */
    private Long fromTime;

    /**
     * The name is spelled toTome, and the getter and setter use the same spelling, so rename all
     * three together.
     */
    private Long toTome;

    @VMP_Protected
    public Long getFromTime() {
        return (Long) pro.VmObject(547, new Object[]{this});
    }

    @VMP_Protected
    public int getId() {
        return pro.VmInt(548, new Object[]{this});
    }

    @VMP_Protected
    public String getName() {
        return (String) pro.VmObject(549, new Object[]{this});
    }

    @VMP_Protected
    public Long getToTome() {
        return (Long) pro.VmObject(550, new Object[]{this});
    }

    @VMP_Protected
    public void setFromTime(Long fromTime) {
        pro.VmVoid(551, new Object[]{this, fromTime});
    }

    @VMP_Protected
    public void setId(int id) {
        pro.VmVoid(552, new Object[]{this, id});
    }

    @VMP_Protected
    public void setName(String name) {
        pro.VmVoid(553, new Object[]{this, name});
    }

    @VMP_Protected
    public void setToTome(Long toTome) {
        pro.VmVoid(554, new Object[]{this, toTome});
    }

}
