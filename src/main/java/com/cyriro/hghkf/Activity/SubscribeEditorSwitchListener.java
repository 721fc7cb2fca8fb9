/*
 * Checked-change listener tied to one SubscribeEditorAdapter; whenever the compound button
 * toggles, it passes the adapter, the button that changed and its new state to the static
 * onItemSwitchChanged.
 */
package com.cyriro.hghkf.Activity;

import android.widget.CompoundButton;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the adapter in memory, so the handler can reach the activity through its activity field.
 */
public final/* synthetic */ class SubscribeEditorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final/* synthetic */ SubscribeEditorAdapter adapter;

    /**
     * One instance is bound to one adapter for life, since the field is final and cannot be
     * swapped later.
     */
    public /* synthetic */ SubscribeEditorSwitchListener(SubscribeEditorAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    @VMP_Protected
    public final void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked) {
        {
            // isChecked is the checked state; buttonView is the CompoundButton that changed.
            SubscribeEditorAdapter.onItemSwitchChanged(adapter, buttonView, isChecked);
            ;
            return;
        }
    }
}
