/*
 * Drives PlayerActivity under Robolectric against StandInServer to check the danmaku overlay and
 * the cast dialog. Each test opens the player with the same direct-play intent and waits until the
 * video view reports playing. It then moves the main looper clock forward with playFor, or polls
 * with waitFor, and finds views by type and text. setUp fixes the player engine and the reported
 * media length before any activity is built, and tearDown takes the activity through its closing
 * lifecycle. The danmaku tests read the activity's private danmuList by reflection to tell whether
 * a reply was parsed.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.cast.dlna.core.ICast;
import com.android.cast.dlna.dmc.DLNACastManager;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.DKVideoPlayer.DKVideoView;
import com.cyriro.hghkf.Widget.Danmu.PBarrageView;
import com.cyriro.hghkf.Widget.Dlna.DeviceAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.MediaRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DanmuCastTest {
    /**
     * The Robolectric application; preferences and system services are reached through it, so what
     * setUp writes is what the activity later reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<PlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LastTest.forget();
        //动画的帧不自行推进时钟：弹幕飞过时，时间只随 playFor 前进
        ShadowChoreographer.setPaused(true);
        // Every data source reports a 60000 ms duration and a 100 ms preparation delay, so
        // positions up to a minute can be reached and the player gets ready after 100 ms of looper
        // time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        // Committed before open() builds the activity, so the player already sees the IJK boot
        // setting when it is created.
        SPSharedPreferences.getSharedPreferences(context, DKVideoView.SETTING).edit()
                .putString(DKVideoView.KEY_PLAYER_BOOT, DKVideoView.PLAYER_BOOT_IJK).commit();
    }

    @After
    public void tearDown() {
        // Null when a test failed before open(); pause, stop and destroy release the player so the
        // next test does not inherit it.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * setup() runs create, start, resume and visible, and the method only returns once playback
     * has started, so every later time step counts from a playing video.
     */
    private PlayerActivity open() {
        Intent intent = new Intent(context, PlayerActivity.class).putExtra(PlayerActivity.EXTRA_URL, MediaRoutes.m3u8(2, 1))
                .putExtra(PlayerActivity.EXTRA_TITLE, "山海之间").putExtra(PlayerActivity.EXTRA_ITEM, "第01集")
                .putExtra(PlayerActivity.EXTRA_PLAY_TYPE, PlayerActivity.PLAY_TYPE_DIRECT);
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        waitFor(() -> activity.getVideoView().isPlaying());
        return activity;
    }

    /**
     * Polls up to 400 rounds. Each round idles the main looper for 20 ms of simulated time, then
     * sleeps 20 ms of real time so background threads can post their results, which gives about 8
     * s of each before the test fails. The condition is checked only after the first idle, so even
     * a condition that is already true moves the clock on by 20 ms.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Runs every main looper task due within the given simulated seconds; with the choreographer
     * paused, this is the only thing that moves the danmaku animations.
     */
    private static void playFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Depth-first search that returns the first view of the type whose text equals the given text,
     * or any view of the type when text is null. A non-null text requires a TextView type, because
     * the match casts to TextView.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Reads the private field so a test can see whether a reply was parsed; if the field is
     * missing, the reflection error becomes an AssertionError and the test fails.
     */
    private static Object danmuList(PlayerActivity activity) {
        try {
            Field field = PlayerActivity.class.getDeclaredField("danmuList");
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void danmakuOfTheEpisodeFlyAcrossAtTheirTimesAndTurnOff() {
        PlayerActivity activity = open();
        // The list loads separately from playback, so the clock is stepped only once the list
        // exists.
        waitFor(() -> danmuList(activity) != null);
        // The root view holds the barrage view as well as the controller overlay and its labels.
        View controls = activity.findViewById(R.id.controller_top).getRootView();
        PBarrageView danmu = find(controls, PBarrageView.class, null);
        // One simulated second in, nothing is on screen; two seconds later the first comment shows
        // in white, but the second has not come yet.
        playFor(1);
        assertNull(find(danmu, TextView.class, "前排围观"));
        playFor(2);
        TextView first = find(danmu, TextView.class, "前排围观");
        assertEquals(0xFFFFFFFF, first.getCurrentTextColor());
        assertNull(find(danmu, TextView.class, "这片海真美"));
        // Sampled here so the next step can check that the comment has moved left, to a smaller
        // translation.
        float x = first.getTranslationX();
        playFor(3);
        assertTrue(first.getTranslationX() < x);
        assertEquals(0xFFFF5722, find(danmu, TextView.class, "这片海真美").getCurrentTextColor());
        // another episode's comment never comes
        assertNull(find(danmu, TextView.class, "第二集来了"));
        // Tapping the "on" label switches the overlay off, changes the label and removes every
        // comment view.
        find(controls, TextView.class, "弹幕：开").performClick();
        assertNotNull(find(controls, TextView.class, "弹幕：关"));
        assertEquals(0, danmu.getChildCount());
    }

    @Test
    public void aBadReplyShowsNoDanmakuAndPlaybackGoesOn() {
        // Saved because this static address is shared by every test in the JVM; the finally block
        // restores it even when an assertion fails.
        String server = UrlConfig.danmuServer;
        // a playlist where the danmaku reply should be
        UrlConfig.danmuServer = MediaRoutes.m3u8(2, 2);
        try {
            PlayerActivity activity = open();
            PBarrageView danmu = find(activity.findViewById(R.id.controller_top).getRootView(), PBarrageView.class, null);
            // Worked numbers: once the position passes 1000 ms, six more simulated seconds bring
            // it to at least 7000 ms, which shows playback went on after the reply failed.
            playFor(1);
            waitFor(() -> activity.getVideoView().getCurrentPosition() > 1000);
            playFor(6);
            // Still null, so the playlist text was not taken as a danmaku list.
            assertNull(danmuList(activity));
            assertEquals(0, danmu.getChildCount());
            assertTrue(activity.getVideoView().isPlaying());
            assertTrue(activity.getVideoView().getCurrentPosition() >= 7000);
        } finally {
            UrlConfig.danmuServer = server;
        }
    }

    @Test
    public void castDialogListsTheDevicesAndCastsTheCurrentVideo() {
        // connected to a Wi-Fi that, as since Android 10, is not among the configured networks the app may read
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The network id 3 and the completed supplicant state make the connection look
        // established.
        shadowOf(wifi).setSSID("家里WiFi");
        shadowOf(wifi).setNetworkId(3);
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The location provider is turned on as well; the title check below expects the SSID to
        // appear in quotes.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PlayerActivity activity = open();
        find(activity.findViewById(R.id.controller_top).getRootView(), TextView.class, "投屏").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, "投屏（\"家里WiFi\"）"));
        RecyclerView list = find(dialog.getWindow().getDecorView(), RecyclerView.class, null);
        // Devices are discovered on other threads, so the test polls until both rows are bound.
        waitFor(() -> list.getChildCount() == 2);
        // a device without a model number shows its UDN
        assertNotNull(find(list.getChildAt(1), TextView.class, "uuid:standin-projector"));
        // The second device is chosen first, one looper step passes, and then the first is chosen;
        // a second later the second's check box is cleared, so only one device stays selected.
        list.getChildAt(1).performClick();
        waitFor(() -> true);
        list.getChildAt(0).performClick();
        playFor(1);
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.<CheckBox>findViewById(R.id.device_selector).isChecked());
        // Confirming casts the current address to the chosen renderer, uses the title and item
        // joined by a space as its name, and stops local playback.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        playFor(1);
        DLNACastManager.Renderer tv = (DLNACastManager.Renderer) ((DeviceAdapter) list.getAdapter()).getSelectedDevice();
        assertEquals("客厅电视", tv.getDetails().getFriendlyName());
        ICast video = tv.getPlaying();
        assertEquals(MediaRoutes.m3u8(2, 1), video.getUri());
        assertEquals("山海之间 第01集", video.getName());
        assertFalse(activity.getVideoView().isPlaying());
    }
}
