/*
 * Holds one flit row; the two times are boxed Long, so an unset time stays null through FlitDAO
 * instead of becoming 0.
 */
package com.cyriro.hghkf.DataAccessObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class FlitData {

    /**
     * Written as given by FlitDAO, so an id never set goes in as 0.
     */
    private int id;

    private String name;

    private Long fromTime;

    private Long toTome;

    @VMP_Protected
    public Long getFromTime() {
        return fromTime;
    }

    @VMP_Protected
    public int getId() {
        return id;
    }

    @VMP_Protected
    public String getName() {
        return name;
    }

    @VMP_Protected
    public Long getToTome() {
        return toTome;
    }

    @VMP_Protected
    public void setFromTime(Long fromTime) {
        this.fromTime = fromTime;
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
    public void setToTome(Long toTome) {
        this.toTome = toTome;
    }

}
