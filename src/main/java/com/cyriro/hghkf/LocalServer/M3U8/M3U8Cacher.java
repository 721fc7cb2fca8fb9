package com.cyriro.hghkf.LocalServer.M3U8;

import android.content.Context;

import com.cyriro.hghkf.LocalServer.DownloadListener;
import com.cyriro.hghkf.WebCodeGetter.WebCodeDns;

import ekan.pro;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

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
    private ArrayList<TsInfo> tsList;
    private LinkedBlockingQueue<TsInfo> tsQueue;
    private long downloadPosition;
    private DownloadListener downloadListener;
    private Timer timer;
    private JSONObject videoManagerJsonObject;
    private String m3u8BaseUrl;
    private int threadCount = 4;//多线程数，默认为4
    private int firstTaskFinishedCount = 0;//第一个任务结束的线程数
    private int finishThreadCount = 0;//结束线程数
    private int onNotifyCount = 1;
    private Response response;
    private boolean callOnReady = true;
    private DownloadTread[] threads;
    private Map<String, String> header;
    private boolean isWait = false;
    private boolean checkIntegrity = false;
    private boolean checkIntegrityState = false;
    private boolean spinWhenFinish = false;

    // 由受保护的静态初始化设置
    private static final Pattern REGEX_MEDIA_DURATION = null;
    private static final Pattern REGEX_X_DISCONTINUITY = null;
    private String adDouble;
    private String adRegex;
    private boolean downloadFinish = false;

    static {
        pro.VmVoid(1312, null);
    }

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
                pro.VmVoid(3260, new Object[]{this, certificates, authType});
            }

            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] certificates, String authType) {
                pro.VmVoid(3261, new Object[]{this, certificates, authType});
            }

            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return (X509Certificate[]) pro.VmObject(3262, new Object[]{this});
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

    public M3U8Cacher(Response response, File save_path, Context context) {
        this(response.request().url().toString(), save_path, context);
        this.response = response;
    }

    @VMP_Protected
    private void setProgress() {
        pro.VmVoid(1324, new Object[]{this});
    }

    @VMP_Protected
    static boolean isHostTrusted(String hostname, SSLSession session) {
        return pro.VmBoolean(1318, new Object[]{hostname, session});
    }

    //获取密钥和M3U8代码
    @VMP_Protected
    private String[] getCode(String m3u8Url) throws IOException, JSONException {
        return (String[]) pro.VmObject(1315, new Object[]{this, m3u8Url});
    }

    //获取M3U8内容
    @VMP_Protected
    public String getM3U8Code(String requestUrl) throws NullPointerException, IOException, JSONException {
        return (String) pro.VmObject(1334, new Object[]{this, requestUrl});
    }

    //下载密钥
    @VMP_Protected
    public void getAndSaveKey() throws NullPointerException, IOException {
        pro.VmVoid(1331, new Object[]{this});
    }

    //分析M3U8的ts链接
    @VMP_Protected
    private ArrayList<TsInfo> analysisM3U8() throws IOException {
        return (ArrayList) pro.VmObject(1313, new Object[]{this});
    }

    //将m3u8中的链接换成本地服务的链接(用于hls播放)
    @VMP_Protected
    public String recreateItemUrl(String m3u8Item, String host) {
        return (String) pro.VmObject(1343, new Object[]{this, m3u8Item, host});
    }

    @VMP_Protected
    public long getCurrentTime() {
        return pro.VmLong(1332, new Object[]{this});
    }

    //清除视频的缓存
    @VMP_Protected
    public void clearCache(String folderPath) {
        pro.VmVoid(1328, new Object[]{this, folderPath});
    }

    //判断文件是否已存在
    @VMP_Protected
    public boolean exists(String fileName) {
        return pro.VmBoolean(1329, new Object[]{this, fileName});
    }

    //保存m3u8文件到本地
    @VMP_Protected
    private void savaM3U8CodeToLocal(String m3u8Code) throws IOException {
        pro.VmVoid(1323, new Object[]{this, m3u8Code});
    }

    //获取下载链接
    @VMP_Protected
    public String getDownloadUrl() {
        return (String) pro.VmObject(1333, new Object[]{this});
    }

    //设置下载进度回调
    @VMP_Protected
    public void setDownLoadListener(DownloadListener downLoadListener) {
        pro.VmVoid(1348, new Object[]{this, downLoadListener});
    }

    //获取视频相对时间
    @VMP_Protected
    public long getTsTime(String url) {
        return pro.VmLong(1337, new Object[]{this, url});
    }

    //获取ts链接
    @VMP_Protected
    public String getTsUrl(String videoUrl) {
        return (String) pro.VmObject(1338, new Object[]{this, videoUrl});
    }

    //获取原m3u8连接(当前链接有可能是变体链接)
    @VMP_Protected
    public String getRealM3U8Url(String requestUrl) throws NullPointerException, IOException, JSONException {
        return (String) pro.VmObject(1335, new Object[]{this, requestUrl});
    }

    //设置线程携带头信息
    @VMP_Protected
    public void setHeader(Map<String, String> header) {
        pro.VmVoid(1349, new Object[]{this, header});
    }

    //获取这个m3u8的ts列表
    @VMP_Protected
    public ArrayList<TsInfo> getTsList() {
        return (ArrayList) pro.VmObject(1336, new Object[]{this});
    }

    //从start位置开始缓存
    @VMP_Protected
    public void setStartPosition(int start) {
        pro.VmVoid(1352, new Object[]{this, start});
    }

    //告诉线程需要校验缓存完整性
    @VMP_Protected
    public void needCheckIntegrity(boolean need) {
        pro.VmVoid(1341, new Object[]{this, need});
    }

    //设置每个线程的通知数
    @VMP_Protected
    public void setOnNotifyCount(int onNotifyCount) {
        pro.VmVoid(1350, new Object[]{this, onNotifyCount});
    }

    //暂停下载
    @VMP_Protected
    public void pauseDownload() {
        pro.VmVoid(1342, new Object[]{this});
    }

    //继续下载
    @VMP_Protected
    public void resumeDownload() {
        pro.VmVoid(1344, new Object[]{this});
    }

    //下载是否暂停
    @VMP_Protected
    public boolean isPause() {
        return pro.VmBoolean(1340, new Object[]{this});
    }

    //停止缓存
    @VMP_Protected
    public void stopCache() {
        pro.VmVoid(1355, new Object[]{this});
    }

    //设置缓存线程数
    @VMP_Protected
    public void setThreadCount(int threadCount) {
        pro.VmVoid(1353, new Object[]{this, threadCount});
    }

    @VMP_Protected
    public void seekTo(String url, boolean isActive) {
        pro.VmVoid(1347, new Object[]{this, url, isActive});
    }

    @VMP_Protected
    public void seekTo(long tsTime, boolean isActive) {
        pro.VmVoid(1346, new Object[]{this, tsTime, isActive});
    }

    @VMP_Protected
    public boolean firstTaskIsFinish() {
        return pro.VmBoolean(1330, new Object[]{this});
    }

    @VMP_Protected
    public boolean theTsIsDownloading(String tsName) {
        return pro.VmBoolean(1356, new Object[]{this, tsName});
    }

    @VMP_Protected
    private void onCacheFailure() {
        pro.VmVoid(1319, new Object[]{this});
    }

    @VMP_Protected
    public boolean isDownloadFinish() {
        return pro.VmBoolean(1339, new Object[]{this});
    }

    @VMP_Protected
    private String removeMinorityUrl(String line, String url) {
        return (String) pro.VmObject(1322, new Object[]{this, line, url});
    }

    @VMP_Protected
    public void setSpinWhenFinish(boolean spinWhenFinish) {
        pro.VmVoid(1351, new Object[]{this, spinWhenFinish});
    }

    //给okhttp3请求添加头部的方法
    @VMP_Protected
    public void addHeader(Request.Builder builder) {
        pro.VmVoid(1327, new Object[]{this, builder});
    }

    @VMP_Protected
    private boolean prepare() {
        return pro.VmBoolean(1320, new Object[]{this});
    }

    //删除m3u8代码中的广告部分
    @VMP_Protected
    private void removeM3U8CodeAd() {
        pro.VmVoid(1321, new Object[]{this});
    }

    @VMP_Protected
    private static boolean isDoubleAd(String line) {
        return pro.VmBoolean(1317, new Object[]{line});
    }

    @VMP_Protected
    private static String clearTime(String line, String whatToClear) {
        return (String) pro.VmObject(1314, new Object[]{line, whatToClear});
    }

    //将相对链接转换成绝对链接
    @VMP_Protected
    private String getRealUrlLink(String tsUrl, String baseUrl) {
        return (String) pro.VmObject(1316, new Object[]{this, tsUrl, baseUrl});
    }

    @VMP_Protected
    private void setTsQueue(long downloadPosition, ArrayList<TsInfo> tsList) {
        pro.VmVoid(1325, new Object[]{this, downloadPosition, tsList});
    }

    @VMP_Protected
    private void setTsQueue(String videoUrl, ArrayList<TsInfo> tsList) {
        pro.VmVoid(1326, new Object[]{this, videoUrl, tsList});
    }

    @Override
    @VMP_Protected
    public void run() {
        pro.VmVoid(1345, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void start() {
        pro.VmVoid(1354, new Object[]{this});
    }

    private class DownloadTread extends Thread {
        public long currentTaskTime;
        public String currentTaskName;
        public String currentTaskUrl;
        public boolean isInterrupted = false;
        private boolean downloadTaskFinish = false;
        private boolean isMaxPriority = false;//优先级

        @Override
        @VMP_Protected
        public void run() {
            pro.VmVoid(557, new Object[]{this});
        }

        //完成当前任务
        @VMP_Protected
        public void finishCurrent(TsInfo tsInfo) {
            pro.VmVoid(556, new Object[]{this, tsInfo});
        }

        private int checkIntegrityCount = 0;
    }
}
