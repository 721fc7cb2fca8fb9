package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyriro.hghkf.Activity.BaseActivity;
import com.cyriro.hghkf.Activity.DismissClickListener;
import com.cyriro.hghkf.Activity.SuggestActivity;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Widget.AntiTheftDialog;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The static $r8$lambda methods take the activity as an explicit first argument, so no instance is
 * needed to reach them.
 */
public class ErrorActivity extends BaseActivity {
    // Static entry points invoked by the click listener classes
    @VMP_Protected
    public static void $r8$lambda$9dyIk1Xinbw3yY4eoQ5qU0I1Auw(ErrorActivity activity, View view) {
        activity._lambda$onCreate$0(view);
    }

    @VMP_Protected
    public static void $r8$lambda$FxT1JviDf30H1R_yozJ6AeOOS7A(ErrorActivity activity, View view) {
        activity._lambda$onCreate$1(view);
    }

    @VMP_Protected
    public static void $r8$lambda$Q2QeaNk_tLNxdLZNcqubgval1ns(ErrorActivity activity, View view) {
        activity._lambda$onCreate$2(view);
    }

    @VMP_Protected
    public static void $r8$lambda$Sy06idePKLMjO1ciK3hn70FlPSY(ErrorActivity activity, View view) {
        activity._lambda$onCreate$3(view);
    }

    @VMP_Protected
    public static void $r8$lambda$sytvRnNNh1wS19r1LcYaV7jy8Fg(ErrorActivity activity, View view) {
        activity._lambda$onCreate$4(view);
    }

    @VMP_Protected
    public static void $r8$lambda$wz3Qy7Ysg9aa90pgRNR0crZfRzM(ErrorActivity activity, View view) {
        activity._lambda$onCreate$5(view);
    }

    @VMP_Protected
    private void copyErrorToClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(getString(R.string.error_details),
                ExceptionHandler.getAllErrorDetailsFromIntent(this, getIntent())));
        Toast.makeText(this, R.string.error_copied, Toast.LENGTH_SHORT).show();
    }

    @VMP_Protected
    private void _lambda$onCreate$0(View v) {
        // 返回：只关闭错误页面
        finish();
    }

    @VMP_Protected
    private void _lambda$onCreate$1(View v) {
        // 重启应用
        ExceptionHandler.restartApplicationWithIntent(this, new Intent(this, ExceptionHandler.getRestartActivityClassFromIntent(getIntent())));
    }

    @VMP_Protected
    private void _lambda$onCreate$2(View v) {
        // 关闭应用
        ExceptionHandler.closeApplication(this);
    }

    @VMP_Protected
    private void _lambda$onCreate$3(View v) {
        // 错误详情
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getString(R.string.error_details));
        builder.setMessage(ExceptionHandler.getAllErrorDetailsFromIntent(this, getIntent()));
        builder.setPositiveButton(getString(R.string.error_dialog_close), new DismissClickListener());
        builder.create().show();
    }

    @VMP_Protected
    private void _lambda$onCreate$4(View v) {
        // 复制错误信息
        copyErrorToClipboard();
    }

    @VMP_Protected
    private void _lambda$onCreate$5(View v) {
        // 反馈问题
        startActivity(new Intent(this, SuggestActivity.class));
    }

    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getThemeColor()));
        findViewById(R.id.error_back).setOnClickListener(new ErrorActivity$$ExternalSyntheticLambda0(this));
        View restart = findViewById(R.id.error_restart);
        restart.setOnClickListener(new ErrorActivity$$ExternalSyntheticLambda1(this));
        // 没有可重启的页面时只能关闭
        restart.setVisibility(ExceptionHandler.getRestartActivityClassFromIntent(getIntent()) == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.error_close).setOnClickListener(new ErrorActivity$$ExternalSyntheticLambda2(this));
        View details = findViewById(R.id.error_details);
        details.setOnClickListener(new ErrorActivity$$ExternalSyntheticLambda3(this));
        details.setVisibility(ExceptionHandler.isShowErrorDetails() && ExceptionHandler.isShowErrorDetailsFromIntent(getIntent()) ? View.VISIBLE : View.GONE);
        findViewById(R.id.error_copy).setOnClickListener(new ErrorActivity$$ExternalSyntheticLambda4(this));
        findViewById(R.id.error_feedback).setOnClickListener(new ErrorActivity$$ExternalSyntheticLambda5(this));
    }
}
