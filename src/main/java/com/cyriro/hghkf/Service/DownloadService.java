/*
 * Runs a foreground Android service that queues, runs and saves video downloads, each wrapped in a
 * DownloadTask that drives either an M3U8Cacher (segment folder) or a Downloader (single file).
 * Requests reach putDownloadTask directly or after a type lookup, are posted through EventBus, and
 * join taskList on the main thread in addDownloadTask. DownloadBinder.startDownload starts waiting
 * tasks while currentDownloadCount stays below downloadTaskCount, and writes the list to
 * preferences so onCreate can rebuild it. Engine callbacks update the bound row's bar and button,
 * and finished tasks leave the list on the main thread, which then starts the next waiting task.
 */
package com.cyriro.hghkf.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.cyriro.hghkf.Activity.DownloadActivity;
import com.cyriro.hghkf.DataAccessObject.LocalDAO;
import com.cyriro.hghkf.DataAccessObject.LocalData;

import com.cyriro.hghkf.LocalServer.DownloadListener;
import com.cyriro.hghkf.LocalServer.Downloader;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Cacher;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Utils.FileUtil;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeGetter;

import ekan.pro;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class DownloadService extends Service {
    /**
     * Caller ids a starter can pass as EXTRA_TARGET_ID, so the binder it receives carries its id.
     */
    public static final int CLIENT_ID_PLAYER_ACTIVITY = 4547670;
    public static final int CLIENT_ID_DOWNLOAD_ACTIVITY = 7903113;
    public static final int CLIENT_ID_PRESENTATION_ACTIVITY = 1192227;
    public static final int CLIENT_ID_SEARCH_SOURCE_FRAGMENT = 6637140;

    private static final String TAG = "DownloadService";
    /**
     * Default merge flag for restored tasks that saved none; read from settings in onCreate, and
     * true when the setting is unset.
     */
    private boolean autoMerge;

    /**
     * Tasks not yet finished successfully; startDownload scans them in list order, so earlier
     * tasks get free slots first.
     */
    private ArrayList<DownloadTask> taskList;
    /**
     * Root download folder from settings; each task saves under root/<name>/<item>.
     */
    private File saveFile;
    /**
     * Last list built by getJSONArray, and the parsed saved list while onCreate runs.
     */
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
    /**
     * Thread count given to every engine this service creates.
     */
    private int oneTaskThreadCount = 12;
    /**
     * Number of tasks in the downloading state; each move into or out of
     * DOWNLOAD_STATE_DOWNLOADING changes it by one, which keeps the slot checks right.
     */
    private int currentDownloadCount = 0;
    // can stop download service
    private boolean canStop = true;
    //启动服务的 Intent 里调用者的 CLIENT_ID
    public static final String EXTRA_TARGET_ID = "targetID";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Main-looper handler for toasts and task completion.
     */
    private Handler handler;
    private LocalDAO localDAO;
    /**
     * Preference file that holds the saved task list under the key "tasks".
     */
    private SharedPreferences taskSharedPreferences;

    //文件名里不能有的字符换成"_"
    public static String fileName(String name) {
        // Replaces backslash, slash, colon, asterisk, question mark, quote, angle brackets, pipe,
        // CR and LF, then trims; e.g. "Ep 1: A/B " becomes "Ep 1_ A_B". A trailing newline becomes
        // "_" rather than being trimmed, because trimming comes last.
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_").trim();
    }

    //本地记录：以"名称/剧集"（文件夹名和去掉扩展名的文件名）为键记下片源，下载页按它回到详情页
    private void saveLocalData(String name, String item, String source) {
        // Example: name "A:B" and item "E1" give the key "A_B/E1".
        String key = fileName(name) + "/" + fileName(item);
        LocalData data = new LocalData();
        data.setName(name);
        data.setItem(key);
        data.setSource(source);
        Integer id = localDAO.getId(key);
        // An existing key keeps its id and is updated; a new key gets one more than the current
        // maximum id and is added.
        data.setId(id == null ? localDAO.getMaxId() + 1 : id);
        if (id == null) {
            localDAO.add(data);
        } else {
            localDAO.update(data);
        }
    }


    public DownloadService() {
        this.binder = new DownloadBinder();
    }



    public class NetWorkBroadcast extends BroadcastReceiver {
        /**
         * A null ConnectivityManager or no active network counts as disconnected. On reconnect,
         * startDownload starts only tasks in the waiting state.
         */
        @Override
        @VMP_Protected
        public void onReceive(Context context, Intent intent) {
            //网络断开时暂停正在下载的任务（等网络），连上后继续
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                binder.startDownload();
                return;
            }
            for (DownloadTask task : taskList) {
                if (task.getDownloadState() == DownloadTask.DOWNLOAD_STATE_DOWNLOADING) {
                    task.pauseDownload();
                    // pauseDownload frees the slot and marks the task paused; setting it back to
                    // waiting lets the next startDownload pick it up again, while tasks the user
                    // paused stay paused.
                    task.downloadState = DownloadTask.DOWNLOAD_STATE_INIT;
                    task.buttonSetText(task.button, task.getStateText());
                }
            }
        }
    }


    public class DownloadBinder {
        /**
         * Id of the component that last started the service, set in onStartCommand; 0 when none
         * was passed.
         */
        private int targetID = 0;

        public DownloadBinder() {}

        //类型探测失败等消息
        void showMessage(String message) {
            // Posting to the main handler lets callers on any thread show the toast.
            handler.post(() -> Toast.makeText(DownloadService.this, message, Toast.LENGTH_LONG).show());
        }

        @VMP_Protected
        public void addDownloadTask(String name, boolean autoMerge, String source, String item, String url, String type) {
            // No header and no earlier response; a null or empty type triggers a type lookup
            // first.
            addDownloadTask(name, autoMerge, source, item, url, type, null, null);
        }

        @VMP_Protected
        public void addDownloadTask(String name, boolean autoMerge, String source, String item, String url, String type, Map<String, String> header, Response response) {
            //不知道类型的先探测类型（m3u8 或普通文件）
            if (type == null || type.isEmpty()) {
                // The listener finishes this call later with the detected type.
                new VideoTypeGetter(url, header, new DownloadBinderTypeListener(this, autoMerge, name, source, item, header)).start();
            } else {
                putDownloadTask(source, autoMerge, name, url, type, item, header, response);
            }
        }

        @VMP_Protected
        public boolean canStop() {
            return canStop;
        }

        @VMP_Protected
        public int currentDownloadCount() {
            return currentDownloadCount;
        }

        @VMP_Protected
        public ArrayList<DownloadTask> getDownloadTask() {
            return taskList;
        }

        @VMP_Protected
        public JSONArray getJSONArray() {
            //保存的任务列表，服务重新启动时恢复
            jsonArray = new JSONArray();
            for (DownloadTask task : taskList) {
                try {
                    // A null header is put as null, which org.json treats as removing the key, so
                    // restore sees no header. A task that fails to serialize is logged and left
                    // out of the saved list.
                    jsonArray.put(new JSONObject().put("name", task.name).put("item", task.item).put("source", task.source)
                            .put("url", task.url).put("type", task.type).put("autoMerge", task.autoMerge)
                            .put("header", task.header == null ? null : new JSONObject(task.header)));
                } catch (JSONException e) {
                    Log.w(TAG, task.name, e);
                }
            }
            return jsonArray;
        }

        @VMP_Protected
        public int getTargetID() {
            return targetID;
        }

        @VMP_Protected
        public void move(File saveFile, String movePath, String source, String item) {
            //把下载好的文件移到别的目录，记下它的片源
            File target = new File(movePath, saveFile.getName());
            // The moved file keeps its name. Local data is recorded only when the move succeeds
            // and item is non-null, and it uses the original parent folder's name, which
            // putDownloadTask built from the title.
            if (FileUtil.moveFile(saveFile, target) && item != null) {
                saveLocalData(saveFile.getParentFile().getName(), item, source);
            }
        }

        @VMP_Protected
        public void setTargetID(int ID) {
            targetID = ID;
        }

        @VMP_Protected
        public void startDownload() {
            //同时下载 downloadTaskCount 个，其余的等待
            for (DownloadTask task : taskList) {
                // Checked before each task: with a limit of 2, one task running and tasks
                // [running, waiting, waiting], only the first waiting task starts. Paused and
                // finished tasks are skipped.
                if (currentDownloadCount >= downloadTaskCount) {
                    break;
                }
                if (task.getDownloadState() == DownloadTask.DOWNLOAD_STATE_INIT) {
                    task.startDownload();
                }
            }
            // The service may stop only when nothing is running. The list is saved after every
            // scheduling pass, so additions and removals both persist.
            canStop = currentDownloadCount == 0;
            taskSharedPreferences.edit().putString("tasks", getJSONArray().toString()).apply();
        }
    }

    public class DownloadTask implements DownloadListener, View.OnClickListener {
        /**
         * State codes are compared only for equality; new tasks start in DOWNLOAD_STATE_INIT,
         * shown as waiting.
         */
        public static final int DOWNLOAD_STATE_INIT = 4548489;
        public static final int DOWNLOAD_STATE_PAUSE = 1193865;
        public static final int DOWNLOAD_FINISH = 4546851;
        public static final int DOWNLOAD_STATE_DOWNLOADING = 1193046;

        private View view;
        private M3U8Cacher m3U8Cacher;
        private Downloader downloader;
        /**
         * Last reported progress in percent, shown on the button and restored when a row is bound.
         */
        private float downloadPresent = 0;
        private int downloadState = DOWNLOAD_STATE_INIT;
        private String name;
        private String item;
        private String source;
        private String url;
        private String type;
        private boolean isM3U8Task;
        /**
         * The m3u8 segment folder or the single output file; addDownloadTask also uses it to
         * reject duplicate tasks.
         */
        private File downloadingFile;
        /**
         * putDownloadTask sets header and autoMerge after construction; recreate and the saved
         * list reuse the header.
         */
        Map<String, String> header;
        public boolean autoMerge;
        // 边下边播中：片段留到播放结束再合并
        public boolean playing;
        /**
         * Row widgets; they stay null until bundleView, so updates go through setters that check
         * for null.
         */
        private ProgressBar bar;
        private Button button;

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
            // Registering as listener routes the engine's ready, progress and finish callbacks to
            // this task.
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
            m3U8Cacher.setDownLoadListener(this);
        }

        @Override
        @VMP_Protected
        public void onReady(String localUrl) {
            //m3u8已保存（可以边下边播）或文件开始下载
            buttonSetText(button, getStateText());
        }

        @Override
        @VMP_Protected
        public void onProgress(float progress) {
            // The bar gets the truncated integer, e.g. 37.9 shows 37, while the button shows
            // "37.9%".
            downloadPresent = progress;
            setProgress(bar, (int) progress);
            buttonSetText(button, getStateText());
        }

        @Override
        @VMP_Protected
        public void onFinish(boolean succeed) {
            //收尾（自动合并）在后台做，完了在主线程结束任务
            if (succeed) {
                new DownloadTaskThread(this, downloadingFile).start();
            } else {
                // Failure skips the integrity check and the merge; finishTask then pauses the task
                // so a click can retry it.
                postFinish(false);
            }
        }


        @VMP_Protected
        public void startDownload() {
            // Running or finished tasks are left alone, so repeated calls never take a slot twice.
            if (downloadState == DOWNLOAD_FINISH || downloadState == DOWNLOAD_STATE_DOWNLOADING) {
                return;
            }
            Thread engine = isM3U8Task ? m3U8Cacher : downloader;
            // recreate replaces an engine thread that has ended, and the local reference is read
            // again because recreate swaps the field.
            if (engine.getState() == Thread.State.TERMINATED) {
                recreate();
                engine = isM3U8Task ? m3U8Cacher : downloader;
            }
            downloadState = DOWNLOAD_STATE_DOWNLOADING;
            currentDownloadCount++;
            canStop = false;
            // A new thread is started; one that is still alive after a pause is resumed instead.
            if (engine.getState() == Thread.State.NEW) {
                engine.start();
            } else if (isM3U8Task) {
                m3U8Cacher.resumeDownload();
            } else {
                downloader.resumeDownload();
            }
            buttonSetText(button, getStateText());
        }

        @VMP_Protected
        public void resumeDownload() {
            //有空位就下载，否则排队等待
            if (currentDownloadCount < downloadTaskCount) {
                startDownload();
            } else {
                downloadState = DOWNLOAD_STATE_INIT;
                buttonSetText(button, getStateText());
            }
        }

        @VMP_Protected
        public void pauseDownload() {
            // Only a running task frees a slot. A waiting task becomes paused without touching its
            // engine, and a finished task keeps its state.
            if (downloadState == DOWNLOAD_STATE_DOWNLOADING) {
                currentDownloadCount--;
                if (isM3U8Task) {
                    m3U8Cacher.pauseDownload();
                } else {
                    downloader.pauseDownload();
                }
            }
            if (downloadState != DOWNLOAD_FINISH) {
                downloadState = DOWNLOAD_STATE_PAUSE;
            }
            canStop = currentDownloadCount == 0;
            buttonSetText(button, getStateText());
        }

        @VMP_Protected
        public void stopDownload() {
            // Unlike pauseDownload, this always stops the engine and leaves the button alone.
            // onDestroy uses it for every task, and addDownloadTask for rejected duplicates.
            if (downloadState == DOWNLOAD_STATE_DOWNLOADING) {
                currentDownloadCount--;
            }
            if (isM3U8Task) {
                m3U8Cacher.stopCache();
            } else {
                downloader.stopDownload();
            }
            if (downloadState != DOWNLOAD_FINISH) {
                downloadState = DOWNLOAD_STATE_PAUSE;
            }
            canStop = currentDownloadCount == 0;
        }


        @VMP_Protected
        public void setDownLoadListener(DownloadTask task) {
            if (isM3U8Task) {
                m3U8Cacher.setDownLoadListener(task);
            } else {
                downloader.setDownLoadListener(task);
            }
        }

        @VMP_Protected
        static void applyProgress(ProgressBar bar, int progress) {
            bar.setProgress(progress);
        }

        @VMP_Protected
        public void setProgress(ProgressBar bar, int progress) {
            if (bar != null) {
                // Posting applies the value on the bar's own thread, so callers on any thread can
                // update it.
                bar.post(new ProgressUpdateRunnable(bar, progress));
            }
        }

        @VMP_Protected
        static void applyButtonText(Button button, String buttonText) {
            button.setText(buttonText);
        }

        @VMP_Protected
        public void buttonSetText(Button button, String buttonText) {
            if (button != null) {
                button.post(new ButtonTextRunnable(button, buttonText));
            }
        }

        @VMP_Protected
        public boolean checkIntegrity() {
            if (isM3U8Task) {
                return m3U8Cacher.isDownloadFinish();
            }
            // A single-file task also needs the output to exist as a regular file; an m3u8 task
            // relies on the cacher's own check.
            return downloader.isDownloadFinish() && downloadingFile.isFile();
        }

        @VMP_Protected
        public M3U8Cacher getM3U8Cacher() {
            return m3U8Cacher;
        }

        @VMP_Protected
        public File getDownloadingFile() {
            return downloadingFile;
        }

        @VMP_Protected
        public int getDownloadState() {
            return downloadState;
        }

        @VMP_Protected
        public String getName() {
            return name;
        }

        @VMP_Protected
        public String getItem() {
            return item;
        }

        @VMP_Protected
        public String getSource() {
            return source;
        }

        @VMP_Protected
        public String getUrl() {
            return url;
        }

        @VMP_Protected
        public void bundleView(View view) {
            //下载页的任务行：名称、进度条和状态按钮（点按暂停或继续）
            this.view = view;
            ((TextView) view.findViewById(R.id.download_task_name)).setText(name + " " + item);
            bar = view.findViewById(R.id.download_task_progress);
            button = view.findViewById(R.id.download_task_button);
            button.setOnClickListener(this);
            // The widgets are set directly, not posted, so bundleView has to run on the UI thread;
            // a rebound row shows the current progress and state.
            bar.setProgress((int) downloadPresent);
            button.setText(getStateText());
        }

        @Override
        @VMP_Protected
        public void onClick(View v) {
            // Pausing a running or waiting task and then scheduling lets another waiting task take
            // the freed slot; a finished task ignores clicks.
            if (downloadState == DOWNLOAD_STATE_DOWNLOADING || downloadState == DOWNLOAD_STATE_INIT) {
                pauseDownload();
                binder.startDownload();
            } else if (downloadState == DOWNLOAD_STATE_PAUSE) {
                resumeDownload();
            }
        }

        String getStateText() {
            switch (downloadState) {
                case DOWNLOAD_STATE_DOWNLOADING:
                    // Locale.ROOT keeps a dot as the decimal separator, e.g. 45.67 shows "45.7%".
                    return String.format(Locale.ROOT, "%.1f%%", downloadPresent);
                case DOWNLOAD_STATE_PAUSE:
                    return "继续";
                case DOWNLOAD_FINISH:
                    return "完成";
                default:
                    return "等待";
            }
        }

        void postFinish(boolean succeed) {
            // Running finishTask on the main handler keeps taskList changes on the main thread,
            // where addDownloadTask also runs.
            handler.post(() -> finishTask(succeed));
        }

        //下载结束（主线程）：成功的移出列表，失败的停下等点按重试；告知下载页，再开始下一个
        private void finishTask(boolean succeed) {
            // The slot is freed before the state changes, because this check depends on the old
            // state.
            if (downloadState == DOWNLOAD_STATE_DOWNLOADING) {
                currentDownloadCount--;
            }
            if (succeed) {
                downloadState = DOWNLOAD_FINISH;
                downloadPresent = 100;
                // A successful task leaves the list, so the startDownload below also drops it from
                // the saved tasks. A failed task stays in the list and waits paused.
                taskList.remove(this);
            } else if (downloadState != DOWNLOAD_FINISH) {
                downloadState = DOWNLOAD_STATE_PAUSE;
            }
            buttonSetText(button, getStateText());
            // Only a row shown in DownloadActivity is told the result.
            if (view != null && view.getContext() instanceof DownloadActivity) {
                ((DownloadActivity) view.getContext()).finishTask(succeed, this);
            }
            // Fills the slot this task held and saves the updated list.
            binder.startDownload();
        }

        @VMP_Protected
        public void recreate() {
            //线程只能启动一次：停止后用同样的链接和位置重新建立，已下载的部分接着下
            if (isM3U8Task) {
                // The new engine is built from the URL, not from an earlier response, with the
                // same header, file and settings that putDownloadTask uses.
                m3U8Cacher = new M3U8Cacher(url, downloadingFile, DownloadService.this);
                m3U8Cacher.setHeader(header);
                m3U8Cacher.setSource(source);
                m3U8Cacher.setThreadCount(oneTaskThreadCount);
                m3U8Cacher.needCheckIntegrity(true);
            } else {
                downloader = new Downloader(url, downloadingFile, DownloadService.this);
                downloader.setHeader(header);
                downloader.setThreadCount(oneTaskThreadCount);
                downloader.needCheckIntegrity(true);
            }
            // Registers this task on the new engine so its callbacks keep reaching the row.
            setDownLoadListener(this);
        }
    }




    @Override
    @VMP_Protected
    public IBinder onBind(Intent intent) {
        //binder 经事件总线交给调用者，不经绑定
        return null;
    }

    @Override
    @VMP_Protected
    public void onCreate() {
        super.onCreate();
        downloadService = this;
        // Main-looper handler used for toasts and for finishTask posts.
        handler = new Handler(Looper.getMainLooper());
        localDAO = new LocalDAO(this);
        //前台通知：点按进入下载管理
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from Android O on; low importance keeps the ongoing notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, DownloadActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.ic_launcher)
                .setSubText(contentSub).setContentTitle(contentTitle).setContentText(contentText)
                .setContentIntent(pendingIntent).setOngoing(true).build();
        // Moves the service to the foreground with the ongoing notification.
        startForeground(NOTIFICATION_ID, notification);
        // Registration comes before restoring tasks, because restored tasks arrive through the
        // addDownloadTask subscriber.
        EventBus.getDefault().register(this);
        netWorkBroadcast = new NetWorkBroadcast();
        // Listens for connectivity changes so tasks pause when the network drops and resume when
        // it returns.
        ContextCompat.registerReceiver(this, netWorkBroadcast, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        //设置：下载目录、同时下载数、自动合并
        SharedPreferences setting = SPSharedPreferences.getSharedPreferences(this, "setting");
        saveFile = new File(setting.getString("downloadPath", SPEnvironment.getDownloadFolder(this).getPath()));
        // downloadTaskCount limits how many tasks run at once; a stored 0 becomes 1, so at least
        // one task can run.
        downloadTaskCount = Math.max(1, setting.getInt("downloadCount", downloadTaskCount));
        autoMerge = setting.getBoolean("autoMerge", true);
        taskList = new ArrayList<>();
        //上次没下载完的任务
        taskSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "download");
        try {
            // Saved data that can't be parsed gives an empty list instead of failing the service.
            jsonArray = new JSONArray(taskSharedPreferences.getString("tasks", "[]"));
        } catch (JSONException e) {
            jsonArray = new JSONArray();
        }
        // Entries that are not JSON objects are skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject task = jsonArray.optJSONObject(i);
            if (task == null) {
                continue;
            }
            HashMap<String, String> header = null;
            JSONObject headerObject = task.optJSONObject("header");
            // The header stays null unless the saved header has at least one key, so an empty
            // object restores as no header.
            for (Iterator<String> keys = headerObject == null ? null : headerObject.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                header = header == null ? new HashMap<>() : header;
                header.put(key, headerObject.optString(key));
            }
            // EventBus delivers a MAIN-mode post from the main thread at once, so each restored
            // task is added and scheduled inside this loop. A missing autoMerge falls back to the
            // setting.
            putDownloadTask(task.optString("source"), task.optBoolean("autoMerge", autoMerge), task.optString("name"),
                    task.optString("url"), task.optString("type"), task.optString("item"), header, null);
        }
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        // Stops every engine before unregistering; stopForeground(true) also removes the
        // notification.
        for (DownloadTask task : taskList) {
            task.stopDownload();
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netWorkBroadcast);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    @VMP_Protected
    public int onStartCommand(Intent intent, int flags, int startId) {
        //调用者以 targetID 区分，binder 经事件总线交给它
        binder.setTargetID(intent == null ? 0 : intent.getIntExtra(EXTRA_TARGET_ID, 0));
        // Every start posts the same binder again to EventBus subscribers.
        EventBus.getDefault().post(binder);
        // The system won't recreate the service after killing it; saved tasks return the next time
        // it starts.
        return START_NOT_STICKY;
    }

    @VMP_Protected
    private void putDownloadTask(String source, boolean autoMerge, String name, String url, String type, String item, Map<String, String> header, Response response) {
        //保存位置：下载目录/名称/剧集（m3u8 是放片段的文件夹，其他是一个文件）
        item = item == null || item.isEmpty() ? name : item;
        File folder = new File(saveFile, fileName(name));
        DownloadTask task;
        if ("m3u8".equals(type)) {
            File file = new File(folder, fileName(item));
            // A response from the type lookup is reused; without one, the engine is built from the
            // URL.
            M3U8Cacher cacher = response == null ? new M3U8Cacher(url, file, this) : new M3U8Cacher(response, file, this);
            cacher.setHeader(header);
            cacher.setSource(source);
            cacher.setThreadCount(oneTaskThreadCount);
            cacher.needCheckIntegrity(true);
            task = new DownloadTask(cacher, source, name, item, url, type, file);
        } else {
            // The type also serves as the file extension, with mp4 as the default.
            File file = new File(folder, fileName(item) + "." + (type == null || type.isEmpty() ? "mp4" : type));
            Downloader downloader = response == null ? new Downloader(url, file, this) : new Downloader(response, file, this);
            downloader.setHeader(header);
            downloader.setThreadCount(oneTaskThreadCount);
            downloader.needCheckIntegrity(true);
            task = new DownloadTask(downloader, source, name, item, url, type, file);
        }
        // Kept on the task so they are saved and reused by recreate and DownloadTaskThread.
        task.header = header;
        task.autoMerge = autoMerge;
        //任务交给主线程加入列表
        EventBus.getDefault().post(task);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void addDownloadTask(DownloadTask downloadTask) {
        for (DownloadTask task : taskList) {
            // Duplicates are judged by save path alone, so the same title and episode from another
            // source is also rejected.
            if (task.getDownloadingFile().equals(downloadTask.getDownloadingFile())) {
                // The rejected task's engine is stopped and the task is never added; the toast
                // names the task already in the list.
                downloadTask.stopDownload();
                Toast.makeText(this, "「" + task.getName() + " " + task.getItem() + "」已在下载列表中", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        taskList.add(downloadTask);
        // Records the source under the title/episode key before scheduling.
        saveLocalData(downloadTask.getName(), downloadTask.getItem(), downloadTask.getSource());
        binder.startDownload();
    }
}
