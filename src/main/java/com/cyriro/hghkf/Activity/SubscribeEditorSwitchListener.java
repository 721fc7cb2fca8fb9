package com.cyriro.hghkf.Activity;

import android.widget.CompoundButton;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Keeps the adapter in f$0, so the handler can reach the activity through its outerActivity field.
 */
public final/* synthetic */ class SubscribeEditorActivity$1$$ExternalSyntheticLambda0 implements CompoundButton.OnCheckedChangeListener {
    public final/* synthetic */ SubscribeEditorActivity$1 f$0;

    public /* synthetic */ SubscribeEditorActivity$1$$ExternalSyntheticLambda0(SubscribeEditorActivity$1 this$0) {
        super();
        this.f$0 = this$0;
    }

    @Override
    @VMP_Protected
    public final void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked) {
        {
            // isChecked is boxed to Boolean; buttonView is the CompoundButton that changed.
            SubscribeEditorActivity$1.onItemSwitchChanged(f$0, buttonView, isChecked);
            ;
            return;
        }
    }
}
