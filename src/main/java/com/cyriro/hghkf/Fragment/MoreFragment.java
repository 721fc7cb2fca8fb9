package com.cyriro.hghkf.Fragment;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyriro.hghkf.Adapter.FragmentMoreRecyclerViewAdapter;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.cyriro.hghkf.Widget.WrapRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Fragment that lists videos. It receives WebCodeSuccessMessage and WebCodeFailureMessage through
 * EventBus, so it gets them only while it is registered as a subscriber.
 */
public class MoreFragment extends LazyloadFragment {
    private FragmentMoreRecyclerViewAdapter adapter;
    /**
     * The five lists are declared together but never created here, so each stays null until other
     * code in this class assigns it.
     */
    private ArrayList<String> videoHref, videoName, videoPicture, videoInfo, videoYear;

    private int pageIndex;
    private String url;
    private String urlSpare;
    private String type;
    private WebCodeGetter webCodeGetter;
    private ConfigJsonGetter configJsonGetter;
    private boolean isLoading;
    private boolean isRefreshing;
    private boolean webCodeUseCache;
    private ImageLoader imageLoader;
    private int theme;
    private boolean changedHomeUrl = false;//是否更改了首页地址
    private boolean colorful;//文字图片是否彩色
    /**
     * notEPGItemColors has ten rows of two colour strings, so a usable index runs from 0 to 9. For
     * example, row 3 is {"#ff6196", "#ff85ae"}.
     */
    private int notEPGItemColorsIndex;//文字图片文字背景索引值
    //文字图片背景颜色
    private String[][] notEPGItemColors = {{"#3578ff", "#6195ff"}, {"#00d651", "#34f47d"}, {"#da8a00", "#ffaa16"},
            {"#ff6196", "#ff85ae"}, {"#1ddca8", "#3ef2c1"}, {"#a910e8", "#c44af6"}, {"#7dd81c", "#97ec3d"},
            {"#ff4967", "#ff7289"}, {"#0aa6c7", "#2ec3e3"}, {"#ed1fed", "#ff4eff"}};
    //黑名单及广告提示
    private JSONObject shieldObject;//过滤词汇信息
    private JSONObject adTipsObject;//广告提示
    private JSONObject queryObject;
    private JSONArray filterArray;
    private static final String TAG = "MoreActivity";
    private static final int WEBCODE_ID_MORE = 140084;
    private static final int WEBCODE_ID_NORMAL = 1193046;

    private static final HashMap<String, String> doubanSortMap = null;

    static {
        // Runs once, when the class is first initialised and before any instance of it exists.
        pro.VmVoid(742, null);
    }

    //filter
    private final HashMap<String, String> doubanFilterMap = new HashMap<>();

    private SharedPreferences sharedPreferences;

    private int shieldCount;//被过滤的视频个数
    private View adTipsView;
    //筛选
    private View filterView;
    private LinearLayout filterLayout;
    private boolean filtrateOnTouch;
    private boolean filtrateIsOpen;
    /**
     * This is built during field initialisation, so it captures this before the constructor body
     * runs, and the listener only stores that reference. The field is public and not final, so
     * other code may replace it.
     */
    public View.OnClickListener onFiltrateClick = new MoreFragment$$ExternalSyntheticLambda0(this);
    /**
     * Final, so every use of this field gets the same listener instance.
     */
    private final View.OnClickListener onRapidScreeningClickListener = new MoreFragment$$ExternalSyntheticLambda1(this);
    private LinearLayout rapidScreeningView;
    private WrapRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout errorTips;

    @VMP_Protected
    private void lambdaInit0(View view) {
        pro.VmVoid(746, new Object[]{this, view});
    }

    @VMP_Protected
    private void lambdaInit2() {
        pro.VmVoid(748, new Object[]{this});
    }

    @VMP_Protected
    public void initContain() {
        pro.VmVoid(764, new Object[]{this});
    }

    /**
     * Returns the outcome of the touch handling. For an Android touch listener, true means the
     * event is consumed.
     */
    @VMP_Protected
    private boolean lambdaSetVideoPage6(View view, MotionEvent motionEvent) {
        return pro.VmBoolean(755, new Object[]{this, view, motionEvent});
    }

    @VMP_Protected
    private void lambdaMoreEvent3(View view) {
        pro.VmVoid(749, new Object[]{this, view});
    }

    @VMP_Protected
    private void lambdaMoreEvent4(View view) {
        pro.VmVoid(750, new Object[]{this, view});
    }

    @VMP_Protected
    private void lambdaNew5(View view) {
        pro.VmVoid(751, new Object[]{this, view});
    }

    @VMP_Protected
    private void lambdaNew9(View view) {
        pro.VmVoid(753, new Object[]{this, view});
    }

    @VMP_Protected
    public View getTipsView() {
        return (View) pro.VmObject(762, new Object[]{this});
    }

    @VMP_Protected
    private void getFilterData(String key, final String value) {
        pro.VmVoid(744, new Object[]{this, key, value});
    }

    @VMP_Protected
    private View getFilterButtonView(String text, final boolean checked, final LinearLayout layout) {
        // The argument array holds only objects, so checked is boxed here. The same applies to
        // enabled, offset, duration and append below.
        return (View) pro.VmObject(743, new Object[]{this, text, Boolean.valueOf(checked), layout});
    }

    @VMP_Protected
    private void lambdaSetAdTipsView7(final String text, final boolean enabled, View view) {
        pro.VmVoid(754, new Object[]{this, text, Boolean.valueOf(enabled), view});
    }

    /**
     * Static, so the argument array starts with the view instead of the fragment.
     */
    @VMP_Protected
    public static ObjectAnimator shakeKeyframe(View view, int offset, int duration) {
        return (ObjectAnimator) pro.VmObject(757, new Object[]{view, Integer.valueOf(offset), Integer.valueOf(duration)});
    }

    @VMP_Protected
    public void restoreFiltrateButton(Button button) {
        pro.VmVoid(774, new Object[]{this, button});
    }

    @VMP_Protected
    private String setFinalUrl(String rawUrl) {
        return (String) pro.VmObject(756, new Object[]{this, rawUrl});
    }

    @VMP_Protected
    public void checkToLoadMoreItem() {
        pro.VmVoid(759, new Object[]{this});
    }

    @VMP_Protected
    public void setFiltrateButton(Button button) {
        pro.VmVoid(777, new Object[]{this, button});
    }

    @VMP_Protected
    public Button getFiltrateBundleView(String text) {
        return (Button) pro.VmObject(760, new Object[]{this, text});
    }

    /**
     * Static like shakeKeyframe. It gets the scroll view and the button directly and needs no
     * fragment instance.
     */
    @VMP_Protected
    static void lambdaNew8(HorizontalScrollView horizontalScrollView, Button button) {
        pro.VmVoid(752, new Object[]{horizontalScrollView, button});
    }

    @VMP_Protected
    private void lambdaInit1() {
        pro.VmVoid(747, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void init(View view) {
        pro.VmVoid(763, new Object[]{this, view});
    }

    @VMP_Protected
    public void start() {
        pro.VmVoid(783, new Object[]{this});
    }

    @Override
    @VMP_Protected
    protected int setContentView() {
        return pro.VmInt(776, new Object[]{this});
    }

    @Override
    @VMP_Protected
    protected void lazyLoad() {
        pro.VmVoid(765, new Object[]{this});
    }

    /**
     * Declares JSONException, so every caller must catch it or rethrow it.
     */
    @VMP_Protected
    private boolean isShieldVideo(String title, String info) throws JSONException {
        return pro.VmBoolean(745, new Object[]{this, title, info});
    }

    @VMP_Protected
    public void loading() {
        pro.VmVoid(766, new Object[]{this});
    }

    /**
     * EventBus calls this on the main thread whatever thread posted the message, so it may update
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(772, new Object[]{this, webCodeSuccessMessage});
    }

    @VMP_Protected
    public void setVideoPage() {
        pro.VmVoid(781, new Object[]{this});
    }

    @VMP_Protected
    public void setFiltratePage() {
        pro.VmVoid(778, new Object[]{this});
    }

    @VMP_Protected
    public void moreEvent(WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(767, new Object[]{this, webCodeSuccessMessage});
    }

    @VMP_Protected
    public void normalEvent(WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(768, new Object[]{this, webCodeSuccessMessage});
    }

    @VMP_Protected
    public void setVideoPageArray(JSONArray array, boolean append) {
        pro.VmVoid(782, new Object[]{this, array, Boolean.valueOf(append)});
    }

    @VMP_Protected
    public void setNotEpgItemBackground(View view) {
        pro.VmVoid(779, new Object[]{this, view});
    }

    /**
     * Also delivered on the main thread, so views may be updated from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(771, new Object[]{this, webCodeFailureMessage});
    }

    @VMP_Protected
    public String buildTurePicture(String picture) {
        return (String) pro.VmObject(758, new Object[]{this, picture});
    }

    @VMP_Protected
    public void setRapidScreeningView(String name, List<String> list) {
        pro.VmVoid(780, new Object[]{this, name, list});
    }

    @VMP_Protected
    public void setAdTipsView(JSONObject object) {
        pro.VmVoid(775, new Object[]{this, object});
    }

    /**
     * Like isShieldVideo, this declares JSONException, which callers must handle.
     */
    @VMP_Protected
    public String getInfo(JSONObject object) throws JSONException {
        return (String) pro.VmObject(761, new Object[]{this, object});
    }

    @VMP_Protected
    public void refresh() {
        pro.VmVoid(773, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        pro.VmVoid(769, new Object[]{this});
    }

    @VMP_Protected
    public void onError() {
        pro.VmVoid(770, new Object[]{this});
    }
}
