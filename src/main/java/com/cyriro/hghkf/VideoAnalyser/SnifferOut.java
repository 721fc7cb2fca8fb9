package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import java.util.Map;

import okhttp3.Response;

import unnamed.VMP_Protected;

public class SnifferOut {
    private Object master;
    private String mime;
    private String videoType;
    private String url;
    private Map<String, String> header;
    private Response response;


    @VMP_Protected
    public Map<String, String> getHeader() {
        return header;
    }

    @VMP_Protected
    public Object getMaster() {
        return master;
    }

    @VMP_Protected
    public String getMime() {
        return mime;
    }

    @VMP_Protected
    public Response getResponse() {
        return response;
    }

    @VMP_Protected
    public String getUrl() {
        return url;
    }

    @VMP_Protected
    public String getVideoType() {
        return videoType;
    }

    @VMP_Protected
    public void setResponse(Response response) {
        this.response = response;
    }

    public SnifferOut(Object master, String mime, String videoType, String url, Map<String, String> header) {
        this.master = master;
        this.mime = mime;
        this.videoType = videoType;
        this.url = url;
        this.header = header;
    }

}
