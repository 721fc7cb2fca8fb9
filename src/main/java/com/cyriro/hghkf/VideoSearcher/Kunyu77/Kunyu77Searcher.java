package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import com.cyriro.hghkf.VideoSearcher.OnSourceEventListener;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * kunYu系列
 */
public class Kunyu77Searcher extends SearchEventThread {

    private static final String TAG = "Kunyu77Searcher";

    private String urlForNativesCode;
    private WebCodeGetter webCodeGetter;
    private final Kunyu77Config kunyu77Config;
    /**
     * 调用者
     */
    private final VideoSearcher videoSearcher;
    private final OnSourceEventListener onSourceEventListener;
    private final boolean isFirstConfig;

    /**
     * Starts as null. The static block below runs before any instance exists.
     */
    private static final String[][] Kunyu77Types = null;

    static {
        // Runs once, when the class is initialized, before the first constructor call.
        pro.VmVoid(873, null);
    }

    public Kunyu77Searcher(Kunyu77Config kunyu77Config,
                       VideoSearcher videoSearcher,
                       boolean isFirstConfig) {
        // The caller and config go to SearchEventThread as well as into this class's own fields.
        super(videoSearcher, kunyu77Config);
        this.kunyu77Config = kunyu77Config;
        this.videoSearcher = videoSearcher;
        // The caller also serves as the source event listener, so VideoSearcher must implement
        // OnSourceEventListener, and both fields hold the same object.
        onSourceEventListener = videoSearcher;
        this.isFirstConfig = isFirstConfig;
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(874, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        pro.VmVoid(875, new Object[]{this, failureMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        pro.VmVoid(876, new Object[]{this, successMessage});
    }

}
