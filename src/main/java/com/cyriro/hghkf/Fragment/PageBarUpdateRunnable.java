/*
 * Packages MainFragment.updatePageBar as a Runnable. Every run redraws the page bar of the same
 * fragment, on whichever thread executes it.
 */
package com.cyriro.hghkf.Fragment;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable holding one MainFragment in final fragment. It keeps that instance reachable until it runs.
 */
public final class PageBarUpdateRunnable implements Runnable {
    public final MainFragment fragment;

    public PageBarUpdateRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
@Override
@VMP_Protected
    public final void run() {
        fragment.updatePageBar();
    }
}
