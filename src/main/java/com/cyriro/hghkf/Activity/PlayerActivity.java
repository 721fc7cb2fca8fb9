package com.cyriro.hghkf.Activity;

/**
 * The player screen. Openers start it with these extras.
 */
public class PlayerActivity extends BaseActivity {
    /** String: the address to play (a media file, or a page that the parse APIs resolve). */
    public static final String EXTRA_URL = "url";
    /** String: the video's name; the saved position and skip times are kept under it. */
    public static final String EXTRA_TITLE = "title";
    /** String: the episode being played, shown after the name and handed back on "next". */
    public static final String EXTRA_ITEM = "item";
    /** HashMap<String, String>: request headers for the media. */
    public static final String EXTRA_HEADERS = "headers";
    /** String: the opener's classId; next episode and the episode menu go to it. Null: none. */
    public static final String EXTRA_FROM = "from";
    /** String: one of the PLAY_TYPE_ values. */
    public static final String EXTRA_PLAY_TYPE = "playType";
    public static final String PLAY_TYPE_DIRECT = "direct";
    public static final String PLAY_TYPE_ANALYSIS = "analysis";
    public static final String PLAY_TYPE_LIVE = "live";
    public static final String PLAY_TYPE_LOCAL = "local";

    /** Posted when the small window (picture-in-picture) ends. */
    public static class ExitPIPCallBack {
    }
}
