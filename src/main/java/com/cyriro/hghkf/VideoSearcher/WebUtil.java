package com.cyriro.hghkf.VideoSearcher;

import android.content.Context;

/**
 * Helpers for the searchers' cached pages.
 */
class WebUtil {
    static String readLocalCacheData(Context context, String cacheName) {
        throw new UnsupportedOperationException("TODO(E2)");
    }

    static String getTagValue(String tag, String html) {
        throw new UnsupportedOperationException("TODO(E2)");
    }

    static String formatUrl(String url) {
        throw new UnsupportedOperationException("TODO(E2)");
    }

}
