/*
 * Finds the real video address for queued tasks, one task at a time. sniff() queues a task and
 * starts a TaskThread, which waits until the analysis-API config has arrived and the previous task
 * has ended. It then sets the current task, starts a timeout timer and passes the task to the UI
 * thread. handleTask either rewrites the link through a matching analysis API and loads it in the
 * WebView, whose client pushes video-like requests onto detectedTaskQueue, or, for JSON-type APIs,
 * fetches the source and reads the address from the JSON. SnifferTool is given that queue, and its
 * results return as SnifferOut events; endTask reports the result, blanks the page and lets the
 * thread continue. The analyser's own monitor guards canSniffNextTask, analysisApiJsonObject and
 * isStop across threads.
 */
package com.cyriro.hghkf.VideoAnalyser;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.WebCodeGetter.WebCodeDns;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import ekan.pro;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class VideoAnalyser {

    private static final String TAG = "VideoSniffer";
    //任务没有给出等待时间时的超时时间（毫秒）
    private static final int DEFAULT_WAIT_TIME = 15000;
    //任务没有给出目标扩展名时检测的扩展名
    private static final String DEFAULT_EXTENSIONS = "m3u8|mp4|flv|avi";

    private final Activity activity;
    private final Context context;
    /**
     * The single WebView used by every task; endTask and stopSniff reset it to about:blank.
     */
    private final AgentWeb agentWeb;
    //检测到的视频地址任务队列
    private final LinkedBlockingQueue<SnifferTask> detectedTaskQueue;
    //等待解析的任务队列
    private final LinkedBlockingQueue<VideoAnalysisTask> sniffTaskQueue;
    /**
     * Uses HTTP/1.1 only, direct connections, a 10-second connect timeout and WebCodeDns for name
     * lookups.
     */
    private final OkHttpClient okHttpClient;
    private final SubscribeGetter subscribeGetter;
    //网页代码获取工具，获得当前的任务链接的网页源码。
    private final WebCodeGetter webCodeGetter;
    //视频嗅探工具，嗅探出视频真实地址
    private final SnifferTool snifferTool;
    /**
     * Receives the outcome of the static JSON rule. A non-empty address goes onto
     * detectedTaskQueue with the given headers, the same path that intercepted WebView requests
     * take.
     */
    private final OnRealUrlEventListener onRealUrlEventListener = new OnRealUrlEventListener() {
        @Override
        @VMP_Protected
        public void onSuccess(String realUrl, Object realUrlResultObject) {
            //静态规则得到的视频地址交给嗅探工具检测类型
            if (realUrl == null || realUrl.isEmpty()) {
                // The exception is non-null, so this goes through the logging branch and is
                // reported by RealUrlFailureRunnable.
                onFailure(new Exception("解析接口没有返回视频地址"));
                return;
            }
            //noinspection unchecked
            detectedTaskQueue.offer(new SnifferTask(realUrl, (Map<String, String>) realUrlResultObject));
        }

        @Override
        @VMP_Protected
        public void onFailure(Exception error) {
            //RealUrlFailureRunnable 在界面线程上以 null 交回失败
            if (error == null) {
                handleFailure();
                return;
            }
            Log.w(TAG, "静态规则解析失败", error);
            activity.runOnUiThread(new RealUrlFailureRunnable(this));
        }

        // Sends the error text to the listener, then ends the task with no result, which calls
        // onOneTaskLoadFinish and releases TaskThread.
        @VMP_Protected
        private void handleFailure() {
            if (videoAnalysisListener != null) {
                videoAnalysisListener.onReceivedError("解析接口没有返回视频地址");
            }
            endTask(null);
        }
    };
    //当前任务的url是否加载成功
    private boolean currentTaskUrlLoadSuccess;
    /**
     * May be null; every call site checks it before use.
     */
    private VideoAnalysisListener videoAnalysisListener;
    //任务线程
    private TaskThread taskThread;
    //是否可以嗅探下一个任务
    private boolean canSniffNextTask;
    //当前正在进行嗅探的任务
    private VideoAnalysisTask currentSniffTask;
    private String body;
    private String bodyJson;
    //是否隐藏网页UI
    private boolean hideWebUI;
    /**
     * Set when onPageFinished accepts a page for the current task, and cleared by handleTask.
     * While it is false, an intercepted video request forces checkPageFinished so the scripts
     * still run.
     */
    private boolean callPageFinish;
    private boolean waitForSetRequestUrlIsPost;
    /**
     * The task's own wait time if it is positive, otherwise DEFAULT_WAIT_TIME; this is the timeout
     * delay in milliseconds.
     */
    private int waitTime;
    /**
     * Extra request headers from the analysis API. It becomes an empty map per task in
     * handleTaskLater, is then replaced in handleTask, and is merged into loadTask, loadRequest
     * and intercepted requests.
     */
    private Map<String, String> headerMap;
    /**
     * Set by stopSniff and cleared by openSniffThread; callbacks check it so that late work after
     * a stop is dropped.
     */
    private boolean isStop;
    /**
     * Per-task timeout timer, created in handleTaskLater and cancelled by endTask or stopSniff.
     */
    private Timer timer;
    /**
     * Daemon timer shared by the page client for delayed scripts and reopened links. It is created
     * lazily and cancelled only in stopSniff.
     */
    private Timer snifferTimer;
    private JSONObject analysisSkipJsonObject;
    /**
     * Null until the "analysisApi" config answers, and TaskThread waits while it is null; a failed
     * request stores an empty object so tasks can still run.
     */
    private JSONObject analysisApiJsonObject;

    /**
     * Registers on EventBus, builds the WebView, queues and HTTP client, and starts SnifferTool at
     * once. No task can begin until the subscription callback fills analysisApiJsonObject.
     */
    public VideoAnalyser(Activity activity, Context context, ViewGroup videoWebView){
        this.activity = activity;
        this.context = context;
        //注册到事件总线
        EventBus.getDefault().register(this);
        //创建用于解析视频真实链接的webView
        agentWeb = AgentWeb.with(activity).setAgentWebParent(videoWebView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new AgentWebWebViewClient())
                .setWebChromeClient(new AgentWebWebChromeClient())
                .setMainFrameErrorView(R.layout.agentweb_error_page,-1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .get();

        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        // Lets page scripts start media without a tap, so the media requests reach
        // shouldInterceptRequest.
        settings.setMediaPlaybackRequiresUserGesture(false);
        WebView webView = agentWeb.getWebCreator().getWebView();
        agentWeb.getAgentWebSettings().toSetting(webView);
        webView.setDownloadListener(null);
        //初始化任务队列
        sniffTaskQueue = new LinkedBlockingQueue<>();
        //初始化视频地址任务队列
        detectedTaskQueue = new LinkedBlockingQueue<>();

        X509TrustManager manager = new X509TrustManager() {
            @Override
            @VMP_Protected
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                //嗅探时信任所有证书
            }

            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                //嗅探时信任所有证书
            }

            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };

        SSLContext sslContext;
        //初始化SSL上下文
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{manager}, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Turns the checked SSL setup exceptions into an unchecked one, so the constructor
            // fails outright.
            throw new RuntimeException(e);
        }
        //创建网络请求客户端
        okHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))//设置协议
                .retryOnConnectionFailure(true)//允许重新链接
                .proxy(java.net.Proxy.NO_PROXY)//设置不代理
                .connectTimeout(10, TimeUnit.SECONDS)//设置链接时长
                .sslSocketFactory(sslContext.getSocketFactory(),manager)//添加安全套接字工厂
                .hostnameVerifier(new SniffHostnameVerifier())
                .dns(WebCodeDns.Instance(context))//设置DNS
                .build();
        //创建解析工具，并开始嗅探视频真实地址
        snifferTool = new SnifferTool(this,detectedTaskQueue);
        // Started here and restarted by openSniffThread, because stopSniff stops it.
        snifferTool.startSniffer();
        //创建网页源码获取工具
        webCodeGetter = new WebCodeGetter(this,context);
        //获取订阅模块，并请求解析接口配置
        subscribeGetter = SubscribeGetter.Instance(activity.getApplication());
        // The answer may arrive on any thread, so the store and notifyAll take the same monitor
        // that TaskThread waits on.
        subscribeGetter.getJson("analysisApi", new OnGetJsonObjectListener() {
                    @Override
                    @VMP_Protected
                    public void onSuccess(JSONObject jo) {
                        //保存解析接口，等待配置的任务线程可以继续
                        synchronized (VideoAnalyser.this) {
                            analysisApiJsonObject = jo == null ? new JSONObject() : jo;
                            VideoAnalyser.this.notifyAll();
                        }
                    }

                    @Override
                    @VMP_Protected
                    public void onFailure(String msg) {
                        //没有解析接口时，所有任务都直接嗅探网页
                        Log.w(TAG, "没有获取到解析接口：" + msg);
                        // Reuses onSuccess with an empty object: waiting tasks are released, and
                        // every API lookup then finds nothing.
                        onSuccess(new JSONObject());
                    }
                });
    }

    /**
     * Returns true for every host name and session.
     */
    @VMP_Protected
    static boolean verifyHostname(String hostname, SSLSession session) {
        return true;
    }

    //视频真实地址解析工具的页面客户端
    @SuppressWarnings("deprecation")
    class AgentWebWebViewClient extends WebViewClient {

        private AgentWebWebViewClient() {}

        /**
         * Gives the separate timer and runnable classes a way to reach the outer analyser.
         */
        VideoAnalyser getAnalyser() {
            return VideoAnalyser.this;
        }

        //是否是要检测的链接：不符合排除规则，并且符合目标规则或目标扩展名
        private boolean isSniffTarget(VideoAnalysisTask task, String url) {
            // Exclusion is checked first, so a link matching the exclude pattern is rejected even
            // if it has a target extension. Both patterns use find(), so they can match anywhere
            // in the link.
            String exclude = task.getSniffExcludeRegex();
            if (exclude != null && !exclude.isEmpty() && Pattern.compile(exclude).matcher(url).find()) {
                return false;
            }
            String regex = task.getSniffTargetRegex();
            if (regex != null && !regex.isEmpty() && Pattern.compile(regex).matcher(url).find()) {
                return true;
            }
            String extensions = task.getSniffTargetExtensions();
            String path = String.valueOf(Uri.parse(url).getPath()).toLowerCase();
            // The list may be separated by |, commas, semicolons or whitespace, so "mp4, flv"
            // gives "mp4" and "flv". An empty piece from a leading separator is skipped.
            for (String extension : (extensions == null || extensions.isEmpty() ? DEFAULT_EXTENSIONS : extensions).split("[|,;\\s]+")) {
                if (!extension.isEmpty() && path.endsWith("." + extension.toLowerCase())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called through PageFinishedRunnable when a video request appears before the page
         * finishes. It runs onPageFinished with the current link so the scripts still run, and
         * callPageFinish stops a second run.
         */
        @VMP_Protected
        void checkPageFinished() {
            //页面已经在请求视频却还没有加载完成时，按加载完成处理
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (!callPageFinish && currentSniffTask != null) {
                onPageFinished(webView, webView.getUrl());
            }
        }

        /**
         * Only main-frame errors during a task count. They clear currentTaskUrlLoadSuccess so
         * onPageFinished skips the scripts, and the description goes to the listener; the task is
         * not ended here.
         */
        @Override
        @VMP_Protected
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame() && currentSniffTask != null) {
                currentTaskUrlLoadSuccess = false;
                if (videoAnalysisListener != null) {
                    videoAnalysisListener.onReceivedError(String.valueOf(error.getDescription()));
                }
            }
        }

        @Override
        @VMP_Protected
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.proceed();
        }

        /**
         * Ignores pages when no task is running, after a stop, and for non-http links such as the
         * about:blank that endTask loads, so blanking the view never triggers scripts.
         */
        @Override
        @VMP_Protected
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (currentSniffTask == null || isStop || url == null || !url.startsWith("http")) {
                return;
            }
            callPageFinish = true;
            //页面加载完成后稍等片刻再执行嗅探脚本和隐藏网页界面的脚本
            if (currentTaskUrlLoadSuccess) {
                if (snifferTimer == null) {
                    snifferTimer = new Timer(true);
                }
                // Waits 500 ms on the shared daemon timer; PageFinishedTimerTask then posts the
                // script work back to the view's thread.
                snifferTimer.schedule(new PageFinishedTimerTask(this, view, url), 500);
            }
        }

        /**
         * Returning true cancels the load, so null or non-http schemes are blocked and http(s)
         * links keep loading in this same WebView.
         */
        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //只在网页里打开网页，其他应用的链接不打开
            return url == null || !url.startsWith("http");
        }

        //拦截网络链接
        @Override
        @VMP_Protected
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Reads the task once into a local because this runs on a WebView background thread
            // while endTask may clear the field.
            VideoAnalysisTask task = currentSniffTask;
            String url = request.getUrl().toString();
            if (task != null && !isStop && isSniffTarget(task, url)) {
                // The API headers go in first and the request's own headers overwrite them on a
                // clash. The merged map travels with the address to SnifferTool.
                Map<String, String> header = new HashMap<>(headerMap);
                header.putAll(request.getRequestHeaders());
                detectedTaskQueue.offer(new SnifferTask(url, header));
                // If the page has not yet reported finishing, the UI thread is asked to treat it
                // as finished so the scripts run.
                if (!callPageFinish) {
                    activity.runOnUiThread(new PageFinishedRunnable(this));
                }
            }
            // The request is never blocked; the page keeps loading while the address is checked
            // separately.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Reopens a link with the request's headers plus headerMap, and here the API values win on
         * a clash, the reverse of shouldInterceptRequest. It is skipped if the task ended during
         * the delay.
         */
        @VMP_Protected
        void loadRequest(String webUrl,WebResourceRequest request){
            if (currentSniffTask == null || isStop) {
                return;
            }
            Map<String, String> headers = new HashMap<>(request.getRequestHeaders());
            headers.putAll(headerMap);
            agentWeb.getWebCreator().getWebView().loadUrl(webUrl, headers);
        }

        /**
         * When the API supplied headers, a main-frame http navigation is cancelled and reopened
         * through snifferTimer with those headers. Every other case falls through to the String
         * overload.
         */
        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            //页面跳转时带上解析接口的请求头再打开
            if (url.startsWith("http") && request.isForMainFrame() && currentSniffTask != null && !headerMap.isEmpty()) {
                if (snifferTimer == null) {
                    snifferTimer = new Timer(true);
                }
                // A delay of 0 still defers the reload until after this callback has returned
                // true.
                snifferTimer.schedule(new LoadUrlTimerTask(this, url, request), 0);
                return true;
            }
            return shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * The only consumer of sniffTaskQueue; openSniffThread keeps at most one live instance.
     */
    class TaskThread extends Thread{
        VideoAnalyser getAnalyser() {
            return VideoAnalyser.this;
        }

        @Override
        @VMP_Protected
        public void run() {
            try {
                while (!isStop) {
                    // take() blocks outside the monitor, so sniff, endTask and stopSniff can still
                    // lock the analyser. The task has already left the queue and is no longer
                    // counted by getWaitingTaskCount.
                    VideoAnalysisTask task = sniffTaskQueue.take();
                    synchronized (VideoAnalyser.this) {
                        //等到解析接口配置到达、上一个任务结束
                        while (!isStop && (analysisApiJsonObject == null || !canSniffNextTask)) {
                            VideoAnalyser.this.wait();
                        }
                        if (isStop) {
                            return;
                        }
                        // Only endTask sets this back, so the next iteration waits until the
                        // current task finishes.
                        canSniffNextTask = false;
                        handleTaskLater(task);
                    }
                }
            } catch (InterruptedException e) {
                // stopSniff interrupts the thread, which lands here whether it was blocked in
                // take() or in wait().
                Log.d(TAG, "任务线程结束");
            }
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    @VMP_Protected
    public static JSONObject getApiObject(Context context, JSONObject openOrgApiJo, String key){
        if (openOrgApiJo == null || key == null) {
            return null;
        }
        JSONObject api = openOrgApiJo.optJSONObject(key);
        if (api != null) {
            return api;
        }
        //没有这个名称的接口时，按接口能解析的网站（org 正则）匹配链接
        for (Iterator<String> it = openOrgApiJo.keys(); it.hasNext(); ) {
            JSONObject item = openOrgApiJo.optJSONObject(it.next());
            // Non-object entries give "" and are skipped; an invalid pattern is logged and
            // skipped.
            String org = item == null ? "" : item.optString("org");
            try {
                if (!org.isEmpty() && Pattern.compile(org).matcher(key).find()) {
                    return item;
                }
            } catch (PatternSyntaxException e) {
                Log.w(TAG, "解析接口的网站规则有误：" + org);
            }
        }
        return null;
    }

    @VMP_Protected
    public void setOnSniffListener(VideoAnalysisListener listener) {
        this.videoAnalysisListener = listener;
    }

    /**
     * Each pair becomes a CSS rule: {"video","color:red"} gives "video{color:red}". The rules go
     * inside a single-quoted JS string that appends a style element, so single quotes are escaped.
     */
    @VMP_Protected
    private String createJavaScript(String[][] mappings) {
        //每一项是 {选择器, 样式}，合成一个样式表加到网页里
        StringBuilder css = new StringBuilder();
        for (String[] mapping : mappings) {
            css.append(mapping[0]).append('{').append(mapping[1]).append('}');
        }
        return "(function(){var style=document.createElement('style');style.innerHTML='"
                + css.toString().replace("'", "\\'") + "';document.head.appendChild(style);})();";
    }

    /**
     * Always called inside TaskThread's synchronized block, which keeps the field writes
     * consistent with endTask and stopSniff.
     */
    @VMP_Protected
    private void handleTaskLater(VideoAnalysisTask task){
        //任务交给界面线程处理，同时开始这个任务的超时计时
        currentSniffTask = task;
        headerMap = new HashMap<>();
        // A task wait time of 0 or below gives 15000 ms.
        waitTime = task.getWaitTime() > 0 ? task.getWaitTime() : DEFAULT_WAIT_TIME;
        timer = new Timer(true);
        timer.schedule(new TaskTimeoutTimerTask(taskThread), waitTime);
        // handleTask checks again that the task is still current, because it may have ended or
        // been stopped before the UI thread runs this.
        activity.runOnUiThread(new VideoAnalysisRunnable(this, task));
    }

    /**
     * Stops any page still loading, then opens the task link with headerMap.
     */
    @VMP_Protected
    private void loadTask(VideoAnalysisTask task){
        WebView webView = agentWeb.getWebCreator().getWebView();
        webView.stopLoading();
        webView.loadUrl(task.getTaskUrl(), headerMap);
    }

    /**
     * Can be called from any thread: the queue is thread-safe, and openSniffThread starts a new
     * thread only if none is alive.
     */
    @VMP_Protected
    public void sniff(VideoAnalysisTask task){
        sniffTaskQueue.offer(task);
        openSniffThread();
    }

    /**
     * After a stop, this re-registers on EventBus and restarts SnifferTool before creating the new
     * thread.
     */
    @VMP_Protected
    private void openSniffThread() {
        synchronized (this) {
            if (taskThread != null && taskThread.isAlive()) {
                return;
            }
            //停止后重新开始嗅探
            if (isStop) {
                isStop = false;
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                snifferTool.startSniffer();
            }
            // A fresh thread starts unblocked, because no task from before a stop is still waiting
            // to end.
            canSniffNextTask = true;
            taskThread = new TaskThread();
            taskThread.start();
        }
    }

    //获得当前正在解析的视频任务
    @VMP_Protected
    public VideoAnalysisTask getCurrentSniffTask() {
        return currentSniffTask;
    }
    //获取隐藏网页UI的脚本
    @VMP_Protected
    public String getHideWebUIJavaScript(String webUrl) {
        // Returns null unless the current task uses an analysis API and the link is http(s). The
        // CSS hides every body element and pins video elements over the whole page.
        if (!hideWebUI || webUrl == null || !webUrl.startsWith("http")) {
            return null;
        }
        //只留下视频并铺满页面
        return createJavaScript(new String[][]{
                {"body *", "visibility:hidden !important"},
                {"video", "visibility:visible !important;position:fixed !important;left:0;top:0;width:100% !important;height:100% !important;z-index:2147483647;background:#000"}});
    }
    //获取解析接口对象
    @VMP_Protected
    public JSONObject getApiObject(String withoutPt) {
        return getApiObject(context, analysisApiJsonObject, withoutPt);
    }
    /**
     * optString gives "" when the matched API has no "url" key, and null means no API matched.
     */
    @VMP_Protected
    public String getCurrentAnalysisOrgApiUrl(){
        JSONObject api = getCurrentApiObject();
        return api == null ? null : api.optString("url");
    }
    /**
     * Delivered on the main thread, and isFrom drops messages meant for other analysers.
     * staticRuleEvent also checks that the message belongs to the current task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
        if (message.isFrom(this)) {
            staticRuleEvent(message);
        }
    }
    /**
     * The extra is the task passed to getWebCode, so a late failure for an ended task is dropped.
     * A null error goes straight to handleFailure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage message) {
        if (message.isFrom(this) && message.getExtra() == currentSniffTask && !isStop) {
            onRealUrlEventListener.onFailure(message.getError());
        }
    }

    //接收嗅探结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onSniffOut(SnifferOut out) {
        // Runs on the main thread and ignores results meant for other analysers.
        if (out.getMaster() != this) {
            return;
        }
        VideoAnalysisTask task = currentSniffTask;
        if (task == null || isStop) {
            //任务已经结束，丢弃迟到的结果
            if (out.getResponse() != null) {
                // A late result has no receiver, so its response is closed here.
                out.getResponse().close();
            }
            return;
        }
        VideoAnalysisOut analysisOut = new VideoAnalysisOut(task.getName(), task.getSource(), task.getItem(), task.getTaskOrgUrl(),
                out.getMime(), out.getVideoType(), out.getUrl(), out.getHeader(), task.getExtra());
        // From here on, the response travels to the listener inside analysisOut.
        analysisOut.setResponse(out.getResponse());
        endTask(analysisOut);
    }
    /**
     * Posted by VideoAnalysisRunnable and returns if the task is no longer current.
     */
    @VMP_Protected
    void handleTask(VideoAnalysisTask task) {
        if (isStop || task != currentSniffTask) {
            return;
        }
        currentTaskUrlLoadSuccess = true;
        callPageFinish = false;
        //需要解析接口的链接，换成解析接口的链接，并带上接口的请求头
        JSONObject api = getCurrentApiObject();
        Map<String, String> header = new HashMap<>();
        // The page is hidden only for tasks that go through an analysis API.
        hideWebUI = api != null;
        if (api != null) {
            JSONObject apiHeader = api.optJSONObject("header");
            if (apiHeader != null) {
                for (Iterator<String> it = apiHeader.keys(); it.hasNext(); ) {
                    String key = it.next();
                    header.put(key, apiHeader.optString(key));
                }
            }
            task.setTaskUrl(api.optString("url") + Uri.encode(task.getTaskOrgUrl()));
        }
        headerMap = header;
        // A JSON-type API is not loaded in the WebView; its source is fetched instead, and the
        // result arrives as a WebCode event.
        if (urlNeedUseStaticRule(task.getTaskUrl())) {
            task.setJsonAnalysisTask(true);
            webCodeGetter.getWebCode(task.getTaskUrl(), headerMap, 0, task);
        } else {
            loadTask(task);
        }
    }
    //当前任务使用的解析接口：任务指定的接口名称（搜索配置的 playerBoot），没有指定时按去掉协议的链接匹配
    private JSONObject getCurrentApiObject() {
        VideoAnalysisTask task = currentSniffTask;
        if (task == null) {
            return null;
        }
        String name = task.getSniffPlayUrl();
        return getApiObject(name != null && !name.isEmpty() ? name : task.getTaskOrgUrl().replaceFirst("^\\w+://", ""));
    }

    //结束当前任务：有结果交给监听器，没有结果告知任务结束，然后可以嗅探下一个任务
    void endTask(VideoAnalysisOut out) {
        // Returns if no task is running, so a second end for the same task does nothing. Stale
        // detected addresses are cleared so they cannot attach to the next task, and the listener
        // is called outside the lock.
        synchronized (this) {
            if (currentSniffTask == null) {
                return;
            }
            currentSniffTask = null;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            detectedTaskQueue.clear();
        }
        // Blanking the page is ignored by onPageFinished, since about:blank is not an http link.
        agentWeb.getWebCreator().getWebView().loadUrl("about:blank");
        if (videoAnalysisListener != null) {
            if (out != null) {
                videoAnalysisListener.sniffOut(out);
            } else {
                videoAnalysisListener.onOneTaskLoadFinish();
            }
        }
        // TaskThread is woken only after the listener has run, so the next task never starts in
        // the middle of a callback.
        synchronized (this) {
            canSniffNextTask = true;
            notifyAll();
        }
    }

    /**
     * Discards queued and detected tasks without telling the listener, and wakes or interrupts
     * TaskThread. It also unregisters from EventBus, so events are dropped until openSniffThread
     * runs.
     */
    @VMP_Protected
    public void stopSniff() {
        synchronized (this) {
            isStop = true;
            currentSniffTask = null;
            sniffTaskQueue.clear();
            detectedTaskQueue.clear();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (snifferTimer != null) {
                snifferTimer.cancel();
                snifferTimer = null;
            }
            if (taskThread != null) {
                taskThread.interrupt();
                taskThread = null;
            }
            notifyAll();
        }
        snifferTool.stopSniffer();
        EventBus.getDefault().unregister(this);
        agentWeb.getWebCreator().getWebView().loadUrl("about:blank");

    }
    //判断是否需要使用静态规则
    @VMP_Protected
    public boolean urlNeedUseStaticRule(String webUrl) {
        // True only for "type":"json" APIs and for links that start with the API's url, which is
        // what handleTask has just built. With url "U?v=", the link "U?v=x" qualifies.
        JSONObject api = getCurrentApiObject();
        return api != null && "json".equals(api.optString("type")) && webUrl != null && webUrl.startsWith(api.optString("url"));
    }

    @VMP_Protected
    public int getWaitingTaskCount(){
        return sniffTaskQueue.size();
    }

    /**
     * Returns the live queue, so any change to it changes which tasks will run.
     */
    @VMP_Protected
    public LinkedBlockingQueue<VideoAnalysisTask> getWaitingTasks(){
        return sniffTaskQueue;
    }

    @VMP_Protected
    public boolean isStop() {
        return isStop;
    }

    /**
     * With API key "data" and source {"data":"V"}, the address is "V". A missing key gives "",
     * which becomes a failure, and source that is not JSON goes to onFailure.
     */
    @SuppressWarnings("unused")
    @VMP_Protected
    public void staticRuleEvent(WebCodeSuccessMessage message) {
        if (message.getExtra() != currentSniffTask || isStop) {
            return;
        }
        //JSON 接口：按接口的键取出视频地址
        JSONObject api = getCurrentApiObject();
        try {
            // With no API object, or no "key" entry in it, the key defaults to "url".
            String key = api == null ? "url" : api.optString("key", "url");
            onRealUrlEventListener.onSuccess(new JSONObject(message.getCode()).optString(key), headerMap);
        } catch (JSONException e) {
            onRealUrlEventListener.onFailure(e);
        }
    }

    /**
     * Confirms every alert at once and returns true, so page scripts are never held waiting on a
     * dialog.
     */
    private static class AgentWebWebChromeClient extends WebChromeClient {

        @Override
        @VMP_Protected
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //嗅探用的网页不弹出对话框
            result.confirm();
            return true;
        }
    }
}
