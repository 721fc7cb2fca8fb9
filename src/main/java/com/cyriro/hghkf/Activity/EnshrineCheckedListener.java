package com.cyriro.hghkf.Activity;

import android.widget.CompoundButton;

import com.cyriro.hghkf.DataAccessObject.EnshrineData;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * position and data are fixed at construction. A recycled row needs a new listener, or this one
 * reports the earlier row.
 */
public final class EnshrineCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EnshrineActivity activity;
    public final EnshrineData data;
    public final int position;

    public EnshrineCheckedListener(EnshrineActivity enshrineActivity, int position, EnshrineData data) {
        this.activity = enshrineActivity;
        this.position = position;
        this.data = data;
    }

    @Override
    @VMP_Protected
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is the new checked state. It is also delivered when the state is set from code, not
        // only by a tap.
        activity.onCheckBoxChanged(position, data, buttonView, isChecked);
    }
}
