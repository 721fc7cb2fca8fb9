/*
 * Parses a search reply that VideoSearcher has already fetched and adds one RedBeanMatchTask per
 * result. The reply and its RedBeanConfig arrive together in a WebCodeSuccessMessage, with the
 * config as its extra. eventStart does all the work, and the two code callbacks stay empty. On
 * every outcome it signals onOneConfigSearchFinish and then calls onDestroy.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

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

public class RedBeanSearcher extends SearchEventThread {

    private static final String TAG = "RedBeanSearcher";
    private final WebCodeSuccessMessage webCodeSuccessMessage;
    private final VideoSearcher videoSearcher;
    private final RedBeanConfig redBeanConfig;

    public RedBeanSearcher(WebCodeSuccessMessage webCodeSuccessMessage, VideoSearcher videoSearcher) {
        super(videoSearcher, (SearchConfig) webCodeSuccessMessage.getExtra());
        // The extra must be a RedBeanConfig; any other SearchConfig type makes this cast throw in
        // the constructor.
        redBeanConfig = (RedBeanConfig) webCodeSuccessMessage.getExtra();
        this.webCodeSuccessMessage = webCodeSuccessMessage;
        this.videoSearcher = videoSearcher;
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // 搜索结果已由 VideoSearcher 取得：{"code":0,"data":RSA 分段加密的结果}
        try {
            JSONObject json = new JSONObject(webCodeSuccessMessage.getCode());
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            JSONArray list = new JSONObject(RedBeanTool.decryptLongRSA(json.getString("data"))).getJSONArray("list");
            // An empty list adds nothing but still counts as a finished search.
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                RedBeanMatchTask task = new RedBeanMatchTask(redBeanConfig.getTargetType(), item.optString("type"), redBeanConfig.getTargetYear(), item.optString("year"),
                        redBeanConfig.getTargetName(), item.optString("name"), item.optString("pic"), item.optString("state"), redBeanConfig.getMinusWord(), item.optString("id"));
                // Set before the task is handed on, because RedBeanGetItem looks up its config by
                // this name.
                task.setShowSourceName(redBeanConfig.getConfigName());
                videoSearcher.onAddOneVideo(task);
            }
        } catch (Exception e) {
            // For example, a reply with code 1 and msg "busy" shows the config name, a full-width
            // colon and "busy". Tasks added before the error stay added.
            toast(redBeanConfig.getConfigName() + "：" + e.getMessage());
        }
        videoSearcher.onOneConfigSearchFinish();
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage codeFailureMessage) {
        // 此搜索器不再发起请求
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage codeSuccessMessage) {
        // 此搜索器不再发起请求
    }
}
