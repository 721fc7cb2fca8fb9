package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//搜索历史

public class SearchData {

    /**
     * This field is primitive, so an unset id reads as 0.
     */
    private int id;

    /**
     * This field defaults to null until setInfo runs.
     */
    private String info;

    @VMP_Protected
    public int getId() {
        return pro.VmInt(3311, new Object[]{this});
    }

    @VMP_Protected
    public String getInfo() {
        return (String) pro.VmObject(3312, new Object[]{this});
    }

    @VMP_Protected
    public void setId(int id) {
        pro.VmVoid(3313, new Object[]{this, id});
    }

    @VMP_Protected
    public void setInfo(String info) {
        pro.VmVoid(3314, new Object[]{this, info});
    }

}
