/*
 * Dialog click listener that only dismisses the dialog, whatever button is pressed, leaving the
 * theme settings as they were.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The activity is a final field, so the listener stays bound to the instance it was built with.
 */
class ThemeResetCancelListener implements DialogInterface.OnClickListener {
    final ThemeActivity themeActivity;

    ThemeResetCancelListener(ThemeActivity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @VMP_Protected
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is the whole action; the theme preferences are never touched on this path.
        dialog.dismiss();
    }

}
