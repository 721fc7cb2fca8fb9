/*
 * Handles one search result page that VideoSearcher has already fetched; this searcher starts no
 * requests of its own. The message's extra must be a PitayaConfig. eventStart checks the code,
 * stores the server time in SessionClock, decrypts the list with that time and turns each entry
 * into a PitayaMatchTask tagged with the config name. Any error is shown as a toast prefixed by
 * the config name. The searcher is then told that this config is finished, and the thread is
 * destroyed.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class PitayaSearcher extends SearchEventThread {

    private static final String TAG = "HuoLongGuoSearcher";

    private final WebCodeSuccessMessage webCodeSuccessMessage;

    private final VideoSearcher videoSearcher;

    private final PitayaConfig pitayaConfig;

    public PitayaSearcher(WebCodeSuccessMessage webCodeSuccessMessage, VideoSearcher videoSearcher) {
        // The same extra is cast once for the superclass and once for pitayaConfig below, so a
        // non-PitayaConfig extra fails in this constructor.
        super(videoSearcher, (SearchConfig) webCodeSuccessMessage.getExtra());


        this.pitayaConfig = (PitayaConfig) webCodeSuccessMessage.getExtra();
        this.webCodeSuccessMessage = webCodeSuccessMessage;
        this.videoSearcher = videoSearcher;
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // 搜索页已由 VideoSearcher 取得：{"code":0,"time":服务器时间,"data":按时间加密的结果}
        try {
            JSONObject json = new JSONObject(webCodeSuccessMessage.getCode());
            // Only code 0 passes; otherwise the msg text is shown through the toast in the catch.
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            SessionClock.setBaseTime(json.getLong("time"));
            JSONArray list = new JSONObject(PitayaTool.decode(json.getString("data"), json.getString("time"))).getJSONArray("list");
            // Missing fields become empty strings through optString, so only an entry that is not
            // an object stops the loop. Tasks added before that entry stay added.
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                PitayaMatchTask task = new PitayaMatchTask(pitayaConfig.getTargetType(), item.optString("type"), pitayaConfig.getTargetYear(), item.optString("year"),
                        pitayaConfig.getTargetName(), item.optString("name"), item.optString("pic"), item.optString("state"), pitayaConfig.getMinusWord(), item.optString("id"));
                // The config name lets PitayaGetItem find this PitayaConfig again later.
                task.setShowSourceName(pitayaConfig.getConfigName());
                videoSearcher.onAddOneVideo(task);
            }
        } catch (Exception e) {
            toast(pitayaConfig.getConfigName() + "：" + e.getMessage());
        }
        // Reached after both success and error, so each run reports this config as finished once.
        videoSearcher.onOneConfigSearchFinish();
        onDestroy();
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage message) {
        // 此搜索器不再发起请求
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage message) {
        // 此搜索器不再发起请求
    }

}
