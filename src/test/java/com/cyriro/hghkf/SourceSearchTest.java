/*
 * Runs VideoSearcher end to end against the subscription that setUp writes, and then runs
 * SearchSourceFragment on top of it. Every step is asynchronous. The helpers start a step, collect
 * its callbacks into the shared fields found, results and finishes, and poll with waitFor until
 * something arrives. A test therefore calls search first, picks a VideoMatchTask with task, lists
 * its episodes with items, and resolves one with realUrl, passing back the VideoItemData that
 * items returned. The last test follows a search through the fragment's tabs and cards into
 * history, PlayerActivity, its next-episode event and the download service.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyriro.hghkf.Activity.Bean.OnPlayNextVideoEvent;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryData;
import com.cyriro.hghkf.Fragment.SearchSourceFragment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.OnSearchListener;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SourceSearchTest {
    /**
     * These are display names as returned by getShowSourceName; names and task filter found by
     * them.
     */
    private static final String MACCMS = "苹果CMS源", WEB = "网页源", SNIFF = "嗅探源";
    private FragmentActivity activity;
    private String base;
    /**
     * Filled by onFind in arrival order and emptied by searcher, so it holds only the current
     * search's tasks.
     */
    private final List<VideoMatchTask> found = new ArrayList<>();
    /**
     * Shared by items and realUrl, each of which clears it first. A realUrl success adds two
     * entries, the URL and then passData, which is why a test can read results.get(1) afterwards.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * Counts onFinish calls and is reset by searcher. Tests wait for it to pass zero and then
     * check that it is exactly 1.
     */
    private int finishes;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LastTest.forget();
        // A FragmentActivity is needed because sourcePageListsOnePagePerSourceExpandsAndPlays adds
        // a fragment to it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        base = activity.getString(R.string.server_base);
        // The subscription map is keyed by its URL, built from R.string.server_base, so the
        // subscription and every URL asserted below follow that one resource.
        JSONObject subscribe = new JSONObject().put(base + "sub/main.json", new JSONObject().put("name", "示例订阅").put("enable", true));
        // Written through SPSharedPreferences under the "subscribe" name before any searcher is
        // built.
        SPSharedPreferences.getSharedPreferences(activity, "subscribe").edit().putString("subscribe", subscribe.toString()).commit();
    }

    /**
     * Polls at most 500 times, idling the main looper and sleeping 20 ms each time, so a condition
     * gets roughly 500 × 20 ms = 10 s. The extra idle after the loop runs anything the last
     * callback posted, and the final assert fails with "timed out" if the condition still does not
     * hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Callbacks posted to the main thread run only when Robolectric's main looper is
            // idled, so the wait must idle rather than just sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Resets found and finishes, then builds the searcher without starting it. Type and year may
     * be null, and needMatch true is the mode in which only exact titles are expected, as
     * matchingKeepsTheRightTitleAndDropsAWrongYear shows.
     */
    private VideoSearcher searcher(String name, String type, String year, boolean needMatch) {
        found.clear();
        finishes = 0;
        return new VideoSearcher(activity, name, type, year, needMatch, new OnSearchListener() {
            @Override
            public void onFind(VideoMatchTask task) {
                found.add(task);
            }

            @Override
            public void onFinish() {
                finishes++;
            }
        });
    }

    /**
     * An unfiltered search with no type, no year and no matching; it returns as soon as the first
     * onFinish is counted.
     */
    private VideoSearcher search(String name) throws InterruptedException {
        VideoSearcher searcher = searcher(name, null, null, false);
        searcher.startSearch();
        waitFor(() -> finishes > 0);
        return searcher;
    }

    /**
     * Turns one source's tasks into "name type year" strings, sorted so the assertions do not
     * depend on arrival order. For example, "山海之间 剧集 2024" sorts before "山海之间 电影 2015" because 剧
     * (U+5267) is below 电 (U+7535).
     */
    private List<String> names(String source) {
        List<String> names = new ArrayList<>();
        for (VideoMatchTask task : found) {
            if (task.getShowSourceName().equals(source)) {
                names.add(task.getFindName() + " " + task.getFindType() + " " + task.getFindYear());
            }
        }
        names.sort(null);
        return names;
    }

    /**
     * Returns the first task of the given source; a null year matches any year. When none matches,
     * it fails the test, reporting the source, the year and how many tasks were found.
     */
    private VideoMatchTask task(String source, String year) {
        for (VideoMatchTask task : found) {
            if (task.getShowSourceName().equals(source) && (year == null || year.equals(task.getFindYear()))) {
                return task;
            }
        }
        throw new AssertionError(source + " " + year + " not found in " + found.size());
    }

    /**
     * Requests the task's episodes and waits for the first of the three callbacks. onFailure or
     * onEmpty makes the assertion fail with the exception or "empty" as its message, so the caller
     * always gets a VideoItemData.
     */
    private VideoItemData items(VideoSearcher searcher, VideoMatchTask task) throws InterruptedException {
        results.clear();
        searcher.getVideoItem(task, new OnGetItemListener() {
            @Override
            public void onSuccess(VideoItemData data) {
                results.add(data);
            }

            @Override
            public void onFailure(Exception e) {
                results.add(e);
            }

            @Override
            public void onEmpty() {
                results.add("empty");
            }
        });
        waitFor(() -> !results.isEmpty());
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof VideoItemData);
        return (VideoItemData) results.get(0);
    }

    /**
     * Resolves one episode URL and returns the first callback's value, either the real URL string
     * or the Exception, without asserting which. On success, passData stays in results at index 1.
     */
    private Object realUrl(VideoSearcher searcher, VideoMatchTask task, VideoItemData data, String url) throws InterruptedException {
        results.clear();
        searcher.getPlayUrl(task, data, url, new OnRealUrlEventListener() {
            @Override
            public void onSuccess(String realUrl, Object passData) {
                results.add(realUrl);
                results.add(passData);
            }

            @Override
            public void onFailure(Exception e) {
                results.add(e);
            }
        });
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void eachTypeFindsTheMatchingTitlesAndTheSearchFinishesOnce() throws Exception {
        VideoSearcher searcher = search("山海之间");
        // the 2015 film is filed under the site's "动作片", the series under "国产剧"
        assertEquals(Arrays.asList("山海之间 剧集 2024", "山海之间 电影 2015"), names(MACCMS));
        assertEquals(Arrays.asList("山海之间 剧集 2024"), names(WEB));
        // The sniff source gives exactly one result, and only its start is checked, since the
        // title may carry more after the searched word.
        assertEquals(1, names(SNIFF).size());
        assertTrue(names(SNIFF).get(0).startsWith("山海之间"));
        // Waits 300 ms more and idles again, so that a second onFinish posted late would still be
        // counted before asserting exactly one.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finishes);
        searcher.onDestroy();
    }

    @Test
    public void episodesComeInSourceOrderWithNamesAndResolve() throws Exception {
        VideoSearcher searcher = search("山海之间");
        // MacCMS: two lines, the episodes of each in order, every address a media file used as it is
        VideoItemData mac = items(searcher, task(MACCMS, "2024"));
        // Compares key order, not just the set: lines in source order, then episodes in order
        // within each line, each key formed as "源[line]-第NN集".
        assertEquals(Arrays.asList("源[m3u8]-第01集", "源[m3u8]-第02集", "源[m3u8]-第03集", "源[m3u8]-第04集",
                "源[mp4]-第01集", "源[mp4]-第02集", "源[mp4]-第03集", "源[mp4]-第04集"), new ArrayList<>(mac.getItems().keySet()));
        // Values are media addresses under base; for the fourth mp4 episode that is base +
        // "media/2/4/video.mp4".
        assertEquals(base + "media/2/4/video.mp4", mac.getItems().get("源[mp4]-第04集"));
        // For a MacCMS task, realUrl hands back the stored episode address unchanged.
        assertEquals(base + "media/2/2/index.m3u8", realUrl(searcher, task(MACCMS, "2024"), mac, mac.getItems().get("源[m3u8]-第02集")));

        // web page: the detail page's two lines; line 1's play page names the media, line 2's a redirect to it
        VideoMatchTask web = task(WEB, null);
        VideoItemData page = items(searcher, web);
        // Web keys number the lines from 0 instead of naming them, and the values are play page
        // URLs, not media.
        assertEquals(Arrays.asList("源0-第01集", "源0-第02集", "源0-第03集", "源0-第04集", "源1-第01集", "源1-第02集", "源1-第03集", "源1-第04集"),
                new ArrayList<>(page.getItems().keySet()));
        assertEquals(base + "site/play/2/1/3.html", page.getItems().get("源0-第03集"));
        assertEquals(base + "media/2/3/index.m3u8", realUrl(searcher, web, page, page.getItems().get("源0-第03集")));
        assertEquals(base + "media/2/2/index.m3u8", realUrl(searcher, web, page, page.getItems().get("源1-第02集")));
        // a play page without an address is a failure
        assertTrue(realUrl(searcher, web, page, base + "site/play/2/1/9.html") instanceof Exception);

        // sniffer: the episodes come with the result; the page's video is found by its Content-Type
        VideoMatchTask sniff = task(SNIFF, null);
        VideoItemData sniffItems = items(searcher, sniff);
        // Sniffer keys carry only the episode name, with no line prefix.
        assertEquals(Arrays.asList("第01集", "第02集", "第03集", "第04集"), new ArrayList<>(sniffItems.getItems().keySet()));
        assertEquals(base + "site/sniff/stream/2/4", realUrl(searcher, sniff, sniffItems, sniffItems.getItems().get("第04集")));
        // The passData from the last realUrl call is a header map, and its Referer must be the
        // episode page that the media was found through.
        assertEquals(sniffItems.getItems().get("第04集"), ((Map<?, ?>) results.get(1)).get("Referer"));
        searcher.onDestroy();
    }

    @Test
    public void matchingKeepsTheRightTitleAndDropsAWrongYear() throws Exception {
        // Matching mode with a year: every task reported must carry exactly the searched name and
        // that year, a positive similarity, and a matcher result with isNameEquals.
        VideoSearcher searcher = searcher("山海之间", null, "2024", true);
        searcher.startSearch();
        waitFor(() -> finishes > 0);
        assertFalse(found.isEmpty());
        for (VideoMatchTask task : found) {
            assertEquals("山海之间", task.getFindName());
            // The source's display name is the failure message, so a mismatch names the source
            // that produced it.
            assertEquals(task.getShowSourceName(), "2024", task.getFindYear());
            assertTrue(task.getSimilarity() > 0 && task.getMatcherResult().isNameEquals());
        }
        // a longer title that only starts with the word is another video
        searcher.onDestroy();
        // With type 电影 and the word 星河, nothing at all may be reported. The failure message lists
        // whatever MacCMS still returned.
        searcher = searcher("星河", "电影", null, true);
        searcher.startSearch();
        waitFor(() -> finishes > 0);
        assertTrue(names(MACCMS).toString(), found.isEmpty());
        searcher.onDestroy();
    }

    @Test
    public void searchManagerRuleChangesTheSearchWord() throws Exception {
        VideoSearcher searcher = search("银河旅行");
        // The titles come back as 星河漫游 although 银河旅行 was searched, so the word the MacCMS and web
        // sources received was rewritten before the request.
        assertEquals(Arrays.asList("星河漫游 电影 2023"), names(MACCMS));
        assertEquals(Arrays.asList("星河漫游 电影 2023"), names(WEB));
        searcher.onDestroy();
    }

    @Test
    public void aFailingSourceCountsAsFinished() throws Exception {
        // Built but not started; searchConfigEvent below supplies the source configs directly.
        VideoSearcher searcher = searcher("小猫侦探", null, null, false);
        // A condition that is already true makes waitFor idle the main looper only once, flushing
        // whatever the constructor posted.
        waitFor(() -> true);
        // Two MacCms configs: one whose searchUrl points at the "maccms/none" path, and one
        // pointing at the detail API that the other tests' MacCMS source answers from.
        JSONArray configs = new JSONArray()
                .put(new JSONObject().put("type", "MacCms").put("name", "坏源").put("searchUrl", base + "maccms/none?wd={word}"))
                .put(new JSONObject().put("type", "MacCms").put("name", MACCMS).put("searchUrl", base + "maccms/api.php/provide/vod/?ac=detail&wd={word}"));
        searcher.searchConfigEvent(configs);
        // The broken source must still count toward completion: the search finishes exactly once,
        // and the working source's result is still reported.
        waitFor(() -> finishes > 0);
        assertEquals(Arrays.asList("小猫侦探 动漫 2022"), names(MACCMS));
        assertEquals(1, finishes);
        searcher.onDestroy();
    }

    @Test
    public void sourcePageListsOnePagePerSourceExpandsAndPlays() throws Exception {
        SearchSourceFragment fragment = new SearchSourceFragment();
        // The class id reappears as the player intent's EXTRA_FROM, and OnPlayNextVideoEvent must
        // carry it to be answered, as checked below.
        fragment.setClassId("search-1");
        // commitNow attaches the fragment synchronously, so getView is not null when startSearch
        // and findViewById run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.startSearch("小猫侦探");
        LinearLayout tabs = fragment.getView().findViewById(R.id.search_source_layout);
        // Tabs appear as sources answer, so the test waits until both labels are present.
        waitFor(() -> tabLabels(tabs).containsAll(Arrays.asList(MACCMS, WEB)));
        List<String> labels = tabLabels(tabs);
        // indexOf equal to lastIndexOf means the web source has exactly one tab, and the sniff
        // source has none for this word.
        assertEquals(labels.indexOf(WEB), labels.lastIndexOf(WEB));
        assertFalse(labels.contains(SNIFF));

        ViewPager2 pager = fragment.getView().findViewById(R.id.search_source_view_pager);
        // Clicking a tab must also turn the ViewPager2 to that page. card returns null until the
        // page and its first row are bound.
        tabs.getChildAt(labels.indexOf(WEB)).performClick();
        waitFor(() -> pager.getCurrentItem() == labels.indexOf(WEB) && card(pager) != null);
        View card = card(pager);
        assertEquals("小猫侦探", ((TextView) card.findViewById(R.id.search_source_item_name)).getText().toString());
        // Clicking the card expands it and loads the episodes, six for this title.
        card.performClick();
        waitFor(() -> ((ViewGroup) card(pager).findViewById(R.id.search_source_item_episodes)).getChildCount() == 6);
        ViewGroup episodes = card(pager).findViewById(R.id.search_source_item_episodes);
        // Child 1 is the second episode, and its label is the key used in the item map.
        assertEquals("源0-第2话", ((TextView) episodes.getChildAt(1)).getText().toString());
        // watched before, and something else since: playing it again moves it to the top of the history
        HistoryDAO historyDAO = new HistoryDAO(activity);
        for (String name : new String[]{"小猫侦探", "另一部"}) {
            HistoryData old = new HistoryData();
            old.setId(historyDAO.getMaxId() + 1);
            old.setName(name);
            historyDAO.add(old);
        }
        // Playing resolves the episode, starts PlayerActivity and records history for the title.
        episodes.getChildAt(1).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the resolved media URL, not the play page: base +
        // "media/4/2/index.m3u8" for 源0-第2话.
        assertEquals(base + "media/4/2/index.m3u8", intent.getStringExtra(PlayerActivity.EXTRA_URL));
        assertEquals("源0-第2话", intent.getStringExtra(PlayerActivity.EXTRA_ITEM));
        assertEquals("search-1", intent.getStringExtra(PlayerActivity.EXTRA_FROM));
        HistoryData history = new HistoryDAO(activity).getHistoryInfo("小猫侦探");
        assertNotNull(history);
        assertEquals(WEB, history.getSource());
        assertEquals("源0-第2话", history.getItem());
        // getScrollData(0, 1) returns the first history row, which must now be the replayed title.
        assertEquals("小猫侦探", historyDAO.getScrollData(0, 1).get(0).getName());

        // the player asks its opener for the next episode: it plays in the same player
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // The event names the opener id and the current item. The fragment answers with the
        // following episode, 源0-第3话, and its media URL.
        EventBus.getDefault().post(new OnPlayNextVideoEvent("search-1", "源0-第2话", player));
        waitFor(() -> "源0-第3话".equals(player.getItem()));
        assertEquals(base + "media/4/3/index.m3u8", player.getPlayUrl());
        // another opener's request is not ours
        EventBus.getDefault().post(new OnPlayNextVideoEvent("other", "源0-第3话", player));
        // Nothing should happen here, so the test waits a fixed 300 ms and idles instead of
        // polling.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("源0-第3话", player.getItem());

        // long-press: the resolved episode goes to the download service, whose binder comes back to this page
        ((ViewGroup) card(pager).findViewById(R.id.search_source_item_episodes)).getChildAt(0).performLongClick();
        // The service starts only after the episode resolves, so the test polls for it.
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownloadService.CLIENT_ID_SEARCH_SOURCE_FRAGMENT, service.getIntExtra(DownloadService.EXTRA_TARGET_ID, 0));
    }

    /**
     * Reads every child of the tab layout as a TextView label in display order; the test relies on
     * these indexes equalling the pager's page positions.
     */
    private static List<String> tabLabels(LinearLayout tabs) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            labels.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /**
     * ViewPager2 keeps its pages in the RecyclerView that is its first child. If the current
     * page's holder is not bound yet, or its list has no rows, this returns null so waitFor keeps
     * polling; otherwise it returns the first row, the first result card.
     */
    private static View card(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        if (page == null) {
            return null;
        }
        RecyclerView list = page.itemView.findViewById(R.id.item_source_page_wrapRecyclerView);
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }
}
