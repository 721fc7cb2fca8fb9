/*
 * Builds the live TV channel page: it fetches the "televisionList" subscription and lays channels
 * out in groups, each a coloured heading over a wrapping FlexboxLayout of tiles. A tile shows a
 * logo or a coloured name above a hidden line for the current programme. When a channel has an epg
 * address, WebCodeGetter fetches it with that line as extra, and the success event tagged
 * WEBCODEGETTER_ID_EPG fills the line. Tapping a tile opens PlayerActivity in live mode.
 * Pull-to-refresh and returning from picture-in-picture both refetch through refreshChannels,
 * which needs lazyLoad to have created webCodeGetter first.
 */
package com.cyriro.hghkf.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriro.hghkf.Activity.Bean.TvInfo;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class TvFragment extends LazyloadFragment implements View.OnClickListener {

    private WebCodeGetter webCodeGetter;
    //tag，调试用
    private static final String TAG = "TvFragment";
    /**
     * Request id that marks epg fetches, so onGetWebCodeSuccess handles only those responses.
     */
    private static final int WEBCODEGETTER_ID_EPG = 2302753;
    //UI
    private FlexboxLayout flexboxLayout;
    private LinearLayout linearLayout;
    private ImageLoader imageLoader;

    @Override
    @VMP_Protected
    protected void init(View view) {
        // The theme index and colorful flag come from the themes preferences. Element 1 of the
        // ThemeConfig entry colours the action bar and the headings when colorful mode is off.
        actionbarContainer = view.findViewById(R.id.tv_actionbar_container);
        title = view.findViewById(R.id.tv_title);
        swipeRefreshLayout = view.findViewById(R.id.tv_swipe_layout);
        errorTips = view.findViewById(R.id.tv_error_tips);
        linearLayout = view.findViewById(R.id.tv_linear_layout);
        sharedPreferences = SPSharedPreferences.getSharedPreferences(getContext(), "themes");
        settingSharedPreferences = SPSharedPreferences.getSharedPreferences(getContext(), "setting");
        theme = sharedPreferences.getInt("theme", 0);
        colorful = sharedPreferences.getBoolean("colorful", false);
        actionbarContainer.setBackgroundColor((Integer) ThemeConfig.getTheme(theme)[1]);
        title.setText("电视直播");
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader is initialised only once, whichever screen reaches it first.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderUtil.initImageLoader(getContext()));
        }
        swipeRefreshLayout.setOnRefreshListener(new TvFragmentRefreshListener(this));
    }

    private boolean colorful;
    private int colorIndex;

    private int notEPGItemColorsIndex;
    /**
     * Ten start/end colour pairs. Headings use the first colour of each pair, and logo-less tiles
     * use both as a gradient; each cycles with its own index.
     */
    private String[][] notEPGItemColors = {{"#3578ff", "#6195ff"}, {"#00d651", "#34f47d"}, {"#da8a00", "#ffaa16"},
            {"#ff6196", "#ff85ae"}, {"#1ddca8", "#3ef2c1"}, {"#a910e8", "#c44af6"}, {"#7dd81c", "#97ec3d"},
            {"#ff4967", "#ff7289"}, {"#0aa6c7", "#2ec3e3"}, {"#ed1fed", "#ff4eff"}};

    @VMP_Protected
    public void setNotEpgItemBackground(View background) {
        // Example: at index 9 the tenth pair is used, and the modulo wraps the index to 0, so the
        // eleventh tile repeats the first gradient.
        String[] colors = notEPGItemColors[notEPGItemColorsIndex];
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])});
        // The corner radius is 6dp, converted to pixels by screen density.
        drawable.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        background.setBackground(drawable);
        notEPGItemColorsIndex = (notEPGItemColorsIndex + 1) % notEPGItemColors.length;
    }

    @VMP_Protected
    public void setImageViewBackground(ImageView imageView) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFF5F5F5);
        drawable.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        imageView.setBackground(drawable);
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout errorTips;
    private int theme;
    private boolean isRefreshing;

    @VMP_Protected
    public void startPlay(String url) {
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        intent.putExtra(PlayerActivity.EXTRA_URL, url);
        intent.putExtra(PlayerActivity.EXTRA_PLAY_TYPE, PlayerActivity.PLAY_TYPE_LIVE);
        intent.putExtra(PlayerActivity.EXTRA_FROM, classId);
        startActivity(intent);
    }

    /**
     * The creation time in milliseconds, as text, is sent as EXTRA_FROM so each instance has its
     * own tag in player intents.
     */
    private final String classId = String.valueOf(System.currentTimeMillis());

    @Override
    @VMP_Protected
    protected void lazyLoad() {
        // Guarded so a repeated call does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Creating webCodeGetter here is what allows refreshChannels to load; before this, a
        // refresh only stops the spinner.
        webCodeGetter = new WebCodeGetter(this, getContext());
        isRefreshing = true;
        swipeRefreshLayout.setRefreshing(true);
        SubscribeGetter.Instance(getContext()).getJson("televisionList", new TelevisionListJsonListener(this));
    }

    private SharedPreferences sharedPreferences;
    private SharedPreferences settingSharedPreferences;

    @Override
    @VMP_Protected
    protected int setContentView() {
        return R.layout.fragment_tv;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//onExitPIPModel函数使用主线程接受
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack exitPIPCallBack) {
        // 小窗播放结束回到这里，节目单可能已经换了，重新取一次
        refreshChannels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//onGetWebCodeSuccess函数使用主线程接受
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage event) {
        // Handles only epg responses requested by this fragment; other WebCodeGetter results
        // posted on EventBus are ignored.
        if (event.isFrom(this) && event.getId() == WEBCODEGETTER_ID_EPG) {
            setEpgUI(event);
        }
    }

    @VMP_Protected
    public void setEpgUI(WebCodeSuccessMessage event) {
        // 节目单按开始时间排列，取开始时间不晚于现在的最后一个
        TextView epgView = (TextView) event.getExtra();
        try {
            JSONArray programs = new JSONObject(event.getCode()).getJSONArray("programs");
            // Comparing "HH:mm" strings matches time order when start values use the same
            // zero-padded 24-hour form. Example: at 20:15 with starts 19:00, 20:00 and 21:00, the
            // 20:00 title is shown. Before 19:00 nothing matches, and the line stays hidden.
            String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
            String current = null;
            for (int i = 0; i < programs.length(); i++) {
                JSONObject program = programs.getJSONObject(i);
                if (program.getString("start").compareTo(now) <= 0) {
                    current = program.getString("title");
                }
            }
            if (current != null) {
                epgView.setText("正在播放：" + current);
                epgView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Malformed epg JSON is only logged; the tile still plays without the programme line.
            Log.w(TAG, "epg", e);
        }
    }

    @VMP_Protected
    public void setUIUseJson(JSONArray jsonArray) {
        // A rebuild clears all tiles and restarts both colour cycles, so every refresh colours
        // groups and tiles the same way.
        linearLayout.removeAllViews();
        colorIndex = 0;
        notEPGItemColorsIndex = 0;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject group = jsonArray.optJSONObject(i);
            if (group == null) {
                continue;
            }
            TextView groupName = new TextView(getContext());
            groupName.setText(group.optString("name"));
            groupName.setTextSize(17);
            groupName.getPaint().setFakeBoldText(true);
            // In colorful mode each heading takes the next pair's first colour; otherwise every
            // heading uses the theme colour.
            groupName.setTextColor(colorful ? Color.parseColor(notEPGItemColors[colorIndex][0]) : (Integer) ThemeConfig.getTheme(theme)[1]);
            colorIndex = (colorIndex + 1) % notEPGItemColors.length;
            groupName.setPadding((int) (12 * density), (int) (12 * density), 0, (int) (4 * density));
            linearLayout.addView(groupName);
            // Each group gets its own wrapping FlexboxLayout; the flexboxLayout field only ever
            // points at the latest one.
            flexboxLayout = new FlexboxLayout(getContext());
            flexboxLayout.setFlexWrap(FlexWrap.WRAP);
            linearLayout.addView(flexboxLayout);
            JSONArray channels = group.optJSONArray("list");
            for (int j = 0; channels != null && j < channels.length(); j++) {
                JSONObject channel = channels.optJSONObject(j);
                if (channel == null) {
                    continue;
                }
                // 一个频道一块：有台标显示台标，没有就显示文字；下面一行是正在播放的节目
                LinearLayout tile = new LinearLayout(getContext());
                tile.setOrientation(LinearLayout.VERTICAL);
                tile.setGravity(Gravity.CENTER);
                String logo = channel.optString("logo");
                // A logo tile shows a 96x54dp image on a light grey rounded background, and its
                // name below stays unstyled.
                if (!logo.isEmpty()) {
                    ImageView imageView = new ImageView(getContext());
                    setImageViewBackground(imageView);
                    imageLoader.displayImage(logo, imageView);
                    tile.addView(imageView, new LinearLayout.LayoutParams((int) (96 * density), (int) (54 * density)));
                }
                TextView nameView = new TextView(getContext());
                nameView.setText(channel.optString("name"));
                nameView.setGravity(Gravity.CENTER);
                nameView.setPadding((int) (8 * density), (int) (10 * density), (int) (8 * density), (int) (10 * density));
                // Without a logo the name carries the colour: a gradient from the cycle in
                // colorful mode, and a fixed tile colour otherwise.
                if (logo.isEmpty()) {
                    if (colorful) {
                        nameView.setTextColor(Color.WHITE);
                        setNotEpgItemBackground(nameView);
                    } else {
                        nameView.setBackgroundColor(getResources().getColor(R.color.tv_channel_tile, null));
                    }
                }
                tile.addView(nameView, new LinearLayout.LayoutParams((int) (96 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView epgView = new TextView(getContext());
                epgView.setTextSize(11);
                epgView.setMaxLines(1);
                epgView.setEllipsize(TextUtils.TruncateAt.END);
                // Hidden until setEpgUI finds a current programme.
                epgView.setVisibility(View.GONE);
                tile.addView(epgView, new LinearLayout.LayoutParams((int) (96 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
                // The tag holds the play address and the sniff flag, though onClick passes on only
                // the address. The content description repeats the channel name.
                tile.setTag(new TvInfo(channel.optString("url"), channel.optBoolean("sniff")));
                tile.setContentDescription(channel.optString("name"));
                tile.setOnClickListener(this);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) (8 * density), (int) (6 * density), 0, (int) (6 * density));
                flexboxLayout.addView(tile, layoutParams);
                String epg = channel.optString("epg");
                if (!epg.isEmpty()) {
                    // One epg request is sent per channel that has an address, with the programme
                    // view as extra, so the reply updates the right tile.
                    webCodeGetter.getWebCode(epg, WEBCODEGETTER_ID_EPG, epgView);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage event) {
        // 节目单取不到只是少一行字，频道照常可以播放
        if (event.isFrom(this)) {
            Log.w(TAG, "epg failed: " + event.getUrl());
        }
    }

    @Override
    @VMP_Protected
    public void onClick(View view) {
        // Only views tagged with TvInfo start playback, using the tag's address in live mode.
        if (view.getTag() instanceof TvInfo) {
            startPlay(((TvInfo) view.getTag()).getUrl());
        }
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        // Unregisters before the base class is destroyed, so epg and player events stop reaching
        // this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @VMP_Protected
    public static void onSwipeRefresh(TvFragment fragment) {
        fragment.refreshChannels();
    }

    @VMP_Protected
    static LinearLayout getErrorTips(TvFragment fragment) {
        return fragment.errorTips;
    }

    @VMP_Protected
    static SwipeRefreshLayout getSwipeRefreshLayout(TvFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    /**
     * Package-private setter for the refresh flag, which lazyLoad and refreshChannels set to true
     * when a load starts.
     */
    @VMP_Protected
    static void setIsRefreshing(TvFragment fragment, boolean isRefreshing) {
        fragment.isRefreshing = isRefreshing;
    }

    @VMP_Protected
    private void refreshChannels() {
        // Before lazyLoad has run there is no webCodeGetter, so a refresh only stops the spinner
        // and loads nothing.
        if (webCodeGetter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isRefreshing = true;
        swipeRefreshLayout.setRefreshing(true);
        // The error tip is hidden while the list is fetched again.
        errorTips.setVisibility(View.GONE);
        SubscribeGetter.Instance(getContext()).getJson("televisionList", new TelevisionListJsonListener(this));
    }

    private LinearLayout actionbarContainer;
    private TextView title;
}
