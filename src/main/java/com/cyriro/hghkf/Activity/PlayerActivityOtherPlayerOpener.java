/*
 * Opens the playing video in another app in three steps: onClick reads the play link and title on
 * the UI thread, openWith builds an ACTION_VIEW chooser and posts it wrapped in
 * PlayerActivityIntentRunnable, and startIntent launches an intent, showing a tip when no app can
 * take it.
 */
package com.cyriro.hghkf.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 用其他播放器打开正在播放的视频：点击 → 链接和名称 → 选择播放器的 Intent。
 */
class PlayerActivityOtherPlayerOpener {
    final PlayerActivity activity;

    PlayerActivityOtherPlayerOpener(PlayerActivity activity) {
        this.activity = activity;
    }

    void onClick(View view) {
        activity.runOnUiThread(new PlayerActivityOpenWithRunnable(this, activity.getPlayUrl(), activity.getTitleName()));
    }

    void openWith(String url, String title) {
        // With no link there is nothing to open, and returning here keeps Uri.parse from being
        // given null.
        if (url == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.putExtra("title", title);
        activity.runOnUiThread(new PlayerActivityIntentRunnable(this, Intent.createChooser(intent, "选择播放器")));
    }

    void startIntent(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showTip("没有可用的播放器");
        }
    }
}
