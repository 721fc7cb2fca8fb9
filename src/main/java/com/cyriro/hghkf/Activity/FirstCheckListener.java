package com.cyriro.hghkf.Activity;

import android.widget.Button;
import android.widget.CompoundButton;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds only the button. isChecked is the new checked state, also delivered when it is changed from code.
 */
public final class FirstCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Button button;

    public FirstCheckListener(Button button) {
        this.button = button;
    }

    @Override
    @VMP_Protected
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FirstActivity.onCompoundCheckChanged(button, compoundButton, isChecked);
    }
}
