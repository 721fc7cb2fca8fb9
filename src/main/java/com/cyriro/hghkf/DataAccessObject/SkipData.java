package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Plain holder for a skip entry. Every accessor hands its work to pro and passes this as the first
 * element of the argument array.
 */
public class SkipData {
    private int id;
    private String name;
    private Integer time;//时间
@VMP_Protected
    public int getId() {
return pro.VmInt(1231,new Object[]{this});
    }
@VMP_Protected
    public String getName() {
return (String) pro.VmObject(1232,new Object[]{this});
    }
@VMP_Protected
    public Integer getTime() {
return (Integer) pro.VmObject(1233,new Object[]{this});
    }
@VMP_Protected
    public void setId(int id) {
// The int is boxed because the argument array holds only objects. Any new primitive parameter has
// to be boxed the same way.
pro.VmVoid(1234,new Object[]{this,new Integer(id)});
    }
@VMP_Protected
    public void setName(String name) {
pro.VmVoid(1235,new Object[]{this,name});
    }
@VMP_Protected
    public void setTime(Integer time) {
pro.VmVoid(1236,new Object[]{this,time});
    }
}
