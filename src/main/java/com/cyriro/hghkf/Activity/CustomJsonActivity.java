/*
 * Edits JSON text in one of two modes, chosen in init from the intent. With EXTRA_ASSETS, it edits
 * one setting whose default is an assets file, stored as a string in "setting". Without it, it
 * edits the "custom" object in "subscribe", either whole or the one section named by EXTRA_INDEX.
 * jsonObject is null exactly in the first mode, and onSaveClick and onResetConfirm branch on that.
 * After any change to subscription data, SubscribeGetter.resetSubscribeJson is called. Reset first
 * asks through an AntiTheftDialog, then restores the default and reloads through init.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cyriro.hghkf.APPApplication;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.AntiTheftDialog;

import ekan.pro;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.VMP_Protected;

public class CustomJsonActivity extends BaseActivity implements View.OnClickListener {
    /** 自定义订阅数据里的一个分区（如 "searchConfig"）；不给时编辑整份自定义数据 */
    public static final String EXTRA_INDEX = "index";
    /** 一项JSON设置：assets 里默认内容的文件名，也是它在 "setting" 里的键 */
    public static final String EXTRA_ASSETS = "assets";

    /**
     * Null when a setting is edited; otherwise the parsed custom subscription object.
     */
    private JSONObject jsonObject;
    private EditText editText;
    private Button saveButton;
    /**
     * The key being edited: the assets name, a section name, or null for the whole custom object.
     */
    private String index;
    private SharedPreferences sharedPreferences;
    private int theme;
    private String customJson;
    /**
     * Text as shown after the last load or save; save compares against it to spot "no change".
     */
    private String editViewOrgText;
    private SharedPreferences subscribeSharedPreferences;
    /**
     * Created by init for whichever preferences file is edited, so init must run before any save
     * or reset.
     */
    private SharedPreferences.Editor editor;
    @VMP_Protected
    public static void dispatchResetConfirm(CustomJsonActivity activity, final DialogInterface dialogInterface, int i) {
        activity.onResetConfirm(dialogInterface, i);
    }
    @VMP_Protected
    public static void dispatchSaveClick(CustomJsonActivity activity, final View view) {
        activity.onSaveClick(view);
    }
    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_json);
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "setting");
        subscribeSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "subscribe");
        theme = SPSharedPreferences.getSharedPreferences(this, "themes").getInt("theme", 0);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
        editText = findViewById(R.id.custom_json_text);
        saveButton = findViewById(R.id.custom_json_save);
        saveButton.setBackgroundColor((int) ThemeConfig.getTheme(theme)[1]);
        saveButton.setOnClickListener(new CustomJsonSaveClickListener(this));
        findViewById(R.id.custom_json_reset).setOnClickListener(this);
        init();
    }
    @VMP_Protected
    private void onSaveClick(final View view) {
        // 保存：空白为删去；要是JSON对象（给了分区或设置时也可以是数组）
        String text = editText.getText().toString();
        // An exact string comparison, so even a whitespace-only edit counts as a change.
        if (text.equals(editViewOrgText)) {
            show(getString(R.string.custom_json_unchanged));
            return;
        }
        try {
            // nextValue reads only the first JSON value in the text. Blank text becomes null,
            // which means delete.
            Object value = text.trim().isEmpty() ? null : new JSONTokener(text).nextValue();
            // An object is always accepted; an array only when index is set (a section or a
            // setting). Example: "[1,2]" for the whole custom object fails, and "42" always fails.
            if (value != null && !(value instanceof JSONObject) && !(value instanceof JSONArray && index != null)) {
                throw new JSONException(getString(R.string.custom_json_not_json));
            }
            if (jsonObject == null) {
                if (value == null) {
                    // Removing the key makes init fall back to the assets file next time.
                    editor.remove(index);
                } else {
                    editor.putString(index, value.toString());
                }
            } else {
                if (index == null) {
                    // The cast cannot fail: with index null, only an object gets past the check
                    // above.
                    jsonObject = value == null ? new JSONObject() : (JSONObject) value;
                } else if (value == null) {
                    jsonObject.remove(index);
                } else {
                    jsonObject.put(index, value);
                }
                // 用户看过、保存过的按当前的订阅格式记
                jsonObject.put("version", APPApplication.subscribeVersion);
                editor.putString("custom", jsonObject.toString());
            }
            // commit writes synchronously. Validation errors are thrown before any editor call, so
            // a rejected text changes nothing, and its baseline stays as it was.
            editor.commit();
        } catch (JSONException e) {
            show(getString(R.string.editor_json_error) + e.getMessage());
            return;
        }
        if (jsonObject != null) {
            // Only subscription data needs the SubscribeGetter reset; a setting does not.
            SubscribeGetter.Instance(this).resetSubscribeJson();
        }
        editViewOrgText = text;
        show(getString(R.string.custom_json_saved));
    }
    @VMP_Protected
    private void onResetConfirm(final DialogInterface dialog, int which) {
        // 恢复默认：设置回到 assets 里的内容，自定义数据去掉这一分区（没有分区时整份）
        if (jsonObject == null) {
            // With the key gone, the setting falls back to its assets default.
            editor.remove(index);
        } else if (index == null) {
            editor.remove("custom");
        } else {
            jsonObject.remove(index);
            editor.putString("custom", jsonObject.toString());
        }
        editor.commit();
        if (jsonObject != null) {
            SubscribeGetter.Instance(this).resetSubscribeJson();
        }
        // Reloads and reformats from storage, and also creates a fresh editor.
        init();
        show(getString(R.string.custom_json_reset_done));
    }
    @VMP_Protected
    static void onResetCancel(final DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @VMP_Protected
    public void editViewSetText(final String text) {
        editText.setText(text);
    }
    @VMP_Protected
    public void init() {
        // Public, so it can run again after onCreate.
        // 有 assets 时编辑一项设置：默认值是这个 assets 文件，存在设置里同名的键下；
        // 否则编辑用户的自定义订阅数据，index 为其中一个分区，没有 index 时是整份
        String assets = getIntent().getStringExtra(EXTRA_ASSETS);
        // EXTRA_ASSETS wins when both extras are present.
        index = assets != null ? assets : getIntent().getStringExtra(EXTRA_INDEX);
        setTitle(index == null ? getString(R.string.subscribe_custom) : index);
        jsonObject = null;
        if (assets != null) {
            editor = sharedPreferences.edit();
            customJson = sharedPreferences.getString(index, readAssets(assets));
        } else {
            editor = subscribeSharedPreferences.edit();
            try {
                // Stored custom data that does not parse is treated as an empty object; the next
                // save overwrites it.
                jsonObject = new JSONObject(subscribeSharedPreferences.getString("custom", "{}"));
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
            // opt gives null for a missing section, which shows as an empty editor.
            Object section = index == null ? jsonObject : jsonObject.opt(index);
            customJson = section == null ? "" : section.toString();
        }
        // 排版，键保持原有的先后
        editViewOrgText = customJson;
        try {
            if (!customJson.trim().isEmpty()) {
                // Objects are parsed into a LinkedHashMap through the type token, and other values
                // with OrderedField, so keys keep their original order when pretty-printed.
                Object value = customJson.trim().startsWith("{") ? JSON.parseObject(customJson, new CustomJsonTypeReference(this), Feature.OrderedField)
                        : JSON.parse(customJson, Feature.OrderedField);
                editViewOrgText = JSON.toJSONString(value, SerializerFeature.PrettyFormat);
            }
        } catch (RuntimeException e) {
            // 不是JSON的照原样给出
        }
        editViewSetText(editViewOrgText);
    }
    @VMP_Protected
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.custom_json_reset) {
            reset();
        }
    }

    @VMP_Protected
    public void reset()
    {
        // The positive button goes to onResetConfirm; the negative one only dismisses the dialog.
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getTitle());
        builder.setMessage(getString(R.string.custom_json_reset_message));
        builder.setPositiveButton(getString(R.string.editor_sure), new CustomJsonResetConfirmListener(this));
        builder.setNegativeButton(getString(R.string.editor_cancel), new CustomJsonResetCancelListener());
        builder.create().show();
    }

    @VMP_Protected
    public void show(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private String readAssets(String name) {
        try (InputStream in = getAssets().open(name); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The delimiter "\\A" matches only at the start of input, so next() returns the whole
            // file. An empty file gives hasNext false and returns "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            // A missing or unreadable asset gives "", so the editor starts empty.
            return "";
        }
    }
}
