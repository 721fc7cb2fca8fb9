package com.cyriro.hghkf.Fragment;

import android.view.MotionEvent;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Touch listener tied to one fragment. It returns the forwarded result, and true tells Android the
 * touch event was consumed.
 */
public final class MoreFragment$$ExternalSyntheticLambda5 implements View.OnTouchListener {
    public final MoreFragment f$0;

    public MoreFragment$$ExternalSyntheticLambda5(MoreFragment moreFragment) {
        this.f$0 = moreFragment;
    }

    @Override
    @VMP_Protected
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return f$0.lambdaSetVideoPage6(view, motionEvent);
    }
}
