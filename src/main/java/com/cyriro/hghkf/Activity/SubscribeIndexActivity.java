package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.cyriro.hghkf.R;

import ekan.pro;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

@SuppressLint("NonConstantResourceId")
public class SubscribeIndexActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

	private GridLayout gridLayout;

	private LayoutInflater inflater;
	/**
	 * Each row is a string key, two display strings and an R.drawable id. The id is boxed to
	 * Integer inside Object[][], so cast it back before use. The field is neither static nor
	 * final, so every instance builds its own six rows.
	 */
	private Object[][] indexData = {
			{"searchConfig", "搜索配置", "搜索匹配模式的视频源", R.drawable.ic_subscribe_search_config},
			{"analysisApi", "解析接口", "解析嗅探模式的视频源", R.drawable.ic_subscribe_api},
			{"searchManager", "匹配管理", "搜索匹配模式的拓展", R.drawable.ic_subscribe_search_manager},
			{"videoManager", "视频管理", "视频跳转和去广告片段", R.drawable.ic_subscribe_skip},
			{"televisionList", "电视直播", "直播页面全部数据", R.drawable.ic_subscribe_tv},
			{"fastVideoList", "速看轮播", "速看页面部分数据", R.drawable.ic_subscribe_sv}
	};
	
	private String dataIndex;
	private String title;
	private String info;
	private JSONObject infoObject;
	private JSONObject jsonObject;
	private String name;
	private String subscribeLinkString;

	private boolean isCustom;

	private SharedPreferences subscribeSharedPreferences;
	private SharedPreferences settingSharedPreferences;
	
	private int theme;

	@SuppressLint("NonConstantResourceId")
	@Override
	@VMP_Protected
	protected void onCreate(Bundle savedInstanceState) {
		// Lint warnings only are suppressed here; every call still goes to pro with this in slot
		// 0.
		pro.VmVoid(3540, new Object[]{this, savedInstanceState});
	}

	@VMP_Protected
	public void resetData () {
		pro.VmVoid(3546, new Object[]{this});
	}

	@VMP_Protected
	public boolean isUsable (String index) {
		return pro.VmBoolean(3536, new Object[]{this, index});
	}

	@SuppressLint({"NonConstantResourceId"})
	@VMP_Protected
	public void onCheckEvent (String index, boolean isChecked) {
		pro.VmVoid(3537, new Object[]{this, index, isChecked});
	}
	
	@VMP_Protected
	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		pro.VmVoid(3539, new Object[]{this, newConfig});
	}
	
	@VMP_Protected
	private void onConfigurationChangedRunnable () {
		// Private instance variant; runConfigurationChanged is the static form that takes the
		// activity as slot 0.
		pro.VmVoid(3532, new Object[]{this});
	}
	
	@VMP_Protected
	public static void runConfigurationChanged (SubscribeIndexActivity activity) {
		pro.VmVoid(3531, new Object[]{activity});
	}
	
	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void refreshUI () {
		pro.VmVoid(3545, new Object[]{this});
	}

	@VMP_Protected
	private void onRefreshSwitchChecked (final SwitchCompat switchCompat, CompoundButton buttonView, boolean isChecked) {
		// switchCompat is final so it can be captured;
		// SubscribeIndexActivity$$ExternalSyntheticLambda0 holds the same activity and switch
		// pair.
		pro.VmVoid(3533, new Object[]{this, switchCompat, buttonView, isChecked});
	}
	
	@VMP_Protected
	public static void onRefreshSwitchCheckedChanged (SubscribeIndexActivity obj, SwitchCompat switchCompat, CompoundButton buttonView, boolean isChecked) {
		// Static form with the activity first, then the switch, the button and the new state.
		pro.VmVoid(3530, new Object[]{obj, switchCompat, buttonView, isChecked});
	}
	
					@SuppressLint({"RtlHardcoded", "DefaultLocale", "SetTextI18n"})
	@VMP_Protected
	public SpannableString getSpannableString (String info) {
		return (SpannableString) pro.VmObject(3534, new Object[]{this, info});
	}

	@VMP_Protected
	public JSONObject getSubscribeNativeObject (String link) {
		return (JSONObject) pro.VmObject(3535, new Object[]{this, link});
	}

	@VMP_Protected
	public void openCustomEditor (String index) {
		pro.VmVoid(3543, new Object[]{this, index});
	}

	@VMP_Protected
	public void openItemEditor (String index) throws JSONException {
		// Declares JSONException, so callers of openItemEditor must handle it.
		pro.VmVoid(3544, new Object[]{this, index});
	}

	@VMP_Protected
	@Override
	public void onClick (View v) {
		pro.VmVoid(3538, new Object[]{this, v});
	}

	//长按事件
	@VMP_Protected
	@Override
	public boolean onLongClick (View v) {
		return pro.VmBoolean(3542, new Object[]{this, v});
	}

	@VMP_Protected
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// The boolean from pro is returned directly; true consumes the key event.
		return pro.VmBoolean(3541, new Object[]{this, keyCode, event});
	}

}
