package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//保存我的收藏数据

public class EnshrineData {

    /**
     * This field is primitive, so an unset id reads as 0 rather than null.
     */
    private int id;

    /**
     * This field and every other String field in the class default to null until their setters
     * run.
     */
    private String name;

    private String year;

    private String header;

    private String source;

    private String href;

    private String src;

    private String playUrl;

    private String item;

    @VMP_Protected
    public String getHeader() {
        return (String) pro.VmObject(1027, new Object[]{this});
    }

    @VMP_Protected
    public String getHref() {
        return (String) pro.VmObject(1028, new Object[]{this});
    }

    /**
     * Returns a primitive int, unlike EnshrineDAO.getId, which returns a nullable Integer.
     */
    @VMP_Protected
    public int getId() {
        return pro.VmInt(1029, new Object[]{this});
    }

    @VMP_Protected
    public String getItem() {
        return (String) pro.VmObject(1030, new Object[]{this});
    }

    @VMP_Protected
    public String getName() {
        return (String) pro.VmObject(1031, new Object[]{this});
    }

    @VMP_Protected
    public String getPlayUrl() {
        return (String) pro.VmObject(1032, new Object[]{this});
    }

    @VMP_Protected
    public String getSource() {
        return (String) pro.VmObject(1033, new Object[]{this});
    }

    @VMP_Protected
    public String getSrc() {
        return (String) pro.VmObject(1034, new Object[]{this});
    }

    @VMP_Protected
    public String getYear() {
        return (String) pro.VmObject(1035, new Object[]{this});
    }

    @VMP_Protected
    public void setHeader(String header) {
        pro.VmVoid(1036, new Object[]{this, header});
    }

    @VMP_Protected
    public void setHref(String href) {
        pro.VmVoid(1037, new Object[]{this, href});
    }

    /**
     * Takes a primitive int, so no null id can be passed in.
     */
    @VMP_Protected
    public void setId(int id) {
        pro.VmVoid(1038, new Object[]{this, id});
    }

    @VMP_Protected
    public void setItem(String item) {
        pro.VmVoid(1039, new Object[]{this, item});
    }

    @VMP_Protected
    public void setName(String name) {
        pro.VmVoid(1040, new Object[]{this, name});
    }

    @VMP_Protected
    public void setPlayUrl(String playUrl) {
        pro.VmVoid(1041, new Object[]{this, playUrl});
    }

    @VMP_Protected
    public void setSource(String source) {
        pro.VmVoid(1042, new Object[]{this, source});
    }

    @VMP_Protected
    public void setSrc(String src) {
        pro.VmVoid(1043, new Object[]{this, src});
    }

    @VMP_Protected
    public void setYear(String year) {
        pro.VmVoid(1044, new Object[]{this, year});
    }

}
