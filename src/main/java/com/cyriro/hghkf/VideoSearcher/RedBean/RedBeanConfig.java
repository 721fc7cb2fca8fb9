/*
 * Holds one search source's settings: the shared SearchConfig fields plus two URL prefixes,
 * itemUrl for the detail request and realUrl as the playback API fallback when a detail reply
 * gives none.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

public class RedBeanConfig extends SearchConfig {

    private final String itemUrl;
    private final String realUrl;

    public RedBeanConfig(String configType, String configName, String targetName, String extensions,
                         String itemUrl, String realUrl) {
        super(configType, configName, targetName, extensions);
        this.itemUrl = itemUrl;
        this.realUrl = realUrl;
    }

    @VMP_Protected
    public String getItemUrl() {
        return itemUrl;
    }

    @VMP_Protected
    public String getRealUrl() {
        return realUrl;
    }
}
