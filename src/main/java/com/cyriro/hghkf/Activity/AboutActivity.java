/*
 * Shows the app name and version, with four buttons: suggestions, the privacy policy in
 * SimpleWebViewActivity, sharing a text through a chooser, and exit. The action bar is painted
 * with the main color of the theme stored in "themes". The back key simply closes the screen.
 */
package com.cyriro.hghkf.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyriro.hghkf.BuildConfig;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;

import ekan.pro;

import unnamed.VMP_Protected;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row index into ThemeConfig, read with default 0; used here only for the action bar color.
     */
    private int theme;
    private SharedPreferences settingSharedPreferences;
    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity,
     * then the process is killed. Code after a call to exit therefore never runs. A non-Activity
     * context skips the finishing step and only kills the process.
     */
    @VMP_Protected
    public static void exit(final Context context) {
        // Static, so it needs a Context passed in rather than an instance.
        // 关掉所有界面，结束进程
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        Process.killProcess(Process.myPid());
    }
    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.about_title);
        theme = SPSharedPreferences.getSharedPreferences(this, "themes").getInt("theme", 0);
        settingSharedPreferences = SPSharedPreferences.getSharedPreferences(this, "setting");
        // getSupportActionBar is null when the theme has no action bar, so the color is applied
        // only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable((int) ThemeConfig.getTheme(theme)[1]));
        }
        ((TextView) findViewById(R.id.about_text)).setText(getAboutString());
        // All four buttons share this activity as their listener; onClick tells them apart by view
        // id.
        for (int id : new int[]{R.id.about_suggest, R.id.about_privacy, R.id.about_share, R.id.about_exit}) {
            findViewById(id).setOnClickListener(this);
        }
    }
    @VMP_Protected
    public String getAboutString() {
       // The second line is the about_version format string, filled with VERSION_NAME and then
       // VERSION_CODE as its two arguments.
       return getString(R.string.app_name) + "\n" + getString(R.string.about_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
    }

    @VMP_Protected
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly and consumes the key, so the default handling never
        // sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @VMP_Protected
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.about_suggest) {
            startActivity(new Intent(this, SuggestActivity.class));
        } else if (id == R.id.about_privacy) {
            startActivity(new Intent(this, SimpleWebViewActivity.class).putExtra(SimpleWebViewActivity.EXTRA_URL, UrlConfig.getPrivacyPolicyUrl()));
        } else if (id == R.id.about_share) {
            // Plain-text send whose body is the app name, a space, then the shared URL.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + UrlConfig.getSharedUrl());
            startActivity(Intent.createChooser(intent, getString(R.string.about_share)));
        } else if (id == R.id.about_exit) {
            exit(this);
        }
    }
}
