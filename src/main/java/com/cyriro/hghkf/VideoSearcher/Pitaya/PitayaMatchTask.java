/*
 * Match candidate built from one search result. It adds two values to the nine that VideoMatchTask
 * keeps: the source's video id, fixed at construction, and a show-source name that can be changed.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

public class PitayaMatchTask extends VideoMatchTask {

    private final String videoId;

    /**
     * This is null until setShowSourceName is called. PitayaSearcher sets it to the config name
     * right after construction, and PitayaGetItem uses it to look that config up again.
     */
    private String showSourceName;

    public PitayaMatchTask(String targetType, String findType, String targetYear, String findYear, String targetName, String findName, String findPicture, String findState, String minusWord, String videoId) {
        super(targetType, findType, targetYear, findYear, targetName, findName, findPicture, findState, minusWord);

        this.videoId = videoId;
    }

    @VMP_Protected
    @Override
    public String getShowSourceName() {
        return showSourceName;
    }

    @VMP_Protected
    @Override
    public void setShowSourceName(String showSourceName) {
        this.showSourceName = showSourceName;
    }

    @VMP_Protected
    public String getVideoId() {
        return videoId;
    }
}
