package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Load listener tied to one fragment. onLoad has no arguments, so only the listener itself is
 * forwarded.
 */
public final class MoreFragment$$ExternalSyntheticLambda4 implements SwipeRefreshLayout.OnLoadListener {
    public final MoreFragment f$0;

    public MoreFragment$$ExternalSyntheticLambda4(MoreFragment moreFragment) {
        this.f$0 = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onLoad() {
        f$0.lambdaInit2();
    }
}
