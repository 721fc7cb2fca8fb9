/*
 * Entry gate run before the main screen: it asks once for privacy-policy consent, then for
 * external storage permission, and only then opens MainActivity. Consent is stored under AGREE_KEY
 * in a private preference file, so later launches go straight to checkPermission. A granted write
 * permission, or a fully granted request result, leads to open(), which is guarded by isShow so
 * the data backup or restore and the switch to MainActivity happen at most once. A denied request
 * shows a retry or exit dialog whose retry path either asks again or sends the user to the app's
 * system settings.
 */
package com.cyriro.hghkf.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyriro.hghkf.ApplicationInit;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.Widget.AntiTheftDialog;

import ekan.pro;

import unnamed.VMP_Protected;

public class FirstActivity extends BaseActivity {
    private static final String TAG = "FirstActivity";
    /**
     * 隐私政策的同意记录放在应用自己的配置里，取得存储权限之前就能读写
     */
    public static final String PREFERENCES_NAME = "first";
    public static final String AGREE_KEY = "agree";
    /**
     * Set just before the first system request, so a later false rationale can be told apart from
     * a first-time ask.
     */
    private static final String PERMISSION_ASKED_KEY = "permissionAsked";
    /**
     * Matched in onRequestPermissionsResult; results for other request codes are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    //配置、数据库和下载都在sdcard上
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    FrameLayout container;

    static {
        // Runs once when the class is loaded, before any instance exists.
    }

    /**
     * Set by open() and never reset; blocks Back and repeat calls while MainActivity is starting.
     */
    private boolean isShow = false;
    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        container = findViewById(R.id.first_container);
        SharedPreferences preferences = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        // Already agreed: the consent dialog is skipped entirely.
        if (preferences.getBoolean(AGREE_KEY, false)) {
            checkPermission();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_first_privacy, null);
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.first_privacy_head));
        // Each span starts at the length before its label is appended, so it covers exactly that
        // label and not the surrounding text.
        int start = text.length();
        text.append(getString(R.string.first_service));
        text.setSpan(new FirstServiceSpan(this), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(getString(R.string.first_and));
        start = text.length();
        text.append(getString(R.string.first_privacy));
        text.setSpan(new FirstPrivacySpan(this), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(getString(R.string.first_privacy_tail));
        TextView textView = view.findViewById(R.id.first_privacy_text);
        textView.setText(text);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getString(R.string.first_privacy_title));
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.first_agree), new FirstAgreeListener(this, preferences));
        builder.setNegativeButton(getString(R.string.first_disagree), new FirstDisagreeListener(this));
        AntiTheftDialog dialog = builder.create();
        // Not cancellable, so the user must choose agree or disagree.
        dialog.setCancelable(false);
        dialog.show();
        // 勾选已阅读后才能同意
        Button agree = dialog.getButton(AntiTheftDialog.BUTTON_POSITIVE);
        // The button exists only after show(), so it is fetched and disabled here;
        // FirstCheckListener enables it while the box is checked.
        agree.setEnabled(false);
        CheckBox checkBox = view.findViewById(R.id.first_privacy_check);
        checkBox.setOnCheckedChangeListener(new FirstCheckListener(agree));
    }

    @VMP_Protected
    private void checkPermission() {
        // Only the write permission is checked, while the request below asks for both read and
        // write.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            open();
            return;
        }
        // Written before the request so onPermissionRetry knows the system prompt was shown at
        // least once.
        getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE).edit().putBoolean(PERMISSION_ASKED_KEY, true).apply();
        ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    @VMP_Protected
    private void gotoHomeActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    @Override
    @VMP_Protected
    protected void onDestroy() {
        container.removeAllViews();
        super.onDestroy();
    }

    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 正在进入主页时屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && isShow) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @VMP_Protected
    public void finish() {
        super.finish();
        // Zero animation ids turn off the exit transition.
        overridePendingTransition(0, 0);
    }

    @VMP_Protected
    void onPermissionDenied(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Declining the permission closes this screen without reaching MainActivity.
        finish();
    }

    @VMP_Protected
    void onPermissionRetry(SharedPreferences sharedPreferences, DialogInterface dialog, int i) {
        dialog.dismiss();
        // 选了不再询问后系统不再弹出申请，只能到应用设置里授权
        if (sharedPreferences.getBoolean(PERMISSION_ASKED_KEY, false)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            return;
        }
        // Otherwise the system prompt can still appear, so the request is made again.
        checkPermission();
    }

    @VMP_Protected
    void onAgreeClick(SharedPreferences sharedPreferences, DialogInterface dialog, int i) {
        // Stored so the next launch goes straight to checkPermission.
        sharedPreferences.edit().putBoolean(AGREE_KEY, true).apply();
        dialog.dismiss();
        // Application-wide setup is started only once the user has agreed.
        ApplicationInit.init(getApplication());
        checkPermission();
    }

    @VMP_Protected
    void onDisagreeClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    @Override
    @VMP_Protected
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result array counts as denied; otherwise every entry must be granted, so for
        // example {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            open();
            return;
        }
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getString(R.string.first_permission_title));
        builder.setMessage(getString(R.string.first_permission_message));
        builder.setPositiveButton(getString(R.string.first_retry), new FirstRetryListener(this, getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE)));
        builder.setNegativeButton(getString(R.string.first_exit), new FirstPermissionExitListener(this));
        AntiTheftDialog dialog = builder.create();
        // Not cancellable, so the user must retry or exit.
        dialog.setCancelable(false);
        dialog.show();
    }

    @VMP_Protected
    public void open() {
        // Both the immediate-grant path and the result callback can reach here; isShow makes any
        // second call a no-op.
        if (isShow) {
            return;
        }
        isShow = true;
        // Runs before MainActivity starts, once storage access has been granted.
        SPEnvironment.backupRestoreExternalData(getApplication());
        gotoHomeActivity();
    }

    @VMP_Protected
    static void onCompoundCheckChanged(Button button, CompoundButton buttonView, boolean isChecked) {
        // Agree is enabled exactly while the read-confirmation box is checked.
        button.setEnabled(isChecked);
    }

    void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, url, Toast.LENGTH_LONG).show();
        }
    }
}
