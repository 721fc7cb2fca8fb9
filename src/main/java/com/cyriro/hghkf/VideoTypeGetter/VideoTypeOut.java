/*
 * Carries the result of a successful check through onSuccess: the final URL after redirects, the
 * detected type, the request headers and the still-open HTTP response. The receiver reads the
 * response body and is responsible for closing it. The fields are set only in the constructor, and
 * the getters return them as stored.
 */
package com.cyriro.hghkf.VideoTypeGetter;

import ekan.pro;

import java.util.Map;

import okhttp3.Response;

import unnamed.VMP_Protected;

public class VideoTypeOut {

    private final String targetUrl;
    private final String videoType;
    /**
     * The open response handed over by VideoTypeGetter. Nothing in this class closes it.
     */
    private final Response response;
    private Map<String,String> header;


    public VideoTypeOut(String targetUrl,
                        String videoType,
                        Map<String, String> header,
                        Response response) {
        this.targetUrl = targetUrl;
        this.videoType = videoType;
        // The same map the getter sent, possibly null. It is stored by reference, not copied.
        this.header = header;
        this.response = response;
    }
    @VMP_Protected
    public Map<String, String> getHeader() {
        return header;
    }
    @VMP_Protected
    public Response getResponse() {
        return response;
    }
    @VMP_Protected
    public String getTargetUrl() {
        return targetUrl;
    }
    @VMP_Protected
    public String getVideoType() {
        return videoType;
    }
}
