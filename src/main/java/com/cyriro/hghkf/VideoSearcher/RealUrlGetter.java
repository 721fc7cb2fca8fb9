package com.cyriro.hghkf.VideoSearcher;

import android.app.Activity;

import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import unnamed.VMP_Protected;

/**
 * Resolves the real address for one RealUrlConfig and reports start, success and failure to the
 * listener, always on the UI thread.
 */
public class RealUrlGetter extends EventThread {

    private final RealUrlConfig realUrlConfig;
    private final String finalForGetUrl;
    private final OnRealUrlEventListener onRealUrlEventListener;
    private final Activity activity;

    public RealUrlGetter(Activity activity, RealUrlConfig realUrlConfig, String finalForGetUrl, OnRealUrlEventListener onRealUrlEventListener) {
        super(activity);
        this.activity = activity;
        this.realUrlConfig = realUrlConfig;
        this.finalForGetUrl = finalForGetUrl;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }


    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        int state = realUrlConfig.getState();
        activity.runOnUiThread(() -> onRealUrlEventListener.onStart(state));

        // The expand script is added only when the page URL matches the config's regex; other
        // pages load without it.
        if (realUrlConfig.findMatchesRegex(webCodeGetter.getWebUrl())) {
            webCodeGetter.addJavaScript(realUrlConfig.getExpandScript());
        }
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        onFailure(failureMessage.getError());
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        onSuccess(successMessage.getFinalUrl(),successMessage.getUserData());
    }

    @VMP_Protected
    public void onSuccess(String realUrl,Object data) {
        //执行成功，在获取真实地址之后再删除历史访问记录
        getWebCodeGetter().removeHistory();

        // The callback is posted to the UI thread because this method is reached from the getter's
        // callbacks, not from the UI.
        activity.runOnUiThread(() -> onRealUrlEventListener.onSuccess(realUrl,data));
    }

    @VMP_Protected
    public void onFailure(Exception exception) {
        activity.runOnUiThread(() -> onRealUrlEventListener.onFailure(exception));
    }

}
