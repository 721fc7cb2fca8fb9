package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener that fixes text and enabled at construction, the same pair lambdaSetAdTipsView7
 * takes before its view. Later changes to the caller's values do not reach it.
 */
public final class MoreFragment$$ExternalSyntheticLambda9 implements View.OnClickListener {
    public final MoreFragment f$0;
    public final String f$1;
    public final boolean f$2;

    public MoreFragment$$ExternalSyntheticLambda9(MoreFragment moreFragment, String text, boolean enabled) {
        this.f$0 = moreFragment;
        this.f$1 = text;
        this.f$2 = enabled;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        f$0.lambdaSetAdTipsView7(f$1, f$2, view);
    }
}
