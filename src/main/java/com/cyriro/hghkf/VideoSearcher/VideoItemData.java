/*
 * Carries one source's item listing: its target URL, source config type, display name, extensions
 * string and a map of items. All fields are final and set once in the constructor.
 */
package com.cyriro.hghkf.VideoSearcher;

import java.util.LinkedHashMap;

import unnamed.VMP_Protected;

public class VideoItemData {

    private final String itemTargetUrl;
    private final String sourceConfigType;
    private final String showSourceName;
    /**
     * A LinkedHashMap keeps insertion order, so items iterate in the order they were added.
     */
    private final LinkedHashMap<String, String> items;
    private final String extensions;


    public VideoItemData(String itemTargetUrl, String sourceConfigType, String showSourceName, LinkedHashMap<String, String> items, String extensions) {
        this.itemTargetUrl = itemTargetUrl;
        this.sourceConfigType = sourceConfigType;
        this.showSourceName = showSourceName;
        this.items = items;
        this.extensions = extensions;
    }


    @VMP_Protected
    public String getExtensions() {
        return extensions;
    }


    @VMP_Protected
    public String getItemTargetUrl() {
        return itemTargetUrl;
    }


    /**
     * Returns the held map object itself, so changes a caller makes to it are seen by every holder
     * of this instance.
     */
    @VMP_Protected
    public LinkedHashMap<String, String> getItems() {
        return items;
    }


    @VMP_Protected
    public String getShowSourceName() {
        return showSourceName;
    }


    @VMP_Protected
    public String getSourceConfigType() {
        return sourceConfigType;
    }


}
