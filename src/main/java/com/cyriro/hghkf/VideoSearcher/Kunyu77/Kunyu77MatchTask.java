package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Match task for one kunyu77 result. It adds a video id and a display source name to
 * VideoMatchTask.
 */
public class Kunyu77MatchTask extends VideoMatchTask {
    /**
     * 视频id
     */
    private String videoId;
    /**
     * 显示源名称
     */
    private String showSourceName;

    /**
     * 匹配任务
     * @param sourceName 源名称
     * @param icoForSource 源图标
     * @param showForSource 源网址
     * @param name 视频名称
     * @param coverUrl 视频封面url
     * @param note 视频备注
     * @param kunYuFlag 视频源flag名称
     * @param item 视频item
     * @param dev 视频dev
     * @param videoId 视频id
     */
    public Kunyu77MatchTask(
            String sourceName,
            String icoForSource,
            String showForSource,
            String name,
            String coverUrl,
            String note,
            String kunYuFlag,
            String item,
            String dev,
            String videoId
    ) {
        // The nine String arguments go to the superclass in this order. Swapping two of them still
        // compiles but fills the wrong fields.
        super(
                sourceName,
                icoForSource,
                showForSource,
                name,
                coverUrl,
                note,
                kunYuFlag,
                item,
                dev
        );
        // showSourceName is not set here, so it starts as null.
        this.videoId = videoId;
    }

    /**
     * 设置显示源名称
     * @param showSourceName 显示源名称
     */
    @Override
    @VMP_Protected
    public void setShowSourceName(String showSourceName) {
        this.showSourceName = showSourceName;
    }

    /**
     * 获取显示源名称
     * @return 显示源名称
     */
    @Override
    @VMP_Protected
    public String getShowSourceName() {
        return showSourceName;
    }

    /**
     * 获取视频Id
     * @return 视频Id
     */
    @VMP_Protected
    public String getVideoId() {
        return videoId;
    }

}
