/*
 * Match task for one sniffer search result. It carries ready-made item data instead of match
 * fields. Only the show name reaches the base class, and every other base argument is null.
 */
package com.cyriro.hghkf.VideoSearcher.Sniffer;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;

import ekan.pro;

import unnamed.VMP_Protected;

public class SnifferVideoMatchTask extends VideoMatchTask {
    private VideoItemData videoItemData;
    public SnifferVideoMatchTask(String showName) {
        super(null,null,null,null,null,showName,null,null,null);
    }

    @VMP_Protected
    public VideoItemData getVideoItemData() {
        return videoItemData;
    }

    @VMP_Protected
    public void setVideoItemData(VideoItemData videoItemData) {
        this.videoItemData = videoItemData;
    }
}
