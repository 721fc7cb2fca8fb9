/*
 * Shows a paged grid of videos fetched as JSON, with a quick filter row, a filter panel and an
 * optional tip header above the list. init finds the views and builds the adapter and grid, and
 * start (run from lazyLoad) registers for EventBus and asks for the filter and blacklist config.
 * refresh asks for page 1 under WEBCODE_ID_NORMAL, and loading asks for the next page under
 * WEBCODE_ID_MORE. Both answers come back as EventBus messages, routed by id to normalEvent or
 * moreEvent, which fill five parallel lists shared with the adapter. Filter choices live in
 * doubanFilterMap, are added to every request URL, and each change restarts from page 1.
 */
package com.cyriro.hghkf.Fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Adapter.FragmentMoreRecyclerViewAdapter;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.cyriro.hghkf.Widget.WrapRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class MoreFragment extends LazyloadFragment {
    private FragmentMoreRecyclerViewAdapter adapter;
    /**
     * Five parallel lists: index i of each describes the same video. They are the same list
     * objects handed to the adapter in initContain, so they must grow and shrink together.
     */
    private ArrayList<String> videoHref, videoName, videoPicture, videoInfo, videoYear;

    /**
     * Last page requested: refresh sets it to 1, loading raises it before each request, and a
     * failed or empty page lowers it again.
     */
    private int pageIndex;
    private String url;
    private String urlSpare;
    private String type;
    private WebCodeGetter webCodeGetter;
    private ConfigJsonGetter configJsonGetter;
    /**
     * isLoading covers a next-page request and isRefreshing covers a page-1 request. While either
     * is set, loading and checkToLoadMoreItem do nothing, so only one request is in flight at a
     * time.
     */
    private boolean isLoading;
    private boolean isRefreshing;
    private boolean webCodeUseCache;
    private ImageLoader imageLoader;
    private int theme;
    private boolean changedHomeUrl = false;//是否更改了首页地址
    private boolean colorful;//文字图片是否彩色
    private int notEPGItemColorsIndex;//文字图片文字背景索引值
    //文字图片背景颜色
    private String[][] notEPGItemColors = {{"#3578ff", "#6195ff"}, {"#00d651", "#34f47d"}, {"#da8a00", "#ffaa16"},
            {"#ff6196", "#ff85ae"}, {"#1ddca8", "#3ef2c1"}, {"#a910e8", "#c44af6"}, {"#7dd81c", "#97ec3d"},
            {"#ff4967", "#ff7289"}, {"#0aa6c7", "#2ec3e3"}, {"#ed1fed", "#ff4eff"}};
    //黑名单及广告提示
    JSONObject shieldObject;//过滤词汇信息
    private JSONObject adTipsObject;//广告提示
    private JSONObject queryObject;
    JSONArray filterArray;
    private static final String TAG = "MoreActivity";
    /**
     * Request ids sent with each fetch and checked in the message handlers: NORMAL replaces the
     * list, MORE appends to it.
     */
    private static final int WEBCODE_ID_MORE = 140084;
    private static final int WEBCODE_ID_NORMAL = 1193046;

    private static final HashMap<String, String> doubanSortMap = new LinkedHashMap<>();

    static {
        // Runs once, when the class is first initialised and before any instance of it exists.
        // 筛选面板的排序：显示的文字对应地址里的排序代码，按放入的顺序显示
        doubanSortMap.put("近期热门", "U");
        doubanSortMap.put("标记最多", "T");
        doubanSortMap.put("评分最高", "S");
        doubanSortMap.put("最新上映", "R");
    }

    //filter
    private final HashMap<String, String> doubanFilterMap = new HashMap<>();

    private SharedPreferences sharedPreferences;

    /**
     * Reset only when a page replaces the list, so across appended pages it adds up.
     */
    private int shieldCount;//被过滤的视频个数
    private View adTipsView;
    //筛选
    private View filterView;
    private LinearLayout filterLayout;
    /**
     * Set from a touch DOWN that only closed the filter panel, until that gesture's UP or CANCEL.
     */
    private boolean filtrateOnTouch;
    private boolean filtrateIsOpen;
    public View.OnClickListener onFiltrateClick = new FiltrateClickListener(this);
    private final View.OnClickListener onRapidScreeningClickListener = new RapidScreeningClickListener(this);
    private LinearLayout rapidScreeningView;
    WrapRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout errorTips;
    //列表底部的提示，显示加载状态
    private TextView tipsView;
    //最后一页已经取完
    private boolean noMore;

    //筛选面板里的一行：名称加一排可横向滚动的按钮
    private void addFilterRow(String name, String key, List<String> list) {
        // The row holds the label followed by a scroll view, and the scroll view holds the button
        // strip. The strip's tag is the filter key, which onFilterButtonClick reads back.
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView nameView = new TextView(getContext());
        nameView.setText(name);
        rowLayout.addView(nameView);
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(getContext());
        row.setTag(key);
        scrollView.addView(row);
        rowLayout.addView(scrollView);
        // The map keeps sort codes, not labels, so for the sort row each label is turned into its
        // code before comparing. If the map holds S, the 评分最高 button is drawn checked; with
        // nothing saved, the first button is checked.
        String checked = doubanFilterMap.get(key);
        for (int i = 0; i < list.size(); i++) {
            String value = "sort".equals(key) ? doubanSortMap.get(list.get(i)) : list.get(i);
            getFilterButtonView(list.get(i), checked == null ? i == 0 : checked.equals(value), row);
        }
        filterLayout.addView(rowLayout);
    }

    @VMP_Protected
    void onErrorTipsClick(View view) {
        // Restarts from page 1; this does nothing until start has created webCodeGetter.
        refresh();
    }

    @VMP_Protected
    void onSwipeLoad() {
        loading();
    }

    @VMP_Protected
    public void initContain() {
        videoName = new ArrayList<>();
        videoInfo = new ArrayList<>();
        videoYear = new ArrayList<>();
        videoHref = new ArrayList<>();
        videoPicture = new ArrayList<>();
        adapter = new FragmentMoreRecyclerViewAdapter(getContext(), videoName, videoInfo, videoYear, videoHref, videoPicture);
        adapter.setType(type);
    }

    @VMP_Protected
    boolean onRecyclerViewTouch(View view, MotionEvent motionEvent) {
        // 筛选面板打开时，点一下列表只收起面板，这一串触摸都不交给列表
        if (filtrateIsOpen && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The view passed is the first child of the quick filter header, the 筛选 button added
            // by setRapidScreeningView.
            onFiltrateClick.onClick(rapidScreeningView.getChildAt(0));
            filtrateOnTouch = true;
        }
        // Returning true consumes the event, so every MOVE of the gesture that closed the panel is
        // also kept from the list.
        if (filtrateOnTouch) {
            int action = motionEvent.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                filtrateOnTouch = false;
            }
            return true;
        }
        return false;
    }

    @VMP_Protected
    void onRetryLoadClick(View view) {
        loading();
    }

    @VMP_Protected
    void onBackToTopClick(View view) {
        recyclerView.smoothScrollToPosition(0);
    }

    @VMP_Protected
    void toggleFiltrate(View view) {
        // The instanceof check lets this be called with a view that is not a Button; only the
        // panel is toggled then.
        filtrateIsOpen = !filtrateIsOpen;
        filterView.setVisibility(filtrateIsOpen ? View.VISIBLE : View.GONE);
        if (view instanceof Button) {
            if (filtrateIsOpen) {
                setFiltrateButton((Button) view);
            } else {
                restoreFiltrateButton((Button) view);
            }
        }
    }

    @VMP_Protected
    void onFilterButtonClick(View view) {
        Button button = (Button) view;
        LinearLayout row = (LinearLayout) button.getParent();
        // Every button in the row is reset first and then only the clicked one is highlighted, so
        // each row shows a single choice.
        for (int i = 0; i < row.getChildCount(); i++) {
            restoreFiltrateButton((Button) row.getChildAt(i));
        }
        setFiltrateButton(button);
        // The row's tag is the filter key, and the button text is the shown value.
        getFilterData((String) row.getTag(), button.getText().toString());
        // Queued with post instead of run at once, so the scroll is handled after the current
        // click handling.
        row.post(new FilterButtonScrollRunnable((HorizontalScrollView) row.getParent(), button));
    }

    @VMP_Protected
    public View getTipsView() {
        // Built only once and reused, so a text or listener set by one load stays until the next
        // load replaces it. The 16 dp padding at a density of 2.0 comes to 32 px.
        if (tipsView == null) {
            tipsView = new TextView(getContext());
            tipsView.setGravity(Gravity.CENTER);
            tipsView.setTextColor(Color.GRAY);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tipsView.setPadding(padding, padding, padding, padding);
            tipsView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return tipsView;
    }

    @VMP_Protected
    private void getFilterData(String key, final String value) {
        // 排序按钮显示的是文字，地址里用对应的代码；选“全部”即取消这一项筛选
        String filterValue = "sort".equals(key) ? doubanSortMap.get(value) : value;
        // A sort label not in doubanSortMap gives a null code and also clears the key, as 全部 does.
        // For other keys the code is the value itself.
        if (filterValue == null || "全部".equals(value)) {
            doubanFilterMap.remove(key);
        } else {
            doubanFilterMap.put(key, filterValue);
        }
        refresh();
    }

    @VMP_Protected
    private View getFilterButtonView(String text, final boolean checked, final LinearLayout layout) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextSize(13);
        // Both the TextView and View minimum sizes are set to zero, so the button can shrink to
        // its text and padding.
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        // At 6 dp, the horizontal padding is twice that and the margin has no right side. With
        // density 3 that is 36 px left and right, 18 px top and bottom.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        if (checked) {
            setFiltrateButton(button);
        } else {
            restoreFiltrateButton(button);
        }
        // Every filter button, whether in the quick row or the panel, shares this one listener.
        button.setOnClickListener(onRapidScreeningClickListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, padding, 0, padding);
        layout.addView(button, layoutParams);
        return button;
    }

    @VMP_Protected
    void onAdTipsClick(final String text, final boolean enabled, View view) {
        // With enabled set, a tap copies the tip text; without it, the tap removes the tip header
        // and clears adTipsView.
        if (enabled) {
            ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("tips", text));
            Toast.makeText(view.getContext(), "已复制：" + text, Toast.LENGTH_SHORT).show();
        } else {
            recyclerView.removeHeaderView(view);
            adTipsView = null;
        }
    }

    /**
     * Static: it works on the given view and needs no fragment.
     */
    @VMP_Protected
    public static ObjectAnimator shakeKeyframe(View view, int offset, int duration) {
        // 左右来回抖动几次后回到原位
        float delta = offset;
        // Keyframe fractions are shares of the duration. With offset 12 and 600 ms, as normalEvent
        // uses, the view is at -12 px at 60 ms, at +12 at 156 ms, and keeps alternating every 96
        // ms until it is back at 0 at 600 ms.
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.10f, -delta), Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta), Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta), Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0));
        return ObjectAnimator.ofPropertyValuesHolder(view, holder).setDuration(duration);
    }

    @VMP_Protected
    public void restoreFiltrateButton(Button button) {
        button.setTextColor(Color.DKGRAY);
        // A new drawable is made for each button, so changing one button's background never
        // touches another.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFF0F0F0);
        drawable.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        button.setBackground(drawable);
    }

    @VMP_Protected
    private String setFinalUrl(String rawUrl) {
        // The page number goes after ? or &, depending on whether the base already has a query.
        // Base list?type=tv, page 2 and filter genre=X give list?type=tv&page=2&genre=X. Values
        // are URI-encoded, and filter order follows the HashMap, which has no fixed order.
        StringBuilder builder = new StringBuilder(rawUrl).append(rawUrl.contains("?") ? "&" : "?").append("page=").append(pageIndex);
        for (Map.Entry<String, String> entry : doubanFilterMap.entrySet()) {
            builder.append('&').append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
        }
        return builder.toString();
    }

    @VMP_Protected
    public void checkToLoadMoreItem() {
        // An empty list means no first page has arrived yet, so nothing is appended.
        if (isLoading || isRefreshing || noMore || videoName.isEmpty()) {
            return;
        }
        // 最后一个可见条目接近底部提示时提前加载下一页
        if (gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount() - 1 - gridLayoutManager.getSpanCount()) {
            loading();
        }
    }

    @VMP_Protected
    public void setFiltrateButton(Button button) {
        button.setTextColor(Color.WHITE);
        GradientDrawable drawable = new GradientDrawable();
        // The checked colour is element 1 of the theme entry picked by the saved theme index, so
        // the theme decides it.
        drawable.setColor((Integer) ThemeConfig.getTheme(theme)[1]);
        drawable.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        button.setBackground(drawable);
    }

    @VMP_Protected
    public Button getFiltrateBundleView(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextSize(13);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        restoreFiltrateButton(button);
        // The 筛选 button uses onFiltrateClick, not the filter-row listener.
        button.setOnClickListener(onFiltrateClick);
        return button;
    }

    @VMP_Protected
    static void scrollToFilterButton(HorizontalScrollView horizontalScrollView, Button button) {
        // Scrolls so the button sits in the middle of the visible strip, never below 0. A button
        // at left 500 and 80 wide, in a 300-wide strip, gives 500 - 110 = 390. A button at left 50
        // gives a negative value, so 0.
        horizontalScrollView.smoothScrollTo(Math.max(0, button.getLeft() - (horizontalScrollView.getWidth() - button.getWidth()) / 2), 0);
    }

    @VMP_Protected
    void onSwipeRefresh() {
        refresh();
    }

    @Override
    @VMP_Protected
    public void init(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
            urlSpare = arguments.getString("urlSpare");
            type = arguments.getString("type");
            String adTips = arguments.getString("adTips");
            try {
                // If adTips cannot be parsed, it is logged and adTipsObject stays null, so no tip
                // header is added.
                adTipsObject = adTips == null ? null : new JSONObject(adTips);
            } catch (JSONException e) {
                Log.w(TAG, "adTips", e);
            }
        }
        sharedPreferences = SPSharedPreferences.getSharedPreferences(getContext(), "themes");
        theme = sharedPreferences.getInt("theme", 0);
        colorful = sharedPreferences.getBoolean("colorful", false);
        // When set, refresh uses the getter type that saves pages locally and returns the saved
        // copy when the network fails.
        webCodeUseCache = SPSharedPreferences.getSharedPreferences(getContext(), "setting").getBoolean("webCodeUseCache", false);
        configJsonGetter = ConfigJsonGetter.Instance(getContext());
        swipeLayout = view.findViewById(R.id.more_swipe_layout);
        recyclerView = view.findViewById(R.id.more_recycler_view);
        errorTips = view.findViewById(R.id.more_error_tips);
        filterView = view.findViewById(R.id.more_filter_view);
        filterLayout = view.findViewById(R.id.more_filter_layout);
        swipeLayout.setOnRefreshListener(new MoreFragmentRefreshListener(this));
        swipeLayout.setOnLoadListener(new MoreFragmentLoadListener(this));
        errorTips.setOnClickListener(new MoreFragmentErrorTipsClickListener(this));
        // Must come before setVideoPage, which attaches the adapter made here. setVideoPage also
        // needs adTipsObject, parsed above.
        initContain();
        imageLoader = ImageLoader.getInstance();
        setVideoPage();
    }

    @VMP_Protected
    public void start() {
        // The check keeps a second call to start from registering again, since EventBus rejects a
        // subscriber registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // webCodeGetter is first made here, so loading and refresh do nothing before start runs.
        webCodeGetter = new WebCodeGetter(this, getContext());
        configJsonGetter.getJson("filter", new FilterJsonListener(this));
        // 黑名单到了（或取不到）才取第一页，免得被过滤的视频先显示出来
        configJsonGetter.getJson("blacklist", new BlacklistJsonListener(this));
    }

    @Override
    @VMP_Protected
    protected int setContentView() {
        return R.layout.fragment_more;
    }

    @Override
    @VMP_Protected
    protected void lazyLoad() {
        // Network work starts here instead of in init.
        start();
    }

    @VMP_Protected
    private boolean isShieldVideo(String title, String info) throws JSONException {
        if (shieldObject == null) {
            return false;
        }
        // A name blocks a video only on an exact title match. A word blocks it if found anywhere
        // in the title or the info line.
        JSONArray names = shieldObject.optJSONArray("names");
        for (int i = 0; names != null && i < names.length(); i++) {
            if (title.equals(names.getString(i))) {
                return true;
            }
        }
        JSONArray words = shieldObject.optJSONArray("words");
        for (int i = 0; words != null && i < words.length(); i++) {
            String word = words.getString(i);
            // Empty words are skipped, because every string contains the empty string and would
            // block every video.
            if (!word.isEmpty() && (title.contains(word) || info.contains(word))) {
                return true;
            }
        }
        return false;
    }

    @VMP_Protected
    public void loading() {
        if (isLoading || isRefreshing || noMore || webCodeGetter == null) {
            // The swipe gesture may already show a loading spinner. This resets it, unless a load
            // is really running.
            swipeLayout.setLoading(isLoading);
            return;
        }
        isLoading = true;
        swipeLayout.setLoading(true);
        // Raised before the request: refresh left 1, so page 2 is fetched. If that page fails or
        // is empty, the handlers lower it back to 1.
        pageIndex++;
        tipsView.setText("正在加载…");
        tipsView.setOnClickListener(null);
        webCodeGetter.getWebCode(setFinalUrl(url), WEBCODE_ID_MORE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        // EventBus delivers to every registered subscriber, so messages for other requesters are
        // ignored.
        if (!webCodeSuccessMessage.isFrom(this)) {
            return;
        }
        if (webCodeSuccessMessage.getId() == WEBCODE_ID_NORMAL) {
            normalEvent(webCodeSuccessMessage);
        } else if (webCodeSuccessMessage.getId() == WEBCODE_ID_MORE) {
            moreEvent(webCodeSuccessMessage);
        }
    }

    @VMP_Protected
    public void setVideoPage() {
        // A grid of 3 columns. MoreFragmentScrollListener and MoreFragmentTouchListener are
        // attached to this grid.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new MoreFragmentSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MoreFragmentScrollListener(this));
        recyclerView.setOnTouchListener(new MoreFragmentTouchListener(this));
        setAdTipsView(adTipsObject);
        // The quick filter header stays hidden until setRapidScreeningView fills it from the
        // filter config.
        rapidScreeningView = new LinearLayout(getContext());
        rapidScreeningView.setGravity(Gravity.CENTER_VERTICAL);
        rapidScreeningView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rapidScreeningView.setVisibility(View.GONE);
        recyclerView.addHeaderView(rapidScreeningView);
        // The tips view sits below the last item, and the load handlers set its text and click
        // action.
        recyclerView.addFooterView(getTipsView());
    }

    @VMP_Protected
    public void setFiltratePage() {
        // 第一行做成列表上方的快速筛选，其余各行和排序放进筛选面板
        filterLayout.removeAllViews();
        // With no config rows this returns early, so the sort row is not added either.
        if (filterArray == null || filterArray.length() == 0) {
            return;
        }
        for (int i = 0; i < filterArray.length(); i++) {
            JSONObject row = filterArray.optJSONObject(i);
            if (row == null) {
                continue;
            }
            List<String> list = new ArrayList<>();
            JSONArray items = row.optJSONArray("list");
            for (int j = 0; items != null && j < items.length(); j++) {
                list.add(items.optString(j));
            }
            // Row 0 uses only its key for the quick row and ignores its name. Every later row gets
            // a label and goes into the panel, and the sort row always comes last.
            if (i == 0) {
                setRapidScreeningView(row.optString("key"), list);
            } else {
                addFilterRow(row.optString("name"), row.optString("key"), list);
            }
        }
        addFilterRow("排序", "sort", new ArrayList<>(doubanSortMap.keySet()));
    }

    @VMP_Protected
    public void moreEvent(WebCodeSuccessMessage webCodeSuccessMessage) {
        isLoading = false;
        swipeLayout.setLoading(false);
        JSONArray array;
        try {
            array = new JSONObject(webCodeSuccessMessage.getCode()).getJSONArray("data");
        } catch (JSONException e) {
            // A parse failure lowers pageIndex again, so a tap on the retry text asks for the same
            // page.
            pageIndex--;
            tipsView.setText("加载失败，点击重试");
            tipsView.setOnClickListener(new RetryLoadClickListener(this));
            return;
        }
        if (array.length() == 0) {
            // An empty page sets noMore, which stops loading and checkToLoadMoreItem until the
            // next refresh clears it.
            pageIndex--;
            noMore = true;
            tipsView.setText("已经到底了，点击回到顶部");
            tipsView.setOnClickListener(new BackToTopClickListener(this));
            return;
        }
        setVideoPageArray(array, true);
    }

    @VMP_Protected
    public void normalEvent(WebCodeSuccessMessage webCodeSuccessMessage) {
        // Cleared before parsing, so a parse failure still leaves isRefreshing false when onError
        // runs.
        isRefreshing = false;
        swipeLayout.setRefreshing(false);
        try {
            setVideoPageArray(new JSONObject(webCodeSuccessMessage.getCode()).getJSONArray("data"), false);
        } catch (JSONException e) {
            Log.w(TAG, "normalEvent", e);
            onError();
            return;
        }
        errorTips.setVisibility(View.GONE);
        // A new page 1 replaces the list, so the list is shown from the top.
        recyclerView.scrollToPosition(0);
        if (videoName.isEmpty()) {
            tipsView.setText("没有符合条件的视频");
            // 筛选后没有结果，抖一下筛选按钮提示用户
            if (!doubanFilterMap.isEmpty() && rapidScreeningView.getChildCount() > 0) {
                shakeKeyframe(rapidScreeningView.getChildAt(0), 12, 600).start();
            }
        }
    }

    @VMP_Protected
    public void setVideoPageArray(JSONArray array, boolean append) {
        // Replacing the list clears all five lists together and resets the filtered count.
        // Appending keeps both.
        if (!append) {
            videoName.clear();
            videoInfo.clear();
            videoYear.clear();
            videoHref.clear();
            videoPicture.clear();
            shieldCount = 0;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            try {
                String title = object.optString("title");
                String info = getInfo(object);
                // Blocked videos are counted and skipped. An exception from the check is logged
                // and skips that item only.
                if (isShieldVideo(title, info)) {
                    shieldCount++;
                    continue;
                }
                videoName.add(title);
                videoInfo.add(info);
                videoYear.add(object.optString("year"));
                videoHref.add(object.optString("url"));
                // Each accepted video adds one entry to all five lists in the same order, so the
                // indexes stay matched.
                videoPicture.add(buildTurePicture(object.optString("cover")));
            } catch (JSONException e) {
                Log.w(TAG, "setVideoPageArray", e);
            }
        }
        adapter.setData(videoName, videoInfo, videoYear, videoHref, videoPicture);
        adapter.setType(type);
        recyclerView.notifyDataSetChanged();
        // For example, 2 videos blocked on page 1 and 1 on page 2 show 已过滤3个. When nothing was
        // blocked, the count is left out.
        tipsView.setText(shieldCount > 0 ? "上拉加载更多（已过滤" + shieldCount + "个）" : "上拉加载更多");
        tipsView.setOnClickListener(null);
    }

    @VMP_Protected
    public void setNotEpgItemBackground(View view) {
        // The ten colour pairs are used in turn: each call takes the next pair and wraps from 9
        // back to 0. The gradient runs left to right from the first colour to the second.
        String[] colors = notEPGItemColors[notEPGItemColorsIndex];
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])});
        drawable.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
        notEPGItemColorsIndex = (notEPGItemColorsIndex + 1) % notEPGItemColors.length;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        if (!webCodeFailureMessage.isFrom(this)) {
            return;
        }
        // Only the first failure switches to the spare URL, and url stays switched for all later
        // requests. The same id is sent again, so the answer goes to the same handler, and
        // pageIndex is left unchanged so the same page is fetched.
        if (!changedHomeUrl && urlSpare != null && !urlSpare.isEmpty()) {
            // 主地址取不到，换用备用地址重取这一页，之后翻页也用备用地址
            changedHomeUrl = true;
            url = urlSpare;
            webCodeGetter.getWebCode(setFinalUrl(url), webCodeFailureMessage.getId());
            return;
        }
        // Failures after that: a next-page failure lowers pageIndex and offers a retry, and a
        // page-1 failure goes to onError.
        if (webCodeFailureMessage.getId() == WEBCODE_ID_MORE) {
            isLoading = false;
            swipeLayout.setLoading(false);
            pageIndex--;
            tipsView.setText("加载失败，点击重试");
            tipsView.setOnClickListener(new RetryLoadClickListener(this));
        } else {
            onError();
        }
    }

    @VMP_Protected
    public String buildTurePicture(String picture) {
        if (picture == null || picture.isEmpty()) {
            return "";
        }
        // JSON-escaped slashes are undone first. A path starting with // then gets the http:
        // scheme. A path starting with a single / gets the scheme and host of the current url,
        // which may be the spare one. Any other value is returned unchanged, and an empty or null
        // value gives an empty string.
        picture = picture.replace("\\/", "/");
        if (picture.startsWith("//")) {
            return "http:" + picture;
        }
        if (picture.startsWith("/")) {
            Uri uri = Uri.parse(url);
            return uri.getScheme() + "://" + uri.getEncodedAuthority() + picture;
        }
        return picture;
    }

    @VMP_Protected
    public void setRapidScreeningView(String name, List<String> list) {
        // Rebuilt from scratch, so running it again does not stack buttons.
        rapidScreeningView.removeAllViews();
        rapidScreeningView.setVisibility(View.VISIBLE);
        rapidScreeningView.addView(getFiltrateBundleView("筛选"));
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(getContext());
        row.setTag(name);
        scrollView.addView(row);
        // Width 0 with weight 1 lets the scroll strip take the width left after the 筛选 button.
        rapidScreeningView.addView(scrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        String checked = doubanFilterMap.get(name);
        for (int i = 0; i < list.size(); i++) {
            // Unlike addFilterRow, values are compared as given, with no sort-code mapping.
            getFilterButtonView(list.get(i), checked == null ? i == 0 : checked.equals(list.get(i)), row);
        }
    }

    @VMP_Protected
    public void setAdTipsView(JSONObject object) {
        // No tip header is added without tip text.
        if (object == null || object.optString("text").isEmpty()) {
            return;
        }
        TextView textView = new TextView(getContext());
        String text = object.optString("text");
        textView.setText(text);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        if (colorful) {
            textView.setTextColor(Color.WHITE);
            // In colourful mode the tip takes the next pair from the shared colour cycle, which
            // moves the index on.
            setNotEpgItemBackground(textView);
        } else {
            textView.setTextColor(0xFFE65100);
            textView.setBackgroundColor(0xFFFFF3E0);
        }
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The enabled flag is read here and later decides what onAdTipsClick does: copy the text,
        // or remove the header.
        textView.setOnClickListener(new AdTipsClickListener(this, text, object.optBoolean("enabled")));
        adTipsView = textView;
        recyclerView.addHeaderView(textView);
    }

    @VMP_Protected
    public String getInfo(JSONObject object) throws JSONException {
        String rate = object.optString("rate");
        // A rate of 8.5 and area X give 8.5分 · X. An empty rate gives 暂无评分, and an empty area adds
        // nothing.
        StringBuilder info = new StringBuilder(rate.isEmpty() ? "暂无评分" : rate + "分");
        String area = object.optString("area");
        if (!area.isEmpty()) {
            info.append(" · ").append(area);
        }
        return info.toString();
    }

    @VMP_Protected
    public void refresh() {
        if (webCodeGetter == null) {
            return;
        }
        // Going back to page 1 clears noMore and drops any running next-page state. The answer
        // comes back as WEBCODE_ID_NORMAL.
        pageIndex = 1;
        noMore = false;
        isRefreshing = true;
        isLoading = false;
        swipeLayout.setRefreshing(true);
        swipeLayout.setLoading(false);
        errorTips.setVisibility(View.GONE);
        webCodeGetter.getWebCode(setFinalUrl(url), null, null, WEBCODE_ID_NORMAL, null,
                webCodeUseCache ? WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalReturn : WebCodeGetter.GetterType.NetReturn);
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        // Stops EventBus from delivering messages to a fragment that has been destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @VMP_Protected
    public void onError() {
        isRefreshing = false;
        swipeLayout.setRefreshing(false);
        // The full-screen error tip shows only when there is nothing to keep on screen. Otherwise
        // the old list stays and a toast reports the failure.
        if (videoName.isEmpty()) {
            errorTips.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getContext(), "刷新失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
