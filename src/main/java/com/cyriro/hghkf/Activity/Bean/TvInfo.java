/*
 * Mutable play settings for one URL. The constructor sets only the URL and the sniff flag. Port,
 * proxy and the sniff-related strings keep their Java defaults, 0 or null, until their setters are
 * called. Every getter returns whatever was last set, and no setter checks its input.
 */
package com.cyriro.hghkf.Activity.Bean;

import ekan.pro;

import unnamed.VMP_Protected;

public class TvInfo {

    /**
     * 是否开启嗅探
     */
    private boolean sniff;

    /**
     * 待播放的URL
     */
    private String url;

    /**
     * Stays 0 until setPort or the two-argument setProxy runs; whichever of those is called last
     * decides the value.
     */
    private int port;

    /**
     * The sniff strings below are stored exactly as given; nothing here parses them as URL, script
     * or regex, so any checking falls to the code that reads them.
     */
    private String sniffPlayUrl;

    private String proxy;

    private String sniffJavaScript;

    private String sniffTargetExtensions;

    private String sniffTargetRegex;

    private String sniffExcludeRegex;

    /**
     * Only url and sniff are assigned here, so reading port before any setter gives 0 and reading
     * any other string field gives null.
     */
    public TvInfo(String url, boolean sniff) {
        this.url = url;
        this.sniff = sniff;
    }

    @VMP_Protected
    public int getPort() {
        return port;
    }

    @VMP_Protected
    public String getProxy() {
        return proxy;
    }

    @VMP_Protected
    public String getSniffExcludeRegex() {
        return sniffExcludeRegex;
    }

    @VMP_Protected
    public String getSniffJavaScript() {
        return sniffJavaScript;
    }

    @VMP_Protected
    public String getSniffPlayUrl() {
        return sniffPlayUrl;
    }

    @VMP_Protected
    public String getSniffTargetExtensions() {
        return sniffTargetExtensions;
    }

    @VMP_Protected
    public String getSniffTargetRegex() {
        return sniffTargetRegex;
    }

    @VMP_Protected
    public String getUrl() {
        return url;
    }

    @VMP_Protected
    public boolean isSniff() {
        return sniff;
    }

    @VMP_Protected
    public void setPort(int port) {
        this.port = port;
    }

    @VMP_Protected
    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    /**
     * This overload also sets the port. The single-argument form sets only the proxy.
     */
    @VMP_Protected
    public void setProxy(String proxy, int port) {
        this.proxy = proxy;
        this.port = port;
    }

    @VMP_Protected
    public void setSniff(boolean sniff) {
        this.sniff = sniff;
    }

    @VMP_Protected
    public void setSniffExcludeRegex(String sniffExcludeRegex) {
        this.sniffExcludeRegex = sniffExcludeRegex;
    }

    @VMP_Protected
    public void setSniffJavaScript(String sniffJavaScript) {
        this.sniffJavaScript = sniffJavaScript;
    }

    @VMP_Protected
    public void setSniffPlayUrl(String sniffPlayUrl) {
        this.sniffPlayUrl = sniffPlayUrl;
    }

    @VMP_Protected
    public void setSniffTargetExtensions(String sniffTargetExtensions) {
        this.sniffTargetExtensions = sniffTargetExtensions;
    }

    @VMP_Protected
    public void setSniffTargetRegex(String sniffTargetRegex) {
        this.sniffTargetRegex = sniffTargetRegex;
    }

    @VMP_Protected
    public void setUrl(String url) {
        this.url = url;
    }
}
