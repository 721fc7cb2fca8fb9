/*
 * Couples scrolling in the MoreFragment list to image loading and paging. The shared ImageLoader
 * follows the scroll state, and the fragment's checkToLoadMoreItem is consulted as the list moves.
 */
package com.cyriro.hghkf.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * RecyclerView also calls onScrolled with dx and dy both 0 after a layout pass, so a zero delta
 * does not mean the user scrolled.
 */
class MoreFragmentScrollListener extends RecyclerView.OnScrollListener {
    final MoreFragment fragment;

    MoreFragmentScrollListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @VMP_Protected
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 滑动时暂停加载图片，停下后继续
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoader.getInstance().resume();
        } else {
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    @VMP_Protected
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a positive dy, moving toward later items, triggers the check. Upward scrolls and
        // the zero-delta layout calls do not.
        if (dy > 0) {
            fragment.checkToLoadMoreItem();
        }
    }
}
