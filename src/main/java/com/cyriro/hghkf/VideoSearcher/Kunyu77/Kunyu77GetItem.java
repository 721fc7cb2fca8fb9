package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * kunyu77获取item页面
 */
public class Kunyu77GetItem extends EventThread{

    /**
     * The constructor does not set this field, so it starts as null.
     */
    private String urlForNativesCode;
    /** 视频搜索器 */
    private final VideoSearcher videoSearcher;
    /** 匹配任务 */
    private final Kunyu77MatchTask kunyu77MatchTask;
    /** 获取item链接监听器 */
    private final OnGetItemListener onGetItemListener;

    /**
     * kunyu77获取item页面
     * @param videoSearcher 视频搜索器
     * @param kunyu77MatchTask 匹配任务
     * @param onGetItemListener 获取item链接监听器
     */
    public Kunyu77GetItem(VideoSearcher videoSearcher, Kunyu77MatchTask kunyu77MatchTask, OnGetItemListener onGetItemListener) {
        // videoSearcher is used before any field is set, so a null videoSearcher throws
        // NullPointerException here.
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.kunyu77MatchTask = kunyu77MatchTask;
        this.onGetItemListener = onGetItemListener;
    }

    // Bridge used by the generated lambda class; bodies run in the protected VM
    @VMP_Protected
    public static void $r8$lambda$X0AlfifEVoFnIMuqGhmnfndG_QE(Kunyu77GetItem kunyu77GetItem, String inText) {
        pro.VmVoid(3832, new Object[]{kunyu77GetItem, inText});
    }

    @VMP_Protected
    private void _lambda$toast$0(String inText) {
        pro.VmVoid(3833, new Object[]{this, inText});
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(3834, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        pro.VmVoid(3835, new Object[]{this, failureMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        pro.VmVoid(3836, new Object[]{this, successMessage});
    }

    /**
     * 吐司
     * @param inText 输入文本
     */
    @VMP_Protected
    public void toast(String inText) {
        // The text to show goes to pro together with this instance.
        pro.VmVoid(3837, new Object[]{this, inText});
    }
}
