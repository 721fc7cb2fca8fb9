/*
 * Keeps the searchers' page cache as files named "search_" plus a cache name in the app cache
 * directory. It also offers two string helpers: one pulls a tagged value out of cached text, the
 * other tidies scraped urls.
 */
package com.cyriro.hghkf.VideoSearcher;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Helpers for the searchers' cached pages: each cache file holds its page address as
 * &lt;url&gt;…&lt;/url&gt; followed by the page.
 */
class WebUtil {
    /**
     * A missing file and a read error both return "", so callers cannot tell a cache miss from a
     * failure.
     */
    static String readLocalCacheData(Context context, String cacheName) {
        File file = new File(context.getCacheDir(), "search_" + cacheName);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The write replaces any earlier file of the same name. Write errors are dropped, so a failed
     * save only shows up later as a cache miss.
     */
    static void saveLocalCacheData(Context context, String cacheName, String url, String html) {
        try {
            Files.write(new File(context.getCacheDir(), "search_" + cacheName).toPath(),
                    ("<" + SearchEventThread.TAG_HTML + ">" + url + "</" + SearchEventThread.TAG_HTML + ">" + html).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    /**
     * Uses the first opening tag and the first closing tag. Example: tag "a" on "<a>xy</a>" gives
     * start 0; the value starts at 0+1+2=3 and ends at 5, giving "xy". A missing or misplaced tag
     * gives "".
     */
    static String getTagValue(String tag, String html) {
        int start = html.indexOf("<" + tag + ">");
        int end = html.indexOf("</" + tag + ">");
        return start < 0 || end < start ? "" : html.substring(start + tag.length() + 2, end);
    }

    static String formatUrl(String url) {
        return url.trim().replace("&amp;", "&").replace("\\/", "/");
    }

}
