package com.cyriro.hghkf.VideoSearcher;

import android.app.Activity;
import android.content.Context;

import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Searches for videos and reports through the OnSearchListener given at construction. Every method
 * body runs from an index plus an argument array. Changing the index or the order of the array
 * elements changes which body runs or what it receives.
 */
public class VideoSearcher implements OnSourceEventListener{
    private static final String TAG = "VideoSearcher";
    private static final int WEBCODE_ID_SEARCH_RESULT=0;

    private final Activity activity;
    private final OnSearchListener onSearchListener;

    private WebCodeGetter webCodeGetter;
    private EventThread lastRealUrlGetter;
    private EventThread currentGetItemThread;
    private SubscribeGetter subscribeGetter;

    private boolean webCodeUseCache;
    /**
     * This is static, so all instances share it. Constructing a second searcher replaces the name
     * the first one is working with.
     */
    private static String targetName;
    private String targetType;
    private String targetYear;
    private String targetState;
    /**
     * This is final and set only by the constructor, so whether a searcher matches results is
     * fixed for its whole life.
     */
    private final boolean needMatch;

    private JSONObject searchManager;
    private HashMap<String,SearchConfig> configMap;

    private ArrayList<EventThread> threads;


    /**
     * This starts at zero for each instance.
     */
    private int searchFinishCount=0;

    private String minusWord,just;
    /**
     * This is static, so every instance reads and writes the same value.
     */
    private static int epIndex;

    // Method bodies are executed by the protection VM, addressed by index
    static {
        // This runs once, when the class is first loaded, before any constructor or static method.
        pro.VmVoid(2082, null);
    }

    /**
     * All fields are assigned before webCodeUseCache() and init() run, so both see the final
     * constructor values.
     */
    public VideoSearcher(Activity activity,String targetName,String targetType,String targetYear,boolean needMatch, OnSearchListener onSearchListener){
        this.activity=activity;
        // This writes through the class rather than the instance, because targetName is shared.
        VideoSearcher.targetName=targetName;
        this.targetType=targetType;
        this.targetYear=targetYear;
        this.needMatch=needMatch;
        this.onSearchListener=onSearchListener;
        // The cache setting is read before init(), so init() sees the settled value.
        // setWebCodeUseCache can change it afterwards.
        this.webCodeUseCache=webCodeUseCache();
        this.init();
    }
    /**
     * Name, type and year are passed as null. This also clears the shared targetName for every
     * other instance.
     */
    public VideoSearcher(Activity activity, boolean needMatch, OnSearchListener onSearchListener){
        this(activity,null,null,null,needMatch,onSearchListener);
    }

    /**
     * This is static and takes the searcher explicitly, so it can run without an enclosing
     * instance.
     */
    public static @VMP_Protected void $r8$lambda$ijwGEXDRY38HKOEmlCJtzSBOBy4(VideoSearcher searcher, String text) {
        pro.VmVoid(2073, new Object[]{searcher, text});
    }

    public static @VMP_Protected void $r8$lambda$kDn_eQ36yxgr_cpugWrwwoxbWuM(VideoSearcher searcher, VideoMatchTask task) {
        pro.VmVoid(2074, new Object[]{searcher, task});
    }

    /**
     * These static accessors let code outside the instance read and write private fields. The
     * searcher is always passed as the first element.
     */
    static @VMP_Protected Activity _$$Nest$fgetactivity(VideoSearcher searcher) {
        return (Activity) pro.VmObject(2075, new Object[]{searcher});
    }

    static @VMP_Protected OnSearchListener _$$Nest$fgetonSearchListener(VideoSearcher searcher) {
        return (OnSearchListener) pro.VmObject(2076, new Object[]{searcher});
    }

    static @VMP_Protected String _$$Nest$fgettargetType(VideoSearcher searcher) {
        return (String) pro.VmObject(2077, new Object[]{searcher});
    }

    static @VMP_Protected String _$$Nest$fgettargetYear(VideoSearcher searcher) {
        return (String) pro.VmObject(2078, new Object[]{searcher});
    }

    static @VMP_Protected void _$$Nest$fputjust(VideoSearcher searcher, String value) {
        pro.VmVoid(2079, new Object[]{searcher, value});
    }

    static @VMP_Protected void _$$Nest$fputminusWord(VideoSearcher searcher, String value) {
        pro.VmVoid(2080, new Object[]{searcher, value});
    }

    /**
     * This takes no searcher and passes a null array, because targetName is static.
     */
    static @VMP_Protected String _$$Nest$sfgettargetName() {
        return (String) pro.VmObject(2081, null);
    }

    public static @VMP_Protected boolean cacheTimeOver(Context context, String name, String spKey) {
        return pro.VmBoolean(2083, new Object[]{context, name, spKey});
    }

    public static @VMP_Protected String clearHtmlString(String html) {
        return (String) pro.VmObject(2084, new Object[]{html});
    }

    public static @VMP_Protected String configHrefToUrl(String href, String baseUrl) {
        return (String) pro.VmObject(2085, new Object[]{href, baseUrl});
    }

    public static @VMP_Protected void configLogin(Activity activity){
        pro.VmVoid(2086, new Object[]{activity});
    }

    public static @VMP_Protected String getFinalUrl(Context context, String url){
        return (String) pro.VmObject(2087, new Object[]{context, url});
    }

    public static @VMP_Protected String getReferer(String url){
        return (String) pro.VmObject(2088, new Object[]{url});
    }

    /**
     * A JSONException from the lookup reaches the caller and is not handled here.
     */
    public static @VMP_Protected JSONArray getResultItemJSONArray(JSONObject object, String key) throws JSONException {
        return (JSONArray) pro.VmObject(2089, new Object[]{object, key});
    }

    public static @VMP_Protected String getSearchWord(String name) {
        return (String) pro.VmObject(2090, new Object[]{name});
    }

    public static @VMP_Protected String getStringFromJSONObject(JSONObject object, String key) {
        return (String) pro.VmObject(2091, new Object[]{object, key});
    }

    /**
     * This overload takes key groups and may throw JSONException. The two-argument form declares
     * no checked exception.
     */
    public static @VMP_Protected String getStringFromJSONObject(JSONObject object, String[][] keyGroups, String key) throws JSONException {
        return (String) pro.VmObject(2092, new Object[]{object, keyGroups, key});
    }

    public static @VMP_Protected String getVideoType(String name,String[][] arr){
        return (String) pro.VmObject(2093, new Object[]{name, arr});
    }

    public static @VMP_Protected String hrefToUrl(String href, String baseUrl) {
        return (String) pro.VmObject(2094, new Object[]{href, baseUrl});
    }

    private @VMP_Protected void _lambda$onAddOneVideo$0(VideoMatchTask task) {
        pro.VmVoid(2095, new Object[]{this, task});
    }

    /**
     * This is static, so it holds no reference to a searcher. It needs only the listener and the
     * exception.
     */
    static @VMP_Protected void _lambda$onFailure$3(OnGetItemListener listener, Exception e) {
        pro.VmVoid(2096, new Object[]{listener, e});
    }

    static @VMP_Protected void _lambda$onSuccess$2(OnGetItemListener listener, VideoItemData itemData) {
        pro.VmVoid(2097, new Object[]{listener, itemData});
    }

    private @VMP_Protected void _lambda$toast$1(String text) {
        pro.VmVoid(2098, new Object[]{this, text});
    }

    private static @VMP_Protected String matchSearchWord(String name) {
        return (String) pro.VmObject(2099, new Object[]{name});
    }

    public static @VMP_Protected String[] mySplit(String text, String separator) {
        return (String[]) pro.VmObject(2100, new Object[]{text, separator});
    }

    public static @VMP_Protected String optimizeItemName(String itemName) {
        return (String) pro.VmObject(2101, new Object[]{itemName});
    }

    private static @VMP_Protected String shortenName(String name) {
        return (String) pro.VmObject(2102, new Object[]{name});
    }

    public @VMP_Protected void addEventThread(EventThread v){
        pro.VmVoid(2103, new Object[]{this, v});
    }

    public @VMP_Protected Activity getActivity() {
        return (Activity) pro.VmObject(2104, new Object[]{this});
    }

    public @VMP_Protected Context getContext() {
        return (Context) pro.VmObject(2105, new Object[]{this});
    }

    /**
     * JSONException is passed on to the caller.
     */
    public @VMP_Protected SearchWordUtil getFinalSearchWord(String name) throws JSONException {
        return (SearchWordUtil) pro.VmObject(2106, new Object[]{this, name});
    }

    /**
     * This is the four-argument form. It has no endPlay flag, unlike the five-argument overload
     * below.
     */
    public @VMP_Protected void getPlayUrl(VideoMatchTask task,VideoItemData itemData,String url, OnRealUrlEventListener listener){
        pro.VmVoid(2107, new Object[]{this, task, itemData, url, listener});
    }

    public @VMP_Protected void getPlayUrl(VideoMatchTask task,VideoItemData itemData,String url,OnRealUrlEventListener listener,boolean endPlay){
        pro.VmVoid(2108, new Object[]{this, task, itemData, url, listener, endPlay});
    }

    /**
     * There are two overloads of this name. One returns a SearchConfig for a url, the other
     * returns nothing and takes a config group.
     */
    public @VMP_Protected SearchConfig getSearchConfig(String url){
        return (SearchConfig) pro.VmObject(2109, new Object[]{this, url});
    }

    public @VMP_Protected void getSearchConfig(JSONObject configGroup){
        pro.VmVoid(2110, new Object[]{this, configGroup});
    }

    public @VMP_Protected void getSearchManager(){
        pro.VmVoid(2111, new Object[]{this});
    }

    public @VMP_Protected void getVideoItem(VideoMatchTask task,OnGetItemListener listener){
        pro.VmVoid(2112, new Object[]{this, task, listener});
    }

    public @VMP_Protected void init() {
        pro.VmVoid(2113, new Object[]{this});
    }

    public @VMP_Protected void interruptSearch(){
        pro.VmVoid(2114, new Object[]{this});
    }

    public @VMP_Protected  boolean isNeedMatch(){
        return pro.VmBoolean(2115, new Object[]{this});
    }

    public @VMP_Protected boolean matchType() {
        return pro.VmBoolean(2116, new Object[]{this});
    }

    public @VMP_Protected boolean matchYear() {
        return pro.VmBoolean(2117, new Object[]{this});
    }

    @Override
    public @VMP_Protected void onAddOneVideo(VideoMatchTask task) {
        pro.VmVoid(2118, new Object[]{this, task});
    }

    public @VMP_Protected void onDestroy() {
        pro.VmVoid(2119, new Object[]{this});
    }

    public @VMP_Protected void onEmpty(OnGetItemListener listener){
        pro.VmVoid(2120, new Object[]{this, listener});
    }

    public @VMP_Protected void onFailure(OnGetItemListener listener, Exception e){
        pro.VmVoid(2121, new Object[]{this, listener, e});
    }

    /**
     * EventBus delivers this on the main thread, so slow work here blocks the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public @VMP_Protected void onGetWebCodeFailure(WebCodeFailureMessage message){
        pro.VmVoid(2122, new Object[]{this, message});
    }

    /**
     * This is also delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public @VMP_Protected void onGetWebCodeSuccess(WebCodeSuccessMessage message){
        pro.VmVoid(2123, new Object[]{this, message});
    }

    /**
     * This overrides OnSourceEventListener.
     */
    @Override
    public @VMP_Protected void onOneConfigSearchFinish() {
        pro.VmVoid(2124, new Object[]{this});
    }

    public @VMP_Protected void onSuccess(OnGetItemListener listener,VideoItemData itemData){
        pro.VmVoid(2125, new Object[]{this, listener, itemData});
    }

    public @VMP_Protected void putConfigToMap(SearchConfig config,JSONObject temp,SearchWordUtil wordUtil){
        pro.VmVoid(2126, new Object[]{this, config, temp, wordUtil});
    }

    public @VMP_Protected void refreshSubscribeGetter() {
        pro.VmVoid(2127, new Object[]{this});
    }

    public @VMP_Protected void searchConfigEvent(JSONArray arr){
        pro.VmVoid(2128, new Object[]{this, arr});
    }

    public @VMP_Protected void searchResultEvent(WebCodeSuccessMessage message) {
        pro.VmVoid(2129, new Object[]{this, message});
    }

    public @VMP_Protected void setTargetType(String targetType) {
        pro.VmVoid(2130, new Object[]{this, targetType});
    }

    public @VMP_Protected void setTargetYear(String targetYear) {
        pro.VmVoid(2131, new Object[]{this, targetYear});
    }

    public @VMP_Protected void setWebCodeUseCache(boolean webCodeUseCache) {
        pro.VmVoid(2132, new Object[]{this, webCodeUseCache});
    }

    /**
     * There are two entry points. This one takes no name, and the other one takes a new
     * targetName.
     */
    public  @VMP_Protected void startSearch(){
        pro.VmVoid(2133, new Object[]{this});
    }

    /**
     * The parameter has the same name as the static field it shadows.
     */
    public @VMP_Protected void startSearch(String targetName){
        pro.VmVoid(2134, new Object[]{this, targetName});
    }

    public @VMP_Protected boolean theSourceCanContinueSearch(String name){
        return pro.VmBoolean(2135, new Object[]{this, name});
    }

    public @VMP_Protected void toast(String text) {
        pro.VmVoid(2136, new Object[]{this, text});
    }

    public @VMP_Protected boolean useCache(String spKey, String value) {
        return pro.VmBoolean(2137, new Object[]{this, spKey, value});
    }

    public @VMP_Protected boolean webCodeUseCache() {
        return pro.VmBoolean(2138, new Object[]{this});
    }

    public ArrayList<VideoMatchTask> getVideoTasks() {
        throw new UnsupportedOperationException("TODO(E2)");
    }

    public void sniffVideoItems(ArrayList<VideoMatchTask> tasks) {
        throw new UnsupportedOperationException("TODO(E2)");
    }
}
