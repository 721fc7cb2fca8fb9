package com.cyriro.hghkf.Activity;

import android.widget.CompoundButton;

import com.cyriro.hghkf.DataAccessObject.HistoryData;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Checkbox listener whose row position and history item are captured when it is built. A listener
 * left on a reused row view still reports the old position and item.
 */
public final /* synthetic */ class HistoryActivity$$ExternalSyntheticLambda3
implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ HistoryActivity f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ HistoryData f$2;

    public /* synthetic */ HistoryActivity$$ExternalSyntheticLambda3(HistoryActivity historyActivity, int position, HistoryData historyData) {
        this.f$0 = historyActivity;
        this.f$1 = position;
        this.f$2 = historyData;
    }

    @Override
    @VMP_Protected
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is boxed to a Boolean before being passed to pro.
        HistoryActivity.$r8$lambda$FpG6l46b1Stcxzc1FLMm3F_7Z9U(f$0, f$1, f$2, compoundButton, isChecked);
    }
}
