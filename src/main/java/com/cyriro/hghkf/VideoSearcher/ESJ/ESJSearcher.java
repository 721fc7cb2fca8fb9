/*
 * Runs one ESJ search for a single config. eventStart makes sure a user id exists, starting an
 * ESJLogin and waiting on ESJTool.class when none is stored. It then signs the config's search URL
 * and sends it. getCodeSuccess decrypts the result list and hands each hit to the listener as an
 * ESJMatchTask. Every exit path calls onOneConfigSearchFinish, then onDestroy.
 */
package com.cyriro.hghkf.VideoSearcher.ESJ;

import com.cyriro.hghkf.VideoSearcher.OnSourceEventListener;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import okhttp3.HttpUrl;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class ESJSearcher extends SearchEventThread {

    private static final String TAG = "FeiYuSearcher";
    private final ESJConfig esjConfig;
    private final VideoSearcher videoSearcher;
    private final OnSourceEventListener onSourceEventListener;


    public ESJSearcher(ESJConfig esjConfig, VideoSearcher videoSearcher) {
        super(videoSearcher, esjConfig);
        this.videoSearcher = videoSearcher;
        this.esjConfig = esjConfig;
        this.onSourceEventListener = videoSearcher;
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // 用户 id 和令牌只申请一次：存在 sourceData 里，以后直接读出来用
        ESJTool.host = esjConfig.getHost();
        // Constructing the login reloads the saved id and token into ESJTool, so the check below
        // sees a stored login.
        ESJLogin login = new ESJLogin(videoSearcher.getContext());
        if (ESJTool.userId == 0) {
            login.start();
            synchronized (ESJTool.class) {
                try {
                    // Rechecked under the lock: if the login finished and notified before this
                    // thread got the lock, waiting would only burn the full 15 seconds.
                    if (ESJTool.userId == 0) {
                        // Wakes on notify, timeout or spuriously with no loop; the userId check
                        // below decides the outcome in every case.
                        ESJTool.class.wait(15000);
                    }
                } catch (InterruptedException ignored) {
                }
            }
        } else {
            // A stored id makes the request unnecessary, so the unused login thread is torn down.
            login.onDestroy();
        }
        // Still 0 here means the login failed or did not answer within 15 seconds.
        if (ESJTool.userId == 0) {
            toast(esjConfig.getConfigName() + "登录失败");
            onSourceEventListener.onOneConfigSearchFinish();
            onDestroy();
            return;
        }
        String time = String.valueOf(ESJTool.toSeconds(System.currentTimeMillis()));
        // searchWord 是填好搜索词的搜索网址，签名取它各参数的值
        String url = esjConfig.getSearchWord();
        // Parsed only to read the query values in order; the URL sent below is the original
        // string.
        HttpUrl httpUrl = HttpUrl.get(url);
        StringBuilder values = new StringBuilder();
        // Values are joined without separators, so "?wd=abc&page=1" contributes "abc1" to the
        // signature.
        for (int i = 0; i < httpUrl.querySize(); i++) {
            values.append(httpUrl.queryParameterValue(i));
        }
        // 回复用签名时的令牌解密：另一个源同时登录会改掉 ESJTool.userToken
        String token = ESJTool.userToken;
        // Adds the parameters with '&' when the URL already has a query and with '?' otherwise.
        webCodeGetter.getWebCode(url + (url.contains("?") ? "&" : "?") + "u=" + ESJTool.userId + "&t=" + time
                + "&sign=" + ESJTool.sign(values.toString(), time, token), 0, token + time);
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        try {
            JSONObject json = new JSONObject(webCodeSuccessMessage.getCode());
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            JSONArray list = new JSONObject(ESJTool.decode(json.getString("data"), "", (String) webCodeSuccessMessage.getExtra())).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // Missing fields become "" through optString, and a missing id becomes 0.
                ESJMatchTask task = new ESJMatchTask(esjConfig.getTargetType(), item.optString("type"), esjConfig.getTargetYear(), item.optString("year"),
                        esjConfig.getTargetName(), item.optString("name"), item.optString("pic"), item.optString("state"), esjConfig.getMinusWord(), item.optInt("id"));
                // Without this, ESJGetItem could not look up the config for the task.
                task.setShowSourceName(esjConfig.getConfigName());
                onSourceEventListener.onAddOneVideo(task);
            }
        } catch (Exception e) {
            // Tasks added before the error stay added; only a toast reports the failure.
            toast(esjConfig.getConfigName() + "：" + e.getMessage());
        }
        onSourceEventListener.onOneConfigSearchFinish();
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        // A network failure ends the search for this config silently, with no toast.
        onSourceEventListener.onOneConfigSearchFinish();
        onDestroy();
    }

}
