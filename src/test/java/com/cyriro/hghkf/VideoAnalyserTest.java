package com.cyriro.hghkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalyser;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisListener;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.ParseRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoAnalyserTest {
    /**
     * The base of every address expected as sniff output.
     */
    private static final String MEDIA = StandInServer.BASE + "media/";
    /**
     * Holds VideoAnalysisOut objects, "finish" marks and "error <msg>" strings in arrival order.
     */
    private final List<Object> events = new ArrayList<>();
    /** The address of a waiting task, as it was at each result: it changes when the task starts. */
    private final List<String> waitingUrls = new ArrayList<>();
    /**
     * Set by a test to the task expected to still be queued; while it is null, the listener
     * records null.
     */
    private VideoAnalysisTask waiting;
    private VideoAnalyser analyser;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LastTest.forget();
        // Gives the subscription store one entry, the main subscription with empty settings,
        // before the analyser is built.
        SPSharedPreferences.getSharedPreferences(RuntimeEnvironment.getApplication(), "subscribe").edit()
                .putString("subscribe", new JSONObject().put(StandInServer.BASE + "sub/main.json", new JSONObject()).toString()).commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        analyser = new VideoAnalyser(activity, activity, host);
        // The cast relies on the analyser adding its WebView as the host's first child.
        webView = (WebView) host.getChildAt(0);
        analyser.setOnSniffListener(new VideoAnalysisListener() {
            @Override
            public void sniffOut(VideoAnalysisOut out) {
                events.add(out);
                waitingUrls.add(waiting == null ? null : waiting.getTaskUrl());
            }

            @Override
            public void onOneTaskLoadFinish() {
                events.add("finish");
            }

            @Override
            public void onReceivedError(String msg) {
                events.add("error " + msg);
            }
        });
    }

    @After
    public void tearDown() {
        // Stops any running or queued task so nothing reaches the next test.
        analyser.stopSniff();
        SubscribeGetter.Instance(RuntimeEnvironment.getApplication()).onDestroy();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // A 20 second deadline, asserted inside the loop so the test fails as soon as time runs
        // out.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static VideoAnalysisTask task(String page, String api, int waitTime) {
        // Every task shares the same title, source, episode and "extra"; only the page, the api
        // name and the wait time vary, and the other arguments are null.
        return new VideoAnalysisTask("山海之间", "测试源", "第02集", page, null, null, null, null, api, "extra", waitTime);
    }

    /** The page's sub-request as the web view hands it over, on a thread of its own. */
    private void intercept(String url, String referer) throws InterruptedException {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A minimal sub-request: GET, not the main frame, with the Referer as its only header.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.singletonMap("Referer", referer); }
        };
        // join waits for the interception itself; anything it posts to the main looper appears
        // only once await idles.
        Thread thread = new Thread(() -> client.shouldInterceptRequest(webView, request));
        thread.start();
        thread.join();
    }

    @Test
    public void jsonApiThenTimeoutOneAfterAnother() throws Exception {
        // 官方网站的链接按 org 规则交给 JSON 解析接口；第二个任务指定网页解析接口，只请求了类型不对的广告
        VideoAnalysisTask first = task(ParseRoutes.ORG + "2/2", null, 20000);
        // The second task waits 1500 ms, far less than the first's 20000, so its timeout ends the
        // test quickly.
        VideoAnalysisTask second = task(ParseRoutes.ORG + "5/1", "网页解析", 1500);
        waiting = second;
        analyser.sniff(first);
        analyser.sniff(second);
        await(() -> !events.isEmpty());
        // When the first result arrived, the second task still had its original address, so the
        // tasks ran one after another.
        assertEquals(second.getTaskOrgUrl(), waitingUrls.get(0));
        VideoAnalysisOut out = (VideoAnalysisOut) events.get(0);
        assertEquals(MEDIA + "2/2/index.m3u8", out.getSniffOutUrl());
        assertEquals("m3u8", out.getVideoType());
        assertEquals("application/vnd.apple.mpegurl", out.getMime());
        assertEquals(StandInServer.BASE + "parse/", out.getHeader().get("Referer"));
        assertEquals(first.getTaskOrgUrl(), out.getTaskUrl());
        assertEquals("第02集", out.getItem());
        assertEquals("extra", out.getExtra());
        // The response carries the fetched playlist body; string() reads it and closes it.
        assertTrue(out.getResponse().body().string().startsWith("#EXTM3U"));
        assertTrue(first.isJsonAnalysisTask());

        // Once the second task starts, its address becomes the parse page with the original link
        // in the url query.
        await(() -> second.getTaskUrl().startsWith(StandInServer.BASE + "parse/jx?url="));
        long start = System.currentTimeMillis();
        await(() -> second.getTaskUrl().equals(shadowOf(webView).getLastLoadedUrl()));
        // Only an ad of the wrong type is requested, so nothing is sniffed and the task ends by
        // timing out.
        intercept(StandInServer.BASE + "parse/ad/5-1.m3u8", second.getTaskUrl());
        await(() -> events.size() == 2);
        assertEquals("finish", events.get(1));
        // Over 1000 ms since the page loaded, in line with the 1500 ms wait.
        assertTrue(System.currentTimeMillis() - start > 1000);
        assertEquals(0, analyser.getWaitingTaskCount());
    }

    @Test
    public void parsePageRequestFoundByContentType() throws Exception {
        VideoAnalysisTask task = task(ParseRoutes.ORG + "4/2", "网页解析", 20000);
        analyser.sniff(task);
        await(() -> task.getTaskUrl().equals(shadowOf(webView).getLastLoadedUrl()));
        assertFalse(task.isJsonAnalysisTask());
        // onPageFinished is fired by hand; the analyser then evaluates JavaScript that hides the
        // page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, task.getTaskUrl());
        await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("visibility:hidden"));
        // 播放页的请求：按页面里的 src 依次交给拦截，广告在前
        String html = new OkHttpClient().newCall(new Request.Builder().url(task.getTaskUrl()).build()).execute().body().string();
        List<String> sources = new ArrayList<>();
        Matcher matcher = Pattern.compile("src=\"/?([^\"]+)\"").matcher(html);
        while (matcher.find()) {
            // Relative sources are made absolute against BASE, and each is inserted at the front,
            // so the page's order is reversed.
            sources.add(0, matcher.group(1).startsWith("http") ? matcher.group(1) : StandInServer.BASE + matcher.group(1));
        }
        assertEquals(2, sources.size());
        for (String source : sources) {
            intercept(source, task.getTaskUrl());
        }
        await(() -> !events.isEmpty());
        VideoAnalysisOut out = (VideoAnalysisOut) events.get(0);
        assertEquals(MEDIA + "4/2/index.m3u8", out.getSniffOutUrl());
        assertEquals("m3u8", out.getVideoType());
        assertEquals(task.getTaskUrl(), out.getHeader().get("Referer"));
        assertNotNull(out.getResponse());
        // Closed here, since the body is not read.
        out.getResponse().close();
        // A short wait and one more idle, so a second result, if any arrived, would be counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
    }
}
