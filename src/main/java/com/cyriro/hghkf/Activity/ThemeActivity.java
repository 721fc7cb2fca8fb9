/*
 * Settings screen for the colour theme, the two colourful switches and the day/night mode, all
 * kept in the "themes" preferences. Every change is written to preferences first, and
 * setNowActivity then reads everything back and redraws the action bar, the switch texts and the
 * theme grid, so the fields only mirror what is stored. init records the starting values, and
 * themeChange compares the current ones against them. If anything differs when the screen
 * finishes, onDestroy restarts MainActivity in a fresh task. Dialog and refresh callbacks live in
 * small listener classes that reach back in through static dispatchers and accessors.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

public class ThemeActivity extends BaseActivity
{
	private int theme;
	/**
	 * Captured in init right after the first load; themeChange compares against these three
	 * values.
	 */
	private int firstTheme;
	private boolean colorful;
	private boolean firstColorfulState;
	private boolean colorfulUserIc;
	private boolean firstColorfulUserIcState;
	private String uiMode;
	/**
	 * True when the theme or either colourful switch differs from its starting value; uiMode is
	 * not counted, because its change is applied at once through setDefaultNightMode.
	 */
	private boolean themeChange;
	private TextView colorfulText;
	private TextView colorfulUserIcText;
	private LinearLayout themeLayout;
	private SwipeRefreshLayout swipeLayout;
	
	private SharedPreferences preferences;
	/**
	 * Created once in init. apply updates the in-memory preferences immediately, so setNowActivity
	 * can read a value back right after it is written.
	 */
	private SharedPreferences.Editor editor;
	
	@Override
	@VMP_Protected
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		init();
	}
	
	@Override
	@VMP_Protected
	protected void onDestroy()
	{
		super.onDestroy();
		// 已打开的首页还是旧主题：离开时重新打开首页，所有界面都用新主题
		if (themeChange && isFinishing()) {
			startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		}
	}

	// Static entry point used by UiModeClickListener
	@VMP_Protected
	public static void dispatchUiModeSelected(ThemeActivity activity, TextView view, DialogInterface dialog, int which) {
		activity.onUiModeSelected(view, dialog, which);
	}

	// Accessors for the private fields, used by the nested listeners
	@VMP_Protected
	static SharedPreferences.Editor getEditor(ThemeActivity activity) {
		return activity.editor;
	}

	@VMP_Protected
	static SwipeRefreshLayout getSwipeLayout(ThemeActivity activity) {
		return activity.swipeLayout;
	}

	@VMP_Protected
	private void onUiModeSelected(TextView view, DialogInterface dialog, int which) {
		dialog.dismiss();
		// which is the chosen row index in UI_MODES; picking the mode already in use just closes
		// the dialog.
		if (BaseActivity.UI_MODES[which].equals(uiMode)) {
			return;
		}
		uiMode = BaseActivity.UI_MODES[which];
		editor.putString("uiMode", uiMode).apply();
		// The same index selects from the night-mode array below: 0 follows the system, 1 forces
		// light and 2 forces dark, so the UI_MODES order must match that array.
		view.setText(getString(R.string.theme_ui_mode, uiMode));
		// 所有打开的界面都重建，各自按 uiMode 设置
		AppCompatDelegate.setDefaultNightMode(new int[]{AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
				AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES}[which]);
	}

	@VMP_Protected
	static void onUiModeDismissed(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@VMP_Protected
	public void uiModeSetting(TextView view){
		// Preselects the row whose label equals the stored uiMode and falls back to row 0 if none
		// matches; Cancel only dismisses the dialog.
		int select = 0;
		for (int i = 0; i < BaseActivity.UI_MODES.length; i++) {
			if (BaseActivity.UI_MODES[i].equals(uiMode)) {
				select = i;
			}
		}
		new AlertDialog.Builder(this)
				.setTitle(R.string.theme_ui_mode_title)
				.setSingleChoiceItems(BaseActivity.UI_MODES, select, new UiModeClickListener(this, view))
				.setNegativeButton(R.string.setting_cancel, ThemeActivity::onUiModeDismissed)
				.show();
	}

	@VMP_Protected
	public void resetTheme()
	{
		new AlertDialog.Builder(this)
				.setTitle(R.string.theme_reset)
				.setMessage(R.string.theme_reset_message)
				.setPositiveButton(R.string.setting_sure, new ThemeResetConfirmListener(this))
				.setNegativeButton(R.string.setting_cancel, new ThemeResetCancelListener(this))
				.show();
	}

	@VMP_Protected
	public void themeChange(){
		themeChange = theme != firstTheme || colorful != firstColorfulState || colorfulUserIc != firstColorfulUserIcState;
	}

	@VMP_Protected
	public void setThemePage()
	{
		// 每种主题一格，用它的主色；当前的打勾
		themeLayout.removeAllViews();
		// Each row of ThemeConfig.themes gives the label at entry 0 and the colour at entry 1,
		// read as an int. Because setNowActivity calls this on every redraw, the grid is fully
		// rebuilt each time.
		for (int i = 0; i < ThemeConfig.themes.length; i++) {
			// Copied into a final local so the click lambda keeps this cell's theme number.
			final int index = i;
			TextView cell = new TextView(this);
			cell.setText(ThemeConfig.themes[i][0] + (i == theme ? "  ✓" : ""));
			cell.setTextColor(Color.WHITE);
			cell.setTextSize(16);
			cell.setPadding(40, 36, 40, 36);
			cell.setBackgroundColor((int) ThemeConfig.themes[i][1]);
			// Saves the index, then redraws; the redraw rebuilds this grid and moves the tick to
			// the tapped cell.
			cell.setOnClickListener(v -> {
				editor.putInt("theme", index).apply();
				setNowActivity();
				themeChange();
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 8, 0, 8);
			themeLayout.addView(cell, params);
		}
	}

	@VMP_Protected
	public void setNowActivity()
	{
		// 按保存的设置重画这个界面
		theme = preferences.getInt("theme", 0);
		// With nothing stored, the defaults are theme 0, both switches off and the first UI mode;
		// ToolActivity uses the same defaults for theme and colourful.
		colorful = preferences.getBoolean("colorful", false);
		colorfulUserIc = preferences.getBoolean("colorfulUserIc", false);
		uiMode = preferences.getString("uiMode", BaseActivity.UI_MODES[0]);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
		}
		changeSystemBarStatue();
		// The switch texts are tinted with the current theme colour, so this has to run after
		// theme has been reread.
		colorfulStateChange(colorfulText, getString(colorful ? R.string.theme_colorful_on : R.string.theme_colorful_off));
		colorfulStateChange(colorfulUserIcText, getString(colorfulUserIc ? R.string.theme_colorful_user_ic_on : R.string.theme_colorful_user_ic_off));
		((TextView) findViewById(R.id.theme_ui_mode)).setText(getString(R.string.theme_ui_mode, uiMode));
		setThemePage();
	}

	@VMP_Protected
	public void colorfulStateChange(TextView textView,String text){
		textView.setText(text);
		textView.setTextColor((int) ThemeConfig.getTheme(theme)[1]);
	}

	@VMP_Protected
	public void init(){
		setTitle(R.string.theme_title);
		// ToolActivity reads the same "themes" store in its onCreate, so a change made here shows
		// there the next time it is opened.
		preferences = SPSharedPreferences.getSharedPreferences(this, "themes");
		editor = preferences.edit();
		colorfulText = findViewById(R.id.theme_colorful);
		colorfulUserIcText = findViewById(R.id.theme_colorful_user_ic);
		themeLayout = findViewById(R.id.theme_layout);
		swipeLayout = findViewById(R.id.theme_swipe);
		swipeLayout.setOnRefreshListener(new ThemeRefreshListener(this));
		// All four rows share onClick, which tells them apart by view id.
		colorfulText.setOnClickListener(this::onClick);
		colorfulUserIcText.setOnClickListener(this::onClick);
		findViewById(R.id.theme_ui_mode).setOnClickListener(this::onClick);
		findViewById(R.id.theme_reset).setOnClickListener(this::onClick);
		setNowActivity();
		// Taken only after setNowActivity has loaded the stored values. themeChange is not
		// recomputed here, so it stays false until the first change.
		firstTheme = theme;
		firstColorfulState = colorful;
		firstColorfulUserIcState = colorfulUserIc;
	}

	@VMP_Protected
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.theme_colorful) {
			editor.putBoolean("colorful", !colorful).apply();
		} else if (id == R.id.theme_colorful_user_ic) {
			editor.putBoolean("colorfulUserIc", !colorfulUserIc).apply();
		} else if (id == R.id.theme_ui_mode) {
			uiModeSetting((TextView) view);
			return;
		} else if (id == R.id.theme_reset) {
			resetTheme();
			return;
		}
		setNowActivity();
		themeChange();
	}
	    
}
