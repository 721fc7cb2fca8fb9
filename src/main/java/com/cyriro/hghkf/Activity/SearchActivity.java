package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.cyriro.hghkf.DataAccessObject.SearchDAO;
import com.cyriro.hghkf.DataAccessObject.SearchData;
import com.cyriro.hghkf.Fragment.SearchSogouFragment;
import com.cyriro.hghkf.Fragment.SearchSourceFragment;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

/**
 * Implements SearchView.OnQueryTextListener, so the text callbacks below return whether the query
 * was consumed.
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * The values 0 and 1 are distinct, so the two request kinds cannot share an id.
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
    private SharedPreferences s;
    private boolean mHotSearchIsRefreshing;
    private SearchSogouFragment mSogouFragment;
    private SearchSourceFragment mSourceFragment;
    private int mColorIndex;
    private boolean mColorful;
    private WebCodeGetter mWebCodeGetter;
    /**
     * Fixed at construction from the clock, so 1700000000000 ms becomes "1700000000000". Two
     * instances made in the same millisecond share it.
     */
    private final String mClassId = String.valueOf(System.currentTimeMillis());
    private String[] mIndexItemGroup;
    /**
     * Built during construction, before onCreate, so views and other fields are still null at that
     * point.
     */
    private final OnSearchSogouErrorListener onSearchSogouErrorListener = new SearchActivitySearchErrorListener(this);
    private int mHotItemColorsIndex;
    /**
     * Ten pairs of hex colours with valid indexes 0 to 9. Each pair holds two entries, indexes 0
     * and 1.
     */
    private String[][] mNotEPGItemColors = new String[][]{{"#3578ff","#6195ff"},{"#00d651","#34f47d"},
            {"#da8a00","#ffaa16"},{"#ff6196","#ff85ae"},{"#1ddca8","#3ef2c1"},
            {"#a910e8","#c44af6"},{"#7dd81c","#97ec3d"},{"#ff4967","#ff7289"},
            {"#0aa6c7","#2ec3e3"},{"#ed1fed","#ff4eff"}};
    /**
     * These default to false and null until assigned.
     */
    private boolean mFirstSearchSource;
    private String mWaitForSearchWord;

    /**
     * These static helpers take the activity explicitly, so callers need only the instance.
     */
    @VMP_Protected
    public static void lambdaSogouErrorAction(SearchActivity searchActivity) {
        pro.VmVoid(1879, new Object[]{searchActivity});
    }

    @VMP_Protected
    public static void lambdaHotSearchAction(SearchActivity searchActivity) {
        pro.VmVoid(1880, new Object[]{searchActivity});
    }

    @VMP_Protected
    public static void lambdaIndexAction(SearchActivity searchActivity) {
        pro.VmVoid(1881, new Object[]{searchActivity});
    }

    @VMP_Protected
    public static void lambdaRefreshAction(SearchActivity searchActivity) {
        pro.VmVoid(1882, new Object[]{searchActivity});
    }

    /**
     * The int is the clicked button or item identifier passed by DialogInterface.
     */
    @VMP_Protected
    public static void lambdaDialogAction(SearchActivity searchActivity, DialogInterface dialogInterface, int i) {
        pro.VmVoid(1883, new Object[]{searchActivity, dialogInterface, i});
    }

    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState){
        pro.VmVoid(1896, new Object[]{this, savedInstanceState});
    }

    @VMP_Protected
    private void lambdaInit() {
        pro.VmVoid(1884, new Object[]{this});
    }

    @VMP_Protected
    private void lambdaNew() {
        pro.VmVoid(1885, new Object[]{this});
    }

    @VMP_Protected
    private void lambdaRemoveAllHistory(DialogInterface dialogInterface, int i) {
        pro.VmVoid(1886, new Object[]{this, dialogInterface, i});
    }

    /**
     * Receives no activity instance, only the dialog and the button.
     */
    @VMP_Protected
    static void lambdaRemoveAllHistoryStatic(DialogInterface dialogInterface, int i) {
        pro.VmVoid(1887, new Object[]{dialogInterface, i});
    }

    @VMP_Protected
    private void lambdaSetIndexPage() {
        pro.VmVoid(1888, new Object[]{this});
    }

    @VMP_Protected
    public void addInfoToDatabase(String s1) {
        pro.VmVoid(1889, new Object[]{this, s1});
    }

    /**
     * The result is cast, so a non-String value throws ClassCastException, while null passes
     * through.
     */
    @VMP_Protected
    public String buildTurePicture(String s1) {
        return (String) pro.VmObject(1890, new Object[]{this, s1});
    }

    @VMP_Protected
    public void checkForSearch() {
        pro.VmVoid(1891, new Object[]{this});
    }

    @VMP_Protected
    public void hotSearchEvent(final WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(1892, new Object[]{this, webCodeSuccessMessage});
    }

    @VMP_Protected
    public void indexEvent(WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(1893, new Object[]{this, webCodeSuccessMessage});
    }

    @VMP_Protected
    public void init() {
        pro.VmVoid(1894, new Object[]{this});
    }

    @VMP_Protected
    public void onClick(View view) {
        pro.VmVoid(1895, new Object[]{this, view});
    }

    @Override
    @VMP_Protected
    protected void onDestroy() {
        pro.VmVoid(1897, new Object[]{this});
    }

    /**
     * EventBus requires subscriber methods to be public. MAIN delivers on the UI thread, so views
     * may be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(1898, new Object[]{this, webCodeFailureMessage});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(1899, new Object[]{this, webCodeSuccessMessage});
    }

    /**
     * Returning true consumes the key, and the int key code is boxed into the argument array.
     */
    @Override
    @VMP_Protected
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return pro.VmBoolean(1900, new Object[]{this, i, keyEvent});
    }

    /**
     * Returning true tells SearchView that the listener handled the change.
     */
    @Override
    @VMP_Protected
    public boolean onQueryTextChange(String s1) {
        return pro.VmBoolean(1901, new Object[]{this, s1});
    }

    /**
     * Returning true stops SearchView's default submit handling.
     */
    @Override
    @VMP_Protected
    public boolean onQueryTextSubmit(String s1) {
        return pro.VmBoolean(1902, new Object[]{this, s1});
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        pro.VmVoid(1903, new Object[]{this});
    }

    /**
     * Receives the fragment instance as the event object, and MAIN keeps delivery on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onSogouFragmentStart(SearchSogouFragment searchSogouFragment) {
        pro.VmVoid(1904, new Object[]{this, searchSogouFragment});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onSourceFragmentStart(SearchSourceFragment searchSourceFragment) {
        pro.VmVoid(1905, new Object[]{this, searchSourceFragment});
    }

    @VMP_Protected
    public void removeAllHistory() {
        pro.VmVoid(1906, new Object[]{this});
    }

    @VMP_Protected
    public void removeOneHistory(final String string) {
        pro.VmVoid(1907, new Object[]{this, string});
    }

    @VMP_Protected
    public void setHotSearchLayout() {
        pro.VmVoid(1908, new Object[]{this});
    }

    @VMP_Protected
    public void setIndexPage() {
        pro.VmVoid(1909, new Object[]{this});
    }

    @VMP_Protected
    public void setItemBackground(View view) {
        pro.VmVoid(1910, new Object[]{this, view});
    }

    @VMP_Protected
    public void setSearchHistoryLayout() {
        pro.VmVoid(1911, new Object[]{this});
    }
}
