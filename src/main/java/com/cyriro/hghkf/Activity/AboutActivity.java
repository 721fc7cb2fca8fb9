package com.cyriro.hghkf.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private int theme;
    private SharedPreferences settingSharedPreferences;
    @VMP_Protected
    public static void exit(final Context context) {
        // Static, so it needs a Context passed in rather than an instance.
        pro.VmVoid(2669, new Object[]{context});
    }
    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(2672, new Object[]{this, savedInstanceState});
    }
    @VMP_Protected
    public String getAboutString() {
       return (String) pro.VmObject(2670, new Object[]{this});
    }

    @VMP_Protected
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key. Returning false lets the system handle it, for example
        // back.
        return pro.VmBoolean(2673, new Object[]{this, keyCode, event});
    }
    @VMP_Protected
    @Override
    public void onClick(View view) {
        // One handler serves every view that registers this activity as listener.
        pro.VmVoid(2671, new Object[]{this, view});
    }
}
