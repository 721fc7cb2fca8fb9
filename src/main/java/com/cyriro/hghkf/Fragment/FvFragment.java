/*
 * Shows a short-video tab: a wrapping grid of links from the "fastVideoList" subscription and,
 * unless closeShortVideo is set, a video list fetched in two web requests. lazyLoad starts the
 * first load and onSwipeRefresh starts later ones; results come back as EventBus messages,
 * filtered by sender and routed by request id. The search page yields the list address, which is
 * kept in jingyanUrl, and the list response builds a header and one row per video before
 * loadFinishState stops the loaders. Grid items and rows share onClick, which reads each view's
 * tagged JSON to open a player or a detail page.
 */
package com.cyriro.hghkf.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.Activity.PresentationActivity;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class FvFragment extends LazyloadFragment implements View.OnClickListener {
    private static final String TAG = "FvFragment";
    /**
     * Request ids sent with each WebCodeGetter call and echoed in its messages, so the handlers
     * can tell the search-page fetch from the list fetch.
     */
    private static final int WEBCODEGETTER_ID_BAIDUJINGYAN = 571548177;
    private static final int WEBCODEGETTER_ID_SEARCH_JINGYAN_URL = 209715;
    private final String classId = String.valueOf(System.currentTimeMillis());
    /**
     * Rows from the last getJingyanVideo call, kept so the next call removes exactly these;
     * whether it is empty also decides how a failure is shown.
     */
    private final LinkedList<View> svFlowViewLinkedList = new LinkedList<>();
    private boolean isRefreshing;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout parent;
    private WebCodeGetter webCodeGetter;
    /**
     * Null until searchJingyanUrlEvent finds the list address, then kept so later refreshes skip
     * the search.
     */
    String jingyanUrl;
    /**
     * One retry per request step; both flags are reset only in onSwipeRefresh, so each manual
     * refresh gets a fresh retry.
     */
    private boolean searchJYUrlCanRetry = true;
    private boolean jingyanCanRetry = true;
    private View jingYanHeaderView;
    private View errorTipsView;
    private boolean fragmentVisible = false;
    private ImageLoader imageLoader;
    private boolean jingyanUseOkhttp = true;
    private boolean colorful;
    private View footerView;
    /**
     * Position in notEPGItemColors for the next grid item, shared across calls to
     * setNotEpgItemBackground.
     */
    private int flexBoxItemColorsIndex;
    private int colorIndex;
    /**
     * Ten gradient start/end pairs, cycled over the grid items when colorful is on.
     */
    private final String[][] notEPGItemColors = {
            {"#3578ff", "#6195ff"},
            {"#00d651", "#34f47d"},
            {"#da8a00", "#ffaa16"},
            {"#ff6196", "#ff85ae"},
            {"#1ddca8", "#3ef2c1"},
            {"#a910e8", "#c44af6"},
            {"#7dd81c", "#97ec3d"},
            {"#ff4967", "#ff7289"},
            {"#0aa6c7", "#2ec3e3"},
            {"#ed1fed", "#ff4eff"}
    };
    private SharedPreferences fastVideoSharedPreferences;
    private LinearLayout linearLayout;
    /**
     * Last grid array received, kept so the grid can be rebuilt on a colorful change without
     * fetching again.
     */
    private JSONArray fvArray;
    private FlexboxLayout flexboxLayout;
    private boolean closeShortVideo;
    private int theme;

    @VMP_Protected
    public static String formatHtml(String html) {
        return SearchEventThread.formatHtml(html);
    }

    @VMP_Protected
    void onSwipeRefresh() {
        isRefreshing = true;
        searchJYUrlCanRetry = true;
        jingyanCanRetry = true;
        loadingState();
        SubscribeGetter.Instance(getContext()).getJson("fastVideoList", new FastVideoJsonListener(this));
        if (closeShortVideo) {
            loadFinishState(true);
        } else {
            loadJingyan();
        }
    }

    /**
     * Called when the tab becomes visible and when picture-in-picture playback exits; only the
     * colorful flag is read again.
     */
    @VMP_Protected
    private void refreshNotEpgView() {
        // 主题里的彩色文字开关改了，重新给方块上色
        boolean newColorful = SPSharedPreferences.getSharedPreferences(getContext(), "themes").getBoolean("colorful", false);
        if (newColorful != colorful) {
            colorful = newColorful;
            setFlexboxUI();
        }
    }

    /**
     * Replaces the old rows with one row per object in list, skipping other entries. Each row goes
     * in at errorTipsView's current index, which grows as rows are added, so rows keep list order
     * just above the tip. Sizes are dp times density: at density 2 the 120x68 dp cover is 240x136
     * px.
     */
    @VMP_Protected
    public void getJingyanVideo(JSONArray list) {
        for (View view : svFlowViewLinkedList) {
            parent.removeView(view);
        }
        svFlowViewLinkedList.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // 一条短视频：左边封面，右边标题和播放量
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            itemView.setPadding((int) (8 * density), (int) (6 * density), (int) (8 * density), (int) (6 * density));
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(item.optString("gif"), imageView);
            itemView.addView(imageView, new LinearLayout.LayoutParams((int) (120 * density), (int) (68 * density)));
            LinearLayout textLayout = new LinearLayout(getContext());
            textLayout.setOrientation(LinearLayout.VERTICAL);
            textLayout.setPadding((int) (10 * density), 0, 0, 0);
            TextView titleView = new TextView(getContext());
            String title = item.optString("title");
            titleView.setText(title.contains("<") ? formatHtml(title) : title);
            titleView.setMaxLines(2);
            textLayout.addView(titleView);
            TextView priceView = new TextView(getContext());
            priceView.setText(item.optString("price"));
            priceView.setTextSize(12);
            priceView.setTextColor(Color.GRAY);
            textLayout.addView(priceView);
            // Width 0 with weight 1 gives the text column all the space left beside the
            // fixed-width cover.
            itemView.addView(textLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            itemView.setTag(item);
            itemView.setOnClickListener(this);
            setViewBackground(itemView);
            parent.addView(itemView, parent.indexOfChild(errorTipsView));
            svFlowViewLinkedList.add(itemView);
        }
    }

    /**
     * Runs once per fragment instance; closeShortVideo and theme are read only here, while
     * colorful is also checked again by refreshNotEpgView.
     */
    @Override
    @VMP_Protected
    protected void init(View view) {
        swipeRefreshLayout = view.findViewById(R.id.fv_swipe_layout);
        parent = view.findViewById(R.id.fv_parent);
        linearLayout = view.findViewById(R.id.fv_linear_layout);
        flexboxLayout = view.findViewById(R.id.fv_flexbox_layout);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        errorTipsView = view.findViewById(R.id.fv_error_tips);
        footerView = view.findViewById(R.id.fv_footer);
        fastVideoSharedPreferences = SPSharedPreferences.getSharedPreferences(getContext(), "setting");
        closeShortVideo = fastVideoSharedPreferences.getBoolean("closeShortVideo", false);
        SharedPreferences themes = SPSharedPreferences.getSharedPreferences(getContext(), "themes");
        theme = themes.getInt("theme", 0);
        colorful = themes.getBoolean("colorful", false);
        imageLoader = ImageLoader.getInstance();
        // The loader is a shared singleton, configured here only if nothing has configured it yet.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderUtil.initImageLoader(getContext()));
        }
        setViewBackground(linearLayout);
        swipeRefreshLayout.setOnRefreshListener(new FvFragmentRefreshListener(this));
    }

    /**
     * Needs a "data" object holding a "list" array; a missing one or unparsable text throws
     * JSONException and ends as a failure. "topic" is optional, and without it any earlier header
     * stays.
     */
    @VMP_Protected
    public void jingyanEvent(WebCodeSuccessMessage message) {
        try {
            JSONObject data = new JSONObject(message.getCode()).getJSONObject("data");
            JSONObject topic = data.optJSONObject("topic");
            if (topic != null) {
                setJingYanHeaderView(topic.optString("title"), topic.optString("price"), topic.optString("gif"));
            }
            getJingyanVideo(data.getJSONArray("list"));
            loadFinishState(true);
        } catch (JSONException e) {
            Log.w(TAG, "jingyan", e);
            loadFinishState(false);
        }
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice;
     * webCodeGetter must exist before any loadJingyan call.
     */
    @Override
    @VMP_Protected
    protected void lazyLoad() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webCodeGetter = new WebCodeGetter(this, getContext());
        isRefreshing = true;
        loadingState();
        SubscribeGetter.Instance(getContext()).getJson("fastVideoList", new FastVideoJsonListener(this));
        if (closeShortVideo) {
            loadFinishState(true);
        } else {
            ConfigJsonGetter.Instance(getContext()).getJson("jingyan", new JingyanJsonListener(this));
        }
    }

    /**
     * Stops both loaders whatever the result; with closeShortVideo it runs at once, without
     * waiting for the grid request.
     */
    @VMP_Protected
    public void loadFinishState(boolean resultOK) {
        isRefreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(View.GONE);
        if (!resultOK) {
            showErrorTipsView();
        }
    }

    /**
     * With jingyanUrl unset it fetches the search page, otherwise the list itself, so a retry
     * repeats whichever step failed.
     */
    @VMP_Protected
    public void loadJingyan() {
        // 还不知道短视频列表的地址时先打开搜索页找到它
        if (jingyanUrl == null) {
            webCodeGetter.getWebCode(getString(R.string.server_base) + "jingyan/search?word=" + Uri.encode("影视速看"), WEBCODEGETTER_ID_SEARCH_JINGYAN_URL);
        } else if (jingyanUseOkhttp) {
            webCodeGetter.getWebCode(jingyanUrl, WEBCODEGETTER_ID_BAIDUJINGYAN);
        } else {
            // 不直接请求时取不到就用上次存下的列表
            webCodeGetter.getWebCode(jingyanUrl, null, null, WEBCODEGETTER_ID_BAIDUJINGYAN, null, WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalReturn);
        }
    }

    /**
     * Hides any earlier error tip and shows the footer loader; the spinner is switched on only
     * during a refresh and only if it is not already on.
     */
    @VMP_Protected
    public void loadingState() {
        errorTipsView.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
        if (isRefreshing && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * An item with a "video" key is played from that key under its "title"; other items use "url"
     * and "name" and play directly only with type "play". Missing keys read as empty, so an item
     * with neither url key gives an empty url and EXTRA_ORG_ITEM false.
     */
    @Override
    @VMP_Protected
    public void onClick(View view) {
        if (!(view.getTag() instanceof JSONObject)) {
            return;
        }
        // 带视频地址或标明play的直接播放，其余打开详情页按名称找片源
        JSONObject item = (JSONObject) view.getTag();
        String url = item.optString("video", item.optString("url"));
        String name = item.has("video") ? item.optString("title") : item.optString("name");
        name = name.contains("<") ? formatHtml(name) : name;
        if (item.has("video") || "play".equals(item.optString("type"))) {
            Intent intent = new Intent(getContext(), PlayerActivity.class);
            intent.putExtra(PlayerActivity.EXTRA_URL, url);
            intent.putExtra(PlayerActivity.EXTRA_TITLE, name);
            intent.putExtra(PlayerActivity.EXTRA_PLAY_TYPE, PlayerActivity.PLAY_TYPE_DIRECT);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), PresentationActivity.class);
            intent.putExtra(PresentationActivity.EXTRA_TITLE, name);
            intent.putExtra(PresentationActivity.EXTRA_URL, url);
            intent.putExtra(PresentationActivity.EXTRA_ORG_ITEM, !url.isEmpty());
            startActivity(intent);
        }
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        // Pairs with the registration in lazyLoad.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it may rebuild the grid views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack callBack) {
        refreshNotEpgView();
    }

    /**
     * Every registered subscriber gets every failure, so messages from other senders are dropped
     * first. A second failure of a step, or an unknown id, ends loading as failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage message) {
        if (!message.isFrom(this)) {
            return;
        }
        // 两步各自可以重试一次
        if (message.getId() == WEBCODEGETTER_ID_SEARCH_JINGYAN_URL && searchJYUrlCanRetry) {
            searchJYUrlCanRetry = false;
            loadJingyan();
        } else if (message.getId() == WEBCODEGETTER_ID_BAIDUJINGYAN && jingyanCanRetry) {
            jingyanCanRetry = false;
            loadJingyan();
        } else {
            loadFinishState(false);
        }
    }

    /**
     * Ids other than the two request ids are ignored, leaving the loaders running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
        if (!message.isFrom(this)) {
            return;
        }
        if (message.getId() == WEBCODEGETTER_ID_SEARCH_JINGYAN_URL) {
            searchJingyanUrlEvent(message);
        } else if (message.getId() == WEBCODEGETTER_ID_BAIDUJINGYAN) {
            jingyanEvent(message);
        }
    }

    @VMP_Protected
    public void searchJingyanUrlEvent(WebCodeSuccessMessage message) {
        // 搜索页里带 data-list 的链接就是短视频列表的地址
        Matcher matcher = Pattern.compile("data-list=\"([^\"]+)\"").matcher(message.getCode());
        if (matcher.find()) {
            String href = matcher.group(1).replace("&amp;", "&");
            Uri base = Uri.parse(message.getFinalUrl());
            jingyanUrl = href.startsWith("/") ? base.getScheme() + "://" + base.getEncodedAuthority() + href : href;
            loadJingyan();
        } else {
            loadFinishState(false);
        }
    }

    @Override
    @VMP_Protected
    protected int setContentView() {
        return R.layout.fragment_fv;
    }

    /**
     * Stores the array first so later rebuilds use it; a null or empty array hides the grid
     * container.
     */
    @VMP_Protected
    public void setFlexboxLayout(JSONArray array) {
        fvArray = array;
        setFlexboxUI();
    }

    /**
     * Rebuilds every grid view from fvArray, which is why the color index restarts at 0. Plain
     * mode uses element 1 of the current theme config as the text color on a light gray fill.
     */
    @VMP_Protected
    public void setFlexboxUI() {
        flexboxLayout.removeAllViews();
        flexBoxItemColorsIndex = 0;
        linearLayout.setVisibility(fvArray == null || fvArray.length() == 0 ? View.GONE : View.VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; fvArray != null && i < fvArray.length(); i++) {
            JSONObject item = fvArray.optJSONObject(i);
            if (item == null) {
                continue;
            }
            TextView textView = new TextView(getContext());
            textView.setText(item.optString("name"));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
            if (colorful) {
                textView.setTextColor(Color.WHITE);
                setNotEpgItemBackground(textView);
            } else {
                textView.setTextColor((Integer) ThemeConfig.getTheme(theme)[1]);
                textView.setBackgroundColor(0xFFF0F0F0);
            }
            textView.setTag(item);
            textView.setOnClickListener(this);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only top and right margins, giving an 8 dp gap between wrapped items without
            // indenting the first column.
            layoutParams.setMargins(0, (int) (8 * density), (int) (8 * density), 0);
            flexboxLayout.addView(textView, layoutParams);
        }
    }

    /**
     * Shows the topic's header (its gif, title and price) above the short videos.
     */
    @VMP_Protected
    public void setJingYanHeaderView(String title, String price, String gif) {
        // Removing the old header first keeps repeated refreshes from stacking headers.
        if (jingYanHeaderView != null) {
            parent.removeView(jingYanHeaderView);
        }
        float density = getResources().getDisplayMetrics().density;
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        header.setPadding((int) (8 * density), (int) (12 * density), (int) (8 * density), (int) (4 * density));
        // optString gives an empty string for a missing gif, and an empty gif skips the image.
        if (!gif.isEmpty()) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(gif, imageView);
            header.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * density)));
        }
        TextView titleView = new TextView(getContext());
        titleView.setText(title.contains("<") ? formatHtml(title) : title);
        titleView.setTextSize(17);
        titleView.getPaint().setFakeBoldText(true);
        header.addView(titleView);
        TextView priceView = new TextView(getContext());
        priceView.setText(price);
        priceView.setTextColor(Color.GRAY);
        header.addView(priceView);
        jingYanHeaderView = header;
        parent.addView(header, parent.indexOfChild(linearLayout) + 1);
    }

    /**
     * Uses the next pair and advances the index modulo 10, so the 11th and 12th items reuse pairs
     * 0 and 1; the gradient runs left to right with 6 dp corners.
     */
    @VMP_Protected
    public void setNotEpgItemBackground(View view) {
        String[] colors = notEPGItemColors[flexBoxItemColorsIndex];
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])});
        drawable.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
        flexBoxItemColorsIndex = (flexBoxItemColorsIndex + 1) % notEPGItemColors.length;
    }

    /**
     * super runs the lazy-load check first; the recolor needs isInitView because the grid exists
     * only after init.
     */
    @Override
    @VMP_Protected
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentVisible = isVisibleToUser;
        if (isVisibleToUser && isInitView) {
            refreshNotEpgView();
        }
    }

    /**
     * A new drawable is made on each call, so views never share background state.
     */
    @VMP_Protected
    public void setViewBackground(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.user_card, null));
        drawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
    }

    /**
     * With rows on screen, the failure is reported by a short toast instead of the tip.
     */
    @VMP_Protected
    public void showErrorTipsView() {
        // 已经有短视频时不盖住它们，只在什么都没有时提示
        errorTipsView.setVisibility(svFlowViewLinkedList.isEmpty() ? View.VISIBLE : View.GONE);
        if (!svFlowViewLinkedList.isEmpty()) {
            Toast.makeText(getContext(), "短视频刷新失败", Toast.LENGTH_SHORT).show();
        }
    }
}
