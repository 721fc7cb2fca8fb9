package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Silences deprecation warnings for the whole class, so deprecated calls added here later will not
 * be flagged either.
 */
@SuppressWarnings("deprecation")
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout actionbarContainer, matchLayout, cacherLayout, otherLayout, playerLayout;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private int theme;
    private View waitForPermissionView;

    /**
     * Parallel to playerBootName: index i in one array names the same player as index i in the
     * other, so both must keep the same length and order.
     */
    private final String[] playerBoot = new String[]{"ExoPlayer", "IjkPlayer", "IjkMCCPlayer", "AliPlayer"};
    private final String[] playerBootName = new String[]{"Exo内核", "Ijk软解", "Ijk硬解", "阿里播放器"};

    @VMP_Protected
    public void init() {
        // Each body here passes a fixed number and an array to pro. The array holds this first,
        // then the parameters in their declared order, so keep that order whenever a signature
        // changes.
        pro.VmVoid(520, new Object[]{this});
    }

    @VMP_Protected
    public void switchEvent(View v, String title, String summary, boolean checked, String classify, String item) {
        pro.VmVoid(529, new Object[]{this, v, title, summary, checked, classify, item});
    }

    @VMP_Protected
    public void addItem(ViewGroup ll, int id, String title, String summary, String defaultValue) {
        pro.VmVoid(517, new Object[]{this, ll, id, title, summary, defaultValue});
    }

    @VMP_Protected
    public void addItems() {
        pro.VmVoid(518, new Object[]{this});
    }

    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(522, new Object[]{this, savedInstanceState});
    }

    @Override
    @VMP_Protected
    public void onClick(View v) {
        pro.VmVoid(521, new Object[]{this, v});
    }

    @VMP_Protected
    public void showSingleChoiceDialog(final View v, final String[] items, final String key) {
        pro.VmVoid(528, new Object[]{this, v, items, key});
    }

    @VMP_Protected
    public void showInputIntegerDialog(final View v, final String key) {
        pro.VmVoid(526, new Object[]{this, v, key});
    }

    @VMP_Protected
    public void showInputPathDialog() {
        pro.VmVoid(527, new Object[]{this});
    }

    @VMP_Protected
    public void resetSetting() {
        pro.VmVoid(525, new Object[]{this});
    }

    @VMP_Protected
    public void debugShared() {
        pro.VmVoid(519, new Object[]{this});
    }

    @VMP_Protected
    public void openCustomJsonActivity(String assetsJson) {
        pro.VmVoid(524, new Object[]{this, assetsJson});
    }

    @Override
    @VMP_Protected
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults match by index. An interrupted request delivers both arrays
        // empty, which is to be treated as a cancellation.
        pro.VmVoid(523, new Object[]{this, requestCode, permissions, grantResults});
    }

    @VMP_Protected
    private boolean lambdaInit(View v) {
        return pro.VmBoolean(511, new Object[]{this, v});
    }

    @VMP_Protected
    private void lambdaResetSetting(DialogInterface dialog, int i) {
        pro.VmVoid(512, new Object[]{this, dialog, i});
    }

    /**
     * This method is static and has no activity, so its array carries only the dialog and the
     * button index.
     */
    @VMP_Protected
    static void lambdaResetSettingConfirm(DialogInterface dialog, int i) {
        pro.VmVoid(513, new Object[]{dialog, i});
    }

    @VMP_Protected
    private void lambdaShowInputInteger(EditText input, int splitLength, View v, DialogInterface dialog, int i) {
        pro.VmVoid(514, new Object[]{this, input, splitLength, v, dialog, i});
    }

    @VMP_Protected
    private void lambdaShowInputPath(EditText input, DialogInterface dialog, int i) {
        pro.VmVoid(515, new Object[]{this, input, dialog, i});
    }

    @VMP_Protected
    private void lambdaShowSingleChoice(int select, String[] items, View v, DialogInterface dialog, int i) {
        pro.VmVoid(516, new Object[]{this, select, items, v, dialog, i});
    }

    /**
     * The static forms take the activity as an explicit first argument in place of this, and it
     * stays first in the array.
     */
    @VMP_Protected
    public static boolean staticLambdaInit(SettingActivity activity, View v) {
        return pro.VmBoolean(507, new Object[]{activity, v});
    }

    @VMP_Protected
    public static void staticLambdaResetSetting(SettingActivity activity, DialogInterface dialog, int i) {
        pro.VmVoid(510, new Object[]{activity, dialog, i});
    }

    @VMP_Protected
    public static void staticLambdaShowInputInteger(SettingActivity activity, EditText input, int splitLength, View v, DialogInterface dialog, int i) {
        pro.VmVoid(508, new Object[]{activity, input, splitLength, v, dialog, i});
    }

    @VMP_Protected
    public static void staticLambdaShowInputPath(SettingActivity activity, EditText input, DialogInterface dialog, int i) {
        pro.VmVoid(509, new Object[]{activity, input, dialog, i});
    }

    @VMP_Protected
    public static void staticLambdaShowSingleChoice(SettingActivity activity, int select, String[] items, View v, DialogInterface dialog, int i) {
        pro.VmVoid(506, new Object[]{activity, select, items, v, dialog, i});
    }
}
