package com.cyriro.hghkf.Activity.Bean;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Only url and sniff are set at construction. Port stays 0 and the other strings stay null until
 * their setters run, so readers must handle those defaults.
 */
public class TvInfo {

    /**
     * 是否开启嗅探
     */
    private boolean sniff;

    /**
     * 待播放的URL
     */
    private String url;

    private int port;

    private String sniffPlayUrl;

    private String proxy;

    private String sniffJavaScript;

    private String sniffTargetExtensions;

    private String sniffTargetRegex;

    private String sniffExcludeRegex;

    /**
     * No null check here, so a null url is stored as given.
     */
    public TvInfo(String url, boolean sniff) {
        this.url = url;
        this.sniff = sniff;
    }

    @VMP_Protected
    public int getPort() {
        return pro.VmInt(1849, new Object[]{this});
    }

    @VMP_Protected
    public String getProxy() {
        return (String) pro.VmObject(1850, new Object[]{this});
    }

    @VMP_Protected
    public String getSniffExcludeRegex() {
        return (String) pro.VmObject(1851, new Object[]{this});
    }

    @VMP_Protected
    public String getSniffJavaScript() {
        return (String) pro.VmObject(1852, new Object[]{this});
    }

    @VMP_Protected
    public String getSniffPlayUrl() {
        return (String) pro.VmObject(1853, new Object[]{this});
    }

    @VMP_Protected
    public String getSniffTargetExtensions() {
        return (String) pro.VmObject(1854, new Object[]{this});
    }

    @VMP_Protected
    public String getSniffTargetRegex() {
        return (String) pro.VmObject(1855, new Object[]{this});
    }

    @VMP_Protected
    public String getUrl() {
        return (String) pro.VmObject(1856, new Object[]{this});
    }

    @VMP_Protected
    public boolean isSniff() {
        return pro.VmBoolean(1857, new Object[]{this});
    }

    @VMP_Protected
    public void setPort(int port) {
        pro.VmVoid(1858, new Object[]{this, port});
    }

    @VMP_Protected
    public void setProxy(String str) {
        pro.VmVoid(1859, new Object[]{this, str});
    }

    /**
     * This overload takes an extra int, which is boxed to Integer before being passed on. The
     * single-argument form passes only the string.
     */
    @VMP_Protected
    public void setProxy(String str, int i) {
        pro.VmVoid(1860, new Object[]{this, str, Integer.valueOf(i)});
    }

    @VMP_Protected
    public void setSniff(boolean bool) {
        pro.VmVoid(1861, new Object[]{this, Boolean.valueOf(bool)});
    }

    @VMP_Protected
    public void setSniffExcludeRegex(String str) {
        pro.VmVoid(1862, new Object[]{this, str});
    }

    @VMP_Protected
    public void setSniffJavaScript(String str) {
        pro.VmVoid(1863, new Object[]{this, str});
    }

    @VMP_Protected
    public void setSniffPlayUrl(String str) {
        pro.VmVoid(1864, new Object[]{this, str});
    }

    @VMP_Protected
    public void setSniffTargetExtensions(String str) {
        pro.VmVoid(1865, new Object[]{this, str});
    }

    @VMP_Protected
    public void setSniffTargetRegex(String str) {
        pro.VmVoid(1866, new Object[]{this, str});
    }

    @VMP_Protected
    public void setUrl(String str) {
        pro.VmVoid(1867, new Object[]{this, str});
    }
}
