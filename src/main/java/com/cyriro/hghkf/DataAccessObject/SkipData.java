/*
 * Holds a skip entry's id, name and time, which are read and written through plain getters and
 * setters with no checks.
 */
package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Plain holder for a skip entry.
 */
public class SkipData {
    private int id;
    private String name;
    /**
     * Boxed, so it can stay null when no time is set, while the primitive id defaults to 0.
     */
    private Integer time;//时间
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
