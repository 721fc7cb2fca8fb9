/*
 * Long-click handler set on each list row, capturing that row's checkbox and record so
 * EnshrineActivity.onItemLongClick can ask whether to remove just this favourite; the value it
 * returns, always true there, consumes the press.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;
import android.widget.CheckBox;

import com.cyriro.hghkf.DataAccessObject.EnshrineData;

import ekan.pro;

import unnamed.VMP_Protected;

public final class EnshrineLongClickListener implements View.OnLongClickListener {
    public final EnshrineActivity activity;
    public final CheckBox checkBox;
    public final EnshrineData data;

    public EnshrineLongClickListener(EnshrineActivity enshrineActivity, CheckBox checkBox, EnshrineData data) {
        this.activity = enshrineActivity;
        this.checkBox = checkBox;
        this.data = data;
    }

    @Override
    @VMP_Protected
    public final boolean onLongClick(View view) {
        return activity.onItemLongClick(checkBox, data, view);
    }
}
