/*
 * Holds one ESJ source's settings: the fields handed to SearchConfig plus searchWord, a search URL
 * with the query already filled in. ESJSearcher signs and sends that URL, and getHost cuts it down
 * to the directory the login and detail requests are built on.
 */
package com.cyriro.hghkf.VideoSearcher.ESJ;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

public class ESJConfig extends SearchConfig {
    private String searchWord;
    private String searchUrl;

    public ESJConfig(String configType, String configName, String targetName,
                     String extensions, String searchWord) {
        super(configType, configName, targetName, extensions);
        this.searchWord = searchWord;
    }

    @VMP_Protected
    public String getSearchWord() {
        return searchWord;
    }

    /**
     * 接口目录：searchWord 是填好搜索词的搜索网址，登录、详情等地址都在它所在的目录下
     */
    public String getHost() {
        int end = searchWord.indexOf('?');
        // Keeps everything up to and including the last '/' before any '?', so
        // ".../api/search?wd=x" gives ".../api/". A string with no '/' gives "", because
        // lastIndexOf returns -1 and +1 makes the cut at 0.
        return searchWord.substring(0, searchWord.lastIndexOf('/', end < 0 ? searchWord.length() : end) + 1);
    }

}
