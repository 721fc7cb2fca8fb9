package com.cyriro.hghkf.Activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ekan.pro;

import unnamed.VMP_Protected;

public class BaseActivity extends AppCompatActivity {
    @VMP_Protected
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called only for configuration changes the manifest declares as handled. Other changes
        // recreate the activity.
        pro.VmVoid(2640, new Object[]{this, newConfig});
    }
    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(2641, new Object[]{this, savedInstanceState});
    }
    @VMP_Protected
    public void changeSystemBarStatue() {
        // Public so subclasses and other classes can call it.
        pro.VmVoid(2639, new Object[]{this});
    }
}
