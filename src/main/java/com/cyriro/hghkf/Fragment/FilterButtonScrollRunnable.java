package com.cyriro.hghkf.Fragment;

import android.widget.Button;
import android.widget.HorizontalScrollView;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable holding a scroll view and a button but no fragment. Both are fixed when it is built, so
 * run always works on those exact views.
 */
public final class MoreFragment$$ExternalSyntheticLambda8 implements Runnable {
    public final HorizontalScrollView f$0;
    public final Button f$1;

    public MoreFragment$$ExternalSyntheticLambda8(HorizontalScrollView scrollView, Button button) {
        this.f$0 = scrollView;
        this.f$1 = button;
    }

    @Override
    @VMP_Protected
    public final void run() {
        MoreFragment.lambdaNew8(f$0, f$1);
    }
}
