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
     * @param targetType 目标类型
     * @param findType 找到的类型
     * @param targetYear 目标年代
     * @param findYear 找到的年代
     * @param targetName 目标名称
     * @param findName 视频名称
     * @param findPicture 视频封面url
     * @param findState 视频状态
     * @param minusWord 排除词
     * @param videoId 视频id
     */
    public Kunyu77MatchTask(
            String targetType,
            String findType,
            String targetYear,
            String findYear,
            String targetName,
            String findName,
            String findPicture,
            String findState,
            String minusWord,
            String videoId
    ) {
        // The nine String arguments go to the superclass in this order. Swapping two of them still
        // compiles but fills the wrong fields.
        super(
                targetType,
                findType,
                targetYear,
                findYear,
                targetName,
                findName,
                findPicture,
                findState,
                minusWord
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
