/*
 * Forwards a long press on a history row to the static HistoryActivity.handleItemLongClick,
 * passing the activity, checkbox and record fixed at construction plus the pressed view, and
 * returns that method's boolean unchanged. Because the checkbox and record are captured, a
 * listener left on a reused row acts on what it was built for, not on what the row shows now.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;
import android.widget.CheckBox;

import com.cyriro.hghkf.DataAccessObject.HistoryData;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Long-press listener bound to one checkbox and history item at construction.
 */
public final /* synthetic */ class HistoryLongClickListener
implements View.OnLongClickListener {
    public final /* synthetic */ HistoryActivity activity;
    public final /* synthetic */ CheckBox checkBox;
    public final /* synthetic */ HistoryData data;

    public /* synthetic */ HistoryLongClickListener(HistoryActivity historyActivity, CheckBox checkBox, HistoryData historyData) {
        this.activity = historyActivity;
        this.checkBox = checkBox;
        this.data = historyData;
    }

    /**
     * Returning true marks the long press as consumed, so Android does not also deliver a click
     * for it.
     */
    @Override
    @VMP_Protected
    public final boolean onLongClick(View view) {
        return HistoryActivity.handleItemLongClick(activity, checkBox, data, view);
    }
}
