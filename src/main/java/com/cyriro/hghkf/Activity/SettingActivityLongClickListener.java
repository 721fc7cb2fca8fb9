/*
 * Forwards a long press on the title bar to SettingActivity.dispatchTitleLongClick, whose true
 * result marks the press as handled.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SettingActivityLongClickListener implements View.OnLongClickListener {

    @Override
    @VMP_Protected
    public final boolean onLongClick(View view) {
        return SettingActivity.dispatchTitleLongClick(activity, view);
    }

    public SettingActivityLongClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    public final SettingActivity activity;
}
