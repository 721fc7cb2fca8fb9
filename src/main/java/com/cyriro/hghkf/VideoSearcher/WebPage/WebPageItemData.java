/*
 * Item data for a web-page source that adds the API addresses found on the episode page. The
 * constructor copies them into its own list, and getItemApis returns that list itself.
 */
package com.cyriro.hghkf.VideoSearcher.WebPage;

import com.cyriro.hghkf.VideoSearcher.VideoItemData;

import ekan.pro;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import unnamed.VMP_Protected;

public class WebPageItemData extends VideoItemData {
    private final LinkedList<String> itemApi = new LinkedList<>();

    public WebPageItemData(
            String itemTargetUrl,
            String sourceConfigType,
            String showSourceName,
            LinkedHashMap<String, String> items,
            String extensions,
            LinkedList<String> api
    ) {
        super(itemTargetUrl, sourceConfigType, showSourceName, items, extensions);
        this.itemApi.addAll(api);
    }

    @VMP_Protected
    public LinkedList<String> getItemApis() {
        return itemApi;
    }
}
