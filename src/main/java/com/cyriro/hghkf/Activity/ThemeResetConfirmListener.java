/*
 * Dialog click listener that resets the theme by emptying the theme preferences and then having
 * the activity refresh itself.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

class ThemeResetConfirmListener implements DialogInterface.OnClickListener {
    final ThemeActivity themeActivity;

    ThemeResetConfirmListener(ThemeActivity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @VMP_Protected
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is negative for dialog buttons and a zero-based index for list items.
        // 恢复默认：清空主题设置后重画
        ThemeActivity.getEditor(themeActivity).clear().apply();
        // Runs after apply(), which updates the in-memory preferences at once, so setNowActivity
        // and themeChange read the cleared values, not the old theme.
        themeActivity.setNowActivity();
        themeActivity.themeChange();
    }
}
