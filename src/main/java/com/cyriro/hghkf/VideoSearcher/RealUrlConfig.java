/*
 * Search config with added settings for resolving an episode page to its playable address.
 * realTrigger decides which URLs need resolving, and getState picks the method from which regexes
 * are present. The regex getters parse their strings through FinalRegexAndCoder on every call, so
 * they return a new object each time and null when unset.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

public class RealUrlConfig extends SearchConfig
{
    private final String realTrigger;
    private final String realUrl;
    private final String realUrlRegex;
    private final String realApiRegex;
    private final String realExtensionsRegex;
    private final String finalUrl;

    public RealUrlConfig (String realUrlRegex, String realApiRegex,
                          String realExtensionsRegex, String finalUrl)
    {
        // Short form: no type, name or target, extensions "undetermined", trigger "all" so every
        // URL is resolved, and an empty realUrl.
        this(null, null, null, "undetermined", "all",
                "", realUrlRegex, realApiRegex, realExtensionsRegex, finalUrl);
    }

    public RealUrlConfig(String configType, String configName, String targetName, String extensions, String realTrigger,
                         String realUrl, String realUrlRegex, String realApiRegex,
                         String realExtensionsRegex, String finalUrl)
    {
        super(configType, configName, targetName, extensions);
        this.realTrigger = realTrigger;
        this.realUrl = realUrl;
        this.realUrlRegex = realUrlRegex;
        this.realApiRegex = realApiRegex;
        this.realExtensionsRegex = realExtensionsRegex;
        this.finalUrl = finalUrl;
    }

    @VMP_Protected
    public String getFinalUrl() {
        return finalUrl;
    }

    @VMP_Protected
    public FinalRegexAndCoder getRealApiRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(realApiRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getRealExtensionsRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(realExtensionsRegex);
    }

    @VMP_Protected
    public String getRealTrigger() {
        return realTrigger;
    }

    @VMP_Protected
    public String getRealUrl() {
        return realUrl;
    }

    @VMP_Protected
    public FinalRegexAndCoder getRealUrlRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(realUrlRegex);
    }

    /**
     * 解析方式：0 取页面跳转后的地址，1 用正则从页面取地址，2 先从页面取接口再取地址
     */
    public int getState() {
        // The api regex wins: with both regexes set the state is 2, and with neither it is 0.
        return realApiRegex != null && !realApiRegex.isEmpty() ? 2 : realUrlRegex != null && !realUrlRegex.isEmpty() ? 1 : 0;
    }

    public String getExpandScript() {
        // Delegates to the inherited getSniffJavaScript.
        return getSniffJavaScript();
    }

    /**
     * 剧集地址是否需要解析：realTrigger 为 all 时全部解析，为空时都不解析，否则按正则匹配
     */
    public boolean findMatchesRegex(String url) {
        if (realTrigger == null || realTrigger.isEmpty() || url == null) {
            return false;
        }
        // realTrigger is compiled on each call and only needs to occur somewhere in the URL, e.g.
        // "\.html" matches "/play/1.html".
        return realTrigger.equals("all") || java.util.regex.Pattern.compile(realTrigger).matcher(url).find();
    }
}
