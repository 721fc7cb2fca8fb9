package com.cyriro.hghkf.Activity;

import android.widget.Toast;

import com.cyriro.hghkf.R;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalyser;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisTask;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.SearchConfig;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The player, item name and item URL are fixed when this listener is built.
 */
@SuppressWarnings("all")
class RealUrlPlayListener implements OnRealUrlEventListener {
    final PresentationActivity outer;
    final PlayerActivity playerActivity;
    final String itemName;
    final String itemUrl;

    RealUrlPlayListener(PresentationActivity outer, PlayerActivity playerActivity, String itemName, String itemUrl) {
        this.outer = outer;
        this.playerActivity = playerActivity;
        this.itemName = itemName;
        this.itemUrl = itemUrl;
    }

    @VMP_Protected
    @Override
    public void onSuccess(String url, Object object) {
        SearchConfig config = PresentationActivity.getCurrentSearchConfig(outer);
        if (PresentationActivity.needSniff(config)) {
            // 取得的是网页：嗅探出视频再播放
            VideoAnalyser videoAnalyser = new VideoAnalyser(outer, outer, outer.findViewById(R.id.presentation_web));
            videoAnalyser.setOnSniffListener(new PlaySniffListener(this, object, videoAnalyser));
            videoAnalyser.sniff(new VideoAnalysisTask(PresentationActivity.getTitleName(outer), PresentationActivity.getNowSource(outer),
                    itemName, url, config.getSniffTargetRegex(), config.getSniffTargetExtensions(), config.getSniffExcludeRegex(),
                    config.getSniffJavaScript(), config.getSniffPlayUrl(), object, config.getWaitTime("sniffWait")));
            return;
        }
        play(url, object);
    }

    @VMP_Protected
    @Override
    public void onFailure(Exception error) {
        PresentationActivity.setNextIng(outer, false);
        String tip = "「" + PresentationActivity.getShowItemName(itemName) + "」的播放地址获取失败：" + error.getMessage();
        if (playerActivity != null && !playerActivity.isFinishing()) {
            playerActivity.showTip(tip);
        } else {
            Toast.makeText(outer, tip, Toast.LENGTH_SHORT).show();
        }
    }

    // 播放真实地址：选集菜单或下一集交给打开它的播放器，否则打开播放器
    void play(String url, Object customData) {
        PresentationActivity.setNextIng(outer, false);
        if (playerActivity == null || playerActivity.isFinishing()) {
            outer.startPlayActivity(url, PresentationActivity.getTitleName(outer), customData);
        } else {
            playerActivity.playNewVideo(outer.getPlayIntent(url, PresentationActivity.getTitleName(outer), customData));
        }
    }
}
