/*
 * Forwards each click, with its view, to MoreFragment.onFilterButtonClick. Its only state is the
 * fragment reference, so the filtering logic and any state it needs stay in the fragment.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener stored in onRapidScreeningClickListener. Its fragment is fixed at construction,
 * and it forwards the clicked view.
 */
public final class RapidScreeningClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public RapidScreeningClickListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        fragment.onFilterButtonClick(view);
    }
}
