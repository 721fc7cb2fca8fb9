/*
 * Runs the app's download paths against StandInServer: M3U8Cacher fetches an HLS stream with its
 * key and drops ad segments, M3U8Server serves what was saved, and Downloader fetches a plain file
 * in parts with pause and resume. The last tests go through DownloadActivity, whose
 * DownloadService is built from the intent the screen started, and check the task rows, the file
 * list, playback while downloading, and history. Recorder collects listener callbacks from the
 * download threads while waitFor polls them. Everything a test starts is added to cleanUp, and
 * tearDown runs those entries in the order they were added.
 */
package com.cyriro.hghkf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyriro.hghkf.Activity.DownloadActivity;
import com.cyriro.hghkf.Activity.PlayerActivity;
import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryData;
import com.cyriro.hghkf.DataAccessObject.LocalDAO;
import com.cyriro.hghkf.DataAccessObject.LocalData;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.LocalServer.DownloadListener;
import com.cyriro.hghkf.LocalServer.Downloader;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Cacher;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Server;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.Utils.FileUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.HlsRoutes;
import standin.MediaRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private static final String NAME = "山海之间 第01集";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each started cacher, server, downloader, activity or service adds its stop call here, so it
     * is released even when an assertion fails.
     */
    private final ArrayList<Runnable> cleanUp = new ArrayList<>();

    /** What a download reports, in order. */
    static class Recorder implements DownloadListener {
        /**
         * Written by download threads and read by the polling test thread, so the field is
         * volatile.
         */
        volatile String ready;
        /**
         * Null until onFinish runs, so the tests use a non-null value as the sign that the
         * download is done.
         */
        volatile Boolean finish;
        /**
         * Appended in callback order; the last entry is checked to be 100 when a download
         * completes.
         */
        final ArrayList<Float> progress = new ArrayList<>();

        public void onReady(String localUrl) {
            ready = localUrl;
        }

        /**
         * Synchronized because progress can be reported from several download threads at once.
         */
        public synchronized void onProgress(float p) {
            progress.add(p);
        }

        public void onFinish(boolean success) {
            finish = success;
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LastTest.forget();
        SPSharedPreferences.getSharedPreferences(app, "subscribe").edit()
                .putString("subscribe", new JSONObject().put(StandInServer.BASE + "sub/main.json", new JSONObject()).toString()).commit();
    }

    @After
    public void tearDown() {
        cleanUp.forEach(Runnable::run);
        SubscribeGetter.Instance(app).onDestroy();
    }

    /**
     * 800 rounds of 25 ms looper time plus 25 ms of real sleep, up to about 20 s of each, since
     * whole downloads run inside the wait.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 800; i++) {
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

    private M3U8Cacher downloadHls(File dir, Recorder recorder) {
        // Starts from HlsRoutes' master playlist; the cacher follows it to the variant.
        M3U8Cacher cacher = new M3U8Cacher(HlsRoutes.m3u8(2, 1), dir, app);
        cacher.setDownLoadListener(recorder);
        // Three threads fetch segments at the same time, so segments may finish out of order.
        cacher.setThreadCount(3);
        cacher.start();
        // Registered before waiting, so the cacher is stopped even if the wait times out.
        cleanUp.add(cacher::stopCache);
        waitFor(() -> recorder.finish != null);
        return cacher;
    }

    /**
     * status is an out-parameter of length 1. Codes from 400 up are read from the error stream,
     * because HttpURLConnection.getInputStream throws for them.
     */
    private static String get(String url, int[] status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        status[0] = connection.getResponseCode();
        try (java.io.InputStream in = status[0] < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtil.copy(in, out);
            return out.toString("UTF-8");
        }
    }

    @Test
    public void m3u8TaskGetsEverySegmentAndTheKeyButNotTheAdThenMergesInOrder() throws Exception {
        File dir = new File(app.getCacheDir(), "hls");
        Recorder recorder = new Recorder();
        M3U8Cacher cacher = downloadHls(dir, recorder);
        assertTrue(recorder.finish);
        assertTrue(cacher.isDownloadFinish());
        assertEquals(new File(dir, M3U8Cacher.M3U8_FILE_NAME).getAbsolutePath(), recorder.ready);
        // Tolerance 0: the last report must be exactly 100.
        assertEquals(100f, recorder.progress.get(recorder.progress.size() - 1), 0f);
        // The key is saved next to the segments as key0.key with the bytes the server handed out.
        assertArrayEquals(HlsRoutes.key(NAME), FileUtil.readBytes(new File(dir, "key0.key")));
        // the master playlist led to the variant; the ad named by the subscription's videoManager is gone
        assertEquals(HlsRoutes.SEGMENTS, cacher.getTsList().size());
        // Segments are saved as 0.ts, 1.ts and so on, and list position k keeps the address of seg
        // k, so the order survives parallel fetching.
        for (int k = 0; k < HlsRoutes.SEGMENTS; k++) {
            assertTrue(new File(dir, k + ".ts").isFile());
            assertTrue(cacher.getTsList().get(k).getUrl().endsWith("/hls/2/1/video/seg" + k + ".ts"));
        }
        String playlist = FileUtil.readText(new File(dir, M3U8Cacher.M3U8_FILE_NAME));
        // The saved playlist keeps no ad address and no 3.0-second entry.
        assertFalse(playlist, playlist.contains("/hls/ad/") || playlist.contains("#EXTINF:3.0"));
        // The key URI is rewritten to the local file name.
        assertTrue(playlist, playlist.contains("URI=\"key0.key\""));

        File merged = new File(app.getCacheDir(), "merged.ts");
        ArrayList<String> results = new ArrayList<>();
        // Each message is passed to results.add; the last one reports where the merged file was
        // written.
        assertTrue(FileUtil.mergeTs(dir, merged, results::add));
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // The merged file must equal the plain segments joined in order, so merging decrypts with
        // the saved key and keeps segment order.
        for (int k = 0; k < HlsRoutes.SEGMENTS; k++) {
            expected.write(HlsRoutes.plainSegment(NAME, k));
        }
        assertArrayEquals(expected.toByteArray(), FileUtil.readBytes(merged));
        assertEquals("合并完成：" + merged.getPath(), results.get(results.size() - 1));
    }

    @Test
    public void aVideoManagerRuleSavedUnderTheSourceNameLeavesItsSegmentsOut() throws Exception {
        // the detail page's source tool keeps the rule in the custom data under the source's name
        SPSharedPreferences.getSharedPreferences(app, "subscribe").edit().putString("custom", new JSONObject().put("videoManager",
                new JSONObject().put("网页源", new JSONObject().put("adRegex", "/seg1\\.ts$"))).toString()).commit();
        // The custom rule is keyed by the source name and its adRegex matches addresses ending in
        // seg1.ts.
        File dir = new File(app.getCacheDir(), "bySource");
        Recorder recorder = new Recorder();
        M3U8Cacher cacher = new M3U8Cacher(MediaRoutes.m3u8(4, 1), dir, app);
        // The cacher looks up the rule by this name; without setSource the rule would not match
        // anything.
        cacher.setSource("网页源");
        cacher.setDownLoadListener(recorder);
        cacher.start();
        cleanUp.add(cacher::stopCache);
        waitFor(() -> recorder.finish != null);
        // Worked example: the regex drops seg1, so the list holds seg0, seg2 and onward, one entry
        // fewer, and position 1 now points at seg2.
        assertEquals(MediaRoutes.SEGMENTS - 1, cacher.getTsList().size());
        assertTrue(cacher.getTsList().get(1).getUrl().endsWith("/4/1/seg2.ts"));
    }

    @Test
    public void localServerServesSavedFilesAndRefusesUnknownOnes() throws Exception {
        File dir = new File(app.getCacheDir(), "hls");
        M3U8Cacher cacher = downloadHls(dir, new Recorder());
        // Serves from the folder the cacher filled, with the cacher passed in so the server can
        // reach its segment list.
        M3U8Server server = new M3U8Server(HlsRoutes.m3u8(2, 1), dir, cacher);
        server.start();
        cleanUp.add(server::stop);
        int[] status = new int[1];
        String playlist = get(server.getLocalUrl(), status);
        assertEquals(200, status[0]);
        assertTrue(playlist, playlist.contains("\nhttp://127.0.0.1:5555/0.ts\n") && playlist.contains("URI=\"http://127.0.0.1:5555/key0.key\""));
        try (Response segment = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:5555/2.ts").build()).execute()) {
            // Segments are sent with the MPEG-TS media type and the exact bytes of the saved file.
            assertEquals("video/mp2t", segment.header("Content-Type"));
            assertArrayEquals(FileUtil.readBytes(new File(dir, "2.ts")), segment.body().bytes());
        }
        get("http://127.0.0.1:5555/9.ts", status);
        // A segment name with no saved file is answered with 404.
        assertEquals(404, status[0]);
        get("http://127.0.0.1:5555/../secret", status);
        // A path that tries to leave the folder is answered with 404 as well.
        assertEquals(404, status[0]);
    }

    @Test
    public void plainFileDownloadsInPartsAndPauseThenResumeMakesItWhole() throws Exception {
        File file = new File(app.getCacheDir(), "video/第01集.mp4");
        Downloader downloader = new Downloader(HlsRoutes.mp4(2, 1), file, app);
        Recorder recorder = new Recorder();
        downloader.setDownLoadListener(recorder);
        // Four parts, which the record checked below lists after the length.
        downloader.setThreadCount(4);
        downloader.needCheckIntegrity(true);
        // Paused before start, so the downloader writes its parts record and then waits without
        // writing the file.
        downloader.pauseDownload();
        downloader.start();
        cleanUp.add(downloader::stopDownload);
        // paused before any byte: the record holds the length and four parts
        File record = new File(file.getPath() + ".parts");
        // The record is written on the download thread, so the test polls for it.
        waitFor(record::isFile);
        String[] lines = FileUtil.readText(record).trim().split("\n");
        assertEquals(String.valueOf(HlsRoutes.BIG_SIZE), lines[0]);
        // One line for the total length and one for each of the four parts, which makes 5.
        assertEquals(5, lines.length);
        assertTrue(downloader.isPause());
        assertFalse(file.exists());
        // Resuming from the record completes every part; the integrity check is on, the joined
        // file must match byte for byte, and the record is deleted afterwards.
        downloader.resumeDownload();
        waitFor(() -> recorder.finish != null);
        assertTrue(recorder.finish);
        assertArrayEquals(HlsRoutes.bigMp4(NAME), FileUtil.readBytes(file));
        assertFalse(record.exists());
        assertEquals(100f, recorder.progress.get(recorder.progress.size() - 1), 0f);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private DownloadActivity downloadScreen() {
        // setup() runs the screen's lifecycle, during which the screen asks for the
        // DownloadService.
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        cleanUp.add(() -> controller.pause().stop().destroy());
        // the host starts the service the screen asked for; its binder comes back through EventBus
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        // The intent names the download screen as the client the service should answer.
        assertEquals(DownloadService.CLIENT_ID_DOWNLOAD_ACTIVITY, serviceIntent.getIntExtra(DownloadService.EXTRA_TARGET_ID, 0));
        // The service is built and started by hand from that intent; the looper idle below
        // delivers its binder to the screen.
        DownloadService service = Robolectric.buildService(DownloadService.class, serviceIntent).create().startCommand(0, 1).get();
        cleanUp.add(service::onDestroy);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void typeTask(DownloadActivity activity, String url, String item) {
        // Opens the add dialog, fills in the address, name and item, and starts the task from the
        // dialog's start button.
        activity.findViewById(R.id.download_add).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.download_user_url)).setText(url);
        ((EditText) dialog.findViewById(R.id.download_user_name)).setText("山海之间");
        ((EditText) dialog.findViewById(R.id.download_user_item)).setText(item);
        dialog.findViewById(R.id.download_user_start).performClick();
    }

    @Test
    public void typedUrlDownloadsThenTheScreenListsTheVideoAndPlaysIt() {
        DownloadActivity activity = downloadScreen();
        typeTask(activity, HlsRoutes.m3u8(2, 1), "第01集");
        ViewGroup tasks = activity.findViewById(R.id.download_tasks);
        // The new task is shown at once as a row labelled with the name and item.
        assertEquals(1, tasks.getChildCount());
        assertNotNull(find(tasks, "山海之间 第01集"));

        // finished and merged: the task row goes, the video is listed by name with its source
        waitFor(() -> find(activity.findViewById(R.id.download_files), "第01集") != null);
        // Once the task has finished and been merged, its row is removed and the video is listed
        // under its name.
        assertEquals(0, tasks.getChildCount());
        View files = activity.findViewById(R.id.download_files);
        assertNotNull(find(files, "山海之间"));
        // A task added by hand is listed with "手动添加" as its source.
        assertNotNull(find(files, "手动添加"));
        find(files, "第01集").performClick();
        // The player is started for a result, so the screen can act when the player closes.
        Intent play = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra(PlayerActivity.EXTRA_URL), play.getStringExtra(PlayerActivity.EXTRA_URL).endsWith("/山海之间/第01集.ts"));
        assertEquals("第01集", play.getStringExtra(PlayerActivity.EXTRA_ITEM));
    }

    @Test
    public void playWhileDownloadingOutlastsTheDownloadThenMerges() throws Exception {
        // One download at a time, so the second typed task waits while the first runs.
        SPSharedPreferences.getSharedPreferences(app, "setting").edit().putInt("downloadCount", 1).commit();
        DownloadActivity activity = downloadScreen();
        typeTask(activity, HlsRoutes.m3u8(2, 1), "第01集");
        typeTask(activity, HlsRoutes.m3u8(2, 2), "第02集");
        // the waiting second task is played while it downloads
        ViewGroup tasks = activity.findViewById(R.id.download_tasks);
        // Long-pressing the waiting second row opens a menu; item 0 plays it while it downloads.
        tasks.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Both tasks have finished downloading once their rows are gone, but the played one is not
        // merged yet.
        waitFor(() -> tasks.getChildCount() == 0);
        int[] status = {0};
        // The player's address is a local playlist that outlasts the download; it and its first
        // segment must still answer 200.
        String list = get(play.getStringExtra(PlayerActivity.EXTRA_URL), status);
        assertEquals(200, status[0]);
        String segment = list.lines().filter(line -> line.endsWith(".ts")).findFirst().orElse("");
        get(new URL(new URL(play.getStringExtra(PlayerActivity.EXTRA_URL)), segment).toString(), status);
        // The segment line is resolved against the playlist address, so relative and absolute
        // lines both work; the segment name is the failure message.
        assertEquals(segment, 200, status[0]);
        // the player closes: its segments are merged now
        shadowOf(activity).receiveResult(play, android.app.Activity.RESULT_OK, null);
        // Returning RESULT_OK for the player's request stands for the player closing, and only
        // then are its segments merged and listed.
        waitFor(() -> find(activity.findViewById(R.id.download_files), "第02集") != null);
    }

    @Test
    public void playingUnmergedSegmentsKeepsTheirSourceInHistory() throws Exception {
        // A folder with only a header playlist and no merged file is listed as "第01集（未合并）".
        File folder = new File(SPEnvironment.getDownloadFolder(app), "山海之间/第01集");
        assertTrue(folder.mkdirs());
        java.nio.file.Files.write(new File(folder, M3U8Cacher.M3U8_FILE_NAME).toPath(), "#EXTM3U\n".getBytes());
        LocalData local = new LocalData();
        local.setId(1);
        local.setName("山海之间");
        local.setItem("山海之间/第01集");
        // The source saved here must reach the history row written when the entry is played.
        local.setSource("网页源");
        new LocalDAO(app).add(local);
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        cleanUp.add(() -> controller.pause().stop().destroy());
        find(controller.get().findViewById(R.id.download_files), "第01集（未合并）").performClick();
        // Playing an unmerged folder writes history with the bare item, without the name prefix
        // that the local record carries.
        HistoryData history = new HistoryDAO(app).getHistoryInfo("山海之间");
        assertEquals("第01集", history.getItem());
        assertEquals("网页源", history.getSource());
    }
}
