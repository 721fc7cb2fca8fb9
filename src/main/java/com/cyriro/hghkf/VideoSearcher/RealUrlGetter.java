/*
 * Resolves a playable video address by loading a page through the inherited WebCodeGetter,
 * optionally following one API link found in that page, and reporting the outcome to a listener on
 * the UI thread. eventStart chooses the first address to load and may inject an expand script.
 * getCodeSuccess and getCodeFailure receive the page results, and every path they take ends in
 * onSuccess or onFailure. Both of those call onDestroy before notifying the listener, and the
 * listener's onStart is told the config's state before any loading begins.
 */
package com.cyriro.hghkf.VideoSearcher;

import android.app.Activity;

import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import unnamed.VMP_Protected;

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
        String realUrl = realUrlConfig.getRealUrl();
        // When the config has no real URL (null or empty), finalForGetUrl is loaded unchanged;
        // otherwise the real URL is combined with finalForGetUrl through
        // VideoSearcher.configHrefToUrl.
        webCodeGetter.getWebCode(realUrl == null || realUrl.isEmpty() ? finalForGetUrl : VideoSearcher.configHrefToUrl(finalForGetUrl, realUrl));

        // The expand script is added only when the config's regex matches the web URL the getter
        // reports after the load call above.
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
        // 先按接口正则取出接口再请求，然后按地址正则取出播放地址
        FinalRegexAndCoder apiRegex = realUrlConfig.getRealApiRegex();
        // The API step runs only for a result whose id is 0; the follow-up request below passes 1
        // as its second argument.
        String apiUrl = successMessage.getId() == 0 && apiRegex != null ? apiRegex.find(successMessage.getCode()) : null;
        if (apiUrl != null) {
            // The API address may be relative, so it is resolved against the final URL of the page
            // it was found in.
            getWebCodeGetter().getWebCode(VideoSearcher.hrefToUrl(apiUrl, successMessage.getFinalUrl()), 1);
            return;
        }
        FinalRegexAndCoder urlRegex = realUrlConfig.getRealUrlRegex();
        if (urlRegex != null) {
            String found = urlRegex.find(successMessage.getCode());
            FinalRegexAndCoder extensionsRegex = realUrlConfig.getRealExtensionsRegex();
            // Fails if the URL regex finds nothing, or if an extensions regex is set and its
            // pattern occurs nowhere in the found address; for example, a pattern "\.m3u8" rejects
            // ".../video.mp4".
            if (found == null || (extensionsRegex != null && !java.util.regex.Pattern.compile(extensionsRegex.getRegex()).matcher(found).find())) {
                onFailure(new Exception("未找到播放地址：" + successMessage.getUrl()));
                return;
            }
            String realUrl = VideoSearcher.hrefToUrl(found, successMessage.getFinalUrl());
            String finalUrl = realUrlConfig.getFinalUrl();
            // When the config's final-URL pattern matches the resolved address,
            // VideoSearcher.getFinalUrl runs on a new thread, and onSuccess is called from that
            // thread with its result.
            if (finalUrl != null && !finalUrl.isEmpty() && java.util.regex.Pattern.compile(finalUrl).matcher(realUrl).find()) {
                // 地址还要跳转，取跳转后的最终地址
                new Thread(() -> onSuccess(VideoSearcher.getFinalUrl(activity, realUrl), successMessage.getUserData())).start();
            } else {
                onSuccess(realUrl, successMessage.getUserData());
            }
            return;
        }
        // With no URL regex configured, the final URL of the loaded page is itself reported as the
        // play address.
        onSuccess(successMessage.getFinalUrl(),successMessage.getUserData());
    }

    @VMP_Protected
    public void onSuccess(String realUrl,Object data) {
        //执行成功，在获取真实地址之后再删除历史访问记录
        getWebCodeGetter().removeHistory();
        // The getter's history is cleared before onDestroy runs. The listener is then called
        // through runOnUiThread, so its callback executes on the UI thread.
        onDestroy();

        activity.runOnUiThread(() -> onRealUrlEventListener.onSuccess(realUrl,data));
    }

    @VMP_Protected
    public void onFailure(Exception exception) {
        // Unlike onSuccess, this path leaves the getter's history in place.
        onDestroy();
        activity.runOnUiThread(() -> onRealUrlEventListener.onFailure(exception));
    }

}
