package com.cyriro.hghkf.Activity;

import android.view.View;
import android.widget.CheckBox;

import com.cyriro.hghkf.DataAccessObject.HistoryData;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Long-press listener bound to one checkbox and history item at construction.
 */
public final /* synthetic */ class HistoryActivity$$ExternalSyntheticLambda4
implements View.OnLongClickListener {
    public final /* synthetic */ HistoryActivity f$0;
    public final /* synthetic */ CheckBox f$1;
    public final /* synthetic */ HistoryData f$2;

    public /* synthetic */ HistoryActivity$$ExternalSyntheticLambda4(HistoryActivity historyActivity, CheckBox checkBox, HistoryData historyData) {
        this.f$0 = historyActivity;
        this.f$1 = checkBox;
        this.f$2 = historyData;
    }

    /**
     * Returning true marks the long press as consumed, so Android does not also deliver a click
     * for it.
     */
    @Override
    @VMP_Protected
    public final boolean onLongClick(View view) {
        return HistoryActivity.$r8$lambda$1kvjXFmHLTYicXjhDJB7XByTEnc(f$0, f$1, f$2, view);
    }
}
