/*
 * Shows the viewing history as a paged, swipe-refreshable list with a selection mode for deleting
 * entries. init builds the DAO, the image loader and the views, and setListViewAdapter loads the
 * first page. refreshListView reloads the list on resume, on swipe, on the player's exit event and
 * on each mode toggle, and it always clears the selection. The selection state lives in
 * checkBoxOpen, allCheck and checkBoxMap, which package classes read through the static access
 * methods and reach through the static handle methods. Deletion goes through a confirm dialog,
 * then removeEvent calls the DAO and leaves selection mode.
 */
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

public class HistoryActivity extends BaseActivity implements View.OnClickListener {
    private final String classId = String.valueOf(System.currentTimeMillis());
    private ImageLoader imageLoader;
    private SwipeRefreshLayout swipeLayout;
    private Button allSelect;
    private ListView listView;
    private BaseAdapter adapter;
    private HistoryDAO dao;
    private ArrayList<HistoryData> dataList;
    /**
     * True while selection mode is on; onClick and the back key branch on it.
     */
    private boolean checkBoxOpen;
    /**
     * Set by the select-all button. When true, removeEvent clears the whole table instead of
     * removing the mapped ids. Any uncheck or reload resets it.
     */
    private boolean allCheck;
    /**
     * Maps list position to record id. Because the key is the position, unchecking a row removes
     * exactly that row's entry, and checking the same row twice just overwrites it.
     */
    private HashMap<Integer, Integer> checkBoxMap;
    private int theme;
    private SharedPreferences sharedPreferences;
    // 每次载入的历史条数，滚到底时再载入下一批
    static final int PAGE_SIZE = 20;

    /**
     * Static bridge that takes the activity as its first argument. Its parameters match
     * onItemLongClick, and the boolean it returns goes straight back to the
     * long-click caller.
     */
    @VMP_Protected
    public static boolean handleItemLongClick(HistoryActivity activity, CheckBox checkBox,
            HistoryData historyData, View view) {
        return activity.onItemLongClick(checkBox, historyData, view);
    }

    /**
     * Its parameters match onCheckBoxChanged, led by the activity, so the
     * captured position and item come before the callback's own arguments.
     */
    @VMP_Protected
    public static void handleCheckBoxChanged(HistoryActivity activity, int position,
            HistoryData historyData, CompoundButton buttonView, boolean isChecked) {
        activity.onCheckBoxChanged(position, historyData, buttonView, isChecked);
    }

    @VMP_Protected
    public static void handleRemoveClick(HistoryActivity activity, View view,
            DialogInterface dialog, int which) {
        activity.onRemoveClick(view, dialog, which);
    }

    @VMP_Protected
    public static void handleSwipeRefresh(HistoryActivity activity) {
        activity.onSwipeRefresh();
    }

    @VMP_Protected
    public static void handleCancelClick(HistoryActivity activity, View view,
            DialogInterface dialog, int which) {
        activity.onCancelClick(view, dialog, which);
    }

    /**
     * Package-private and static so the history adapter and listener classes in this package can
     * call it with an activity instance.
     */
    @VMP_Protected
    static HashMap accessCheckBoxMap(HistoryActivity activity) {
        // Returns the activity's own map object, so changes made through it are what onClick and
        // removeEvent later see.
        return activity.checkBoxMap;
    }

    @VMP_Protected
    static boolean accessCheckBoxOpen(HistoryActivity activity) {
        return activity.checkBoxOpen;
    }

    @VMP_Protected
    static HistoryDAO accessDao(HistoryActivity activity) {
        return activity.dao;
    }

    @VMP_Protected
    static ArrayList accessDataList(HistoryActivity activity) {
        return activity.dataList;
    }

    @VMP_Protected
    static ImageLoader accessImageLoader(HistoryActivity activity) {
        return activity.imageLoader;
    }

    @VMP_Protected
    static int accessTheme(HistoryActivity activity) {
        return activity.theme;
    }

    /**
     * savedInstanceState is null on a fresh start and non-null only when Android recreates the
     * activity.
     */
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enshrine_history);
        setTitle(R.string.history_title);
        // Registration is what lets onExitPIPModel receive events; the only unregister call here
        // is in onKeyDown on back.
        EventBus.getDefault().register(this);
        init();
    }

    @VMP_Protected
    public void init() {
        // Order matters: dao, listView and allSelect must exist before setListViewAdapter and any
        // later refreshListView use them.
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
        theme = sharedPreferences.getInt("theme", 0);
        // Element 1 of the theme array is used as the colour of the action bar background.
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
        swipeLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        setListViewAdapter();
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first display loads the rows in
        // setListViewAdapter and then again here.
        refreshListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack event) {
        // Delivered on the main thread because the reload updates the adapter and a button.
        refreshListView();
    }

    @Override
    @VMP_Protected
    public void onClick(View v) {
        int id = v.getId();
        // The item's tag holds its list position. In selection mode a tap only toggles the row's
        // checkbox, which goes through its checked listener; otherwise the tap opens details.
        if (id == R.id.record_item && checkBoxOpen) {
            ((CheckBox) v.findViewById(R.id.record_check)).toggle();
        } else if (id == R.id.record_item) {
            details((int) v.getTag());
        } else if (id == R.id.record_play) {
            play((int) v.getTag());
        } else if (id == R.id.record_manage) {
            openRemoveEvent();
        } else if (id == R.id.record_all_select) {
            // Select-all fills the map with every loaded row; with 25 rows loaded, that is
            // positions 0 to 24. Turning it off leaves the map empty, because the loop condition
            // fails at once.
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
                    new HistoryRemoveClickListener(this, v), new HistoryCancelClickListener(this, v));
        }
    }

    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In selection mode, back only leaves the mode and consumes the key.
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
    public void play(int position) {
        HistoryData data = dataList.get(position);
        startActivity(EnshrineActivity.playIntent(this, data.getPlayUrl(), data.getName(), data.getItem(), data.getHeader(), data.getPlayType()));
    }

    //歷史紀錄功能 (詳情)
    @VMP_Protected
    public void details(int position) {
        HistoryData data = dataList.get(position);
        startActivity(EnshrineActivity.detailsIntent(this, data.getHref(), data.getName(), data.getYear(), data.getSrc(), data.getSource(), data.getItem()));
    }

    //歷史紀錄功能 (刷新)
    @VMP_Protected
    public void refreshListView() {
        // Reloads from offset 0 the larger of the loaded count and PAGE_SIZE, so rows already
        // paged in stay visible. With 45 rows loaded it fetches 45; with 3 it fetches 20.
        ArrayList<HistoryData> list = dao.getScrollData(0, Math.max(dataList.size(), PAGE_SIZE));
        // Refills the existing list in place rather than assigning a new one, so the object
        // created in setListViewAdapter stays the one in use.
        dataList.clear();
        dataList.addAll(list);
        // Positions can shift after a reload, so the old position-to-id selection is dropped.
        checkBoxMap.clear();
        allCheck = false;
        allSelect.setText(R.string.record_all_select);
        adapter.notifyDataSetChanged();
    }

    @VMP_Protected
    public void setListViewAdapter() {
        // Must run before any refreshListView, which reads dataList.size().
        dataList = dao.getScrollData(0, PAGE_SIZE);
        adapter = new HistoryAdapter(this);
        listView.setAdapter(adapter);
    }

    @VMP_Protected
    private void onSwipeRefresh() {
        refreshListView();
        // The reload is synchronous, so the spinner can be stopped right after it.
        swipeLayout.setRefreshing(false);
    }

    @VMP_Protected
    private void onRemoveClick(View view, DialogInterface dialog, int which) {
        // Deletion runs before the dialog is dismissed.
        removeEvent();
        dialog.dismiss();
    }

    @VMP_Protected
    private void onCancelClick(View view, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @VMP_Protected
    private void onCheckBoxChanged(int position, HistoryData historyData,
            CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkBoxMap.put(position, historyData.getId());
        } else {
            // Unchecking any row cancels select-all, so a later removal deletes only the mapped
            // ids instead of clearing the whole table.
            checkBoxMap.remove(position);
            allCheck = false;
            allSelect.setText(R.string.record_all_select);
        }
    }

    @VMP_Protected
    private boolean onItemLongClick(CheckBox checkBox, HistoryData historyData, View view) {
        EnshrineActivity.confirm(this, getString(R.string.record_remove_one, historyData.getName()),
                new HistoryRemoveDialogListener(this, checkBox, historyData), new HistoryCancelDialogListener(this));
        // Returning true marks the long click as handled.
        return true;
    }

    @VMP_Protected
    public void openRemoveEvent() {
        // Both entering and leaving the mode reload the list, which clears selections, so each
        // session starts with nothing checked.
        checkBoxOpen = !checkBoxOpen;
        EnshrineActivity.showSelectBar(this, allSelect, checkBoxOpen);
        refreshListView();
    }

    @VMP_Protected
    public void removeEvent() {
        // The clearData branch also deletes history rows that were never loaded into the list.
        if (allCheck) {
            dao.clearData();
        } else {
            dao.remove(checkBoxMap.values().toArray(new Integer[0]));
        }
        // This toggles checkBoxOpen, so when it runs from the selection-mode dialog it closes the
        // mode and shows the reloaded list.
        openRemoveEvent();
    }

    @VMP_Protected
    public void setCheckBoxOnChechListener(CheckBox checkBox, int position, HistoryData historyData) {
        // Binds a new listener carrying this row's position and item. Setting it replaces any
        // listener left from a previous row that used this checkbox.
        checkBox.setOnCheckedChangeListener(new HistoryCheckedListener(this, position, historyData));
    }

    @VMP_Protected
    public void setOnRemoveListener(LinearLayout linearLayout, CheckBox checkBox, HistoryData historyData) {
        // Each bind attaches a long-click listener tied to the row's checkbox and item, replacing
        // any earlier one on this layout.
        linearLayout.setOnLongClickListener(new HistoryLongClickListener(this, checkBox, historyData));
    }
}
