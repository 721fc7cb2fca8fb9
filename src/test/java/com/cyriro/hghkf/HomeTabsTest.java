package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyriro.hghkf.Activity.AboutActivity;
import com.cyriro.hghkf.Activity.AdditionActivity;
import com.cyriro.hghkf.Activity.DownloadActivity;
import com.cyriro.hghkf.Activity.EnshrineActivity;
import com.cyriro.hghkf.Activity.HistoryActivity;
import com.cyriro.hghkf.Activity.MainActivity;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.Activity.PresentationActivity;
import com.cyriro.hghkf.Activity.SearchActivity;
import com.cyriro.hghkf.Activity.SettingActivity;
import com.cyriro.hghkf.Activity.SubscribeActivity;
import com.cyriro.hghkf.Activity.SuggestActivity;
import com.cyriro.hghkf.Activity.ThemeActivity;
import com.cyriro.hghkf.Activity.ToolActivity;
import com.cyriro.hghkf.Fragment.FvFragment;
import com.cyriro.hghkf.Fragment.MainFragment;
import com.cyriro.hghkf.Fragment.MoreFragment;
import com.cyriro.hghkf.Fragment.TvFragment;
import com.cyriro.hghkf.Fragment.UserFragment;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.MediaRoutes;
import standin.StandInServer;

/** The home screen's list tabs, live TV, quick watch and the Me page against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeTabsTest {
    /**
     * The application context: preferences, cache folders and the database paths are all checked
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * onFailure can run on whatever thread posts the message while waitFor reads the list, so a
     * copy-on-write list is used.
     */
    private final List<WebCodeFailureMessage> failures = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Set by tab(); shown() and the started-intent checks read this activity.
     */
    private MainActivity activity;
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; it stays null in
     * tests that never call tab().
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LastTest.forget();
        SPSharedPreferences.getSharedPreferences(context, "subscribe").edit()
                .putString("subscribe", new JSONObject().put(StandInServer.BASE + "sub/main.json", new JSONObject()).toString()).commit();
    }

    /**
     * The getters are reached through Instance(context), and each test ends by calling onDestroy
     * on them.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) controller.pause().stop().destroy();
        ConfigJsonGetter.Instance(context).onDestroy();
        SubscribeGetter.Instance(context).onDestroy();
    }

    /**
     * Collects every fetch failure posted while the test is registered, which only the guide retry
     * test does.
     */
    @Subscribe
    public void onFailure(WebCodeFailureMessage message) {
        failures.add(message);
    }


    /**
     * Each round advances the main looper clock by 25 ms and then sleeps 25 ms of real time so
     * background fetches can answer. After 400 rounds, about 10 s of each, the test fails.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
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

    /**
     * Walks the tree depth-first and keeps only visible TextViews with the given id, in layout
     * order. Duplicates stay, so a name shown twice counts twice.
     */
    private static List<String> texts(View view, int id) {
        List<String> list = new ArrayList<>();
        if (view instanceof TextView && view.getId() == id && view.getVisibility() == View.VISIBLE) list.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            list.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return list;
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given string exactly, or null
     * when there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Sends down, five moves and up at x = 100, spread over 60 ms. For example, from 900 to 500
     * the moves land at 820, 740, 660, 580 and 500, an upward pull; a larger to value pulls down.
     */
    private static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int k = 1; k <= 5; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * k / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /**
     * Builds a fresh MainActivity each time and replaces the controller field, so call it only
     * once per test.
     */
    private <T extends Fragment> T tab(int index, Class<T> type) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return shown(index, type);
    }

    /** Turns the home pager to a tab of the open home screen and gives its fragment. */
    private <T extends Fragment> T shown(int index, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.main_pager)).setCurrentItem(index);
        // The first attached fragment of the asked type wins. When there is none, the test fails
        // with an AssertionError that names the type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Waits until the text shows, then climbs from the TextView to the nearest clickable ancestor,
     * since row layouts usually take the click rather than the label.
     */
    private View clickText(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        return view;
    }

    @Test
    public void listTabShowsPagesRefreshesAndLeavesOutTheBlacklist() {
        MainFragment main = tab(0, MainFragment.class);
        waitFor(() -> main.getChildFragmentManager().getFragments().size() > 0 && main.getChildFragmentManager().getFragments().get(0).getView() != null);
        View page = main.getChildFragmentManager().getFragments().get(0).getView();
        List<String> first = Arrays.asList("星河漫游", "山海之间", "山海之间");
        waitFor(() -> texts(page, R.id.video_card_name).equals(first));
        assertNotNull(find(page, "长按影片可复制名称；点此复制本提示"));
        View swipe = page.findViewById(R.id.more_swipe_layout);
        // pull up at the end: page 2 holds 小猫侦探 and the blacklisted 欢乐周末
        drag(swipe, 900, 500);
        // Four cards, not five: the blacklisted 欢乐周末 is dropped, and the footer reports one
        // filtered item.
        waitFor(() -> texts(page, R.id.video_card_name).size() == 4);
        assertEquals("小猫侦探", texts(page, R.id.video_card_name).get(3));
        assertNotNull(find(page, "上拉加载更多（已过滤1个）"));
        // pull down at the top: page 1 again
        drag(swipe, 200, 800);
        // Pulling down replaces the list with page 1 instead of adding to it, so the page 2 card
        // is gone again.
        waitFor(() -> texts(page, R.id.video_card_name).equals(first));
        clickText(page, "星河漫游");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("星河漫游", intent.getStringExtra(PresentationActivity.EXTRA_TITLE));
    }

    @Test
    public void spareUrlIsUsedWhenTheMainOneFails() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoreFragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", StandInServer.BASE + "home/gone?limit=3");
        bundle.putString("urlSpare", StandInServer.BASE + "home/spare/list?limit=3&type=" + "动漫");
        fragment.setArguments(bundle);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment is marked user-visible after it is attached.
        fragment.setUserVisibleHint(true);
        waitFor(() -> texts(fragment.getView(), R.id.video_card_name).equals(Arrays.asList("小猫侦探")));
    }

    @Test
    public void meEntriesOpenTheirScreens() {
        UserFragment user = tab(3, UserFragment.class);
        // names and screens are parallel arrays: the entry at index i must open screens[i].
        String[] names = {"播放历史", "我的收藏", "离线下载", "订阅管理", "设置", "主题", "工具箱", "关于", "意见反馈", "添加网页源"};
        Class<?>[] screens = {HistoryActivity.class, EnshrineActivity.class, DownloadActivity.class, SubscribeActivity.class,
                SettingActivity.class, ThemeActivity.class, ToolActivity.class, AboutActivity.class, SuggestActivity.class,
                AdditionActivity.class};
        for (int i = 0; i < names.length; i++) {
            clickText(user.getView(), names[i]);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // screen its own click started.
            assertEquals(names[i], screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // the key dialog opens over the page
        clickText(user.getView(), "活动");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_activity_key));
    }

    @Test
    public void cleanCacheConfirmEmptiesTheCacheFolder() throws Exception {
        // Waits for the loading indicator to hide before writing to the cache folder.
        UserFragment user = tab(3, UserFragment.class);
        // the reward picture is in (and in the image cache) before cleaning
        waitFor(() -> user.getView().findViewById(R.id.user_indicator_view).getVisibility() == View.GONE);
        File file = new File(context.getCacheDir(), "web/page.html");
        file.getParentFile().mkdirs();
        // A 2048-byte file in a subfolder shows that cleaning empties nested folders too, not just
        // top-level files.
        Files.write(file.toPath(), new byte[2048]);
        clickText(user.getView(), "清除缓存");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, context.getCacheDir().listFiles().length);
    }

    @Test
    public void cleanDataLeavesNoBackupForTheNextStartToRestore() {
        UserFragment user = tab(3, UserFragment.class);
        // a later start has backed the sdcard preferences and database up in the app's own folders
        new com.cyriro.hghkf.DataAccessObject.SearchDAO(context).getMaxId();
        com.cyriro.hghkf.SdcardData.SPEnvironment.backupRestoreExternalData(activity.getApplication());
        File prefs = new File(com.cyriro.hghkf.SdcardData.SPEnvironment.getOrgSharedPrefsPath(context), "subscribe.xml");
        File database = context.getDatabasePath(com.cyriro.hghkf.SdcardData.SPEnvironment.DATABASE_NAME);
        waitFor(() -> prefs.isFile() && database.isFile());
        clickText(user.getView(), "清除缓存");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!prefs.exists() && !database.exists());
        assertEquals(0, com.cyriro.hghkf.SdcardData.SPEnvironment.getSharedPrefsFolder(context).list().length);
    }

    /** Contrast of a text against the first solid colour behind it, else the theme's (1 when the same, 21 for black on white). */
    private static float contrast(TextView text) {
        android.util.TypedValue window = new android.util.TypedValue();
        text.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, window, true);
        // A back value of 0 means no solid colour has been found yet. Colours with alpha below 255
        // are skipped, and so is a GradientDrawable colour of 0, so the walk goes on up the
        // parents; if nothing is found, the theme's colorBackground is used.
        int back = 0;
        for (View view = text; back == 0 && view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            android.graphics.drawable.Drawable drawable = view.getBackground();
            if (drawable instanceof ColorDrawable && Color.alpha(((ColorDrawable) drawable).getColor()) == 255) back = ((ColorDrawable) drawable).getColor();
            if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) back = ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        // WCAG-style ratio: (L1 + 0.05) / (L2 + 0.05). Black text on white gives 1.05 / 0.05 = 21;
        // the same colour gives 1.
        float a = Color.luminance(text.getCurrentTextColor()) + 0.05f, b = Color.luminance(back == 0 ? window.data : back) + 0.05f;
        return Math.max(a, b) / Math.min(a, b);
    }

    private static void assertReadable(View text) {
        // Requires a ratio of at least 3, and the failure message shows the text with its ratio.
        assertTrue(((TextView) text).getText() + ": " + contrast((TextView) text), contrast((TextView) text) >= 3);
    }

    @Test
    public void darkModeDarkensTheMePageAndKeepsTextReadableOnEveryScreen() {
        // The dark mode choice is stored before the activity is built, so the first layout already
        // uses it.
        SPSharedPreferences.getSharedPreferences(context, "themes").edit().putString("uiMode", "深色模式").commit();
        UserFragment user = tab(3, UserFragment.class);
        int page = ((ColorDrawable) user.getView().getBackground()).getColor();
        int card = ((GradientDrawable) user.getView().findViewById(R.id.user_info_card).getBackground()).getColor().getDefaultColor();
        int text = ((TextView) user.getView().findViewById(R.id.user_info_text)).getCurrentTextColor();
        // Page and card luminance must be below 0.1 and the info text above 0.5, so light text
        // sits on dark surfaces.
        assertTrue(Color.luminance(page) < 0.1f && Color.luminance(card) < 0.1f && Color.luminance(text) > 0.5f);
        // live TV: a channel without a logo; quick watch: the tile card's header and a title on its card
        View tv = shown(1, TvFragment.class).getView();
        waitFor(() -> find(tv, "综合频道") != null);
        assertReadable(find(tv, "综合频道"));
        View fv = shown(2, FvFragment.class).getView();
        waitFor(() -> find(fv, "播放 9000 次") != null);
        assertReadable(find(fv, "速看"));
        assertReadable(((ViewGroup) find(fv, "播放 9000 次").getParent()).getChildAt(0));
        // source search: the source tabs, a result's name and its episode buttons
        activity.findViewById(R.id.main_search).performClick();
        // The search screen is built from the intent the search button started, so it gets the
        // extras MainActivity put in.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.search_view)).setQuery("小猫侦探", true);
        search.findViewById(R.id.search_tab_source).performClick();
        waitFor(() -> search.findViewById(R.id.search_source_layout) != null && search.findViewById(R.id.search_source_item_name) != null);
        ViewGroup tabs = search.findViewById(R.id.search_source_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) assertReadable(tabs.getChildAt(i));
        View name = search.findViewById(R.id.search_source_item_name);
        assertReadable(name);
        ((View) name.getParent()).performClick();
        // the expanded card is bound again, maybe into another view
        java.util.function.Supplier<ViewGroup> episodes = () -> ((View) search.findViewById(R.id.search_source_item_name).getParent()).findViewById(R.id.search_source_item_episodes);
        waitFor(() -> episodes.get().getChildCount() > 0);
        assertReadable(episodes.get().getChildAt(0));
        // downloads: the save location on the page, and a task or file tile
        clickText(user.getView(), "离线下载");
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertReadable(downloads.findViewById(R.id.download_path));
        TextView tile = new TextView(downloads);
        // resetButton styles a bare TextView, which stands in for a task or file tile without
        // needing any download.
        downloads.resetButton(tile);
        assertReadable(tile);
    }

    @Test
    public void updateCheckComparesTheConfigVersion() throws Exception {
        UserFragment user = tab(3, UserFragment.class);
        clickText(user.getView(), "检查更新");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 25.12.30"));
        // Passing the app's own version to setUpdatePage brings a toast saying the app is up to
        // date.
        user.setUpdatePage(new JSONObject().put("version", BuildConfig.VERSION_NAME));
        assertEquals("已是最新版本：" + BuildConfig.VERSION_NAME, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tvTabListsChannelGroupsAndPlaysTheTappedOne() {
        TvFragment tv = tab(1, TvFragment.class);
        waitFor(() -> tv.getView() != null && find(tv.getView(), "卫视") != null);
        assertNotNull(find(tv.getView(), "央视"));
        clickText(tv.getView(), "综合频道");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(StandInServer.BASE + "tv/zonghe.m3u8", intent.getStringExtra(PlayerActivity.EXTRA_URL));
        // the programme guide fills the line under each channel
        waitFor(() -> texts(tv.getView(), View.NO_ID).stream().anyMatch(s -> s.startsWith("正在播放：")));
    }

    @Test
    public void quickWatchTilesPlayOrOpenTheDetailPage() {
        FvFragment fv = tab(2, FvFragment.class);
        // A tile that carries a stream plays it straight away, and the other tile opens its detail
        // page.
        clickText(fv.getView(), "星河漫游");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MediaRoutes.m3u8(1, 1), intent.getStringExtra(PlayerActivity.EXTRA_URL));
        // a tile has no episodes: no opener answers next or the episode menu
        assertNull(intent.getStringExtra(PlayerActivity.EXTRA_FROM));
        clickText(fv.getView(), "小猫侦探");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小猫侦探", intent.getStringExtra(PresentationActivity.EXTRA_TITLE));
        // the guide list found through its search page
        waitFor(() -> find(fv.getView(), "播放 9000 次") != null);
    }

    @Test
    public void failedGuideFetchIsRetriedOnce() throws Exception {
        FvFragment fv = tab(2, FvFragment.class);
        waitFor(() -> find(fv.getView(), "播放 9000 次") != null);
        EventBus.getDefault().register(this);
        Field url = FvFragment.class.getDeclaredField("jingyanUrl");
        url.setAccessible(true);
        url.set(fv, StandInServer.BASE + "jingyan/gone");
        fv.loadJingyan();
        // Two failures are the first try plus one retry. Idling 500 ms more then checks that no
        // third attempt follows.
        waitFor(() -> failures.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, failures.size());
        // Both failures must come from this fragment and name the replaced URL, so a failure
        // posted by another screen would fail the test.
        assertTrue(failures.stream().allMatch(m -> m.isFrom(fv) && m.getUrl().endsWith("jingyan/gone")));
        assertEquals("短视频刷新失败", ShadowToast.getTextOfLatestToast());
    }
}
