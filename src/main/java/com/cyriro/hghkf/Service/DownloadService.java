package com.cyriro.hghkf.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.cyriro.hghkf.LocalServer.DownloadListener;
import com.cyriro.hghkf.LocalServer.Downloader;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Cacher;

import ekan.pro;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * Foreground service that owns the download queue; components reach it through DownloadBinder
 * rather than by constructing it.
 */
public class DownloadService extends Service {
    /**
     * Client IDs are distinct values so a bound caller can be told apart through setTargetID.
     */
    public static final int CLIENT_ID_PLAYER_ACTIVITY = 4547670;
    public static final int CLIENT_ID_DOWNLOAD_ACTIVITY = 7903113;
    public static final int CLIENT_ID_PRESENTATION_ACTIVITY = 1192227;
    public static final int CLIENT_ID_SEARCH_SOURCE_FRAGMENT = 6637140;

    private static final String TAG = "DownloadService";
    private boolean autoMerge;

    static { pro.VmVoid(2224, null); }

    private ArrayList<DownloadTask> taskList;
    private File saveFile;
    private JSONArray jsonArray;
    private DownloadBinder binder;
    private DownloadService downloadService;
    private NetWorkBroadcast netWorkBroadcast;


    // for notification
    private final String CHANNEL_ID = "EkanPro";
    private final String CHANNEL_NAME = "EkanPro";
    private final String contentSub = "易看Pro";
    private final String contentTitle = "下载服务运行中";
    private final String contentText = "点按即可进入下载管理";

    // variable for download task state
    private int downloadTaskCount = 2;
    private int oneTaskThreadCount = 12;
    private int currentDownloadCount = 0;
    // can stop download service
    private boolean canStop = true;


    /**
     * The binder is created once here, so every reference handed out for this service instance is
     * the same object.
     */
    public DownloadService() {
        this.binder = new DownloadBinder();
    }



    public class NetWorkBroadcast extends BroadcastReceiver {
        @Override
        @VMP_Protected
        public void onReceive(Context context, Intent intent) {
            pro.VmVoid(1963, new Object[]{this, context, intent});
        }
    }


    public class DownloadBinder {
        /**
         * Starts at 0, which matches none of the CLIENT_ID constants, so no client is targeted
         * until setTargetID is called.
         */
        private int targetID = 0;

        public DownloadBinder() {}

        @VMP_Protected
        public void addDownloadTask(String name, boolean autoMerge, String source, String item, String url, String type) {
            pro.VmVoid(2917, new Object[]{this, name, Boolean.valueOf(autoMerge), source, item, url, type});
        }

        /**
         * Same leading parameters as the short overload, plus request headers and an already
         * opened HTTP response.
         */
        @VMP_Protected
        public void addDownloadTask(String name, boolean autoMerge, String source, String item, String url, String type, Map<String, String> header, Response response) {
            pro.VmVoid(2918, new Object[]{this, name, Boolean.valueOf(autoMerge), source, item, url, type, header, response});
        }

        @VMP_Protected
        public boolean canStop() {
            return pro.VmBoolean(2919, new Object[]{this});
        }

        @VMP_Protected
        public int currentDownloadCount() {
            return pro.VmInt(2920, new Object[]{this});
        }

        @VMP_Protected
        public ArrayList<DownloadTask> getDownloadTask() {
            return (ArrayList) pro.VmObject(2921, new Object[]{this});
        }

        @VMP_Protected
        public JSONArray getJSONArray() {
            return (JSONArray) pro.VmObject(2922, new Object[]{this});
        }

        @VMP_Protected
        public int getTargetID() {
            return pro.VmInt(2923, new Object[]{this});
        }

        @VMP_Protected
        public void move(File saveFile, String movePath, String source, String item) {
            pro.VmVoid(2924, new Object[]{this, saveFile, movePath, source, item});
        }

        @VMP_Protected
        public void setTargetID(int ID) {
            pro.VmVoid(2925, new Object[]{this, Integer.valueOf(ID)});
        }

        @VMP_Protected
        public void startDownload() {
            pro.VmVoid(2926, new Object[]{this});
        }
    }

    /**
     * One queued download; exactly one of downloader or m3U8Cacher is set, and isM3U8Task says
     * which one.
     */
    public class DownloadTask implements DownloadListener, View.OnClickListener {
        /**
         * State codes are distinct arbitrary ints, so compare them only against these constants,
         * never by order or range.
         */
        public static final int DOWNLOAD_STATE_INIT = 4548489;
        public static final int DOWNLOAD_STATE_PAUSE = 1193865;
        public static final int DOWNLOAD_FINISH = 4546851;
        public static final int DOWNLOAD_STATE_DOWNLOADING = 1193046;

        private View view;
        private M3U8Cacher m3U8Cacher;
        private Downloader downloader;
        private float downloadPresent = 0;
        /**
         * Every new task begins in DOWNLOAD_STATE_INIT with zero progress.
         */
        private int downloadState = DOWNLOAD_STATE_INIT;
        private String name;
        private String item;
        private String source;
        private String url;
        private String type;
        private boolean isM3U8Task;
        private File downloadingFile;

        // init downloader
        public DownloadTask(Downloader downloader,
                            String source,
                            String name,
                            String item,
                            String url,
                            String type,
                            File saveFile) {
            this.downloader = downloader;
            this.name = name;
            this.item = item;
            this.source = source;
            this.url = url;
            this.type = type;
            this.downloadingFile = saveFile;
            this.isM3U8Task = false;
            // The listener is registered last, after every field is set, because callbacks may
            // arrive as soon as it is attached.
            downloader.setDownLoadListener(this);
        }


        // init M3U8 downloader
        public DownloadTask(M3U8Cacher m3U8Cacher,
                            String source,
                            String name,
                            String item,
                            String url,
                            String type,
                            File saveFile) {
            this.m3U8Cacher = m3U8Cacher;
            this.name = name;
            this.item = item;
            this.source = source;
            this.url = url;
            this.type = type;
            this.downloadingFile = saveFile;
            this.isM3U8Task = true;
            // Registered last for the same reason as in the plain downloader constructor.
            m3U8Cacher.setDownLoadListener(this);
        }

        @Override
        @VMP_Protected
        public void onReady(String str) {
            pro.VmVoid(381, new Object[]{this, str});
        }

        @Override
        @VMP_Protected
        public void onProgress(float progress) {
            pro.VmVoid(380, new Object[]{this, Float.valueOf(progress)});
        }

        @Override
        @VMP_Protected
        public void onFinish(boolean succeed) {
            pro.VmVoid(379, new Object[]{this, Boolean.valueOf(succeed)});
        }


        @VMP_Protected
        public void startDownload() {
            pro.VmVoid(387, new Object[]{this});
        }

        @VMP_Protected
        public void resumeDownload() {
            pro.VmVoid(384, new Object[]{this});
        }

        @VMP_Protected
        public void pauseDownload() {
            pro.VmVoid(382, new Object[]{this});
        }

        @VMP_Protected
        public void stopDownload() {
            pro.VmVoid(388, new Object[]{this});
        }


        @VMP_Protected
        public void setDownLoadListener(DownloadTask task) {
            pro.VmVoid(385, new Object[]{this, task});
        }

        /**
         * Static variant taking the bar and value explicitly, so it can run without a task
         * instance.
         */
        @VMP_Protected
        static void setProgressLambda(ProgressBar bar, int proValue) {
            pro.VmVoid(367, new Object[]{bar, Integer.valueOf(proValue)});
        }

        @VMP_Protected
        public void setProgress(ProgressBar bar, int proValue) {
            pro.VmVoid(386, new Object[]{this, bar, Integer.valueOf(proValue)});
        }

        @VMP_Protected
        static void setButtonTextLambda(Button button, String buttonText) {
            pro.VmVoid(366, new Object[]{button, buttonText});
        }

        @VMP_Protected
        public void buttonSetText(Button button, String buttonText) {
            pro.VmVoid(369, new Object[]{this, button, buttonText});
        }

        @VMP_Protected
        public boolean checkIntegrity() {
            return pro.VmBoolean(370, new Object[]{this});
        }

        @VMP_Protected
        public M3U8Cacher getM3U8Cacher() {
            return (M3U8Cacher) pro.VmObject(374, new Object[]{this});
        }

        @VMP_Protected
        public File getDownloadingFile() {
            return (File) pro.VmObject(372, new Object[]{this});
        }

        @VMP_Protected
        public int getDownloadState() {
            return pro.VmInt(371, new Object[]{this});
        }

        @VMP_Protected
        public String getName() {
            return (String) pro.VmObject(375, new Object[]{this});
        }

        @VMP_Protected
        public String getItem() {
            return (String) pro.VmObject(373, new Object[]{this});
        }

        @VMP_Protected
        public String getSource() {
            return (String) pro.VmObject(376, new Object[]{this});
        }

        @VMP_Protected
        public String getUrl() {
            return (String) pro.VmObject(377, new Object[]{this});
        }

        @VMP_Protected
        public void bundleView(View view) {
            pro.VmVoid(368, new Object[]{this, view});
        }

        /**
         * A task also serves as the click handler of the view it is bundled with.
         */
        @Override
        @VMP_Protected
        public void onClick(View v) {
            pro.VmVoid(378, new Object[]{this, v});
        }

        @VMP_Protected
        public void recreate() {
            pro.VmVoid(383, new Object[]{this});
        }
    }




    @Override
    @VMP_Protected
    public IBinder onBind(Intent intent) {
        return (IBinder) pro.VmObject(2227, new Object[]{this, intent});
    }

    @Override
    @VMP_Protected
    public void onCreate() {
        pro.VmVoid(2228, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        pro.VmVoid(2229, new Object[]{this});
    }

    /**
     * The returned int is the Android restart mode for this service.
     */
    @Override
    @VMP_Protected
    public int onStartCommand(Intent intent, int flags, int startId) {
        return pro.VmInt(2230, new Object[]{this, intent, Integer.valueOf(flags), Integer.valueOf(startId)});
    }

    /**
     * Argument order differs from DownloadBinder.addDownloadTask (source first, name third), so
     * callers must not pass arguments positionally in the binder's order.
     */
    @VMP_Protected
    private void putDownloadTask(String source, boolean autoMerge, String name, String url, String type, String item, Map<String, String> header, Response response) {
        pro.VmVoid(2225, new Object[]{this, source, Boolean.valueOf(autoMerge), name, url, type, item, header, response});
    }

    /**
     * EventBus delivers each posted DownloadTask here on the main thread, and only while this
     * service is registered with the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void addDownloadTask(DownloadTask downloadTask) {
        pro.VmVoid(2226, new Object[]{this, downloadTask});
    }
}
