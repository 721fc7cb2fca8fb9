/*
 * Base class for the app's screens. Before super.onCreate it applies the night mode chosen by
 * "uiMode" in "themes". On create and on every configuration change it paints the status bar in
 * the theme's main color.
 */
package com.cyriro.hghkf.Activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;

import ekan.pro;

import unnamed.VMP_Protected;

public class BaseActivity extends AppCompatActivity {
    /**
     * "themes"里uiMode可取的值，与NIGHT_MODES一一对应
     */
    public static final String[] UI_MODES = {"跟随系统", "浅色模式", "深色模式"};
    /**
     * Same order as UI_MODES: index i here is the night mode for index i there.
     */
    private static final int[] NIGHT_MODES = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES};

    @VMP_Protected
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeSystemBarStatue();
    }
    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A stored value that matches no entry leaves the default night mode as it was.
        String uiMode = SPSharedPreferences.getSharedPreferences(this, "themes").getString("uiMode", UI_MODES[0]);
        for (int i = 0; i < UI_MODES.length; i++) {
            if (UI_MODES[i].equals(uiMode)) {
                // 全应用一个模式：主题页改了它，已打开的界面也跟着重建
                AppCompatDelegate.setDefaultNightMode(NIGHT_MODES[i]);
            }
        }
        // The mode is set before super.onCreate, so the delegate creates this screen with it
        // already in place.
        super.onCreate(savedInstanceState);
        changeSystemBarStatue();
    }
    @VMP_Protected
    public void changeSystemBarStatue() {
        // setStatusBarColor only takes effect with this flag set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getThemeColor());
    }

    /**
     * 当前主题的主色(ThemeConfig一行的[1])
     */
    public int getThemeColor() {
        SharedPreferences preferences = SPSharedPreferences.getSharedPreferences(this, "themes");
        // Read afresh on each call with default 0, so a theme change shows at the next call.
        return (int) ThemeConfig.getTheme(preferences.getInt("theme", 0))[1];
    }
}
