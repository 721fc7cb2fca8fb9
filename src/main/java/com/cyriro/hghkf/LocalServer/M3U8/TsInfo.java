/*
 * Holds one playlist segment: its absolute source link, the local file name it is saved under, its
 * start time in milliseconds, and a flag marking it as one of the segments that must be saved
 * before onReady fires.
 */
package com.cyriro.hghkf.LocalServer.M3U8;

import ekan.pro;

import unnamed.VMP_Protected;

@SuppressWarnings("all")
public class TsInfo {
    private String url;
    private String saveName;
    private Long time;
    private boolean isFirstTask;

    public TsInfo(String url, String saveName, Long time) {
        this.url = url;
        this.saveName = saveName;
        this.time = time;
    }

    @VMP_Protected
    public String getSaveName() {
        return saveName;
    }

    @VMP_Protected
    public Long getTime() {
        return time;
    }

    @VMP_Protected
    public String getUrl() {
        return url;
    }

    @VMP_Protected
    public boolean isFirstTask() {
        return isFirstTask;
    }

    @VMP_Protected
    public void setFirstTask(boolean firstTask) {
        isFirstTask = firstTask;
    }
}
