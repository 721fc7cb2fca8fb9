/*
 * Crash screen that reads its report data, restart target and details flag from the launching
 * Intent through ExceptionHandler helpers. onCreate wires each button to a listener object built
 * with this activity. The buttons can close only this screen, restart into the activity named in
 * the Intent, kill the process, show or copy a report with version, device and stack trace, or
 * open the suggestion screen.
 */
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
 * The static dispatch methods take the activity as an explicit first argument, so no instance is
 * needed to reach them.
 */
public class ErrorActivity extends BaseActivity {
    // Static entry points invoked by the click listener classes
    @VMP_Protected
    public static void dispatchBackClick(ErrorActivity activity, View view) {
        activity.onBackClick(view);
    }

    @VMP_Protected
    public static void dispatchRestartClick(ErrorActivity activity, View view) {
        activity.onRestartClick(view);
    }

    @VMP_Protected
    public static void dispatchCloseClick(ErrorActivity activity, View view) {
        activity.onCloseClick(view);
    }

    @VMP_Protected
    public static void dispatchDetailsClick(ErrorActivity activity, View view) {
        activity.onDetailsClick(view);
    }

    @VMP_Protected
    public static void dispatchCopyClick(ErrorActivity activity, View view) {
        activity.onCopyClick(view);
    }

    @VMP_Protected
    public static void dispatchFeedbackClick(ErrorActivity activity, View view) {
        activity.onFeedbackClick(view);
    }

    /**
     * Puts the full report on the clipboard as plain text, labelled with the error_details string,
     * then confirms with a short toast.
     */
    @VMP_Protected
    private void copyErrorToClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(getString(R.string.error_details),
                ExceptionHandler.getAllErrorDetailsFromIntent(this, getIntent())));
        Toast.makeText(this, R.string.error_copied, Toast.LENGTH_SHORT).show();
    }

    @VMP_Protected
    private void onBackClick(View v) {
        // 返回：只关闭错误页面
        finish();
    }

    /**
     * Runs only when the Intent extra holds a class, because onCreate hides the button otherwise;
     * restartApplicationWithIntent finishes this screen and kills the process.
     */
    @VMP_Protected
    private void onRestartClick(View v) {
        // 重启应用
        ExceptionHandler.restartApplicationWithIntent(this, new Intent(this, ExceptionHandler.getRestartActivityClassFromIntent(getIntent())));
    }

    /**
     * Unlike Back, this finishes the activity and then kills the whole process.
     */
    @VMP_Protected
    private void onCloseClick(View v) {
        // 关闭应用
        ExceptionHandler.closeApplication(this);
    }

    /**
     * Shows the same report as the copy action in a dialog whose only button is a
     * DismissClickListener close button.
     */
    @VMP_Protected
    private void onDetailsClick(View v) {
        // 错误详情
        AntiTheftDialog.Builder builder = new AntiTheftDialog.Builder(this);
        builder.setTitle(getString(R.string.error_details));
        builder.setMessage(ExceptionHandler.getAllErrorDetailsFromIntent(this, getIntent()));
        builder.setPositiveButton(getString(R.string.error_dialog_close), new DismissClickListener());
        builder.create().show();
    }

    @VMP_Protected
    private void onCopyClick(View v) {
        // 复制错误信息
        copyErrorToClipboard();
    }

    @VMP_Protected
    private void onFeedbackClick(View v) {
        // 反馈问题
        startActivity(new Intent(this, SuggestActivity.class));
    }

    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        // Requires the theme to provide a support action bar, since getSupportActionBar returns
        // null otherwise.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getThemeColor()));
        findViewById(R.id.error_back).setOnClickListener(new ErrorActivityBackListener(this));
        View restart = findViewById(R.id.error_restart);
        restart.setOnClickListener(new ErrorActivityRestartListener(this));
        // 没有可重启的页面时只能关闭
        restart.setVisibility(ExceptionHandler.getRestartActivityClassFromIntent(getIntent()) == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.error_close).setOnClickListener(new ErrorActivityCloseListener(this));
        View details = findViewById(R.id.error_details);
        details.setOnClickListener(new ErrorActivityDetailsListener(this));
        // Details appear only when both the global switch and the Intent flag are true; the Intent
        // flag defaults to true when absent.
        details.setVisibility(ExceptionHandler.isShowErrorDetails() && ExceptionHandler.isShowErrorDetailsFromIntent(getIntent()) ? View.VISIBLE : View.GONE);
        findViewById(R.id.error_copy).setOnClickListener(new ErrorActivityCopyListener(this));
        findViewById(R.id.error_feedback).setOnClickListener(new ErrorActivityFeedbackListener(this));
    }
}
