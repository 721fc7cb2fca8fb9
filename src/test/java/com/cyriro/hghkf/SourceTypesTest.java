/*
 * Runs one search over the subscription and checks, for each of six source types, that it finds
 * both videos of a name, lists their episodes and resolves a media URL. The helpers share found,
 * results and finishes: search waits for onFinish, task picks a type's first result, and items and
 * realUrl wait for their first callback. Other tests change static state of the source tools
 * directly (PitayaTool.key, ESJTool's user fields, LiteAppleTool's ids) to provoke a refused
 * signature and restored log-ins. ConfigLogin is driven through its private web view by
 * reflection.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Utils.WebCodeUtil;
import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.ConfigLogin;
import com.cyriro.hghkf.VideoSearcher.ESJ.ESJTool;
import com.cyriro.hghkf.VideoSearcher.LiteApple.LiteAppleTool;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.OnSearchListener;
import com.cyriro.hghkf.VideoSearcher.Pitaya.PitayaTool;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.just.agentweb.AgentWeb;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.SourceTypesRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SourceTypesTest {
    /**
     * Each source's display name is its type followed by 源, which task and the loop below rely on.
     */
    private static final String[] TYPES = {"Kunyu77", "Pitaya", "RedBean", "ESJ", "Kuaikan", "LiteApple"};
    private Activity activity;
    private String base;
    private final List<VideoMatchTask> found = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private int finishes;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LastTest.forget();
        // A plain Activity suffices because no fragment is added here.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        base = activity.getString(R.string.server_base);
        JSONObject subscribe = new JSONObject().put(base + "sub/main.json", new JSONObject().put("name", "示例订阅").put("enable", true));
        SPSharedPreferences.getSharedPreferences(activity, "subscribe").edit().putString("subscribe", subscribe.toString()).commit();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private VideoSearcher search(String name) throws InterruptedException {
        found.clear();
        finishes = 0;
        VideoSearcher searcher = new VideoSearcher(activity, name, null, null, false, new OnSearchListener() {
            @Override
            public void onFind(VideoMatchTask task) {
                found.add(task);
            }

            @Override
            public void onFinish() {
                finishes++;
            }
        });
        searcher.startSearch();
        waitFor(() -> finishes > 0);
        return searcher;
    }

    /**
     * Returns null instead of failing when the type found nothing, leaving the check to
     * assertNotNull in the tests.
     */
    private VideoMatchTask task(String type) {
        for (VideoMatchTask task : found) {
            if (task.getShowSourceName().equals(type + "源")) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns the first callback's value without checking it (a VideoItemData, an Exception or the
     * string "empty"), so a test can expect a failure.
     */
    private Object items(VideoSearcher searcher, VideoMatchTask task) throws InterruptedException {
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
        return results.get(0);
    }

    /**
     * Only the URL of a success is kept, so results holds exactly one entry either way.
     */
    private Object realUrl(VideoSearcher searcher, VideoMatchTask task, VideoItemData data, String url) throws InterruptedException {
        results.clear();
        searcher.getPlayUrl(task, data, url, new OnRealUrlEventListener() {
            @Override
            public void onSuccess(String realUrl, Object passData) {
                results.add(realUrl);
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
    public void everyTypeSearchesListsEpisodesAndResolvesTheMediaUrl() throws Exception {
        VideoSearcher searcher = search("山海之间");
        assertEquals(1, finishes);
        for (String type : TYPES) {
            List<String> years = new ArrayList<>();
            for (VideoMatchTask task : found) {
                if (task.getShowSourceName().equals(type + "源")) {
                    assertEquals(type, "山海之间", task.getFindName());
                    years.add(task.getFindYear());
                }
            }
            // the stand-in has two videos of that name
            assertEquals(type, 2, years.size());
            // The two videos of this name differ only by year, 2024 and 2015.
            assertTrue(type, years.contains("2024") && years.contains("2015"));

            VideoMatchTask task = task(type);
            // The 2024 video is id 2 in the URLs below and the 2015 one is id 3; the first task
            // found may be either.
            String id = task.getFindYear().equals("2024") ? "2" : "3";
            Object items = items(searcher, task);
            assertTrue(type + " " + items, items instanceof VideoItemData);
            Map<String, String> map = ((VideoItemData) items).getItems();
            // The expected count is 4 episodes for id 2 and 1 for id 3. Kunyu77's map size is
            // halved first, so it must hold twice as many entries, for example 8 for the series.
            assertEquals(type, id.equals("2") ? 4 : 1, type.equals("Kunyu77") ? map.size() / 2 : map.size());
            String first = map.keySet().iterator().next();
            // The first key names episode 1 for the series and 正片 for the film.
            assertTrue(type + " " + first, first.contains(id.equals("2") ? "1" : "正片"));

            // Uses the URL stored under the first key, so the expected media is always episode 1,
            // for example base + "media/2/1/index.m3u8" for the 2024 video.
            Object real = realUrl(searcher, task, (VideoItemData) items, map.get(first));
            String media = base + "media/" + id + "/1/index.m3u8";
            if (type.equals("Pitaya")) {
                // a variant list relative to the episode's index.m3u8, which leads to the media
                assertEquals(base + "pitaya/hls/" + id + "/1/hd/index.m3u8", real);
                // Redirects are turned off so the response's Location header can be compared with
                // the media URL; try-with-resources closes the response.
                try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                        .newCall(new Request.Builder().url((String) real).build()).execute()) {
                    assertEquals(media, response.header("Location"));
                }
            } else {
                assertEquals(type, media, real);
            }
        }
        searcher.onDestroy();
    }

    @Test
    public void badSignatureOrAPlayIdTheApiDoesNotKnowIsAFailure() throws Exception {
        VideoSearcher searcher = search("小猫侦探");
        VideoMatchTask pitaya = task("Pitaya");
        assertNotNull(pitaya);
        // signed with a key the API does not know (RedBean's): the API refuses, the source reports a failure
        String key = PitayaTool.key;
        PitayaTool.key = SourceTypesRoutes.REDBEAN_PUBLIC;
        try {
            // The message shows what items returned, and the condition reads the same value from
            // results.
            assertTrue(String.valueOf(items(searcher, pitaya)), results.get(0) instanceof Exception);
        } finally {
            PitayaTool.key = key;
        }
        // a play id the API does not know: a failure, not a crash
        assertTrue(realUrl(searcher, task("Kuaikan"), null, "9-9") instanceof Exception);
    }

    @Test
    public void esjAndLiteAppleIdsAreCreatedOnceAndReused() throws Exception {
        search("欢乐周末");
        assertNotNull(task("ESJ"));
        assertNotNull(task("LiteApple"));
        // The ids live in static fields of the tool classes; they are captured here after the
        // first search created them.
        long u = ESJTool.userId;
        String token = ESJTool.userToken;
        String deviceId = LiteAppleTool.deviceId;
        String userId = LiteAppleTool.userId;
        assertNotEquals(0, u);
        // These are persisted copies in Android's own preferences: ESJ's user id under esjU in
        // sourceData, and LiteApple's device id under didd in spider_LiteApple.
        assertEquals(u, activity.getSharedPreferences("sourceData", Context.MODE_PRIVATE).getLong("esjU", 0));
        assertEquals(deviceId, activity.getSharedPreferences("spider_LiteApple", Context.MODE_PRIVATE).getString("didd", null));
        // as after a restart: only what was saved is left
        ESJTool.userId = 0;
        LiteAppleTool.userId = null;
        LiteAppleTool.deviceId = null;
        // The second search must rebuild the cleared fields from the saved values rather than
        // creating new ones. The token was never cleared, so its equality shows that it was kept,
        // not replaced.
        search("欢乐周末");
        assertNotNull(task("ESJ"));
        assertNotNull(task("LiteApple"));
        assertEquals(u, ESJTool.userId);
        assertEquals(token, ESJTool.userToken);
        assertEquals(deviceId, LiteAppleTool.deviceId);
        // the API gives the same device the same user
        assertEquals(userId, LiteAppleTool.userId);
    }

    @Test
    public void twoEsjSourcesLoggingInAtOnceBothAnswer() throws Exception {
        // a second subscription holds the same ESJ source: both search at once, each logs in, one log-in stays shared
        JSONObject subscribe = new JSONObject().put(base + "sub/main.json", new JSONObject().put("name", "示例订阅").put("enable", true))
                .put(base + "sub/more/second.json", new JSONObject().put("name", "第二订阅").put("enable", true));
        // Two enabled subscriptions, each keyed by its own URL, replace the one written in setUp.
        SPSharedPreferences.getSharedPreferences(activity, "subscribe").edit().putString("subscribe", subscribe.toString()).commit();
        search("欢乐周末");
        assertNotNull(task("ESJ"));
        // The second copy of the source shows as ESJ源（二）, and a result from each copy shows that
        // both searches completed.
        assertTrue(found.stream().anyMatch(task -> task.getShowSourceName().equals("ESJ源（二）")));
    }

    @Test
    public void configLoginLoadsTheLoginPageAndKeepsItsCookie() throws Exception {
        String url = base + "kunyu77/login";
        // Two slots because the lambda can capture only effectively final locals: slot 0 records
        // that the callback ran, slot 1 its ok value.
        boolean[] finished = {false, false};
        ConfigLogin login = new ConfigLogin(activity, "Kunyu77源", url, 0, ok -> {
            finished[0] = true;
            finished[1] = ok;
        });
        // agentWeb is private, so it is read by reflection; the same field is read again at the
        // end to see it cleared.
        Field field = ConfigLogin.class.getDeclaredField("agentWeb");
        field.setAccessible(true);
        WebView view = ((AgentWeb) field.get(login)).getWebCreator().getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // the web view's request goes out through okhttp, the page's cookie is kept
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // The hand-built request is a main-frame GET of the login URL with no headers. A non-null
        // response means the client answered the request itself instead of leaving it to the web
        // view.
        assertNotNull(client.shouldInterceptRequest(view, request));
        // onPageFinished is called by hand because no page is really loaded; the callback follows
        // it.
        client.onPageFinished(view, url);
        waitFor(() -> finished[0]);
        assertTrue(finished[1]);
        // The cookie is looked up through WebCodeUtil for the same URL and must include a
        // k77session value.
        assertTrue(String.valueOf(WebCodeUtil.getCookies(activity, url)), String.valueOf(WebCodeUtil.getCookies(activity, url)).contains("k77session="));
        // the hidden web view is gone
        assertNull(field.get(login));
    }
}
