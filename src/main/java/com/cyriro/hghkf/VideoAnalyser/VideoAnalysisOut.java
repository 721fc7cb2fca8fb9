package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import java.util.Map;

import okhttp3.Response;

import unnamed.VMP_Protected;

public class VideoAnalysisOut {
    private String name;
    private String taskUrl;
    private String source;
    private String item;
    private String mime;
    private String videoType;
    private String sniffOutUrl;
    private Map<String, String> header;
    private Response response;
    private Object extra;

    @VMP_Protected
    public Object getExtra() {
        return extra;
    }

    @VMP_Protected
    public Map<String, String> getHeader() {
        return header;
    }

    @VMP_Protected
    public String getItem() {
        return item;
    }

    @VMP_Protected
    public String getMime() {
        return mime;
    }

    @VMP_Protected
    public String getName() {
        return name;
    }

    @VMP_Protected
    public Response getResponse() {
        return response;
    }

    @VMP_Protected
    public String getSniffOutUrl() {
        return sniffOutUrl;
    }

    @VMP_Protected
    public String getSource() {
        return source;
    }

    @VMP_Protected
    public String getTaskUrl() {
        return taskUrl;
    }

    @VMP_Protected
    public String getVideoType() {
        return videoType;
    }

    @VMP_Protected
    public void setResponse(Response response) {
        this.response = response;
    }

    public VideoAnalysisOut(String name, String source, String item, String taskUrl, String mime, String videoType, String sniffOutUrl, Map<String, String> header, Object extra) {
        this.name = name;
        this.source = source;
        this.item = item;
        this.taskUrl = taskUrl;
        this.mime = mime;
        this.videoType = videoType;
        this.sniffOutUrl = sniffOutUrl;
        this.header = header;
        this.extra = extra;
    }

}
