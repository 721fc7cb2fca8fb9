package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This refresh listener holds the fragment in f$0. Each onRefresh forwards only this wrapper, with
 * no extra arguments.
 */
public final class TvFragment$$ExternalSyntheticLambda0 implements SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ TvFragment f$0;

    public /* synthetic */ TvFragment$$ExternalSyntheticLambda0(TvFragment tvFragment) {
        this.f$0 = tvFragment;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        TvFragment.$r8$lambda$MOfP0ataZ_2ndTEDjhcunphwXCI(f$0);
    }
}
