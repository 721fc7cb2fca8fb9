/*
 * Passes clicks from page bar views to MainFragment.onPageBarClick, with the clicked view
 * unchanged. One instance can serve several views because it keeps no per-view state.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener bound through final fragment to the one MainFragment it was built with.
 */
public final class PageBarClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public PageBarClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
@Override
@VMP_Protected
    public final void onClick(View view) {
        fragment.onPageBarClick(view);
    }
}
