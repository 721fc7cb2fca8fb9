/*
 * Fetches the detail page of one Kunyu77 match and turns its play lines into episode items.
 * eventStart finds the config by the task's show source name, appends the encoded video id to the
 * config's item URL and sends it signed through Kunyu77Searcher.signUrl. The reply's data.lines go
 * through VideoSearcher.linesToItems. The result is reported as empty, as a VideoItemData, or as a
 * failure to the listener via the VideoSearcher. Every path ends in onDestroy.
 */
package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.net.Uri;
import android.widget.Toast;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * kunyu77获取item页面
 */
public class Kunyu77GetItem extends EventThread{

    /**
     * Keeps the unsigned URL; this is the value stored in VideoItemData, so it lacks the time and
     * sign parameters.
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
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.kunyu77MatchTask = kunyu77MatchTask;
        this.onGetItemListener = onGetItemListener;
    }

    // Called by Kunyu77GetItemToastRunnable on the UI thread
    @VMP_Protected
    public static void dispatchToast(Kunyu77GetItem kunyu77GetItem, String inText) {
        kunyu77GetItem.onToast(inText);
    }

    @VMP_Protected
    private void onToast(String inText) {
        Toast.makeText(videoSearcher.getContext(), inText, Toast.LENGTH_SHORT).show();
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // The cast relies on the show source name naming a Kunyu77Config; Kunyu77Searcher sets
        // that name from its own config's name.
        Kunyu77Config config = (Kunyu77Config) videoSearcher.getSearchConfig(kunyu77MatchTask.getShowSourceName());
        // Uri.encode escapes the id, so characters such as & or spaces cannot break the query.
        urlForNativesCode = config.getItemUrl() + Uri.encode(kunyu77MatchTask.getVideoId());
        webCodeGetter.getWebCode(Kunyu77Searcher.signUrl(urlForNativesCode));
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        videoSearcher.onFailure(onGetItemListener, failureMessage.getError());
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        // The config is looked up again here instead of being kept from eventStart.
        Kunyu77Config config = (Kunyu77Config) videoSearcher.getSearchConfig(kunyu77MatchTask.getShowSourceName());
        try {
            JSONObject json = new JSONObject(successMessage.getCode());
            // A missing code reads as -1, so only an explicit 0 passes; anything else becomes an
            // exception handled below.
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            // 多条线路时剧集名前加 "源[线路名]-"
            JSONArray lines = json.getJSONObject("data").getJSONArray("lines");
            LinkedHashMap<String, String> items = VideoSearcher.linesToItems(lines);
            // A reply whose lines yield no items is reported as empty, not as a success with an
            // empty map.
            if (items.isEmpty()) {
                videoSearcher.onEmpty(onGetItemListener);
            } else {
                videoSearcher.onSuccess(onGetItemListener, new VideoItemData(urlForNativesCode, config.getConfigType(), kunyu77MatchTask.getShowSourceName(), items, config.getExtensions()));
            }
        } catch (Exception e) {
            // Bad JSON, a missing data or lines field and a non-zero code all end up here.
            videoSearcher.onFailure(onGetItemListener, e);
        }
        onDestroy();
    }

    /**
     * 吐司
     * @param inText 输入文本
     */
    @VMP_Protected
    public void toast(String inText) {
        // Toast must be shown on the UI thread, so the work is posted to the activity; the
        // runnable calls back through dispatchToast.
        videoSearcher.getActivity().runOnUiThread(new Kunyu77GetItemToastRunnable(this, inText));
    }
}
