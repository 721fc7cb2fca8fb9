package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener stored in onRapidScreeningClickListener. Its fragment is fixed at construction,
 * and it forwards the clicked view.
 */
public final class MoreFragment$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final MoreFragment f$0;

    public MoreFragment$$ExternalSyntheticLambda1(MoreFragment moreFragment) {
        this.f$0 = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        f$0.lambdaNew9(view);
    }
}
