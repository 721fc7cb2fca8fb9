/*
 * Plain holder for one row of the enshrine table, with a field for each of its ten columns.
 * EnshrineDAO's read fills every field from a row and toValues writes every field back, so a field
 * added here also needs its column in DBHelper's TABLES and a line in both of those methods.
 */
package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

//保存我的收藏数据

public class EnshrineData {

    /**
     * Stored as given by EnshrineDAO.add, so an id left unset goes in as 0; the DAO treats higher
     * ids as newer rows.
     */
    private int id;

    /**
     * The key for EnshrineDAO's lookups by name; it is not unique there, so the row with the
     * highest id for a name is the one returned.
     */
    private String name;

    private String year;

    private String header;

    private String source;

    private String href;

    private String src;

    private String playUrl;

    private String item;

    // 播放方式（PlayerActivity.PLAY_TYPE_…）：原站的网页要用解析接口播放
    private String playType;

    @VMP_Protected
    public String getHeader() {
        return header;
    }

    @VMP_Protected
    public String getHref() {
        return href;
    }

    @VMP_Protected
    public int getId() {
        return id;
    }

    @VMP_Protected
    public String getItem() {
        return item;
    }

    @VMP_Protected
    public String getName() {
        return name;
    }

    @VMP_Protected
    public String getPlayUrl() {
        return playUrl;
    }

    @VMP_Protected
    public String getSource() {
        return source;
    }

    @VMP_Protected
    public String getSrc() {
        return src;
    }

    @VMP_Protected
    public String getYear() {
        return year;
    }

    @VMP_Protected
    public void setHeader(String header) {
        this.header = header;
    }

    @VMP_Protected
    public void setHref(String href) {
        this.href = href;
    }

    @VMP_Protected
    public void setId(int id) {
        this.id = id;
    }

    @VMP_Protected
    public void setItem(String item) {
        this.item = item;
    }

    @VMP_Protected
    public void setName(String name) {
        this.name = name;
    }

    @VMP_Protected
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @VMP_Protected
    public void setSource(String source) {
        this.source = source;
    }

    @VMP_Protected
    public void setSrc(String src) {
        this.src = src;
    }

    @VMP_Protected
    public void setYear(String year) {
        this.year = year;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
