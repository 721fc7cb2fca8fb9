package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener stored in onFiltrateClick. It keeps the fragment it was built with and passes
 * itself and the clicked view on.
 */
public final class MoreFragment$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final MoreFragment f$0;

    public MoreFragment$$ExternalSyntheticLambda0(MoreFragment moreFragment) {
        this.f$0 = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        f$0.lambdaNew5(view);
    }
}
