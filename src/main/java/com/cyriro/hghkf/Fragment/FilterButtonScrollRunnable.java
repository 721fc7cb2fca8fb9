/*
 * Runnable that, when run, asks MoreFragment.scrollToFilterButton to scroll the given horizontal
 * scroll view to the given button, holding only the views so it can be queued and run later.
 */
package com.cyriro.hghkf.Fragment;

import android.widget.Button;
import android.widget.HorizontalScrollView;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable holding a scroll view and a button but no fragment. Both are fixed when it is built, so
 * run always works on those exact views.
 */
public final class FilterButtonScrollRunnable implements Runnable {
    public final HorizontalScrollView scrollView;
    public final Button button;

    public FilterButtonScrollRunnable(HorizontalScrollView scrollView, Button button) {
        this.scrollView = scrollView;
        this.button = button;
    }

    @Override
    @VMP_Protected
    public final void run() {
        MoreFragment.scrollToFilterButton(scrollView, button);
    }
}
