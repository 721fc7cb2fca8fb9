/*
 * Builds a settings screen from four section layouts filled with inflated rows. Switch rows save
 * their own boolean on every toggle, while value rows send taps to onClick, which opens a choice,
 * number or path dialog. Each dialog button goes through a small listener class and a static
 * dispatch method into a private handler. That handler checks the input, saves it through the
 * shared editor and updates the row's value text. The choice and number dialogs pass the
 * preference key on the row's tag. Reset clears the setting file and rebuilds every row, and a
 * long press on the title bar shows a dump of two preference files.
 */
package com.cyriro.hghkf.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.SdcardData.SPSharedPrefsData;
import com.cyriro.hghkf.Widget.DKVideoPlayer.DKVideoView;

import java.io.File;
import java.util.Map;

import ekan.pro;

import unnamed.VMP_Protected;

@SuppressWarnings("deprecation")
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The four section containers are emptied and refilled by addItems; the action bar container
     * only gets the theme color and the long-press handler.
     */
    private LinearLayout actionbarContainer, matchLayout, cacherLayout, otherLayout, playerLayout;
    /**
     * sharedPreferences is the DKVideoView.SETTING file, and editor is one editor on it shared by
     * every save and by reset, each use ending in apply().
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Theme index from the themes file, 0 when unset; used only in init to pick the bar color.
     */
    private int theme;
    /**
     * Row tapped while the storage permission request is pending; onRequestPermissionsResult takes
     * it, clears it and replays the tap.
     */
    private View waitForPermissionView;

    /**
     * Parallel arrays: playerBoot holds the stored values and playerBootName the labels at the
     * same index, so both must keep the same length and order for addItems and onSingleChoice to
     * map between them.
     */
    private final String[] playerBoot = new String[]{"ExoPlayer", "IjkPlayer", "IjkMCCPlayer", "AliPlayer"};
    private final String[] playerBootName = new String[]{"Exo内核", "Ijk软解", "Ijk硬解", "阿里播放器"};

    /**
     * Must run after setContentView, since every view here is looked up in the inflated layout; it
     * ends by building all rows.
     */
    @VMP_Protected
    public void init() {
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, DKVideoView.SETTING);
        editor = sharedPreferences.edit();
        theme = SPSharedPreferences.getSharedPreferences(this, "themes").getInt("theme", 0);
        actionbarContainer = findViewById(R.id.actionbar_container);
        // Element 1 of the theme entry gives the action bar color.
        actionbarContainer.setBackgroundColor((int) ThemeConfig.getTheme(theme)[1]);
        // 长按标题栏显示调试信息
        actionbarContainer.setOnLongClickListener(new SettingActivityLongClickListener(this));
        ((TextView) findViewById(R.id.bar_title)).setText(R.string.setting_title);
        findViewById(R.id.bar_back).setOnClickListener(this);
        playerLayout = findViewById(R.id.setting_player);
        matchLayout = findViewById(R.id.setting_match);
        cacherLayout = findViewById(R.id.setting_cacher);
        otherLayout = findViewById(R.id.setting_other);
        addItems();
    }

    /**
     * The change listener opens a fresh editor on the classify file instead of using the shared
     * one, so each toggle is written at once. setChecked runs before the listener is attached, so
     * showing the saved state writes nothing.
     */
    @VMP_Protected
    public void switchEvent(View v, String title, String summary, boolean checked, String classify, String item) {
        // 开关一行：写入 classify 偏好文件的 item 项
        View row = addRow((ViewGroup) v, View.NO_ID, title, summary);
        SwitchCompat switchCompat = row.findViewById(R.id.setting_switch);
        switchCompat.setVisibility(View.VISIBLE);
        switchCompat.setChecked(checked);
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPSharedPreferences.getSharedPreferences(this, classify).edit().putBoolean(item, isChecked).apply());
        // A tap anywhere on the row toggles the switch, which fires the same listener and so
        // saves.
        row.setOnClickListener(view -> switchCompat.toggle());
    }

    /**
     * The id given here is what onClick switches on, so it must be one of the ids handled there or
     * the tap does nothing.
     */
    @VMP_Protected
    public void addItem(ViewGroup ll, int id, String title, String summary, String defaultValue) {
        View row = addRow(ll, id, title, summary);
        ((TextView) row.findViewById(R.id.setting_value)).setText(defaultValue);
        row.setOnClickListener(this);
    }

    /**
     * Inflates against the parent for its layout params but without attaching, then appends, so
     * rows appear in call order; the row is returned for the caller to finish.
     */
    private View addRow(ViewGroup ll, int id, String title, String summary) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_setting, ll, false);
        row.setId(id);
        ((TextView) row.findViewById(R.id.setting_title)).setText(title);
        ((TextView) row.findViewById(R.id.setting_summary)).setText(summary);
        ll.addView(row);
        return row;
    }

    /**
     * Empties the sections first, so calling this again after reset rebuilds the rows instead of
     * adding a second copy.
     */
    @VMP_Protected
    public void addItems() {
        playerLayout.removeAllViews();
        matchLayout.removeAllViews();
        cacherLayout.removeAllViews();
        otherLayout.removeAllViews();
        // A stored value not found in playerBoot keeps the first label; e.g. a stored IjkMCCPlayer
        // matches index 2 and the row shows the third label.
        String boot = sharedPreferences.getString(DKVideoView.KEY_PLAYER_BOOT, playerBoot[0]);
        String bootName = playerBootName[0];
        for (int i = 0; i < playerBoot.length; i++) {
            if (playerBoot[i].equals(boot)) {
                bootName = playerBootName[i];
            }
        }
        addItem(playerLayout, R.id.setting_player_boot, getString(R.string.setting_player_boot), getString(R.string.setting_player_boot_summary), bootName);
        // Every switch row here writes to DKVideoView.SETTING under the same key it reads, so the
        // shown state and the saved one stay in step.
        switchEvent(matchLayout, getString(R.string.setting_web_cache), getString(R.string.setting_web_cache_summary),
                sharedPreferences.getBoolean("webCodeUseCache", false), DKVideoView.SETTING, "webCodeUseCache");
        // Integers are shown as text, and showInputIntegerDialog later reads that text back as its
        // start value; defaults are 24 here and 2 for downloadCount.
        addItem(matchLayout, R.id.setting_cache_time, getString(R.string.setting_cache_time), getString(R.string.setting_cache_time_summary),
                String.valueOf(sharedPreferences.getInt("cacheTime", 24)));
        switchEvent(matchLayout, getString(R.string.setting_first_search_source), getString(R.string.setting_first_search_source_summary),
                sharedPreferences.getBoolean("firstSearchSource", false), DKVideoView.SETTING, "firstSearchSource");
        // Shows the saved path, or the download folder from SPEnvironment when none is saved;
        // showInputPathDialog uses the same fallback.
        addItem(cacherLayout, R.id.setting_download_path, getString(R.string.setting_download_path), getString(R.string.setting_download_path_summary),
                sharedPreferences.getString("downloadPath", SPEnvironment.getDownloadFolder(this).getPath()));
        addItem(cacherLayout, R.id.setting_download_count, getString(R.string.setting_download_count), getString(R.string.setting_download_count_summary),
                String.valueOf(sharedPreferences.getInt("downloadCount", 2)));
        switchEvent(cacherLayout, getString(R.string.setting_auto_merge), getString(R.string.setting_auto_merge_summary),
                sharedPreferences.getBoolean("autoMerge", true), DKVideoView.SETTING, "autoMerge");
        // The custom JSON and reset rows carry no value text; they act only through onClick.
        addItem(otherLayout, R.id.setting_custom_json, getString(R.string.setting_custom_json), getString(R.string.setting_custom_json_summary), "");
        switchEvent(otherLayout, getString(R.string.setting_close_short_video), getString(R.string.setting_close_short_video_summary),
                sharedPreferences.getBoolean("closeShortVideo", false), DKVideoView.SETTING, "closeShortVideo");
        addItem(otherLayout, R.id.setting_reset, getString(R.string.setting_reset), getString(R.string.setting_reset_summary), "");
    }

    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    /**
     * Handles value rows and the back button, and runs again from onRequestPermissionsResult with
     * a saved row to replay a download-path tap.
     */
    @Override
    @VMP_Protected
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bar_back) {
            finish();
        } else if (id == R.id.setting_player_boot) {
            showSingleChoiceDialog(v, playerBootName, DKVideoView.KEY_PLAYER_BOOT);
        } else if (id == R.id.setting_cache_time) {
            showInputIntegerDialog(v, "cacheTime");
        } else if (id == R.id.setting_download_count) {
            showInputIntegerDialog(v, "downloadCount");
        } else if (id == R.id.setting_download_path) {
            // 下载目录在存储卡上，先要存储权限
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Below API 23 the check is skipped and the dialog opens directly. The row is kept
                // before the request so the result callback can replay this tap.
                waitForPermissionView = v;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                showInputPathDialog();
            }
        } else if (id == R.id.setting_custom_json) {
            openCustomJsonActivity(null);
        } else if (id == R.id.setting_reset) {
            resetSetting();
        }
    }

    /**
     * Preselects the entry whose label equals the row's shown value, or none (-1) when nothing
     * matches; e.g. a row showing the second label opens with index 1 checked. The key goes on the
     * row's tag for onSingleChoice, and select travels with the listener so choosing the checked
     * entry again saves nothing.
     */
    @VMP_Protected
    public void showSingleChoiceDialog(final View v, final String[] items, final String key) {
        v.setTag(key);
        String value = ((TextView) v.findViewById(R.id.setting_value)).getText().toString();
        int select = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(value)) {
                select = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(((TextView) v.findViewById(R.id.setting_title)).getText())
                .setSingleChoiceItems(items, select, new SettingActivityChoiceListener(this, select, items, v))
                .setNegativeButton(R.string.setting_cancel, null)
                .show();
    }

    /**
     * Stores the key on the row's tag and starts the field with the row's current text. maxLength
     * is both the field's character limit and a recheck in onInputIntegerConfirm, so at most four
     * digits reach Integer.parseInt and a saved value stays below 10000.
     */
    @VMP_Protected
    public void showInputIntegerDialog(final View v, final String key) {
        v.setTag(key);
        // 最多几位数字
        int maxLength = 4;
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        input.setText(((TextView) v.findViewById(R.id.setting_value)).getText());
        new AlertDialog.Builder(this)
                .setTitle(((TextView) v.findViewById(R.id.setting_title)).getText())
                .setView(input)
                .setPositiveButton(R.string.setting_sure, new SettingActivityInputIntegerListener(this, input, maxLength, v))
                .setNegativeButton(R.string.setting_cancel, null)
                .show();
    }

    /**
     * Sets no tag, unlike the other dialogs: the confirm handler saves under the fixed
     * downloadPath key and finds the row by id.
     */
    @VMP_Protected
    public void showInputPathDialog() {
        EditText input = new EditText(this);
        input.setSingleLine();
        input.setText(sharedPreferences.getString("downloadPath", SPEnvironment.getDownloadFolder(this).getPath()));
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_download_path)
                .setView(input)
                .setPositiveButton(R.string.setting_sure, new SettingActivityInputPathListener(this, input))
                .setNegativeButton(R.string.setting_cancel, null)
                .show();
    }

    /**
     * Only asks; the positive button reaches onResetConfirm through SettingActivityResetListener,
     * where the clearing happens.
     */
    @VMP_Protected
    public void resetSetting() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_reset)
                .setMessage(R.string.setting_reset_message)
                .setPositiveButton(R.string.setting_sure, new SettingActivityResetListener(this))
                .setNegativeButton(R.string.setting_cancel, new SettingActivityResetCancelListener())
                .show();
    }

    /**
     * Lists the preference data folder, then every entry of the SETTING and themes files. Values
     * wrapped in SPSharedPrefsData show their type, and a set type prints getSetValue instead of
     * getValue; other values print as they are. The text sits in a selectable TextView inside a
     * ScrollView, so a long dump scrolls and can be copied.
     */
    @VMP_Protected
    public void debugShared() {
        // 每项：名称 (类型) = 值
        StringBuilder builder = new StringBuilder(SPEnvironment.getSPDataFolder(this).getPath()).append('\n');
        for (String name : new String[]{DKVideoView.SETTING, "themes"}) {
            builder.append('\n').append('[').append(name).append(']').append('\n');
            for (Map.Entry<String, ?> entry : SPSharedPreferences.getSharedPreferences(this, name).getAll().entrySet()) {
                Object value = entry.getValue();
                builder.append(entry.getKey());
                if (value instanceof SPSharedPrefsData) {
                    SPSharedPrefsData data = (SPSharedPrefsData) value;
                    builder.append(" (").append(data.getType()).append(") = ")
                            .append("set".equals(data.getType()) ? String.valueOf(data.getSetValue()) : data.getValue());
                } else {
                    builder.append(" = ").append(value);
                }
                builder.append('\n');
            }
        }
        TextView textView = new TextView(this);
        textView.setTextIsSelectable(true);
        textView.setPadding(40, 20, 40, 20);
        textView.setText(builder);
        android.widget.ScrollView scrollView = new android.widget.ScrollView(this);
        scrollView.addView(textView);
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_debug)
                .setView(scrollView)
                .setPositiveButton(R.string.setting_sure, null)
                .show();
    }

    /**
     * The extra is added only when a name is given; the one call in this activity passes null.
     */
    @VMP_Protected
    public void openCustomJsonActivity(String assetsJson) {
        // 给 assets 文件名时编辑那一项JSON设置，null 时编辑整份自定义订阅数据
        Intent intent = new Intent(this, CustomJsonActivity.class);
        if (assetsJson != null) {
            intent.putExtra(CustomJsonActivity.EXTRA_ASSETS, assetsJson);
        }
        startActivity(intent);
    }

    /**
     * The pending row is read and cleared first, so a later result cannot replay a stale tap. On a
     * grant, onClick runs again, rechecks the permission and now opens the path dialog; a denial
     * shows a toast, and a result with no pending row does nothing. Only the first grant result is
     * read, matching the single permission requested.
     */
    @Override
    @VMP_Protected
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        View view = waitForPermissionView;
        waitForPermissionView = null;
        if (view != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(view);
        } else if (view != null) {
            Toast.makeText(this, R.string.setting_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true so the long press counts as handled.
     */
    @VMP_Protected
    private boolean onTitleLongClick(View v) {
        debugShared();
        return true;
    }

    /**
     * Clears every key of the SETTING file, switch values included, then rebuilds the rows so they
     * show defaults again, e.g. cache time back to 24. The themes file is a separate file and is
     * kept.
     */
    @VMP_Protected
    private void onResetConfirm(DialogInterface dialog, int i) {
        editor.clear().apply();
        addItems();
        Toast.makeText(this, R.string.setting_reset_done, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static and given no activity: the cancel button only closes the dialog.
     */
    @VMP_Protected
    static void onResetCancel(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * Empty text and text longer than maxLength become 0 and fail with the zero case, so only a
     * positive number is saved, e.g. 0048 saves 48 and 0 shows the error. The key comes from the
     * row tag set by showInputIntegerDialog. The AlertDialog closes after this button runs, so
     * after an error the old value stays and the dialog must be reopened.
     */
    @VMP_Protected
    private void onInputIntegerConfirm(EditText input, int maxLength, View v, DialogInterface dialog, int i) {
        String text = input.getText().toString().trim();
        int value = text.isEmpty() || text.length() > maxLength ? 0 : Integer.parseInt(text);
        if (value <= 0) {
            Toast.makeText(this, R.string.setting_integer_error, Toast.LENGTH_SHORT).show();
            return;
        }
        editor.putInt((String) v.getTag(), value).apply();
        ((TextView) v.findViewById(R.id.setting_value)).setText(String.valueOf(value));
    }

    @VMP_Protected
    private void onInputPathConfirm(EditText input, DialogInterface dialog, int i) {
        File folder = new File(input.getText().toString().trim());
        // Empty text is rejected before any file call. An existing directory passes without
        // mkdirs, a missing one must be created, and the folder must be writable; on failure
        // nothing is saved.
        if (input.getText().toString().trim().isEmpty() || !(folder.isDirectory() || folder.mkdirs()) || !folder.canWrite()) {
            Toast.makeText(this, R.string.setting_path_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // This handler gets no row view, so the row is found by its id.
        editor.putString("downloadPath", folder.getPath()).apply();
        ((TextView) findViewById(R.id.setting_download_path).findViewById(R.id.setting_value)).setText(folder.getPath());
    }

    /**
     * Single-choice item clicks do not close the dialog on their own, hence the dismiss. Picking
     * the entry checked when it opened saves nothing. items is compared by reference: only the
     * playerBootName array is mapped to playerBoot, any other array is stored as shown; e.g. index
     * 3 stores AliPlayer and the row shows the fourth label.
     */
    @VMP_Protected
    private void onSingleChoice(int select, String[] items, View v, DialogInterface dialog, int i) {
        dialog.dismiss();
        if (i == select) {
            return;
        }
        // 显示的是名称，存的是与之同位置的值
        editor.putString((String) v.getTag(), items == playerBootName ? playerBoot[i] : items[i]).apply();
        ((TextView) v.findViewById(R.id.setting_value)).setText(items[i]);
    }

    /**
     * The static forms take the activity as an explicit first argument in place of this.
     */
    @VMP_Protected
    public static boolean dispatchTitleLongClick(SettingActivity activity, View v) {
        return activity.onTitleLongClick(v);
    }

    /**
     * Each bridge only forwards to the private handler with the same arguments, so the listener
     * classes, which hold the activity, can reach those handlers.
     */
    @VMP_Protected
    public static void dispatchResetConfirm(SettingActivity activity, DialogInterface dialog, int i) {
        activity.onResetConfirm(dialog, i);
    }

    @VMP_Protected
    public static void dispatchInputIntegerConfirm(SettingActivity activity, EditText input, int maxLength, View v, DialogInterface dialog, int i) {
        activity.onInputIntegerConfirm(input, maxLength, v, dialog, i);
    }

    @VMP_Protected
    public static void dispatchInputPathConfirm(SettingActivity activity, EditText input, DialogInterface dialog, int i) {
        activity.onInputPathConfirm(input, dialog, i);
    }

    @VMP_Protected
    public static void dispatchSingleChoice(SettingActivity activity, int select, String[] items, View v, DialogInterface dialog, int i) {
        activity.onSingleChoice(select, items, v, dialog, i);
    }
}
