package com.cyriro.hghkf.VideoMatcher;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

//视频相似度计算器
// Protected method bodies run in the VMP runtime, selected by numeric id.
public class VideoMatcher
{
    private static final String TAG = "VideoMatcher";

    @VMP_Protected
    public static String getChineseNumber (String s)
    {
        return (String) pro.VmObject(3790, new Object[]{s});
    }

    @VMP_Protected
    public static String getNoSeasonNumber (String s)
    {
        return (String) pro.VmObject(3791, new Object[]{s});
    }

    //批量获得得分
    @VMP_Protected
    public static ArrayList<VideoMatchTask> matchTasks
            (ArrayList<VideoMatchTask> videoMatchTasks, boolean withTypeAndYear, boolean onlyName)
    {
        return (ArrayList<VideoMatchTask>) pro.VmObject(3792, new Object[]{videoMatchTasks, withTypeAndYear, onlyName});
    }

    // 获得得分
    @VMP_Protected
    private static VideoMatchTask matcherVideoTask (VideoMatchTask videoMatchTask, boolean withTypeAndYear, boolean onlyName)
    {
        return (VideoMatchTask) pro.VmObject(3793, new Object[]{videoMatchTask, withTypeAndYear, onlyName});
    }

    // 移除搜索里的干扰数字
    @VMP_Protected
    public static String removeIntegerInterference (String s)
    {
        return (String) pro.VmObject(3794, new Object[]{s});
    }

    // 移除搜索的干扰词汇
    @VMP_Protected
    public static String removeInterference (String s)
    {
        return (String) pro.VmObject(3795, new Object[]{s});
    }

    @VMP_Protected
    public static boolean typeEquals (String targetType, String findType)
    {
        return pro.VmBoolean(3796, new Object[]{targetType, findType});
    }

    @VMP_Protected
    public static boolean yearEquals (String targetYear, String findYear)
    {
        return pro.VmBoolean(3797, new Object[]{targetYear, findYear});
    }

}
