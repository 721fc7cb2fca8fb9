package com.cyriro.hghkf.VideoSearcher.WebPage;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Match task for the web-page source. It adds the parent page and the original search URL or id.
 */
public class WebPageMatchTask extends VideoMatchTask {
    private String parentUrl;
    private final String searchUrlOrId;
    /**
     * Not set by the constructor, so it starts null, unlike the nine values passed to the
     * base class.
     */
    private String showSourceName;


    /**
     * findState and minusWord go to the base class. parentUrl and searchUrlOrId are kept
     * here.
     */
    public WebPageMatchTask(
            String targetType,
            String findType,
            String targetYear,
            String findYear,
            String targetName,
            String findName,
            String findPicture,
            String findState,
            String minusWord,
            String parentUrl,
            String searchUrlOrId
    ) {
        super(targetType, findType, targetYear, findYear, targetName, findName, findPicture, findState, minusWord);
        this.parentUrl = parentUrl;
        // searchUrlOrId is final. parentUrl can still be replaced through setParentUrl.
        this.searchUrlOrId = searchUrlOrId;
    }

    @VMP_Protected
    public String getParentUrl() {
        return parentUrl;
    }

    @VMP_Protected
    public String getSearchUrlOrId() {
        return searchUrlOrId;
    }


    @VMP_Protected
    @Override
    public String getShowSourceName() {
        // WebPageGetItem looks up its WebPageConfig with this value.
        return showSourceName;
    }

    @VMP_Protected
    public void setParentUrl(String parentUrl) {
        this.parentUrl = parentUrl;
    }

    @Override
    @VMP_Protected
    public void setShowSourceName(String showSourceName) {
        this.showSourceName = showSourceName;
    }
}
