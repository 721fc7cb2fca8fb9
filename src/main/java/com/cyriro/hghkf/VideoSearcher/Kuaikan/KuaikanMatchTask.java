/*
 * A VideoMatchTask for one Kuaikan search hit. It carries the string id for the detail request and
 * the source name KuaikanGetItem uses to look up its KuaikanConfig.
 */
package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

public class KuaikanMatchTask extends VideoMatchTask {
    /**
     * Kept as text and percent-encoded only when placed into a URL.
     */
    private final String videoId;
    /**
     * Null until setShowSourceName is called; the cast lookup in KuaikanGetItem depends on it.
     */
    private String showSourceName;

    public KuaikanMatchTask(
            String targetType,
            String findType,
            String targetYear,
            String findYear,
            String targetName,
            String findName,
            String findPicture,
            String findState,
            String minusWord,
            String videoId) {
        super(targetType, findType, targetYear, findYear, targetName,
                findName, findPicture, findState, minusWord);
        this.videoId = videoId;
    }

    @Override
    @VMP_Protected
    public String getShowSourceName() {
        return showSourceName;
    }

    @Override
    @VMP_Protected
    public void setShowSourceName(String showSourceName) {
        this.showSourceName = showSourceName;
    }

    @VMP_Protected
    public String getVideoId() {
        return videoId;
    }
}
