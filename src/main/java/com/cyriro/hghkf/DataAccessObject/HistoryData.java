package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//播放历史

public class HistoryData {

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
        return (String) pro.VmObject(1769, new Object[]{this});
    }

    @VMP_Protected
    public String getHref() {
        return (String) pro.VmObject(1770, new Object[]{this});
    }

    /**
     * Returns a primitive int, unlike HistoryDAO.getId, which returns a nullable Integer.
     */
    @VMP_Protected
    public int getId() {
        return pro.VmInt(1771, new Object[]{this});
    }

    @VMP_Protected
    public String getItem() {
        return (String) pro.VmObject(1772, new Object[]{this});
    }

    @VMP_Protected
    public String getName() {
        return (String) pro.VmObject(1773, new Object[]{this});
    }

    @VMP_Protected
    public String getPlayUrl() {
        return (String) pro.VmObject(1774, new Object[]{this});
    }

    @VMP_Protected
    public String getSource() {
        return (String) pro.VmObject(1775, new Object[]{this});
    }

    @VMP_Protected
    public String getSrc() {
        return (String) pro.VmObject(1776, new Object[]{this});
    }

    @VMP_Protected
    public String getYear() {
        return (String) pro.VmObject(1777, new Object[]{this});
    }

    @VMP_Protected
    public void setHeader(String header) {
        pro.VmVoid(1778, new Object[]{this, header});
    }

    @VMP_Protected
    public void setHref(String href) {
        pro.VmVoid(1779, new Object[]{this, href});
    }

    /**
     * Takes a primitive int, so no null id can be passed in.
     */
    @VMP_Protected
    public void setId(int id) {
        pro.VmVoid(1780, new Object[]{this, id});
    }

    @VMP_Protected
    public void setItem(String item) {
        pro.VmVoid(1781, new Object[]{this, item});
    }

    @VMP_Protected
    public void setName(String name) {
        pro.VmVoid(1782, new Object[]{this, name});
    }

    @VMP_Protected
    public void setPlayUrl(String playUrl) {
        pro.VmVoid(1783, new Object[]{this, playUrl});
    }

    @VMP_Protected
    public void setSource(String source) {
        pro.VmVoid(1784, new Object[]{this, source});
    }

    @VMP_Protected
    public void setSrc(String src) {
        pro.VmVoid(1785, new Object[]{this, src});
    }

    @VMP_Protected
    public void setYear(String year) {
        pro.VmVoid(1786, new Object[]{this, year});
    }

}
