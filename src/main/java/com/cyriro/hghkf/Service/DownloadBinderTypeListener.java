/*
 * Receives the result of a video type lookup and completes a pending addDownloadTask call with it,
 * keeping the request's name, episode, source, header and merge flag until the answer arrives.
 */
package com.cyriro.hghkf.Service;

import com.cyriro.hghkf.VideoTypeGetter.OnVideoTypeListener;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeOut;

import ekan.pro;

import java.util.Map;

import unnamed.VMP_Protected;

class DownloadBinderTypeListener implements OnVideoTypeListener {
    final DownloadService.DownloadBinder binder;
    final Map header;
    final String item;
    final String name;
    /**
     * Carries addDownloadTask's autoMerge (merge the segments when done) through the type lookup.
     */
    final boolean autoMerge;
    final String source;

    DownloadBinderTypeListener(DownloadService.DownloadBinder binder, boolean autoMerge, String name, String source, String item, Map header) {
        this.binder = binder;
        this.autoMerge = autoMerge;
        this.name = name;
        this.source = source;
        this.item = item;
        this.header = header;
    }

    @Override
    @VMP_Protected
    public void onSuccess(VideoTypeOut videoTypeOut) {
        // Passes on the detected type, the resolved target URL and the lookup's response, so
        // putDownloadTask can build the engine from that response.
        binder.addDownloadTask(name, autoMerge, source, item, videoTypeOut.getTargetUrl(), videoTypeOut.getVideoType(), header, videoTypeOut.getResponse());
    }

    @Override
    @VMP_Protected
    public void onFailure(String errorMsg) {
        // Failure only shows a toast; nothing is queued.
        binder.showMessage("「" + name + " " + item + "」无法下载：" + errorMsg);
    }
}
