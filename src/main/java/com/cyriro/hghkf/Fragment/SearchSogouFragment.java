package com.cyriro.hghkf.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyriro.hghkf.Activity.SearchActivity;
import com.cyriro.hghkf.Adapter.SearchSogouRecycleViewAdapter;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.cyriro.hghkf.Widget.WrapRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class SearchSogouFragment extends Fragment {

    private static final int WEBCODE_ID_SEARCH = 0x112233;

    private static final Pattern CHINESE_START = null;

    private WebCodeGetter webCodeGetter;
    private boolean isVisible;

    private String searchUrl;

    private SwipeRefreshLayout swipeLayout;
    private WrapRecyclerView recyclerView;
    private ArrayList<SearchVideoItemInfo> searchVideoItemInfos;
    private SearchSogouRecycleViewAdapter adapter;

    private boolean isRefreshing;

    private int theme;

    private String prepareSearchWord;
    private String currentSearchWord;

    private LinearLayout errorTipsView;
    private View starView;

    private SearchActivity.OnSearchSogouErrorListener onSearchSogouErrorListener;

    private ImageLoader imageLoader;
    private LinearLayoutManager linearLayoutManager;

    private View scrollTips;

    private SharedPreferences sharedPreferences;
    private JSONObject shieldObject;

    private ConfigJsonGetter configJsonGetter;

    private boolean doubanSearch = false;

    private boolean changeSearchEngin = false;

    protected View rootView;

    // Method bodies are executed by the protection VM, indexed by number.
    static {
        // Runs once when the class loads, before any instance exists, so entry 617 gets a null
        // argument array instead of one that starts with this.
        pro.VmVoid(617, null);
    }

    /**
     * AndroidX recreates fragments by reflection through a public no-argument constructor, so
     * state must not be passed in here.
     */
    public SearchSogouFragment() {
    }

    /**
     * Static entries such as 622, 621 and 627 pass only their arguments, while instance entries
     * put this first in the array.
     */
    @VMP_Protected
    public static String filterSimplifiedChineseTokens(String text) {
        // The cast throws ClassCastException if entry 622 returns anything but a String or null;
        // the same holds for every other cast return here.
        return (String) pro.VmObject(622, new Object[]{text});
    }

    @VMP_Protected
    public static DoubanMovieInfo doubanExtract(String text) {
        return (SearchSogouFragment.DoubanMovieInfo) pro.VmObject(621, new Object[]{text});
    }

    @VMP_Protected
    private String getDoubanFinalUrl(String url) {
        return (String) pro.VmObject(623, new Object[]{this, url});
    }

    /**
     * The JSONException is declared here, so callers must catch it or rethrow it.
     */
    @VMP_Protected
    private boolean isShieldVideo(String videoName, String videoType, String videoUrl) throws JSONException {
        return pro.VmBoolean(624, new Object[]{this, videoName, videoType, videoUrl});
    }

    @VMP_Protected
    private void refreshAfterCreateView() {
        pro.VmVoid(625, new Object[]{this});
    }

    @VMP_Protected
    private void search(String searchWord, boolean refresh) {

        // The boolean is passed boxed, as the second element after the word.
        pro.VmVoid(626, new Object[]{this, searchWord, refresh});
    }

    @VMP_Protected
    public static boolean startsWithSimplifiedChinese(String text) {
        return pro.VmBoolean(627, new Object[]{text});
    }

    @VMP_Protected
    public void addFlagView(String flag) {
        pro.VmVoid(628, new Object[]{this, flag});
    }

    @VMP_Protected
    public void addSearchItem(JSONArray items, boolean refresh) {
        pro.VmVoid(629, new Object[]{this, items, refresh});
    }

    @VMP_Protected
    public String buildTurePicture(String picture) {
        return (String) pro.VmObject(630, new Object[]{this, picture});
    }

    @VMP_Protected
    public SpannableString getSpannableString(String text) {
        return (SpannableString) pro.VmObject(631, new Object[]{this, text});
    }

    @VMP_Protected
    public void getStarInfo(JSONObject starObject) throws JSONException {
        pro.VmVoid(632, new Object[]{this, starObject});
    }

    @VMP_Protected
    public void loadError(boolean show) {
        pro.VmVoid(633, new Object[]{this, show});
    }

    @VMP_Protected
    public void loadFailure(String message) {
        pro.VmVoid(634, new Object[]{this, message});
    }

    @Override
    @VMP_Protected
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (View) pro.VmObject(635, new Object[]{this, inflater, container, savedInstanceState});
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        pro.VmVoid(636, new Object[]{this});
    }

    /**
     * EventBus calls this on the main thread, so it can touch views directly. The method must stay
     * public with this single parameter type to be found as a subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage message) {
        pro.VmVoid(637, new Object[]{this, message});
    }

    /**
     * The same main-thread delivery applies here. Only the WebCodeSuccessMessage type picks this
     * handler over the failure one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
        pro.VmVoid(638, new Object[]{this, message});
    }

    @Override
    @VMP_Protected
    public void onStart() {
        pro.VmVoid(639, new Object[]{this});
    }

    @VMP_Protected
    public void openErrorTips(boolean open) {
        pro.VmVoid(640, new Object[]{this, open});
    }

    @VMP_Protected
    public String optimizeText(String text) {
        return (String) pro.VmObject(641, new Object[]{this, text});
    }

    @VMP_Protected
    public void searchEvent(WebCodeSuccessMessage message) {
        pro.VmVoid(642, new Object[]{this, message});
    }

    @VMP_Protected
    public void setOnSearchSogouErrorListener(SearchActivity.OnSearchSogouErrorListener listener) {
        pro.VmVoid(643, new Object[]{this, listener});
    }

    @Override
    @VMP_Protected
    public void setUserVisibleHint(boolean isVisibleToUser) {
        pro.VmVoid(644, new Object[]{this, isVisibleToUser});
    }

    @VMP_Protected
    public void startSearch(String searchWord) {
        pro.VmVoid(645, new Object[]{this, searchWord});
    }

    /**
     * This is a non-static inner class, so each item holds a reference to its fragment and can
     * only be created through a fragment instance.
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
         * The getters use entries 558 to 565 and the setters use 566 to 573, both in the order
         * director, name, picture, score, star, type, url, year. Reordering them shifts no index,
         * because each number is written out explicitly.
         */
        @VMP_Protected
        public String getDirector() {
            return (String) pro.VmObject(558, new Object[]{this});
        }

        @VMP_Protected
        public String getName() {
            return (String) pro.VmObject(559, new Object[]{this});
        }

        @VMP_Protected
        public String getPicture() {
            return (String) pro.VmObject(560, new Object[]{this});
        }

        @VMP_Protected
        public String getScore() {
            return (String) pro.VmObject(561, new Object[]{this});
        }

        @VMP_Protected
        public String getStar() {
            return (String) pro.VmObject(562, new Object[]{this});
        }

        @VMP_Protected
        public String getType() {
            return (String) pro.VmObject(563, new Object[]{this});
        }

        @VMP_Protected
        public String getUrl() {
            return (String) pro.VmObject(564, new Object[]{this});
        }

        @VMP_Protected
        public String getYear() {
            return (String) pro.VmObject(565, new Object[]{this});
        }

        @VMP_Protected
        public void setDirector(String value) {
            pro.VmVoid(566, new Object[]{this, value});
        }

        @VMP_Protected
        public void setName(String value) {
            pro.VmVoid(567, new Object[]{this, value});
        }

        @VMP_Protected
        public void setPicture(String value) {
            pro.VmVoid(568, new Object[]{this, value});
        }

        @VMP_Protected
        public void setScore(String value) {
            pro.VmVoid(569, new Object[]{this, value});
        }

        @VMP_Protected
        public void setStar(String value) {
            pro.VmVoid(570, new Object[]{this, value});
        }

        @VMP_Protected
        public void setType(String value) {
            pro.VmVoid(571, new Object[]{this, value});
        }

        @VMP_Protected
        public void setUrl(String value) {
            pro.VmVoid(572, new Object[]{this, value});
        }

        @VMP_Protected
        public void setYear(String value) {
            pro.VmVoid(573, new Object[]{this, value});
        }
    }

    /**
     * This class is static, so the static doubanExtract can build it without a fragment, and its
     * instances keep no fragment alive.
     */
    public static class DoubanMovieInfo {
        public String title;
        public String year;

    }

}
