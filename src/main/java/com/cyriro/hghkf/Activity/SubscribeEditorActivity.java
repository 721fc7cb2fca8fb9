package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import ekan.pro;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Suppresses only the lint check on resource ids used as constants; runtime behaviour is
 * unchanged.
 */
@SuppressLint("NonConstantResourceId")
public class SubscribeEditorActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

	private static final String TAG = "SubscribeEditorActivity";
	private static final String[] menuItem = null;

	private JSONObject customJson;

	private ItemData longClickItemData;

	private int theme;
	private String name;
	private String index;
	private String code;
	private boolean isCustom;

	private ListView listView;

	private List<ItemData> itemDataList;

	private BaseAdapter adapter;

	private SharedPreferences subscribeSharedPreferences;
	private SharedPreferences settingSharedPreferences;

	@SuppressLint("ResourceType")
	@Override
	@VMP_Protected
	protected void onCreate(Bundle savedInstanceState) {
		// Every body here hands pro a fixed id and an Object[] with the receiver in slot 0 when
		// there is one, then the parameters in declared order. Primitives are boxed, so keep that
		// order and those types for each id.
		pro.VmVoid(1518, new Object[]{this, savedInstanceState});
	}

	
					@VMP_Protected
					public List<ItemData> getItemDataList (String name, String index) {
		// This cast to List<ItemData> is unchecked: a list holding other element types fails only
		// when an element is later read as ItemData.
		return (List<ItemData>) pro.VmObject(1514, new Object[]{this, name, index});
	}
	
					@VMP_Protected
					public void setAdapt () {
		pro.VmVoid(1526, new Object[]{this});
	}

	
					@SuppressLint("SetTextI18n")
	@VMP_Protected
	public void initUI () {
		pro.VmVoid(1515, new Object[]{this});
	}

	
					//刷新事件
	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void refreshEvent () throws JSONException {
		pro.VmVoid(1521, new Object[]{this});
	}

	
					@VMP_Protected
					public void refreshUI () {
		pro.VmVoid(1522, new Object[]{this});
	}

	
					//选中事件
	@VMP_Protected
	public void onCheckEvent (int position, boolean boo) {
		pro.VmVoid(1516, new Object[]{this, position, boo});
	}

	
					@Override
	@VMP_Protected
	public void onClick(View v) {
		pro.VmVoid(1517, new Object[]{this, v});
	}

	
					@SuppressLint("CollectionIncompatible")
	@VMP_Protected
	public void copyItemContent () {
		pro.VmVoid(1508, new Object[]{this});
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	@VMP_Protected
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The boolean from pro is returned as is; true tells Android the key was consumed, so the
		// default back handling is skipped.
		return pro.VmBoolean(1519, new Object[]{this, keyCode, event});
	}

	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void removeAllItem () {
		pro.VmVoid(1523, new Object[]{this});
	}

	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void removeThisItem () {
		pro.VmVoid(1524, new Object[]{this});
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	@VMP_Protected
	public boolean onLongClick(View v) {
		// Returning true marks the long press as consumed, so no ordinary click is delivered for
		// the same touch.
		return pro.VmBoolean(1520, new Object[]{this, v});
	}

	@SuppressLint("NotifyDataSetChanged")
	@VMP_Protected
	public void customItemViewOnLongClick (View v) {
		pro.VmVoid(1510, new Object[]{this, v});
	}

	//展示编辑对话框
	@SuppressLint("InflateParams")
	@VMP_Protected
	public void showEditDialog (View v) {
		pro.VmVoid(1527, new Object[]{this, v});
	}

	@VMP_Protected
	public void resetDialog () {
		pro.VmVoid(1525, new Object[]{this});
	}

	@SuppressLint("SetTextI18n")
	@VMP_Protected
	public static void onResetDialogClick (SubscribeEditorActivity activity, DialogInterface dialog, int which) {
		// The static form takes the activity explicitly and puts it in slot 0, the same layout the
		// instance methods use for this.
		pro.VmVoid(1494, new Object[]{activity, dialog, which});
	}

	@VMP_Protected
	private void onResetDialogPositiveClick (DialogInterface dialog, int which) {
		pro.VmVoid(1502, new Object[]{this, dialog, which});
	}

	@VMP_Protected
	static void onResetDialogOtherClick (DialogInterface dialog, int which) {
		// No activity goes into the array, so this id sees only the dialog and the button index.
		pro.VmVoid(1503, new Object[]{dialog, which});
	}

	@SuppressLint("SetTextI18n")
	@VMP_Protected
	private void onCustomItemDialogClick (View layout, DialogInterface dialog, int which) {
		pro.VmVoid(1501, new Object[]{this, layout, dialog, which});
	}

	@VMP_Protected
	public static void onCustomItemDeleteClick (SubscribeEditorActivity activity, View v, DialogInterface dialog, int which) {
		pro.VmVoid(1495, new Object[]{activity, v, dialog, which});
	}

	@VMP_Protected
	static void onAddItemViewClick (View v) {
		pro.VmVoid(1500, new Object[]{v});
	}

	@VMP_Protected
	static void onEditDialogViewClick (View v) {
		pro.VmVoid(1504, new Object[]{v});
	}

	@VMP_Protected
	static boolean accessIsCustom (SubscribeEditorActivity activity) {
		return pro.VmBoolean(1496, new Object[]{activity});
	}

	@VMP_Protected
	static List accessItemDataList (SubscribeEditorActivity activity) {
		// Returns a raw List, so callers must cast elements themselves.
		return (List) pro.VmObject(1497, new Object[]{activity});
	}

	@VMP_Protected
	static int accessTheme (SubscribeEditorActivity activity) {
		return pro.VmInt(1498, new Object[]{activity});
	}

	//添加自定义项目的点击事件
	@SuppressLint("InflateParams")
	@VMP_Protected
	public void addItemViewEvent () {
		pro.VmVoid(1505, new Object[]{this});
	}

	//添加自定义项目的完成点击事件
	@SuppressLint({"InflateParams", "NotifyDataSetChanged"})
	@VMP_Protected
	public void addItemViewFinishEvent (View v) {
		pro.VmVoid(1506, new Object[]{this, v});
	}

	//添加到customJson里面
	@VMP_Protected
	public void addToCustom (ItemData itemData, boolean boo) throws JSONException {
		// Declares JSONException, so every caller must catch it or declare it too.
		pro.VmVoid(1507, new Object[]{this, itemData, boo});
	}

	@VMP_Protected
	public void customEditFinishEvent (View v) {
		pro.VmVoid(1509, new Object[]{this, v});
	}

	/**
	 * name is final and set once in the constructor; visible and jsonObject can change afterwards.
	 */
	public static class ItemData {

		private JSONObject jsonObject;

		private boolean visible;

		private final String name;

		public ItemData (String name, boolean visible, JSONObject jsonObject) {
			this.name = name;
			this.visible = visible;
			// Keeps the caller's JSONObject by reference, so later edits through either reference
			// are shared.
			this.jsonObject = jsonObject;
		}

		@VMP_Protected
		static boolean accessVisible (ItemData data) {
			return pro.VmBoolean(3185, new Object[]{data});
		}

		@VMP_Protected
		static void accessSetVisible (ItemData data, boolean visible) {
			pro.VmVoid(3186, new Object[]{data, visible});
		}

		@VMP_Protected
		public JSONObject getJsonObject () {
			return (JSONObject) pro.VmObject(3187, new Object[]{this});
		}

		@VMP_Protected
		public void setJsonObject (JSONObject jsonObject) {
			pro.VmVoid(3190, new Object[]{this, jsonObject});
		}

		@VMP_Protected
		public boolean isVisible () {
			return pro.VmBoolean(3189, new Object[]{this});
		}

		@VMP_Protected
		public String getName () {
			return (String) pro.VmObject(3188, new Object[]{this});
		}

	}

	@VMP_Protected
	public JSONObject getCustomJsonObject () throws JSONException {
		// Declares JSONException, so callers must handle a failure while building the object.
		return (JSONObject) pro.VmObject(1513, new Object[]{this});
	}

	@VMP_Protected
	public JSONArray getCustomJsonArray () throws JSONException {
		return (JSONArray) pro.VmObject(1512, new Object[]{this});
	}

	@VMP_Protected
	public String getArrayNameIndex () {
		return (String) pro.VmObject(1511, new Object[]{this});
	}

	static {pro.VmVoid(1499, null);}

}
