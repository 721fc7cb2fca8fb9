/*
 * Runs the search screen, which has two parts: an index page with pull-to-refresh hot-search
 * chips, ranked lists and search history, and a two-tab results pager. Refreshing reads the
 * "search" config and then issues two WebCodeGetter requests; their results come back as EventBus
 * messages, are filtered by isFrom(this) and are routed by id to hotSearchEvent or indexEvent.
 * History lives in SearchDAO and is redrawn after every change. A submitted query is saved and
 * kept in mWaitForSearchWord, and checkForSearch hands it to both fragments only once both have
 * views; the fragments' start events retry the hand-off. The static handle methods let separate
 * listener classes reach private methods.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyriro.hghkf.Adapter.MyFragmentPagerAdapter;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.DataAccessObject.SearchDAO;
import com.cyriro.hghkf.DataAccessObject.SearchData;
import com.cyriro.hghkf.Fragment.SearchSogouFragment;
import com.cyriro.hghkf.Fragment.SearchSourceFragment;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPDatabaseContext;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Request ids are sent with each WebCodeGetter call and read back from the success or failure
     * message, so the hot-search response can be told apart from the ranked-list one.
     */
    private static final int WEBCODE_ID_HOTSEARCH = 0;
    private static final int WEBCODE_ID_INDEX = 1;
    private static final String TAG = "SearchActivity";
    public interface OnSearchSogouErrorListener {
        void onSearchError();
    }
    private SearchView mSearchView;
    private SwipeRefreshLayout mSwipeLayoutOfHot;
    private LinearLayout mSearchHistory;
    private LinearLayout mIndexLayout;
    private FlexboxLayout mHotSearchLayout;
    private ScrollView mIndexScroll;
    private ViewPager mSearchPager;
    private int mTheme;
    private ImageLoader mImageLoader;
    private ArrayList<String> mHotSearchHref;
    private ArrayList<String> mHotSearchName;
    private ArrayList<SearchData> mDataList;
    private SearchDAO mDAO;
    private SharedPreferences sharedPreferences;
    /**
     * True from the start of a refresh until the hot-search layout is rebuilt, or until the hot
     * request or the config lookup fails; while it is true, further pulls are ignored.
     */
    private boolean mHotSearchIsRefreshing;
    private SearchSogouFragment mSogouFragment;
    private SearchSourceFragment mSourceFragment;
    /**
     * Random start index into mNotEPGItemColors, picked once in init, so chip colours differ
     * between openings of the screen but stay fixed across refreshes.
     */
    private int mColorIndex;
    private boolean mColorful;
    private WebCodeGetter mWebCodeGetter;
    /**
     * Current time in milliseconds at construction, passed to the source fragment through
     * setClassId.
     */
    private final String mClassId = String.valueOf(System.currentTimeMillis());
    private String[] mIndexItemGroup;
    /**
     * Created once and reattached to any Sogou fragment that reports its start, so a fragment
     * restored by the system still reports its errors here.
     */
    private final OnSearchSogouErrorListener onSearchSogouErrorListener = new SearchActivitySearchErrorListener(this);
    private int mHotItemColorsIndex;
    /**
     * Ten start/end colour pairs for the gradient backgrounds of hot-search chips when the
     * colourful setting is on.
     */
    private String[][] mNotEPGItemColors = new String[][]{{"#3578ff","#6195ff"},{"#00d651","#34f47d"},
            {"#da8a00","#ffaa16"},{"#ff6196","#ff85ae"},{"#1ddca8","#3ef2c1"},
            {"#a910e8","#c44af6"},{"#7dd81c","#97ec3d"},{"#ff4967","#ff7289"},
            {"#0aa6c7","#2ec3e3"},{"#ed1fed","#ff4eff"}};
    /**
     * Read from the "setting" preferences; when true, results open on the source tab (page 1)
     * instead of the Sogou tab (page 0).
     */
    private boolean mFirstSearchSource;
    /**
     * Query waiting to be handed to the fragments; null means nothing is pending.
     */
    private String mWaitForSearchWord;

    /**
     * These static entry points let the separate listener and runnable classes call this
     * activity's private methods.
     */
    @VMP_Protected
    public static void handleSogouError(SearchActivity searchActivity) {
        searchActivity.onSogouError();
    }

    @VMP_Protected
    public static void handleShowHotSearch(SearchActivity searchActivity) {
        searchActivity.setHotSearchLayout();
    }

    @VMP_Protected
    public static void handleScrollIndexToTop(SearchActivity searchActivity) {
        searchActivity.scrollIndexToTop();
    }

    @VMP_Protected
    public static void handleRefresh(SearchActivity searchActivity) {
        searchActivity.refreshHotSearch();
    }

    @VMP_Protected
    public static void handleClearHistoryClick(SearchActivity searchActivity, DialogInterface dialogInterface, int which) {
        searchActivity.onClearHistoryClick(dialogInterface, which);
    }

    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Registration comes before init, because init ends with refreshHotSearch, whose requests
        // are answered through EventBus; onDestroy unregisters.
        EventBus.getDefault().register(this);
        init();
    }

    @VMP_Protected
    private void refreshHotSearch() {
        // 下拉刷新：按配置的地址重新获取热门搜索和榜单
        if (mHotSearchIsRefreshing) {
            return;
        }
        mHotSearchIsRefreshing = true;
        mSwipeLayoutOfHot.setRefreshing(true);
        // The "search" config entry supplies two addresses: "hot" for hot searches and "index" for
        // ranked lists. optString yields an empty string when a key is missing.
        ConfigJsonGetter.Instance(this).getJson("search", new OnGetJsonObjectListener() {
            @Override
            public void onSuccess(JSONObject search) {
                mWebCodeGetter.getWebCode(search.optString("hot"), null, null, WEBCODE_ID_HOTSEARCH, null, WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalReturn);
                mWebCodeGetter.getWebCode(search.optString("index"), null, null, WEBCODE_ID_INDEX, null, WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalReturn);
            }

            @Override
            public void onFailure(String message) {
                // On this path the flag is cleared directly; on success it is cleared later, in
                // setHotSearchLayout.
                mHotSearchIsRefreshing = false;
                mSwipeLayoutOfHot.setRefreshing(false);
                Toast.makeText(SearchActivity.this, "获取热门搜索失败：" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @VMP_Protected
    private void onSogouError() {
        // 影视推荐出错：转到资源搜索页
        if (mSearchPager != null && mSearchPager.getCurrentItem() != 1) {
            // The page check means repeated errors while the source tab is already showing produce
            // no further toast.
            mSearchPager.setCurrentItem(1);
            Toast.makeText(this, "影视推荐获取失败，已转到资源搜索", Toast.LENGTH_SHORT).show();
        }
    }

    @VMP_Protected
    private void onClearHistoryClick(DialogInterface dialogInterface, int which) {
        // Reached from the confirm button of the dialog built in removeAllHistory; the list is
        // redrawn at once, so the empty-state label appears.
        mDAO.clearData();
        setSearchHistoryLayout();
    }

    @VMP_Protected
    static void onClearHistoryCancel(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    @VMP_Protected
    private void scrollIndexToTop() {
        mIndexScroll.smoothScrollTo(0, 0);
    }

    @VMP_Protected
    public void addInfoToDatabase(String word) {
        // 已有的记录移到最前，不重复添加
        SearchData data = new SearchData();
        data.setInfo(word);
        // Both branches use getMaxId()+1. For example, with a largest id of 7 the word is stored
        // as id 8, whether as a new row or as an update of the existing one.
        data.setId(mDAO.getMaxId() + 1);
        if (mDAO.getId(word) == null) {
            mDAO.add(data);
        } else {
            mDAO.update(data);
        }
        setSearchHistoryLayout();
    }

    /**
     * The result is completed, so a scheme-less address gains http, while null becomes
     * empty.
     */
    @VMP_Protected
    public String buildTurePicture(String picture) {
        // 补全图片地址：//开头的补上协议，没有协议的补 http://
        if (picture == null || picture.isEmpty() || picture.startsWith("http")) {
            return picture == null ? "" : picture;
        }
        return picture.startsWith("//") ? "http:" + picture : "http://" + picture;
    }

    @VMP_Protected
    public void checkForSearch() {
        // 显示结果页；两页都已开始（onStart 时各自报到）才交给它们搜索，否则词留着等
        if (mWaitForSearchWord == null) {
            return;
        }
        // The visibility check makes the page switch happen once per results session, so a later
        // search keeps whichever tab the user picked.
        if (mSearchPager.getVisibility() != View.VISIBLE) {
            mSwipeLayoutOfHot.setVisibility(View.GONE);
            findViewById(R.id.search_tabs).setVisibility(View.VISIBLE);
            mSearchPager.setVisibility(View.VISIBLE);
            mSearchPager.setCurrentItem(mFirstSearchSource ? 1 : 0, false);
            selectTab(mSearchPager.getCurrentItem());
        }
        // A fragment without a view has not started yet; the word stays pending until
        // onSogouFragmentStart or onSourceFragmentStart calls this method again.
        if (mSogouFragment.getView() == null || mSourceFragment.getView() == null) {
            return;
        }
        // Cleared before dispatch, so a later fragment-start event does not run the same search a
        // second time.
        String word = mWaitForSearchWord;
        mWaitForSearchWord = null;
        mSogouFragment.startSearch(word);
        mSourceFragment.startSearch(word);
    }

    @VMP_Protected
    public void hotSearchEvent(final WebCodeSuccessMessage webCodeSuccessMessage) {
        // Both lists are emptied first, so after a parse error they hold only the entries read
        // before the failing element. "name" is required, while "href" defaults to an empty
        // string.
        mHotSearchName.clear();
        mHotSearchHref.clear();
        try {
            JSONArray hot = new JSONObject(webCodeSuccessMessage.getCode()).getJSONArray("hot");
            for (int i = 0; i < hot.length(); i++) {
                mHotSearchName.add(hot.getJSONObject(i).getString("name"));
                mHotSearchHref.add(hot.getJSONObject(i).optString("href"));
            }
        } catch (JSONException e) {
            Log.w(TAG, "热门搜索格式错误", e);
        }
        // Posted even when parsing failed, and run later from the hot layout's message queue.
        mHotSearchLayout.post(new SearchActivityHotSearchRunnable(this));
    }

    @VMP_Protected
    public void indexEvent(WebCodeSuccessMessage webCodeSuccessMessage) {
        // 榜单：每组一个标题，下面是该组的影视，点一项即搜索它
        try {
            // A response without "groups" throws before removeAllViews and leaves the previous
            // list on screen; an error inside a group leaves a partly rebuilt list.
            JSONArray groups = new JSONObject(webCodeSuccessMessage.getCode()).getJSONArray("groups");
            mIndexItemGroup = new String[groups.length()];
            mIndexLayout.removeAllViews();
            for (int g = 0; g < groups.length(); g++) {
                mIndexItemGroup[g] = groups.getJSONObject(g).getString("name");
                TextView title = new TextView(this);
                title.setText(mIndexItemGroup[g] + "榜");
                title.setTextSize(16);
                // Entry 1 of the theme array, cast to int, colours the titles; plain hot-search
                // chips use the same value.
                title.setTextColor((int) ThemeConfig.getTheme(mTheme)[1]);
                title.setPadding(0, dp(12), 0, dp(4));
                mIndexLayout.addView(title);
                JSONArray items = groups.getJSONObject(g).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    View row = getLayoutInflater().inflate(R.layout.item_search_video, mIndexLayout, false);
                    ((TextView) row.findViewById(R.id.item_search_video_name)).setText((i + 1) + ". " + item.getString("name"));
                    ((TextView) row.findViewById(R.id.item_search_video_info_a)).setText(item.optString("info"));
                    ((TextView) row.findViewById(R.id.item_search_video_info_b)).setText("评分：" + item.optString("score"));
                    // Rows are numbered from 1, as in "1. name". A picture that is still empty
                    // after completion skips image loading.
                    String picture = buildTurePicture(item.optString("picture"));
                    if (!picture.isEmpty()) {
                        mImageLoader.displayImage(picture, (ImageView) row.findViewById(R.id.item_search_video_src));
                    }
                    // The name kept in the tag is what onClick submits as the query.
                    row.setTag(item.getString("name"));
                    row.setOnClickListener(this::onClick);
                    mIndexLayout.addView(row);
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "榜单格式错误", e);
        }
    }

    @VMP_Protected
    public void init() {
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
        mTheme = sharedPreferences.getInt("theme", 0);
        mColorful = sharedPreferences.getBoolean("colorful", false);
        // nextInt on the ten pairs gives a start index from 0 to 9.
        mColorIndex = new Random().nextInt(mNotEPGItemColors.length);
        mFirstSearchSource = SPSharedPreferences.getSharedPreferences(this, "setting").getBoolean("firstSearchSource", false);
        mImageLoader = ImageLoader.getInstance();
        // The global image loader is configured here, before any row in indexEvent displays an
        // image.
        mImageLoader.init(ImageLoaderUtil.initImageLoader(this));
        mDAO = new SearchDAO(new SPDatabaseContext(this));
        mDataList = new ArrayList<>();
        mHotSearchName = new ArrayList<>();
        mHotSearchHref = new ArrayList<>();
        // Replies from this getter are recognised in the EventBus handlers through isFrom(this).
        mWebCodeGetter = new WebCodeGetter(this, this);
        mSearchView = findViewById(R.id.search_view);
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(getString(R.string.search_hint));
        mSearchView.setOnQueryTextListener(this);
        mSwipeLayoutOfHot = findViewById(R.id.search_swipe);
        mSwipeLayoutOfHot.setOnRefreshListener(new SearchActivityRefreshListener(this));
        mIndexScroll = findViewById(R.id.search_index_scroll);
        mIndexLayout = findViewById(R.id.search_index);
        mSearchHistory = findViewById(R.id.search_history);
        mHotSearchLayout = findViewById(R.id.search_hot);
        findViewById(R.id.search_history_clear).setOnClickListener(this::onClick);
        findViewById(R.id.search_tab_sogou).setOnClickListener(this::onClick);
        findViewById(R.id.search_tab_source).setOnClickListener(this::onClick);
        // These instances can be replaced by fragments that the system restores, once those
        // fragments report through the start events.
        mSogouFragment = new SearchSogouFragment();
        mSogouFragment.setOnSearchSogouErrorListener(onSearchSogouErrorListener);
        mSourceFragment = new SearchSourceFragment();
        mSourceFragment.setClassId(mClassId);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mSogouFragment);
        fragments.add(mSourceFragment);
        mSearchPager = findViewById(R.id.search_pager);
        mSearchPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mSearchPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Runs last because it needs the swipe layout and the web-code getter set up above.
        refreshHotSearch();
    }

    @VMP_Protected
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_history_clear) {
            removeAllHistory();
        } else if (id == R.id.search_tab_sogou || id == R.id.search_tab_source) {
            // Tab headers map to pages 0 and 1; the header colours are then updated by the
            // page-change listener through selectTab.
            mSearchPager.setCurrentItem(id == R.id.search_tab_sogou ? 0 : 1);
        } else if (view.getTag() instanceof String) {
            // 历史、热搜或榜单的一项：搜索它
            mSearchView.setQuery((String) view.getTag(), true);
        }
    }

    @Override
    @VMP_Protected
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mWebCodeGetter.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        // EventBus hands each message to every registered subscriber, so messages this activity's
        // getter did not send are dropped.
        if (!webCodeFailureMessage.isFrom(this)) {
            return;
        }
        // Only a hot-search failure ends the refresh state; a ranked-list failure just shows a
        // toast, labelled 榜单 for any id other than the hot one.
        if (webCodeFailureMessage.getId() == WEBCODE_ID_HOTSEARCH) {
            mHotSearchIsRefreshing = false;
            mSwipeLayoutOfHot.setRefreshing(false);
        }
        Toast.makeText(this, (webCodeFailureMessage.getId() == WEBCODE_ID_HOTSEARCH ? "热门搜索" : "榜单") + "获取失败", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        if (!webCodeSuccessMessage.isFrom(this)) {
            return;
        }
        if (webCodeSuccessMessage.getId() == WEBCODE_ID_HOTSEARCH) {
            hotSearchEvent(webCodeSuccessMessage);
        } else if (webCodeSuccessMessage.getId() == WEBCODE_ID_INDEX) {
            indexEvent(webCodeSuccessMessage);
        }
    }

    /**
     * Returning true consumes the key; on the results page Back returns to the index page.
     */
    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 结果页按返回键回到首页，首页再按才离开
        if (keyCode == KeyEvent.KEYCODE_BACK && mSearchPager.getVisibility() == View.VISIBLE) {
            // Visibility is checked again because clearing the query can reach onQueryTextChange,
            // which already calls setIndexPage while the pager is visible.
            mSearchView.setQuery("", false);
            if (mSearchPager.getVisibility() == View.VISIBLE) {
                setIndexPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @VMP_Protected
    public boolean onQueryTextChange(String newText) {
        // Clearing the box while results are shown returns to the index page; returning true marks
        // the change as handled.
        if (newText.isEmpty() && mSearchPager.getVisibility() == View.VISIBLE) {
            setIndexPage();
        }
        return true;
    }

    @Override
    @VMP_Protected
    public boolean onQueryTextSubmit(String query) {
        // Blank or whitespace-only queries are consumed without any action.
        String word = query.trim();
        if (word.isEmpty()) {
            return true;
        }
        mSearchView.clearFocus();
        // The word is saved to history and the history redrawn before the search is queued.
        addInfoToDatabase(word);
        mWaitForSearchWord = word;
        checkForSearch();
        return true;
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        super.onResume();
        // History is rebuilt on every resume, including the first one after onCreate.
        setSearchHistoryLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onSogouFragmentStart(SearchSogouFragment searchSogouFragment) {
        // 页面重建时由系统恢复的碎片不是 init 里新建的那个，以报到的为准
        if (searchSogouFragment.getActivity() == this) {
            // The getActivity check ignores fragments that belong to other SearchActivity
            // instances, which receive the same event.
            mSogouFragment = searchSogouFragment;
            searchSogouFragment.setOnSearchSogouErrorListener(onSearchSogouErrorListener);
            checkForSearch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onSourceFragmentStart(SearchSourceFragment searchSourceFragment) {
        if (searchSourceFragment.getActivity() == this) {
            mSourceFragment = searchSourceFragment;
            checkForSearch();
        }
    }

    @VMP_Protected
    public void removeAllHistory() {
        // Confirming goes through SearchActivityClearHistoryListener; cancelling goes through
        // SearchActivityDialogNoopListener, which only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.search_clear_title)
                .setMessage(R.string.search_clear_message)
                .setPositiveButton(R.string.search_clear_confirm, new SearchActivityClearHistoryListener(this))
                .setNegativeButton(R.string.search_clear_cancel, new SearchActivityDialogNoopListener())
                .show();
    }

    @VMP_Protected
    public void removeOneHistory(final String word) {
        // Reached by long-pressing a history chip. A word with no stored id is skipped, but the
        // list is still redrawn and the toast still shown.
        Integer id = mDAO.getId(word);
        if (id != null) {
            mDAO.remove(new Integer[]{id});
        }
        setSearchHistoryLayout();
        Toast.makeText(this, "已删除：" + word, Toast.LENGTH_SHORT).show();
    }

    @VMP_Protected
    public void setHotSearchLayout() {
        // Ending the refresh state here pairs with refreshHotSearch setting it, and this is the
        // normal end of a successful pull.
        mHotSearchIsRefreshing = false;
        mSwipeLayoutOfHot.setRefreshing(false);
        mHotSearchLayout.removeAllViews();
        // 每次从同一个颜色开始，刷新后各项颜色不变
        mHotItemColorsIndex = mColorIndex;
        for (String name : mHotSearchName) {
            TextView item = getItemView(name);
            item.setTextColor(Color.WHITE);
            setItemBackground(item);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each chip gets a 4 dp margin on every side, so neighbouring chips sit 8 dp apart in
            // the flexbox.
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            mHotSearchLayout.addView(item, params);
        }
    }

    @VMP_Protected
    public void setIndexPage() {
        mSearchPager.setVisibility(View.GONE);
        findViewById(R.id.search_tabs).setVisibility(View.GONE);
        mSwipeLayoutOfHot.setVisibility(View.VISIBLE);
        setSearchHistoryLayout();
        // The scroll to the top runs 100 ms later through SearchActivityScrollTopRunnable, after
        // the visibility changes above.
        mIndexScroll.postDelayed(new SearchActivityScrollTopRunnable(this), 100);
    }

    @VMP_Protected
    public void setItemBackground(View view) {
        // 彩色时依次取一对渐变色，否则用主题色
        GradientDrawable drawable;
        if (mColorful) {
            // The index wraps with modulo and advances per chip. For example, a start of 7 with
            // five chips uses pairs 7, 8, 9, 0 and 1.
            String[] colors = mNotEPGItemColors[mHotItemColorsIndex % mNotEPGItemColors.length];
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])});
            mHotItemColorsIndex++;
        } else {
            drawable = new GradientDrawable();
            drawable.setColor((int) ThemeConfig.getTheme(mTheme)[1]);
        }
        drawable.setCornerRadius(dp(14));
        view.setBackground(drawable);
    }

    @VMP_Protected
    public void setSearchHistoryLayout() {
        // The history shown comes from getScrollData(0, 20), and it replaces every existing chip.
        mDataList = mDAO.getScrollData(0, 20);
        mSearchHistory.removeAllViews();
        for (SearchData data : mDataList) {
            TextView item = getItemView(data.getInfo());
            // A long press deletes the word stored in the chip's tag.
            item.setOnLongClickListener(v -> {
                removeOneHistory((String) v.getTag());
                return true;
            });
            mSearchHistory.addView(item);
        }
        // The empty label and the clear button are always in opposite states: one is shown exactly
        // when the other is hidden.
        findViewById(R.id.search_history_empty).setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.search_history_clear).setVisibility(mDataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // 历史、热搜的一项：点它搜索这个词（词放在 tag 里）
    private TextView getItemView(String text) {
        // Text colour is left to callers: hot chips set white, while history chips keep the
        // default.
        TextView item = new TextView(this);
        item.setText(text);
        item.setTag(text);
        item.setTextSize(14);
        item.setPadding(dp(12), dp(6), dp(12), dp(6));
        item.setOnClickListener(this::onClick);
        return item;
    }

    /**
     * Colours the active tab header with the theme colour and the other header grey; any position
     * other than 0 or 1 greys both.
     */
    private void selectTab(int position) {
        ((TextView) findViewById(R.id.search_tab_sogou)).setTextColor(position == 0 ? getThemeColor() : Color.GRAY);
        ((TextView) findViewById(R.id.search_tab_source)).setTextColor(position == 1 ? getThemeColor() : Color.GRAY);
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating the result. At density 2.0, dp(14) gives 28; at
        // density 1.5, dp(3) gives 4.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
