/*
 * Checked-change listener for the subscription index screen that carries an activity and one
 * specific SwitchCompat. On each toggle it forwards the activity, the stored switch, the button
 * that actually fired and the new state to the static onSwitchCheckedChanged.
 */
package com.cyriro.hghkf.Activity;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import ekan.pro;

import unnamed.VMP_Protected;

public final/* synthetic */ class SubscribeIndexSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final/* synthetic */ SubscribeIndexActivity activity;
    /**
     * The handler receives the activity and the switch held here.
     */
    public final/* synthetic */ SwitchCompat switchCompat;

    /**
     * Nothing ties the stored switch to the button this listener is attached to, so the handler
     * receives both and must choose which to read.
     */
    public /* synthetic */ SubscribeIndexSwitchListener(SubscribeIndexActivity subscribeIndexActivity, SwitchCompat switchCompat) {
        this.activity = subscribeIndexActivity;
        this.switchCompat = switchCompat;
    }

    @Override
    @VMP_Protected
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        {
            // isChecked is the new checked state, handed over unchanged in the call.
            SubscribeIndexActivity.onSwitchCheckedChanged(activity, switchCompat, compoundButton, isChecked);
            ;
            return;
        }
    }
}
