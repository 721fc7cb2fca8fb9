/*
 * Drives PlayerActivity under Robolectric, with video served by StandInServer and Robolectric's
 * MediaPlayer, whose 60 s clock follows the main looper. open builds the activity, then waitFor
 * pumps the looper until the background type probe has moved the player out of STATE_IDLE. playFor
 * then moves playback time by advancing that looper. The tests set skip, jump, position and
 * sleep-timer state in the DAOs or through the UI, then read back positions, EventBus events, the
 * play URL or the finishing flag. Private player fields are read by reflection on their declaring
 * class.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyriro.hghkf.Activity.Bean.OnPlayNextVideoEvent;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.DataAccessObject.JumpDAO;
import com.cyriro.hghkf.DataAccessObject.JumpData;
import com.cyriro.hghkf.DataAccessObject.PlayerDAO;
import com.cyriro.hghkf.DataAccessObject.PlayerData;
import com.cyriro.hghkf.DataAccessObject.SkipDAO;
import com.cyriro.hghkf.DataAccessObject.SkipData;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Cacher;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoTypeGetter.OnVideoTypeListener;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeGetter;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeOut;
import com.cyriro.hghkf.Widget.DKVideoPlayer.DKVideoView;
import com.cyriro.hghkf.Widget.DKVideoPlayer.exo.MyExoMediaPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.HlsRoutes;
import standin.MediaRoutes;
import standin.ParseRoutes;
import standin.StandInServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The saved skip, jump and position rows are keyed by this title. Position labels join it to
     * the episode as title@item.
     */
    private static final String TITLE = "山海之间";
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<PlayerActivity> controller;
    /**
     * This is set only by onPlayNext, which the test registers for itself. Every other test leaves
     * it null.
     */
    private OnPlayNextVideoEvent nextEvent;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LastTest.forget();
        // Robolectric's MediaPlayer plays a 60 s video for any source, its clock is the looper's
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        // frames come as the test moves the clock: a running danmaku animation must not move it within one idle()
        ShadowChoreographer.setPaused(true);
        // IJK is the default engine for every test. A test that needs another engine must call
        // engine again before open, because the choice is read when the player starts.
        engine(DKVideoView.PLAYER_BOOT_IJK);
        // The subscription holds only the main JSON with empty settings, so SubscribeGetter has a
        // source when the activity asks for one.
        SPSharedPreferences.getSharedPreferences(context, "subscribe").edit()
                .putString("subscribe", new JSONObject().put(StandInServer.BASE + "sub/main.json", new JSONObject()).toString()).commit();
    }

    @After
    public void tearDown() {
        // This runs after every test, including those that never registered.
        EventBus.getDefault().unregister(this);
        // The activity is taken through pause, stop and destroy, so it saves its state and
        // releases the player before the next test.
        if (controller != null) controller.pause().stop().destroy();
        SubscribeGetter.Instance(context).onDestroy();
    }

    private void engine(String playerBoot) {
        SPSharedPreferences.getSharedPreferences(context, DKVideoView.SETTING).edit()
                .putString(DKVideoView.KEY_PLAYER_BOOT, playerBoot).commit();
    }

    /**
     * Builds a direct-play intent for episode `episode` of media 2, with a Referer header and an
     * opener named "opener". Tests change single extras on it.
     */
    private static Intent play(int episode, String item) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", StandInServer.BASE);
        return new Intent().putExtra(PlayerActivity.EXTRA_URL, MediaRoutes.m3u8(2, episode))
                .putExtra(PlayerActivity.EXTRA_TITLE, TITLE).putExtra(PlayerActivity.EXTRA_ITEM, item)
                .putExtra(PlayerActivity.EXTRA_HEADERS, headers).putExtra(PlayerActivity.EXTRA_FROM, "opener")
                .putExtra(PlayerActivity.EXTRA_PLAY_TYPE, PlayerActivity.PLAY_TYPE_DIRECT);
    }

    private PlayerActivity open(Intent intent) {
        // setup drives the activity through create, start and resume before its video view is
        // read.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent.setClass(context, PlayerActivity.class)).setup();
        PlayerActivity activity = controller.get();
        // the type probe runs against the stand-in on its own thread
        waitFor(() -> activity.getVideoView().getCurrentPlayState() != BaseVideoView.STATE_IDLE);
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Each round advances the main looper by 25 ms, checks the condition, then sleeps 25 ms of
        // real time. At most 600 rounds give about 15 s of real time, and the same amount of
        // player time, before the test fails.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    private static void playFor(int seconds) {
        // This moves the looper clock, and with it the MediaPlayer's position, by whole seconds in
        // a single idle. Choreographer frames stay paused during it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        // getDeclaredField does not see inherited fields, so the caller must name the class that
        // declares the field, such as BaseVideoView for the view's own subclass.
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static TextView findText(View view, String text) {
        // Depth-first search in child order. The first TextView whose text equals the given string
        // wins, and null means none was found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void m3u8UrlAndHeadersReachTheChosenEngine() throws Exception {
        engine(DKVideoView.PLAYER_BOOT_EXO);
        PlayerActivity activity = open(play(1, "第01集"));
        DKVideoView view = activity.getVideoView();
        assertEquals(MediaRoutes.m3u8(2, 1), view.getPlayUrl());
        // The headers map the view keeps must still hold the intent's Referer.
        assertEquals(StandInServer.BASE, ((java.util.Map<?, ?>) field(view, BaseVideoView.class, "mHeaders")).get("Referer"));
        Object player = field(view, BaseVideoView.class, "mMediaPlayer");
        assertTrue(player instanceof MyExoMediaPlayer);
        // With the EXO engine, an m3u8 URL must have been turned into an HLS media source inside
        // MyExoMediaPlayer.
        assertTrue(field(player, MyExoMediaPlayer.class, "mMediaSource") instanceof HlsMediaSource);
    }

    @Test
    public void savedIntroIsSkipped() {
        SkipData skip = new SkipData();
        skip.setId(1);
        skip.setName(TITLE);
        // The intro skip is 5000 ms. The upper bound of 10000 below leaves room for the waitFor
        // rounds that pass after the seek.
        skip.setTime(5000);
        new SkipDAO(context).add(skip);
        PlayerActivity activity = open(play(1, "第01集"));
        // the saved time is reached once the player has done its seek, a step after it starts
        waitFor(() -> activity.getVideoView().isPlaying() && activity.getVideoView().getCurrentPosition() > 0);
        long position = activity.getVideoView().getCurrentPosition();
        assertTrue("at " + position, position >= 5000 && position < 10000);
    }

    @Test
    public void savedPositionResumesAndIsSavedOnLeaving() {
        PlayerData data = new PlayerData();
        data.setId(1);
        data.setLabel(TITLE + "@第01集");
        // A saved position of 20000 ms. After playFor(3), at least 23000 ms must be stored when
        // the activity pauses.
        data.setPosition(20000);
        PlayerDAO dao = new PlayerDAO(context);
        dao.add(data);
        PlayerActivity activity = open(play(1, "第01集"));
        waitFor(() -> activity.getVideoView().isPlaying() && activity.getVideoView().getCurrentPosition() > 0);
        assertTrue(activity.getVideoView().getCurrentPosition() >= 20000);
        playFor(3);
        controller.pause();
        assertTrue(dao.getPosition(TITLE + "@第01集") >= 23000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayNext(OnPlayNextVideoEvent event) {
        nextEvent = event;
    }

    @Test
    public void savedOutroMovesToTheNextEpisodeThroughTheOpener() {
        EventBus.getDefault().register(this);
        JumpData jump = new JumpData();
        jump.setId(1);
        jump.setName(TITLE);
        // An outro length of 10000 ms on a 60 s video marks the end at 50 s. After 45 s of play
        // plus the wait rounds, nothing has been sent yet. Six more seconds pass 50 s, so the
        // next-episode event must have arrived.
        jump.setTime(10000);
        new JumpDAO(context).add(jump);
        PlayerActivity activity = open(play(1, "第01集"));
        waitFor(() -> activity.getVideoView().isPlaying());
        playFor(45);
        assertNull(nextEvent);
        playFor(6);
        assertEquals("opener", nextEvent.getFrom());
        assertEquals("第01集", nextEvent.getCurrentItem());
        assertSame(activity, nextEvent.getPlayerActivity());
        // the episode seen to its outro starts from the beginning next time
        controller.pause();
        // The position is reset to 0, not kept at about 51 s, because the episode reached its
        // outro.
        assertEquals(Integer.valueOf(0), new PlayerDAO(context).getPosition(TITLE + "@第01集"));
    }

    @Test
    public void sleepTimerClosesThePlayerAtTheEndOfTheEpisode() {
        Intent intent = play(1, "第01集");
        // Without EXTRA_FROM the intent names no opener.
        intent.removeExtra(PlayerActivity.EXTRA_FROM);
        PlayerActivity activity = open(intent);
        // The menu texts are searched from the window's root view, because the settings items are
        // not below controller_top.
        View controls = activity.findViewById(R.id.controller_top).getRootView();
        findText(controls, "设置").performClick();
        findText(controls, "播完本集").performClick();
        assertEquals("播完本集后关闭", ((TextView) activity.findViewById(R.id.player_tip)).getText().toString());
        waitFor(() -> activity.getVideoView().isPlaying());
        // At 30 s of a 60 s episode the activity must still be open. 35 more seconds pass the end,
        // and the timer must then have finished it.
        playFor(30);
        assertTrue(!activity.isFinishing());
        playFor(35);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parsePagePlaysWhatTheParseInterfaceFinds() throws Exception {
        // The page URL replaces the direct m3u8, and the analysis play type sends it through the
        // parse interface before playback.
        Intent intent = play(1, "第01集").putExtra(PlayerActivity.EXTRA_URL, ParseRoutes.ORG + "2/1")
                .putExtra(PlayerActivity.EXTRA_PLAY_TYPE, PlayerActivity.PLAY_TYPE_ANALYSIS);
        PlayerActivity activity = open(intent);
        assertEquals(MediaRoutes.m3u8(2, 1), activity.getVideoView().getPlayUrl());
    }

    @Test
    public void swipeFromTheLeftEdgeClosesThePlayer() {
        PlayerActivity activity = open(play(1, "第01集"));
        View swipe = activity.findViewById(R.id.player_swipe);
        // The swipe starts 2 px from the left edge and ends at 60% of the view's width. The
        // activity must finish only on ACTION_UP, not during the moves.
        float end = swipe.getWidth() * 0.6f;
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 204, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, end, 206, 0));
        assertTrue(!activity.isFinishing());
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, end, 206, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeAdSwitchReplaysThroughTheLocalServerThenTheOriginal() throws Exception {
        PlayerActivity activity = open(play(1, "第01集").putExtra(PlayerActivity.EXTRA_URL, HlsRoutes.m3u8(2, 1)));
        TextView button = activity.findViewById(R.id.controller_ad);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("去广告：开", button.getText().toString());
        // With ad removal on, playback switches to the local server's playlist on port 5555.
        assertEquals("http://127.0.0.1:5555/" + M3U8Cacher.M3U8_FILE_NAME, activity.getVideoView().getPlayUrl());
        // the cacher takes the subscription's videoManager rule on the main thread, then writes the playlist
        File playlist = new File(context.getCacheDir(), "removeAd/" + M3U8Cacher.M3U8_FILE_NAME);
        // The playlist file is written after the rule is taken on the main thread, so this wait
        // must keep pumping the looper.
        waitFor(playlist::isFile);
        String served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(activity.getVideoView().getPlayUrl()).build()).execute().body().string();
        // the stand-in's ad (a 3 s segment between the second and third) is not among the local segments
        assertTrue(served, served.contains(":5555/" + (HlsRoutes.SEGMENTS - 1) + ".ts") && !served.contains(":5555/" + HlsRoutes.SEGMENTS + ".ts")
                && !served.contains("#EXTINF:3.0"));
        button.performClick();
        assertEquals("去广告：关", button.getText().toString());
        // Switching off must restore the exact original HLS URL.
        assertEquals(HlsRoutes.m3u8(2, 1), activity.getVideoView().getPlayUrl());
    }

    @Test
    public void downloadButtonAddsTheEpisodeThroughTheServiceBinder() throws Exception {
        PlayerActivity activity = open(play(1, "第01集"));
        activity.findViewById(R.id.controller_download).performClick();
        // The click only starts DownloadService with an intent. The service is built by hand from
        // that intent to check what it received.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.CLIENT_ID_PLAYER_ACTIVITY, intent.getIntExtra(DownloadService.EXTRA_TARGET_ID, 0));
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        try {
            // The task is added on the main looper after startCommand, so the binder is read only
            // after idling.
            shadowOf(Looper.getMainLooper()).idle();
            java.util.List<DownloadService.DownloadTask> tasks = ((DownloadService.DownloadBinder) field(service, DownloadService.class, "binder")).getDownloadTask();
            assertEquals(1, tasks.size());
            assertEquals(TITLE, tasks.get(0).getName());
            assertEquals("第01集", tasks.get(0).getItem());
            assertEquals(MediaRoutes.m3u8(2, 1), tasks.get(0).getUrl());
        } finally {
            // The service is destroyed even when an assertion fails, so it does not outlive the
            // test.
            service.onDestroy();
        }
    }

    private static VideoTypeOut probe(String url) throws Exception {
        // The capacity of one matches the single callback expected from each probe.
        BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);
        new VideoTypeGetter(url, null, new OnVideoTypeListener() {
            @Override
            public void onSuccess(VideoTypeOut out) {
                // The probe's response is closed before the result is handed over, so its
                // connection is not left open.
                out.getResponse().close();
                result.add(out);
            }

            @Override
            public void onFailure(String errorMsg) {
                result.add(errorMsg);
            }
        }).start();
        // Waits up to 10 s. A failure message and a timeout both turn into null.
        Object out = result.poll(10, TimeUnit.SECONDS);
        return out instanceof VideoTypeOut ? (VideoTypeOut) out : null;
    }

    @Test
    public void videoTypeFromContentTypeAndFromExtension() throws Exception {
        String base = StandInServer.BASE + "media/4/2/";
        assertEquals("m3u8", probe(base + "play?type=m3u8").getVideoType());
        assertEquals("mp4", probe(base + "play?type=mp4").getVideoType());
        // The file extension alone decides the type here, and the target URL must be the requested
        // one.
        assertEquals(base + "video.mp4", probe(base + "video.mp4").getTargetUrl());
        assertNull(probe(StandInServer.BASE + "media/4/9/play"));
        assertEquals("m3u8", VideoTypeGetter.simpleGetVideoType(base + "index.m3u8?token=1"));
        assertEquals("mp4", VideoTypeGetter.simpleGetVideoType(base + "video.MP4"));
        // simpleGetVideoType looks only at the URL path: ".m3u8" with a query and the upper-case
        // ".MP4" are recognised, while a type given only as a query parameter gives null.
        assertNull(VideoTypeGetter.simpleGetVideoType(base + "play?type=mp4"));
    }
}
