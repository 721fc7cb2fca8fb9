/*
 * Click listener for the more page that, on each click, calls the fragment's onAdTipsClick with
 * the text and flag fixed at construction, followed by the clicked view.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Click listener that fixes text and enabled at construction, the same pair onAdTipsClick
 * takes before its view. Later changes to the caller's values do not reach it.
 */
public final class AdTipsClickListener implements View.OnClickListener {
    public final MoreFragment fragment;
    public final String text;
    public final boolean enabled;

    public AdTipsClickListener(MoreFragment moreFragment, String text, boolean enabled) {
        this.fragment = moreFragment;
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        // The argument order is text, enabled, view and must match onAdTipsClick.
        fragment.onAdTipsClick(text, enabled, view);
    }
}
