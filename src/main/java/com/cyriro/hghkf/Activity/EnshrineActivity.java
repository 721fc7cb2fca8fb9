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

import com.cyriro.hghkf.DataAccessObject.EnshrineDAO;
import com.cyriro.hghkf.DataAccessObject.EnshrineData;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

/**
 * Each body packs this and its own arguments, in parameter order, into an Object array for pro.
 * Primitives such as position and isChecked are autoboxed.
 */
public class EnshrineActivity extends BaseActivity implements View.OnClickListener {
    private EnshrineDAO dao;
    private ListView listView;
    private Button allSelect;
    private BaseAdapter adapter;
    private SwipeRefreshLayout swipeLayout;
    private ArrayList<EnshrineData> dataList;
    private SharedPreferences sharedPreferences;

    private int theme;
    private boolean allCheck;
    private boolean checkBoxOpen;
    /**
     * Set once per instance from the clock, so two instances created in the same millisecond get
     * equal ids.
     */
    private final String classId = String.valueOf(System.currentTimeMillis());
    /**
     * Keys and values are boxed. A lookup of a missing key returns null, which throws if unboxed
     * into an int.
     */
    private HashMap<Integer, Integer> checkBoxMap;
    private ImageLoader imageLoader;

    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(3249, new Object[]{this, savedInstanceState});
    }

    @Override
    @VMP_Protected
    public void onClick(View view) {
        pro.VmVoid(3248, new Object[]{this, view});
    }

    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so default handling such as Back finishing the activity
        // does not run.
        return pro.VmBoolean(3251, new Object[]{this, keyCode, event});
    }

    // Swipe-to-refresh callback registered in init()
    @VMP_Protected
    private void reloadAfterInit() {
        pro.VmVoid(3241, new Object[]{this});
    }

    // Dialog button callbacks created in onClick()
    @VMP_Protected
    private void onRemoveClick(View view, DialogInterface dialog, int which) {
        pro.VmVoid(3242, new Object[]{this, view, dialog, which});
    }

    @VMP_Protected
    private void onCancelClick(View view, DialogInterface dialog, int which) {
        pro.VmVoid(3243, new Object[]{this, view, dialog, which});
    }

    // Check state callback created in setCheckBoxOnChechListener()
    @VMP_Protected
    private void onCheckBoxChanged(int position, EnshrineData data, CompoundButton buttonView, boolean isChecked) {
        // position and data come from the listener built when the row was bound, not from
        // buttonView.
        pro.VmVoid(3244, new Object[]{this, position, data, buttonView, isChecked});
    }

    // Long-click callback created in setOnRemoveListener()
    @VMP_Protected
    private boolean onItemLongClick(CheckBox checkBox, EnshrineData data, View view) {
        return pro.VmBoolean(3245, new Object[]{this, checkBox, data, view});
    }

    @VMP_Protected
    public void init() {
        pro.VmVoid(3247, new Object[]{this});
    }

    @VMP_Protected
    public void setCheckBoxOnChechListener(CheckBox checkBox, int position, EnshrineData data) {
        pro.VmVoid(3257, new Object[]{this, checkBox, position, data});
    }

    @VMP_Protected
    public void openRemoveEvent() {
        pro.VmVoid(3253, new Object[]{this});
    }

    @VMP_Protected
    public void setOnRemoveListener(LinearLayout layout, CheckBox checkBox, EnshrineData data) {
        pro.VmVoid(3259, new Object[]{this, layout, checkBox, data});
    }

    @VMP_Protected
    public void setListViewAdapter() {
        pro.VmVoid(3258, new Object[]{this});
    }

    @VMP_Protected
    public void refreshListView() {
        pro.VmVoid(3255, new Object[]{this});
    }

    @VMP_Protected
    public void removeEvent() {
        pro.VmVoid(3256, new Object[]{this});
    }

    @VMP_Protected
    public void details(int position) {
        pro.VmVoid(3246, new Object[]{this, position});
    }

    @Override
    @VMP_Protected
    protected void onResume() {
        pro.VmVoid(3252, new Object[]{this});
    }

    /**
     * EventBus delivers this on the main thread, so views may be touched directly. It must stay
     * public to be found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onExitPIPModel(PlayerActivity.ExitPIPCallBack exitPIPCallBack) {
        pro.VmVoid(3250, new Object[]{this, exitPIPCallBack});
    }

    @VMP_Protected
    public void play(int position) {
        pro.VmVoid(3254, new Object[]{this, position});
    }
}
