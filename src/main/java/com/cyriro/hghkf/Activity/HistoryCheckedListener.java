/*
 * Forwards a checkbox change to the static HistoryActivity.handleCheckBoxChanged. It passes the
 * activity, the row position and the record captured here, then the checkbox itself and its new
 * state. The position is the same value HistoryAdapter uses as the key in the activity's checkbox
 * map when it binds a row.
 */
package com.cyriro.hghkf.Activity;

import android.widget.CompoundButton;

import com.cyriro.hghkf.DataAccessObject.HistoryData;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Checkbox listener whose row position and history item are captured when it is built. A listener
 * left on a reused row view still reports the old position and item.
 */
public final /* synthetic */ class HistoryCheckedListener
implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ HistoryActivity activity;
    public final /* synthetic */ int position;
    public final /* synthetic */ HistoryData data;

    public /* synthetic */ HistoryCheckedListener(HistoryActivity historyActivity, int position, HistoryData historyData) {
        this.activity = historyActivity;
        this.position = position;
        this.data = historyData;
    }

    @Override
    @VMP_Protected
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HistoryActivity.handleCheckBoxChanged(activity, position, data, compoundButton, isChecked);
    }
}
