/*
 * Downloads an HLS playlist and its segments into one folder so a local server can play them.
 * run() first calls prepare(), which waits up to 10 seconds for the subscribed ad rules, follows a
 * master playlist to its highest-bandwidth variant, saves keys, strips ad segments, rewrites
 * segment links to local names like 0.ts and writes index.m3u8. A pool of DownloadTread workers
 * then polls a shared queue built by setTsQueue. The workers are coordinated through one lock
 * object, which pause, resume, seek and stop also use. The listener gets onReady once the first
 * few queued segments exist, onProgress every second from a timer, and onFinish at the end.
 */
package com.cyriro.hghkf.LocalServer.M3U8;

import android.content.Context;
import android.util.Log;

import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.LocalServer.DownloadListener;
import com.cyriro.hghkf.Utils.FileUtil;
import com.cyriro.hghkf.WebCodeGetter.WebCodeDns;

import ekan.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * 一个将m3u8链接转换成本地服务器链接的线程:
 * 通过调用pauseDownload(),resumeDownload()方法来控制视频的下载
 */

@SuppressWarnings("all")
public class M3U8Cacher extends Thread {
    private static final String TAG = "M3U8Cacher: ";
    private static final String TAG_MEDIA_DURATION = "#EXTINF";
    private static final String TAG_ENDLIST = "#EXT-X-ENDLIST";
    private final Context context;
    private final OkHttpClient client;
    private final String savePath;
    private String url;
    private String M3U8Code;
    /**
     * Segments in playlist order, set once by prepare(); the segment at index i is saved as i.ts,
     * so its position matches its local file name.
     */
    private ArrayList<TsInfo> tsList;
    /**
     * Work queue shared by all workers; setTsQueue clears and refills it under lock whenever the
     * start position changes.
     */
    private LinkedBlockingQueue<TsInfo> tsQueue;
    /**
     * Time in milliseconds from which queuing starts; set by setStartPosition before the thread
     * starts, or by seekTo.
     */
    private long downloadPosition;
    private DownloadListener downloadListener;
    private Timer timer;
    private JSONObject videoManagerJsonObject;
    private String m3u8BaseUrl;
    private int threadCount = 4;//多线程数，默认为4
    /**
     * Counts first-task segments that are done; setTsQueue presets it so segments already on disk
     * count as done.
     */
    private int firstTaskFinishedCount = 0;//第一个任务结束的线程数
    private int finishThreadCount = 0;//结束线程数
    /**
     * How many leading missing segments must be saved before onReady fires; the setter keeps it at
     * least 1.
     */
    private int onNotifyCount = 1;
    private Response response;
    /**
     * Stays true until onReady has fired; checkReady clears it so the callback happens once.
     */
    private boolean callOnReady = true;
    private DownloadTread[] threads;
    private Map<String, String> header;
    /**
     * Pause flag read by workers under lock; they wait on lock until resumeDownload, seekTo with
     * isActive, or stopCache clears it.
     */
    private boolean isWait = false;
    private boolean checkIntegrity = false;
    private boolean checkIntegrityState = false;
    /**
     * Keeps run() alive after onFinish until stopCache is called.
     */
    private boolean spinWhenFinish = false;

    /**
     * Captures the number after #EXTINF:, e.g. 4.000 from #EXTINF:4.000,.
     */
    private static final Pattern REGEX_MEDIA_DURATION = Pattern.compile("^#EXTINF:\\s*([\\d.]+)");
    private static final Pattern REGEX_X_DISCONTINUITY = Pattern.compile("^#EXT-X-DISCONTINUITY\\s*$");
    /**
     * Rule values set by onVideoManagerJson; when both this and adRegex are null, removeM3U8CodeAd
     * does nothing.
     */
    private String adDouble;
    private String adRegex;
    private String source;
    private boolean downloadFinish = false;
    //本地保存的m3u8文件名，本地服务以它为播放链接
    public static final String M3U8_FILE_NAME = "index.m3u8";
    private static final Pattern REGEX_URI = Pattern.compile("URI=\"([^\"]+)\"");
    private static final Pattern REGEX_BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");
    /**
     * Single monitor guarding the queue, flags and counters; each state change ends with notifyAll
     * so waiters in the workers, prepare and run recheck their conditions.
     */
    private final Object lock = new Object();
    private boolean isStop = false;

    ///save_path是一个目录,用于储存m3u8文件和ts文件(文件夹路径后无'/')
    public M3U8Cacher(String url, File save_path, Context context) {
        super();
        this.url = url;
        this.context = context;
        if (!save_path.exists()) {
            save_path.mkdirs();
        }
        this.savePath = save_path.getAbsolutePath();

        X509TrustManager xtm = new X509TrustManager() {
            @Override
            @VMP_Protected
            public void checkClientTrusted(X509Certificate[] certificates, String authType) {
            }

            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] certificates, String authType) {
            }

            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{xtm}, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }
        client = new OkHttpClient.Builder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).retryOnConnectionFailure(true).proxy(Proxy.NO_PROXY).connectTimeout(10, TimeUnit.SECONDS).sslSocketFactory(sslContext.getSocketFactory(), xtm).hostnameVerifier(new M3U8CacherHostVerifier()).dns(WebCodeDns.Instance(null)).build();
    }

    /**
     * Keeps a response already fetched for the playlist; getM3U8Code reads it instead of
     * requesting again when its URL matches.
     */
    public M3U8Cacher(Response response, File save_path, Context context) {
        this(response.request().url().toString(), save_path, context);
        this.response = response;
    }

    @VMP_Protected
    void setProgress() {
        ArrayList<TsInfo> list = tsList;
        if (list == null || list.isEmpty() || downloadListener == null) {
            return;
        }
        int count = 0;
        for (TsInfo tsInfo : list) {
            if (exists(tsInfo.getSaveName())) {
                count++;
            }
        }
        downloadListener.onProgress(count * 100f / list.size());
    }

    @VMP_Protected
    static boolean isHostTrusted(String hostname, SSLSession session) {
        return hostname != null;
    }

    //获取密钥和M3U8代码
    @VMP_Protected
    private String[] getCode(String m3u8Url) throws IOException, JSONException {
        m3u8BaseUrl = getRealM3U8Url(m3u8Url);
        getAndSaveKey();
        return new String[]{m3u8BaseUrl, M3U8Code};
    }

    //获取M3U8内容
    @VMP_Protected
    public String getM3U8Code(String requestUrl) throws NullPointerException, IOException, JSONException {
        //构造时给的响应就是这个链接的，直接读它
        Response codeResponse = response;
        response = null;
        if (codeResponse == null || !codeResponse.request().url().toString().equals(requestUrl)) {
            if (codeResponse != null) {
                codeResponse.close();
            }
            Request.Builder builder = new Request.Builder().url(requestUrl);
            addHeader(builder);
            codeResponse = client.newCall(builder.build()).execute();
        }
        try (Response codeRes = codeResponse) {
            if (!codeRes.isSuccessful()) {
                throw new IOException("HTTP " + codeRes.code() + " " + requestUrl);
            }
            String code = codeRes.body().string();
            if (!code.trim().startsWith("#EXTM3U")) {
                throw new IOException("不是m3u8：" + requestUrl);
            }
            return code;
        }
    }

    //下载密钥
    @VMP_Protected
    public void getAndSaveKey() throws NullPointerException, IOException {
        //密钥存到本地，m3u8里的密钥链接换成本地文件名
        StringBuilder code = new StringBuilder();
        HashMap<String, String> keyNames = new HashMap<>();
        for (String line : M3U8Code.split("\\r?\\n")) {
            Matcher matcher = REGEX_URI.matcher(line);
            if (line.startsWith("#EXT-X-KEY") && !line.contains("METHOD=NONE") && matcher.find()) {
                String keyUrl = getRealUrlLink(matcher.group(1), m3u8BaseUrl);
                String keyName = keyNames.get(keyUrl);
                if (keyName == null) {
                    keyName = "key" + keyNames.size() + ".key";
                    keyNames.put(keyUrl, keyName);
                    if (!exists(keyName)) {
                        saveUrlToFile(keyUrl, keyName);
                    }
                }
                line = line.substring(0, matcher.start(1)) + keyName + line.substring(matcher.end(1));
            }
            code.append(line).append('\n');
        }
        M3U8Code = code.toString();
    }

    //分析M3U8的ts链接
    @VMP_Protected
    private ArrayList<TsInfo> analysisM3U8() throws IOException {
        //每个片段记下原链接、本地文件名和开始时间，m3u8里的链接换成本地文件名
        ArrayList<TsInfo> list = new ArrayList<>();
        StringBuilder code = new StringBuilder();
        long time = 0;
        double duration = 0;
        for (String line : M3U8Code.split("\\r?\\n")) {
            line = line.trim();
            Matcher matcher = REGEX_MEDIA_DURATION.matcher(line);
            if (matcher.find()) {
                duration = Double.parseDouble(matcher.group(1));
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                String saveName = list.size() + ".ts";
                list.add(new TsInfo(getRealUrlLink(line, m3u8BaseUrl), saveName, time));
                time += (long) (duration * 1000);
                line = saveName;
            }
            code.append(line).append('\n');
        }
        M3U8Code = code.toString();
        return list;
    }

    //将m3u8中的链接换成本地服务的链接(用于hls播放)
    @VMP_Protected
    public String recreateItemUrl(String m3u8Item, String host) {
        Matcher matcher = REGEX_URI.matcher(m3u8Item);
        if (m3u8Item.startsWith("#")) {
            return matcher.find() && !matcher.group(1).contains("://")
                    ? m3u8Item.substring(0, matcher.start(1)) + host + "/" + matcher.group(1) + m3u8Item.substring(matcher.end(1)) : m3u8Item;
        }
        return m3u8Item.trim().isEmpty() || m3u8Item.contains("://") ? m3u8Item : host + "/" + m3u8Item.trim();
    }

    @VMP_Protected
    public long getCurrentTime() {
        return downloadPosition;
    }

    //清除视频的缓存
    @VMP_Protected
    public void clearCache(String folderPath) {
        FileUtil.deleteFile(new File(folderPath));
        new File(folderPath).mkdirs();
    }

    //判断文件是否已存在
    @VMP_Protected
    public boolean exists(String fileName) {
        return new File(savePath, fileName).isFile();
    }

    //保存m3u8文件到本地
    @VMP_Protected
    private void savaM3U8CodeToLocal(String m3u8Code) throws IOException {
        File part = new File(savePath, M3U8_FILE_NAME + ".download");
        try (OutputStream out = new FileOutputStream(part)) {
            out.write(m3u8Code.getBytes(StandardCharsets.UTF_8));
        }
        if (!part.renameTo(new File(savePath, M3U8_FILE_NAME))) {
            throw new IOException("无法保存 " + M3U8_FILE_NAME);
        }
    }

    //获取下载链接
    @VMP_Protected
    public String getDownloadUrl() {
        return url;
    }

    //设置下载进度回调
    @VMP_Protected
    public void setDownLoadListener(DownloadListener downLoadListener) {
        this.downloadListener = downLoadListener;
    }

    //获取视频相对时间
    @VMP_Protected
    public long getTsTime(String url) {
        ArrayList<TsInfo> list = tsList;
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getSaveName().equals(url) || list.get(i).getUrl().equals(url)) {
                return list.get(i).getTime();
            }
        }
        return -1;
    }

    //获取ts链接
    @VMP_Protected
    public String getTsUrl(String videoUrl) {
        ArrayList<TsInfo> list = tsList;
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getSaveName().equals(videoUrl)) {
                return list.get(i).getUrl();
            }
        }
        return null;
    }

    //获取原m3u8连接(当前链接有可能是变体链接)
    @VMP_Protected
    public String getRealM3U8Url(String requestUrl) throws NullPointerException, IOException, JSONException {
        String code = getM3U8Code(requestUrl);
        if (!code.contains("#EXT-X-STREAM-INF")) {
            M3U8Code = code;
            return requestUrl;
        }
        //主列表：取码率最高的变体
        String variant = null;
        long maxBandwidth = -1;
        String[] lines = code.split("\\r?\\n");
        for (int i = 0; i < lines.length; i++) {
            if (!lines[i].startsWith("#EXT-X-STREAM-INF")) {
                continue;
            }
            Matcher matcher = REGEX_BANDWIDTH.matcher(lines[i]);
            long bandwidth = matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
            for (int j = i + 1; j < lines.length; j++) {
                String line = lines[j].trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    if (bandwidth > maxBandwidth) {
                        variant = line;
                        maxBandwidth = bandwidth;
                    }
                    break;
                }
            }
        }
        if (variant == null) {
            throw new IOException("主列表里没有变体：" + requestUrl);
        }
        return getRealM3U8Url(getRealUrlLink(variant, requestUrl));
    }

    //设置线程携带头信息
    @VMP_Protected
    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    //片源名称：详情页的视频管理以片源名称为键
    public void setSource(String source) {
        this.source = source;
    }

    //获取这个m3u8的ts列表
    @VMP_Protected
    public ArrayList<TsInfo> getTsList() {
        return tsList;
    }

    //从start位置开始缓存
    @VMP_Protected
    public void setStartPosition(int start) {
        downloadPosition = start;
    }

    //告诉线程需要校验缓存完整性
    @VMP_Protected
    public void needCheckIntegrity(boolean need) {
        checkIntegrity = need;
    }

    //设置每个线程的通知数
    @VMP_Protected
    public void setOnNotifyCount(int onNotifyCount) {
        this.onNotifyCount = Math.max(1, onNotifyCount);
    }

    //暂停下载
    @VMP_Protected
    public void pauseDownload() {
        synchronized (lock) {
            isWait = true;
        }
    }

    //继续下载
    @VMP_Protected
    public void resumeDownload() {
        synchronized (lock) {
            isWait = false;
            lock.notifyAll();
        }
    }

    //下载是否暂停
    @VMP_Protected
    public boolean isPause() {
        return isWait;
    }

    //停止缓存
    @VMP_Protected
    public void stopCache() {
        synchronized (lock) {
            isStop = true;
            isWait = false;
            for (int i = 0; threads != null && i < threads.length; i++) {
                if (threads[i] != null) {
                    threads[i].isInterrupted = true;
                    threads[i].interrupt();
                }
            }
            lock.notifyAll();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (response != null) {
            response.close();
            response = null;
        }
        interrupt();
    }

    //设置缓存线程数
    @VMP_Protected
    public void setThreadCount(int threadCount) {
        this.threadCount = Math.max(1, threadCount);
    }

    @VMP_Protected
    public void seekTo(String url, boolean isActive) {
        long tsTime = getTsTime(url);
        if (tsTime >= 0) {
            seekTo(tsTime, isActive);
        }
    }

    @VMP_Protected
    public void seekTo(long tsTime, boolean isActive) {
        //从这个时间的片段开始下载；isActive：播放器在等，暂停中也继续
        synchronized (lock) {
            downloadPosition = tsTime;
            if (tsList != null) {
                setTsQueue(tsTime, tsList);
            }
            if (isActive) {
                isWait = false;
            }
            lock.notifyAll();
        }
    }

    @VMP_Protected
    public boolean firstTaskIsFinish() {
        return downloadFinish || firstTaskFinishedCount >= onNotifyCount;
    }

    @VMP_Protected
    public boolean theTsIsDownloading(String tsName) {
        for (int i = 0; threads != null && i < threads.length; i++) {
            if (threads[i] != null && tsName.equals(threads[i].currentTaskName)) {
                return true;
            }
        }
        return false;
    }

    @VMP_Protected
    private void onCacheFailure() {
        stopCache();
        if (downloadListener != null) {
            downloadListener.onFinish(false);
        }
    }

    @VMP_Protected
    public boolean isDownloadFinish() {
        return downloadFinish;
    }

    @VMP_Protected
    private String removeMinorityUrl(String line, String url) {
        //不在多数片段所在的目录里的片段返回null（插进来的广告常来自别处）
        return url == null || getRealUrlLink(line.trim(), m3u8BaseUrl).startsWith(url) ? line : null;
    }

    @VMP_Protected
    public void setSpinWhenFinish(boolean spinWhenFinish) {
        this.spinWhenFinish = spinWhenFinish;
    }

    //给okhttp3请求添加头部的方法
    @VMP_Protected
    public void addHeader(Request.Builder builder) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    @VMP_Protected
    private boolean prepare() {
        try {
            //先取订阅的视频管理（去广告的规则），最多等10秒
            SubscribeGetter.Instance(context).getJson("videoManager", new M3U8CacherJsonCallback(this));
            synchronized (lock) {
                long end = System.currentTimeMillis() + 10000;
                while (videoManagerJsonObject == null && !isStop && System.currentTimeMillis() < end) {
                    lock.wait(200);
                }
            }
            getCode(url);
            removeM3U8CodeAd();
            tsList = analysisM3U8();
            savaM3U8CodeToLocal(M3U8Code);
            synchronized (lock) {
                setTsQueue(downloadPosition, tsList);
            }
            return !isStop;
        } catch (Exception e) {
            Log.w(TAG, url, e);
            return false;
        }
    }

    //删除m3u8代码中的广告部分
    @VMP_Protected
    private void removeM3U8CodeAd() {
        if (adRegex == null && adDouble == null) {
            return;
        }
        String[] lines = M3U8Code.split("\\r?\\n");
        boolean[] remove = new boolean[lines.length];
        Pattern adPattern = adRegex == null || adRegex.isEmpty() ? null : Pattern.compile(adRegex);
        double adSeconds = -1;
        // An unparsable adDouble leaves adSeconds at -1, so only the other-folder test can remove
        // blocks.
        try {
            adSeconds = adDouble == null ? -1 : Double.parseDouble(adDouble);
        } catch (NumberFormatException e) {
            Log.w(TAG, "adDouble: " + adDouble);
        }
        //多数片段所在的目录
        HashMap<String, Integer> folders = new HashMap<>();
        String majority = null;
        for (String line : lines) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String link = getRealUrlLink(line.trim(), m3u8BaseUrl);
                String folder = link.substring(0, link.lastIndexOf('/') + 1);
                folders.put(folder, folders.containsKey(folder) ? folders.get(folder) + 1 : 1);
                // Ties keep the folder that reached the count first.
                majority = majority == null || folders.get(folder) > folders.get(majority) ? folder : majority;
            }
        }
        //adRegex：链接匹配的片段是广告；adDouble：夹在两个不连续标记之间、不长于这么多秒或来自别处的一段是广告
        int blockStart = -1;
        int mediaLine = -1;
        double blockTime = 0;
        boolean blockMinority = true;
        boolean blockHasTs = false;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (isDoubleAd(line)) {
                // Only a block that starts at a mark and ends at the next mark is judged, so
                // segments before the first mark and after the last are never removed this way.
                // E.g. a block of 5.0 seconds with adDouble 6 is removed. Inside a removed block
                // only the mark, the #EXTINF lines and the links go; other tags stay.
                if (blockStart >= 0 && adDouble != null && blockHasTs && (blockMinority || blockTime <= adSeconds)) {
                    for (int j = blockStart; j < i; j++) {
                        remove[j] |= isDoubleAd(lines[j]) || lines[j].startsWith(TAG_MEDIA_DURATION) || !lines[j].startsWith("#");
                    }
                }
                blockStart = i;
                blockTime = 0;
                blockMinority = true;
                blockHasTs = false;
            } else if (line.startsWith(TAG_MEDIA_DURATION)) {
                mediaLine = i;
                try {
                    blockTime += Double.parseDouble(clearTime(line, TAG_MEDIA_DURATION));
                } catch (NumberFormatException e) {
                    Log.w(TAG, line);
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                blockHasTs = true;
                blockMinority &= removeMinorityUrl(line, majority) == null;
                if (adPattern != null && adPattern.matcher(getRealUrlLink(line, m3u8BaseUrl)).find()) {
                    remove[i] = true;
                    if (mediaLine >= 0) {
                        remove[mediaLine] = true;
                    }
                }
                mediaLine = -1;
            }
        }
        //去掉广告后相邻的不连续标记只留一个
        StringBuilder code = new StringBuilder();
        // Starts false, so a mark that comes before any kept segment is also dropped.
        boolean tsAfterMark = false;
        for (int i = 0; i < lines.length; i++) {
            if (remove[i] || isDoubleAd(lines[i]) && !tsAfterMark) {
                continue;
            }
            if (isDoubleAd(lines[i])) {
                tsAfterMark = false;
            } else if (!lines[i].trim().isEmpty() && !lines[i].startsWith("#")) {
                tsAfterMark = true;
            }
            code.append(lines[i]).append('\n');
        }
        M3U8Code = code.toString();
    }

    @VMP_Protected
    private static boolean isDoubleAd(String line) {
        return REGEX_X_DISCONTINUITY.matcher(line.trim()).find();
    }

    @VMP_Protected
    private static String clearTime(String line, String whatToClear) {
        //从 "#EXTINF:4.000,标题" 取出时长
        String time = line.replace(whatToClear, "").replace(":", "").trim();
        int comma = time.indexOf(',');
        return comma < 0 ? time : time.substring(0, comma).trim();
    }

    //将相对链接转换成绝对链接
    @VMP_Protected
    private String getRealUrlLink(String tsUrl, String baseUrl) {
        if (tsUrl.matches("^[a-zA-Z][\\w+.-]*://.*")) {
            return tsUrl;
        }
        HttpUrl base = HttpUrl.parse(baseUrl);
        HttpUrl link = base == null ? null : base.resolve(tsUrl);
        return link == null ? tsUrl : link.toString();
    }

    @VMP_Protected
    private void setTsQueue(long downloadPosition, ArrayList<TsInfo> tsList) {
        //从这个时间所在的片段排到最后，再接上前面的；已下载的不再排
        if (tsQueue == null) {
            tsQueue = new LinkedBlockingQueue<>();
        }
        tsQueue.clear();
        int start = 0;
        for (int i = 0; i < tsList.size(); i++) {
            if (tsList.get(i).getTime() <= downloadPosition) {
                start = i;
            }
        }
        int firstCount = 0;
        for (int i = 0; i < tsList.size(); i++) {
            TsInfo tsInfo = tsList.get((start + i) % tsList.size());
            if (!exists(tsInfo.getSaveName())) {
                //开始下载前的头几个片段下完就可以播放
                tsInfo.setFirstTask(callOnReady && firstCount < onNotifyCount);
                firstCount += tsInfo.isFirstTask() ? 1 : 0;
                tsQueue.add(tsInfo);
            }
        }
        if (callOnReady) {
            firstTaskFinishedCount = onNotifyCount - firstCount;
        }
    }

    @VMP_Protected
    private void setTsQueue(String videoUrl, ArrayList<TsInfo> tsList) {
        setTsQueue(Math.max(0, getTsTime(videoUrl)), tsList);
    }

    @Override
    @VMP_Protected
    public void run() {
        if (!prepare()) {
            if (!isStop) {
                onCacheFailure();
            }
            return;
        }
        timer = new Timer(true);
        timer.schedule(new M3U8CacherTimerTask(this), 1000, 1000);
        checkReady();
        synchronized (lock) {
            threads = new DownloadTread[threadCount];
            for (int i = 0; i < threadCount && !isStop; i++) {
                threads[i] = new DownloadTread();
                threads[i].start();
            }
        }
        try {
            for (DownloadTread thread : threads) {
                if (thread != null) {
                    thread.join();
                }
            }
        } catch (InterruptedException e) {
            return;
        }
        timer.cancel();
        if (isStop) {
            return;
        }
        boolean finish = true;
        for (TsInfo tsInfo : tsList) {
            finish &= exists(tsInfo.getSaveName());
        }
        setProgress();
        synchronized (lock) {
            downloadFinish = finish;
            lock.notifyAll();
        }
        checkReady();
        if (downloadListener != null) {
            downloadListener.onFinish(finish);
        }
        //下载完后线程不结束，等 stopCache
        synchronized (lock) {
            while (spinWhenFinish && !isStop) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    @Override
    @VMP_Protected
    public void start() {
        //线程只能启动一次
        if (getState() == State.NEW) {
            super.start();
        }
    }

    //订阅的视频管理：{"链接中的关键字"或片源名称: {"adRegex": "广告片段链接的正则", "adDouble": "两个不连续标记之间的广告最长秒数"}}
    void onVideoManagerJson(JSONObject jsonObject) {
        synchronized (lock) {
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject rule = jsonObject.optJSONObject(key);
                if (rule != null && (url.contains(key) || key.equals(source))) {
                    adRegex = rule.isNull("adRegex") ? null : rule.optString("adRegex", null);
                    adDouble = rule.isNull("adDouble") ? null : rule.optString("adDouble", null);
                }
            }
            videoManagerJsonObject = jsonObject;
            lock.notifyAll();
        }
    }

    //下载一个链接存成本地文件（先写临时文件，下完再改名）
    private void saveUrlToFile(String link, String saveName) throws IOException {
        Request.Builder builder = new Request.Builder().url(link);
        addHeader(builder);
        try (Response fileResponse = client.newCall(builder.build()).execute()) {
            if (!fileResponse.isSuccessful()) {
                throw new IOException("HTTP " + fileResponse.code() + " " + link);
            }
            File part = new File(savePath, saveName + ".download");
            try (InputStream in = fileResponse.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                FileUtil.copy(in, out);
            }
            if (!part.renameTo(new File(savePath, saveName))) {
                throw new IOException("无法保存 " + saveName);
            }
        }
    }

    //头几个片段下完时告知可以播放（只告知一次）
    private void checkReady() {
        boolean ready;
        synchronized (lock) {
            ready = callOnReady && firstTaskIsFinish();
            callOnReady &= !ready;
        }
        if (ready && downloadListener != null) {
            downloadListener.onReady(new File(savePath, M3U8_FILE_NAME).getAbsolutePath());
        }
    }

    //没下载到的片段重新排队，没有缺的返回false
    private boolean requeueMissing() {
        boolean missing = false;
        for (TsInfo tsInfo : tsList) {
            if (!exists(tsInfo.getSaveName()) && !theTsIsDownloading(tsInfo.getSaveName())) {
                tsQueue.add(tsInfo);
                missing = true;
            }
        }
        return missing;
    }

    /**
     * Worker that takes one segment at a time from the shared queue under lock, downloads it
     * outside the lock, then reports through finishCurrent. It exits when stopped, when
     * interrupted, or when the queue is empty and no integrity pass requeues anything.
     */
    private class DownloadTread extends Thread {
        /**
         * Set under lock while a segment is fetched and cleared in finishCurrent;
         * theTsIsDownloading reads it so two workers do not fetch one file.
         */
        public long currentTaskTime;
        public String currentTaskName;
        public String currentTaskUrl;
        public boolean isInterrupted = false;
        private boolean downloadTaskFinish = false;
        private boolean isMaxPriority = false;//优先级

        @Override
        @VMP_Protected
        public void run() {
            while (!isInterrupted && !isStop) {
                TsInfo tsInfo;
                synchronized (lock) {
                    while (isWait && !isInterrupted && !isStop) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            isInterrupted = true;
                        }
                    }
                    tsInfo = tsQueue.poll();
                    if (tsInfo == null) {
                        //队列空了：校验完整性，缺的片段再下，最多三次
                        if (!checkIntegrity || checkIntegrityCount >= 3 || !requeueMissing()) {
                            break;
                        }
                        checkIntegrityCount++;
                        continue;
                    }
                    // The queue can hold duplicates after requeueMissing or seekTo; this skip
                    // keeps each file fetched by one worker.
                    if (exists(tsInfo.getSaveName()) || theTsIsDownloading(tsInfo.getSaveName())) {
                        continue;
                    }
                    currentTaskName = tsInfo.getSaveName();
                    currentTaskUrl = tsInfo.getUrl();
                    currentTaskTime = tsInfo.getTime();
                }
                try {
                    saveUrlToFile(tsInfo.getUrl(), tsInfo.getSaveName());
                } catch (IOException e) {
                    Log.w(TAG, tsInfo.getUrl() + " " + e);
                }
                finishCurrent(tsInfo);
            }
            downloadTaskFinish = true;
        }

        //完成当前任务
        @VMP_Protected
        public void finishCurrent(TsInfo tsInfo) {
            synchronized (lock) {
                currentTaskName = null;
                currentTaskUrl = null;
                if (tsInfo.isFirstTask() && exists(tsInfo.getSaveName())) {
                    tsInfo.setFirstTask(false);
                    firstTaskFinishedCount++;
                }
                //本地服务可能在等这个片段
                lock.notifyAll();
            }
            checkReady();
        }

        /**
         * Kept per worker, so each worker may run up to three integrity passes of its own.
         */
        private int checkIntegrityCount = 0;
    }
}
