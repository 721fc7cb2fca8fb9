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
        return pro.VmObject(577, new Object[]{
                this});
    }

    @VMP_Protected
    public Map<String, String> getHeader() {
        return (Map) pro.VmObject(578, new Object[]{
                this});
    }

    @VMP_Protected
    public String getItem() {
        return (String) pro.VmObject(579, new Object[]{
                this});
    }

    @VMP_Protected
    public String getMime() {
        return (String) pro.VmObject(580, new Object[]{
                this});
    }

    @VMP_Protected
    public String getName() {
        return (String) pro.VmObject(581, new Object[]{
                this});
    }

    @VMP_Protected
    public Response getResponse() {
        return (Response) pro.VmObject(582, new Object[]{
                this});
    }

    @VMP_Protected
    public String getSniffOutUrl() {
        return (String) pro.VmObject(583, new Object[]{
                this});
    }

    @VMP_Protected
    public String getSource() {
        return (String) pro.VmObject(584, new Object[]{
                this});
    }

    @VMP_Protected
    public String getTaskUrl() {
        return (String) pro.VmObject(585, new Object[]{
                this});
    }

    @VMP_Protected
    public String getVideoType() {
        return (String) pro.VmObject(586, new Object[]{
                this});
    }

    @VMP_Protected
    public void setResponse(Response response) {
        pro.VmVoid(587, new Object[]{
                this, response});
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
