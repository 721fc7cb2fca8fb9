/*
 * Shows the saved favourites from EnshrineDAO in a list and lets the user open, play or remove
 * them. init() loads every row into dataList, which EnshrineAdapter reads on each call and renders
 * through the static bindRow, and row and play taps come back to onClick. The manage button
 * toggles checkBoxOpen, the selection mode, in which checkBoxMap maps selected list positions to
 * record ids and allCheck marks that every row is chosen. refreshListView reloads from the DAO and
 * drops any selection. Removal goes through a confirm dialog whose listener classes call back into
 * this activity, and the static helpers at the end build intents, the dialog and the select bar.
 */
package com.cyriro.hghkf.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.cyriro.hghkf.R;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.DataAccessObject.EnshrineDAO;
import com.cyriro.hghkf.DataAccessObject.EnshrineData;
import com.cyriro.hghkf.SdcardData.SPDatabaseContext;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.AntiTheftDialog;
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

/**
 * The favourites list: rows from EnshrineDAO with multi-select removal; a row opens its details
 * page and its play button the player.
 */
public class EnshrineActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Opened in init() on an SPDatabaseContext; EnshrineRemoveDialogListener also uses it directly
     * to remove single records.
     */
    EnshrineDAO dao;
    private ListView listView;
    private Button allSelect;
    private BaseAdapter adapter;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Holds every saved row; the adapter reads it on each call, and the row and play view tags are
     * indexes into it.
     */
    ArrayList<EnshrineData> dataList;
    private SharedPreferences sharedPreferences;

    /**
     * Index into ThemeConfig's theme table, read from the themes preferences with default 0;
     * element 1 of the chosen entry colours the action bar and the checkboxes.
     */
    int theme;
    /**
     * True only after the all-select button chose every row, and removeEvent then clears the whole
     * table instead of removing ids; unchecking any box resets it.
     */
    private boolean allCheck;
    /**
     * Selection mode: while true, checkboxes are shown, row taps toggle them and Back leaves the
     * mode instead of the screen.
     */
    boolean checkBoxOpen;
    private final String classId = String.valueOf(System.currentTimeMillis());
    /**
     * Selected list position to record id; keyed by position so the adapter can restore the check
     * state of recycled rows, and cleared on every reload because positions may then refer to
     * other rows.
     */
    HashMap<Integer, Integer> checkBoxMap;
    ImageLoader imageLoader;

    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enshrine_history);
        setTitle(R.string.enshrine_title);
        // Needed for onExitPIPModel to receive the player's exit event.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    @VMP_Protected
    public void onClick(View view) {
        int id = view.getId();
        // The branches are ordered: a row tap in selection mode toggles its checkbox, which fires
        // onCheckBoxChanged, before the plain row tap that opens details is tested.
        if (id == R.id.record_item && checkBoxOpen) {
            ((CheckBox) view.findViewById(R.id.record_check)).toggle();
        } else if (id == R.id.record_item) {
            // The tag holds the row's list position, set in bindRow.
            details((int) view.getTag());
        } else if (id == R.id.record_play) {
            play((int) view.getTag());
        } else if (id == R.id.record_manage) {
            openRemoveEvent();
        } else if (id == R.id.record_all_select) {
            // Example with three rows: the first press sets allCheck and fills the map with
            // positions 0, 1 and 2 mapped to their ids; the second press clears the map and the
            // loop does not run, so nothing stays selected.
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
            // With every row chosen the message asks to clear everything, otherwise it states how
            // many rows are selected.
            confirm(this, allCheck ? getString(R.string.record_clear) : getString(R.string.record_remove_selected, checkBoxMap.size()),
                    new EnshrineRemoveClickListener(this, view), new EnshrineCancelClickListener(this, view));
        }
    }

    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in selection mode only leaves the mode and consumes the key, so the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && checkBoxOpen) {
            openRemoveEvent();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().unregister(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    // Swipe-to-refresh callback registered in init()
    @VMP_Protected
    void onSwipeRefresh() {
        refreshListView();
        // refreshListView reloads synchronously, so the spinner can be stopped straight away.
        swipeLayout.setRefreshing(false);
    }

    // Dialog button callbacks created in onClick()
    @VMP_Protected
    void onRemoveClick(View view, DialogInterface dialog, int which) {
        // removeEvent deletes and leaves selection mode before the dialog closes.
        removeEvent();
        dialog.dismiss();
    }

    @VMP_Protected
    void onCancelClick(View view, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Check state callback created in setCheckBoxOnChechListener()
    @VMP_Protected
    void onCheckBoxChanged(int position, EnshrineData data, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Position is the key and the id the value, so checking the same row twice just
            // overwrites one entry.
            checkBoxMap.put(position, data.getId());
        } else {
            checkBoxMap.remove(position);
            // Any uncheck means not every row is chosen any more, so removeEvent must use the id
            // list instead of clearing the table, and the button label returns to select-all.
            allCheck = false;
            allSelect.setText(R.string.record_all_select);
        }
    }

    // Long-click callback created in setOnRemoveListener()
    @VMP_Protected
    boolean onItemLongClick(CheckBox checkBox, EnshrineData data, View view) {
        // Returning true consumes the long press, so the row's click handler does not also fire.
        confirm(this, getString(R.string.record_remove_one, data.getName()),
                new EnshrineRemoveDialogListener(this, checkBox, data), new EnshrineCancelDialogListener(this));
        return true;
    }

    @VMP_Protected
    public void init() {
        // The theme index comes from the project's SPSharedPreferences store named themes.
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
        theme = sharedPreferences.getInt("theme", 0);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
        dao = new EnshrineDAO(new SPDatabaseContext(this));
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderUtil.initImageLoader(this));
        checkBoxMap = new HashMap<>();
        listView = findViewById(R.id.record_list);
        allSelect = findViewById(R.id.record_all_select);
        allSelect.setOnClickListener(this);
        findViewById(R.id.record_manage).setOnClickListener(this);
        findViewById(R.id.record_remove).setOnClickListener(this);
        swipeLayout = findViewById(R.id.record_swipe);
        swipeLayout.setOnRefreshListener(new EnshrineRefreshListener(this));
        // Must run last, since the adapter reads dao, checkBoxMap and imageLoader set above.
        setListViewAdapter();
    }

    @VMP_Protected
    public void setCheckBoxOnChechListener(CheckBox checkBox, int position, EnshrineData data) {
        // Called from getView for every bound row, replacing the listener that bindRow cleared, so
        // position and data match the row now shown.
        checkBox.setOnCheckedChangeListener(new EnshrineCheckedListener(this, position, data));
    }

    @VMP_Protected
    public void openRemoveEvent() {
        // Each call flips the mode, so the manage button, Back and removeEvent alternately open
        // and close selection.
        checkBoxOpen = !checkBoxOpen;
        showSelectBar(this, allSelect, checkBoxOpen);
        // Reloading rebinds every row, which shows or hides the checkboxes and drops the old
        // selection.
        refreshListView();
    }

    @VMP_Protected
    public void setOnRemoveListener(LinearLayout layout, CheckBox checkBox, EnshrineData data) {
        layout.setOnLongClickListener(new EnshrineLongClickListener(this, checkBox, data));
    }

    @VMP_Protected
    public void setListViewAdapter() {
        // Asks for rows from offset 0 with a limit equal to the row count, i.e. the whole table;
        // the count is narrowed to int.
        dataList = dao.getScrollData(0, (int) dao.getCount());
        adapter = new EnshrineAdapter(this);
        listView.setAdapter(adapter);
    }

    @VMP_Protected
    public void refreshListView() {
        dataList.clear();
        dataList.addAll(dao.getScrollData(0, (int) dao.getCount()));
        // Selection is dropped on every reload because checkBoxMap keys are positions, which may
        // now point at different records.
        checkBoxMap.clear();
        allCheck = false;
        allSelect.setText(R.string.record_all_select);
        adapter.notifyDataSetChanged();
    }

    @VMP_Protected
    public void removeEvent() {
        if (allCheck) {
            // allCheck means the map holds every row, so the table is cleared instead of passing
            // each id.
            dao.clearData();
        } else {
            // Removes exactly the selected record ids, which are the map's values.
            dao.remove(checkBoxMap.values().toArray(new Integer[0]));
        }
        // The remove button is only visible in selection mode, so this toggle closes the mode and
        // reloads the list.
        openRemoveEvent();
    }

    @VMP_Protected
    public void details(int position) {
        // position comes from the row tag; the record's fields become extras for the details page.
        EnshrineData data = dataList.get(position);
        startActivity(detailsIntent(this, data.getHref(), data.getName(), data.getYear(), data.getSrc(), data.getSource(), data.getItem()));
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        super.onResume();
        // Reloads on every return so changes made on other screens show up; this also clears any
        // selection.
        refreshListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack exitPIPCallBack) {
        refreshListView();
    }

    @VMP_Protected
    public void play(int position) {
        EnshrineData data = dataList.get(position);
        // Uses the play URL, headers and play type stored with the favourite.
        startActivity(playIntent(this, data.getPlayUrl(), data.getName(), data.getItem(), data.getHeader(), data.getPlayType()));
    }

    // 收藏与播放历史共用：打开详情页与播放器的 Intent、确认对话框、多选栏
    static Intent detailsIntent(Context context, String href, String name, String year, String src, String source, String item) {
        return new Intent(context, PresentationActivity.class).putExtra(PresentationActivity.EXTRA_URL, href)
                .putExtra(PresentationActivity.EXTRA_TITLE, name).putExtra(PresentationActivity.EXTRA_YEAR, year)
                .putExtra(PresentationActivity.EXTRA_PICTURE, src).putExtra(PresentationActivity.EXTRA_HISTORY_SOURCE, source)
                .putExtra(PresentationActivity.EXTRA_NOW_ITEM, item);
    }

    static Intent playIntent(Context context, String playUrl, String name, String item, String header, String playType) {
        // 按详情页播放时的方式播放（没记下的是直接链接）
        Intent intent = new Intent(context, PlayerActivity.class).putExtra(PlayerActivity.EXTRA_URL, playUrl)
                .putExtra(PlayerActivity.EXTRA_TITLE, name).putExtra(PlayerActivity.EXTRA_ITEM, item)
                .putExtra(PlayerActivity.EXTRA_PLAY_TYPE, playType == null ? PlayerActivity.PLAY_TYPE_DIRECT : playType);
        // A null or empty header string adds no extra, so the player gets no headers map.
        if (header != null && !header.isEmpty()) {
            // 请求头以 JSON 对象保存
            intent.putExtra(PlayerActivity.EXTRA_HEADERS, JSON.parseObject(header, HashMap.class));
        }
        return intent;
    }

    static void confirm(Context context, String message, DialogInterface.OnClickListener sure, DialogInterface.OnClickListener cancel) {
        // Title and button labels are fixed; only the message and the two listeners vary between
        // callers.
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(context);
        builder.setTitle(context.getString(R.string.record_tips));
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.record_sure), sure);
        builder.setNegativeButton(context.getString(R.string.record_cancel), cancel);
        builder.create().show();
    }

    static void showSelectBar(Activity activity, Button allSelect, boolean open) {
        // The all-select and remove buttons appear only in selection mode, and the manage button
        // reads as done while it is open.
        allSelect.setVisibility(open ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.record_remove).setVisibility(open ? View.VISIBLE : View.GONE);
        ((Button) activity.findViewById(R.id.record_manage)).setText(open ? R.string.record_done : R.string.record_manage);
    }
}
