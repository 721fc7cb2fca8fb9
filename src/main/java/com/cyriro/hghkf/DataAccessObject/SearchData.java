/*
 * Holds one search row: its id and the info text that SearchDAO matches on.
 */
package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//搜索历史

public class SearchData {

    private int id;

    private String info;

    @VMP_Protected
    public int getId() {
        return id;
    }

    @VMP_Protected
    public String getInfo() {
        return info;
    }

    @VMP_Protected
    public void setId(int id) {
        this.id = id;
    }

    @VMP_Protected
    public void setInfo(String info) {
        this.info = info;
    }

}
