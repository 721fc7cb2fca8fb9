package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 快看搜索源
 */
public class KuaikanSearcher extends SearchEventThread {

    /**
     * Log label for this source.
     */
    private static final String TAG = "KuaikanSearcher";

    private final KuaikanConfig kuaikanConfig;
    /**
     * 调用者
     */
    private VideoSearcher videoSearcher;
    private final boolean isFirstConfig;

    /**
     * The same config and caller go to SearchEventThread and into this class's own fields, so both
     * levels share one config object.
     */
    public KuaikanSearcher(KuaikanConfig kuaikanConfig, VideoSearcher videoSearcher, boolean isFirstConfig) {
        super(videoSearcher, kuaikanConfig);
        this.kuaikanConfig = kuaikanConfig;
        this.videoSearcher = videoSearcher;
        this.isFirstConfig = isFirstConfig;
    }

    /**
     * The constructor never sets these two fields, so they start as null.
     */
    private String urlForNativesCode;
    private WebCodeGetter webCodeGetter;

    // Bridge used by the generated lambda class; bodies run in the protected VM
    @VMP_Protected
    public static void $r8$lambda$Lf6aiRlbuUrVhmjjAM0pJ9Crl4M(KuaikanSearcher searcher, WebCodeGetter webCodeGetter, String nativesCode) {
        // Static bridge with the same arguments as _lambda$eventStart$0. Keep the argument order
        // unchanged, because pro receives the values by position in the array.
        pro.VmVoid(864, new Object[]{searcher, webCodeGetter, nativesCode});
    }

    @VMP_Protected
    private void _lambda$eventStart$0(WebCodeGetter webCodeGetter, String nativesCode) {
        pro.VmVoid(865, new Object[]{this, webCodeGetter, nativesCode});
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(866, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        pro.VmVoid(867, new Object[]{this, failureMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        pro.VmVoid(868, new Object[]{this, successMessage});
    }
}
