/*
 * One search hit to be matched. The target fields come from the config, the find fields come from
 * a result item, and the site's video id is the one RedBeanGetItem later requests.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

public class RedBeanMatchTask extends VideoMatchTask {

    private final String videoId;
    /**
     * The constructor does not set this, so it stays null until setShowSourceName runs.
     * RedBeanGetItem uses it to look up its config.
     */
    private String showSourceName;

    public RedBeanMatchTask(String targetType, String findType, String targetYear, String findYear,
                            String targetName, String findName, String findPicture,
                            String findState, String minusWord, String videoId) {
        super(targetType, findType, targetYear, findYear, targetName, findName, findPicture, findState, minusWord);
        this.videoId = videoId;
    }

    @Override
    @VMP_Protected
    public String getShowSourceName() {
        return showSourceName;
    }

    @VMP_Protected
    public String getVideoId() {
        return videoId;
    }

    @Override
    @VMP_Protected
    public void setShowSourceName(String showSourceName) {
        this.showSourceName = showSourceName;
    }
}
