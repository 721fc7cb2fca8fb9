package com.cyriro.hghkf.Activity;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import ekan.pro;

import unnamed.VMP_Protected;

public final/* synthetic */ class SubscribeIndexActivity$$ExternalSyntheticLambda0 implements CompoundButton.OnCheckedChangeListener {
    public final/* synthetic */ SubscribeIndexActivity f$0;
    /**
     * The handler reads the activity from f$0 and the switch from f$1 of the lambda passed in slot
     * 0.
     */
    public final/* synthetic */ SwitchCompat f$1;

    public /* synthetic */ SubscribeIndexActivity$$ExternalSyntheticLambda0(SubscribeIndexActivity subscribeIndexActivity, SwitchCompat switchCompat) {
        this.f$0 = subscribeIndexActivity;
        this.f$1 = switchCompat;
    }

    @Override
    @VMP_Protected
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        {
            // z is the new checked state, boxed to Boolean in the array.
            SubscribeIndexActivity.onRefreshSwitchCheckedChanged(f$0, f$1, compoundButton, z);
            ;
            return;
        }
    }
}
