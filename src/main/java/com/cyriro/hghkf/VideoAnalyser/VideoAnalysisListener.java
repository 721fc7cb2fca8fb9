package com.cyriro.hghkf.VideoAnalyser;

public interface VideoAnalysisListener {
    void sniffOut(VideoAnalysisOut videoAnalysisOut);

    void onOneTaskLoadFinish();

    void onReceivedError(String msg);
}
