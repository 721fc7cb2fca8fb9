/*
 * Shows the six sections of one subscription, or of the user's custom data, as a grid of cards
 * with an item count and, for subscriptions, an on/off switch. Section content is read from the
 * preference named by the subscription link, or from "custom". The subscription's list entry is
 * read from the "subscribe" preference. Both are reread in onResume, so changes made in the
 * editors appear on return. Switching a section off records its key in that entry's "disable"
 * array. Tapping a card opens SubscribeEditorActivity for that section, and a long press opens
 * CustomJsonActivity.
 */
package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;

import ekan.pro;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

@SuppressLint("NonConstantResourceId")
public class SubscribeIndexActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

	private GridLayout gridLayout;

	private LayoutInflater inflater;
	/**
	 * Each row holds the section key, title, description and icon resource. Row order is grid
	 * order, and getSectionTitle looks titles up here.
	 */
	private Object[][] indexData = {
			{"searchConfig", "搜索配置", "搜索匹配模式的视频源", R.drawable.ic_subscribe_search_config},
			{"analysisApi", "解析接口", "解析嗅探模式的视频源", R.drawable.ic_subscribe_api},
			{"searchManager", "匹配管理", "搜索匹配模式的拓展", R.drawable.ic_subscribe_search_manager},
			{"videoManager", "视频管理", "视频跳转和去广告片段", R.drawable.ic_subscribe_skip},
			{"televisionList", "电视直播", "直播页面全部数据", R.drawable.ic_subscribe_tv},
			{"fastVideoList", "速看轮播", "速看页面部分数据", R.drawable.ic_subscribe_sv}
	};
	
	/**
	 * Per-row scratch values, overwritten on each pass of refreshUI's loop.
	 */
	private String dataIndex;
	private String title;
	private String info;
	/**
	 * This subscription's entry from the "subscribe" list. It is never null after resetData and is
	 * empty for custom data.
	 */
	private JSONObject infoObject;
	/**
	 * Parsed section data, keyed by section index.
	 */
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
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_index);
		inflater = getLayoutInflater();
		gridLayout = findViewById(R.id.subscribe_index_grid);
		subscribeSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "subscribe");
		settingSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "setting");
		theme = SPSharedPreferences.getSharedPreferences(this, "themes").getInt("theme", 0);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
		// link 为订阅地址，没有时是用户的自定义数据
		subscribeLinkString = getIntent().getStringExtra("link");
		name = getIntent().getStringExtra("name");
		// No link means custom data: switches are hidden, and taps open the editor without a
		// subscription section.
		isCustom = subscribeLinkString == null;
		setTitle(name);
	}

	// 从编辑器回来时重读数据
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on first start, so the grid is first built here and not in onCreate.
		resetData();
		refreshUI();
	}

	@VMP_Protected
	public void resetData () {
		jsonObject = getSubscribeNativeObject(subscribeLinkString);
		try {
		    // A missing entry, custom mode and a parse error all fall back to an empty object.
		    infoObject = isCustom ? null : new JSONObject(subscribeSharedPreferences.getString("subscribe", "{}")).optJSONObject(subscribeLinkString);
		} catch (JSONException e) {
		    infoObject = null;
		}
		if (infoObject == null) {
		    infoObject = new JSONObject();
		}
	}

	@VMP_Protected
	public boolean isUsable (String index) {
		// A section counts as usable only if its key is present, even when its content is empty.
		return jsonObject.has(index);
	}

	@SuppressLint({"NonConstantResourceId"})
	@VMP_Protected
	public void onCheckEvent (String index, boolean isChecked) {
		// 此订阅关掉的分区记在列表的 "disable" 里
		try {
		    // Rereads the whole list from preferences, so the edit applies to the currently stored
		    // text and is written back as a whole.
		    JSONObject list = new JSONObject(subscribeSharedPreferences.getString("subscribe", "{}"));
		    JSONObject info = list.optJSONObject(subscribeLinkString);
		    if (info == null) {
		        // Nothing is stored when there is no entry for this link.
		        return;
		    }
		    JSONArray disable = info.optJSONArray("disable");
		    JSONArray newDisable = new JSONArray();
		    // The new array keeps every other key and adds this one only when unchecked, so a key
		    // appears at most once. Example: ["analysisApi"] with searchConfig switched off gives
		    // ["analysisApi","searchConfig"]; switching analysisApi back on then gives
		    // ["searchConfig"].
		    for (int i = 0; disable != null && i < disable.length(); i++) {
		        if (!index.equals(disable.optString(i))) {
		            newDisable.put(disable.optString(i));
		        }
		    }
		    if (!isChecked) {
		        newDisable.put(index);
		    }
		    info.put("disable", newDisable);
		    // commit writes synchronously, before the shared subscription data is reset.
		    subscribeSharedPreferences.edit().putString("subscribe", list.toString()).commit();
		    // infoObject is updated so the next refreshUI shows the new state without rereading.
		    infoObject = info;
		    SubscribeGetter.Instance(this).resetSubscribeJson();
		} catch (JSONException e) {
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@VMP_Protected
	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Posting defers the rebuild to a later pass of the UI thread's queue instead of running
		// it inside this callback; the runnable is given this activity.
		gridLayout.post(new SubscribeIndexRefreshRunnable(this));
	}
	
	@VMP_Protected
	private void onConfigurationChangedRunnable () {
		// Private instance variant; runConfigurationChanged is the static form that takes the
		// activity explicitly.
		refreshUI();
	}
	
	@VMP_Protected
	public static void runConfigurationChanged (SubscribeIndexActivity activity) {
		activity.onConfigurationChangedRunnable();
	}
	
	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void refreshUI () {
		// 横屏三列，竖屏两列
		gridLayout.removeAllViews();
		gridLayout.setColumnCount(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2);
		// disable is null when the entry has no such array, which leaves every switch on.
		JSONArray disable = infoObject.optJSONArray("disable");
		for (Object[] row : indexData) {
		    dataIndex = (String) row[0];
		    title = (String) row[1];
		    Object section = jsonObject.opt(dataIndex);
		    // The count is the array length or the object's key count; a missing section, or one
		    // of another type, counts 0.
		    int count = section instanceof JSONArray ? ((JSONArray) section).length() : section instanceof JSONObject ? ((JSONObject) section).length() : 0;
		    info = isUsable(dataIndex) ? getString(R.string.subscribe_index_count, count) : getString(R.string.subscribe_index_none);
		    View cell = inflater.inflate(R.layout.item_subscribe_index, gridLayout, false);
		    ((ImageView) cell.findViewById(R.id.subscribe_index_icon)).setImageResource((Integer) row[3]);
		    ((TextView) cell.findViewById(R.id.subscribe_index_title)).setText(title);
		    ((TextView) cell.findViewById(R.id.subscribe_index_description)).setText((String) row[2]);
		    ((TextView) cell.findViewById(R.id.subscribe_index_info)).setText(getSpannableString(info));
		    // A card is checked unless its key appears in the disable array.
		    boolean checked = true;
		    for (int i = 0; disable != null && i < disable.length(); i++) {
		        checked &= !dataIndex.equals(disable.optString(i));
		    }
		    SwitchCompat switchCompat = cell.findViewById(R.id.subscribe_index_switch);
		    // Switches are hidden for custom data and disabled when the section is absent.
		    switchCompat.setVisibility(isCustom ? View.GONE : View.VISIBLE);
		    switchCompat.setEnabled(isUsable(dataIndex));
		    // setChecked runs before the listener is attached, so setting the initial state does
		    // not call onCheckEvent.
		    switchCompat.setChecked(checked);
		    // The tag carries the section key that onSwitchChecked reads.
		    switchCompat.setTag(dataIndex);
		    switchCompat.setOnCheckedChangeListener(new SubscribeIndexSwitchListener(this, switchCompat));
		    cell.setTag(dataIndex);
		    cell.setOnClickListener(this);
		    cell.setOnLongClickListener(this);
		    // Width 0 combined with column weight 1 makes the columns share the row width equally.
		    GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
		    params.width = 0;
		    gridLayout.addView(cell, params);
		}
	}

	@VMP_Protected
	private void onSwitchChecked (final SwitchCompat switchCompat, CompoundButton buttonView, boolean isChecked) {
		// switchCompat is final so it can be captured;
		// SubscribeIndexSwitchListener holds the same activity and switch
		// pair.
		onCheckEvent((String) switchCompat.getTag(), isChecked);
	}
	
	@VMP_Protected
	public static void onSwitchCheckedChanged (SubscribeIndexActivity activity, SwitchCompat switchCompat, CompoundButton buttonView, boolean isChecked) {
		activity.onSwitchChecked(switchCompat, buttonView, isChecked);
	}
	
					@SuppressLint({"RtlHardcoded", "DefaultLocale", "SetTextI18n"})
	@VMP_Protected
	public SpannableString getSpannableString (String info) {
		// 数字用主题色
		SpannableString spannableString = new SpannableString(info);
		// Every run of digits, such as a count of 12, gets entry 1 of the theme's colours, and the
		// rest of the text keeps the default colour.
		Matcher matcher = Pattern.compile("\\d+").matcher(info);
		while (matcher.find()) {
		    spannableString.setSpan(new ForegroundColorSpan((int) ThemeConfig.getTheme(theme)[1]), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	@VMP_Protected
	public JSONObject getSubscribeNativeObject (String link) {
		// 订阅上次取到的内容；自定义数据存在 "custom" 下
		try {
		    // A missing key gives "{}" and unparsable text gives an empty object, so the result is
		    // never null.
		    return new JSONObject(subscribeSharedPreferences.getString(link == null ? "custom" : link, "{}"));
		} catch (JSONException e) {
		    return new JSONObject();
		}
	}

	@VMP_Protected
	public void openCustomEditor (String index) {
		// Without a "link" extra, the editor treats the section as custom data.
		startActivity(new Intent(this, SubscribeEditorActivity.class).putExtra("index", index).putExtra("name", getSectionTitle(index)));
	}

	/**
	 * jsonObject.get throws when the section is missing, and onClick turns that into a toast. The
	 * section is passed as JSON text in the "code" extra, along with link and index.
	 */
	@VMP_Protected
	public void openItemEditor (String index) throws JSONException {
		// Declares JSONException, so callers of openItemEditor must handle it.
		// 把订阅的这一分区交给编辑器，没有这一分区时抛出
		startActivity(new Intent(this, SubscribeEditorActivity.class).putExtra("link", subscribeLinkString).putExtra("index", index)
		        .putExtra("name", getSectionTitle(index)).putExtra("code", jsonObject.get(index).toString()));
	}

	@VMP_Protected
	@Override
	public void onClick (View v) {
		// Card tags hold the section key.
		String index = (String) v.getTag();
		if (isCustom) {
		    openCustomEditor(index);
		    return;
		}
		try {
		    openItemEditor(index);
		} catch (JSONException e) {
		    Toast.makeText(this, R.string.subscribe_index_none, Toast.LENGTH_SHORT).show();
		}
	}

	//长按事件
	@VMP_Protected
	@Override
	public boolean onLongClick (View v) {
		// 长按编辑这一分区的自定义数据原文
		startActivity(new Intent(this, CustomJsonActivity.class).putExtra(CustomJsonActivity.EXTRA_INDEX, (String) v.getTag()));
		// Opens the custom JSON screen in both modes. Returning true consumes the long press, so
		// the card's click does not also open the editor.
		return true;
	}

	@VMP_Protected
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// The boolean from Activity is returned directly; true consumes the key event.
		return super.onKeyDown(keyCode, event);
	}

	// 分区的中文名
	private String getSectionTitle(String index) {
		// Falls back to the key itself when it is not in indexData.
		for (Object[] row : indexData) {
			if (row[0].equals(index)) {
				return (String) row[1];
			}
		}
		return index;
	}

}
