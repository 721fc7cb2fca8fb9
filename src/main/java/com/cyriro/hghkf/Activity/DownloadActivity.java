package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriro.hghkf.Activity.Bean.OnPlayNextVideoEvent;
import com.cyriro.hghkf.Activity.Bean.OnSetItemMenuEvent;
import com.cyriro.hghkf.DataAccessObject.LocalDAO;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Cacher;
import com.cyriro.hghkf.LocalServer.M3U8.M3U8Server;
import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalyser;
import com.cyriro.hghkf.Widget.AntiTheftDialog;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import ekan.pro;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

/**
 * Activity that is also its own View.OnClickListener. Its fields hold the views, preferences,
 * service binder and current playback objects shared by the methods below.
 */
public class DownloadActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG        = DownloadActivity.class.getSimpleName();
    /**
     * Keep this value distinct from any other request code this activity uses, so onActivityResult
     * can tell the results apart.
     */
    private static final int    PLAYER_REQUEST_CODE = 1001;
    private static final String menuItem[] = null;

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
    private DownloadService.DownloadBinder binder;
    private DownloadService.DownloadTask   playingTask;
    private M3U8Server              playingServer;
    private M3U8Cacher              playingCacher;
    private VideoAnalyser           videoAnalyser;

    private File                    saveFile;
    private Intent                  serviceIntent;
    private String                  classId;
    private String                  nowItem;
    private int                     theme;
    private boolean                 nextIng;
    private OnSetItemMenuEvent      onSetItemMenuEvent;

    /**
     * Each body passes a fixed index and an Object array to pro: this first, then the arguments in
     * order. Primitive arguments such as boolean and int are boxed into that array.
     */
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(3379, new Object[]{this, savedInstanceState});
    }

    @VMP_Protected
    public void changeGridItemColor(String path) {
        pro.VmVoid(3363, new Object[]{this, path});
    }

    @VMP_Protected
    public void playSelect(TextView playButton, PlayerActivity playerView) {
        pro.VmVoid(3384, new Object[]{this, playButton, playerView});
    }

    @VMP_Protected
    public void init() {
        pro.VmVoid(3374, new Object[]{this});
    }

    @VMP_Protected
    public void finishTask(boolean isOk, DownloadService.DownloadTask task) {
        pro.VmVoid(3371, new Object[]{this, isOk, task});
    }

    @VMP_Protected
    public void downloadingAndPlay(DownloadService.DownloadTask task) {
        pro.VmVoid(3370, new Object[]{this, task});
    }

    @VMP_Protected
    public void mergeEvent(File inputFolder, File outputFile) {
        pro.VmVoid(3376, new Object[]{this, inputFolder, outputFile});
    }

    @VMP_Protected
    private void lambdaInit() {
        pro.VmVoid(3348, new Object[]{this});
    }

    @VMP_Protected
    public void rebindServiceAndRefreshUI() {
        pro.VmVoid(3385, new Object[]{this});
    }

    /**
     * The static methods below take the activity as an explicit this_ argument instead of running
     * as instance methods. Callers must pass the activity they act on.
     */
    @VMP_Protected
    public static void lambdaRun2(DownloadActivity this_) {
        pro.VmVoid(3333, new Object[]{this_});
    }

    @VMP_Protected
    public void copyDownloadingUrl(DownloadService.DownloadTask task) {
        pro.VmVoid(3365, new Object[]{this, task});
    }

    @VMP_Protected
    public static void lambdaTaskDialog3(DownloadActivity this_, DownloadService.DownloadTask task, DialogInterface dialog, int which) {
        pro.VmVoid(3334, new Object[]{this_, task, dialog, which});
    }

    /**
     * For long-click handlers, returning true consumes the press so no normal click follows.
     * Returning false lets the click through.
     */
    @VMP_Protected
    private boolean lambdaDownloadingLayoutLongClick(View v) {
        return pro.VmBoolean(3351, new Object[]{this, v});
    }

    @VMP_Protected
    public static void lambdaFileDialog4(DownloadActivity this_, File file, DialogInterface dialog, int which) {
        pro.VmVoid(3335, new Object[]{this_, file, dialog, which});
    }

    @VMP_Protected
    public void updateHistory(String title, String coverUrl, String url) {
        pro.VmVoid(3394, new Object[]{this, title, coverUrl, url});
    }

    @VMP_Protected
    public static void lambdaFileDialog5(DownloadActivity this_, File file, DialogInterface dialog, int which) {
        pro.VmVoid(3336, new Object[]{this_, file, dialog, which});
    }

    @VMP_Protected
    public void addUserDownloadTask() {
        pro.VmVoid(3362, new Object[]{this});
    }

    @VMP_Protected
    private void lambdaDownloadingLayoutDialog(DownloadService.DownloadTask task, DialogInterface dialog, int which) {
        pro.VmVoid(3350, new Object[]{this, task, dialog, which});
    }

    @VMP_Protected
    public void resetButton(TextView button) {
        pro.VmVoid(3386, new Object[]{this, button});
    }

    @VMP_Protected
    public static void lambdaClick6(DownloadActivity this_, View view) {
        pro.VmVoid(3337, new Object[]{this_, view});
    }

    @VMP_Protected
    public void setGridLayoutItem(TextView item) {
        pro.VmVoid(3389, new Object[]{this, item});
    }

    @VMP_Protected
    public static void lambdaClick7(DownloadActivity this_, View view) {
        pro.VmVoid(3338, new Object[]{this_, view});
    }

    @VMP_Protected
    public void setButton(TextView item) {
        pro.VmVoid(3387, new Object[]{this, item});
    }

    @VMP_Protected
    private void lambdaDownloadingLayoutClick(View view) {
        pro.VmVoid(3349, new Object[]{this, view});
    }

    @VMP_Protected
    public static boolean lambdaLongClick8(DownloadActivity this_, View view) {
        return pro.VmBoolean(3339, new Object[]{this_, view});
    }

    @VMP_Protected
    public void initLocalFileView() {
        pro.VmVoid(3375, new Object[]{this});
    }

    @VMP_Protected
    public static void lambdaClick9(DownloadActivity this_, View view) {
        pro.VmVoid(3340, new Object[]{this_, view});
    }

    /**
     * Static and given no activity, so the ordering can depend only on the two files. It must
     * return consistent signs (a before b means b after a) or sorting may fail.
     */
    @VMP_Protected
    static int lambdaGridItemOrder(File file1, File file2) {
        return pro.VmInt(3352, new Object[]{file1, file2});
    }

    @VMP_Protected
    public void setDownloadingLayout() {
        pro.VmVoid(3388, new Object[]{this});
    }

    @VMP_Protected
    public static boolean lambdaLongClick10(DownloadActivity this_, boolean toStorage, View view) {
        return pro.VmBoolean(3341, new Object[]{this_, toStorage, view});
    }

    @VMP_Protected
    private void lambdaDeleteVideoSecond(File file, DialogInterface dialog, int which) {
        pro.VmVoid(3353, new Object[]{this, file, dialog, which});
    }

    @VMP_Protected
    public static void lambdaClick11(DownloadActivity this_, View v) {
        pro.VmVoid(3342, new Object[]{this_, v});
    }

    @VMP_Protected
    public void setLongClickToDeleteVideoListener(View v, boolean gridView) {
        pro.VmVoid(3390, new Object[]{this, v, gridView});
    }

    @VMP_Protected
    public void deleteAllTask() {
        pro.VmVoid(3366, new Object[]{this});
    }

    @VMP_Protected
    private boolean lambdaDeleteVideoLongClick(boolean toStorage, View view) {
        return pro.VmBoolean(3354, new Object[]{this, toStorage, view});
    }

    @VMP_Protected
    public void deleteFileEvent(File file) {
        pro.VmVoid(3367, new Object[]{this, file});
    }

    @VMP_Protected
    private void lambdaDeleteVideoFirst(File file, DialogInterface dialog, int which) {
        pro.VmVoid(3355, new Object[]{this, file, dialog, which});
    }

    @VMP_Protected
    public void deleteMoreTask(boolean getAll) {
        pro.VmVoid(3368, new Object[]{this, getAll});
    }

    /**
     * Static with no activity argument, so it cannot reach activity state, only the dialog and the
     * pressed button index.
     */
    @VMP_Protected
    static void lambdaDeleteVideoCancel(DialogInterface dialog, int which) {
        pro.VmVoid(3356, new Object[]{dialog, which});
    }

    @VMP_Protected
    private void lambdaOpenAllClick(View view) {
        pro.VmVoid(3357, new Object[]{this, view});
    }

    @VMP_Protected
    public void setOpenAllButtonOnClickListener(View openAllView) {
        pro.VmVoid(3391, new Object[]{this, openAllView});
    }

    @VMP_Protected
    public void setOpenPlayerViewOnClickListener(TextView openPlayerButton) {
        pro.VmVoid(3392, new Object[]{this, openPlayerButton});
    }

    @VMP_Protected
    private void lambdaOpenPlayerClick(View view) {
        pro.VmVoid(3358, new Object[]{this, view});
    }

    /**
     * The result is cast to View, so any other returned type throws ClassCastException here.
     */
    @VMP_Protected
    public View getMaxItemView(View firstItem, View secondItem) {
        return (View) pro.VmObject(3372, new Object[]{this, firstItem, secondItem});
    }

    @VMP_Protected
    public void setSourceTextViewOnClickListener(TextView sourceText) {
        pro.VmVoid(3393, new Object[]{this, sourceText});
    }

    @VMP_Protected
    private void lambdaSourceTextClick(View view) {
        pro.VmVoid(3359, new Object[]{this, view});
    }

    @VMP_Protected
    public View getUserDownloadView(AntiTheftDialog dialog) {
        return (View) pro.VmObject(3373, new Object[]{this, dialog});
    }

    @VMP_Protected
    private void lambdaUserDownloadView(View view) {
        pro.VmVoid(3347, new Object[]{this, view});
    }

    @VMP_Protected
    public void checkToOpenTips() {
        pro.VmVoid(3364, new Object[]{this});
    }

    /**
     * Returning true marks the key as handled. The default handling for that key then does not
     * run.
     */
    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return pro.VmBoolean(3382, new Object[]{this, keyCode, event});
    }

    @Override
    @VMP_Protected
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        pro.VmVoid(3377, new Object[]{this, requestCode, resultCode, data});
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        pro.VmVoid(3383, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void onClick(View v) {
        pro.VmVoid(3378, new Object[]{this, v});
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so these handlers may touch
     * views. Events reach them only while this activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void OnSetItemMenu(OnSetItemMenuEvent event) {
        pro.VmVoid(3361, new Object[]{this, event});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void OnPlayNextVideo(OnPlayNextVideoEvent event) { pro.VmVoid(3360, new Object[]{this, event}); }

    /**
     * The service binder arrives as an EventBus event, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void downloadServiceBinderToThisMethod(DownloadService.DownloadBinder binder) {
        pro.VmVoid(3369, new Object[]{this, binder});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack exitPIPCallBack) {
        pro.VmVoid(3381, new Object[]{this, exitPIPCallBack});
    }

    @Override
    @VMP_Protected
    protected void onDestroy() { pro.VmVoid(3380, new Object[]{this}); }

    static {
        pro.VmVoid(3346, null);
    }
}
