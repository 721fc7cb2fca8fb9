package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener bound through final f$0 to the one MainFragment it was built with.
 */
public final class MainFragment$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final MainFragment f$0;

    public MainFragment$$ExternalSyntheticLambda1(MainFragment mainFragment) {
        this.f$0 = mainFragment;
    }
@Override
@VMP_Protected
    public final void onClick(View view) {
        f$0.onPageBarClick(view);
    }
}
