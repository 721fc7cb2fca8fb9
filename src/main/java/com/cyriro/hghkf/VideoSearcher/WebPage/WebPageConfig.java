/*
 * Settings for one web-page source. Regexes cut a search result page into blocks and read each
 * result's name, link, picture, type, year and state. Item settings load a result's episode page,
 * optionally jump to another page, split it into groups and read episode names, links and API
 * addresses. The type, name, extension and real-URL values are handed to RealUrlConfig. Regex
 * getters convert the stored string on every call, since nothing is cached, and callers treat a
 * null result as an unset setting.
 */
package com.cyriro.hghkf.VideoSearcher.WebPage;

import com.cyriro.hghkf.VideoSearcher.FinalRegexAndCoder;
import com.cyriro.hghkf.VideoSearcher.RealUrlConfig;

import ekan.pro;

import unnamed.VMP_Protected;

public class WebPageConfig extends RealUrlConfig {
    /**
     * Each match is one block of search results; without it the whole page is a single block.
     */
    private final String searchRangeRegex;
    private final String searchNameRegex;
    private final String searchUrlRegex;
    private final String searchPictureRegex;
    private final String searchTypeRegex;
    private final String searchYearRegex;
    private final String searchStateRegex;
    /**
     * Template for the episode page address. When null or empty, WebPageGetItem uses the result's
     * own link instead; otherwise the result's URL or id is put into it through configHrefToUrl.
     */
    private final String itemUrl;
    /**
     * If it matches on the first episode page, WebPageGetItem loads the found link, formatted with
     * itemSkipUrl, and reads episodes from that page instead.
     */
    private final String itemSkipRegex;
    private final String itemSkipUrl;
    /**
     * Regex given to String.split to divide the episode range into groups; null or empty means one
     * group.
     */
    private final String itemGroupSplit;
    /**
     * "@"-separated 1-based group numbers to keep, such as "1@3"; empty keeps every group that has
     * links.
     */
    private final String itemGroupPick;
    /**
     * Applied to the whole episode page, not the range; matches are resolved against the page URL.
     */
    private final String itemApiRegex;
    /**
     * Also read from each search block when the source type is "Sniffer", together with
     * itemUrlRegex.
     */
    private final String itemNameRegex;
    private final String itemUrlRegex;
    /**
     * Narrows the episode page before it is split; when unset or not matching, the whole page is
     * used.
     */
    private final String itemRangeRegex;


    /**
     * Parameter order differs from field order. itemRangeRegex comes right after itemSkipUrl, and
     * the real-URL settings (realTrigger to finalUrl) come last.
     * Callers must follow this list, not the field list.
     */
    public WebPageConfig(
            String configType,
            String configName,
            String targetName,
            String extensions,
            String searchRangeRegex,
            String searchNameRegex,
            String searchUrlRegex,
            String searchPictureRegex,
            String searchTypeRegex,
            String searchYearRegex,
            String searchStateRegex,
            String itemUrl,
            String itemSkipRegex,
            String itemSkipUrl,
            String itemRangeRegex,
            String itemGroupSplit,
            String itemGroupPick,
            String itemApiRegex,
            String itemNameRegex,
            String itemUrlRegex,
            String realTrigger,
            String realUrl,
            String realUrlRegex,
            String realApiRegex,
            String realExtensionsRegex,
            String finalUrl
    ) {
        // Ten values reach RealUrlConfig; the sixteen search and item settings stay in this class.
        super(configType, configName, targetName, extensions, realTrigger, realUrl, realUrlRegex, realApiRegex, realExtensionsRegex, finalUrl);
        this.searchRangeRegex = searchRangeRegex;
        this.searchNameRegex = searchNameRegex;
        this.searchUrlRegex = searchUrlRegex;
        this.searchPictureRegex = searchPictureRegex;
        this.searchTypeRegex = searchTypeRegex;
        this.searchYearRegex = searchYearRegex;
        this.searchStateRegex = searchStateRegex;
        this.itemUrl = itemUrl;
        this.itemSkipRegex = itemSkipRegex;
        this.itemSkipUrl = itemSkipUrl;
        this.itemGroupSplit = itemGroupSplit;
        this.itemGroupPick = itemGroupPick;
        this.itemApiRegex = itemApiRegex;
        this.itemNameRegex = itemNameRegex;
        this.itemUrlRegex = itemUrlRegex;
        this.itemRangeRegex = itemRangeRegex;
    }

    @VMP_Protected
    public FinalRegexAndCoder getItemApiRegex() {
        // A null return is treated by callers as "no regex configured", giving an empty list of
        // APIs.
        return FinalRegexAndCoder.getFinalRegexAndCoder(itemApiRegex);
    }

    @VMP_Protected
    public String getItemGroupPick() {
        return itemGroupPick;
    }

    @VMP_Protected
    public String getItemGroupSplit() {
        return itemGroupSplit;
    }

    @VMP_Protected
    public FinalRegexAndCoder getItemNameRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(itemNameRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getItemRangeRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(itemRangeRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getItemSkipRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(itemSkipRegex);
    }

    @VMP_Protected
    public String getItemSkipUrl() {
        return itemSkipUrl;
    }

    @VMP_Protected
    public String getItemUrl() {
        return itemUrl;
    }

    @VMP_Protected
    public FinalRegexAndCoder getItemUrlRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(itemUrlRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getSearchNameRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(searchNameRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getSearchPictureRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(searchPictureRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getSearchRangeRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(searchRangeRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getSearchStateRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(searchStateRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getSearchTypeRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(searchTypeRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getSearchUrlRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(searchUrlRegex);
    }

    @VMP_Protected
    public FinalRegexAndCoder getSearchYearRegex() {
        return FinalRegexAndCoder.getFinalRegexAndCoder(searchYearRegex);
    }
}
