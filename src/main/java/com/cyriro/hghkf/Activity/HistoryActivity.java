package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cyriro.hghkf.R;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryData;
import com.cyriro.hghkf.SdcardData.SPDatabaseContext;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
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
    // 每次载入的历史条数，滚到底时再载入下一批
    static final int PAGE_SIZE = 20;

    /**
     * Static bridge that takes the activity as its first argument. Its parameters match
     * _lambda$setOnRemoveListener$2, and the boolean pro returns goes straight back to the
     * long-click caller.
     */
    @VMP_Protected
    public static boolean $r8$lambda$1kvjXFmHLTYicXjhDJB7XByTEnc(HistoryActivity activity, CheckBox checkBox,
            HistoryData historyData, View view) {
        return activity._lambda$setOnRemoveListener$2(checkBox, historyData, view);
    }

    /**
     * Its parameters match _lambda$setCheckBoxOnChechListener$1, led by the activity, so the
     * captured position and item come before the callback's own arguments.
     */
    @VMP_Protected
    public static void $r8$lambda$FpG6l46b1Stcxzc1FLMm3F_7Z9U(HistoryActivity activity, int position,
            HistoryData historyData, CompoundButton buttonView, boolean isChecked) {
        activity._lambda$setCheckBoxOnChechListener$1(position, historyData, buttonView, isChecked);
    }

    @VMP_Protected
    public static void $r8$lambda$KHbxdl_mg_baZ2BzpXrXRVHOVXo(HistoryActivity activity, View view,
            DialogInterface dialog, int which) {
        activity._lambda$onClick$3(view, dialog, which);
    }

    @VMP_Protected
    public static void $r8$lambda$VgDB_wsDhMEJeCRO_7DQ2nisvjw(HistoryActivity activity) {
        activity._lambda$init$0();
    }

    @VMP_Protected
    public static void $r8$lambda$fdwuPrTuMlbiiE8vlmUUUnsRyDU(HistoryActivity activity, View view,
            DialogInterface dialog, int which) {
        activity._lambda$onClick$4(view, dialog, which);
    }

    /**
     * Package-private and static so the numbered adapter and listener classes in this package can
     * call it with an activity instance.
     */
    @VMP_Protected
    static HashMap _$$Nest$fgetcheckBoxMap(HistoryActivity activity) {
        return activity.checkBoxMap;
    }

    @VMP_Protected
    static boolean _$$Nest$fgetcheckBoxOpen(HistoryActivity activity) {
        return activity.checkBoxOpen;
    }

    @VMP_Protected
    static HistoryDAO _$$Nest$fgetdao(HistoryActivity activity) {
        return activity.dao;
    }

    @VMP_Protected
    static ArrayList _$$Nest$fgetdataList(HistoryActivity activity) {
        return activity.dataList;
    }

    @VMP_Protected
    static ImageLoader _$$Nest$fgetimageLoader(HistoryActivity activity) {
        return activity.imageLoader;
    }

    @VMP_Protected
    static int _$$Nest$fgettheme(HistoryActivity activity) {
        return activity.theme;
    }

    /**
     * savedInstanceState is null on a fresh start and non-null only when Android recreates the
     * activity. Every argument, primitives included, is boxed into the Object array in the order
     * pro expects for that index.
     */
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enshrine_history);
        setTitle(R.string.history_title);
        EventBus.getDefault().register(this);
        init();
    }

    @VMP_Protected
    public void init() {
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
        theme = sharedPreferences.getInt("theme", 0);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
        dao = new HistoryDAO(new SPDatabaseContext(this));
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderUtil.initImageLoader(this));
        checkBoxMap = new HashMap<>();
        listView = findViewById(R.id.record_list);
        allSelect = findViewById(R.id.record_all_select);
        allSelect.setOnClickListener(this);
        findViewById(R.id.record_manage).setOnClickListener(this);
        findViewById(R.id.record_remove).setOnClickListener(this);
        swipeLayout = findViewById(R.id.record_swipe);
        swipeLayout.setOnRefreshListener(new HistoryActivity$$ExternalSyntheticLambda2(this));
        setListViewAdapter();
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        super.onResume();
        refreshListView();
    }

    /**
     * EventBus delivers this on the main thread whatever thread posted the event, and the method
     * must stay public for EventBus to find it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack event) {
        refreshListView();
    }

    @Override
    @VMP_Protected
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.record_item && checkBoxOpen) {
            ((CheckBox) v.findViewById(R.id.record_check)).toggle();
        } else if (id == R.id.record_item) {
            details((int) v.getTag());
        } else if (id == R.id.record_play) {
            play((int) v.getTag());
        } else if (id == R.id.record_manage) {
            openRemoveEvent();
        } else if (id == R.id.record_all_select) {
            allCheck = !allCheck;
            checkBoxMap.clear();
            for (int i = 0; allCheck && i < dataList.size(); i++) {
                checkBoxMap.put(i, dataList.get(i).getId());
            }
            allSelect.setText(allCheck ? R.string.record_all_cancel : R.string.record_all_select);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.record_remove && checkBoxMap.isEmpty()) {
            Toast.makeText(this, R.string.record_none_selected, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.record_remove) {
            // 全选时确认即清空全部历史，包括尚未载入的
            EnshrineActivity.confirm(this, allCheck ? getString(R.string.record_clear) : getString(R.string.record_remove_selected, checkBoxMap.size()),
                    new HistoryActivity$$ExternalSyntheticLambda0(this, v), new HistoryActivity$$ExternalSyntheticLambda1(this, v));
        }
    }

    /**
     * Returning true tells Android the key was consumed, so the default handling for that key does
     * not run.
     */
    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && checkBoxOpen) {
            openRemoveEvent();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().unregister(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @VMP_Protected
    public void play(int id) {
        HistoryData data = dataList.get(id);
        startActivity(EnshrineActivity.playIntent(this, data.getPlayUrl(), data.getName(), data.getItem(), data.getHeader(), data.getPlayType()));
    }

    //歷史紀錄功能 (詳情)
    @VMP_Protected
    public void details(int id) {
        HistoryData data = dataList.get(id);
        startActivity(EnshrineActivity.detailsIntent(this, data.getHref(), data.getName(), data.getYear(), data.getSrc(), data.getSource(), data.getItem()));
    }

    //歷史紀錄功能 (刷新)
    @VMP_Protected
    public void refreshListView() {
        ArrayList<HistoryData> list = dao.getScrollData(0, Math.max(dataList.size(), PAGE_SIZE));
        dataList.clear();
        dataList.addAll(list);
        checkBoxMap.clear();
        allCheck = false;
        allSelect.setText(R.string.record_all_select);
        adapter.notifyDataSetChanged();
    }

    @VMP_Protected
    public void setListViewAdapter() {
        dataList = dao.getScrollData(0, PAGE_SIZE);
        adapter = new HistoryActivity$1(this);
        listView.setAdapter(adapter);
    }

    @VMP_Protected
    private void _lambda$init$0() {
        refreshListView();
        swipeLayout.setRefreshing(false);
    }

    @VMP_Protected
    private void _lambda$onClick$3(View view, DialogInterface dialog, int which) {
        removeEvent();
        dialog.dismiss();
    }

    @VMP_Protected
    private void _lambda$onClick$4(View view, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The parameter order matches the fields captured by the checkbox listener, followed by the
     * checked-change callback's own arguments.
     */
    @VMP_Protected
    private void _lambda$setCheckBoxOnChechListener$1(int position, HistoryData historyData,
            CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkBoxMap.put(position, historyData.getId());
        } else {
            checkBoxMap.remove(position);
            allCheck = false;
            allSelect.setText(R.string.record_all_select);
        }
    }

    @VMP_Protected
    private boolean _lambda$setOnRemoveListener$2(CheckBox checkBox, HistoryData historyData, View view) {
        EnshrineActivity.confirm(this, getString(R.string.record_remove_one, historyData.getName()),
                new HistoryActivity$2(this, checkBox, historyData), new HistoryActivity$3(this));
        return true;
    }

    @VMP_Protected
    public void openRemoveEvent() {
        checkBoxOpen = !checkBoxOpen;
        EnshrineActivity.showSelectBar(this, allSelect, checkBoxOpen);
        refreshListView();
    }

    @VMP_Protected
    public void removeEvent() {
        if (allCheck) {
            dao.clearData();
        } else {
            dao.remove(checkBoxMap.values().toArray(new Integer[0]));
        }
        openRemoveEvent();
    }

    @VMP_Protected
    public void setCheckBoxOnChechListener(CheckBox checkBox, int position, HistoryData historyData) {
        checkBox.setOnCheckedChangeListener(new HistoryActivity$$ExternalSyntheticLambda3(this, position, historyData));
    }

    @VMP_Protected
    public void setOnRemoveListener(LinearLayout linearLayout, CheckBox checkBox, HistoryData historyData) {
        linearLayout.setOnLongClickListener(new HistoryActivity$$ExternalSyntheticLambda4(this, checkBox, historyData));
    }
}
