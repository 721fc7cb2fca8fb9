/*
 * Shows film and TV search results for a word in a pull-to-refresh list, fetched from one of two
 * configured search addresses. Creating the view requests the "search" config, whose listener
 * fills searchUrl, doubanUrl and shieldObject and then runs any word that startSearch left pending
 * while the page was hidden or unconfigured. search() asks WebCodeGetter for the page, and the
 * reply comes back as an EventBus message that is kept only if its id and word match the current
 * search. searchEvent turns either engine's reply into a JSON array of items, and addSearchItem
 * filters and lists them. On a failure, loadFailure switches engine once before it shows the error
 * tip.
 */
package com.cyriro.hghkf.Fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Activity.SearchActivity;
import com.cyriro.hghkf.Adapter.SearchSogouRecycleViewAdapter;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.cyriro.hghkf.Widget.WrapRecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class SearchSogouFragment extends Fragment {

    /**
     * Sent with every request and compared in both EventBus handlers, so messages carrying another
     * id are ignored.
     */
    private static final int WEBCODE_ID_SEARCH = 0x112233;

    /**
     * Tests only the first character against the CJK ideograph range U+4E00 to U+9FA5; with find()
     * and ^, a token like "异形2" passes and "2异形" fails.
     */
    private static final Pattern CHINESE_START = Pattern.compile("^[\\u4e00-\\u9fa5]");

    private WebCodeGetter webCodeGetter;
    /**
     * Mirrors the last setUserVisibleHint value; startSearch and refreshAfterCreateView only
     * search while it is true.
     */
    private boolean isVisible;

    /**
     * Base address from the config key "sogou", with the encoded word appended directly, so it
     * must end where the query value goes. It stays null until the config callback runs, and that
     * null is what holds back startSearch.
     */
    String searchUrl;
    // 第二个搜索引擎的地址（来自配置）
    String doubanUrl;

    private SwipeRefreshLayout swipeLayout;
    private WrapRecyclerView recyclerView;
    /**
     * The list handed to the adapter in onCreateView; it is cleared and refilled in place rather
     * than replaced, and the list view is notified afterwards.
     */
    private ArrayList<SearchVideoItemInfo> searchVideoItemInfos;
    private SearchSogouRecycleViewAdapter adapter;

    private boolean isRefreshing;

    private int theme;

    /**
     * Word waiting until the page is visible and configured; search() clears it, so a pending word
     * is started at most once from here.
     */
    private String prepareSearchWord;
    /**
     * Word of the request in flight; replies whose extra differs from it are dropped, and
     * loadFailure retries it on the other engine.
     */
    String currentSearchWord;

    private LinearLayout errorTipsView;
    /**
     * Card inflated once in onCreateView and added to the list as a header only when a reply
     * carries a "star" object.
     */
    private View starView;

    private SearchActivity.OnSearchSogouErrorListener onSearchSogouErrorListener;

    private ImageLoader imageLoader;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Footer TextView at the end of the list that holds the result count summary; it is cleared on
     * failure.
     */
    private View scrollTips;

    private SharedPreferences sharedPreferences;
    /**
     * The config "blacklist" object with optional "names", "words" and "urls" arrays; when it is
     * null nothing is filtered.
     */
    JSONObject shieldObject;

    private ConfigJsonGetter configJsonGetter;

    /**
     * Picks the engine: false uses searchUrl with a JSON reply, true uses doubanUrl with an HTML
     * reply. It is not reset after a successful fallback, so later searches start on the engine
     * that last worked.
     */
    private boolean doubanSearch = false;

    /**
     * Set while the single fallback attempt runs, so loadFailure reports the error instead of
     * switching again; a successful result or the final failure resets it.
     */
    private boolean changeSearchEngin = false;

    protected View rootView;

    public SearchSogouFragment() {
    }

    /**
     * Keeps the words of text that begin with a Chinese character, in their order.
     */
    @VMP_Protected
    public static String filterSimplifiedChineseTokens(String text) {
        // 只留以中文开头的词，如 "山海之间 Between Mountains" 留下 "山海之间"
        StringBuilder builder = new StringBuilder();
        for (String token : text.trim().split("\\s+")) {
            if (startsWithSimplifiedChinese(token)) {
                builder.append(builder.length() > 0 ? " " : "").append(token);
            }
        }
        return builder.toString();
    }

    @VMP_Protected
    public static DoubanMovieInfo doubanExtract(String text) {
        // "名称 (年份)" 拆成名称和年份，名称只留中文的部分
        DoubanMovieInfo info = new DoubanMovieInfo();
        // A title ending in a four-digit number in ASCII or full-width brackets splits into group
        // 1 (the text before it, trailing spaces dropped) and group 2 (the digits); any other text
        // keeps the whole trimmed string and gets an empty year.
        Matcher matcher = Pattern.compile("^(.*?)\\s*[(（](\\d{4})[)）]$").matcher(text.trim());
        boolean hasYear = matcher.matches();
        String title = hasYear ? matcher.group(1) : text.trim();
        String chinese = filterSimplifiedChineseTokens(title);
        // When no token starts with Chinese the full title is kept, e.g. "Alien" stays "Alien"
        // while "Alien 异形" becomes "异形".
        info.title = chinese.isEmpty() ? title : chinese;
        info.year = hasYear ? matcher.group(2) : "";
        return info;
    }

    @VMP_Protected
    private String getDoubanFinalUrl(String url) {
        // 结果链接经跳转页转发，真实地址在它的 url 参数里
        String finalUrl = Uri.parse(url).getQueryParameter("url");
        // Falls back to the original link when there is no url parameter or it is empty;
        // getQueryParameter returns the value already percent-decoded.
        return finalUrl == null || finalUrl.isEmpty() ? url : finalUrl;
    }

    /**
     * Names must match exactly, while words may appear anywhere in the name or type and url
     * entries anywhere in the link; empty words and url entries are skipped so they can't match
     * every item. getString throws JSONException for an entry it cannot read, which addSearchItem
     * logs before keeping the item.
     */
    @VMP_Protected
    private boolean isShieldVideo(String videoName, String videoType, String videoUrl) throws JSONException {
        // 过滤：名称相同、名称或类型含过滤词、地址含过滤的地址
        if (shieldObject == null) {
            return false;
        }
        JSONArray names = shieldObject.optJSONArray("names");
        for (int i = 0; names != null && i < names.length(); i++) {
            if (videoName.equals(names.getString(i))) {
                return true;
            }
        }
        JSONArray words = shieldObject.optJSONArray("words");
        for (int i = 0; words != null && i < words.length(); i++) {
            String word = words.getString(i);
            if (!word.isEmpty() && (videoName.contains(word) || videoType.contains(word))) {
                return true;
            }
        }
        JSONArray urls = shieldObject.optJSONArray("urls");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            if (!urls.getString(i).isEmpty() && videoUrl.contains(urls.getString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the config listener once the addresses are set; unlike startSearch it does not
     * check rootView, because the config request is only made from onCreateView.
     */
    @VMP_Protected
    void refreshAfterCreateView() {
        // 配置已到：等着的词现在搜
        if (isVisible && prepareSearchWord != null) {
            search(prepareSearchWord, true);
        }
    }

    /**
     * Shows the spinner before the address check so loadFailure can end it. The refresh flag
     * travels as user data and returns on the success message, and the word goes as the extra that
     * both handlers compare with currentSearchWord.
     */
    @VMP_Protected
    void search(String searchWord, boolean refresh) {

        currentSearchWord = searchWord;
        prepareSearchWord = null;
        isRefreshing = true;
        swipeLayout.setRefreshing(true);
        String url = doubanSearch ? doubanUrl : searchUrl;
        // With no address for the chosen engine, loadFailure switches engines once, so an empty
        // first address still tries the second before the error shows.
        if (url == null || url.isEmpty()) {
            loadFailure("没有可用的搜索地址");
            return;
        }
        webCodeGetter.setUserData(refresh);
        // Uri.encode percent-escapes the word before it is appended, e.g. a space becomes "%20".
        webCodeGetter.getWebCode(url + Uri.encode(searchWord), WEBCODE_ID_SEARCH, searchWord);
    }

    @VMP_Protected
    public static boolean startsWithSimplifiedChinese(String text) {
        return text != null && CHINESE_START.matcher(text).find();
    }

    @VMP_Protected
    public void addFlagView(String flag) {
        TextView flagView = new TextView(getContext());
        flagView.setText(flag);
        flagView.setTextSize(12);
        flagView.setTextColor(Color.WHITE);
        // Index 1 of the theme entry is the accent colour, also used by getSpannableString.
        flagView.setBackgroundColor((int) ThemeConfig.getTheme(theme)[1]);
        // 4dp in pixels; at density 2.0 that is 8px, giving 16px side padding, 4px top and bottom
        // padding and 8px top and right margins.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        flagView.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, padding, padding, 0);
        ((FlexboxLayout) starView.findViewById(R.id.search_star_flags)).addView(flagView, params);
    }

    @VMP_Protected
    public void addSearchItem(JSONArray items, boolean refresh) {
        // refresh replaces the list; false appends to it.
        if (refresh) {
            searchVideoItemInfos.clear();
        }
        int shieldCount = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            SearchVideoItemInfo info = new SearchVideoItemInfo();
            // Text fields go through optimizeText to strip markup; url stays raw and picture is
            // completed by buildTurePicture.
            info.setName(optimizeText(item.optString("name")));
            info.setType(optimizeText(item.optString("type")));
            info.setYear(optimizeText(item.optString("year")));
            info.setDirector(optimizeText(item.optString("director")));
            info.setStar(optimizeText(item.optString("star")));
            info.setScore(optimizeText(item.optString("score")));
            info.setUrl(item.optString("url"));
            info.setPicture(buildTurePicture(item.optString("picture")));
            try {
                if (isShieldVideo(info.getName(), info.getType(), info.getUrl())) {
                    shieldCount++;
                    continue;
                }
            } catch (JSONException e) {
                Log.w("SearchSogouFragment", "过滤词汇格式错误", e);
            }
            searchVideoItemInfos.add(info);
        }
        recyclerView.notifyDataSetChanged();
        // A star header alone counts as a result, so a reply that has only a person card is not
        // treated as empty.
        if (searchVideoItemInfos.isEmpty() && recyclerView.getHeaderCount() == 0) {
            loadFailure("没有找到“" + currentSearchWord + "”的相关影视" + (shieldCount > 0 ? "（已过滤" + shieldCount + "个）" : ""));
            return;
        }
        // Success ends any fallback attempt, so the next failure may switch engines again.
        changeSearchEngin = false;
        loadError(false);
        ((TextView) scrollTips).setText(getSpannableString("“" + currentSearchWord + "”共" + searchVideoItemInfos.size() + "个结果"
                + (shieldCount > 0 ? "，已过滤" + shieldCount + "个" : "") + " · 来源：" + (doubanSearch ? "豆瓣" : "搜狗")));
    }

    @VMP_Protected
    public String buildTurePicture(String picture) {
        // 补全图片地址：//开头的补上协议，没有协议的补 http://
        if (picture == null || picture.isEmpty() || picture.startsWith("http")) {
            return picture == null ? "" : picture;
        }
        return picture.startsWith("//") ? "http:" + picture : "http://" + picture;
    }

    @VMP_Protected
    public SpannableString getSpannableString(String text) {
        // 文字中的搜索词用主题色标出
        SpannableString spannableString = new SpannableString(text);
        String word = currentSearchWord;
        // Colours each non-overlapping occurrence, resuming after the end of the last match; e.g.
        // the word "山海" in "“山海”共3个结果" is coloured at indices 1 to 3. A null or empty word starts
        // at -1, because indexOf("") would keep returning the same index and never end the loop.
        for (int i = word == null || word.isEmpty() ? -1 : text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
            spannableString.setSpan(new ForegroundColorSpan((int) ThemeConfig.getTheme(theme)[1]), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * "name" is read with getString, so a card without it throws and searchEvent reports the reply
     * as unparseable; the other fields are optional. Old flag views are removed first so repeated
     * searches don't pile them up, and the header is added last.
     */
    @VMP_Protected
    public void getStarInfo(JSONObject starObject) throws JSONException {
        // 人物卡片：名字、简介、身份标签，放在结果列表的最前面
        ((TextView) starView.findViewById(R.id.search_star_name)).setText(getSpannableString(optimizeText(starObject.getString("name"))));
        ((TextView) starView.findViewById(R.id.search_star_info)).setText(optimizeText(starObject.optString("info")));
        String picture = buildTurePicture(starObject.optString("picture"));
        if (!picture.isEmpty()) {
            imageLoader.displayImage(picture, (ImageView) starView.findViewById(R.id.search_star_picture));
        }
        ((FlexboxLayout) starView.findViewById(R.id.search_star_flags)).removeAllViews();
        JSONArray flags = starObject.optJSONArray("flags");
        for (int i = 0; flags != null && i < flags.length(); i++) {
            addFlagView(flags.getString(i));
        }
        recyclerView.addHeaderView(starView);
    }

    @VMP_Protected
    public void loadError(boolean show) {
        // Ends the spinner for success and failure alike; show only decides the error tip.
        isRefreshing = false;
        swipeLayout.setRefreshing(false);
        openErrorTips(show);
    }

    @VMP_Protected
    public void loadFailure(String message) {
        // 一个搜索引擎不行就换另一个再试一次，都不行才报错
        if (!changeSearchEngin && currentSearchWord != null) {
            changeSearchEngin = true;
            doubanSearch = !doubanSearch;
            search(currentSearchWord, true);
            return;
        }
        changeSearchEngin = false;
        // Clears items, the star header and the summary so no stale results stay under the error
        // tip.
        searchVideoItemInfos.clear();
        recyclerView.removeHeaderView(starView);
        recyclerView.notifyDataSetChanged();
        ((TextView) scrollTips).setText("");
        ((TextView) errorTipsView.findViewById(R.id.search_sogou_error_text)).setText(message + "，下拉重试");
        loadError(true);
        // The activity listener is told only after both engines have failed or the retry was
        // skipped.
        if (onSearchSogouErrorListener != null) {
            onSearchSogouErrorListener.onSearchError();
        }
    }

    @Override
    @VMP_Protected
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_sogou, container, false);
        sharedPreferences = SPSharedPreferences.getSharedPreferences(getContext(), "themes");
        // Theme index from the "themes" preferences, default 0; it goes to the adapter and picks
        // the accent colours.
        theme = sharedPreferences.getInt("theme", 0);
        swipeLayout = rootView.findViewById(R.id.search_sogou_swipe);
        swipeLayout.setOnRefreshListener(new SearchSogouRefreshListener(this));
        errorTipsView = rootView.findViewById(R.id.search_sogou_error);
        recyclerView = rootView.findViewById(R.id.search_sogou_list);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Inflated with the list as parent for its layout params but not attached; it becomes a
        // header only in getStarInfo.
        starView = inflater.inflate(R.layout.item_search_star, recyclerView, false);
        TextView tipsView = new TextView(getContext());
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(Color.GRAY);
        // Raw pixels, not dp.
        tipsView.setPadding(0, 24, 0, 24);
        tipsView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollTips = tipsView;
        recyclerView.addFooterView(scrollTips);
        searchVideoItemInfos = new ArrayList<>();
        adapter = new SearchSogouRecycleViewAdapter(getContext(), searchVideoItemInfos, theme);
        recyclerView.setAdapter(adapter);
        imageLoader = ImageLoader.getInstance();
        webCodeGetter = new WebCodeGetter(this, getContext());
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for this instance when its view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        configJsonGetter = ConfigJsonGetter.Instance(getContext());
        // Requested after every view exists, because the listener's refreshAfterCreateView can
        // reach the views through search.
        configJsonGetter.getJson("search", new SearchSogouJsonListener(this));
        return rootView;
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The null check covers a fragment destroyed before onCreateView ran.
        if (webCodeGetter != null) {
            webCodeGetter.onDestroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage message) {
        // ThreadMode.MAIN delivers on the UI thread, so loadFailure can touch views; the word
        // check drops failures for a word that has since been replaced.
        if (message.isFrom(this) && message.getId() == WEBCODE_ID_SEARCH && message.getExtra().equals(currentSearchWord)) {
            loadFailure("搜索失败：" + message.getError().getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
        // 只要这个词的回答，之前的词迟到的结果不要
        if (message.isFrom(this) && message.getId() == WEBCODE_ID_SEARCH && message.getExtra().equals(currentSearchWord)) {
            searchEvent(message);
        }
    }

    @Override
    @VMP_Protected
    public void onStart() {
        super.onStart();
        // 告诉 SearchActivity 这一页已可以搜索
        EventBus.getDefault().post(this);
    }

    @VMP_Protected
    public void openErrorTips(boolean open) {
        // GONE rather than INVISIBLE, so the hidden tip takes no space.
        errorTipsView.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @VMP_Protected
    public String optimizeText(String text) {
        // 去掉标签（如高亮的 <em>）、转换实体、合并空白
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().replaceAll("\\s+", " ").trim();
    }

    @VMP_Protected
    public void searchEvent(WebCodeSuccessMessage message) {
        // Null user data counts as a refresh; only an explicit Boolean.FALSE appends.
        boolean refresh = !Boolean.FALSE.equals(message.getUserData());
        try {
            // Dropped before parsing so getStarInfo can add it back without duplicates, and the
            // HTML engine's replies never show an old card.
            recyclerView.removeHeaderView(starView);
            JSONArray items;
            if (doubanSearch) {
                // 第二个引擎是网页：每个结果一块，标题是 "名称 (年份)"，链接经跳转页
                items = new JSONArray();
                // Groups are 1 the bracketed type, 2 the link, 3 the "name (year)" title, 4 the
                // rating and 5 the cast; DOTALL lets a block span lines, and blocks lacking any
                // part are not matched.
                Matcher matcher = Pattern.compile("class=\"type\">\\[(.*?)]</span>\\s*<a class=\"title\" href=\"(.*?)\">(.*?)</a>"
                        + "\\s*<span class=\"rating\">(.*?)</span>\\s*<p class=\"cast\">(.*?)</p>", Pattern.DOTALL).matcher(message.getCode());
                while (matcher.find()) {
                    DoubanMovieInfo info = doubanExtract(optimizeText(matcher.group(3)));
                    // Limit 2 keeps the first name as director and the rest as stars; e.g. "A / B
                    // / C" gives director "A" and star "B C".
                    String[] cast = optimizeText(matcher.group(5)).split(" / ", 2);
                    JSONObject item = new JSONObject();
                    item.put("name", info.title);
                    item.put("year", info.year);
                    item.put("type", matcher.group(1));
                    // The link goes through optimizeText so entities such as &amp; are decoded
                    // before its url parameter is read.
                    item.put("url", getDoubanFinalUrl(optimizeText(matcher.group(2))));
                    item.put("score", matcher.group(4));
                    item.put("director", cast[0]);
                    item.put("star", cast.length > 1 ? cast[1].replace(" / ", " ") : "");
                    items.put(item);
                }
            } else {
                // The JSON reply has an optional "star" object and a required "list" array; a
                // missing list throws and ends in loadFailure.
                JSONObject result = new JSONObject(message.getCode());
                if (result.optJSONObject("star") != null) {
                    getStarInfo(result.getJSONObject("star"));
                }
                items = result.getJSONArray("list");
            }
            // An empty array from the HTML branch still reaches addSearchItem, which then reports
            // nothing found and may switch engine.
            addSearchItem(items, refresh);
        } catch (JSONException e) {
            loadFailure("搜索结果无法解析");
        }
    }

    @VMP_Protected
    public void setOnSearchSogouErrorListener(SearchActivity.OnSearchSogouErrorListener listener) {
        this.onSearchSogouErrorListener = listener;
    }

    @Override
    @VMP_Protected
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // A non-null searchUrl means the config callback has run (it stores "" on failure), and a
        // non-null rootView means the views exist.
        if (isVisibleToUser && prepareSearchWord != null && searchUrl != null && rootView != null) {
            search(prepareSearchWord, true);
        }
    }

    @VMP_Protected
    public void startSearch(String searchWord) {
        // Stored even when the search can start now, since search() clears it; a later word
        // overwrites an earlier pending one.
        prepareSearchWord = searchWord;
        if (isVisible && searchUrl != null && rootView != null) {
            search(searchWord, true);
        }
    }

    /**
     * One result row built by addSearchItem and read by the adapter; it is an inner, non-static
     * class, so instances belong to a fragment.
     */
    public class SearchVideoItemInfo {
        public String director;
        public String name;
        public String picture;
        public String score;

        public String star;
        public String type;
        public String url;
        public String year;

        /**
         * Plain getters and setters; the list adapter reads each item through them.
         */
        @VMP_Protected
        public String getDirector() {
            return director;
        }

        @VMP_Protected
        public String getName() {
            return name;
        }

        @VMP_Protected
        public String getPicture() {
            return picture;
        }

        @VMP_Protected
        public String getScore() {
            return score;
        }

        @VMP_Protected
        public String getStar() {
            return star;
        }

        @VMP_Protected
        public String getType() {
            return type;
        }

        @VMP_Protected
        public String getUrl() {
            return url;
        }

        @VMP_Protected
        public String getYear() {
            return year;
        }

        @VMP_Protected
        public void setDirector(String value) {
            this.director = value;
        }

        @VMP_Protected
        public void setName(String value) {
            this.name = value;
        }

        @VMP_Protected
        public void setPicture(String value) {
            this.picture = value;
        }

        @VMP_Protected
        public void setScore(String value) {
            this.score = value;
        }

        @VMP_Protected
        public void setStar(String value) {
            this.star = value;
        }

        @VMP_Protected
        public void setType(String value) {
            this.type = value;
        }

        @VMP_Protected
        public void setUrl(String value) {
            this.url = value;
        }

        @VMP_Protected
        public void setYear(String value) {
            this.year = value;
        }
    }

    /**
     * Title and year split from an HTML-engine heading by doubanExtract; year is "" when none was
     * found.
     */
    public static class DoubanMovieInfo {
        public String title;
        public String year;

    }

}
