package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * kunyu77源配置
 */
public class Kunyu77Config extends SearchConfig {
    /**
     * 搜索网址
     */
    private final String searchUrl;

    /**
     * 搜索关键词
     */
    private final String searchWord;

    /**
     * 影视源详情页面
     */
    private final String itemUrl;

    /**
     * 为获取真实url使用的网址
     */
    private final String realUrl;

    /**
     * 是否使用真实url
     */
    private final boolean useRealUrl;

    /**
     * kunyu77影视专用源
     * @param configType 源类型
     * @param configName 源名称
     * @param targetName 目标名称
     * @param extensions 扩展
     * @param searchUrl 搜索网址
     * @param searchWord 搜索关键词
     * @param itemUrl 影视源详情页面
     * @param realUrl 获得真实url网址
     * @param useRealUrl 是否使用真实url网址
     */
    public Kunyu77Config(
            String configType,
            String configName,
            String targetName,
            String extensions,
            String searchUrl,
            String searchWord,
            String itemUrl,
            String realUrl,
            boolean useRealUrl
    ) {
        // SearchConfig takes the shared configType, configName, targetName and extensions. The five fields below belong
        // only to this source.
        super(
                configType,
                configName,
                targetName,
                extensions
        );
        this.searchUrl = searchUrl;
        this.searchWord = searchWord;
        this.itemUrl = itemUrl;
        this.realUrl = realUrl;
        // All five fields are final, so this constructor is the only place they are set.
        this.useRealUrl = useRealUrl;
    }

    /**
     * 获取搜索网址
     * @return 搜索网址
     */
    @VMP_Protected
    public String getSearchUrl() {
        return searchUrl;
    }

    /**
     * 获取搜索关键词
     * @return 搜索关键词
     */
    @VMP_Protected
    public String getSearchWord() {
        return searchWord;
    }

    /**
     * 获取影视源详情页面
     * @return 影视源详情页面
     */
    @VMP_Protected
    public String getItemUrl() {
        return itemUrl;
    }

    /**
     * 获取真实链接网址
     * @return 真实链接网址
     */
    @VMP_Protected
    public String getRealUrl() {
        return realUrl;
    }

    /**
     * 是否使用真实链接
     * @return 是否使用真实链接
     */
    @VMP_Protected
    public boolean isUseRealUrl() {
        return useRealUrl;
    }
}
