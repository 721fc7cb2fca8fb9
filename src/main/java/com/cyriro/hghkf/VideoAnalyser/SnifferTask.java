package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import java.util.Map;

import unnamed.VMP_Protected;

public class SnifferTask {
    private final String url;
    private final Map<String, String> header;

    @VMP_Protected
    public Map<String, String> getHeader() {
        return header;
    }

    @VMP_Protected
    public String getUrl() {
        return url;
    }

    public SnifferTask(String url, Map<String, String> header) {
        this.url = url;
        this.header = header;
    }

}
