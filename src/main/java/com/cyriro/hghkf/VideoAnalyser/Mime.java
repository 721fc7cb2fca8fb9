package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import unnamed.VMP_Protected;

public class Mime {
    private String videoType;
    private String[] mimes;

    @VMP_Protected
    public String[] getMimes() {
        return (String[]) pro.VmObject(1935, new Object[]{
                this});
    }

    @VMP_Protected
    public String getVideoType() {
        return (String) pro.VmObject(1936, new Object[]{
                this});
    }

    public Mime(String videoType, String[] mimes) {
        this.videoType = videoType;
        this.mimes = mimes;
    }

}
