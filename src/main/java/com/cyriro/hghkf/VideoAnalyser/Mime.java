package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import unnamed.VMP_Protected;

public class Mime {
    private String videoType;
    private String[] mimes;

    @VMP_Protected
    public String[] getMimes() {
        return mimes;
    }

    @VMP_Protected
    public String getVideoType() {
        return videoType;
    }

    public Mime(String videoType, String[] mimes) {
        this.videoType = videoType;
        this.mimes = mimes;
    }

}
