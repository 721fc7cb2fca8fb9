package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryData;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

//方法本體由保護虛擬機 pro 執行，數字為其程式索引
public class HistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fixed once per instance as the construction time in milliseconds, so two activities created
     * within the same millisecond hold the same value.
     */
    private final String classId = String.valueOf(System.currentTimeMillis());
    private ImageLoader imageLoader;
    private SwipeRefreshLayout swipeLayout;
    private Button allSelect;
    private ListView listView;
    private BaseAdapter adapter;
    private HistoryDAO dao;
    private ArrayList<HistoryData> dataList;
    private boolean checkBoxOpen;
    private boolean allCheck;
    private HashMap<Integer, Integer> checkBoxMap;
    private int theme;
    private SharedPreferences sharedPreferences;

    /**
     * Static bridge that takes the activity as its first argument. Its parameters match
     * _lambda$setOnRemoveListener$2, and the boolean pro returns goes straight back to the
     * long-click caller.
     */
    @VMP_Protected
    public static boolean $r8$lambda$1kvjXFmHLTYicXjhDJB7XByTEnc(HistoryActivity activity, CheckBox checkBox,
            HistoryData historyData, View view) {
        return pro.VmBoolean(1179, new Object[]{activity, checkBox, historyData, view});
    }

    /**
     * Its parameters match _lambda$setCheckBoxOnChechListener$1, led by the activity, so the
     * captured position and item come before the callback's own arguments.
     */
    @VMP_Protected
    public static void $r8$lambda$FpG6l46b1Stcxzc1FLMm3F_7Z9U(HistoryActivity activity, int position,
            HistoryData historyData, CompoundButton buttonView, boolean isChecked) {
        pro.VmVoid(1180, new Object[]{activity, position, historyData, buttonView, isChecked});
    }

    @VMP_Protected
    public static void $r8$lambda$KHbxdl_mg_baZ2BzpXrXRVHOVXo(HistoryActivity activity, View view,
            DialogInterface dialog, int which) {
        pro.VmVoid(1181, new Object[]{activity, view, dialog, which});
    }

    @VMP_Protected
    public static void $r8$lambda$VgDB_wsDhMEJeCRO_7DQ2nisvjw(HistoryActivity activity) {
        pro.VmVoid(1182, new Object[]{activity});
    }

    @VMP_Protected
    public static void $r8$lambda$fdwuPrTuMlbiiE8vlmUUUnsRyDU(HistoryActivity activity, View view,
            DialogInterface dialog, int which) {
        pro.VmVoid(1183, new Object[]{activity, view, dialog, which});
    }

    /**
     * Package-private and static so the numbered adapter and listener classes in this package can
     * call it with an activity instance.
     */
    @VMP_Protected
    static HashMap _$$Nest$fgetcheckBoxMap(HistoryActivity activity) {
        return (HashMap) pro.VmObject(1184, new Object[]{activity});
    }

    @VMP_Protected
    static boolean _$$Nest$fgetcheckBoxOpen(HistoryActivity activity) {
        return pro.VmBoolean(1185, new Object[]{activity});
    }

    @VMP_Protected
    static HistoryDAO _$$Nest$fgetdao(HistoryActivity activity) {
        return (HistoryDAO) pro.VmObject(1186, new Object[]{activity});
    }

    @VMP_Protected
    static ArrayList _$$Nest$fgetdataList(HistoryActivity activity) {
        return (ArrayList) pro.VmObject(1187, new Object[]{activity});
    }

    @VMP_Protected
    static ImageLoader _$$Nest$fgetimageLoader(HistoryActivity activity) {
        return (ImageLoader) pro.VmObject(1188, new Object[]{activity});
    }

    @VMP_Protected
    static int _$$Nest$fgettheme(HistoryActivity activity) {
        return pro.VmInt(1189, new Object[]{activity});
    }

    /**
     * savedInstanceState is null on a fresh start and non-null only when Android recreates the
     * activity. Every argument, primitives included, is boxed into the Object array in the order
     * pro expects for that index.
     */
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(1198, new Object[]{this, savedInstanceState});
    }

    @VMP_Protected
    public void init() {
        pro.VmVoid(1196, new Object[]{this});
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        pro.VmVoid(1201, new Object[]{this});
    }

    /**
     * EventBus delivers this on the main thread whatever thread posted the event, and the method
     * must stay public for EventBus to find it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack event) {
        pro.VmVoid(1199, new Object[]{this, event});
    }

    @Override
    @VMP_Protected
    public void onClick(View v) {
        pro.VmVoid(1197, new Object[]{this, v});
    }

    /**
     * Returning true tells Android the key was consumed, so the default handling for that key does
     * not run.
     */
    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return pro.VmBoolean(1200, new Object[]{this, keyCode, event});
    }

    @VMP_Protected
    public void play(int id) {
        pro.VmVoid(1203, new Object[]{this, id});
    }

    //歷史紀錄功能 (詳情)
    @VMP_Protected
    public void details(int id) {
        pro.VmVoid(1195, new Object[]{this, id});
    }

    //歷史紀錄功能 (刷新)
    @VMP_Protected
    public void refreshListView() {
        pro.VmVoid(1204, new Object[]{this});
    }

    @VMP_Protected
    public void setListViewAdapter() {
        pro.VmVoid(1207, new Object[]{this});
    }

    @VMP_Protected
    private void _lambda$init$0() {
        pro.VmVoid(1190, new Object[]{this});
    }

    @VMP_Protected
    private void _lambda$onClick$3(View view, DialogInterface dialog, int which) {
        pro.VmVoid(1191, new Object[]{this, view, dialog, which});
    }

    @VMP_Protected
    private void _lambda$onClick$4(View view, DialogInterface dialog, int which) {
        pro.VmVoid(1192, new Object[]{this, view, dialog, which});
    }

    /**
     * The parameter order matches the fields captured by the checkbox listener, followed by the
     * checked-change callback's own arguments.
     */
    @VMP_Protected
    private void _lambda$setCheckBoxOnChechListener$1(int position, HistoryData historyData,
            CompoundButton buttonView, boolean isChecked) {
        pro.VmVoid(1193, new Object[]{this, position, historyData, buttonView, isChecked});
    }

    @VMP_Protected
    private boolean _lambda$setOnRemoveListener$2(CheckBox checkBox, HistoryData historyData, View view) {
        return pro.VmBoolean(1194, new Object[]{this, checkBox, historyData, view});
    }

    @VMP_Protected
    public void openRemoveEvent() {
        pro.VmVoid(1202, new Object[]{this});
    }

    @VMP_Protected
    public void removeEvent() {
        pro.VmVoid(1205, new Object[]{this});
    }

    @VMP_Protected
    public void setCheckBoxOnChechListener(CheckBox checkBox, int position, HistoryData historyData) {
        pro.VmVoid(1206, new Object[]{this, checkBox, position, historyData});
    }

    @VMP_Protected
    public void setOnRemoveListener(LinearLayout linearLayout, CheckBox checkBox, HistoryData historyData) {
        pro.VmVoid(1208, new Object[]{this, linearLayout, checkBox, historyData});
    }
}
