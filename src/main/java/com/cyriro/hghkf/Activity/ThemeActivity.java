package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Each of theme, colorful and colorfulUserIc has a first* field of the same type beside it, so the
 * two can be compared.
 */
public class ThemeActivity extends BaseActivity
{
	private int theme;
	private int firstTheme;
	private boolean colorful;
	private boolean firstColorfulState;
	private boolean colorfulUserIc;
	private boolean firstColorfulUserIcState;
	private String uiMode;
	private boolean themeChange;
	private TextView colorfulText;
	private TextView colorfulUserIcText;
	private LinearLayout themeLayout;
	private SwipeRefreshLayout swipeLayout;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	@Override
	@VMP_Protected
	protected void onCreate(Bundle savedInstanceState)
	{
		// The handler receives the arguments by position, activity first, so the array order must
		// match what id 914 expects.
		pro.VmVoid(914, new Object[]{this, savedInstanceState});
	}
	
	@Override
	@VMP_Protected
	protected void onDestroy()
	{
		pro.VmVoid(915, new Object[]{this});
	}

	// Static entry point used by UiModeClickListener
	@VMP_Protected
	public static void dispatchUiModeSelected(ThemeActivity activity, TextView view, DialogInterface dialog, int which) {
		pro.VmVoid(906, new Object[]{activity, view, dialog, which});
	}

	// Accessors for the private fields, used by the nested listeners
	@VMP_Protected
	static SharedPreferences.Editor getEditor(ThemeActivity activity) {
		// The cast throws ClassCastException if the result is not an Editor; a null result passes
		// through.
		return (SharedPreferences.Editor) pro.VmObject(907, new Object[]{activity});
	}

	@VMP_Protected
	static SwipeRefreshLayout getSwipeLayout(ThemeActivity activity) {
		return (SwipeRefreshLayout) pro.VmObject(908, new Object[]{activity});
	}

	@VMP_Protected
	private void onUiModeSelected(TextView view, DialogInterface dialog, int which) {
		pro.VmVoid(909, new Object[]{this, view, dialog, which});
	}

	@VMP_Protected
	static void onUiModeDismissed(DialogInterface dialog, int which) {
		// Static and given no activity, so it has no instance of its own to read fields from.
		pro.VmVoid(910, new Object[]{dialog, which});
	}

	@VMP_Protected
	public void uiModeSetting(TextView view){
		pro.VmVoid(920, new Object[]{this, view});
	}

	@VMP_Protected
	public void resetTheme()
	{
		pro.VmVoid(916, new Object[]{this});
	}

	@VMP_Protected
	public void themeChange(){
		pro.VmVoid(919, new Object[]{this});
	}

	@VMP_Protected
	public void setThemePage()
	{
		pro.VmVoid(918, new Object[]{this});
	}

	@VMP_Protected
	public void setNowActivity()
	{
		pro.VmVoid(917, new Object[]{this});
	}

	@VMP_Protected
	public void colorfulStateChange(TextView V,String text){
		pro.VmVoid(911, new Object[]{this, V, text});
	}

	@VMP_Protected
	public void init(){
		pro.VmVoid(912, new Object[]{this});
	}

	@VMP_Protected
	public void onClick(View view) {
		// Not an override, because the class does not implement View.OnClickListener. An XML
		// android:onClick binding needs it public with one View parameter.
		pro.VmVoid(913, new Object[]{this, view});
	}
	    
}
