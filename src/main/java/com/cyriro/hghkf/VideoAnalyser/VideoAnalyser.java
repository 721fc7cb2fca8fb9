package com.cyriro.hghkf.VideoAnalyser;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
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
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class VideoAnalyser {

    private static final String TAG = "VideoSniffer";

    private final Activity activity;
    private final Context context;
    private final AgentWeb agentWeb;
    //检测到的视频地址任务队列
    private final LinkedBlockingQueue<SnifferTask> detectedTaskQueue;
    //等待解析的任务队列
    private final LinkedBlockingQueue<VideoAnalysisTask> sniffTaskQueue;
    private final OkHttpClient okHttpClient;
    private final SubscribeGetter subscribeGetter;
    //网页代码获取工具，获得当前的任务链接的网页源码。
    private final WebCodeGetter webCodeGetter;
    //视频嗅探工具，嗅探出视频真实地址
    private final SnifferTool snifferTool;
    private final OnRealUrlEventListener onRealUrlEventListener = new OnRealUrlEventListener() {
        @Override
        @VMP_Protected
        public void onSuccess(String videoName, Object realUrlResultObject) {
            pro.VmVoid(3139, new Object[]{this, videoName, realUrlResultObject});
        }

        @Override
        @VMP_Protected
        public void onFailure(Exception error) {
            pro.VmVoid(3138, new Object[]{this, error});
        }

        @VMP_Protected
        private void handleFailure() {
            pro.VmVoid(3137, new Object[]{this});
        }
    };
    //当前任务的url是否加载成功
    private boolean currentTaskUrlLoadSuccess;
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
    private boolean callPageFinish;
    private boolean waitForSetRequestUrlIsPost;
    private int waitTime;
    private Map<String, String> headerMap;
    private boolean isStop;
    private Timer timer;
    private Timer snifferTimer;
    private JSONObject analysisSkipJsonObject;
    private JSONObject analysisApiJsonObject;

    static {
        pro.VmVoid(680, null);
    }

    public VideoAnalyser(Activity activity, Context context, ViewGroup videoWebView){
        this.activity = activity;
        this.context = context;
        //注册到事件总线
        EventBus.getDefault().register(this);
        //创建用于解析视频真实链接的webView
        agentWeb = AgentWeb.with(activity).setAgentWebParent(videoWebView,new LinearLayout.LayoutParams(-1,-1))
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
                pro.VmVoid(3140, new Object[]{this, chain, authType});
            }

            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                pro.VmVoid(3141, new Object[]{this, chain, authType});
            }

            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return (X509Certificate[]) pro.VmObject(3142, new Object[]{this});
            }
        };

        SSLContext sslContext;
        //初始化SSL上下文
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{manager}, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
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
        snifferTool.startSniffer();
        //创建网页源码获取工具
        webCodeGetter = new WebCodeGetter(this,context);
        //获取订阅模块，并请求解析接口配置
        subscribeGetter = SubscribeGetter.Instance(activity.getApplication());
        subscribeGetter.getJson("analysisApi", new OnGetJsonObjectListener() {
                    @Override
                    @VMP_Protected
                    public void onSuccess(JSONObject jo) {
                        pro.VmVoid(2953, new Object[]{this, jo});
                    }

                    @Override
                    @VMP_Protected
                    public void onFailure(String msg) {
                        pro.VmVoid(2951, new Object[]{this, msg});
                    }
                });
    }

    @VMP_Protected
    static boolean verifyHostname(String hostname, SSLSession session) {
        return pro.VmBoolean(685, new Object[]{hostname, session});
    }

    //视频真实地址解析工具的页面客户端
    @SuppressWarnings("deprecation")
    class AgentWebWebViewClient extends WebViewClient {

        private AgentWebWebViewClient() {}

        @VMP_Protected
        private void checkPageFinished() {
            pro.VmVoid(293, new Object[]{this});
        }

        @Override
        @VMP_Protected
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            pro.VmVoid(296, new Object[]{this, view, request, error});
        }

        @Override
        @VMP_Protected
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            pro.VmVoid(297, new Object[]{this, view, handler, error});
        }

        @Override
        @VMP_Protected
        public void onPageFinished(WebView view, String url) {
            pro.VmVoid(295, new Object[]{this, view, url});
        }

        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return pro.VmBoolean(300, new Object[]{this, view, url});
        }

        //拦截网络链接
        @Override
        @VMP_Protected
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return (WebResourceResponse) pro.VmObject(298, new Object[]{this, view, request});
        }

        @VMP_Protected
        private void loadRequest(String webUrl,WebResourceRequest request){
            pro.VmVoid(294, new Object[]{this, webUrl, request});
        }

        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return pro.VmBoolean(299, new Object[]{this, view, request});
        }
    }

    class TaskThread extends Thread{
        @Override
        @VMP_Protected
        public void run() {
            pro.VmVoid(494, new Object[]{this});
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    @VMP_Protected
    public static JSONObject getApiObject(Context context, JSONObject openOrgApiJo, String key){
        return (JSONObject) pro.VmObject(682, new Object[]{context,openOrgApiJo,key});
    }

    @VMP_Protected
    public void setOnSniffListener(VideoAnalysisListener listener) {
        pro.VmVoid(698, new Object[]{this,listener});
    }

    @VMP_Protected
    private String createJavaScript(String[][] mappings) {
        return (String) pro.VmObject(681, new Object[]{this,mappings});
    }

    @VMP_Protected
    private void handleTaskLater(VideoAnalysisTask task){
        pro.VmVoid(684, new Object[]{this,task});
    }

    @VMP_Protected
    private void loadTask(VideoAnalysisTask task){
        pro.VmVoid(686, new Object[]{this,task});
    }

    @VMP_Protected
    public void sniff(VideoAnalysisTask task){
        pro.VmVoid(699, new Object[]{this,task});
    }

    @VMP_Protected
    private void openSniffThread() {
        pro.VmVoid(687, new Object[]{this});
    }

    //获得当前正在解析的视频任务
    @VMP_Protected
    public VideoAnalysisTask getCurrentSniffTask() {
        return (VideoAnalysisTask) pro.VmObject(690, new Object[]{this});
    }
    //获取隐藏网页UI的脚本
    @VMP_Protected
    public String getHideWebUIJavaScript(String webUrl) {
        return (String) pro.VmObject(691, new Object[]{this,webUrl});
    }
    //获取解析接口对象
    @VMP_Protected
    public JSONObject getApiObject(String withoutPt) {
        return (JSONObject) pro.VmObject(688, new Object[]{this,withoutPt});
    }
    @VMP_Protected
    public String getCurrentAnalysisOrgApiUrl(){
        return (String) pro.VmObject(689, new Object[]{this});
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
        pro.VmVoid(696, new Object[]{this,message});
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage message) {
        pro.VmVoid(695, new Object[]{this,message});
    }

    //接收嗅探结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onSniffOut(SnifferOut out) {
        pro.VmVoid(697, new Object[]{this,out});
    }
    @VMP_Protected
    private void handleTask(VideoAnalysisTask task) {
        pro.VmVoid(683, new Object[]{this,task});
    }
    @VMP_Protected
    public void stopSniff() {
        pro.VmVoid(701, new Object[]{this});

    }
    //判断是否需要使用静态规则
    @VMP_Protected
    public boolean urlNeedUseStaticRule(String webUrl) {
        return pro.VmBoolean(702, new Object[]{this,webUrl});
    }

    @VMP_Protected
    public int getWaitingTaskCount(){
        return pro.VmInt(692, new Object[]{this});
    }

    @VMP_Protected
    public LinkedBlockingQueue<VideoAnalysisTask> getWaitingTasks(){
        return (LinkedBlockingQueue<VideoAnalysisTask>) pro.VmObject(693, new Object[]{this});
    }

    @VMP_Protected
    public boolean isStop() {
        return pro.VmBoolean(694, new Object[]{this});
    }

    @SuppressWarnings("unused")
    @VMP_Protected
    public void staticRuleEvent(WebCodeSuccessMessage message) {
        pro.VmVoid(700, new Object[]{this,message});
    }

    private static class AgentWebWebChromeClient extends WebChromeClient {

        @Override
        @VMP_Protected
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return pro.VmBoolean(863, new Object[]{this,view,url,message,result});
        }
    }
}
