/*
 * Fetches the detail of one matched video and turns its episode lines into a RedBeanItemData.
 * eventStart requests itemUrl plus the encoded video id, and the EventThread base then calls
 * getCodeSuccess or getCodeFailure. Each path reports once to the VideoSearcher, through
 * onSuccess, onEmpty or onFailure, and then calls onDestroy.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.net.Uri;
import android.widget.Toast;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class RedBeanGetItem extends EventThread {

    private static final String TAG = "RedBeanGetItem";

    private final VideoSearcher videoSearcher;
    private final RedBeanMatchTask redBeanMatchTask;
    private final RedBeanConfig redBeanConfig;
    private final OnGetItemListener onGetItemListener;

    public RedBeanGetItem(VideoSearcher videoSearcher, RedBeanMatchTask redBeanMatchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.redBeanMatchTask = redBeanMatchTask;
        this.onGetItemListener = onGetItemListener;
        // The cast requires the config registered under this name to be a RedBeanConfig. The
        // task's show source name must already be set, as RedBeanSearcher does; otherwise the name
        // passed is null.
        redBeanConfig = (RedBeanConfig) videoSearcher.getSearchConfig(redBeanMatchTask.getShowSourceName());
    }

    @VMP_Protected
    public static void postToast(RedBeanGetItem redBeanGetItem, String message) {
        redBeanGetItem.showToast(message);
    }

    @VMP_Protected
    private void showToast(String msg) {
        Toast.makeText(videoSearcher.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // Uri.encode escapes reserved characters so the id cannot break the URL; for example, the
        // id "a b" is sent as "a%20b".
        webCodeGetter.getWebCode(redBeanConfig.getItemUrl() + Uri.encode(redBeanMatchTask.getVideoId()));
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage codeFailureMessage) {
        videoSearcher.onFailure(onGetItemListener, codeFailureMessage.getError());
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage codeSuccessMessage) {
        try {
            JSONObject json = new JSONObject(codeSuccessMessage.getCode());
            // A missing code counts as -1, so any reply without code 0 becomes a failure that
            // carries the server's msg.
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            // 详情里带有本片的播放接口 api，没有时用配置的 realUrl
            JSONObject data = new JSONObject(RedBeanTool.decryptLongRSA(json.getString("data")));
            JSONArray lines = data.getJSONArray("lines");
            LinkedHashMap<String, String> items = VideoSearcher.linesToItems(lines);
            // An empty map from the lines is reported through onEmpty rather than as a failure.
            if (items.isEmpty()) {
                videoSearcher.onEmpty(onGetItemListener);
            } else {
                // itemTargetUrl appends the raw id, so it can differ from the URL that was
                // requested when the id has reserved characters.
                videoSearcher.onSuccess(onGetItemListener, new RedBeanItemData(redBeanConfig.getItemUrl() + redBeanMatchTask.getVideoId(), redBeanConfig.getConfigType(),
                        redBeanMatchTask.getShowSourceName(), items, redBeanConfig.getExtensions(), data.optString("api", redBeanConfig.getRealUrl())));
            }
        } catch (Exception e) {
            // A non-zero code, a JSON error and a decryption error all end here, so the listener
            // sees one failure path.
            videoSearcher.onFailure(onGetItemListener, e);
        }
        // Runs after every outcome and ends this worker once it has reported.
        onDestroy();
    }

    @VMP_Protected
    public void toast(String msg) {
        // toast can be called off the UI thread. The runnable moves Toast creation onto the
        // activity's UI thread, where postToast calls showToast.
        videoSearcher.getActivity().runOnUiThread(new RedBeanToastRunnable(this, msg));
    }

}
