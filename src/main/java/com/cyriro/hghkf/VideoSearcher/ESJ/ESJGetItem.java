/*
 * Fetches the episode list for one ESJ match. The constructor looks up the source's ESJConfig by
 * the task's show source name. eventStart sends a signed detail request built from ESJTool's
 * shared userId and userToken. getCodeSuccess decrypts the reply, flattens every line's episode
 * string into an ordered name-to-URL map, and reports empty, success or failure to the
 * VideoSearcher before destroying the thread. toast() posts an ESJGetItemToastTask to the UI
 * thread, which comes back through dispatchToast to toastOnMain.
 */
package com.cyriro.hghkf.VideoSearcher.ESJ;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.widget.Toast;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class ESJGetItem extends EventThread {
    private static final String TAG = "OatmealGetItem";
    private final ESJMatchTask matchTask;
    private final ESJConfig esjConfig;
    private VideoSearcher videoSearcher;
    private final OnGetItemListener onGetItemListener;

    public ESJGetItem(VideoSearcher videoSearcher, ESJMatchTask matchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.matchTask = matchTask;
        this.onGetItemListener = onGetItemListener;
        String showSourceName = matchTask.getShowSourceName();
        // The cast throws ClassCastException if the config registered under this name is not an
        // ESJConfig, so the task's show source name must be set before this constructor runs.
        esjConfig = (ESJConfig) videoSearcher.getSearchConfig(showSourceName);
    }

    @VMP_Protected
    public static void dispatchToast(ESJGetItem getItem, String text) {
        getItem.toastOnMain(text);
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // One seconds value serves as the t parameter, as part of the signature and as part of the
        // decrypt password; all three must agree.
        String time = String.valueOf(ESJTool.toSeconds(System.currentTimeMillis()));
        String id = String.valueOf(matchTask.getVideoId());
        // The token is read once, so the signature and the decrypt password in getCodeSuccess use
        // the same token even if a login replaces ESJTool.userToken in between.
        String token = ESJTool.userToken;
        // token + time is sent along as the request's extra. getCodeSuccess reads getExtra() back
        // as the password suffix, so a change here must match the decode call below.
        webCodeGetter.getWebCode(esjConfig.getHost() + "detail?id=" + id + "&u=" + ESJTool.userId + "&t=" + time
                + "&sign=" + ESJTool.sign(id, time, token), 0, token + time);
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        // 剧集串形如 "第1集$地址#第2集$地址"
        try {
            JSONObject json = new JSONObject(webCodeSuccessMessage.getCode());
            // A missing code reads as -1, so any reply without code 0 becomes an exception
            // carrying the server's msg and ends in onFailure.
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            // The password is "" + extra, that is token + time. ESJTool.decode takes the first 16
            // hex chars of its md5 as the AES key.
            JSONArray lines = new JSONObject(ESJTool.decode(json.getString("data"), "", (String) webCodeSuccessMessage.getExtra())).getJSONArray("lines");
            LinkedHashMap<String, String> items = new LinkedHashMap<>();
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                for (String episode : VideoSearcher.mySplit(line.optString("urls"), "#")) {
                    // The name is the text before the first '$'. An episode with no '$' gets
                    // indexOf -1, clamped to 0, so its name is empty.
                    String name = VideoSearcher.optimizeItemName(episode.substring(0, Math.max(episode.indexOf('$'), 0)));
                    // With more than one line, keys get the line's name as a prefix, so equal
                    // episode names from different lines stay apart. A duplicate key keeps its
                    // first position but takes the later URL. With no '$' the whole episode string
                    // becomes the URL.
                    items.put(lines.length() > 1 ? "源[" + line.optString("name") + "]-" + name : name, ESJTool.substringAfter(episode, "$"));
                }
            }
            if (items.isEmpty()) {
                videoSearcher.onEmpty(onGetItemListener);
            } else {
                // The page URL handed on is the bare detail address, without the u, t and sign
                // parameters of the real request.
                videoSearcher.onSuccess(onGetItemListener, new VideoItemData(esjConfig.getHost() + "detail?id=" + matchTask.getVideoId(),
                        esjConfig.getConfigType(), matchTask.getShowSourceName(), items, esjConfig.getExtensions()));
            }
        } catch (Exception e) {
            videoSearcher.onFailure(onGetItemListener, e);
        }
        // Runs after success, empty and caught failure alike, so the thread is torn down once per
        // reply.
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        videoSearcher.onFailure(onGetItemListener, webCodeFailureMessage.getError());
        onDestroy();
    }

    @VMP_Protected
    public void toast(String str) {
        // Toasts must be shown on the UI thread, so the message is wrapped in a Runnable and
        // posted there.
        videoSearcher.getActivity().runOnUiThread(new ESJGetItemToastTask(this, str));
    }

    @VMP_Protected
    private void toastOnMain(String str) {
        Toast.makeText(videoSearcher.getContext(), str, Toast.LENGTH_SHORT).show();
    }

}
