/*
 * Drives the search screen end to end, opened through the home screen's search entry, against the
 * pages that StandInServer serves. Each test types or taps a query, then polls with await until
 * the result list, hot list or error view settles. It checks three things: the filtered result
 * rows and the intents they start, the history kept in the shared SearchDAO store, and the
 * fallback from the first search engine to the second and then to the source page. The engine
 * fields are rewritten by reflection to force those fallbacks.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyriro.hghkf.Activity.MainActivity;
import com.cyriro.hghkf.Activity.PresentationActivity;
import com.cyriro.hghkf.Activity.SearchActivity;
import com.cyriro.hghkf.DataAccessObject.SearchDAO;
import com.cyriro.hghkf.DataAccessObject.SearchData;
import com.cyriro.hghkf.Fragment.SearchSogouFragment;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.SdcardData.SPDatabaseContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    /**
     * Reads the same history store the activity writes, so history() sees what a submit saved; it
     * is built once per test instance from the Robolectric application.
     */
    private final SearchDAO dao = new SearchDAO(new SPDatabaseContext(RuntimeEnvironment.getApplication()));

    @Before
    public void setUp() throws Exception {
        // The search engines and config requests go over HTTP, so the local server must be up
        // before any screen is opened.
        StandInServer.start();
        LastTest.forget();
    }

    @After
    public void tearDown() {
        // Destroys the ConfigJsonGetter singleton so the next test does not reuse its state.
        ConfigJsonGetter.Instance(RuntimeEnvironment.getApplication()).onDestroy();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms of real time and advancing the main looper by 20 ms
     * each round, so background fetches and main-thread posts can both finish; after about five
     * seconds the final check fails the test with "timed out".
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.call());
    }

    /** The search screen as the home screen's search entry opens it. */
    private static SearchActivity open() {
        // setup() runs the whole create, start and resume sequence, so the home screen's click
        // listener is wired before the click.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.main_search).performClick();
        // The search screen is built from the intent the home screen actually started, so any
        // extras the home entry adds are kept.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * With id 0 each child itself is read; otherwise the view with that id inside each child is
     * read. Views that are not TextViews are skipped, and a null group gives an empty list.
     */
    private static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            View view = id == 0 ? group.getChildAt(i) : group.getChildAt(i).findViewById(id);
            if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Only the title view of each row is read, so header rows such as the filter notice are left
     * out.
     */
    private static List<String> results(SearchActivity activity) {
        return texts(activity.findViewById(R.id.search_sogou_list), R.id.item_search_video_name);
    }

    private List<String> history() {
        List<String> words = new ArrayList<>();
        // Reads at most the first 50 entries; the assertions show the newest word comes first.
        for (SearchData data : dao.getScrollData(0, 50)) words.add(data.getInfo());
        return words;
    }

    private static String error(SearchActivity activity) {
        View tips = activity.findViewById(R.id.search_sogou_error);
        // An empty string stands for "no error shown", so callers can test with startsWith without
        // a null check.
        return tips.getVisibility() == View.VISIBLE ? ((TextView) activity.findViewById(R.id.search_sogou_error_text)).getText().toString() : "";
    }

    @Test
    public void submitStoresHistoryAndShowsSuggestionsWithoutBlacklisted() throws Exception {
        // The history store outlives a single activity, so it is emptied to make the exact history
        // lists below hold.
        dao.clearData();
        SearchActivity activity = open();
        ViewGroup hot = activity.findViewById(R.id.search_hot);
        ViewGroup index = activity.findViewById(R.id.search_index);
        // Waits for four hot entries and at least one index entry to arrive from the server before
        // reading them.
        await(() -> hot.getChildCount() == 4 && index.getChildCount() > 0);
        assertEquals("小猫侦探", texts(hot, 0).get(0));
        assertEquals(List.of("动漫榜", "电影榜", "剧集榜", "综艺榜"), texts(index, 0));
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("山海之间", true);
        // Submitting with true fires the query listener, which searches and stores the word.
        await(() -> !results(activity).isEmpty());
        // the 2015 film of that name is blacklisted by its address: only the series is shown
        assertEquals(List.of("山海之间"), results(activity));
        // Reading every child of the list with id 0 picks up the notice row that reports one
        // filtered item.
        assertTrue(texts(activity.findViewById(R.id.search_sogou_list), 0).toString().contains("已过滤1个"));
        assertEquals(List.of("山海之间"), history());

        // The first child of the list is the first result row, because the notice row follows it.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.search_sogou_list)).getChildAt(0);
        assertEquals("类型：剧集  年份：2024", ((TextView) row.findViewById(R.id.item_search_video_info_a)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra(PresentationActivity.EXTRA_ORG_ITEM, false));
        assertEquals("2024", detail.getStringExtra(PresentationActivity.EXTRA_YEAR));
        // The detail address ends with the first engine's detail path, which shows the first
        // engine answered.
        assertTrue(detail.getStringExtra(PresentationActivity.EXTRA_URL).endsWith("/sogou/detail/2.html"));

        // back returns to the index page; the same word again from history is not stored twice
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // After back, the result pager is hidden again and the index page is showing.
        assertEquals(View.GONE, activity.findViewById(R.id.search_pager).getVisibility());
        ViewGroup rows = activity.findViewById(R.id.search_history);
        rows.getChildAt(0).performClick();
        // The history click posts its work to the main looper, so the looper is drained before the
        // pager is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_pager).getVisibility());
        // Searching a word already in history leaves one entry rather than two.
        assertEquals(List.of("山海之间"), history());
        // a hot search is searched, and goes to the top of the history
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        hot.getChildAt(0).performClick();
        await(() -> results(activity).equals(List.of("小猫侦探")));
        // The hot word is stored and moves ahead of the older word, both in the store and in the
        // history rows.
        assertEquals(List.of("小猫侦探", "山海之间"), history());
        assertEquals(List.of("小猫侦探", "山海之间"), texts(rows, 0));
    }

    @Test
    public void removeOneAndClearAllAfterConfirm() throws Exception {
        dao.clearData();
        // Adds three words with increasing ids, so the screen lists them newest first: 丙, 乙, 甲.
        for (String word : new String[]{"甲", "乙", "丙"}) {
            SearchData data = new SearchData();
            data.setId(dao.getMaxId() + 1);
            data.setInfo(word);
            dao.add(data);
        }
        SearchActivity activity = open();
        ViewGroup rows = activity.findViewById(R.id.search_history);
        assertEquals(List.of("丙", "乙", "甲"), texts(rows, 0));
        // A long click on the middle row removes that word from both the list and the store.
        rows.getChildAt(1).performLongClick();
        assertEquals(List.of("丙", "甲"), texts(rows, 0));
        assertEquals(List.of("丙", "甲"), history());

        activity.findViewById(R.id.search_history_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the confirm dialog and keeps both remaining entries.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, history().size());
        activity.findViewById(R.id.search_history_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing finishes through a main-looper post, so the looper is drained before the store,
        // the rows and the empty view are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), history());
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_history_empty).getVisibility());
    }

    @Test
    public void secondEngineWhenTheFirstFailsAndErrorWhenBothAreUnreachable() throws Exception {
        SearchActivity activity = open();
        SearchView searchView = activity.findViewById(R.id.search_view);
        // a person's name gives a star card above that person's titles
        searchView.setQuery("李明", true);
        // The person query's star card and its single title come back together from the first
        // engine.
        await(() -> results(activity).equals(List.of("星河漫游")));
        assertEquals("李明", ((TextView) activity.findViewById(R.id.search_star_name)).getText().toString());
        assertEquals(List.of("导演"), texts(activity.findViewById(R.id.search_star_flags), 0));
        SearchSogouFragment fragment = null;
        // Keeps the last SearchSogouFragment found, whose engine fields are then rewritten.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchSogouFragment) fragment = (SearchSogouFragment) f;
        }
        // the first engine unreachable: the second one's page gives the results, the blacklist still holds
        set(fragment, "searchUrl", "http://127.0.0.1:9/search?query=");
        searchView.setQuery("山海之间", true);
        await(() -> results(activity).equals(List.of("山海之间")));
        // findViewById returns null here, so the star card view has been removed from the tree,
        // not just hidden.
        assertEquals(null, activity.findViewById(R.id.search_star_name));
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.search_sogou_list)).getChildAt(0);
        // The cast line comes from the second engine's page, and the blacklist still drops the
        // same title.
        assertEquals("主演：刘洋 赵敏 孙浩", ((TextView) row.findViewById(R.id.item_search_video_info_c)).getText().toString());
        row.performClick();
        // The detail address now points into the second engine's subject path.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(PresentationActivity.EXTRA_URL).endsWith("/douban/subject/2/"));
        ViewPager pager = activity.findViewById(R.id.search_pager);
        // With one engine working the pager stays on the first page.
        assertEquals(0, pager.getCurrentItem());
        // both unreachable: the fragment shows the error and the activity turns to the source results
        set(fragment, "doubanUrl", "http://127.0.0.1:9/search?q=");
        searchView.setQuery("星河", true);
        // With both engine addresses unreachable, the fragment's error text appears and the list
        // stays empty.
        await(() -> error(activity).startsWith("搜索失败"));
        assertEquals(List.of(), results(activity));
        // The activity moves to page 1, the source results.
        assertEquals(1, pager.getCurrentItem());
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the runtime class, so the field must be declared on
        // SearchSogouFragment itself and not on a superclass.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
