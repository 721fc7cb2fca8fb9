/*
 * Edits one section of a subscription, or of the user's own custom data, as a list of named JSON
 * items. getItemDataList merges the subscription's section text from the "code" extra with the
 * user's entries from the "custom" preference into itemDataList, which the adapter shows. Edits,
 * hides, deletes and additions are written back through addToCustom, removeCustomItem and
 * saveCustomJson, and then refreshUI rebuilds the list. customJson holds the parsed custom data
 * and is shared by all of these methods; it is reparsed on each list rebuild and replaced on each
 * save. longClickItemData names the item that the long-press menu and the edit dialog act on, and
 * it is null while a new item is being added.
 */
package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cyriro.hghkf.APPApplication;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeTool;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.AntiTheftDialog;

import ekan.pro;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.VMP_Protected;

@SuppressLint("NonConstantResourceId")
public class SubscribeEditorActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

	private static final String TAG = "SubscribeEditorActivity";
	/**
	 * Long-press menu labels. Each label's array position becomes the tag of its menu row and
	 * selects the action in onClick: 0 edits, 1 copies, 2 deletes this item, and 3 or any other
	 * value deletes all.
	 */
	private static final String[] menuItem = {"编辑", "复制", "删除", "删除全部"};

	/**
	 * Parsed "custom" preference. Its top-level keys are section indexes, plus "version", which is
	 * set on save. Each section is either a JSONObject keyed by item name or, for the sections
	 * named by getArrayNameIndex, a JSONArray of items that carry "name".
	 */
	private JSONObject customJson;

	/**
	 * The item that the menu or the edit dialog acts on. It is set from the tapped row's tag
	 * position, and null means the edit dialog is adding a new item.
	 */
	private ItemData longClickItemData;

	private int theme;
	private String link;
	private String index;
	private String code;
	/**
	 * True when no "link" extra was passed. The editor then works on custom data only and has no
	 * subscription section to merge with.
	 */
	private boolean isCustom;

	private ListView listView;

	/**
	 * The rows shown by the adapter. refreshEvent clears and refills this same list object instead
	 * of assigning a new one.
	 */
	private List<ItemData> itemDataList;

	private BaseAdapter adapter;

	private SharedPreferences subscribeSharedPreferences;
	private SharedPreferences settingSharedPreferences;

	@SuppressLint("ResourceType")
	@Override
	@VMP_Protected
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_editor);
		subscribeSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "subscribe");
		settingSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "setting");
		theme = SPSharedPreferences.getSharedPreferences(this, "themes").getInt("theme", 0);
		// The action bar colour is entry 1 of the theme array for the saved theme number, which is
		// 0 when none is saved.
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
		// link 为订阅地址（自定义数据没有），index 为分区，code 为订阅这一分区的原文
		link = getIntent().getStringExtra("link");
		index = getIntent().getStringExtra("index");
		code = getIntent().getStringExtra("code");
		// isCustom must be set before initUI, because getItemDataList and the reset button label
		// both depend on it.
		isCustom = link == null;
		setTitle(getIntent().getStringExtra("name"));
		initUI();
	}

	
					/**
					 * Reads the link and index fields. Example: subscription items A and B, with
					 * custom items B (carrying "disable": true) and C, give rows A, then B built
					 * from the custom copy and shown unchecked, then C. A later item with a name
					 * already seen is skipped.
					 */
					@VMP_Protected
					public List<ItemData> getItemDataList (String link, String index) {
		// 订阅的条目（用户改过的换成用户的那份），其后是用户加的；自定义数据只列用户的
		List<ItemData> list = new ArrayList<>();
		Set<String> names = new HashSet<>();
		try {
		    // customJson is reparsed from the "custom" preference on every rebuild, which replaces
		    // the in-memory object.
		    customJson = new JSONObject(subscribeSharedPreferences.getString("custom", "{}"));
		    // The subscription section comes first and the custom one second, so a repeated name
		    // keeps the subscription's position. opt returns null for an absent section, which
		    // yields zero rows.
		    Object[] sections = isCustom ? new Object[]{customJson.opt(index)} : new Object[]{new JSONTokener(code).nextValue(), customJson.opt(index)};
		    for (Object section : sections) {
		        JSONArray keys = section instanceof JSONObject ? ((JSONObject) section).names() : null;
		        // Object sections iterate their key names, and names() is null for an empty
		        // object, which gives length 0. Array sections iterate by position, and any other
		        // value counts as empty.
		        int length = section instanceof JSONArray ? ((JSONArray) section).length() : keys == null ? 0 : keys.length();
		        for (int i = 0; i < length; i++) {
		            JSONObject item = keys == null ? ((JSONArray) section).optJSONObject(i) : ((JSONObject) section).optJSONObject(keys.getString(i));
		            // Object sections take the key as the item name, and array sections take the
		            // item's "name" field. Non-object entries give a null item and are skipped.
		            String itemName = item == null ? null : keys == null ? item.optString(getArrayNameIndex()) : keys.getString(i);
		            // names.add returns false for a name already listed, so each name appears only
		            // once.
		            if (item != null && names.add(itemName)) {
		                // For subscription rows, a custom entry with the same name replaces the
		                // shown content, and the row's visibility follows that entry's "disable"
		                // flag.
		                JSONObject mine = isCustom ? null : findCustomItem(itemName);
		                JSONObject shown = mine == null ? item : mine;
		                list.add(new ItemData(itemName, !shown.optBoolean("disable"), shown));
		            }
		        }
		    }
		} catch (JSONException e) {
		    // On a parse error the rows gathered so far are still returned.
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return list;
	}
	
					@VMP_Protected
					public void setAdapt () {
		// A new adapter is created on each call; later refreshes go through notifyDataSetChanged
		// instead.
		adapter = new SubscribeEditorAdapter(this);
		listView.setAdapter(adapter);
	}

	
					@SuppressLint("SetTextI18n")
	@VMP_Protected
	public void initUI () {
		listView = findViewById(R.id.editor_list);
		findViewById(R.id.editor_add).setOnClickListener(this);
		TextView reset = findViewById(R.id.editor_reset);
		// Custom data gets a clear label and subscriptions get a reset label; both buttons open
		// resetDialog.
		reset.setText(isCustom ? R.string.editor_clear : R.string.editor_reset);
		reset.setOnClickListener(this);
		itemDataList = getItemDataList(link, index);
		setAdapt();
	}

	
					//刷新事件
	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void refreshEvent () throws JSONException {
		itemDataList.clear();
		itemDataList.addAll(getItemDataList(link, index));
		adapter.notifyDataSetChanged();
	}

	
					@VMP_Protected
					public void refreshUI () {
		try {
		    refreshEvent();
		} catch (JSONException e) {
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	
					//选中事件
	@VMP_Protected
	public void onCheckEvent (int position, boolean visible) {
		// position indexes itemDataList. Both the ItemData flag and the stored "disable" flag are
		// updated, and only the adapter is notified; the list is not rebuilt.
		ItemData itemData = itemDataList.get(position);
		ItemData.accessSetVisible(itemData, visible);
		try {
		    addToCustom(itemData, visible);
		} catch (JSONException e) {
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}

	
					@Override
	@VMP_Protected
	public void onClick(View v) {
		// Any view other than the add, reset and menu views is treated as a list row whose tag is
		// its position.
		int id = v.getId();
		if (id == R.id.editor_add) {
		    addItemViewEvent();
		} else if (id == R.id.editor_reset) {
		    resetDialog();
		} else if (id == R.id.editor_menu_item) {
		    // 长按菜单的一项：菜单的对话框挂在它的父视图上
		    ((AntiTheftDialog) ((View) v.getParent()).getTag()).dismiss();
		    // The tag is the menu row index set in customItemViewOnLongClick, which has already
		    // set longClickItemData.
		    int which = (int) v.getTag();
		    if (which == 0) {
		        showEditDialog(v);
		    } else if (which == 1) {
		        copyItemContent();
		    } else if (which == 2) {
		        removeThisItem();
		    } else {
		        removeAllItem();
		    }
		} else {
		    // The target item must be set before showEditDialog, which reads it for the title and
		    // the text.
		    longClickItemData = itemDataList.get((int) v.getTag());
		    showEditDialog(v);
		}
	}

	
					@SuppressLint("CollectionIncompatible")
	@VMP_Protected
	public void copyItemContent () {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// The clip label is the item name and the text is the same JSON that the edit dialog
		// shows, so it can be pasted into the add dialog through onPasteClick.
		clipboard.setPrimaryClip(ClipData.newPlainText(longClickItemData.getName(), getItemText(longClickItemData)));
		Toast.makeText(this, R.string.editor_copied, Toast.LENGTH_SHORT).show();
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	@VMP_Protected
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The boolean from Activity is returned as is; true tells Android the key was consumed, so the
		// default back handling is skipped.
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void removeAllItem () {
		// 自定义数据删掉整个分区；订阅的条目全部隐藏
		try {
		    // For custom data the whole section is removed in a single save. For a subscription,
		    // every listed row, including the user's own additions, is stored with "disable":
		    // true, with one save per row.
		    if (isCustom) {
		        customJson.remove(index);
		        saveCustomJson();
		    } else {
		        for (ItemData itemData : itemDataList) {
		            ItemData.accessSetVisible(itemData, false);
		            addToCustom(itemData, false);
		        }
		    }
		} catch (JSONException e) {
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		refreshUI();
	}

	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void removeThisItem () {
		// 自定义的条目删掉；订阅的条目删不掉，隐藏
		try {
		    if (isCustom) {
		        // removeCustomItem does not save, so saveCustomJson must follow it.
		        removeCustomItem(longClickItemData.getName());
		        saveCustomJson();
		    } else {
		        // In subscription mode, user-added entries are also hidden here rather than
		        // deleted, because every row is written through addToCustom.
		        addToCustom(longClickItemData, false);
		    }
		} catch (JSONException e) {
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		refreshUI();
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	@VMP_Protected
	public boolean onLongClick(View v) {
		customItemViewOnLongClick(v);
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}

	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void customItemViewOnLongClick (View v) {
		// The row's tag is its position in itemDataList.
		longClickItemData = itemDataList.get((int) v.getTag());
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < menuItem.length; i++) {
		    // Inflating with the layout as parent but without attaching keeps the row's layout
		    // params. Each row's tag is its menu index, and its click goes to onClick.
		    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_subscribe_menu, layout, false);
		    textView.setText(menuItem[i]);
		    textView.setTag(i);
		    textView.setOnClickListener(this);
		    layout.addView(textView);
		}
		AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
		builder.setTitle(longClickItemData.getName());
		builder.setView(layout);
		AntiTheftDialog dialog = builder.create();
		// The dialog is stored on the menu layout so that onClick can reach it through the clicked
		// row's parent and dismiss it.
		layout.setTag(dialog);
		dialog.show();
	}

	//展示编辑对话框
	@SuppressLint("InflateParams")
	@VMP_Protected
	public void showEditDialog (View v) {
		View layout = getLayoutInflater().inflate(R.layout.dialog_subscribe_editor, null);
		((EditText) layout.findViewById(R.id.editor_text)).setText(getItemText(longClickItemData));
		Button button = layout.findViewById(R.id.editor_dialog_button);
		// In the edit dialog the shared button formats the JSON; in the add dialog the same button
		// pastes.
		button.setText(R.string.editor_format);
		button.setOnClickListener(new SubscribeEditorFormatListener());
		AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
		builder.setTitle(longClickItemData.getName());
		builder.setView(layout);
		// The save listener gets this activity and the layout, whose EditText is read back by
		// parseItemText. The negative button has no listener.
		builder.setPositiveButton(getString(R.string.editor_save), new SubscribeEditorSaveListener(this, layout));
		builder.setNegativeButton(getString(R.string.editor_cancel), null);
		builder.create().show();
	}

	@VMP_Protected
	public void resetDialog () {
		AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
		builder.setTitle(getTitle());
		// The message differs between custom data (clear) and subscriptions (reset).
		builder.setMessage(getString(isCustom ? R.string.editor_clear_message : R.string.editor_reset_message));
		builder.setPositiveButton(getString(R.string.editor_sure), new SubscribeEditorResetListener(this));
		builder.setNegativeButton(getString(R.string.editor_cancel), new SubscribeEditorCancelListener());
		builder.create().show();
	}

	@SuppressLint("SetTextI18n")
	@VMP_Protected
	public static void onResetDialogClick (SubscribeEditorActivity activity, DialogInterface dialog, int which) {
		activity.onResetDialogPositiveClick(dialog, which);
	}

	@VMP_Protected
	private void onResetDialogPositiveClick (DialogInterface dialog, int which) {
		// 去掉用户对这一分区的改动（自定义数据则清空这一分区）
		try {
		    if (isCustom) {
		        customJson.remove(index);
		    } else {
		        // For a subscription, every listed name is removed from the custom data. This
		        // drops both the user's edits and the user-added items, so the subscription's own
		        // items show again after the refresh.
		        for (ItemData itemData : itemDataList) {
		            removeCustomItem(itemData.getName());
		        }
		    }
		    // One save runs after all removals.
		    saveCustomJson();
		} catch (JSONException e) {
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		refreshUI();
	}

	@VMP_Protected
	static void onResetDialogOtherClick (DialogInterface dialog, int which) {
		// No activity goes into the call, so this method sees only the dialog and the button index.
		dialog.dismiss();
	}

	@SuppressLint("SetTextI18n")
	@VMP_Protected
	private void onCustomItemDialogClick (View layout, DialogInterface dialog, int which) {
		// 新增时没有长按的条目
		if (longClickItemData == null) {
		    addItemViewFinishEvent(layout);
		} else {
		    customEditFinishEvent(layout);
		}
	}

	@VMP_Protected
	public static void onCustomItemSaveClick (SubscribeEditorActivity activity, View v, DialogInterface dialog, int which) {
		activity.onCustomItemDialogClick(v, dialog, which);
	}

	@VMP_Protected
	static void onPasteClick (View v) {
		// 贴上剪贴板里的内容（如复制的条目）
		ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		// Only the first clip item is used, and coerceToText turns it into text. The EditText is
		// looked up in the button's parent, so the button and the editor must share a parent in
		// the dialog layout.
		if (clip != null && clip.getItemCount() > 0) {
		    ((EditText) ((View) v.getParent()).findViewById(R.id.editor_text)).setText(clip.getItemAt(0).coerceToText(v.getContext()));
		}
	}

	@VMP_Protected
	static void onFormatClick (View v) {
		// 排版对话框里的JSON
		EditText editText = ((View) v.getParent()).findViewById(R.id.editor_text);
		try {
		    // Feature.OrderedField keeps the typed key order. Parse errors from fastjson are
		    // RuntimeExceptions and leave the text unchanged.
		    editText.setText(JSON.toJSONString(JSON.parse(editText.getText().toString(), Feature.OrderedField), SerializerFeature.PrettyFormat));
		} catch (RuntimeException e) {
		    Toast.makeText(v.getContext(), R.string.editor_json_error, Toast.LENGTH_SHORT).show();
		}
	}

	@VMP_Protected
	static boolean accessIsCustom (SubscribeEditorActivity activity) {
		return activity.isCustom;
	}

	@VMP_Protected
	static List accessItemDataList (SubscribeEditorActivity activity) {
		return activity.itemDataList;
	}

	@VMP_Protected
	static int accessTheme (SubscribeEditorActivity activity) {
		return activity.theme;
	}

	//添加自定义项目的点击事件
	@SuppressLint("InflateParams")
	@VMP_Protected
	public void addItemViewEvent () {
		// Clearing longClickItemData makes the save handler take the add path.
		longClickItemData = null;
		View layout = getLayoutInflater().inflate(R.layout.dialog_subscribe_editor, null);
		((EditText) layout.findViewById(R.id.editor_text)).setText("{\n\t\"name\": \"\"\n}");
		Button button = layout.findViewById(R.id.editor_dialog_button);
		button.setText(R.string.editor_paste);
		button.setOnClickListener(new SubscribeEditorPasteListener());
		AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
		builder.setTitle(getString(R.string.editor_add));
		builder.setView(layout);
		builder.setPositiveButton(getString(R.string.editor_save), new SubscribeEditorSaveListener(this, layout));
		builder.setNegativeButton(getString(R.string.editor_cancel), null);
		builder.create().show();
	}

	//添加自定义项目的完成点击事件
	@SuppressLint({"InflateParams", "NotifyDataSetChanged"})
	@VMP_Protected
	public void addItemViewFinishEvent (View v) {
		try {
		    // parseItemText throws on invalid JSON or a missing name, and the exception message is
		    // appended to the error text. A new item is always stored visible.
		    addToCustom(parseItemText(v), true);
		    refreshUI();
		} catch (JSONException e) {
		    Toast.makeText(this, getString(R.string.editor_json_error) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	//添加到customJson里面
	@VMP_Protected
	public void addToCustom (ItemData itemData, boolean visible) throws JSONException {
		// Declares JSONException, so every caller must catch it or declare it too.
		// 条目连同显示与否写进自定义数据，同名的替换
		JSONObject json = new JSONObject(itemData.getJsonObject().toString());
		if (visible) {
		    json.remove("disable");
		} else {
		    json.put("disable", true);
		}
		itemData.setJsonObject(json);
		if (getArrayNameIndex() == null) {
		    // Object sections store the item under its name, replacing any existing key.
		    getCustomJsonObject().put(itemData.getName(), json);
		} else {
		    JSONArray array = getCustomJsonArray();
		    // position starts past the end, and the last entry with the same name sets it.
		    // Example: for entries [X, Y], saving Y gives position 1 and replaces Y, while saving
		    // Z keeps position 2 and appends.
		    int position = array.length();
		    for (int i = 0; i < array.length(); i++) {
		        JSONObject item = array.optJSONObject(i);
		        position = item != null && itemData.getName().equals(item.optString(getArrayNameIndex())) ? i : position;
		    }
		    array.put(position, json);
		}
		// Every add or hide is saved immediately.
		saveCustomJson();
	}

	@VMP_Protected
	public void customEditFinishEvent (View v) {
		try {
		    // The item is stored under the name found in the edited text, so changing the name
		    // writes a separate entry and the old one stays. Visibility comes from the edited
		    // "disable" field.
		    ItemData itemData = parseItemText(v);
		    addToCustom(itemData, itemData.isVisible());
		    refreshUI();
		} catch (JSONException e) {
		    Toast.makeText(this, getString(R.string.editor_json_error) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * One list row, holding the item name (the key or the "name" field), whether the row is shown,
	 * and its JSON content. visible and jsonObject are changed in place by onCheckEvent and
	 * addToCustom, while the name never changes.
	 */
	public static class ItemData {

		private JSONObject jsonObject;

		private boolean visible;

		private final String name;

		public ItemData (String name, boolean visible, JSONObject jsonObject) {
			this.name = name;
			this.visible = visible;
			this.jsonObject = jsonObject;
		}

		@VMP_Protected
		static boolean accessVisible (ItemData data) {
			return data.visible;
		}

		@VMP_Protected
		static void accessSetVisible (ItemData data, boolean visible) {
			data.visible = visible;
		}

		@VMP_Protected
		public JSONObject getJsonObject () {
			return jsonObject;
		}

		@VMP_Protected
		public void setJsonObject (JSONObject jsonObject) {
			this.jsonObject = jsonObject;
		}

		@VMP_Protected
		public boolean isVisible () {
			return visible;
		}

		@VMP_Protected
		public String getName () {
			return name;
		}

	}

	@VMP_Protected
	public JSONObject getCustomJsonObject () throws JSONException {
		// optJSONObject returns null both for a missing section and for one stored as an array; in
		// either case a new empty object is put under index.
		JSONObject object = customJson.optJSONObject(index);
		if (object == null) {
		    object = new JSONObject();
		    customJson.put(index, object);
		}
		return object;
	}

	@VMP_Protected
	public JSONArray getCustomJsonArray () throws JSONException {
		// A missing value, or one that is not an array, is replaced by a new empty array under
		// index.
		JSONArray array = customJson.optJSONArray(index);
		if (array == null) {
		    array = new JSONArray();
		    customJson.put(index, array);
		}
		return array;
	}

	@VMP_Protected
	public String getArrayNameIndex () {
		// 数组分区的条目以 "name" 认名字；对象分区以键认，返回 null
		return index.equals("searchConfig") || index.equals("televisionList") || index.equals("fastVideoList") ? "name" : null;
	}

	static {
		// 菜单在声明处赋值
	}

	// 用户自定义数据里这一分区名为 itemName 的条目
	private JSONObject findCustomItem(String itemName) {
		// Object sections look the item up by key, and array sections return the first element
		// whose "name" matches. A missing section, or one of any other type, gives null.
		Object custom = customJson.opt(index);
		if (custom instanceof JSONObject) {
			return ((JSONObject) custom).optJSONObject(itemName);
		}
		for (int i = 0; custom instanceof JSONArray && i < ((JSONArray) custom).length(); i++) {
			JSONObject item = ((JSONArray) custom).optJSONObject(i);
			if (item != null && itemName.equals(item.optString(getArrayNameIndex()))) {
				return item;
			}
		}
		return null;
	}

	private void removeCustomItem(String itemName) throws JSONException {
		// Does not save; callers follow it with saveCustomJson.
		if (getArrayNameIndex() == null) {
			getCustomJsonObject().remove(itemName);
			return;
		}
		// Array sections are rebuilt into a new array that keeps non-object entries and every
		// other name, and the new array is put back under index.
		JSONArray array = getCustomJsonArray();
		JSONArray kept = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item == null || !itemName.equals(item.optString(getArrayNameIndex()))) {
				kept.put(array.get(i));
			}
		}
		customJson.put(index, kept);
	}

	// 只存与订阅不同的部分，再让读订阅的地方重新合并
	private void saveCustomJson() throws JSONException {
		// The current subscribe version is stamped before the data goes to manageSubscribe,
		// together with a base that holds the subscription's section (empty for custom data). The
		// result becomes customJson.
		customJson.put("version", APPApplication.subscribeVersion);
		JSONObject base = new JSONObject();
		if (!isCustom) {
			base.put(index, new JSONTokener(code).nextValue());
		}
		customJson = SubscribeTool.manageSubscribe(this, "custom", customJson, base);
		SubscribeGetter.Instance(this).resetSubscribeJson();
	}

	// 条目的JSON原文，对象分区的条目把键作为 "name" 放在最前
	private String getItemText(ItemData itemData) {
		// Example: in an object section, key "foo" with item {"url":"x"} gives {"name": "foo",
		// "url": "x"}, pretty-printed. Array items already carry their own "name".
		LinkedHashMap<String, Object> item = new LinkedHashMap<>();
		if (getArrayNameIndex() == null) {
			item.put("name", itemData.getName());
		}
		// The item's keys keep their order. A "name" key inside the item overwrites the value but
		// stays in the first position.
		item.putAll(JSON.parseObject(itemData.getJsonObject().toString(), new SubscribeEditorItemTypeReference(this), Feature.OrderedField));
		return JSON.toJSONString(item, SerializerFeature.PrettyFormat);
	}

	private ItemData parseItemText(View layout) throws JSONException {
		// Invalid JSON throws JSONException, which callers show after the editor_json_error text.
		JSONObject json = new JSONObject(((EditText) layout.findViewById(R.id.editor_text)).getText().toString());
		String itemName = json.optString("name");
		// optString gives "" for a missing name, so a missing name and an empty name are rejected
		// the same way.
		if (itemName.isEmpty()) {
			throw new JSONException(getString(R.string.editor_no_name));
		}
		// For object sections the name becomes the key, so it is dropped from the stored content;
		// getItemText adds it back for display.
		if (getArrayNameIndex() == null) {
			json.remove("name");
		}
		return new ItemData(itemName, !json.optBoolean("disable"), json);
	}

}
