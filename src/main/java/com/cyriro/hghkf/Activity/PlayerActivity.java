/*
 * Plays one video at a time from a direct link, a page resolved by the subscribed parse APIs, a
 * live stream, a local file or a magnet link, and manages the per-title extras: saved position,
 * opening and ending skip, a skipped segment, danmaku, m3u8 ad removal, download, casting,
 * picture-in-picture and a sleep timer. playNewVideo is the entry point for every episode: it
 * saves and stops the old one, reads the extras, loads the stored times and danmaku, then picks a
 * path that ends in playVideo. onProgressChange drives saving, segment skipping and the request
 * for the next episode, which goes to the opener over EventBus.
 */
package com.cyriro.hghkf.Activity;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.cast.dlna.dmc.DLNACastManager;

import com.cyriro.hghkf.Activity.Bean.OnPlayNextVideoEvent;
import com.cyriro.hghkf.Activity.Bean.OnSetItemMenuEvent;
import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.DataAccessObject.FlitDAO;
import com.cyriro.hghkf.DataAccessObject.FlitData;
import com.cyriro.hghkf.DataAccessObject.JumpDAO;
import com.cyriro.hghkf.DataAccessObject.JumpData;
import com.cyriro.hghkf.DataAccessObject.PlayerDAO;
import com.cyriro.hghkf.DataAccessObject.PlayerData;
import com.cyriro.hghkf.DataAccessObject.SkipDAO;
import com.cyriro.hghkf.DataAccessObject.SkipData;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Cacher;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Server;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.Utils.FileUtil;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalyser;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisListener;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisTask;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeGetter;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeOut;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.cyriro.hghkf.Widget.DKVideoPlayer.DKVideoView;
import com.cyriro.hghkf.Widget.DKVideoPlayer.MyStandardVideoController;
import com.cyriro.hghkf.Widget.Danmu.DanmuBean;
import com.cyriro.hghkf.Widget.Danmu.DanmuResponseBean;
import com.cyriro.hghkf.Widget.Danmu.PBarrageView;
import com.cyriro.hghkf.Widget.Dlna.CastVideo;
import com.cyriro.hghkf.Widget.Dlna.DeviceAdapter;
import com.cyriro.hghkf.Widget.Dlna.IDisplayDevice;
import com.cyriro.hghkf.Widget.Dlna.Utils;
import com.cyriro.hghkf.Widget.SwipeView.SwipeForExitLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.fourthline.cling.model.meta.Device;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player screen. Openers start it with these extras.
 * 一个正在播放的播放器换播新的链接：playNewVideo(Intent)，Intent 与启动时相同。
 */
public class PlayerActivity extends BaseActivity implements VideoAnalysisListener, BaseVideoView.OnStateChangeListener,
        IDisplayDevice, DeviceAdapter.OnItemSelectedListener {
    /** String: the address to play (a media file, or a page that the parse APIs resolve). */
    public static final String EXTRA_URL = "url";
    /** String: the video's name; the saved position and skip times are kept under it. */
    public static final String EXTRA_TITLE = "title";
    /** String: the episode being played, shown after the name and handed back on "next". */
    public static final String EXTRA_ITEM = "item";
    /** HashMap<String, String>: request headers for the media. */
    public static final String EXTRA_HEADERS = "headers";
    /** String: the opener's classId; next episode and the episode menu go to it. Null: none. */
    public static final String EXTRA_FROM = "from";
    /** String: one of the PLAY_TYPE_ values. */
    public static final String EXTRA_PLAY_TYPE = "playType";
    /** String: the source (site) of the episode; the parse task and the videoManager rules use it. */
    public static final String EXTRA_SOURCE = "source";
    /**
     * When the play-type extra is missing, playNewVideo picks LOCAL for addresses starting with a
     * slash or file: and DIRECT for everything else.
     */
    public static final String PLAY_TYPE_DIRECT = "direct";
    public static final String PLAY_TYPE_ANALYSIS = "analysis";
    public static final String PLAY_TYPE_LIVE = "live";
    public static final String PLAY_TYPE_LOCAL = "local";

    //小窗播放/暂停按钮的广播
    static final String ACTION_PIP_PLAY = "com.cyriro.hghkf.PLAYER_PIP_PLAY";
    //片头、片尾最长10分钟
    static final int TIME_LIMIT = 600000;
    //解析一个接口的等待时间
    private static final int ANALYSIS_WAIT = 15000;

    private SwipeForExitLayout swipeLayout;
    private DKVideoView videoView;
    private MyStandardVideoController controller;
    private TextView tipView;
    private FrameLayout webParent;
    private Handler handler;
    private PlayerActivityReceiver receiver;
    private SubscribeGetter subscribeGetter;
    private PlayerDAO playerDAO;
    private SkipDAO skipDAO;
    private JumpDAO jumpDAO;
    private FlitDAO flitDAO;

    /**
     * url is the address as given; playUrl is the resolved media address now playing, null until
     * playVideo runs, and showMediaButtons, savePosition and the download use it to tell whether
     * anything is playing.
     */
    private String url, title, item, from, source, playType, videoType, playUrl;
    private HashMap<String, String> headers;
    private JSONObject videoManager;
    private VideoTypeGetter typeGetter;
    private VideoAnalyser videoAnalyser;
    /**
     * apiIndex is the position, in the subscribed analysisApi names, of the parse API now being
     * tried. analysisFound drops later sniff results once one has played, and stopLoading sets it
     * true so that a stopped analysis ignores late results.
     */
    private int apiIndex;
    private boolean analysisFound;
    /**
     * All in milliseconds: skipTime is the opening length, jumpTime the ending length counted back
     * from the end, and flitFrom to flitTo a segment to skip. A value of 0 means unset.
     */
    private int skipTime, jumpTime;
    private long flitFrom, flitTo;
    /**
     * The position last written to PlayerDAO; onProgressChange writes again only after the
     * position has moved 5 seconds from it.
     */
    private int lastSavedPosition;
    /**
     * nextRequested blocks repeat requests for the next episode until the opener answers with
     * playNewVideo or nextTimeoutRunnable clears it after 8 seconds. episodeEnded marks the
     * episode as watched, so the ending jump fires only once and the position is saved as 0.
     */
    private boolean nextRequested, episodeEnded;
    private Timer exitTimer;
    /**
     * Set by exitTime(0): finish when this episode ends instead of moving on to the next one.
     */
    private boolean exitAtEnd;
    /**
     * The last video size the player reported, used for the picture-in-picture aspect ratio; 0
     * until one arrives.
     */
    private int videoWidth, videoHeight;
    private final PlayerActivityHideTipRunnable hideTipRunnable = new PlayerActivityHideTipRunnable(this);
    private final PlayerActivityNextTimeoutRunnable nextTimeoutRunnable = new PlayerActivityNextTimeoutRunnable(this);
    //弹幕：当前剧集的弹幕和上次放到的位置
    private PBarrageView danmuView;
    private WebCodeGetter danmuGetter;
    private List<DanmuBean> danmuList;
    /**
     * Set to -1 by loadDanmu. The first progress update then releases everything from the start
     * when it comes within 3 seconds; otherwise it restarts the window, as feedDanmu does after a
     * seek.
     */
    private int danmuPosition;
    private boolean danmuOn = true;
    //去广告：开着时 m3u8 经缓存去掉广告片段，由本地服务播放；下载本集等下载服务的 binder
    private M3U8Cacher cacher;
    private M3U8Server server;
    /**
     * removeAd is the user's toggle and is kept across episodes, because playNewVideo does not
     * reset it. downloadWaiting records that this screen asked DownloadService for a binder, so a
     * binder posted for another request is ignored.
     */
    private boolean removeAd, downloadWaiting;
    /**
     * The header that goes with playUrl, kept so that replays and downloads send the same headers.
     */
    private Map<String, String> playHeader;
    //投屏：搜索到的设备和选中的一台
    private final ArrayList<Device<?, ?, ?>> castDevices = new ArrayList<>();
    /**
     * The method reference is kept in a field so the same object is registered and later
     * unregistered; a fresh this::onDeviceAdded each time would not match.
     */
    private final DLNACastManager.OnDeviceRegistryListener deviceListener = this::onDeviceAdded;
    private DeviceAdapter deviceAdapter;
    /**
     * The device picked in the cast dialog; null until one is selected, and reset each time the
     * dialog opens.
     */
    private Device<?, ?, ?> castDevice;

    /** Posted when the small window (picture-in-picture) ends. */
    public static class ExitPIPCallBack {
        /**
         * from and item identify the opener and the episode; the no-argument constructor leaves
         * both null.
         */
        private final String from;
        private final String item;

        public ExitPIPCallBack() {
            this(null, null);
        }

        public ExitPIPCallBack(String from, String item) {
            this.from = from;
            this.item = item;
        }

        public String getFrom() {
            return from;
        }

        public String getItem() {
            return item;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Main-looper handler for tips and the next-episode timeout; everything posted to it is
        // removed together in onDestroy.
        handler = new Handler(Looper.getMainLooper());
        playerDAO = new PlayerDAO(this);
        skipDAO = new SkipDAO(this);
        jumpDAO = new JumpDAO(this);
        flitDAO = new FlitDAO(this);
        swipeLayout = findViewById(R.id.player_swipe);
        swipeLayout.setOnLayoutCloseListener(new PlayerActivitySwipeCloseListener(this));
        webParent = findViewById(R.id.player_web);
        tipView = findViewById(R.id.player_tip);
        tipView.setOnTouchListener(new PlayerActivityTipTouchListener(this));
        videoView = findViewById(R.id.player_video);
        videoView.setOnVideoSizeChangedListener(new PlayerActivityVideoSizeListener(this));
        videoView.addOnStateChangeListener(this);

        Intent intent = getIntent();
        // from is read before the controller is set up, because whether the next and episode-menu
        // listeners are installed depends on it.
        from = intent.getStringExtra(EXTRA_FROM);
        controller = new MyStandardVideoController(this);
        // The live flag is read from the launching intent only here, so a later playNewVideo with
        // a different play type does not rebuild these controls.
        controller.addDefaultControlComponent(intent.getStringExtra(EXTRA_TITLE), PLAY_TYPE_LIVE.equals(intent.getStringExtra(EXTRA_PLAY_TYPE)));
        controller.setOnProgressChangeListener(new PlayerActivityProgressListener(this));
        controller.setOnTimeExitListener(new PlayerActivityTimeExitListener(this));
        controller.setOnRotateScreenListener(new PlayerActivityRotateListener(this));
        // Picture-in-picture needs API 26, so older devices get no tiny-window listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller.setOnTinyListener(new PlayerActivityTinyListener(this));
        }
        // Opening, ending and segment settings, and next-episode controls, are installed only for
        // non-live playback.
        if (!PLAY_TYPE_LIVE.equals(intent.getStringExtra(EXTRA_PLAY_TYPE))) {
            controller.setOnSkipChangeListener(new PlayerActivitySkipListener(this));
            controller.setOnJumpChangeListener(new PlayerActivityJumpListener(this));
            controller.setOnFlitChangeListener(new PlayerActivityFlitChangeListener(this));
            //有打开者才有下一集和选集
            if (from != null) {
                controller.setOnNextListener(new PlayerActivityNextListener(this));
                controller.setOnOpenItemMenuListener(new PlayerActivityItemMenuListener(this));
            }
        }
        controller.setOnRemoveM3u8AdListener(new PlayerActivityRemoveAdListener(this));
        controller.findViewById(R.id.controller_download).setOnClickListener(v -> downloadCurrent());
        danmuView = new PBarrageView(this);
        controller.addControlComponent(danmuView);
        if (!PLAY_TYPE_LIVE.equals(intent.getStringExtra(EXTRA_PLAY_TYPE))) {
            controller.findViewById(R.id.controller_danmu).setVisibility(View.VISIBLE);
            controller.findViewById(R.id.controller_danmu).setOnClickListener(v -> setDanmuOn(!danmuOn));
        }
        controller.findViewById(R.id.controller_cast).setOnClickListener(v -> showCastDialog());
        danmuGetter = new WebCodeGetter(this);
        // Registering here lets the download binder and danmaku replies reach this screen's
        // @Subscribe methods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        controller.findViewById(R.id.controller_back).setOnClickListener(new PlayerActivityBackClickListener(this));
        controller.findViewById(R.id.controller_link).setOnClickListener(new PlayerActivityLinkClickListener(this));
        controller.findViewById(R.id.controller_other).setOnClickListener(new PlayerActivityOtherPlayerClickListener(new PlayerActivityOtherPlayerOpener(this)));
        videoView.setVideoController(controller);

        // The receiver gets connectivity changes and the picture-in-picture play button. It is
        // registered as not exported, so the PendingIntent built in getPipParams names this
        // package to reach it.
        receiver = new PlayerActivityReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ACTION_PIP_PLAY);
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        subscribeGetter = SubscribeGetter.Instance(getApplication());
        // videoManager arrives asynchronously. onVideoManagerJson reapplies the rules when it
        // comes, which may be after the first episode's times were already loaded.
        subscribeGetter.getJson("videoManager", new PlayerActivityVideoManagerListener(this));
        // Called last, once the controller, DAOs and handler exist, because playNewVideo uses all
        // of them.
        playNewVideo(intent);
    }

    /**
     * 在这个播放器里播放 intent 所指的视频（extras 与启动时相同；没有的名称、打开者沿用当前的）。
     * 打开者的下一集、选集由此交给正在播放的播放器。
     */
    public void playNewVideo(Intent intent) {
        // The previous episode's position is saved before any field changes, because savePosition
        // keys it by the current title and item.
        savePosition();
        // Stops type detection, sniffing and ad removal for the old address, and sets
        // analysisFound so late results for it are ignored.
        stopLoading();
        videoView.release();
        // Clearing playUrl hides the download and ad buttons until the new episode actually plays.
        playUrl = null;
        showMediaButtons();
        // The title and opener carry over from the current episode when the intent omits them;
        // url, item, source, headers and play type are always replaced, even with null.
        if (intent.getStringExtra(EXTRA_TITLE) != null) title = intent.getStringExtra(EXTRA_TITLE);
        if (intent.getStringExtra(EXTRA_FROM) != null) from = intent.getStringExtra(EXTRA_FROM);
        url = intent.getStringExtra(EXTRA_URL);
        item = intent.getStringExtra(EXTRA_ITEM);
        source = intent.getStringExtra(EXTRA_SOURCE);
        headers = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_HEADERS);
        playType = intent.getStringExtra(EXTRA_PLAY_TYPE);
        // Example: a path such as /storage/a.mp4 or a file: address becomes local; any other
        // address becomes direct.
        if (playType == null) playType = url != null && (url.startsWith("/") || url.startsWith("file:")) ? PLAY_TYPE_LOCAL : PLAY_TYPE_DIRECT;
        nextRequested = false;
        // A new episode answers any pending next request, so its timeout is cancelled and a new
        // request is allowed.
        handler.removeCallbacks(nextTimeoutRunnable);
        controller.closePanel();
        controller.setTitle(item == null || item.isEmpty() ? title : title + " " + item);
        // Times are loaded before any playback path starts, because playVideo reads skipTime to
        // choose the start position.
        loadTimes();
        loadDanmu();
        if (url == null || url.isEmpty()) {
            showTip("没有播放链接");
        } else if (url.startsWith("magnet:")) {
            // Magnet links are handled by PlayerActivityMagnetRunnable, posted to the main
            // handler, instead of by the paths below.
            handler.post(new PlayerActivityMagnetRunnable(this, handler, url, 0));
        } else if (PLAY_TYPE_ANALYSIS.equals(playType)) {
            setLoading(true);
            showTip("正在解析…");
            // Analysis starts with the first API; the index is passed as a string, which
            // startAnalysis parses with Integer.parseInt.
            subscribeGetter.getJson("analysisApi", new PlayerActivitySupportIndexListener(this, "0"));
        } else if (PLAY_TYPE_DIRECT.equals(playType)) {
            setLoading(true);
            // Direct links are probed for their type and final address before playing; onVideoType
            // and onVideoTypeFailure both end in playVideo.
            typeGetter = new VideoTypeGetter(url, headers, new PlayerActivityVideoTypeListener(this));
            typeGetter.start();
        } else {
            // Live and local addresses play at once, with the type guessed from the address alone.
            videoType = VideoTypeGetter.simpleGetVideoType(url);
            playVideo(url, headers);
        }
    }

    //以当前的设置播放真实链接：续播位置或片头之后
    void playVideo(String mediaUrl, Map<String, String> header) {
        setLoading(false);
        playUrl = mediaUrl;
        playHeader = header;
        // Reset for each playback: lastSavedPosition 0 makes the 5-second save rule count from the
        // start, and episodeEnded false lets this episode's ending be detected again.
        lastSavedPosition = 0;
        episodeEnded = false;
        videoView.release();
        // Any earlier cache and local server are stopped before a new one may start, since
        // startRemoveAd wipes the shared cache folder.
        stopRemoveAd();
        // showMediaButtons runs here, after playUrl is set, so the buttons match the new link. The
        // ad-removal path is taken only when it reports an online m3u8 and the toggle is on.
        videoView.setUrl(showMediaButtons() && removeAd ? startRemoveAd(mediaUrl, header) : mediaUrl, header);
        if (!PLAY_TYPE_LIVE.equals(playType)) {
            Integer position = playerDAO.getPosition(getLabel());
            // The later of the saved position and the opening skip wins. Example: saved 90000 and
            // skip 60000 start at 90000 with the resume tip; saved 30000 and skip 60000 start at
            // 60000 with the skip tip; with neither set, playback starts at 0 with no tip.
            int start = Math.max(position == null ? 0 : position, skipTime);
            if (start > 0) {
                videoView.skipPositionWhenPlay(start);
                showTip(position != null && position > skipTime ? "已跳到上次播放的位置 " + PlayerUtils.stringForTime(start) : "已跳过片头");
            }
        }
        videoView.start();
    }

    //播放位置以名称和剧集为标签保存
    private String getLabel() {
        // Example: title A with item 3 gives A@3; with no item, the label is just A.
        return item == null || item.isEmpty() ? title : title + "@" + item;
    }

    private void loadTimes() {
        Integer skip = title == null ? null : skipDAO.getTime(title);
        Integer jump = title == null ? null : jumpDAO.getTime(title);
        FlitData flit = title == null ? null : flitDAO.getFlitTime(title);
        skipTime = skip == null ? 0 : skip;
        jumpTime = jump == null ? 0 : jump;
        flitFrom = flit == null || flit.getFromTime() == null ? 0 : flit.getFromTime();
        flitTo = flit == null || flit.getToTome() == null ? 0 : flit.getToTome();
        // Applied last, so subscription values only fill in times the user left at 0.
        applyVideoManager();
    }

    //订阅的视频管理：{"站点关键字": {"skip": 毫秒, "jump": 毫秒}}，用户未设置时作为默认值
    private void applyVideoManager() {
        // Returns quietly until both the subscription and an address exist; onVideoManagerJson
        // calls again when the subscription arrives.
        if (videoManager == null || url == null) return;
        Iterator<String> keys = videoManager.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject rule = videoManager.optJSONObject(key);
            // A rule matches when its key occurs in the address or equals the source; the first
            // match in iteration order is used and the rest are ignored. Example: with skip unset
            // and a rule carrying skip 90000, skipTime becomes 90000, while a user value of 30000
            // is kept. A rule without a field gives 0 through optInt, so that time stays unset.
            if (rule != null && (url.contains(key) || key.equals(source))) {
                if (skipTime == 0) skipTime = rule.optInt("skip");
                if (jumpTime == 0) jumpTime = rule.optInt("jump");
                return;
            }
        }
    }

    /**
     * Only the times are updated; a playback that has already started keeps the start position it
     * was given.
     */
    void onVideoManagerJson(JSONObject jsonObject) {
        videoManager = jsonObject;
        applyVideoManager();
    }

    /**
     * Plays the address the type probe settled on, which may differ from url, with the headers the
     * probe returned.
     */
    void onVideoType(VideoTypeOut out) {
        videoType = out.getVideoType();
        playVideo(out.getTargetUrl(), out.getHeader());
    }

    //类型检测失败：按扩展名猜测，原链接交给播放器
    void onVideoTypeFailure() {
        videoType = VideoTypeGetter.simpleGetVideoType(url);
        playVideo(url, headers);
    }

    //解析页面：依次尝试订阅中的解析接口（订阅数据可能在其他线程送达）
    void analysisWithApi(JSONObject analysisApi, String supportIndex) {
        runOnUiThread(() -> startAnalysis(analysisApi, supportIndex));
    }

    private void startAnalysis(JSONObject analysisApi, String supportIndex) {
        // Drops the answer if a newer episode switched away from analysis while the subscription
        // was loading.
        if (!PLAY_TYPE_ANALYSIS.equals(playType)) return;
        JSONArray names = analysisApi == null ? null : analysisApi.names();
        // The index must be numeric; the callers here pass "0" or apiIndex + 1.
        apiIndex = Integer.parseInt(supportIndex);
        // Example: with three APIs, index 3 means all of them were tried, so the failure dialog
        // appears.
        if (names == null || apiIndex >= names.length()) {
            onAnalysisFailure("没有可用的解析接口");
            return;
        }
        // Reset so the first sniff result for this API is accepted.
        analysisFound = false;
        // The analyser is built once, with webParent, and reused for later APIs and episodes.
        if (videoAnalyser == null) {
            videoAnalyser = new VideoAnalyser(this, this, webParent);
            videoAnalyser.setOnSniffListener(this);
        }
        //sniffPlayUrl 指定解析接口的名称
        videoAnalyser.sniff(new VideoAnalysisTask(title, source, item, url, null, null, null, null, names.optString(apiIndex), ANALYSIS_WAIT));
    }

    void onAnalysisFailure(String error) {
        // Both steps are posted to the UI thread so the method can be called from any thread; the
        // loading indicator goes off before the dialog shows.
        runOnUiThread(new PlayerActivityLoadingRunnable(this, false));
        // Passing true gives the dialog a cancel listener, which plain link display does not get.
        runOnUiThread(() -> showLinkDialog("解析失败：" + error, url, true));
    }

    @Override
    public void sniffOut(VideoAnalysisOut out) {
        // Results arrive off the UI thread. The check and the flag run on it, so only the first
        // result for the current search plays, and later ones, or any that arrive after
        // stopLoading, are dropped.
        runOnUiThread(() -> {
            if (analysisFound) return;
            analysisFound = true;
            videoAnalyser.stopSniff();
            videoType = out.getVideoType();
            playVideo(out.getSniffOutUrl(), out.getHeader());
        });
    }

    @Override
    public void onOneTaskLoadFinish() {
        runOnUiThread(() -> {
            // A task that ends without a video moves on to the next API by fetching the
            // subscription again with apiIndex + 1. Example: API 0 finishes empty, so index "1" is
            // requested; once the index passes the last API, startAnalysis shows the failure.
            if (analysisFound || !PLAY_TYPE_ANALYSIS.equals(playType)) return;
            subscribeGetter.getJson("analysisApi", new PlayerActivitySupportIndexListener(this, String.valueOf(apiIndex + 1)));
        });
    }

    @Override
    public void onReceivedError(String error) {
        // Analyser errors are only shown as a tip; the search goes on.
        runOnUiThread(new PlayerActivityTipRunnable(this, error));
    }

    /**
     * Cancels everything still working on the previous address: the type probe, the sniff, and the
     * ad cache and server. Setting analysisFound blocks any sniff result still in flight.
     */
    private void stopLoading() {
        if (typeGetter != null) typeGetter.interrupt();
        typeGetter = null;
        if (videoAnalyser != null) videoAnalyser.stopSniff();
        analysisFound = true;
        stopRemoveAd();
    }

    //去广告（m3u8）与下载本集只用于在线的视频；返回能否去广告
    private boolean showMediaButtons() {
        // Online means something resolved is playing that is neither live nor local. Example: an
        // online m3u8 shows both buttons and returns true; an online mp4 shows only the download
        // button; a local file shows neither.
        boolean online = playUrl != null && !PLAY_TYPE_LIVE.equals(playType) && !PLAY_TYPE_LOCAL.equals(playType);
        controller.findViewById(R.id.controller_ad).setVisibility(online && "m3u8".equals(videoType) ? View.VISIBLE : View.GONE);
        controller.findViewById(R.id.controller_download).setVisibility(online ? View.VISIBLE : View.GONE);
        return online && "m3u8".equals(videoType);
    }

    //去广告开关：从当前位置重播本集，开时经缓存和本地服务，关时播原链接
    void onRemoveAdStateReplay() {
        if (playUrl == null) return;
        removeAd = !removeAd;
        controller.setRemoveAdState(removeAd);
        // The position is saved first, so playVideo resumes at the same point through the
        // saved-position lookup.
        savePosition();
        playVideo(playUrl, playHeader);
    }

    //缓存按订阅 videoManager 的规则去掉广告片段，本地服务播放缓存的列表；服务起不来就播原链接
    private String startRemoveAd(String mediaUrl, Map<String, String> header) {
        File dir = new File(getCacheDir(), "removeAd");
        // The single cache folder is wiped each time, so it only ever holds one episode's cache;
        // the previous cacher has already been stopped by playVideo's stopRemoveAd.
        FileUtil.deleteFile(dir);
        cacher = new M3U8Cacher(mediaUrl, dir, this);
        cacher.setHeader(header);
        cacher.setSource(source);
        cacher.start();
        // The server serves the folder together with the cacher, and its local address replaces
        // the original in the player.
        server = new M3U8Server(mediaUrl, dir, cacher);
        try {
            server.start();
            return server.getLocalUrl();
        } catch (IOException e) {
            // On failure the cacher is stopped too and the original address plays, so playback
            // goes on without ad removal.
            stopRemoveAd();
            showTip("去广告失败：" + e.getMessage());
            return mediaUrl;
        }
    }

    private void stopRemoveAd() {
        if (server != null) server.stop();
        if (cacher != null) cacher.stopCache();
        // The fields are cleared so a repeated call does nothing.
        server = null;
        cacher = null;
    }

    //下载本集：启动下载服务，它把 binder 经事件总线交给这里
    void downloadCurrent() {
        // The flag is set before the service starts, so the binder posted in reply finds it.
        downloadWaiting = true;
        startService(new Intent(this, DownloadService.class).putExtra(DownloadService.EXTRA_TARGET_ID, DownloadService.CLIENT_ID_PLAYER_ACTIVITY));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadServiceBinderToThisMethod(DownloadService.DownloadBinder binder) {
        // Ignores binders meant for other clients, binders that arrive with no pending request,
        // and the case where nothing resolved is playing. The flag is cleared so that one click
        // adds one task.
        if (binder.getTargetID() != DownloadService.CLIENT_ID_PLAYER_ACTIVITY || !downloadWaiting || playUrl == null) return;
        downloadWaiting = false;
        // The resolved address and its headers are used, not url, so what downloads is what plays.
        binder.addDownloadTask(title, true, source, item, playUrl, videoType, playHeader, null);
        showTip("已加入下载列表");
    }

    void setLoading(boolean loading) {
        controller.setLoading(loading);
    }

    //进度回调：保存位置，跳过片段，到片尾进入下一集
    void onProgressChange(int total, int current) {
        // Nothing happens for live streams, before a link resolves, or while the duration is
        // unknown.
        if (PLAY_TYPE_LIVE.equals(playType) || playUrl == null || total <= 0) return;
        feedDanmu(current);
        // Example: after a save at 10000, updates at 12000 and 14000 are skipped and 15000 is
        // written; a backward seek of 5 seconds or more also writes.
        if (Math.abs(current - lastSavedPosition) >= 5000) {
            savePosition(current);
        }
        // A segment applies only when its end is after its start. Example: for 60000 to 90000, any
        // update in [60000, 90000) seeks to 90000, and the end itself does not trigger again.
        if (flitTo > flitFrom && current >= flitFrom && current < flitTo) {
            videoView.seekTo(flitTo);
            showTip("已跳过片段");
        } else if (jumpTime > 0 && total - current <= jumpTime && !episodeEnded) {
            //到了片尾就算看完这一集
            episodeEnded = true;
            // Example: with total 1500000 and jump 90000, this triggers once, when current reaches
            // 1410000. With the end-of-episode timer the screen closes; otherwise next is
            // requested only when there is an opener.
            if (exitAtEnd) {
                finish();
            } else if (from != null) {
                showTip("已跳过片尾");
                onNext();
            }
        }
    }

    private void savePosition() {
        // Skipped when nothing resolved is playing, and for live streams.
        if (videoView == null || playUrl == null || PLAY_TYPE_LIVE.equals(playType)) return;
        int state = videoView.getCurrentPlayState();
        //看完的一集下次从头播放
        if (episodeEnded || state == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            savePosition(0);
        } else if (videoView.getDuration() > 0) {
            savePosition((int) videoView.getCurrentPosition());
        }
    }

    private void savePosition(int position) {
        // Without a title there is no label to store under.
        if (title == null) return;
        // Updated together with the write, so onProgressChange measures the next 5-second step
        // from here.
        lastSavedPosition = position;
        PlayerData data = new PlayerData();
        data.setLabel(getLabel());
        data.setPosition(position);
        // Upserts by label: an existing row keeps its id, and a new one takes the highest id plus
        // one.
        Integer id = playerDAO.getId(getLabel());
        if (id == null) {
            data.setId(playerDAO.getMaxId() + 1);
            playerDAO.add(data);
        } else {
            data.setId(id);
            playerDAO.update(data);
        }
    }

    //控制器设置片头：当前位置
    void onSkipChange(int time) {
        // TIME_LIMIT is 600000 ms; for example, 650000 is refused and the stored time is kept.
        if (time > TIME_LIMIT) {
            showTip("片头不能超过10分钟");
            return;
        }
        // Applied at once for this session and stored under the title only, so every episode of
        // the title shares it; a time of 0 clears it.
        skipTime = time;
        SkipData data = new SkipData();
        data.setName(title);
        data.setTime(time);
        Integer id = skipDAO.getId(title);
        data.setId(id == null ? skipDAO.getMaxId() + 1 : id);
        if (id == null) skipDAO.add(data);
        else skipDAO.update(data);
        showTip(time == 0 ? "已清除片头" : "片头设为 " + PlayerUtils.stringForTime(time));
    }

    //控制器设置片尾：剩余时长
    void onJumpChange(int time) {
        // Same limit and storage as the opening. The value counts back from the end, so 90000
        // means the last 90 seconds.
        if (time > TIME_LIMIT) {
            showTip("片尾不能超过10分钟");
            return;
        }
        jumpTime = time;
        JumpData data = new JumpData();
        data.setName(title);
        data.setTime(time);
        Integer id = jumpDAO.getId(title);
        data.setId(id == null ? jumpDAO.getMaxId() + 1 : id);
        if (id == null) jumpDAO.add(data);
        else jumpDAO.update(data);
        showTip(time == 0 ? "已清除片尾" : "片尾设为最后 " + PlayerUtils.stringForTime(time));
    }

    //控制器设置跳过的片段：起点和长度
    void onFlitChange(long time, long length) {
        // Example: start 300000 and length 30000 store 300000 to 330000. A length of 0 or less
        // leaves the end not after the start, which onProgressChange treats as no segment.
        flitFrom = time;
        flitTo = time + length;
        FlitData data = new FlitData();
        data.setName(title);
        data.setFromTime(flitFrom);
        data.setToTome(flitTo);
        Integer id = flitDAO.getId(title);
        data.setId(id == null ? flitDAO.getMaxId() + 1 : id);
        if (id == null) flitDAO.add(data);
        else flitDAO.update(data);
        showTip(length <= 0 ? "已清除片段" : "跳过 " + PlayerUtils.stringForTime((int) flitFrom) + " - " + PlayerUtils.stringForTime((int) flitTo));
    }

    //下一集：交给打开者，它找到下一集后调用 playNewVideo
    void onNext() {
        // One request at a time. The flag is cleared by playNewVideo or by the 8-second timeout,
        // so an opener that never answers does not block next for good.
        if (from == null || nextRequested) return;
        nextRequested = true;
        handler.postDelayed(nextTimeoutRunnable, 8000);
        // The event carries this activity, so the answer reaches this instance.
        EventBus.getDefault().post(new OnPlayNextVideoEvent(from, item, this));
    }

    void onNextTimeout() {
        // Allows a new next request; this runs 8 seconds after onNext if the opener has not
        // answered by then.
        nextRequested = false;
    }

    //选集：打开者把剧集按钮放进 grid
    void onSetItemMenu(GridLayout grid) {
        if (from != null) EventBus.getDefault().post(new OnSetItemMenuEvent(from, grid, this));
    }

    //定时关闭：小于0取消，0播完本集，其他为分钟
    void exitTime(int time) {
        // Any earlier timer is cancelled first, so only the last choice counts. Example: 30
        // schedules the task for 1800000 ms, 0 sets exitAtEnd, and -1 only cancels.
        if (exitTimer != null) exitTimer.cancel();
        exitTimer = null;
        exitAtEnd = time == 0;
        if (time > 0) {
            exitTimer = new Timer();
            // The multiplication is done in long, so large minute counts do not overflow int.
            exitTimer.schedule(new PlayerActivityExitTimerTask(this), time * 60000L);
            showTip(time + "分钟后关闭");
        } else {
            showTip(time == 0 ? "播完本集后关闭" : "已取消定时关闭");
        }
    }

    void rotate() {
        // Flips between sensor portrait and sensor landscape based on the current orientation, so
        // the sensor can still pick the reversed variant of each.
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    void onTiny() {
        // Picture-in-picture needs API 26; when the activity cannot enter it,
        // enterPictureInPictureMode throws IllegalStateException, and that case only shows a tip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        try {
            enterPictureInPictureMode(getPipParams());
        } catch (IllegalStateException e) {
            showTip("无法进入小窗播放");
        }
    }

    private PictureInPictureParams getPipParams() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        if (videoWidth > 0 && videoHeight > 0) {
            // Android accepts picture-in-picture ratios only from 1:2.39 to 2.39:1 and throws
            // outside them, so the ratio is clamped. Example: 1920×1080 gives 1.777, stored as
            // 1777/1000; 400×1200 gives 0.333, which is raised to 0.42.
            float ratio = Math.max(0.42f, Math.min(2.39f, (float) videoWidth / videoHeight));
            builder.setAspectRatio(new Rational((int) (ratio * 1000), 1000));
        }
        boolean playing = videoView.isPlaying();
        // The broadcast names this package so the not-exported receiver gets it; FLAG_IMMUTABLE
        // satisfies newer Android, which requires every PendingIntent to state its mutability.
        PendingIntent intent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_PIP_PLAY).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        // The single action shows pause while playing and play while paused, decided when the
        // params are built.
        Icon icon = Icon.createWithResource(this, playing ? R.drawable.dkplayer_ic_action_pause : R.drawable.dkplayer_ic_action_play_arrow);
        builder.setActions(Collections.singletonList(new RemoteAction(icon, playing ? "暂停" : "播放", playing ? "暂停" : "播放", intent)));
        return builder.build();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The controls are hidden in the small window. Leaving it posts ExitPIPCallBack with the
        // opener and episode, so subscribers know which episode the window was showing.
        controller.setVisibility(isInPictureInPictureMode ? View.GONE : View.VISIBLE);
        if (!isInPictureInPictureMode) {
            EventBus.getDefault().post(new ExitPIPCallBack(from, item));
        }
    }

    //广播：小窗的播放/暂停，网络变为移动网络
    void onReceive(Intent intent) {
        if (ACTION_PIP_PLAY.equals(intent.getAction())) {
            if (videoView.isPlaying()) videoView.pause();
            else videoView.resume();
            // Rebuilt after the toggle, so the action icon follows the new state, and only while
            // in the window, where the action is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) setPictureInPictureParams(getPipParams());
        } else if (videoView.isPlaying() && !videoView.isLocalDataSource()
                && PlayerUtils.getNetworkType(this) == PlayerUtils.NETWORK_MOBILE && !VideoViewManager.instance().playOnMobileNetwork()) {
            // Pauses and asks only when online playback is running on mobile data and the user has
            // not already allowed it; continueOnMobile records the choice in VideoViewManager, so
            // the question is not asked again.
            videoView.pause();
            new AlertDialog.Builder(this)
                    .setTitle("流量提醒")
                    .setMessage("当前正在使用移动网络，继续播放将消耗流量")
                    .setPositiveButton("继续播放", new PlayerActivityContinueClickListener(this))
                    .setNegativeButton("退出播放", new PlayerActivityExitClickListener(this))
                    .setOnCancelListener(new PlayerActivityDialogCancelListener(this))
                    .show();
        }
    }

    void continueOnMobile() {
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        videoView.resume();
    }

    void onSizeChange(int width, int height) {
        // Stored for the picture-in-picture ratio and shown in the controller as width×height.
        videoWidth = width;
        videoHeight = height;
        controller.setVideoSize(width + "×" + height);
    }

    void showLinkDialog(String message, String link, boolean failed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(message)
                .setMessage(link)
                .setPositiveButton("复制链接", new PlayerActivityCopyLinkListener(this, link))
                .setNegativeButton("关闭", new PlayerActivityDismissClickListener());
        // Only failures get a cancel listener; plain link display closes without one.
        if (failed) builder.setOnCancelListener(new PlayerActivityCancelListener(this));
        builder.show();
    }

    void copyLink(String link) {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("url", link));
        showTip("已复制链接");
    }

    void onLinkClick() {
        // Shows the resolved address once one exists, and otherwise the address given.
        showLinkDialog("播放链接", playUrl == null ? url : playUrl, false);
    }

    public void showTip(String tip) {
        // clearAnimation stops a fade still running from the last tip, and the pending hide is
        // re-posted, so each tip stays 3 seconds from its own showing.
        tipView.clearAnimation();
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideTipRunnable);
        handler.postDelayed(hideTipRunnable, 3000);
    }

    void hideTip() {
        // Fades over 300 ms; onTipHidden then finishes the hide by setting the view gone.
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(new PlayerActivityAnimationListener(this));
        tipView.startAnimation(animation);
    }

    void onTipHidden() {
        // Removes any pending hide, so a tip already hidden is not faded again.
        handler.removeCallbacks(hideTipRunnable);
        tipView.clearAnimation();
        tipView.setVisibility(View.GONE);
    }

    public String getTitleName() {
        return title;
    }

    public String getItem() {
        return item;
    }

    public String getPlayUrl() {
        // The same fallback as onLinkClick; casting also takes its link from here.
        return playUrl == null ? url : playUrl;
    }

    public DKVideoView getVideoView() {
        return videoView;
    }

    //弹幕：按名称和剧集向弹幕服务器取（UrlConfig.danmuServer），取不到就没有弹幕
    private void loadDanmu() {
        // Cleared first, so danmaku for the old episode never show on the new one, even when the
        // request fails.
        danmuList = null;
        danmuPosition = -1;
        danmuView.clear();
        if (PLAY_TYPE_LIVE.equals(playType) || title == null) return;
        // The label goes along as the extra, so onGetWebCodeSuccess can drop replies meant for an
        // earlier episode. Example: title A and item 2 request name=A and item=2 with label A@2.
        danmuGetter.getWebCode(UrlConfig.danmuServer + "?name=" + Uri.encode(title)
                + (item == null || item.isEmpty() ? "" : "&item=" + Uri.encode(item)), 0, getLabel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
        //只要本集的回复；出错的回复不显示弹幕，也不影响播放
        if (!message.isFrom(this) || !message.getExtra().equals(getLabel())) return;
        try {
            // A reply with a nonzero code or without a list leaves danmuList as it was, which
            // after loadDanmu is null.
            DanmuResponseBean response = new Gson().fromJson(message.getCode(), DanmuResponseBean.class);
            if (response != null && response.code == 0 && response.danmuList != null) danmuList = response.danmuList;
        } catch (JsonParseException e) {
            danmuList = null;
        }
    }

    //放出 (上次位置, 当前位置] 之间的弹幕；拖动、跳转之后从当前位置接着放
    private void feedDanmu(int current) {
        // A backward move, or a jump of more than 3 seconds, restarts the window 1 second before
        // now. Example: from 60000 to 62000 releases (60000, 62000]; a seek to 300000 releases
        // only (299000, 300000].
        if (current < danmuPosition || current - danmuPosition > 3000) danmuPosition = current - 1000;
        if (danmuOn && danmuList != null) {
            for (DanmuBean bean : danmuList) {
                if (bean.time > danmuPosition && bean.time <= current) danmuView.addMyDanmu(this, bean.text, bean.color);
            }
        }
        // Advanced even while danmaku are off, so turning them on does not flood the screen with
        // past entries.
        danmuPosition = current;
    }

    void setDanmuOn(boolean on) {
        danmuOn = on;
        // Clearing removes danmaku already on screen whichever way the toggle goes.
        danmuView.clear();
        danmuView.setVisibility(on ? View.VISIBLE : View.GONE);
        ((TextView) controller.findViewById(R.id.controller_danmu)).setText(on ? "弹幕：开" : "弹幕：关");
    }

    //投屏：搜索网络中的设备，勾选一台后把当前的链接和名称交给它
    void showCastDialog() {
        castDevice = null;
        // castDevices is shared with the search callback thread, so every access takes its lock.
        synchronized (castDevices) {
            castDevices.clear();
        }
        deviceAdapter = new DeviceAdapter(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(deviceAdapter);
        new AlertDialog.Builder(this)
                .setTitle("投屏（" + Utils.Companion.getWiFiInfoSSID(this) + "）")
                .setView(list)
                .setPositiveButton("投屏", (dialog, which) -> castCurrentVideo())
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> DLNACastManager.getInstance().unregisterDeviceListener(deviceListener))
                .show();
        // The listener is registered after the adapter and dialog exist, so the first device found
        // has somewhere to go; dismissing the dialog in any way unregisters it again.
        DLNACastManager.getInstance().registerDeviceListener(deviceListener);
        DLNACastManager.getInstance().search();
    }

    //搜索线程报告的设备：加入列表，在界面线程显示
    private void onDeviceAdded(Device<?, ?, ?> device) {
        ArrayList<Device<?, ?, ?>> list;
        synchronized (castDevices) {
            if (!castDevices.contains(device)) castDevices.add(device);
            // A copy goes to the UI thread, so sorting it there never touches the locked list.
            list = new ArrayList<>(castDevices);
        }
        runOnUiThread(new PlayerActivityDeviceListRunnable(this, list));
    }

    void setDeviceList(ArrayList list) {
        // Sorted on the UI thread with PlayerActivityDeviceComparator before display; an adapter
        // that does not exist yet gets nothing.
        Collections.sort(list, new PlayerActivityDeviceComparator());
        if (deviceAdapter != null) deviceAdapter.setDevices(list);
    }

    @Override
    public void onItemSelected(Device<?, ?, ?> device) {
        setCastDevice(device);
    }

    @Override
    public void onItemUnSelected() {
        castDevice = null;
    }

    @Override
    public void setCastDevice(Device<?, ?, ?> device) {
        castDevice = device;
    }

    private void castCurrentVideo() {
        String link = getPlayUrl();
        if (link == null || link.isEmpty()) {
            showTip("没有播放链接");
            return;
        }
        // The name is title plus item, the title alone, or empty without a title; the second
        // CastVideo argument is the label, or the link when there is no label.
        String name = title == null ? "" : item == null || item.isEmpty() ? title : title + " " + item;
        castVideo(new CastVideo(link, getLabel() == null ? link : getLabel(), name, videoView.getDuration(), 0, 0));
    }

    //交给选中的设备播放，本机暂停
    @Override
    public void castVideo(CastVideo castVideo) {
        if (castDevice == null) {
            showTip("请先选择投屏设备");
        } else if (DLNACastManager.getInstance().cast(castDevice, castVideo)) {
            videoView.pause();
            showTip("已投屏到 " + castDevice.getDetails().getFriendlyName());
        } else {
            showTip("投屏失败");
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only completion matters. It marks the episode watched, so its position saves as 0, then
        // closes for the end-of-episode timer or asks for the next episode, unless the ending jump
        // already asked.
        if (playState != BaseVideoView.STATE_PLAYBACK_COMPLETED) return;
        episodeEnded = true;
        if (exitAtEnd) {
            finish();
        } else if (!nextRequested && from != null && !PLAY_TYPE_LIVE.equals(playType)) {
            onNext();
        }
    }

    @Override
    public void onBackPressed() {
        // The video view handles back first; the activity closes only if the view does not take
        // the press.
        if (!videoView.onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        savePosition();
        // Playback continues in picture-in-picture, which exists from API 24; before that API, or
        // outside the window, the video pauses.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode()) videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // The position is saved while the player can still report it, before anything is stopped
        // or released; then every async source is stopped and every registration undone, so no
        // callback reaches the destroyed screen.
        savePosition();
        stopLoading();
        if (exitTimer != null) exitTimer.cancel();
        // Passing null removes every pending runnable, including the tip hide and the next-episode
        // timeout.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        danmuGetter.onDestroy();
        DLNACastManager.getInstance().unregisterDeviceListener(deviceListener);
        videoView.release();
        super.onDestroy();
    }
}
