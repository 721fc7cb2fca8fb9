package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import ekan.pro;

import unnamed.VMP_Protected;

public class FirstActivity extends BaseActivity {
    private static final String TAG = "FirstActivity";
    /**
     * 隐私政策的同意记录放在应用自己的配置里，取得存储权限之前就能读写
     */
    public static final String PREFERENCES_NAME = "first";
    public static final String AGREE_KEY = "agree";
    FrameLayout container;

    static {
        // Runs once when the class is loaded, before any instance exists. There is no receiver, so
        // null is passed instead of an array.
        pro.VmVoid(186, null);
    }

    /**
     * Starts false for every new instance, including one recreated after a configuration change.
     */
    private boolean isShow = false;
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(195, new Object[]{this, savedInstanceState});
    }

    @VMP_Protected
    private void checkPermission() {
        pro.VmVoid(187, new Object[]{this});
    }

    @VMP_Protected
    private void gotoHomeActivity() {
        pro.VmVoid(188, new Object[]{this});
    }
    @Override
    @VMP_Protected
    protected void onDestroy() {
        pro.VmVoid(196, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return pro.VmBoolean(197, new Object[]{this, keyCode, event});
    }

    @Override
    @VMP_Protected
    public void finish() {
        // Every path that closes this activity through finish, including default Back handling,
        // goes through this override.
        pro.VmVoid(194, new Object[]{this});
    }

    @VMP_Protected
    private void onPermissionDenied(DialogInterface dialogInterface, int i) {
        pro.VmVoid(189, new Object[]{this, dialogInterface, i});
    }

    @VMP_Protected
    private void onPermissionRetry(SharedPreferences sharedPreferences, DialogInterface dialog, int i) {
        // The preferences arrive as a parameter, so the handler uses the instance its caller
        // chose.
        pro.VmVoid(190, new Object[]{this, sharedPreferences, dialog, i});
    }

    @VMP_Protected
    private void onAgreeClick(SharedPreferences sharedPreferences, DialogInterface dialog, int i) {
        pro.VmVoid(191, new Object[]{this, sharedPreferences, dialog, i});
    }

    @VMP_Protected
    private void onCancelClick(DialogInterface dialogInterface, int i) {
        pro.VmVoid(192, new Object[]{this, dialogInterface, i});
    }

    @Override
    @VMP_Protected
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted. Its entries line up by index
        // with permissions.
        pro.VmVoid(198, new Object[]{this, requestCode, permissions, grantResults});
    }

    @VMP_Protected
    public void open() {
        pro.VmVoid(199, new Object[]{this});
    }

    @VMP_Protected
    static void onCompoundCheckChanged(Button button, CompoundButton buttonView, boolean z) {
        // Static, so it holds no activity. The button to update is passed in explicitly.
        pro.VmVoid(193, new Object[]{button, buttonView, z});
    }
}
