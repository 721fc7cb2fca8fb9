/*
 * Lets MoreFragment.onErrorTipsClick handle a view's clicks. The listener holds nothing but the
 * fragment reference, so the fragment stays reachable for as long as the view keeps the listener.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener bound to one fragment at construction. onClick hands the clicked view to that
 * fragment.
 */
public final class MoreFragmentErrorTipsClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public MoreFragmentErrorTipsClickListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        fragment.onErrorTipsClick(view);
    }
}
