/*
 * Text toolbox screen. A row of buttons built from toolButtons runs a transform on the main text
 * box and writes the result back into it: JSON formatting, Base64, XML entity decoding, regex
 * testing, page source download, or URL escaping in video-source JSON. The separate input field
 * supplies the regex or the address. Page downloads go through WebCodeGetter, and their results
 * come back as EventBus messages, which this activity registers for in onCreate and filters by
 * sender. The buttons are built in a posted ToolRunnable rather than inside onCreate, and their
 * colours follow the theme settings stored by the theme screen.
 */
package com.cyriro.hghkf.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Utils.UnicodeUtil;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.google.android.flexbox.FlexboxLayout;

import ekan.pro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.VMP_Protected;

public class ToolActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The labels double as view tags and as command keys. flowNameClickEvent matches a clicked tag
	 * against these entries by index, so reordering them changes which action a button runs.
	 */
	private static final String[] toolButtons = {"JSON格式化", "Base64编码", "Base64解码", "XML解码", "正则测试", "源码UTF-8", "源码GBK", "视频源加密"};
	private boolean colorful;
	private int theme;
	/**
	 * Next palette row for colourful buttons; reset to 0 in setToolLayout and advanced once per
	 * button.
	 */
	private int colorIndex;
	private int hotItemColorsIndex;
	private EditText input;
	private EditText editText;
	private FlexboxLayout buttonLayout;
	private WebCodeGetter webCodeGetter;
	private SharedPreferences sharedPreferences;
	/**
	 * Pairs of normal and pressed colours, cycled by setItemBackground when colourful is on.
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
		// Runs once, when the class is first initialised and before any instance exists.
	}

	// Static entry points used by the listener and runnable classes
	@VMP_Protected
	public static void dispatchRegexDialogClick(ToolActivity activity, StringBuilder builder, DialogInterface dialog, int which) {
		activity.onRegexDialogClick(builder, dialog, which);
	}

	@VMP_Protected
	public static void dispatchClearClick(ToolActivity activity, ImageView imageView) {
		activity.onClearClick(imageView);
	}

	@VMP_Protected
	public static void dispatchOnCreate(ToolActivity activity) {
		// Called by ToolRunnable once the posted layout work runs.
		activity.runOnCreate();
	}

	/**
	 * Any whitespace between a > and the next < becomes one newline, so "</a>  <b>" turns into
	 * "</a>\n<b>"; text between tags is left as it is.
	 */
	@VMP_Protected
	public static String formatHtml(String htmlString) {
		// 每个标签起一行
		return htmlString.replaceAll(">\\s*<", ">\n<");
	}

	/**
	 * Copies the match report built in checkRegex to the clipboard. When nothing matched, that
	 * report is empty.
	 */
	@VMP_Protected
	private void onRegexDialogClick(StringBuilder builder, DialogInterface dialog, int which) {
		((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("regex", builder));
		Toast.makeText(this, R.string.tool_copied, Toast.LENGTH_SHORT).show();
	}

	@VMP_Protected
	private void runOnCreate() {
		setToolLayout();
		ImageView clear = findViewById(R.id.tool_clear);
		// The clear action is deferred with post and runs as a ToolClearRunnable built with the
		// icon.
		clear.setOnClickListener(v -> v.post(new ToolClearRunnable(this, clear)));
	}

	@VMP_Protected
	private void onClearClick(ImageView imageView) {
		// Empties both the input field and the text box, then asks focus for the clear icon.
		input.setText("");
		editText.setText("");
		imageView.requestFocus();
	}

	
	@VMP_Protected
	public void checkRegex(String regex, String name) {
		// 用 input 里的正则匹配文本框，列出每个匹配和它的分组
		Matcher matcher;
		// An invalid pattern only shows its error description and returns without opening a
		// dialog.
		try {
			matcher = Pattern.compile(regex).matcher(editText.getText().toString());
		} catch (PatternSyntaxException e) {
			Toast.makeText(this, getString(R.string.tool_regex_error, e.getDescription()), Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder builder = new StringBuilder();
		int count = 0;
		while (matcher.find()) {
			// count is incremented before formatting, so matches are numbered from 1, and each is
			// followed by its groups 1 to groupCount.
			builder.append(getString(R.string.tool_regex_match, ++count, matcher.group())).append('\n');
			for (int i = 1; i <= matcher.groupCount(); i++) {
				builder.append(getString(R.string.tool_regex_group, i, matcher.group(i))).append('\n');
			}
		}
		// The dialog shows the builder itself as the message, or the no-match text when count
		// stays 0.
		new AlertDialog.Builder(this)
				.setTitle(name)
				.setMessage(count == 0 ? getString(R.string.tool_regex_none) : builder)
				.setPositiveButton(R.string.tool_copy, new ToolRegexCopyListener(this, builder))
				.setNegativeButton(R.string.setting_cancel, null)
				.show();
	}

	@VMP_Protected
	public boolean decodeBase64ToEditText(String base64Text) {
		// 解码时会跳过字母表以外的字符，所以先整体检查
		if (!base64Text.trim().matches("[A-Za-z0-9+/_\\-\\s]+=*")) {
			return false;
		}
		try {
			// An IllegalArgumentException thrown by the decoder is reported as false, the same as
			// a pattern mismatch. The decoded bytes are read as UTF-8.
			editText.setText(new String(Base64.decode(base64Text.trim(), Base64.DEFAULT), StandardCharsets.UTF_8));
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@VMP_Protected
	public void decodeXml(String xml) {
		// 换回 XML 实体：&amp; &lt; &gt; &quot; &apos; 和 &#数字;
		Matcher matcher = Pattern.compile("&(amp|lt|gt|quot|apos|#\\d{1,5}|#[xX][0-9a-fA-F]{1,4});").matcher(xml);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String entity = matcher.group(1);
			String text;
			if (entity.startsWith("#")) {
				boolean hex = entity.charAt(1) == 'x' || entity.charAt(1) == 'X';
				// A numeric reference becomes one char: &#65; parses 65 in base 10 and &#x41;
				// parses 41 in base 16, and both give A.
				text = String.valueOf((char) Integer.parseInt(entity.substring(hex ? 2 : 1), hex ? 16 : 10));
			} else {
				text = entity.equals("amp") ? "&" : entity.equals("lt") ? "<" : entity.equals("gt") ? ">" : entity.equals("quot") ? "\"" : "'";
			}
			// quoteReplacement makes a decoded $ or backslash literal instead of being read as a
			// group reference.
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(text));
		}
		matcher.appendTail(buffer);
		editText.setText(buffer);
	}

	@VMP_Protected
	public void flowNameClickEvent(String name) {
		// Every tool reads the main text box at click time; the regex and page-source tools also
		// read the input field.
		String text = editText.getText().toString();
		if (name.equals(toolButtons[0])) {
			formatJsonAndOutput(text);
		} else if (name.equals(toolButtons[1])) {
			// The text is encoded as UTF-8 bytes, and NO_WRAP keeps the result on a single line.
			editText.setText(Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
		} else if (name.equals(toolButtons[2])) {
			if (!decodeBase64ToEditText(text)) {
				Toast.makeText(this, R.string.tool_base64_error, Toast.LENGTH_SHORT).show();
			}
		} else if (name.equals(toolButtons[3])) {
			decodeXml(text);
		} else if (name.equals(toolButtons[4])) {
			checkRegex(input.getText().toString(), name);
		} else if (name.equals(toolButtons[5]) || name.equals(toolButtons[6])) {
			// Button 6 fetches the page as GBK and button 5 as UTF-8; the trimmed input field is
			// the address.
			getWebCodeToEditText(name.equals(toolButtons[6]), input.getText().toString().trim());
		} else if (name.equals(toolButtons[7])) {
			// 一个源、源的数组或整份订阅：其中的网址都写成 \\uXXXX，读出来还是原来的网址
			try {
				// The first token decides the path: an array is a list of sources, an object with
				// searchConfig is a whole subscription, and any other object is a single source,
				// used only if it contains a URL.
				Object json = new JSONTokener(text).nextValue();
				if (json instanceof JSONArray) {
					json = moreSourceEncodeEvent((JSONArray) json);
				} else if (json instanceof JSONObject && ((JSONObject) json).has("searchConfig")) {
					JSONObject subscribe = (JSONObject) json;
					subscribe.put("searchConfig", moreSourceEncodeEvent(subscribe.getJSONArray("searchConfig")));
					// optJSONObject gives null for a missing key or a non-object value, so
					// analysisApi and videoManager are rewritten only when they are objects.
					for (String key : new String[]{"analysisApi", "videoManager"}) {
						if (subscribe.optJSONObject(key) != null) {
							subscribe.put(key, skipAndApiUrlEncodeEvent(subscribe.getJSONObject(key)));
						}
					}
				} else if (json instanceof JSONObject && jsonObjectCanEncode((JSONObject) json)) {
					json = singleSourceEncodeEvent((JSONObject) json);
				} else {
					Toast.makeText(this, R.string.tool_encode_none, Toast.LENGTH_SHORT).show();
					return;
				}
				String code = json instanceof JSONArray ? ((JSONArray) json).toString(4) : ((JSONObject) json).toString(4);
				editText.setText(code.replace("\\\\u", "\\u"));
			} catch (JSONException | ClassCastException e) {
				Toast.makeText(this, getString(R.string.tool_json_error, e.getMessage()), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@VMP_Protected
	public void formatJsonAndOutput(String jsonCode) {
		// 保持原来的键序排版
		try {
			// After trimming, a leading [ selects JSON.parse for arrays. Anything else is read as
			// an object into a LinkedHashMap, and OrderedField keeps the key order.
			Object json = jsonCode.trim().startsWith("[") ? JSON.parse(jsonCode, Feature.OrderedField)
					: JSON.parseObject(jsonCode, new LinkedHashMapTypeReference(this), Feature.OrderedField);
			// A null result is turned into an exception carrying the empty-text message, so it is
			// reported through the same catch as a parse error.
			if (json == null) {
				throw new IllegalArgumentException(getString(R.string.tool_json_empty));
			}
			// PrettyFormat indents the output, and WriteMapNullValue keeps keys whose value is
			// null instead of dropping them.
			editText.setText(JSON.toJSONString(json, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue));
		} catch (RuntimeException e) {
			Toast.makeText(this, getString(R.string.tool_json_error, e.getMessage()), Toast.LENGTH_SHORT).show();
		}
	}

	@VMP_Protected
	public void getWebCodeToEditText(boolean isGBK, String address) {
		// The loading text set below stays in the box until a success or failure event replaces
		// it.
		if (address.isEmpty()) {
			Toast.makeText(this, R.string.tool_address_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		editText.setText(R.string.tool_loading);
		webCodeGetter.setCharset(isGBK ? "GBK" : "UTF-8");
		webCodeGetter.getWebCode(address.contains("://") ? address : "http://" + address);
	}

	@VMP_Protected
	public boolean jsonObjectCanEncode(JSONObject jsonObject) {
		// 有网址值才值得加密
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			Object value = jsonObject.opt(keys.next());
			if (value instanceof String && !replaceUrlData((String) value).equals(value)) {
				return true;
			}
		}
		return false;
	}

	@VMP_Protected
	public JSONArray moreSourceEncodeEvent(JSONArray moreAddress) throws JSONException {
		// Changes the array in place and returns the same instance. Objects without URLs, numbers
		// and nested arrays are left as they are.
		for (int i = 0; i < moreAddress.length(); i++) {
			Object value = moreAddress.get(i);
			if (value instanceof JSONObject && jsonObjectCanEncode((JSONObject) value)) {
				moreAddress.put(i, singleSourceEncodeEvent((JSONObject) value));
			} else if (value instanceof String) {
				moreAddress.put(i, replaceUrlData((String) value));
			}
		}
		return moreAddress;
	}

	
	@Override
	@VMP_Protected
	public void onClick(View v) {
		// Tool buttons carry their label as the tag; a view without a String tag does nothing
		// here.
		if (v.getTag() instanceof String) {
			flowNameClickEvent((String) v.getTag());
		}
	}

	@Override
	@VMP_Protected
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool);
		setTitle(R.string.tool_title);
		sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
		// Reads the same "themes" store the theme screen writes; only theme and colourful are used
		// here.
		theme = sharedPreferences.getInt("theme", 0);
		colorful = sharedPreferences.getBoolean("colorful", false);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
		}
		input = findViewById(R.id.tool_input);
		editText = findViewById(R.id.tool_text);
		buttonLayout = findViewById(R.id.tool_buttons);
		webCodeGetter = new WebCodeGetter(this, this);
		// Registered here and unregistered in onDestroy, so download results are delivered only
		// while this screen exists.
		EventBus.getDefault().register(this);
		// Button building is posted rather than run here; ToolRunnable calls dispatchOnCreate,
		// which also wires the clear icon.
		buttonLayout.post(new ToolRunnable(this));
	}

	@Override
	@VMP_Protected
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		webCodeGetter.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@VMP_Protected
	public void onGetWebCodeFailure(WebCodeFailureMessage failureMessage) {
		// Every registered subscriber receives every message, so isFrom drops results that belong
		// to other screens' getters.
		if (failureMessage.isFrom(this)) {
			// getMessage may return null; String.valueOf then prints "null" instead of failing.
			editText.setText(getString(R.string.tool_web_error, String.valueOf(failureMessage.getError().getMessage())));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@VMP_Protected
	public void onGetWebCodeSuccess(WebCodeSuccessMessage successMessage) {
		if (successMessage.isFrom(this)) {
			editText.setText(formatHtml(successMessage.getCode()));
		}
	}

	@VMP_Protected
	public String replaceUrlData(String text) {
		// 文字里的每个网址换成 \\uXXXX 形式
		Matcher matcher = Pattern.compile("https?://[^\\s\"]+").matcher(text);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			// quoteReplacement makes any backslash or $ in the encoded text literal in the
			// replacement.
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(UnicodeUtil.encode(matcher.group())));
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	
	@VMP_Protected
	public void setItemBackground(View v) {
		// 彩色时按钮轮流用 notEPGItemColors 的颜色，否则用主题色；按下时颜色浅一级
		int normal;
		int pressed;
		if (colorful) {
			// colorIndex++ % length cycles through the 10 pairs, so the 11th button reuses the
			// first pair.
			String[] colors = notEPGItemColors[colorIndex++ % notEPGItemColors.length];
			normal = Color.parseColor(colors[0]);
			pressed = Color.parseColor(colors[1]);
		} else {
			// In a ThemeConfig entry, index 1 is the normal colour and index 2 the pressed colour.
			normal = (int) ThemeConfig.getTheme(theme)[1];
			pressed = (int) ThemeConfig.getTheme(theme)[2];
		}
		android.graphics.drawable.StateListDrawable drawable = new android.graphics.drawable.StateListDrawable();
		// Pressed is added first because StateListDrawable uses the first state set that matches,
		// and an empty set matches everything. If both colours are equal, both entries get the
		// empty set and the first one is used.
		for (int color : new int[]{pressed, normal}) {
			GradientDrawable shape = new GradientDrawable();
			shape.setCornerRadius(12);
			shape.setColor(color);
			drawable.addState(color == pressed && pressed != normal ? new int[]{android.R.attr.state_pressed} : new int[0], shape);
		}
		v.setBackground(drawable);
	}

	
	@VMP_Protected
	public void setToolLayout() {
		buttonLayout.removeAllViews();
		// Reset so every rebuild starts from the first palette pair.
		colorIndex = 0;
		for (String name : toolButtons) {
			TextView button = new TextView(this);
			button.setText(name);
			button.setTag(name);
			button.setTextColor(Color.WHITE);
			button.setPadding(28, 16, 28, 16);
			setItemBackground(button);
			button.setOnClickListener(this);
			com.google.android.flexbox.FlexboxLayout.LayoutParams params = new com.google.android.flexbox.FlexboxLayout.LayoutParams(
					com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT, com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(8, 8, 8, 8);
			buttonLayout.addView(button, params);
		}
	}

	@VMP_Protected
	public JSONObject singleSourceEncodeEvent(JSONObject singleSource) throws JSONException {
		Iterator<String> keys = singleSource.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (singleSource.opt(key) instanceof String) {
				singleSource.put(key, replaceUrlData(singleSource.getString(key)));
			}
		}
		return singleSource;
	}

	@VMP_Protected
	public JSONObject skipAndApiUrlEncodeEvent(JSONObject singleSource) throws JSONException {
		// 解析接口、视频管理：每项是网址、一个源或源的数组
		Iterator<String> keys = singleSource.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = singleSource.get(key);
			if (value instanceof JSONObject) {
				singleSourceEncodeEvent((JSONObject) value);
			} else if (value instanceof JSONArray) {
				moreSourceEncodeEvent((JSONArray) value);
			} else if (value instanceof String) {
				singleSource.put(key, replaceUrlData((String) value));
			}
		}
		return singleSource;
	}
}
