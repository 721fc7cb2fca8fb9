/*
 * Search configuration for this source that adds one item URL to the four values SearchConfig
 * keeps. PitayaGetItem appends a video id to that URL to build its item requests.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

public class PitayaConfig extends SearchConfig {

    private final String itemUrl;

    public PitayaConfig(String configType, String configName, String targetName, String extensions, String itemUrl) {
        super(configType, configName, targetName, extensions);

        this.itemUrl = itemUrl;
    }

    @VMP_Protected
    public String getItemUrl() {
        return itemUrl;
    }
}
