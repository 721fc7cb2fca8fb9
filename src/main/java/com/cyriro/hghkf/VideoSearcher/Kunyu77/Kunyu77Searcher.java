/*
 * Runs one Kunyu77 search for a config. It builds the search URL from the configured template and
 * the encoded search word, signs it with signUrl and sends it. Each entry of data.list in the JSON
 * reply becomes a Kunyu77MatchTask, with its raw type mapped through kunyu77Types by
 * VideoSearcher.getVideoType. Tasks and the final finish signal go to the VideoSearcher through
 * its OnSourceEventListener side, after which the thread destroys itself. signUrl is also used by
 * Kunyu77GetItem and Kunyu77RealUrl for their requests.
 */
package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import com.cyriro.hghkf.VideoSearcher.OnSourceEventListener;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.net.Uri;
import com.cyriro.hghkf.VideoSearcher.Pitaya.PitayaTool;
import okhttp3.HttpUrl;
import org.json.JSONArray;
import org.json.JSONObject;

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
    /**
     * The same object as videoSearcher, held through the listener interface; all results and
     * finish signals go through this reference.
     */
    private final OnSourceEventListener onSourceEventListener;
    private final boolean isFirstConfig;

    /**
     * Rows have different lengths; the whole table is handed to VideoSearcher.getVideoType
     * together with each item's raw type.
     */
    private static final String[][] kunyu77Types = {{"动漫", "动漫", "动画"}, {"综艺", "综艺"}, {"电影", "电影", "片"}, {"剧集", "剧"}};

    static {
        // Runs once, when the class is initialized, before the first constructor call.
        // 类型对照表已在声明处给出
    }

    public Kunyu77Searcher(Kunyu77Config kunyu77Config,
                       VideoSearcher videoSearcher,
                       boolean isFirstConfig) {
        super(videoSearcher, kunyu77Config);
        this.kunyu77Config = kunyu77Config;
        this.videoSearcher = videoSearcher;
        onSourceEventListener = videoSearcher;
        this.isFirstConfig = isFirstConfig;
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        this.webCodeGetter = webCodeGetter;
        // 搜索网址里有 {word} 时填入搜索词，否则接在末尾
        String searchUrl = kunyu77Config.getSearchUrl();
        String word = Uri.encode(kunyu77Config.getSearchWord());
        urlForNativesCode = searchUrl.contains("{word}") ? searchUrl.replace("{word}", word) : searchUrl + word;
        webCodeGetter.getWebCode(signUrl(urlForNativesCode));
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        // Network failures toast only for the first config, but the finish signal is still sent so
        // the caller learns this source is done.
        if (isFirstConfig) {
            toast(kunyu77Config.getConfigName() + "搜索失败");
        }
        onSourceEventListener.onOneConfigSearchFinish();
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        try {
            JSONObject json = new JSONObject(successMessage.getCode());
            // A missing code reads as -1, so only an explicit 0 is accepted; otherwise msg becomes
            // the toast text below.
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            JSONArray list = json.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // Unlike Kuaikan, the item's type is normalised through kunyu77Types before
                // matching; the other fields pass through optString, so missing ones become empty
                // strings.
                Kunyu77MatchTask task = new Kunyu77MatchTask(kunyu77Config.getTargetType(), VideoSearcher.getVideoType(item.optString("type"), kunyu77Types),
                        kunyu77Config.getTargetYear(), item.optString("year"), kunyu77Config.getTargetName(), item.optString("name"),
                        item.optString("pic"), item.optString("state"), kunyu77Config.getMinusWord(), item.optString("id"));
                task.setShowSourceName(kunyu77Config.getConfigName());
                onSourceEventListener.onAddOneVideo(task);
            }
        } catch (Exception e) {
            toast(kunyu77Config.getConfigName() + "：" + e.getMessage());
        }
        // Runs after both a good parse and a caught exception, so each search reports its finish
        // exactly once.
        onSourceEventListener.onOneConfigSearchFinish();
        onDestroy();
    }

    /**
     * 给请求网址签名：加上秒级时间 time，再加上 sign = md5(按顺序的 "名=值&" 串)
     */
    static String signUrl(String url) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL. time is appended after
        // any existing parameters.
        HttpUrl httpUrl = HttpUrl.get(url).newBuilder()
                .addQueryParameter("time", String.valueOf(System.currentTimeMillis() / 1000)).build();
        StringBuilder text = new StringBuilder();
        // Each name=value pair, time included, is followed by '&', the last one too. For example,
        // "?id=5" at time T gives "id=5&time=T&". The decoded names and values are used.
        for (int i = 0; i < httpUrl.querySize(); i++) {
            text.append(httpUrl.queryParameterName(i)).append('=').append(httpUrl.queryParameterValue(i)).append('&');
        }
        // sign is added after the text is built, so it is never part of its own input.
        return httpUrl.newBuilder().addQueryParameter("sign", PitayaTool.md5(text.toString())).build().toString();
    }

}
