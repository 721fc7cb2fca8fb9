/*
 * Hands every touch on its view to MoreFragment.onRecyclerViewTouch. When that returns true, the
 * view's own onTouchEvent is skipped, so normal scrolling and clicks on the view depend on the
 * fragment returning false.
 */
package com.cyriro.hghkf.Fragment;

import android.view.MotionEvent;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Touch listener tied to one fragment. It returns the forwarded result, and true tells Android the
 * touch event was consumed.
 */
public final class MoreFragmentTouchListener implements View.OnTouchListener {
    public final MoreFragment fragment;

    public MoreFragmentTouchListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override
    @VMP_Protected
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.onRecyclerViewTouch(view, motionEvent);
    }
}
