/*
 * View click listener that forwards each click, with its view, to toggleFiltrate on the
 * MoreFragment it was built with.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener stored in onFiltrateClick. It keeps the fragment it was built with and hands
 * the clicked view to it.
 */
public final class FiltrateClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public FiltrateClickListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        // The clicked view is passed through unchanged.
        fragment.toggleFiltrate(view);
    }
}
