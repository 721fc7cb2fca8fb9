package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener bound to one fragment at construction. onClick passes itself and the clicked view
 * on.
 */
public final class MoreFragment$$ExternalSyntheticLambda6 implements View.OnClickListener {
    public final MoreFragment f$0;

    public MoreFragment$$ExternalSyntheticLambda6(MoreFragment moreFragment) {
        this.f$0 = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        f$0.lambdaMoreEvent3(view);
    }
}
