package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Refresh listener tied to one fragment. onRefresh takes no arguments, so only the listener itself
 * is passed on.
 */
public final class MoreFragment$$ExternalSyntheticLambda3 implements SwipeRefreshLayout.OnRefreshListener {
    public final MoreFragment f$0;

    public MoreFragment$$ExternalSyntheticLambda3(MoreFragment moreFragment) {
        this.f$0 = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        f$0.lambdaInit1();
    }
}
