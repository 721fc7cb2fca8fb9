package com.cyriro.hghkf.Service;

import com.cyriro.hghkf.VideoTypeGetter.OnVideoTypeListener;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeOut;

import ekan.pro;

import java.util.Map;

import unnamed.VMP_Protected;

/**
 * Holds the request details so they are still available once the video type lookup reports back
 * asynchronously.
 */
class DownloadBinderTypeListener implements OnVideoTypeListener {
    final DownloadService.DownloadBinder binder;
    final Map header;
    final String item;
    final String name;
    /**
     * Records whether the download should begin once the type is known.
     */
    final boolean startDownload;
    final String source;

    DownloadBinderTypeListener(DownloadService.DownloadBinder binder, boolean startDownload, String name, String source, String item, Map header) {
        this.binder = binder;
        this.startDownload = startDownload;
        this.name = name;
        this.source = source;
        this.item = item;
        this.header = header;
    }

    /**
     * Called with the detected type; the stored fields complete the task request.
     */
    @Override
    @VMP_Protected
    public void onSuccess(VideoTypeOut videoTypeOut) {
        pro.VmVoid(3998, new Object[]{this, videoTypeOut});
    }

    @Override
    @VMP_Protected
    public void onFailure(String str) {
        pro.VmVoid(3997, new Object[]{this, str});
    }
}
