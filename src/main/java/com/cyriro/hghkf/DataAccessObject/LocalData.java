/*
 * Holds one local row: id, name, item and source, where item is the column LocalDAO uses to find,
 * update and delete the row.
 */
package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class LocalData {

    /**
     * Stored as given, so an unset id goes in as 0.
     */
    private int id;

    private String name;

    private String item;

    private String source;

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
    public String getSource() {
        return source;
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
    public void setSource(String source) {
        this.source = source;
    }

}
