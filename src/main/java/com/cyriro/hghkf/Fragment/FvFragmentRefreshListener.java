package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Refresh listener bound to the single fragment passed to its constructor and kept in final f$0.
 */
public final class FvFragment$$ExternalSyntheticLambda0 implements SwipeRefreshLayout.OnRefreshListener {
    public final FvFragment f$0;

    public FvFragment$$ExternalSyntheticLambda0(FvFragment fvFragment) {
        this.f$0 = fvFragment;
    }
@Override
@VMP_Protected
    public final void onRefresh() {
        f$0.onSwipeRefresh();
    }
}
