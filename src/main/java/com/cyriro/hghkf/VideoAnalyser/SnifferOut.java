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
        return (Map) pro.VmObject(1168, new Object[]{
                this});
    }

    @VMP_Protected
    public Object getMaster() {
        return pro.VmObject(1169, new Object[]{
                this});
    }

    @VMP_Protected
    public String getMime() {
        return (String) pro.VmObject(1170, new Object[]{
                this});
    }

    @VMP_Protected
    public Response getResponse() {
        return (Response) pro.VmObject(1171, new Object[]{
                this});
    }

    @VMP_Protected
    public String getUrl() {
        return (String) pro.VmObject(1172, new Object[]{
                this});
    }

    @VMP_Protected
    public String getVideoType() {
        return (String) pro.VmObject(1173, new Object[]{
                this});
    }

    @VMP_Protected
    public void setResponse(Response response) {
        pro.VmVoid(1174, new Object[]{
                this, response});
    }

    public SnifferOut(Object master, String mime, String videoType, String url, Map<String, String> header) {
        this.master = master;
        this.mime = mime;
        this.videoType = videoType;
        this.url = url;
        this.header = header;
    }

}
