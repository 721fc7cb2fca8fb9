/*
 * Makes the MoreFragment grid give three spans to the header and bottom positions of its recycler
 * view, and one span to every other position. Those rows are therefore laid out apart from the
 * one-span item cells.
 */
package com.cyriro.hghkf.Fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The returned span size must lie between 1 and the grid's span count. With 3 spans, returning 3
 * makes an item fill a whole row.
 */
class MoreFragmentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MoreFragment fragment;

    MoreFragmentSpanSizeLookup(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @VMP_Protected
    public int getSpanSize(int position) {
        return fragment.recyclerView.isHeaderView(position) || fragment.recyclerView.isBottomView(position) ? 3 : 1;
    }
}
