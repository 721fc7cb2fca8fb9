/*
 * Holds one Kuaikan source's settings: the SearchConfig fields plus searchWord, a search URL with
 * the query filled in, and key, version and okhttpVersion, all fixed at construction.
 * KuaikanTool.headers receives the whole config when Kuaikan requests are built, and getHost gives
 * the directory for detail and play requests.
 */
package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

public class KuaikanConfig extends SearchConfig {
    private final String searchWord;
    private final String key;
    private final String version;
    private final String okhttpVersion;

    public KuaikanConfig(String configType, String configName, String targetName,
                         String extensions, String searchWord, String key, String version, String okhttpVersion) {
        super(configType,configName, targetName, extensions);
        this.searchWord = searchWord;
        this.key = key;
        this.version = version;
        this.okhttpVersion = okhttpVersion;
    }

    @VMP_Protected
    public String getSearchWord() {
        return searchWord;
    }

    @VMP_Protected
    public String getKey() {
        return key;
    }

    @VMP_Protected
    public String getVersion() {
        return version;
    }

    @VMP_Protected
    public String getOkhttpVersion() {
        return okhttpVersion;
    }

    /**
     * 接口目录：searchWord 是填好搜索词的搜索网址，详情、播放地址都在它所在的目录下
     */
    public String getHost() {
        int end = searchWord.indexOf('?');
        // Keeps everything through the last '/' before any '?', so ".../v1/search?wd=x" gives
        // ".../v1/"; with no '/' the result is "".
        return searchWord.substring(0, searchWord.lastIndexOf('/', end < 0 ? searchWord.length() : end) + 1);
    }
}
