package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class LocalData {

    /**
     * This field is primitive, so an unset id reads as 0.
     */
    private int id;

    /**
     * This field and the other String fields below default to null until their setters run.
     */
    private String name;

    private String item;

    private String source;

    @VMP_Protected
    public int getId() {
        return pro.VmInt(983, new Object[]{this});
    }

    @VMP_Protected
    public String getItem() {
        return (String) pro.VmObject(984, new Object[]{this});
    }

    @VMP_Protected
    public String getName() {
        return (String) pro.VmObject(985, new Object[]{this});
    }

    @VMP_Protected
    public String getSource() {
        return (String) pro.VmObject(986, new Object[]{this});
    }

    /**
     * Takes a primitive int, so no null id can be passed in.
     */
    @VMP_Protected
    public void setId(int id) {
        pro.VmVoid(987, new Object[]{this, id});
    }

    @VMP_Protected
    public void setItem(String item) {
        pro.VmVoid(988, new Object[]{this, item});
    }

    @VMP_Protected
    public void setName(String name) {
        pro.VmVoid(989, new Object[]{this, name});
    }

    @VMP_Protected
    public void setSource(String source) {
        pro.VmVoid(990, new Object[]{this, source});
    }

}
