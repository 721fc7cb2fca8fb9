/*
 * Opens PresentationActivity, the player and the record screens with intents, and follows a title
 * from its detail page to playing, favouriting, history and batch download. setUp stores a
 * subscription that points at StandInServer's sub/main.json, so the pages search its sources.
 * tearDown destroys every activity started through open and shuts down the SubscribeGetter
 * instance. Views are read through the texts of their children, and started activities and
 * services are taken from the Robolectric shadows. Loading happens on background threads, so
 * waitFor alternates looper idling with real sleeps until a condition holds.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyriro.hghkf.Activity.EnshrineActivity;
import com.cyriro.hghkf.Activity.HistoryActivity;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.Activity.PresentationActivity;
import com.cyriro.hghkf.DataAccessObject.EnshrineDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryData;
import com.cyriro.hghkf.DataAccessObject.LocalDAO;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.SdcardData.SPDatabaseContext;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open, so tearDown can close them all when one test opens several
     * screens.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LastTest.forget();
        // The stored value is a JSON object keyed by the subscription address, with an empty
        // object as that subscription's settings.
        SPSharedPreferences.getSharedPreferences(context, "subscribe").edit()
                .putString("subscribe", new JSONObject().put(StandInServer.BASE + "sub/main.json", new JSONObject()).toString()).commit();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        // SubscribeGetter is reached through a static Instance call, so it is shut down after each
        // test rather than carried into the next one.
        SubscribeGetter.Instance(context).onDestroy();
    }

    /**
     * At most 400 rounds of 25 ms looper time plus 25 ms of real sleep, about 10 s of each, before
     * the test fails.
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
     * setClass fills in the component, so callers can pass intents that carry only extras.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(context, type)).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Matcher mode: given a title, a type and a year, the page searches the subscribed sources by
     * itself.
     */
    private PresentationActivity openMatcher(String title, String type, String year) {
        PresentationActivity activity = open(PresentationActivity.class, new Intent().putExtra(PresentationActivity.EXTRA_TITLE, title)
                .putExtra(PresentationActivity.EXTRA_VIDEO_TYPE, type).putExtra(PresentationActivity.EXTRA_YEAR, year));
        // the first source's episodes, then the end of the search
        waitFor(() -> children(activity, R.id.presentation_grid).size() > 0
                && !((SwipeRefreshLayout) activity.findViewById(R.id.presentation_swipe)).isRefreshing());
        // The page is returned only after the first source's episodes are shown and the refresh
        // spinner has stopped, so the source list is complete.
        return activity;
    }

    /**
     * A TextView child adds its text and any other child adds its tag as a string, so a child
     * without a tag reads as "null".
     */
    private static List<String> children(android.app.Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        ViewGroup group = activity.findViewById(id);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            texts.add(child instanceof TextView ? ((TextView) child).getText().toString() : String.valueOf(child.getTag()));
        }
        return texts;
    }

    private static View child(android.app.Activity activity, int id, String text) {
        ViewGroup group = activity.findViewById(id);
        // If no child has the text, indexOf returns -1 and getChildAt returns null.
        return group.getChildAt(children(activity, id).indexOf(text));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fetches the server's reply directly, decoded as UTF-8, so the test starts from the same
     * result the suggestion adapter receives.
     */
    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void suggestionResultOpensIntroRolesCommentsRecommendationsAndSites() throws Exception {
        // the suggestion site's result for the word, opened as its adapter opens it
        JSONObject result = new JSONObject(read(StandInServer.BASE + "sogou/search?query=" + URLEncoder.encode("山海", "UTF-8")))
                .getJSONArray("list").getJSONObject(0);
        // The org-item flag marks a page opened from a site result rather than from a source
        // search.
        PresentationActivity activity = open(PresentationActivity.class, new Intent().putExtra(PresentationActivity.EXTRA_URL, result.getString("url"))
                .putExtra(PresentationActivity.EXTRA_TITLE, "山海之间").putExtra(PresentationActivity.EXTRA_ORG_ITEM, true));
        // Only the episode grid is waited for; the intro, flags, roles and recommendations are
        // checked right after, so they must be filled by the same load.
        waitFor(() -> children(activity, R.id.presentation_grid).size() > 0);
        assertTrue(text(activity, R.id.presentation_intro).startsWith("三代人在山与海之间"));
        assertEquals(List.of("官方站"), children(activity, R.id.presentation_sources));
        assertEquals(List.of("第01集", "第02集", "第03集", "第04集"), children(activity, R.id.presentation_grid));
        assertTrue(children(activity, R.id.presentation_flags).containsAll(List.of("2024", "剧集", "剧情", "家庭")));
        assertEquals(4, children(activity, R.id.presentation_roles).size());
        assertEquals(4, children(activity, R.id.presentation_recommend).size());
        // one comment shown, all after a tap
        ViewGroup comments = activity.findViewById(R.id.presentation_comments);
        // Before the tap only the first comment shows, so child 2 is hidden; after the tap child 3
        // is visible as well.
        assertEquals(View.GONE, comments.getChildAt(2).getVisibility());
        comments.performClick();
        assertEquals(View.VISIBLE, comments.getChildAt(3).getVisibility());

        // a recommendation opens another detail page of the same site
        ((ViewGroup) activity.findViewById(R.id.presentation_recommend)).getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call only sees
        // activities started after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getStringExtra(PresentationActivity.EXTRA_URL).contains("/sogou/detail/"));
        assertTrue(next.getBooleanExtra(PresentationActivity.EXTRA_ORG_ITEM, false));

        // an episode of the official site goes to the player, which resolves it through the parse interfaces
        child(activity, R.id.presentation_grid, "第02集").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // An official episode is not played directly; it is sent as an address under parse/org
        // with the analysis play type.
        assertEquals(StandInServer.BASE + "parse/org/2/2", play.getStringExtra(PlayerActivity.EXTRA_URL));
        assertEquals(PlayerActivity.PLAY_TYPE_ANALYSIS, play.getStringExtra(PlayerActivity.EXTRA_PLAY_TYPE));
        // the history and the favourite replay it the same way
        activity.findViewById(R.id.presentation_enshrine).performClick();
        // The favourite tap above stored the episode; this loop checks that both the history
        // screen and the favourites screen replay it with the same address and play type.
        for (Class<? extends android.app.Activity> screen : List.of(HistoryActivity.class, EnshrineActivity.class)) {
            android.app.Activity records = open(screen, new Intent());
            // Lets the record list bind its rows before the first row's play button is pressed.
            shadowOf(Looper.getMainLooper()).idle();
            ((ListView) records.findViewById(R.id.record_list)).getChildAt(0).findViewById(R.id.record_play).performClick();
            Intent replay = shadowOf(records).getNextStartedActivity();
            assertEquals(StandInServer.BASE + "parse/org/2/2", replay.getStringExtra(PlayerActivity.EXTRA_URL));
            assertEquals(PlayerActivity.PLAY_TYPE_ANALYSIS, replay.getStringExtra(PlayerActivity.EXTRA_PLAY_TYPE));
        }

        // the second site's page, reached through its redirect link: the same parts from its markup
        PresentationActivity douban = open(PresentationActivity.class, new Intent().putExtra(PresentationActivity.EXTRA_ORG_ITEM, true)
                .putExtra(PresentationActivity.EXTRA_URL, StandInServer.BASE + "douban/link?url="
                        + URLEncoder.encode(StandInServer.BASE + "douban/subject/4/", "UTF-8")));
        // The page is opened through the redirect link with the subject address encoded as its
        // parameter; the title, episodes, roles and recommendations then come from that site's
        // markup.
        waitFor(() -> children(douban, R.id.presentation_grid).size() > 0);
        assertEquals("小猫侦探", text(douban, R.id.presentation_title));
        assertEquals(List.of("第1话", "第2话", "第3话"), children(douban, R.id.presentation_grid));
        assertEquals(3, children(douban, R.id.presentation_roles).size());
        assertEquals(4, children(douban, R.id.presentation_recommend).size());
        child(douban, R.id.presentation_grid, "第3话").performClick();
        // The third episode of subject 4 maps to parse/org/4/3.
        assertEquals(StandInServer.BASE + "parse/org/4/3", shadowOf(douban).getNextStartedActivity().getStringExtra(PlayerActivity.EXTRA_URL));
    }

    @Test
    public void matcherModeListsOnlyTheSourcesThatCarryTheTitle() {
        PresentationActivity activity = openMatcher("欢乐周末", "综艺", "2024");
        List<String> sources = children(activity, R.id.presentation_sources);
        // The full source list is the failure message, so a missing source shows what was found
        // instead.
        assertTrue(sources.toString(), sources.contains("网页源"));
        assertFalse(sources.contains("苹果CMS源"));
        // the first source found loads by itself; a source with two lines lists the episodes once per line
        assertEquals(List.of("20240106", "20240113"), new ArrayList<>(new LinkedHashSet<>(children(activity, R.id.presentation_grid))));
    }

    @Test
    public void playFavouriteHistoryAndNextEpisode() {
        PresentationActivity activity = openMatcher("山海之间", "剧集", "2024");
        // The first source found loads by itself; tapping another source reloads the grid, which
        // is why the test waits for an episode from it.
        assertTrue(children(activity, R.id.presentation_sources).contains("苹果CMS源"));
        child(activity, R.id.presentation_sources, "苹果CMS源").performClick();
        waitFor(() -> children(activity, R.id.presentation_grid).contains("第02集"));

        child(activity, R.id.presentation_grid, "第01集").performClick();
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume what
        // the next line reads.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        String first = play.getStringExtra(PlayerActivity.EXTRA_URL);
        assertTrue(first, first.startsWith(StandInServer.BASE + "media/2/1/"));
        assertEquals("第01集", play.getStringExtra(PlayerActivity.EXTRA_ITEM));
        // Choosing an episode writes the history row at once, with the item, the resolved address
        // and the source name.
        HistoryData history = new HistoryDAO(new SPDatabaseContext(context)).getHistoryInfo("山海之间");
        assertEquals("第01集", history.getItem());
        assertEquals(first, history.getPlayUrl());
        assertEquals("苹果CMS源", history.getSource());

        // favourite on, then off
        EnshrineDAO favourites = new EnshrineDAO(new SPDatabaseContext(context));
        // The same button toggles: the first tap stores the current episode as a favourite and the
        // second deletes the row.
        activity.findViewById(R.id.presentation_enshrine).performClick();
        assertEquals("第01集", favourites.getEnshirneInfo("山海之间").getItem());
        activity.findViewById(R.id.presentation_enshrine).performClick();
        assertEquals(null, favourites.getEnshirneInfo("山海之间"));

        // the player's next button: the page resolves episode 2 and hands it to the same player
        PlayerActivity player = open(PlayerActivity.class, play);
        // The player gets its next episode through the detail page. The wait covers both the
        // player's item and the new address, and no new player is started.
        player.findViewById(R.id.controller_next).performClick();
        waitFor(() -> "第02集".equals(player.getItem()) && String.valueOf(player.getVideoView().getPlayUrl()).startsWith(StandInServer.BASE + "media/2/2/"));
        assertEquals("第02集", new HistoryDAO(new SPDatabaseContext(context)).getHistoryInfo("山海之间").getItem());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());

        // the player's episode menu lists this source's episodes; one of them plays in the same player
        player.findViewById(R.id.controller_menu).performClick();
        ViewGroup menu = player.findViewById(R.id.controller_menu_grid);
        // The menu holds 8 children for this source, and child 3 is the fourth episode.
        assertEquals(8, menu.getChildCount());
        menu.getChildAt(3).performClick();
        waitFor(() -> "第04集".equals(player.getItem()) && String.valueOf(player.getVideoView().getPlayUrl()).startsWith(StandInServer.BASE + "media/2/4/"));
        // Playing from the player's menu also moves the selection on the detail page's grid.
        assertTrue(child(activity, R.id.presentation_grid, "第04集").isSelected());
    }

    @Test
    public void batchDownloadQueuesTheSelectedEpisodes() throws Exception {
        PresentationActivity activity = openMatcher("山海之间", "剧集", "2024");
        child(activity, R.id.presentation_sources, "苹果CMS源").performClick();
        waitFor(() -> children(activity, R.id.presentation_grid).contains("第02集"));
        // Download mode makes a tap on an episode select it instead of playing it, which is why no
        // activity is started below.
        activity.findViewById(R.id.presentation_download).performClick();
        child(activity, R.id.presentation_grid, "第01集").performClick();
        child(activity, R.id.presentation_grid, "第02集").performClick();
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        assertEquals("已选2集，点此开始下载", text(activity, R.id.presentation_download_tips));
        // Tapping the tips starts the DownloadService; the confirmation below shows that the
        // episodes are still being added.
        activity.findViewById(R.id.presentation_download_tips).performClick();

        // leaving while the episodes are being added asks first
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the question and the page stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        // the service hands its binder to the page, which resolves each episode and queues it
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The service is built from the intent the page started, with flags 0 and start id 1, and
        // it is destroyed in the finally block even when a wait times out.
        try {
            // the service records each task it takes. Each episode is resolved and probed on its own thread, so
            // they arrive in any order, and a small one may be downloaded and gone from its list before the other
            LocalDAO local = new LocalDAO(context);
            // The two records can arrive in either order, so the wait checks both at once.
            waitFor(() -> local.getId("山海之间/第01集") != null && local.getId("山海之间/第02集") != null);
            // The tips hide once every selected episode has been handed over.
            waitFor(() -> activity.findViewById(R.id.presentation_download_tips).getVisibility() == View.GONE);
        } finally {
            service.destroy();
        }
    }

    @Test
    public void historyReopensItsSourceAndEpisodeAndARemovedSourceGivesWayToTheNext() {
        HistoryData data = new HistoryData();
        data.setId(1);
        data.setName("山海之间");
        data.setSource("网页源");
        data.setItem("第03集");
        // Written before the page opens, so matcher mode finds the saved source and episode and
        // selects them.
        new HistoryDAO(new SPDatabaseContext(context)).add(data);
        PresentationActivity activity = openMatcher("山海之间", "剧集", "2024");
        assertTrue(child(activity, R.id.presentation_sources, "网页源").isSelected());
        assertTrue(child(activity, R.id.presentation_grid, "第03集").isSelected());
        // The source info line names the episode watched last.
        assertTrue(text(activity, R.id.presentation_source_info).contains("上次看到第03集"));

        // long-press tools: remove this source, the next one loads
        child(activity, R.id.presentation_sources, "网页源").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Removing a source reloads the page on other threads, so the wait requires that the
        // source is gone, the new first source is selected and its episodes are shown.
        waitFor(() -> !children(activity, R.id.presentation_sources).contains("网页源")
                && ((ViewGroup) activity.findViewById(R.id.presentation_sources)).getChildAt(0).isSelected()
                && children(activity, R.id.presentation_grid).size() > 0);
    }
}
