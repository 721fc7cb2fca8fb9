/*
 * Receives the video-type probe result, closes the probe's response, and forwards success or
 * failure to PlayerActivity through a runnable posted to the UI thread.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoTypeGetter.OnVideoTypeListener;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeOut;

/**
 * PlayerActivity's VideoTypeGetter listener. VideoTypeGetter calls it on its own thread; the
 * results go to the activity on the UI thread.
 */
class PlayerActivityVideoTypeListener implements OnVideoTypeListener {
    final PlayerActivity activity;

    PlayerActivityVideoTypeListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VideoTypeOut videoTypeOut) {
        //播放器自己请求媒体，探测用的响应不再需要
        if (videoTypeOut.getResponse() != null) videoTypeOut.getResponse().close();
        // Only the VideoTypeOut travels on, and its response is already closed by the time the
        // activity sees it.
        activity.runOnUiThread(new PlayerActivityVideoTypeRunnable(this, videoTypeOut));
    }

    @Override
    public void onFailure(String errorMsg) {
        // The error message is dropped; only the fact of failure reaches the activity.
        activity.runOnUiThread(new PlayerActivityVideoTypeFailureRunnable(this));
    }
}
