package com.cyriro.hghkf.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * RecyclerView also calls onScrolled with dx and dy both 0 after a layout pass, so a zero delta
 * does not mean the user scrolled.
 */
class MoreFragment$3 extends RecyclerView.OnScrollListener {
    final MoreFragment this$0;

    MoreFragment$3(MoreFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    @VMP_Protected
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        pro.VmVoid(3455, new Object[]{this, recyclerView, newState});
    }

    @Override
    @VMP_Protected
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        pro.VmVoid(3456, new Object[]{this, recyclerView, dx, dy});
    }
}
