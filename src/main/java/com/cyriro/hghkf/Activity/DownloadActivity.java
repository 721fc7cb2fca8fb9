/*
 * Shows the downloads screen: running tasks from the download service on top, and below them the
 * videos already saved in the download folder, grouped by title with one grid button per episode.
 * init starts the service, and the service hands back its binder as an EventBus event; until that
 * event arrives the task list stays empty, and actions that need the binder are refused or
 * skipped. Tapping an episode plays it in PlayerActivity, either directly from a file or, for an
 * unmerged segment folder, through a local M3U8Server held in playingServer until the player
 * returns. Deleting, merging and moving start from dialogs, and deletes and merges run on
 * background threads that report back on the main thread and rebuild the file list.
 */
package com.cyriro.hghkf.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cyriro.hghkf.Activity.Bean.OnPlayNextVideoEvent;
import com.cyriro.hghkf.Activity.Bean.OnSetItemMenuEvent;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryData;
import com.cyriro.hghkf.DataAccessObject.LocalDAO;
import com.cyriro.hghkf.DataAccessObject.LocalData;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Cacher;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Server;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalyser;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisTask;
import com.cyriro.hghkf.VideoTypeGetter.VideoTypeGetter;
import com.cyriro.hghkf.Widget.AntiTheftDialog;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import ekan.pro;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

public class DownloadActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG        = DownloadActivity.class.getSimpleName();
    /**
     * Both plain playback and download-and-play use this code, so onActivityResult can stop the
     * local server and release the playing task whichever path started the player.
     */
    private static final int    PLAYER_REQUEST_CODE = 1001;
    /**
     * The index of each entry is the `which` value that onTaskMenuClick switches on, so the order
     * matters: 3 opens the task picker with nothing preselected, and 4 opens it with every task
     * preselected.
     */
    private static final String menuItem[] = {"边下边播", "复制下载链接", "删除任务", "选择要删除的任务", "删除全部任务"};

    /**
     * The grid of the title whose episode was last tapped in the list. The player's episode menu
     * and next-episode requests work from it, so they are ignored while it is still null.
     */
    private GridLayout              currentGrid;
    private TextView                pathTipsView;
    private LinearLayout            downloadingLayout;
    private LinearLayout            localFileLayout;
    private LinearLayout            errorTips;
    private SwipeRefreshLayout      swipeLayout;
    private AVLoadingIndicatorView  indicatorView;
    private ImageView               downloadButton;

    private SharedPreferences       sharedPreferences;
    private SharedPreferences       settingSharedPreferences;
    private LocalDAO                dao;
    /**
     * Null until downloadServiceBinderToThisMethod receives the service's binder; onResume and the
     * list builders check for that.
     */
    DownloadService.DownloadBinder binder;
    /**
     * Set by downloadingAndPlay for download-and-play and cleared again in onActivityResult; plain
     * file playback leaves it null.
     */
    private DownloadService.DownloadTask   playingTask;
    private M3U8Server              playingServer;
    private M3U8Cacher              playingCacher;
    private VideoAnalyser           videoAnalyser;

    /**
     * The download root, from the "downloadPath" setting or the default download folder; each
     * subdirectory is one title and each entry inside it is one episode.
     */
    private File                    saveFile;
    private Intent                  serviceIntent;
    /**
     * A per-instance timestamp sent as EXTRA_FROM, so that episode menu and next-episode events
     * from a player this screen started can be told apart from other screens' events.
     */
    private String                  classId;
    /**
     * Path of the episode being played: a file, or a segment folder. It drives the highlighted
     * button and the search for the next episode, and it is kept after the player closes so the
     * highlight survives list rebuilds.
     */
    private String                  nowItem;
    private int                     theme;
    /**
     * Set while OnPlayNextVideo is switching episodes, so a second request that arrives during the
     * switch is dropped.
     */
    private boolean                 nextIng;
    /**
     * The latest episode menu request; the menu buttons' click handlers read its player, so a
     * later request redirects them.
     */
    private OnSetItemMenuEvent      onSetItemMenuEvent;

    /**
     * Lists the running download tasks and the downloaded videos; the download service hands over
     * its binder through EventBus once started.
     */
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        setTitle(R.string.download_title);
        // Registering before init() starts the service means the binder event the service posts
        // cannot arrive before this activity is subscribed.
        EventBus.getDefault().register(this);
        init();
    }

    @VMP_Protected
    public void changeGridItemColor(String path) {
        //正在播放的一集用选中的颜色
        for (int i = 0; i < localFileLayout.getChildCount(); i++) {
            GridLayout grid = localFileLayout.getChildAt(i).findViewById(R.id.download_video_grid);
            for (int j = 0; j < grid.getChildCount(); j++) {
                TextView item = (TextView) grid.getChildAt(j);
                if (path != null && path.equals(((File) item.getTag()).getPath())) {
                    setButton(item);
                } else {
                    resetButton(item);
                }
            }
        }
    }

    @VMP_Protected
    public void playSelect(TextView playButton, PlayerActivity playerView) {
        //没合并的片段经本地服务播放，其他的直接播放文件
        File file = (File) playButton.getTag();
        String title = file.getParentFile().getName();
        String item = itemName(file);
        String url = file.getPath();
        // A segment folder cannot be played as one file, so a server with no remote URL and no
        // cacher serves it from disk. If the server fails to start, the method returns before
        // nowItem or the history change.
        if (file.isDirectory()) {
            if (!startServer(new M3U8Server(null, file, null))) {
                return;
            }
            url = playingServer.getLocalUrl();
        }
        nowItem = file.getPath();
        changeGridItemColor(nowItem);
        // For a segment folder the history stores the path of its m3u8 file; updateHistory maps
        // that name back to the folder to find the episode.
        updateHistory(title, null, file.isDirectory() ? new File(file, M3U8Cacher.M3U8_FILE_NAME).getPath() : file.getPath());
        Intent intent = new Intent(this, PlayerActivity.class).putExtra(PlayerActivity.EXTRA_URL, url)
                .putExtra(PlayerActivity.EXTRA_TITLE, title).putExtra(PlayerActivity.EXTRA_ITEM, item)
                .putExtra(PlayerActivity.EXTRA_FROM, classId).putExtra(PlayerActivity.EXTRA_PLAY_TYPE, PlayerActivity.PLAY_TYPE_LOCAL);
        if (playerView == null) {
            startActivityForResult(intent, PLAYER_REQUEST_CODE);
        } else {
            playerView.playNewVideo(intent);
        }
    }

    @VMP_Protected
    public void init() {
        // Wall-clock milliseconds are enough to keep this instance's events apart from another
        // instance's.
        classId = String.valueOf(System.currentTimeMillis());
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
        theme = sharedPreferences.getInt("theme", 0);
        if (getSupportActionBar() != null) {
            // Element 1 of the theme's config array is used as the action bar colour.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
        }
        settingSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "setting");
        saveFile = new File(settingSharedPreferences.getString("downloadPath", SPEnvironment.getDownloadFolder(this).getPath()));
        dao = new LocalDAO(this);
        pathTipsView = findViewById(R.id.download_path);
        pathTipsView.setText(getString(R.string.download_path, saveFile.getPath()));
        pathTipsView.setOnClickListener(this);
        downloadingLayout = findViewById(R.id.download_tasks);
        localFileLayout = findViewById(R.id.download_files);
        errorTips = findViewById(R.id.download_error);
        swipeLayout = findViewById(R.id.download_swipe);
        swipeLayout.setOnRefreshListener(new DownloadActivityRefreshListener(this));
        indicatorView = findViewById(R.id.download_loading);
        // Stays visible until the binder arrives; downloadServiceBinderToThisMethod hides it.
        indicatorView.show();
        downloadButton = findViewById(R.id.download_add);
        downloadButton.setOnClickListener(this);
        // Built now so that saved files show at once; with no binder yet, in-progress task files
        // are not excluded. The list is rebuilt when the binder arrives.
        initLocalFileView();
        //启动下载服务，它把 binder 经事件总线交给这里
        serviceIntent = new Intent(this, DownloadService.class).putExtra(DownloadService.EXTRA_TARGET_ID, DownloadService.CLIENT_ID_DOWNLOAD_ACTIVITY);
        startService(serviceIntent);
        checkToOpenTips();
    }

    @VMP_Protected
    public void finishTask(boolean isOk, DownloadService.DownloadTask task) {
        //服务报来一个任务结束：刷新任务和本地文件
        Toast.makeText(this, getString(isOk ? R.string.download_finish : R.string.download_failure, task.getName() + " " + task.getItem()), Toast.LENGTH_SHORT).show();
        setDownloadingLayout();
        initLocalFileView();
    }

    @VMP_Protected
    public void downloadingAndPlay(DownloadService.DownloadTask task) {
        //边下边播：本地服务给播放器m3u8和已下载的片段，没下载的让缓存先下
        if (task.getM3U8Cacher() == null) {
            Toast.makeText(this, "只有m3u8的任务可以边下边播", Toast.LENGTH_SHORT).show();
            return;
        }
        task.playing = true;
        task.startDownload();
        playingTask = task;
        playingCacher = task.getM3U8Cacher();
        if (!startServer(new M3U8Server(task.getUrl(), task.getDownloadingFile(), playingCacher))) {
            return;
        }
        startActivityForResult(new Intent(this, PlayerActivity.class).putExtra(PlayerActivity.EXTRA_URL, playingServer.getLocalUrl())
                .putExtra(PlayerActivity.EXTRA_TITLE, task.getName()).putExtra(PlayerActivity.EXTRA_ITEM, task.getItem())
                .putExtra(PlayerActivity.EXTRA_PLAY_TYPE, PlayerActivity.PLAY_TYPE_LOCAL), PLAYER_REQUEST_CODE);
    }

    @VMP_Protected
    public void mergeEvent(File inputFolder, File outputFile) {
        indicatorView.show();
        new DownloadActivityMergeThread(this, inputFolder, outputFile).start();
    }

    @VMP_Protected
    private void onSwipeRefresh() {
        rebindServiceAndRefreshUI();
    }

    @VMP_Protected
    public void rebindServiceAndRefreshUI() {
        //服务再交一次 binder（到了就刷新任务），本地文件马上刷新
        startService(serviceIntent);
        initLocalFileView();
    }

    /**
     * The static methods below take the activity as an explicit activity argument instead of running
     * as instance methods. Callers must pass the activity they act on.
     */
    @VMP_Protected
    public static void handleSwipeRefresh(DownloadActivity activity) {
        activity.onSwipeRefresh();
    }

    @VMP_Protected
    public void copyDownloadingUrl(DownloadService.DownloadTask task) {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("url", task.getUrl()));
        Toast.makeText(this, "已复制下载链接", Toast.LENGTH_SHORT).show();
    }

    @VMP_Protected
    public static void handleTaskMenuClick(DownloadActivity activity, DownloadService.DownloadTask task, DialogInterface dialog, int which) {
        activity.onTaskMenuClick(task, dialog, which);
    }

    @VMP_Protected
    private boolean onTaskLongClick(View v) {
        DownloadService.DownloadTask task = (DownloadService.DownloadTask) v.getTag();
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(task.getName() + " " + task.getItem());
        builder.setItems(menuItem, new DownloadActivityTaskMenuListener(this, task));
        builder.create().show();
        return true;
    }

    @VMP_Protected
    public static void handleVideoDialogClick(DownloadActivity activity, File file, DialogInterface dialog, int which) {
        activity.onVideoDialogClick(file, dialog, which);
    }

    @VMP_Protected
    public void updateHistory(String title, String coverUrl, String url) {
        //本地播放也记进历史：看过的移到最前
        HistoryDAO historyDAO = new HistoryDAO(this);
        //没合并的片段以文件夹为一集
        File itemFile = new File(url).getName().equals(M3U8Cacher.M3U8_FILE_NAME) ? new File(url).getParentFile() : new File(url);
        LocalData local = dao.getItemInfo(DownloadService.fileName(title) + "/" + itemName(itemFile));
        HistoryData data = new HistoryData();
        data.setId(historyDAO.getMaxId() + 1);
        data.setName(title);
        data.setSrc(coverUrl);
        data.setPlayUrl(url);
        data.setItem(itemName(itemFile));
        data.setSource(local == null ? null : local.getSource());
        Integer from = historyDAO.getId(title);
        if (from == null) {
            historyDAO.add(data);
        } else {
            historyDAO.update(data, from);
        }
    }

    @VMP_Protected
    public static void handleDeleteConfirmClick(DownloadActivity activity, File file, DialogInterface dialog, int which) {
        activity.onDeleteConfirmClick(file, dialog, which);
    }

    @VMP_Protected
    public void addUserDownloadTask() {
        if (binder == null) {
            Toast.makeText(this, "下载服务还没准备好", Toast.LENGTH_SHORT).show();
            return;
        }
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getString(R.string.download_add));
        AntiTheftDialog dialog = builder.create();
        dialog.setView(getUserDownloadView(dialog));
        dialog.show();
    }

    @VMP_Protected
    private void onTaskMenuClick(DownloadService.DownloadTask task, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                downloadingAndPlay(task);
                break;
            case 1:
                copyDownloadingUrl(task);
                break;
            case 2:
                EnshrineActivity.confirm(this, "删除任务「" + task.getName() + " " + task.getItem() + "」和已下载的部分？",
                        (d, w) -> deleteTask(task), null);
                break;
            default:
                deleteMoreTask(which == 4);
                break;
        }
    }

    @VMP_Protected
    public void resetButton(TextView button) {
        button.setSelected(false);
        button.setBackgroundColor(ContextCompat.getColor(this, R.color.download_item));
        button.setTextColor(ContextCompat.getColor(this, R.color.download_item_text));
    }

    @VMP_Protected
    public static void handleTaskClick(DownloadActivity activity, View view) {
        activity.onTaskClick(view);
    }

    @VMP_Protected
    public void setGridLayoutItem(TextView item) {
        //一集：点按播放，长按删除、移动或合并
        item.setGravity(Gravity.CENTER);
        item.setSingleLine();
        item.setPadding(24, 16, 24, 16);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.setMargins(8, 8, 8, 8);
        item.setLayoutParams(params);
        resetButton(item);
        setOpenPlayerViewOnClickListener(item);
        setLongClickToDeleteVideoListener(item, false);
    }

    @VMP_Protected
    public static void handleOpenAllClick(DownloadActivity activity, View view) {
        activity.onOpenAllClick(view);
    }

    @VMP_Protected
    public void setButton(TextView item) {
        item.setSelected(true);
        item.setBackgroundColor(ContextCompat.getColor(this, R.color.download_item_selected));
        item.setTextColor(ContextCompat.getColor(this, R.color.download_item_selected_text));
    }

    @VMP_Protected
    private void onTaskClick(View view) {
        //点任务行与点它的按钮一样：暂停或继续
        ((DownloadService.DownloadTask) view.getTag()).onClick(view);
    }

    @VMP_Protected
    public static boolean handleTaskLongClick(DownloadActivity activity, View view) {
        return activity.onTaskLongClick(view);
    }

    @VMP_Protected
    public void initLocalFileView() {
        //下载目录里每个文件夹是一部影片，里面每个文件（或没合并的片段文件夹）是一集；正在下载的不列出
        localFileLayout.removeAllViews();
        // These are the folders or files the running tasks write into. They are left out so an
        // unfinished download is not offered as an episode; with no binder the list is empty.
        ArrayList<File> downloading = new ArrayList<>();
        for (int i = 0; binder != null && i < binder.getDownloadTask().size(); i++) {
            downloading.add(binder.getDownloadTask().get(i).getDownloadingFile());
        }
        // listFiles returns null when the folder is missing or unreadable, and that case is
        // handled below as an empty list.
        File[] videos = saveFile.listFiles(File::isDirectory);
        // Titles are ordered by File's natural comparison, which compares paths.
        Arrays.sort(videos == null ? new File[0] : videos);
        for (File video : videos == null ? new File[0] : videos) {
            ArrayList<File> items = new ArrayList<>();
            File[] files = video.listFiles();
            for (File file : files == null ? new File[0] : files) {
                // Names ending in .download, .parts or .merge are left out, along with any path a
                // running task is writing to.
                if (!file.getName().matches(".*\\.(download|parts|merge)$") && !downloading.contains(file)) {
                    items.add(file);
                }
            }
            // A title folder with nothing playable left gets no block at all.
            if (items.isEmpty()) {
                continue;
            }
            Collections.sort(items, new DownloadActivityGridItemComparator());
            View block = getLayoutInflater().inflate(R.layout.item_download_video, localFileLayout, false);
            TextView nameView = block.findViewById(R.id.download_video_name);
            nameView.setText(video.getName());
            nameView.setTag(video);
            setLongClickToDeleteVideoListener(nameView, true);
            // The source shown for the title is looked up with its first episode after sorting, as
            // "<title>/<item>".
            LocalData data = dao.getItemInfo(video.getName() + "/" + itemName(items.get(0)));
            TextView sourceView = block.findViewById(R.id.download_video_source);
            sourceView.setText(data == null || data.getSource() == null ? "" : data.getSource());
            // The tag holds the name to search for in onSourceTextClick: the stored name if there
            // is a record, otherwise the folder name.
            sourceView.setTag(data == null ? video.getName() : data.getName());
            setSourceTextViewOnClickListener(sourceView);
            setOpenAllButtonOnClickListener(block.findViewById(R.id.download_video_all));
            GridLayout grid = block.findViewById(R.id.download_video_grid);
            View maxItem = null;
            for (File file : items) {
                TextView item = new TextView(this);
                item.setText(file.isDirectory() ? getString(R.string.download_segments, file.getName()) : itemName(file));
                item.setTag(file);
                setGridLayoutItem(item);
                grid.addView(item);
                // Measuring unconstrained gives each button its natural width before layout, which
                // the column count below needs.
                item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                maxItem = maxItem == null ? item : getMaxItemView(maxItem, item);
            }
            //按最宽的一集定列数
            int width = getResources().getDisplayMetrics().widthPixels - 32;
            grid.setColumnCount(Math.max(1, Math.min(4, width / Math.max(1, maxItem.getMeasuredWidth() + 16))));
            localFileLayout.addView(block);
        }
        // The buttons are new views, so the highlight for the current episode has to be applied
        // again.
        changeGridItemColor(nowItem);
        // The empty-state tips show only when there are no task rows and no title blocks.
        errorTips.setVisibility(downloadingLayout.getChildCount() + localFileLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @VMP_Protected
    public static void handleOpenPlayerClick(DownloadActivity activity, View view) {
        activity.onOpenPlayerClick(view);
    }

    @VMP_Protected
    static int compareGridItems(File file1, File file2) {
        //按名称里的第一个数字（集数、日期）排，一样时按名称
        java.util.regex.Matcher first = Pattern.compile("\\d+").matcher(file1.getName());
        java.util.regex.Matcher second = Pattern.compile("\\d+").matcher(file2.getName());
        if (first.find() && second.find()) {
            int compare = new BigInteger(first.group()).compareTo(new BigInteger(second.group()));
            if (compare != 0) {
                return compare;
            }
        }
        return file1.getName().compareTo(file2.getName());
    }

    @VMP_Protected
    public void setDownloadingLayout() {
        downloadingLayout.removeAllViews();
        for (int i = 0; binder != null && i < binder.getDownloadTask().size(); i++) {
            DownloadService.DownloadTask task = binder.getDownloadTask().get(i);
            View row = getLayoutInflater().inflate(R.layout.item_download_task, downloadingLayout, false);
            row.setTag(task);
            row.setOnClickListener(new DownloadActivityTaskClickListener(this));
            row.setOnLongClickListener(new DownloadActivityTaskLongClickListener(this));
            task.bundleView(row);
            downloadingLayout.addView(row);
        }
        errorTips.setVisibility(downloadingLayout.getChildCount() + localFileLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @VMP_Protected
    public static boolean handleVideoLongClick(DownloadActivity activity, boolean wholeVideo, View view) {
        return activity.onVideoLongClick(wholeVideo, view);
    }

    @VMP_Protected
    private void onDeleteConfirmClick(File file, DialogInterface dialog, int which) {
        deleteFileEvent(file);
    }

    @VMP_Protected
    public static void handleSourceTextClick(DownloadActivity activity, View v) {
        activity.onSourceTextClick(v);
    }

    @VMP_Protected
    public void setLongClickToDeleteVideoListener(View v, boolean wholeVideo) {
        v.setOnLongClickListener(new DownloadActivityVideoLongClickListener(this, wholeVideo));
    }

    @VMP_Protected
    public void deleteAllTask() {
        //停下并删除全部任务和它们已下载的部分
        for (DownloadService.DownloadTask task : new ArrayList<>(binder.getDownloadTask())) {
            deleteTask(task);
        }
    }

    @VMP_Protected
    private boolean onVideoLongClick(boolean wholeVideo, View view) {
        //wholeVideo：长按的是整部影片；删除要确认两次，也可以移到公共存储，没合并的片段可以合并
        File file = (File) view.getTag();
        boolean segments = new File(file, M3U8Cacher.M3U8_FILE_NAME).isFile();
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle("「" + (wholeVideo ? file.getName() : file.getParentFile().getName() + " " + itemName(file)) + "」");
        builder.setMessage(segments ? "删除这些片段，或把它们合并成一个文件？" : "删除，或移到公共存储（" + Environment.DIRECTORY_MOVIES + "）？");
        builder.setPositiveButton("删除", new DownloadActivityVideoDialogListener(this, file));
        builder.setNegativeButton("取消", new DownloadActivityCancelListener());
        AntiTheftDialog dialog = builder.create();
        dialog.setButton(AntiTheftDialog.BUTTON_NEUTRAL, segments ? "合并" : "移动", new DownloadActivityVideoDialogListener(this, file));
        dialog.show();
        return true;
    }

    @VMP_Protected
    public void deleteFileEvent(File file) {
        indicatorView.show();
        new DownloadActivityFileThread(this, file).start();
    }

    @VMP_Protected
    private void onVideoDialogClick(File file, DialogInterface dialog, int which) {
        if (which == AntiTheftDialog.BUTTON_NEUTRAL && new File(file, M3U8Cacher.M3U8_FILE_NAME).isFile()) {
            mergeEvent(file, new File(file.getParentFile(), file.getName() + ".ts"));
        } else if (which == AntiTheftDialog.BUTTON_NEUTRAL) {
            //整部移到公共存储的"易看Pro"下，一集移到其中这部影片的文件夹
            if (binder == null) {
                return;
            }
            File storage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), getString(R.string.app_name));
            // A file directly under the download root is a whole title and is moved into the
            // storage folder itself; an episode goes into a subfolder named after its title,
            // carrying its source and item name.
            boolean whole = file.getParentFile().equals(saveFile);
            LocalData data = whole ? null : dao.getItemInfo(file.getParentFile().getName() + "/" + itemName(file));
            binder.move(file, whole ? storage.getPath() : new File(storage, file.getParentFile().getName()).getPath(),
                    data == null ? null : data.getSource(), whole ? null : itemName(file));
            // Success is judged by whether the source path still exists after binder.move returns.
            Toast.makeText(this, file.exists() ? "移动失败" : "已移到 " + storage.getPath(), Toast.LENGTH_SHORT).show();
            initLocalFileView();
        } else {
            EnshrineActivity.confirm(this, "确定删除「" + file.getName() + "」？删除后不能恢复。", new DownloadActivityDeleteConfirmListener(this, file), new DownloadActivityCancelListener());
        }
    }

    @VMP_Protected
    public void deleteMoreTask(boolean getAll) {
        //选要删除的任务（getAll：全部先选上）
        ArrayList<DownloadService.DownloadTask> tasks = new ArrayList<>(binder.getDownloadTask());
        String[] names = new String[tasks.size()];
        boolean[] checked = new boolean[tasks.size()];
        for (int i = 0; i < tasks.size(); i++) {
            names[i] = tasks.get(i).getName() + " " + tasks.get(i).getItem();
            checked[i] = getAll;
        }
        new AlertDialog.Builder(this).setTitle("删除任务").setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("删除", (d, w) -> {
                    for (int i = 0; i < tasks.size(); i++) {
                        if (checked[i]) {
                            deleteTask(tasks.get(i));
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @VMP_Protected
    static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @VMP_Protected
    private void onOpenAllClick(View view) {
        //展开或收起这部影片的剧集
        View grid = ((View) view.getParent().getParent()).findViewById(R.id.download_video_grid);
        boolean show = grid.getVisibility() != View.VISIBLE;
        grid.setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) view).setText(show ? R.string.download_fold : R.string.download_unfold);
    }

    @VMP_Protected
    public void setOpenAllButtonOnClickListener(View openAllView) {
        openAllView.setOnClickListener(new DownloadActivityOpenAllListener(this));
    }

    @VMP_Protected
    public void setOpenPlayerViewOnClickListener(TextView openPlayerButton) {
        openPlayerButton.setOnClickListener(new DownloadActivityOpenPlayerListener(this));
    }

    @VMP_Protected
    private void onOpenPlayerClick(View view) {
        currentGrid = (GridLayout) view.getParent();
        playSelect((TextView) view, null);
    }

    /**
     * Of two grid items, the one measured wider.
     */
    @VMP_Protected
    public View getMaxItemView(View firstItem, View secondItem) {
        return secondItem.getMeasuredWidth() > firstItem.getMeasuredWidth() ? secondItem : firstItem;
    }

    @VMP_Protected
    public void setSourceTextViewOnClickListener(TextView sourceText) {
        sourceText.setOnClickListener(new DownloadActivitySourceClickListener(this));
    }

    @VMP_Protected
    private void onSourceTextClick(View view) {
        //回到这部影片的详情页（按名称重新搜索，从记下的片源开始）
        TextView sourceText = (TextView) view;
        startActivity(EnshrineActivity.detailsIntent(this, null, (String) view.getTag(), null, null, sourceText.getText().toString(), null));
    }

    @VMP_Protected
    public View getUserDownloadView(AntiTheftDialog dialog) {
        View view = getLayoutInflater().inflate(R.layout.dialog_download_user, null);
        View start = view.findViewById(R.id.download_user_start);
        start.setTag(dialog);
        start.setOnClickListener(new DownloadActivityUserDownloadListener(this));
        return view;
    }

    @VMP_Protected
    void onUserDownloadStartClick(View view) {
        //手动下载：视频链接直接下载，网页链接先嗅探出视频
        View root = (View) view.getParent();
        String url = ((EditText) root.findViewById(R.id.download_user_url)).getText().toString().trim();
        String name = ((EditText) root.findViewById(R.id.download_user_name)).getText().toString().trim();
        String item = ((EditText) root.findViewById(R.id.download_user_item)).getText().toString().trim();
        if (!url.matches("^https?://.+")) {
            Toast.makeText(this, "请输入 http 或 https 的链接", Toast.LENGTH_SHORT).show();
            return;
        }
        name = name.isEmpty() ? getString(R.string.download_user_source) : name;
        ((AntiTheftDialog) view.getTag()).dismiss();
        // A non-null type means the URL can be downloaded as it is; otherwise the page is sniffed
        // in the hidden download_web view. The analyser is created once and reused for later
        // requests.
        String type = VideoTypeGetter.simpleGetVideoType(url);
        if (type != null) {
            binder.addDownloadTask(name, autoMerge(), getString(R.string.download_user_source), item, url, type);
            setDownloadingLayout();
            return;
        }
        if (videoAnalyser == null) {
            videoAnalyser = new VideoAnalyser(this, this, findViewById(R.id.download_web));
            videoAnalyser.setOnSniffListener(new DownloadActivityVideoAnalysisListener(this));
        }
        Toast.makeText(this, "正在从网页里找视频…", Toast.LENGTH_SHORT).show();
        videoAnalyser.sniff(new VideoAnalysisTask(name, getString(R.string.download_user_source), item, url, null, null, null, null, null, 0));
    }

    @VMP_Protected
    public void checkToOpenTips() {
        //第一次打开时的说明
        if (settingSharedPreferences.getBoolean("downloadTips", false)) {
            return;
        }
        settingSharedPreferences.edit().putBoolean("downloadTips", true).apply();
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getString(R.string.download_title));
        builder.setMessage(getString(R.string.download_tips));
        builder.setPositiveButton("知道了", null);
        builder.create().show();
    }

    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //正在嗅探时返回键先停下嗅探
        if (keyCode == KeyEvent.KEYCODE_BACK && videoAnalyser != null && !videoAnalyser.isStop()) {
            videoAnalyser.stopSniff();
            Toast.makeText(this, "已停止找视频", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @VMP_Protected
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleanup happens for either kind of playback started with PLAYER_REQUEST_CODE, whatever
        // the result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAYER_REQUEST_CODE) {
            //播放结束：停下本地服务（边下边播的缓存是任务的，继续下载；播放时下完的现在合并）
            if (playingServer != null) {
                playingServer.stop();
            }
            if (playingTask != null) {
                playingTask.playing = false;
                File folder = playingTask.getDownloadingFile();
                // The merge is done only when auto-merge is on, the task has finished and the
                // folder is still a directory, meaning it has not been merged yet. The output goes
                // next to the folder as "<folder>.ts".
                if (playingTask.autoMerge && playingTask.getDownloadState() == DownloadService.DownloadTask.DOWNLOAD_FINISH && folder.isDirectory()) {
                    mergeEvent(folder, new File(folder.getParentFile(), folder.getName() + ".ts"));
                }
            }
            playingServer = null;
            playingCacher = null;
            playingTask = null;
            // nowItem is kept, so the episode last played stays highlighted.
            changeGridItemColor(nowItem);
        }
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        // Before the binder arrives nothing is refreshed here; the binder event does the first
        // full refresh.
        super.onResume();
        if (binder != null) {
            setDownloadingLayout();
            initLocalFileView();
        }
    }

    @Override
    @VMP_Protected
    public void onClick(View v) {
        if (v == downloadButton) {
            addUserDownloadTask();
        } else if (v == pathTipsView) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void OnSetItemMenu(OnSetItemMenuEvent event) {
        //播放器的选集：这部影片的各集
        if (!classId.equals(event.getFrom()) || currentGrid == null) {
            return;
        }
        onSetItemMenuEvent = event;
        GridLayout menu = event.getGridLayout();
        menu.removeAllViews();
        for (int i = 0; i < currentGrid.getChildCount(); i++) {
            TextView item = new TextView(this);
            item.setText(((TextView) currentGrid.getChildAt(i)).getText());
            item.setTag(currentGrid.getChildAt(i).getTag());
            setGridLayoutItem(item);
            item.setOnLongClickListener(null);
            item.setOnClickListener(v -> playSelect((TextView) v, onSetItemMenuEvent.getPlayerActivity()));
            if (((File) item.getTag()).getPath().equals(nowItem)) {
                setButton(item);
            }
            menu.addView(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void OnPlayNextVideo(OnPlayNextVideoEvent event) {
        //播放器要下一集：这部影片里排在后面的一集
        if (!classId.equals(event.getFrom()) || currentGrid == null || nextIng) {
            return;
        }
        nextIng = true;
        int index = -1;
        for (int i = 0; i < currentGrid.getChildCount(); i++) {
            index = ((File) currentGrid.getChildAt(i).getTag()).getPath().equals(nowItem) ? i : index;
        }
        if (index < 0 || index + 1 >= currentGrid.getChildCount()) {
            event.getPlayerActivity().showTip("没有下一集了");
        } else {
            playSelect((TextView) currentGrid.getChildAt(index + 1), event.getPlayerActivity());
        }
        nextIng = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void downloadServiceBinderToThisMethod(DownloadService.DownloadBinder binder) {
        if (binder.getTargetID() != DownloadService.CLIENT_ID_DOWNLOAD_ACTIVITY) {
            return;
        }
        this.binder = binder;
        indicatorView.hide();
        swipeLayout.setRefreshing(false);
        setDownloadingLayout();
        initLocalFileView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack exitPIPCallBack) {
        changeGridItemColor(nowItem);
    }

    @Override
    @VMP_Protected
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (playingServer != null) {
            playingServer.stop();
        }
        if (videoAnalyser != null) {
            videoAnalyser.stopSniff();
        }
        //没有正在下载的任务时停下服务
        if (binder != null && binder.canStop()) {
            stopService(serviceIntent);
        }
        super.onDestroy();
    }

    /**
     * Read each time a task is added, so changing the setting affects only tasks added afterwards.
     * Defaults to true.
     */
    boolean autoMerge() {
        return settingSharedPreferences.getBoolean("autoMerge", true);
    }

    //一集的名称：文件名去掉扩展名（没合并的片段是文件夹）
    static String itemName(File file) {
        // dot <= 0 keeps a name whole when it has no dot or only a leading dot, such as
        // ".nomedia"; "E01.final.mp4" becomes "E01.final".
        int dot = file.getName().lastIndexOf('.');
        return file.isDirectory() || dot <= 0 ? file.getName() : file.getName().substring(0, dot);
    }

    //本地服务只有一个端口：先停下原来的
    private boolean startServer(M3U8Server server) {
        if (playingServer != null) {
            playingServer.stop();
        }
        playingServer = server;
        try {
            server.start();
            return true;
        } catch (IOException e) {
            // The old server has already been stopped. Clearing the field on failure keeps later
            // stop() calls off a server that never started.
            playingServer = null;
            Toast.makeText(this, "本地服务启动失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    //停下任务，移出列表，删除已下载的部分
    private void deleteTask(DownloadService.DownloadTask task) {
        // binder.startDownload() is called after the removal, so the service works from the list
        // without this task.
        task.stopDownload();
        binder.getDownloadTask().remove(task);
        binder.startDownload();
        // The record key applies fileName to both name and item, the same form that updateHistory
        // uses for the title.
        dao.delete(DownloadService.fileName(task.getName()) + "/" + DownloadService.fileName(task.getItem()));
        // The side files that initLocalFileView hides are removed at once; the main file or folder
        // is then deleted in the background, which also rebuilds the file list.
        new File(task.getDownloadingFile().getPath() + ".download").delete();
        new File(task.getDownloadingFile().getPath() + ".parts").delete();
        deleteFileEvent(task.getDownloadingFile());
        setDownloadingLayout();
    }

    static {
        //menuItem 在声明处给值
    }
}
