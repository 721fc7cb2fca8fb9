package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import java.util.Map;

import unnamed.VMP_Protected;

public class SnifferTask {
    private final String url;
    private final Map<String, String> header;

    @VMP_Protected
    public Map<String, String> getHeader() {
        return (Map) pro.VmObject(1278, new Object[]{
                this});
    }

    @VMP_Protected
    public String getUrl() {
        return (String) pro.VmObject(1279, new Object[]{
                this});
    }

    public SnifferTask(String url, Map<String, String> header) {
        this.url = url;
        this.header = header;
    }

}
