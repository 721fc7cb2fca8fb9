package com.cyriro.hghkf.Fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The returned span size must lie between 1 and the grid's span count. With 3 spans, returning 3
 * makes an item fill a whole row.
 */
class MoreFragment$4 extends GridLayoutManager.SpanSizeLookup {
    final MoreFragment this$0;

    MoreFragment$4(MoreFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    @VMP_Protected
    public int getSpanSize(int position) {
        return this$0.recyclerView.isHeaderView(position) || this$0.recyclerView.isBottomView(position) ? 3 : 1;
    }
}
