/*
 * Holds one jump row; time is a boxed Integer, so an unset value stays null and JumpDAO writes it
 * as NULL.
 */
package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//片头片尾

public class JumpData {

    private int id;

    private String name;

    private Integer time;

    @VMP_Protected
    public int getId() {
        return id;
    }

    @VMP_Protected
    public String getName() {
        return name;
    }

    @VMP_Protected
    public Integer getTime() {
        return time;
    }

    @VMP_Protected
    public void setId(int id) {
        this.id = id;
    }

    @VMP_Protected
    public void setName(String name) {
        this.name = name;
    }

    @VMP_Protected
    public void setTime(Integer time) {
        this.time = time;
    }

}
