/*
 * Runs one video search across many configured sources and then loads the episodes and playable
 * address of a chosen result. startSearch clears the previous run and requests the "searchConfig"
 * JSON. Each source entry becomes a SearchConfig in configMap, and its search then starts in one
 * of three ways: its own EventThread, a cached page passed to searchResultEvent, or a
 * WebCodeGetter download whose result returns through EventBus to onGetWebCodeSuccess or
 * onGetWebCodeFailure. Every source reports through onOneConfigSearchFinish, and the listener
 * hears that the search ended when that count reaches the size of configMap. getVideoItem and
 * getPlayUrl choose a per-source thread from the task or config type, and each call stops the
 * previous thread of its kind. init must run before searching, and onDestroy stops all threads and
 * unregisters from EventBus.
 */
package com.cyriro.hghkf.VideoSearcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.Utils.UrlUtil;
import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoMatcher.VideoMatcher;
import com.cyriro.hghkf.VideoSearcher.ESJ.ESJConfig;
import com.cyriro.hghkf.VideoSearcher.ESJ.ESJGetItem;
import com.cyriro.hghkf.VideoSearcher.ESJ.ESJMatchTask;
import com.cyriro.hghkf.VideoSearcher.ESJ.ESJSearcher;
import com.cyriro.hghkf.VideoSearcher.Kuaikan.KuaikanConfig;
import com.cyriro.hghkf.VideoSearcher.Kuaikan.KuaikanGetItem;
import com.cyriro.hghkf.VideoSearcher.Kuaikan.KuaikanMatchTask;
import com.cyriro.hghkf.VideoSearcher.Kuaikan.KuaikanRealUrl;
import com.cyriro.hghkf.VideoSearcher.Kuaikan.KuaikanSearcher;
import com.cyriro.hghkf.VideoSearcher.Kunyu77.Kunyu77Config;
import com.cyriro.hghkf.VideoSearcher.Kunyu77.Kunyu77GetItem;
import com.cyriro.hghkf.VideoSearcher.Kunyu77.Kunyu77MatchTask;
import com.cyriro.hghkf.VideoSearcher.Kunyu77.Kunyu77RealUrl;
import com.cyriro.hghkf.VideoSearcher.Kunyu77.Kunyu77Searcher;
import com.cyriro.hghkf.VideoSearcher.LiteApple.LiteAppleConfig;
import com.cyriro.hghkf.VideoSearcher.LiteApple.LiteAppleGetItem;
import com.cyriro.hghkf.VideoSearcher.LiteApple.LiteAppleMatchTask;
import com.cyriro.hghkf.VideoSearcher.LiteApple.LiteAppleSearcher;
import com.cyriro.hghkf.VideoSearcher.MacCms.MacCMSMatchTask;
import com.cyriro.hghkf.VideoSearcher.MacCms.MacCmsConfig;
import com.cyriro.hghkf.VideoSearcher.MacCms.MacCmsGetItem;
import com.cyriro.hghkf.VideoSearcher.MacCms.MacCmsSearcher;
import com.cyriro.hghkf.VideoSearcher.Pitaya.PitayaConfig;
import com.cyriro.hghkf.VideoSearcher.Pitaya.PitayaGetItem;
import com.cyriro.hghkf.VideoSearcher.Pitaya.PitayaMatchTask;
import com.cyriro.hghkf.VideoSearcher.Pitaya.PitayaRealUrl;
import com.cyriro.hghkf.VideoSearcher.Pitaya.PitayaSearcher;
import com.cyriro.hghkf.VideoSearcher.Pitaya.PitayaTool;
import com.cyriro.hghkf.VideoSearcher.RedBean.RedBeanConfig;
import com.cyriro.hghkf.VideoSearcher.RedBean.RedBeanGetItem;
import com.cyriro.hghkf.VideoSearcher.RedBean.RedBeanItemData;
import com.cyriro.hghkf.VideoSearcher.RedBean.RedBeanMatchTask;
import com.cyriro.hghkf.VideoSearcher.RedBean.RedBeanRealUrl;
import com.cyriro.hghkf.VideoSearcher.RedBean.RedBeanSearcher;
import com.cyriro.hghkf.VideoSearcher.Sniffer.SnifferVideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.Sniffer.SnifferVideoRealUrl;
import com.cyriro.hghkf.VideoSearcher.WebPage.WebPageConfig;
import com.cyriro.hghkf.VideoSearcher.WebPage.WebPageGetItem;
import com.cyriro.hghkf.VideoSearcher.WebPage.WebPageMatchTask;
import com.cyriro.hghkf.VideoSearcher.WebPage.WebPageSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Searches for videos and reports through the OnSearchListener given at construction. Every method
 * that reports to a listener posts to the UI thread.
 */
public class VideoSearcher implements OnSourceEventListener{
    private static final String TAG = "VideoSearcher";
    /**
     * Request id passed to webCodeGetter.getWebCode for search-page downloads.
     */
    private static final int WEBCODE_ID_SEARCH_RESULT=0;

    private final Activity activity;
    private final OnSearchListener onSearchListener;

    /**
     * Created in init with this searcher as owner, so incoming EventBus messages can be filtered
     * with message.isFrom(this).
     */
    private WebCodeGetter webCodeGetter;
    /**
     * Most recent play-address resolver, stored so the next getPlayUrl with endPlay set, or
     * onDestroy, can stop it.
     */
    private EventThread lastRealUrlGetter;
    /**
     * Most recent episode loader, stopped when getVideoItem starts another one and in onDestroy.
     */
    private EventThread currentGetItemThread;
    /**
     * Set by refreshSubscribeGetter during init, and used to fetch the searchManager and
     * searchConfig JSON.
     */
    private SubscribeGetter subscribeGetter;

    /**
     * Read from the "webCodeUseCache" setting, default false, at construction. When true,
     * getSearchConfig may reuse a stored search page instead of downloading it.
     */
    private boolean webCodeUseCache;
    /**
     * Static, so every VideoSearcher shares one name. The constructors and startSearch(String)
     * overwrite it, and getSearchConfig reads it for each source.
     */
    private static String targetName;
    /**
     * Fallback type and year used by getFinalSearchWord when the name holds no type or year word;
     * matchType and matchYear test these fields.
     */
    private String targetType;
    private String targetYear;
    private String targetState;
    /**
     * When true, onAddOneVideo drops any video that VideoMatcher rejects.
     */
    private final boolean needMatch;

    /**
     * Its "searchWord" object maps an exact name to a replacement search word. While this is null,
     * getFinalSearchWord applies no replacement.
     */
    JSONObject searchManager;
    /**
     * Maps source name to config for the current search. Its size is the total that
     * onOneConfigSearchFinish waits for, and results for a config no longer stored here are
     * ignored.
     */
    private HashMap<String,SearchConfig> configMap;

    /**
     * Search threads of the current run; interruptSearch stops them and clears the list.
     */
    private ArrayList<EventThread> threads;


    /**
     * Guarded by synchronized(this) and reset to zero by startSearch.
     */
    private int searchFinishCount=0;

    /**
     * minusWord is appended to each source's own exclusion words in putConfigToMap; just limits
     * which sources run in theSourceCanContinueSearch.
     */
    private String minusWord,just;
    private static int epIndex;

    static {
        epIndex = 0;
    }

    /**
     * Only stores the target and prepares listeners; nothing is searched until startSearch is
     * called. This also overwrites the shared static targetName.
     */
    public VideoSearcher(Activity activity,String targetName,String targetType,String targetYear,boolean needMatch, OnSearchListener onSearchListener){
        this.activity=activity;
        VideoSearcher.targetName=targetName;
        this.targetType=targetType;
        this.targetYear=targetYear;
        this.needMatch=needMatch;
        this.onSearchListener=onSearchListener;
        // activity is assigned above, before this reads the setting through it.
        this.webCodeUseCache=webCodeUseCache();
        this.init();
    }
    /**
     * With a null name, getFinalSearchWord produces an empty search word until startSearch(String)
     * sets one.
     */
    public VideoSearcher(Activity activity, boolean needMatch, OnSearchListener onSearchListener){
        this(activity,null,null,null,needMatch,onSearchListener);
    }

    /**
     * Shows the toast on the calling thread, unlike toast(), which posts to the UI thread.
     */
    public static @VMP_Protected void dispatchToast(VideoSearcher searcher, String text) {
        searcher.onToast(text);
    }

    /**
     * Hands the task straight to the listener on the calling thread.
     */
    public static @VMP_Protected void dispatchFind(VideoSearcher searcher, VideoMatchTask task) {
        searcher.onFind(task);
    }

    /**
     * These static accessors let code outside the instance read and write private fields. The
     * searcher is always the first parameter.
     */
    static @VMP_Protected Activity activityOf(VideoSearcher searcher) {
        return searcher.activity;
    }

    static @VMP_Protected OnSearchListener onSearchListenerOf(VideoSearcher searcher) {
        return searcher.onSearchListener;
    }

    static @VMP_Protected String targetTypeOf(VideoSearcher searcher) {
        return searcher.targetType;
    }

    static @VMP_Protected String targetYearOf(VideoSearcher searcher) {
        return searcher.targetYear;
    }

    static @VMP_Protected void setJust(VideoSearcher searcher, String value) {
        searcher.just = value;
    }

    static @VMP_Protected void setMinusWord(VideoSearcher searcher, String value) {
        searcher.minusWord = value;
    }

    /**
     * This takes no searcher, because targetName is static.
     */
    static @VMP_Protected String getTargetName() {
        return targetName;
    }

    /**
     * Reads the time that useCache stored under spKey + "@" + name and compares its age with the
     * configured number of hours.
     */
    public static @VMP_Protected boolean cacheTimeOver(Context context, String name, String spKey) {
        SharedPreferences preferences = context.getSharedPreferences("searchCache", Context.MODE_PRIVATE);
        // 缓存保留设置页的“缓存有效时长”（小时，默认一天）
        int hours = com.cyriro.hghkf.SdcardData.SPSharedPreferences.getSharedPreferences(context, "setting").getInt("cacheTime", 24);
        // hours * 60 * 60 is int and is widened by 1000L, so 24 hours gives 86,400,000 ms. A
        // timestamp never stored reads as 0, which counts as expired.
        return System.currentTimeMillis() - preferences.getLong(spKey + "@" + name, 0) > hours * 60 * 60 * 1000L;
    }

    /**
     * Removes tags, then decodes a few entities. &amp; is decoded last, so "&amp;lt;" becomes
     * "&lt;" rather than "<".
     */
    public static @VMP_Protected String clearHtmlString(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").trim();
    }

    /**
     * Example: baseUrl "/play/{id}" with href "12" gives "/play/12"; baseUrl "/play?id=" gives
     * "/play?id=12".
     */
    public static @VMP_Protected String configHrefToUrl(String href, String baseUrl) {
        // 配置里的地址模板：{id} 换成链接，没有时接在后面
        if (baseUrl == null || baseUrl.isEmpty()) {
            return href;
        }
        return baseUrl.contains("{id}") ? baseUrl.replace("{id}", href) : baseUrl + href;
    }

    /**
     * Fetches the "searchConfig" JSON through the SubscribeGetter singleton and hands it to
     * ConfigLoginJsonListener; no searcher instance is involved.
     */
    public static @VMP_Protected void configLogin(Activity activity){
        SubscribeGetter subscribeGetter = SubscribeGetter.Instance(activity);
        subscribeGetter.getJson("searchConfig", new ConfigLoginJsonListener(activity, subscribeGetter));
    }

    /**
     * Sends a HEAD request and returns the address of the last request OkHttp made, which is the
     * target after redirects. Any failure returns the input unchanged, and try-with-resources
     * closes the response.
     */
    public static @VMP_Protected String getFinalUrl(Context context, String url){
        try (Response response = WebCodeGetter.getClient(context).newCall(new Request.Builder().url(url).head()
                .header("User-Agent", WebCodeGetter.USER_AGENT).build()).execute()) {
            return response.request().url().toString();
        } catch (Exception e) {
            return url;
        }
    }

    public static @VMP_Protected String getReferer(String url){
        try {
            URL u = new URL(url);
            return u.getProtocol() + "://" + u.getAuthority() + "/";
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * For "data.list" it walks into object "data" and returns its array "list"; a single key reads
     * the array directly. A missing or wrongly typed step throws JSONException.
     */
    public static @VMP_Protected JSONArray getResultItemJSONArray(JSONObject object, String key) throws JSONException {
        // 多层用 . 分隔，例如 data.list
        String[] keys = key.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            object = object.getJSONObject(keys[i]);
        }
        return object.getJSONArray(keys[keys.length - 1]);
    }

    /**
     * Cuts seasons and subtitles first, then trailing punctuation, and finally limits the word to
     * 20 characters.
     */
    public static @VMP_Protected String getSearchWord(String name) {
        return shortenName(matchSearchWord(name));
    }

    /**
     * Returns "" for a null object or key, and for a key that is absent or JSON null.
     */
    public static @VMP_Protected String getStringFromJSONObject(JSONObject object, String key) {
        if (object == null || key == null || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    /**
     * Uses the value from the object when the key exists (JSON null gives ""). Otherwise it uses
     * the second element of the first keyGroups row whose first element equals key, and "" when no
     * row matches.
     */
    public static @VMP_Protected String getStringFromJSONObject(JSONObject object, String[][] keyGroups, String key) throws JSONException {
        if (object.has(key)) {
            return object.isNull(key) ? "" : object.getString(key);
        }
        for (String[] group : keyGroups) {
            if (group[0].equals(key)) {
                return group[1];
            }
        }
        return "";
    }

    /**
     * The first row with any word found in name wins, so row order decides ties. Example: row {T,
     * a, b} and a name containing "b" gives T.
     */
    public static @VMP_Protected String getVideoType(String name,String[][] arr){
        // 每行第一个是类型，后面是对应的词
        if (name == null) {
            return "";
        }
        for (String[] types : arr) {
            for (int i = 1; i < types.length; i++) {
                if (name.contains(types[i])) {
                    return types[0];
                }
            }
        }
        return "";
    }

    public static @VMP_Protected String hrefToUrl(String href, String baseUrl) {
        if (href == null) {
            return "";
        }
        href = href.trim().replace("\\/", "/").replace("&amp;", "&");
        try {
            return new URL(new URL(baseUrl), href).toString();
        } catch (Exception e) {
            return href;
        }
    }

    /**
     * Called on whatever thread reports the find; no posting happens here.
     */
    private @VMP_Protected void onFind(VideoMatchTask task) {
        onSearchListener.onFind(task);
    }

    /**
     * These call the listener on the calling thread; the instance methods onFailure and onSuccess
     * post to the UI thread instead.
     */
    static @VMP_Protected void dispatchFailure(OnGetItemListener listener, Exception e) {
        listener.onFailure(e);
    }

    static @VMP_Protected void dispatchSuccess(OnGetItemListener listener, VideoItemData itemData) {
        listener.onSuccess(itemData);
    }

    private @VMP_Protected void onToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the shortest prefix before a season marker such as "第2季" or an opening colon or
     * bracket. For example "Foo 第2季" and "Foo（2020）" both give "Foo". A name without such a marker
     * is only trimmed.
     */
    private static @VMP_Protected String matchSearchWord(String name) {
        // 去掉季数和副标题再搜索
        Matcher matcher = Pattern.compile("^(.+?)\\s*(第[0-9一二三四五六七八九十]+[季部]|[:：(（\\[【]).*$").matcher(name.trim());
        return matcher.matches() ? matcher.group(1) : name.trim();
    }

    /**
     * Empty or null text gives an empty array, and an empty separator gives the whole text.
     * Otherwise the separator is a regex, and String.split drops trailing empty pieces.
     */
    public static @VMP_Protected String[] mySplit(String text, String separator) {
        if (text == null || text.isEmpty()) {
            return new String[0];
        }
        if (separator == null || separator.isEmpty()) {
            return new String[]{text};
        }
        return text.split(separator);
    }

    /**
     * Collapses inner whitespace after stripping HTML. An empty result becomes "播放", so every
     * episode gets a non-empty key.
     */
    public static @VMP_Protected String optimizeItemName(String itemName) {
        String name = clearHtmlString(itemName).replaceAll("\\s+", " ");
        return name.isEmpty() ? "播放" : name;
    }

    /**
     * The episodes of an app API's play lines ([{name, episodes: [{name, url}]}]) in order, name → url;
     * with more than one line each name carries its line as "源[line]-".
     */
    public static LinkedHashMap<String, String> linesToItems(JSONArray lines) throws JSONException {
        // Keeps insertion order, so episodes come out line by line in JSON order.
        LinkedHashMap<String, String> items = new LinkedHashMap<>();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONArray episodes = line.getJSONArray("episodes");
            for (int j = 0; j < episodes.length(); j++) {
                String name = optimizeItemName(episodes.getJSONObject(j).optString("name"));
                // Example: lines "A" and "B" each with episode "1" give keys "源[A]-1" and
                // "源[B]-1"; a single line gives just "1". A repeated key keeps its first position
                // but takes the later url.
                items.put(lines.length() > 1 ? "源[" + line.optString("name") + "]-" + name : name, episodes.getJSONObject(j).optString("url"));
            }
        }
        return items;
    }

    /**
     * Strips trailing whitespace and punctuation, then keeps at most the first 20 characters.
     */
    private static @VMP_Protected String shortenName(String name) {
        name = name.replaceAll("[\\s·.,，。!！?？'\"-]+$", "").trim();
        return name.length() > 20 ? name.substring(0, 20) : name;
    }

    /**
     * Threads added here are stopped by interruptSearch and onDestroy.
     */
    public @VMP_Protected void addEventThread(EventThread v){
        threads.add(v);
    }

    public @VMP_Protected Activity getActivity() {
        return activity;
    }

    public @VMP_Protected Context getContext() {
        return activity;
    }

    /**
     * Example: "Foo Bar 2019" gives name "Foo Bar" and year "2019", with type left at targetType.
     * A later year or type token replaces an earlier one.
     */
    public @VMP_Protected SearchWordUtil getFinalSearchWord(String name) throws JSONException {
        // 将输入的搜索词分解为：电影名 电影类型 电影年代
        String type = targetType, year = targetYear;
        StringBuilder nameBuilder = new StringBuilder();
        for (String part : mySplit(name == null ? "" : name.trim(), "\\s+")) {
            // Matches only whole four-digit tokens from 1900 to 2099.
            if (part.matches("(19|20)\\d\\d")) {
                year = part;
            } else if (Arrays.asList(UrlUtil.VIDEO_TYPE_MOVIE, UrlUtil.VIDEO_TYPE_TELEPLAY, UrlUtil.VIDEO_TYPE_CARTOON, UrlUtil.VIDEO_TYPE_TVSHOW).contains(part)) {
                type = part;
            } else {
                nameBuilder.append(nameBuilder.length() == 0 ? "" : " ").append(part);
            }
        }
        String finalName = nameBuilder.toString();
        String searchWord = getSearchWord(finalName);
        // 匹配管理里为这个名字指定的搜索词
        JSONObject words = searchManager == null ? null : searchManager.optJSONObject("searchWord");
        // The replacement is keyed by the cleaned name, not the raw input, and it replaces the
        // derived word entirely.
        if (words != null && words.has(finalName)) {
            searchWord = words.getString(finalName);
        }
        return new SearchWordUtil(finalName, type, year, searchWord);
    }

    public @VMP_Protected void getPlayUrl(VideoMatchTask task,VideoItemData itemData,String url, OnRealUrlEventListener listener){
        // Defaults endPlay to true, so the previous resolver is stopped.
        getPlayUrl(task, itemData, url, listener, true);
    }

    /**
     * Picks a resolver thread: a Sniffer task first, then by the class of the task's source
     * config, and for a RealUrlConfig only when its regex matches url. The first matching branch
     * wins.
     */
    public @VMP_Protected void getPlayUrl(VideoMatchTask task,VideoItemData itemData,String url,OnRealUrlEventListener listener,boolean endPlay){
        // 停止上一个还没返回的解析
        if (endPlay && lastRealUrlGetter != null) {
            lastRealUrlGetter.stopReturn();
            lastRealUrlGetter.onDestroy();
        }
        // The config is looked up by source name in configMap, which startSearch clears; a
        // non-Sniffer task whose source is gone gets no resolver.
        SearchConfig config = task == null ? null : getSearchConfig(task.getShowSourceName());
        EventThread thread = null;
        if (task instanceof SnifferVideoMatchTask) {
            thread = new SnifferVideoRealUrl(url, this, listener);
        } else if (config instanceof Kunyu77Config) {
            thread = new Kunyu77RealUrl((Kunyu77Config) config, url, this, listener);
        } else if (config instanceof KuaikanConfig) {
            thread = new KuaikanRealUrl((KuaikanConfig) config, url, this, listener);
        } else if (config instanceof PitayaConfig) {
            thread = new PitayaRealUrl(url, this, listener);
        } else if (config instanceof RedBeanConfig) {
            thread = new RedBeanRealUrl(itemData instanceof RedBeanItemData ? (RedBeanItemData) itemData : null, url, this, listener);
        } else if (config instanceof RealUrlConfig && ((RealUrlConfig) config).findMatchesRegex(url)) {
            thread = new RealUrlGetter(activity, (RealUrlConfig) config, url, listener);
        }
        if (thread == null) {
            // 地址可以直接播放
            activity.runOnUiThread(() -> listener.onSuccess(url, null));
            return;
        }
        // Stored before start so a later call or onDestroy can stop it.
        lastRealUrlGetter = thread;
        thread.start();
    }

    /**
     * Keyed by source name, as putConfigToMap stores it; returns null when absent.
     */
    public @VMP_Protected SearchConfig getSearchConfig(String url){
        return configMap.get(url);
    }

    /**
     * Builds and registers the config for one source entry, then starts its search. An entry with
     * an empty or already-registered name, one excluded by just, an unknown type or a
     * JSONException returns before putConfigToMap, so it never counts toward the finish total.
     */
    public @VMP_Protected void getSearchConfig(JSONObject configGroup){
        String type = configGroup.optString("type");
        String name = configGroup.optString("name");
        if (name.isEmpty() || configMap.containsKey(name) || !theSourceCanContinueSearch(name)) {
            return;
        }
        SearchWordUtil wordUtil;
        try {
            // The search word is derived again for each source from the shared targetName.
            wordUtil = getFinalSearchWord(targetName);
        } catch (JSONException e) {
            return;
        }
        String word = wordUtil.getSearchWord();
        String wordTargetName = wordUtil.getTargetName();
        String extensions = configGroup.optString("extensions");
        String searchUrl = configGroup.optString("searchUrl");
        try {
            // Example: template "…?wd={word}" with word "a b" gives "…?wd=a+b", because URLEncoder
            // encodes a space as "+". Without the placeholder, the encoded word is appended.
            searchUrl = searchUrl.contains("{word}") ? searchUrl.replace("{word}", URLEncoder.encode(word, "UTF-8")) : searchUrl + URLEncoder.encode(word, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        SearchConfig config;
        try {
            switch (type) {
                case "MacCms":
                    // Any of these keys missing from the entry falls back to the MacCms default
                    // rows; the real* and finalUrl keys have no default.
                    String[][] d = MacCmsConfig.macCmsDefaultContents;
                    config = new MacCmsConfig(type, name, wordTargetName, extensions,
                            getStringFromJSONObject(configGroup, d, "jsonArrayIndex"), getStringFromJSONObject(configGroup, d, "typeIdIndex"),
                            getStringFromJSONObject(configGroup, d, "typeNameIndex"), getStringFromJSONObject(configGroup, d, "yearIndex"),
                            getStringFromJSONObject(configGroup, d, "vodNameIndex"), getStringFromJSONObject(configGroup, d, "vodPictureIndex"),
                            getStringFromJSONObject(configGroup, d, "vodSourceIndex"), getStringFromJSONObject(configGroup, d, "vodStateIndex"),
                            getStringFromJSONObject(configGroup, d, "vodUrlsIndex"), getStringFromJSONObject(configGroup, d, "splitSourceRegex"),
                            getStringFromJSONObject(configGroup, d, "matchSource"), getStringFromJSONObject(configGroup, d, "splitItemRegex"),
                            getStringFromJSONObject(configGroup, d, "splitNameAndUrlRegex"), getStringFromJSONObject(configGroup, "realTrigger"),
                            getStringFromJSONObject(configGroup, "realUrl"), getStringFromJSONObject(configGroup, "realUrlRegex"),
                            getStringFromJSONObject(configGroup, "realApiRegex"), getStringFromJSONObject(configGroup, "realExtensionsRegex"),
                            getStringFromJSONObject(configGroup, "finalUrl"));
                    break;
                case "WebPage":
                case "Sniffer":
                    // The values are passed to the constructor by position in this order, so the
                    // two lists must stay aligned.
                    String[] keys = {"searchRangeRegex", "searchNameRegex", "searchUrlRegex", "searchPictureRegex", "searchTypeRegex",
                            "searchYearRegex", "searchStateRegex", "itemUrl", "itemSkipRegex", "itemSkipUrl", "itemRangeRegex",
                            "itemGroupSplit", "itemGroupPick", "itemApiRegex", "itemNameRegex", "itemUrlRegex", "realTrigger", "realUrl",
                            "realUrlRegex", "realApiRegex", "realExtensionsRegex", "finalUrl"};
                    String[] v = new String[keys.length];
                    for (int i = 0; i < keys.length; i++) {
                        v[i] = getStringFromJSONObject(configGroup, keys[i]);
                    }
                    config = new WebPageConfig(type, name, wordTargetName, extensions, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8],
                            v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21]);
                    break;
                case "Kunyu77":
                    // Kunyu77 gets the raw searchUrl template and the unencoded word, not the
                    // substituted searchUrl.
                    config = new Kunyu77Config(type, name, wordTargetName, extensions, configGroup.optString("searchUrl"), word,
                            configGroup.optString("itemUrl"), configGroup.optString("realUrl"), configGroup.optBoolean("useRealUrl"));
                    break;
                case "Pitaya":
                    config = new PitayaConfig(type, name, wordTargetName, extensions, configGroup.optString("itemUrl"));
                    // addKeyTime is applied to the already-substituted search address.
                    searchUrl = PitayaTool.addKeyTime(searchUrl);
                    break;
                case "RedBean":
                    config = new RedBeanConfig(type, name, wordTargetName, extensions, configGroup.optString("itemUrl"), configGroup.optString("realUrl"));
                    break;
                case "ESJ":
                    config = new ESJConfig(type, name, wordTargetName, extensions, searchUrl);
                    break;
                case "Kuaikan":
                    config = new KuaikanConfig(type, name, wordTargetName, extensions, searchUrl, configGroup.optString("key"),
                            configGroup.optString("version"), configGroup.optString("okhttpVersion"));
                    break;
                case "LiteApple":
                    config = new LiteAppleConfig(type, name, wordTargetName, extensions, searchUrl);
                    break;
                default:
                    return;
            }
        } catch (JSONException e) {
            return;
        }
        // Registered before the search starts, so results arriving for this config pass the
        // configMap identity check.
        putConfigToMap(config, configGroup, wordUtil);
        // 同类源里的第一个
        boolean isFirst = true;
        // True only when no other stored config has exactly the same class, so only the first
        // source of each class added gets true.
        for (SearchConfig other : configMap.values()) {
            isFirst &= other == config || other.getClass() != config.getClass();
        }
        EventThread thread = null;
        // These four source types run their own search threads and skip the downloaded-page route.
        if (config instanceof Kunyu77Config) {
            thread = new Kunyu77Searcher((Kunyu77Config) config, this, isFirst);
        } else if (config instanceof KuaikanConfig) {
            thread = new KuaikanSearcher((KuaikanConfig) config, this, isFirst);
        } else if (config instanceof ESJConfig) {
            thread = new ESJSearcher((ESJConfig) config, this);
        } else if (config instanceof LiteAppleConfig) {
            thread = new LiteAppleSearcher((LiteAppleConfig) config, this);
        }
        if (thread != null) {
            addEventThread(thread);
            thread.start();
        } else if (webCodeUseCache && !config.getSearchCache().isEmpty() && useCache(config.getSearchCache(), searchUrl)
                && SearchEventThread.getLocalWebCodeSuccessMessage(activity, config.getSearchCache(), searchUrl) != null) {
            // 用缓存的搜索结果
            searchResultEvent(new WebCodeSuccessMessage(WebCodeGetter.RESULT_SUCCESS, searchUrl,
                    SearchEventThread.getLocalWebCodeSuccessMessage(activity, config.getSearchCache(), searchUrl).getCode(), config));
        } else {
            // The result returns as an EventBus message whose extra is this config.
            webCodeGetter.getWebCode(searchUrl, WEBCODE_ID_SEARCH_RESULT, config);
        }
    }

    public @VMP_Protected void getSearchManager(){
        // The response is handled by SearchManagerJsonListener.
        subscribeGetter.getJson("searchManager", new SearchManagerJsonListener(this));
    }

    /**
     * The previous loader only gets stopReturn here; it is not destroyed.
     */
    public @VMP_Protected void getVideoItem(VideoMatchTask task,OnGetItemListener listener){
        if (currentGetItemThread != null) {
            currentGetItemThread.stopReturn();
        }
        EventThread thread;
        if (task instanceof SnifferVideoMatchTask) {
            // Sniffer tasks already carry their item data, so no thread is needed.
            onSuccess(listener, ((SnifferVideoMatchTask) task).getVideoItemData());
            return;
        } else if (task instanceof MacCMSMatchTask) {
            thread = new MacCmsGetItem(this, (MacCMSMatchTask) task, listener);
        } else if (task instanceof WebPageMatchTask) {
            thread = new WebPageGetItem(this, (WebPageMatchTask) task, listener);
        } else if (task instanceof Kunyu77MatchTask) {
            thread = new Kunyu77GetItem(this, (Kunyu77MatchTask) task, listener);
        } else if (task instanceof PitayaMatchTask) {
            thread = new PitayaGetItem(this, (PitayaMatchTask) task, listener);
        } else if (task instanceof RedBeanMatchTask) {
            thread = new RedBeanGetItem(this, (RedBeanMatchTask) task, listener);
        } else if (task instanceof ESJMatchTask) {
            thread = new ESJGetItem(this, (ESJMatchTask) task, listener);
        } else if (task instanceof KuaikanMatchTask) {
            thread = new KuaikanGetItem(this, (KuaikanMatchTask) task, listener);
        } else if (task instanceof LiteAppleMatchTask) {
            thread = new LiteAppleGetItem(this, (LiteAppleMatchTask) task, listener);
        } else {
            // An unsupported task type is reported to the listener as empty.
            onEmpty(listener);
            return;
        }
        currentGetItemThread = thread;
        thread.start();
    }

    /**
     * Creates the maps and WebCodeGetter before registering with EventBus, so arriving messages
     * find them. refreshSubscribeGetter must run before getSearchManager, which uses
     * subscribeGetter.
     */
    public @VMP_Protected void init() {
        configMap = new HashMap<>();
        threads = new ArrayList<>();
        webCodeGetter = new WebCodeGetter(this, activity);
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshSubscribeGetter();
        getSearchManager();
    }

    /**
     * Stops only search threads; the item loader and play resolver are left alone.
     */
    public @VMP_Protected void interruptSearch(){
        for (EventThread thread : threads) {
            thread.stopReturn();
            thread.onDestroy();
        }
        threads.clear();
    }

    public @VMP_Protected  boolean isNeedMatch(){
        return needMatch;
    }

    /**
     * These test the instance fields, not the type or year that getFinalSearchWord parsed from the
     * name.
     */
    public @VMP_Protected boolean matchType() {
        return targetType != null && !targetType.isEmpty();
    }

    public @VMP_Protected boolean matchYear() {
        return targetYear != null && !targetYear.isEmpty();
    }

    @Override
    public @VMP_Protected void onAddOneVideo(VideoMatchTask task) {
        if (needMatch) {
            ArrayList<VideoMatchTask> tasks = new ArrayList<>();
            tasks.add(task);
            if (VideoMatcher.matchTasks(tasks, matchType() || matchYear(), false).isEmpty()) {
                return;
            }
        }
        activity.runOnUiThread(new AddOneVideoRunnable(this, task));
    }

    public @VMP_Protected void onDestroy() {
        interruptSearch();
        for (EventThread thread : new EventThread[]{lastRealUrlGetter, currentGetItemThread}) {
            if (thread != null) {
                thread.stopReturn();
                thread.onDestroy();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    public @VMP_Protected void onEmpty(OnGetItemListener listener){
        activity.runOnUiThread(new GetItemEmptyRunnable(listener));
    }

    public @VMP_Protected void onFailure(OnGetItemListener listener, Exception e){
        activity.runOnUiThread(new GetItemFailureRunnable(listener, e));
    }

    /**
     * Runs on the main thread. It ignores messages from other searchers, and those whose config
     * was replaced or cleared by a newer search, so they cannot raise the finish count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public @VMP_Protected void onGetWebCodeFailure(WebCodeFailureMessage message){
        if (message.isFrom(this) && message.getExtra() instanceof SearchConfig
                && configMap.get(((SearchConfig) message.getExtra()).getConfigName()) == message.getExtra()) {
            // 搜索失败的源也算搜索完成
            onOneConfigSearchFinish();
        }
    }

    /**
     * Uses the same filter as the failure handler. The page is saved under the source's
     * searchCache key before parsing, so a later search with the same address can reuse it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public @VMP_Protected void onGetWebCodeSuccess(WebCodeSuccessMessage message){
        if (message.isFrom(this) && message.getExtra() instanceof SearchConfig
                && configMap.get(((SearchConfig) message.getExtra()).getConfigName()) == message.getExtra()) {
            SearchConfig config = (SearchConfig) message.getExtra();
            if (!config.getSearchCache().isEmpty()) {
                WebUtil.saveLocalCacheData(activity, config.getSearchCache(), message.getUrl(), message.getCode());
            }
            searchResultEvent(message);
        }
    }

    @Override
    public @VMP_Protected void onOneConfigSearchFinish() {
        synchronized (this) {
            searchFinishCount++;
            if (searchFinishCount == configMap.size()) {
                activity.runOnUiThread(new SearchFinishRunnable(onSearchListener));
            }
        }
    }

    public @VMP_Protected void onSuccess(OnGetItemListener listener,VideoItemData itemData){
        activity.runOnUiThread(new GetItemSuccessRunnable(listener, itemData));
    }

    /**
     * Copies optional settings from the entry and then stores the config under its name, replacing
     * any config with that name.
     */
    public @VMP_Protected void putConfigToMap(SearchConfig config,JSONObject temp,SearchWordUtil wordUtil){
        config.setPlayerBoot(getStringFromJSONObject(temp, "playerBoot"));
        config.setSearchCache(getStringFromJSONObject(temp, "searchCache"));
        config.setItemCache(getStringFromJSONObject(temp, "itemCache"));
        // 源自己的排除词加上匹配管理里的排除词
        String minus = getStringFromJSONObject(temp, "minusWord");
        // Example: source "a" and searcher "b" give "a|b"; if either is empty, the other is used
        // alone.
        config.setMinusWord(minusWord == null || minusWord.isEmpty() ? minus : minus.isEmpty() ? minusWord : minus + "|" + minusWord);
        config.setPlayPosition(getStringFromJSONObject(temp, "playPosition"));
        // waitTime is set only when present, so the config otherwise keeps its own value.
        if (temp.has("waitTime")) {
            config.setWaitTime(getStringFromJSONObject(temp, "waitTime"));
        }
        // Type and year come from the parsed search name, not directly from the fields.
        config.setTargetType(wordUtil.getTargetType());
        config.setTargetYear(wordUtil.getTargetYear());
        config.setSniffTargetExtensions(getStringFromJSONObject(temp, "sniffTargetExtensions"));
        config.setSniffTargetRegex(getStringFromJSONObject(temp, "sniffTargetRegex"));
        config.setSniffExcludeRegex(getStringFromJSONObject(temp, "sniffExcludeRegex"));
        config.setSniffPlayUrl(getStringFromJSONObject(temp, "sniffPlayUrl"));
        config.setSniffJavaScript(getStringFromJSONObject(temp, "sniffJavaScript"));
        configMap.put(config.getConfigName(), config);
    }

    public @VMP_Protected void refreshSubscribeGetter() {
        subscribeGetter = SubscribeGetter.Instance(activity);
    }

    /**
     * Registers every source under the lock. A source whose search finishes immediately therefore
     * cannot make the count match a partly filled map.
     */
    public @VMP_Protected void searchConfigEvent(JSONArray arr){
        synchronized (this) {
            // 先全部放进表里再开始计数，源搜索完成的次数和源的数量相等时才算结束
            for (int i = 0; i < arr.length(); i++) {
                if (arr.optJSONObject(i) != null) {
                    getSearchConfig(arr.optJSONObject(i));
                }
            }
            // No usable source means no finish reports will arrive, so the end is signalled here.
            if (configMap.isEmpty()) {
                activity.runOnUiThread(new SearchFinishRunnable(onSearchListener));
            }
        }
    }

    /**
     * Picks the parser thread by config class. A config with no parser still counts as finished,
     * so the total can be reached.
     */
    public @VMP_Protected void searchResultEvent(WebCodeSuccessMessage message) {
        EventThread thread;
        Object extra = message.getExtra();
        if (extra instanceof MacCmsConfig) {
            thread = new MacCmsSearcher(message, this);
        } else if (extra instanceof PitayaConfig) {
            thread = new PitayaSearcher(message, this);
        } else if (extra instanceof RedBeanConfig) {
            thread = new RedBeanSearcher(message, this);
        } else if (extra instanceof WebPageConfig) {
            thread = new WebPageSearcher(message, this);
        } else {
            onOneConfigSearchFinish();
            return;
        }
        addEventThread(thread);
        thread.start();
    }

    public @VMP_Protected void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public @VMP_Protected void setTargetYear(String targetYear) {
        this.targetYear = targetYear;
    }

    public @VMP_Protected void setWebCodeUseCache(boolean webCodeUseCache) {
        this.webCodeUseCache = webCodeUseCache;
    }

    /**
     * Clearing configMap makes messages from the old run fail the identity check. The new search
     * begins when the searchConfig JSON arrives at SearchConfigJsonListener.
     */
    public  @VMP_Protected void startSearch(){
        interruptSearch();
        synchronized (this) {
            searchFinishCount = 0;
            configMap.clear();
        }
        subscribeGetter.getJson("searchConfig", new SearchConfigJsonListener(this));
    }

    public @VMP_Protected void startSearch(String targetName){
        // Changes the name shared by every VideoSearcher instance.
        VideoSearcher.targetName = targetName;
        startSearch();
    }

    public @VMP_Protected boolean theSourceCanContinueSearch(String name){
        // 匹配管理的 just 列出的源才搜索，没有列出时都搜索
        return just == null || just.isEmpty() || Arrays.asList(just.split("\\|")).contains(name);
    }

    public @VMP_Protected void toast(String text) {
        // Posts to the UI thread, so worker threads can call it.
        activity.runOnUiThread(new VideoSearcherToastRunnable(this, text));
    }

    /**
     * When the address differs or has expired, it stores the new address and the current time and
     * returns false. Example: the first call for an address returns false, and a repeat within the
     * time limit returns true.
     */
    public @VMP_Protected boolean useCache(String spKey, String value) {
        // 缓存的地址和这次的一样并且没有过期时才用缓存
        SharedPreferences preferences = activity.getSharedPreferences("searchCache", Context.MODE_PRIVATE);
        boolean same = value.equals(preferences.getString(spKey, null)) && !cacheTimeOver(activity, value, spKey);
        if (!same) {
            preferences.edit().putString(spKey, value).putLong(spKey + "@" + value, System.currentTimeMillis()).apply();
        }
        return same;
    }

    public @VMP_Protected boolean webCodeUseCache() {
        // Defaults to false when the setting was never saved.
        return com.cyriro.hghkf.SdcardData.SPSharedPreferences.getSharedPreferences(activity, "setting").getBoolean("webCodeUseCache", false);
    }
}
