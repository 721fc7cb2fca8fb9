/*
 * Adds to the generic item data the playback API prefix chosen for this item. RedBeanRealUrl
 * appends the encoded episode url or id to it.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.cyriro.hghkf.VideoSearcher.VideoItemData;

import ekan.pro;

import java.util.LinkedHashMap;

import unnamed.VMP_Protected;

public class RedBeanItemData extends VideoItemData {

    private final String apiUrl;

    public RedBeanItemData(String itemTargetUrl, String sourceConfigType, String showSourceName,
                           LinkedHashMap<String, String> items, String extensions, String apiUrl) {
        super(itemTargetUrl, sourceConfigType, showSourceName, items, extensions);
        this.apiUrl = apiUrl;
    }

    @VMP_Protected
    public String getApiUrl() {
        return apiUrl;
    }

}
