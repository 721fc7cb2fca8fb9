package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.google.android.flexbox.FlexboxLayout;

import ekan.pro;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Because it implements View.OnClickListener, onClick(View) below is an override and must keep
 * that signature.
 */
public class ToolActivity extends BaseActivity implements View.OnClickListener {

	private static final String[] toolButtons = null;
	private boolean colorful;
	private int theme;
	private int colorIndex;
	private int hotItemColorsIndex;
	private EditText input;
	private EditText editText;
	private FlexboxLayout buttonLayout;
	private WebCodeGetter webCodeGetter;
	private SharedPreferences sharedPreferences;
	/**
	 * There are ten rows, each a pair of "#rrggbb" strings, the form Color.parseColor accepts. Row
	 * indices run 0 to 9, and each row has entries 0 and 1.
	 */
	private String[][] notEPGItemColors = new String[][]{
			{"#3578ff", "#6195ff"},
			{"#00d651", "#34f47d"},
			{"#da8a00", "#ffaa16"},
			{"#ff6196", "#ff85ae"},
			{"#1ddca8", "#3ef2c1"},
			{"#a910e8", "#c44af6"},
			{"#7dd81c", "#97ec3d"},
			{"#ff4967", "#ff7289"},
			{"#0aa6c7", "#2ec3e3"},
			{"#ed1fed", "#ff4eff"}};

	static {
		// Runs once, when the class is first initialised and before any instance exists. It passes
		// no argument array at all.
		pro.VmVoid(3766, null);
	}

	// Static entry points used by the listener and runnable classes
	@VMP_Protected
	public static void dispatchRegexDialogClick(ToolActivity activity, StringBuilder builder, DialogInterface dialog, int which) {
		// The builder arrives by reference, so text appended to it is visible to every other
		// holder of the same object.
		pro.VmVoid(3763, new Object[]{activity, builder, dialog, which});
	}

	@VMP_Protected
	public static void dispatchImageClick(ToolActivity activity, ImageView imageView) {
		pro.VmVoid(3764, new Object[]{activity, imageView});
	}

	@VMP_Protected
	public static void dispatchOnCreate(ToolActivity activity) {
		pro.VmVoid(3765, new Object[]{activity});
	}

	@VMP_Protected
	public static String formatHtml(String htmlString) {
		return (String) pro.VmObject(3767, new Object[]{htmlString});
	}

	@VMP_Protected
	private void onRegexDialogClick(StringBuilder builder, DialogInterface dialog, int which) {
		pro.VmVoid(3768, new Object[]{this, builder, dialog, which});
	}

	@VMP_Protected
	private void runOnCreate() {
		pro.VmVoid(3769, new Object[]{this});
	}

	@VMP_Protected
	private void onImageClick(ImageView imageView) {
		pro.VmVoid(3770, new Object[]{this, imageView});
	}

	
	@VMP_Protected
	public void checkRegex(String regex, String name) {
		pro.VmVoid(3771, new Object[]{this, regex, name});
	}

	@VMP_Protected
	public boolean decodeBase64ToEditText(String base64Text) {
		return pro.VmBoolean(3772, new Object[]{this, base64Text});
	}

	@VMP_Protected
	public void decodeXml(String xmlAddress) {
		pro.VmVoid(3773, new Object[]{this, xmlAddress});
	}

	@VMP_Protected
	public void flowNameClickEvent(String name) {
		pro.VmVoid(3774, new Object[]{this, name});
	}

	@VMP_Protected
	public void formatJsonAndOutput(String jsonCode) {
		pro.VmVoid(3775, new Object[]{this, jsonCode});
	}

	@VMP_Protected
	public void getWebCodeToEditText(boolean isGBK, String address) {
		// isGBK is boxed to a Boolean in the array, so the handler receives an object rather than
		// a primitive.
		pro.VmVoid(3776, new Object[]{this, isGBK, address});
	}

	@VMP_Protected
	public boolean jsonObjectCanEncode(JSONObject jsonObject) {
		return pro.VmBoolean(3777, new Object[]{this, jsonObject});
	}

	@VMP_Protected
	public JSONArray moreSourceEncodeEvent(JSONArray moreAddress) throws JSONException {
		return (JSONArray) pro.VmObject(3778, new Object[]{this, moreAddress});
	}

	
	@Override
	@VMP_Protected
	public void onClick(View v) {
		pro.VmVoid(3779, new Object[]{this, v});
	}

	@Override
	@VMP_Protected
	protected void onCreate(Bundle savedInstanceState) {
		pro.VmVoid(3780, new Object[]{this, savedInstanceState});
	}

	@Override
	@VMP_Protected
	protected void onDestroy() {
		pro.VmVoid(3781, new Object[]{this});
	}

	/**
	 * EventBus delivers this on the main thread, so views may be touched here. Subscriber methods
	 * must be public with one event parameter, and events arrive only while the activity is
	 * registered.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@VMP_Protected
	public void onGetWebCodeFailure(WebCodeFailureMessage failureMessage) {
		pro.VmVoid(3782, new Object[]{this, failureMessage});
	}

	/**
	 * Same delivery rules as the failure handler: main thread, public, one parameter, and only
	 * while registered.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@VMP_Protected
	public void onGetWebCodeSuccess(WebCodeSuccessMessage successMessage) {
		pro.VmVoid(3783, new Object[]{this, successMessage});
	}

	@VMP_Protected
	public String replaceUrlData(String ua) {
		return (String) pro.VmObject(3784, new Object[]{this, ua});
	}

	
	@VMP_Protected
	public void setItemBackground(View v) {
		pro.VmVoid(3785, new Object[]{this, v});
	}

	
	@VMP_Protected
	public void setToolLayout() {
		pro.VmVoid(3786, new Object[]{this});
	}

	@VMP_Protected
	public JSONObject singleSourceEncodeEvent(JSONObject singleSource) throws JSONException {
		// A result that is not a JSONObject makes the cast throw ClassCastException. A null result
		// is returned as is.
		return (JSONObject) pro.VmObject(3787, new Object[]{this, singleSource});
	}

	@VMP_Protected
	public JSONObject skipAndApiUrlEncodeEvent(JSONObject singleSource) throws JSONException {
		return (JSONObject) pro.VmObject(3788, new Object[]{this, singleSource});
	}
}
