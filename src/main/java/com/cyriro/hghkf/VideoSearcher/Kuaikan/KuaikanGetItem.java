package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

// Bodies of @VMP_Protected methods are executed by the ekan.pro virtual machine.
public class KuaikanGetItem extends EventThread {

    private final OnGetItemListener onGetItemListener;
    private final KuaikanMatchTask kuaikanMatchTask;
    private final VideoSearcher videoSearcher;
    private final KuaikanConfig kuaikanConfig;
    /**
     * Neither field is set by the constructor, so both start null.
     */
    private String urlForNativesCode;
    private WebCodeGetter webCodeGetter;

    /**
     * videoSearcher must be non-null: its context is read in the super call, before any field is
     * assigned.
     */
    public KuaikanGetItem(VideoSearcher videoSearcher, KuaikanMatchTask kuaikanMatchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.kuaikanMatchTask = kuaikanMatchTask;
        this.onGetItemListener = onGetItemListener;
        // The task's show source name must already be set, since it picks the config.
        String showSourceName = kuaikanMatchTask.getShowSourceName();
        // The cast throws ClassCastException if the config registered under that name is not a
        // KuaikanConfig.
        kuaikanConfig = (KuaikanConfig) videoSearcher.getSearchConfig(showSourceName);
    }

    /**
     * Static with the item passed explicitly, taking the same values KuaikanGetItemOaidCallback
     * holds plus the received OAID.
     */
    @VMP_Protected
    public static void lambdaEventStart(KuaikanGetItem getItem, String oaid) {
        pro.VmVoid(1748, new Object[]{getItem, oaid});
    }

    /**
     * Takes the same pair that KuaikanGetItemToastTask holds.
     */
    @VMP_Protected
    public static void lambdaToast(KuaikanGetItem getItem, String text) {
        pro.VmVoid(1749, new Object[]{getItem, text});
    }

    /**
     * The parameter shares its name with the webCodeGetter field.
     */
    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(1752, new Object[]{this, webCodeGetter});
    }

    @VMP_Protected
    private void onEventStart(String oaid){
        pro.VmVoid(1750, new Object[]{this, oaid});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(1754, new Object[]{this, webCodeSuccessMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(1753, new Object[]{this, webCodeFailureMessage});
    }

    @VMP_Protected
    public void toast(String str) {
        pro.VmVoid(1755, new Object[]{this, str});
    }

    @VMP_Protected
    private void onToast(String str) {
        pro.VmVoid(1751, new Object[]{this, str});
    }

}
