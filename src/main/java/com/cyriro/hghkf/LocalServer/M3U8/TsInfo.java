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
        return (String) pro.VmObject(2288, new Object[]{this});
    }

    @VMP_Protected
    public Long getTime() {
        return (Long) pro.VmObject(2289, new Object[]{this});
    }

    @VMP_Protected
    public String getUrl() {
        return (String) pro.VmObject(2290, new Object[]{this});
    }

    @VMP_Protected
    public boolean isFirstTask() {
        return pro.VmBoolean(2291, new Object[]{this});
    }

    @VMP_Protected
    public void setFirstTask(boolean firstTask) {
        pro.VmVoid(2292, new Object[]{this, firstTask});
    }
}
