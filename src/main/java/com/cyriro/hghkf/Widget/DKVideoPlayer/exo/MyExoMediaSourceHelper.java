package com.cyriro.hghkf.Widget.DKVideoPlayer.exo;

import android.content.Context;

/**
 * Builds ExoPlayer media sources for a URL with its headers: HLS for m3u8, progressive otherwise.
 */
public class MyExoMediaSourceHelper {
    private static MyExoMediaSourceHelper instance;

    private MyExoMediaSourceHelper(Context context) {
    }

    public static synchronized MyExoMediaSourceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MyExoMediaSourceHelper(context.getApplicationContext());
        }
        return instance;
    }
}
